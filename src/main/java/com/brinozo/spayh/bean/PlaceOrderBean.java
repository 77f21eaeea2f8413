package com.brinozo.spayh.bean;

/**
 * A newly created order: its id and the amount to pay.
 */
public class PlaceOrderBean {

    private String id;
    private double amount;

    public PlaceOrderBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
