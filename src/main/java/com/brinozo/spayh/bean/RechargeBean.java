/*
 * Plain holder for one top-up choice, read and written through getters and setters with no checks;
 * amount is an int, so fractions cannot be stored.
 */
package com.brinozo.spayh.bean;

/**
 * A top-up option in whole yuan; selectedFlag is its state on screen.
 */
public class RechargeBean {

    private String id;
    private int amount;
    private boolean selectedFlag;

    public RechargeBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean isSelectedFlag() {
        return selectedFlag;
    }

    public void setSelectedFlag(boolean selectedFlag) {
        this.selectedFlag = selectedFlag;
    }
}
