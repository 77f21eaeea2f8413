/*
 * Carries three summary figures for the Fanlizhongxin home view, stored exactly as set, with no
 * checks and no conversion between them.
 */
package com.brinozo.spayh.bean;

/**
 * Rebate centre summary. amountAll is text as the screen shows it.
 */
public class FanlizhongxinHomeBean {

    private int userNumber;
    private double amountYesterday;
    /**
     * This total is a String, while amountAll in FanlizhongxinMyTuiguangBean is a double, so the
     * two cannot be moved between the beans without parsing or formatting.
     */
    private String amountAll;

    public FanlizhongxinHomeBean() {
    }

    public int getUserNumber() {
        return userNumber;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public double getAmountYesterday() {
        return amountYesterday;
    }

    public void setAmountYesterday(double amountYesterday) {
        this.amountYesterday = amountYesterday;
    }

    public String getAmountAll() {
        return amountAll;
    }

    public void setAmountAll(String amountAll) {
        this.amountAll = amountAll;
    }
}
