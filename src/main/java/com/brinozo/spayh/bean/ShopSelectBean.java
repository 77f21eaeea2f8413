/*
 * Pairs a shop's id and name with a selectFlag. Unlike ShopDetailsBean it keeps a selection state;
 * it has plain getters and setters with no checks.
 */
package com.brinozo.spayh.bean;

/**
 * A shop in the shop filter popup with its selection state.
 */
public class ShopSelectBean {

    private String id;
    private String name;
    private boolean selectFlag;

    public ShopSelectBean() {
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

    public boolean isSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }
}
