/*
 * Plain pair of an id and an image path, with getters and setters and no checks or parcel support.
 */
package com.brinozo.spayh.bean;

/**
 * A picture code: its id and image path.
 */
public class ZiZhiSelectCheckBean {

    private String id;
    private String url;

    public ZiZhiSelectCheckBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
