/*
 * Getter/setter bean filled by the JSON converter: one city with its display name, its numeric
 * code and its list of counties. It sits between ProvinceEntity.cityList and CountyEntity in the
 * region tree.
 */
package com.peltanor.integrate_android.bean;

import java.util.List;

/**
 * A city of the region tree; cityCode is sent with registration and recharge.
 */
public class CityEntity {

    private int cityCode;
    private String viewCityName;
    private List<CountyEntity> areaList;

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public String getViewCityName() {
        return viewCityName;
    }

    public void setViewCityName(String viewCityName) {
        this.viewCityName = viewCityName;
    }

    public List<CountyEntity> getAreaList() {
        return areaList;
    }

    public void setAreaList(List<CountyEntity> areaList) {
        this.areaList = areaList;
    }
}
