/*
 * Plain pair of a city name and its weather text, set and read through getters and setters with no
 * checks.
 */
package com.brinozo.spayh.bean;

/**
 * Weather of a city.
 */
public class WeatherBean {

    private String city;
    private String weather;

    public WeatherBean() {
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }
}
