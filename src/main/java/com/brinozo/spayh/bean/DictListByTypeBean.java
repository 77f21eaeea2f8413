package com.brinozo.spayh.bean;

/**
 * An entry of a server dictionary list (project categories, review tags, banks).
 * remarks holds the icon path of a category; selectFlag is the tag's state on screen.
 */
public class DictListByTypeBean {

    private String id;
    private String type;
    private String label;
    private String value;
    private String remarks;
    private boolean selectFlag;

    public DictListByTypeBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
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
