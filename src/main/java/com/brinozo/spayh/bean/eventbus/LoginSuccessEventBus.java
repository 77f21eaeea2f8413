/*
 * Event object with one sucess flag, which stays false unless setSucess(true) is called on it.
 */
package com.brinozo.spayh.bean.eventbus;

/**
 * Posted after a login.
 */
public class LoginSuccessEventBus {

    private boolean sucess;

    public LoginSuccessEventBus() {
    }

    public boolean isSucess() {
        return sucess;
    }

    public void setSucess(boolean sucess) {
        this.sucess = sucess;
    }
}
