/*
 * Holds one review filter tab: whether it is selected, its label and its count. It can be filled
 * field by field after the empty constructor, or all at once through the three-argument one.
 */
package com.brinozo.spayh.bean;

/**
 * A review filter tab (all / with text / positive / negative) with its count.
 */
public class EvaluateTypeBean {

    private boolean select;
    private String name;
    /**
     * The count is kept as text, so a caller can show it directly but must parse it before any
     * arithmetic or comparison by size.
     */
    private String nums;

    public EvaluateTypeBean() {
    }

    public EvaluateTypeBean(boolean select, String name, String nums) {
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
