/*
 * Holds one followed shop's id, name, logo and address as plain strings, stored without validation
 * and null until set.
 */
package com.brinozo.spayh.bean;

/**
 * A followed shop.
 */
public class FollowStoreBean {

    /**
     * Of the four fields, this is the only one that identifies the shop. The other three are
     * values for display.
     */
    private String id;
    private String name;
    private String logo;
    private String address;

    public FollowStoreBean() {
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
