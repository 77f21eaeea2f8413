/*
 * Two string fields with getters and setters that form one line of the log: who won, and which
 * prize.
 */
package com.brinozo.spayh.bean;

/**
 * One line of the lottery winners' log.
 */
public class AwardBoundsLogBean {

    private String username;
    private String awardName;

    public AwardBoundsLogBean() {
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }
}
