/*
 * Event object carrying one sucess flag, which stays false unless setSucess(true) is called on it.
 */
package com.brinozo.spayh.bean.eventbus;

/**
 * Posted when an address was saved.
 */
public class AddAddressSuccessEventBus {

    private boolean sucess;

    public AddAddressSuccessEventBus() {
    }

    public boolean isSucess() {
        return sucess;
    }

    public void setSucess(boolean sucess) {
        this.sucess = sucess;
    }
}
