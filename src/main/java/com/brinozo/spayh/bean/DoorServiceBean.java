/*
 * Holds one selectable category cell as a title, a remarks string and a selection flag, each read
 * and written only through its own getter and setter, with no checks or derived values.
 */
package com.brinozo.spayh.bean;

/**
 * A category cell of the door-service screen; remarks is the icon path.
 */
public class DoorServiceBean {

    private String title;
    private String remarks;
    /**
     * Starts false. Nothing here clears the flag on other cells, so any rule of one selected cell
     * at a time must be kept by whoever sets these flags.
     */
    private boolean selectFlag;

    public DoorServiceBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public boolean isSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }
}
