package com.brinozo.spayh.bean.eventbus;

/**
 * Posted when an order changed (placed, paid, rated, cancelled, finished, deleted).
 */
public class OrderSucessEventBus {

    private boolean sucess;

    public OrderSucessEventBus() {
    }

    public boolean isSucess() {
        return sucess;
    }

    public void setSucess(boolean sucess) {
        this.sucess = sucess;
    }
}
