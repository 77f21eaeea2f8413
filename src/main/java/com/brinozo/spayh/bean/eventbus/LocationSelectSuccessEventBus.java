/*
 * Event object carrying a picked place: the sucess flag, latitude and longitude as doubles, a
 * place name and a detailed address text. Fields start at false, 0.0 or null, so an event posted
 * without setting them reports coordinates 0.0, 0.0.
 */
package com.brinozo.spayh.bean.eventbus;

/**
 * Posted when a place was picked on the map for an address.
 */
public class LocationSelectSuccessEventBus {

    private boolean sucess;
    private double lat;
    private double lng;
    private String name;
    private String detailsAddress;

    public LocationSelectSuccessEventBus() {
    }

    public boolean isSucess() {
        return sucess;
    }

    public void setSucess(boolean sucess) {
        this.sucess = sucess;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDetailsAddress() {
        return detailsAddress;
    }

    public void setDetailsAddress(String detailsAddress) {
        this.detailsAddress = detailsAddress;
    }
}
