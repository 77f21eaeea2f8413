/*
 * Holds one coupon and lets it travel between Android components through a Parcel. writeToParcel
 * and the Parcel constructor use the same order: id, name, amount, orderAmount, deadLine. No
 * method here checks the threshold or the deadline; the fields only carry the values.
 */
package com.brinozo.spayh.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A coupon: amount off, usable from an order of orderAmount, valid until deadLine (epoch ms).
 */
public class YouHuiJuanBean implements Parcelable {

    private String id;
    private String name;
    /**
     * amount and orderAmount are doubles, so arithmetic on them can carry binary rounding; for
     * example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double amount;
    private double orderAmount;
    /**
     * A long can hold epoch milliseconds; an int could only hold about 24 days of them.
     */
    private long deadLine;

    public YouHuiJuanBean() {
    }

    protected YouHuiJuanBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        amount = in.readDouble();
        orderAmount = in.readDouble();
        deadLine = in.readLong();
    }

    public static final Creator<YouHuiJuanBean> CREATOR = new Creator<YouHuiJuanBean>() {
        @Override
        public YouHuiJuanBean createFromParcel(Parcel in) {
            return new YouHuiJuanBean(in);
        }

        @Override
        public YouHuiJuanBean[] newArray(int size) {
            return new YouHuiJuanBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeDouble(amount);
        dest.writeDouble(orderAmount);
        dest.writeLong(deadLine);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public long getDeadLine() {
        return deadLine;
    }

    public void setDeadLine(long deadLine) {
        this.deadLine = deadLine;
    }
}
