package com.brinozo.spayh.bean;

/**
 * An income log entry; type is "REGISTER" (commission), "WITHDRAW" or another text shown as is.
 */
public class PayShowLogBean {

    private String type;
    private double amount;
    private String createDate;

    public PayShowLogBean() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
