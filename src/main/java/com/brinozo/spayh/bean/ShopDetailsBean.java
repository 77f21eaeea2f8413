/*
 * Plain id and name pair for one shop, with getters and setters and no checks or parcel support.
 */
package com.brinozo.spayh.bean;

/**
 * A shop in a shop filter list.
 */
public class ShopDetailsBean {

    private String id;
    private String name;

    public ShopDetailsBean() {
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
}
