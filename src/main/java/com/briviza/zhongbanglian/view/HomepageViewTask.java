/*
 * Callbacks for the home page: index data and shop data, each paged with an is_end flag, and a
 * located city.
 */
package com.briviza.zhongbanglian.view;

import com.briviza.zhongbanglian.model.CityData;
import com.briviza.zhongbanglian.model.IndexData;

public interface HomepageViewTask extends BaseView {

    void updateIndexDataTask(IndexData indexData, boolean is_end);

    void updateIndexShopTask(IndexData indexData, boolean is_end);

    void callBackLocationTask(CityData cityData);
}
