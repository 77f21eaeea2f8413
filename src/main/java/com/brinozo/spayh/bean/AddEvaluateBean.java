package com.brinozo.spayh.bean;

/**
 * A review tag of a technician with its count; select is the chip's state on screen.
 */
public class AddEvaluateBean {

    private boolean select;
    private String name;
    private String nums;

    public AddEvaluateBean() {
    }

    public AddEvaluateBean(boolean select, String name, String nums) {
        this.select = select;
        this.name = name;
        this.nums = nums;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }
}
