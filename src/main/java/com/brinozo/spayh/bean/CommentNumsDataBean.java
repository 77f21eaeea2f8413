/*
 * Four review counters kept as ints with getters and setters. No check ties them together, so
 * positive plus negative need not equal total.
 */
package com.brinozo.spayh.bean;

/**
 * Review counts of a technician: all, with text, positive, negative.
 */
public class CommentNumsDataBean {

    private int total;
    /**
     * The number of reviews with written text, not the text itself.
     */
    private int content;
    private int positive;
    private int negative;

    public CommentNumsDataBean() {
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getContent() {
        return content;
    }

    public void setContent(int content) {
        this.content = content;
    }

    public int getPositive() {
        return positive;
    }

    public void setPositive(int positive) {
        this.positive = positive;
    }

    public int getNegative() {
        return negative;
    }

    public void setNegative(int negative) {
        this.negative = negative;
    }
}
