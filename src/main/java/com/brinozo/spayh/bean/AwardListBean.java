package com.brinozo.spayh.bean;

/**
 * A lottery prize (a cell of the prize wheel). name holds either "恭喜..." or an amount ending in "元".
 */
public class AwardListBean {

    private String id;
    private String name;
    private String image;

    public AwardListBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
