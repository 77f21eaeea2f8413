package com.brinozo.spayh.bean;

import java.util.List;

/**
 * A day of a technician's free start times. date is "yyyy-MM-dd"; startHour holds "HH:mm" texts.
 */
public class TimesBean {

    private String date;
    private String weekLabel;
    private List<String> startHour;

    public TimesBean() {
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeekLabel() {
        return weekLabel;
    }

    public void setWeekLabel(String weekLabel) {
        this.weekLabel = weekLabel;
    }

    public List<String> getStartHour() {
        return startHour;
    }

    public void setStartHour(List<String> startHour) {
        this.startHour = startHour;
    }
}
