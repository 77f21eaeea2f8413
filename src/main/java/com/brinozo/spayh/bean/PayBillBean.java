/*
 * Holds one bill line as a business name, a double amount and a date string, each stored exactly
 * as set.
 */
package com.brinozo.spayh.bean;

/**
 * A balance bill record.
 */
public class PayBillBean {

    private String bizName;
    private double amount;
    /**
     * Plain text. Nothing here parses the date, so entries sorted by it are ordered as strings.
     */
    private String date;

    public PayBillBean() {
    }

    public String getBizName() {
        return bizName;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
