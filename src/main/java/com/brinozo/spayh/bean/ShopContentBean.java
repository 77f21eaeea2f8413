/*
 * Holds a shop together with its technician list and its project list, and lets it travel between
 * Android components through a Parcel. writeToParcel writes the five strings and then both lists
 * as typed lists. The Parcel constructor reads them in the same order and rebuilds each element
 * through HomeBean.MechanicListBean.CREATOR or ProjectBean.CREATOR. A change to this field order,
 * or to either element class's own parcel layout, must be made on both sides.
 */
package com.brinozo.spayh.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A shop with its technicians and projects. startTime and endTime are opening hours as text.
 */
public class ShopContentBean implements Parcelable {

    private String id;
    private String name;
    private String logo;
    private String startTime;
    private String endTime;
    private List<HomeBean.MechanicListBean> mechanicList;
    private List<ProjectBean> massageItemList;

    public ShopContentBean() {
    }

    protected ShopContentBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        logo = in.readString();
        startTime = in.readString();
        endTime = in.readString();
        // createTypedArrayList needs the element CREATOR that matches the writeTypedList call; a
        // list written as null comes back as null.
        mechanicList = in.createTypedArrayList(HomeBean.MechanicListBean.CREATOR);
        massageItemList = in.createTypedArrayList(ProjectBean.CREATOR);
    }

    public static final Creator<ShopContentBean> CREATOR = new Creator<ShopContentBean>() {
        @Override
        public ShopContentBean createFromParcel(Parcel in) {
            return new ShopContentBean(in);
        }

        @Override
        public ShopContentBean[] newArray(int size) {
            return new ShopContentBean[size];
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
        dest.writeString(logo);
        dest.writeString(startTime);
        dest.writeString(endTime);
        // Each technician and each project is flattened through its own writeToParcel, so the
        // whole nested list travels with the shop.
        dest.writeTypedList(mechanicList);
        dest.writeTypedList(massageItemList);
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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Returns the held list, not a copy, so the caller's edits show up in this bean.
     */
    public List<HomeBean.MechanicListBean> getMechanicList() {
        return mechanicList;
    }

    public void setMechanicList(List<HomeBean.MechanicListBean> mechanicList) {
        this.mechanicList = mechanicList;
    }

    /**
     * The same applies here: the project list is shared with the caller, not copied.
     */
    public List<ProjectBean> getMassageItemList() {
        return massageItemList;
    }

    public void setMassageItemList(List<ProjectBean> massageItemList) {
        this.massageItemList = massageItemList;
    }
}
