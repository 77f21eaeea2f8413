/*
 * Holds a user's promotion totals together with a list of invited users, each a ShareUserListBean.
 * The totals and the list are separate fields set independently. Nothing here keeps allNumber
 * equal to the list size or validNumber within allNumber. The getter returns the same list object
 * it was given, not a copy, and the list stays null until it is set.
 */
package com.brinozo.spayh.bean;

import java.util.List;

/**
 * My promotion figures and the users I invited. validPercent is text such as "50%".
 */
public class FanlizhongxinMyTuiguangBean {

    private int allNumber;
    private int validNumber;
    /**
     * Stored as text beside the two counts and never computed from them. For example, validNumber
     * 3 out of allNumber 6 would agree with 50%, but a mismatched pair is kept as given.
     */
    private String validPercent;
    private double amountAll;
    /**
     * Defaults to 0 until set, which cannot be told apart from a rank explicitly set to 0.
     */
    private int rank;
    /**
     * Null until set, so callers must check for null before iterating or taking its size.
     */
    private List<ShareUserListBean> shareUserList;

    public FanlizhongxinMyTuiguangBean() {
    }

    public int getAllNumber() {
        return allNumber;
    }

    public void setAllNumber(int allNumber) {
        this.allNumber = allNumber;
    }

    public int getValidNumber() {
        return validNumber;
    }

    public void setValidNumber(int validNumber) {
        this.validNumber = validNumber;
    }

    public String getValidPercent() {
        return validPercent;
    }

    public void setValidPercent(String validPercent) {
        this.validPercent = validPercent;
    }

    public double getAmountAll() {
        return amountAll;
    }

    public void setAmountAll(double amountAll) {
        this.amountAll = amountAll;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public List<ShareUserListBean> getShareUserList() {
        return shareUserList;
    }

    public void setShareUserList(List<ShareUserListBean> shareUserList) {
        this.shareUserList = shareUserList;
    }

    /**
     * An invited user.
     */
    public static class ShareUserListBean {

        /**
         * Each invited user carries its own id, mobile text, order count, reward as a double and
         * creation date as text. None of these is validated or derived here.
         */
        private String id;
        private String mobile;
        private int orderNumber;
        private double reward;
        /**
         * Kept as the text it was set with, and never parsed as a date, so sorting by it compares
         * strings, not times.
         */
        private String createDate;

        public ShareUserListBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }
    }
}
