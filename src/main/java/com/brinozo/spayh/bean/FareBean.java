package com.brinozo.spayh.bean;

/**
 * Travel fare of a technician to an address. fare is a decimal number as text; distance is in km.
 */
public class FareBean {

    private String fare;
    private String distance;

    public FareBean() {
    }

    public String getFare() {
        return fare;
    }

    public void setFare(String fare) {
        this.fare = fare;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
