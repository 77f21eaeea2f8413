/*
 * Holds one service project for screens and lets Android pass it between components through a
 * Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order, so the two must change together. The parts
 * list and the boolean travel with the plain fields. The getters and setters give direct access
 * with no checks.
 */
package com.brinozo.spayh.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A service project. length is in minutes; companyUserId is the shop's IM id; checkFlag is the row's state on screen.
 */
public class ProjectBean implements Parcelable {

    private String id;
    private String name;
    private String category;
    private String photo;
    private double price;
    private int length;
    private int orderNumber;
    private List<String> partList;
    private String desc;
    private String companyId;
    private String companyName;
    private String companyUserId;
    private boolean checkFlag;

    public ProjectBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Adding, removing or
     * reordering a field on one side alone shifts every later read, so a String could be read
     * where a double was written.
     */
    protected ProjectBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        category = in.readString();
        photo = in.readString();
        price = in.readDouble();
        length = in.readInt();
        orderNumber = in.readInt();
        // Builds a new ArrayList from the list that writeStringList wrote; a list written as null
        // comes back as null.
        partList = in.createStringArrayList();
        desc = in.readString();
        companyId = in.readString();
        companyName = in.readString();
        companyUserId = in.readString();
        // Any non-zero byte counts as true, though writeToParcel only ever writes 1 or 0.
        checkFlag = in.readByte() != 0;
    }

    /**
     * Parcel and Intent extras use this to rebuild single beans and arrays, and ShopContentBean
     * uses it for its typed project list.
     */
    public static final Creator<ProjectBean> CREATOR = new Creator<ProjectBean>() {
        @Override
        public ProjectBean createFromParcel(Parcel in) {
            return new ProjectBean(in);
        }

        @Override
        public ProjectBean[] newArray(int size) {
            return new ProjectBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is not used; the write order here sets the layout that the Parcel
        // constructor reads.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(category);
        dest.writeString(photo);
        dest.writeDouble(price);
        dest.writeInt(length);
        dest.writeInt(orderNumber);
        dest.writeStringList(partList);
        dest.writeString(desc);
        dest.writeString(companyId);
        dest.writeString(companyName);
        dest.writeString(companyUserId);
        // checkFlag is stored as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (checkFlag ? 1 : 0));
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

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * Returns the held list itself, so any change the caller makes also changes this bean.
     */
    public List<String> getPartList() {
        return partList;
    }

    public void setPartList(List<String> partList) {
        this.partList = partList;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyUserId() {
        return companyUserId;
    }

    public void setCompanyUserId(String companyUserId) {
        this.companyUserId = companyUserId;
    }

    public boolean isCheckFlag() {
        return checkFlag;
    }

    public void setCheckFlag(boolean checkFlag) {
        this.checkFlag = checkFlag;
    }
}
