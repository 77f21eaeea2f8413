/*
 * Models one province entry for a picker: the province name and its CityBean list, with each city
 * carrying its district names. Implementing IPickerViewData lets the picker library label a
 * province by calling getPickerViewText, which returns the same value as getName.
 */
package com.brinozo.spayh.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * A province of assets/province.json with its cities and their districts.
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> cityList;

    public JsonBean() {
    }

    /**
     * Returns null while name is unset, the same as getName.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    /**
     * A city and its districts.
     */
    public static class CityBean {

        private String name;
        /**
         * District names for this city. The list is null until set, so code that walks province,
         * then city, then district must allow for a missing list at either level.
         */
        private List<String> area;

        public CityBean() {
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
