package com.brinozo.spayh.bean.eventbus;

/**
 * Posted when a city was chosen for the home lists.
 */
public class CitySelectSucessEventBus {

    private boolean sucess;
    private String city;

    public CitySelectSucessEventBus() {
    }

    public boolean isSucess() {
        return sucess;
    }

    public void setSucess(boolean sucess) {
        this.sucess = sucess;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
