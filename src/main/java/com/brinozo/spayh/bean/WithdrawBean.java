/*
 * Holds a single double, valid, the withdrawable amount, with no checks.
 */
package com.brinozo.spayh.bean;

/**
 * The withdrawable balance.
 */
public class WithdrawBean {

    private double valid;

    public WithdrawBean() {
    }

    public double getValid() {
        return valid;
    }

    public void setValid(double valid) {
        this.valid = valid;
    }
}
