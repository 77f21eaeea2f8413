/*
 * An address record made of plain fields with getters and setters. It is Serializable, so it can
 * be put in an Intent or a Bundle.
 */
package com.brinozo.spayh.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A service address of the user. gps is "lng,lat"; the JSON key of defaultX is "default".
 */
public class AddressBean implements Serializable {

    /**
     * Fixed at 1L so serialized copies stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String mobile;
    private String area;
    private String detail;
    /**
     * One string, for example "116.40,39.90" for longitude 116.40 and latitude 39.90. Nothing here
     * parses it.
     */
    private String gps;
    /**
     * The JSON key is default, a Java keyword, so Gson maps it to this field through
     * SerializedName.
     */
    @SerializedName("default")
    private boolean defaultX;

    public AddressBean() {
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public boolean isDefaultX() {
        return defaultX;
    }

    public void setDefaultX(boolean defaultX) {
        this.defaultX = defaultX;
    }
}
