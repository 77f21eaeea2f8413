/*
 * Holds one order-list row and implements Parcelable, so a row can be written into a Parcel and
 * rebuilt. The Parcel constructor reads all twelve fields back in the exact order and with the
 * exact types that writeToParcel writes them: ten strings, two doubles and one boolean stored as a
 * byte. Android uses CREATOR to rebuild instances. Apart from parcelling, the class only stores
 * values as set.
 */
package com.brinozo.spayh.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A row of the order list. status is a double as in OrderDetailsBean; comment tells whether the order has been rated.
 */
public class OrderListBean implements Parcelable {

    private String id;
    private String no;
    /**
     * Parcelled with writeDouble and readDouble, which return the identical double, so a status of
     * 2.5 comes back as exactly 2.5 and still matches the same comparisons.
     */
    private double status;
    /**
     * Parcelled as a single byte, 1 for true and 0 for false, and any non-zero byte reads back as
     * true.
     */
    private boolean comment;
    private double amount;
    private String mechanicAvatar;
    private String mechanicName;
    private String itemName;
    private String itemPhoto;
    private String merchantName;
    private String resvDate;
    private String resvTime;

    public OrderListBean() {
    }

    /**
     * Reads must mirror writeToParcel position by position. status and amount are both doubles, so
     * swapping their reads would not fail. The two numbers would simply trade places, for example
     * a status of 2 and an amount of 88.0 coming back reversed.
     */
    protected OrderListBean(Parcel in) {
        id = in.readString();
        no = in.readString();
        status = in.readDouble();
        comment = in.readByte() != 0;
        amount = in.readDouble();
        mechanicAvatar = in.readString();
        mechanicName = in.readString();
        itemName = in.readString();
        itemPhoto = in.readString();
        merchantName = in.readString();
        resvDate = in.readString();
        resvTime = in.readString();
    }

    /**
     * Must stay public, static, final and named CREATOR so that Android can find it by reflection
     * when unparcelling.
     */
    public static final Creator<OrderListBean> CREATOR = new Creator<OrderListBean>() {
        @Override
        public OrderListBean createFromParcel(Parcel in) {
            return new OrderListBean(in);
        }

        @Override
        public OrderListBean[] newArray(int size) {
            return new OrderListBean[size];
        }
    };

    /**
     * Returning 0 declares that the parcelled data holds no file descriptors, which matches fields
     * that are only strings, numbers and a flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is not consulted. The write order here defines the layout that the Parcel constructor
     * expects.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(no);
        dest.writeDouble(status);
        dest.writeByte((byte) (comment ? 1 : 0));
        dest.writeDouble(amount);
        dest.writeString(mechanicAvatar);
        dest.writeString(mechanicName);
        dest.writeString(itemName);
        dest.writeString(itemPhoto);
        dest.writeString(merchantName);
        dest.writeString(resvDate);
        dest.writeString(resvTime);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public double getStatus() {
        return status;
    }

    public void setStatus(double status) {
        this.status = status;
    }

    public boolean isComment() {
        return comment;
    }

    public void setComment(boolean comment) {
        this.comment = comment;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getMechanicAvatar() {
        return mechanicAvatar;
    }

    public void setMechanicAvatar(String mechanicAvatar) {
        this.mechanicAvatar = mechanicAvatar;
    }

    public String getMechanicName() {
        return mechanicName;
    }

    public void setMechanicName(String mechanicName) {
        this.mechanicName = mechanicName;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemPhoto() {
        return itemPhoto;
    }

    public void setItemPhoto(String itemPhoto) {
        this.itemPhoto = itemPhoto;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getResvDate() {
        return resvDate;
    }

    public void setResvDate(String resvDate) {
        this.resvDate = resvDate;
    }

    public String getResvTime() {
        return resvTime;
    }

    public void setResvTime(String resvTime) {
        this.resvTime = resvTime;
    }
}
