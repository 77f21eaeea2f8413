/*
 * Holds one ranking row with a rank plus the same mobile, orderNumber and reward fields that
 * FanlizhongxinMyTuiguangBean.ShareUserListBean carries. Every value is stored as set.
 */
package com.brinozo.spayh.bean;

/**
 * A row of the promotion ranking.
 */
public class FanlizhongxinRankBean {

    /**
     * Taken as given. This class neither sorts rows nor numbers them, so gaps or duplicate ranks
     * pass through unchanged.
     */
    private int rank;
    private String mobile;
    private int orderNumber;
    private double reward;

    public FanlizhongxinRankBean() {
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(int orderNumber) {
        this.orderNumber = orderNumber;
    }

    public double getReward() {
        return reward;
    }

    public void setReward(double reward) {
        this.reward = reward;
    }
}
