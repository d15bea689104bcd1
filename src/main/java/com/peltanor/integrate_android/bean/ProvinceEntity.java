package com.peltanor.integrate_android.bean;

import java.util.List;

/**
 * A province of the region tree from city/areaList, with its cities.
 */
public class ProvinceEntity {

    private String provinceName;
    /**
     * The cities of the province. A province with none may leave this null.
     */
    private List<CityEntity> cityList;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public List<CityEntity> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityEntity> cityList) {
        this.cityList = cityList;
    }
}
