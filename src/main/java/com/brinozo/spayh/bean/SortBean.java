/*
 * Holds a sort option's label and whether it is chosen. The two-argument constructor builds a
 * ready option in one step, while the empty one leaves name null and selectFlag false.
 */
package com.brinozo.spayh.bean;

/**
 * A sort option with its selection state.
 */
public class SortBean {

    private String name;
    private boolean selectFlag;

    public SortBean() {
    }

    public SortBean(String name, boolean selectFlag) {
        this.name = name;
        this.selectFlag = selectFlag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelectFlag() {
        return selectFlag;
    }

    public void setSelectFlag(boolean selectFlag) {
        this.selectFlag = selectFlag;
    }
}
