/*
 * Callbacks for a city list: a click on one city, and the city list together with a map from
 * section key to integer.
 */
package com.briviza.zhongbanglian.view;

import android.support.v4.util.ArrayMap;

import com.briviza.zhongbanglian.model.CityData;

import java.util.List;

public interface CityListTask extends BaseView {

    void callBackClickItemTask(CityData cityData);

    void updateCityListTask(ArrayMap<String, Integer> sectionList, List<CityData> cityDataList);
}
