/*
 * Holds one place from the map picker: name, address, latitude and longitude as separate values,
 * and the selection flag. All are stored as set, with nothing computed.
 */
package com.brinozo.spayh.bean;

/**
 * A place found on the map picker.
 */
public class LocationBean {

    private String name;
    private String address;
    /**
     * Here the coordinates are two doubles, unlike the single comma-joined position strings in
     * HomeBean.MechanicListBean and OrderDetailsBean. Both default to 0.0, which is also a real
     * coordinate, so an unset place cannot be spotted by its value alone.
     */
    private double latitude;
    private double longitude;
    private boolean selectFlag;

    public LocationBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }
}
