/*
 * Fetches region data grouped under section keys, flattens it into one city list and records where
 * each section starts. It passes both results to the CityListTask view.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.briviza.zhongbanglian.model.CityData;
import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.CityListTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.pelsatix.android.util.Toaster;

/**
 * 获取城市列表
 */
public class CityListPresenter extends ManagePresenter<CityListTask> {
    private static final String GET_REGION_DATA_TASK = "GET_REGION_DATA_TASK";

    public CityListPresenter(Context context, CityListTask baseView) {
        super(context, baseView);
    }

    // 获取地区数据
    public void obtainRegionListTask() {
        RequestParams params = new RequestParams();
        executeTask(mApiService.obtainRegionList(params.query()), GET_REGION_DATA_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) {
        if (result.isOk()) {
            if (taskName.equals(GET_REGION_DATA_TASK)) {
                parseContentDataTask(result.getData().toString());
            }
        } else {
            Toaster.show(mContext, result.getMsg());
        }
    }

    // 根据字母和城市数据
    private void parseContentDataTask(String info) {
        List<CityData> datas = new ArrayList<>();
        ArrayMap<String, Integer> sectionData = new ArrayMap<>();

        // The reply is parsed as a map from section key to its cities; sections follow the order
        // in which cityDatas iterates.
        ArrayMap<String, List<CityData>> cityDatas = JSON.parseObject(info, new TypeReference<ArrayMap<String, List<CityData>>>() {
        });

        for (Map.Entry<String, List<CityData>> entry : cityDatas.entrySet()) {
            // Each key maps to the index of its first city in datas. For example, if A with 3
            // cities is visited before B with 2, A maps to 0, B maps to 3, and datas ends with 5
            // entries.
            sectionData.put(entry.getKey(), datas.size());
            // addAll needs a collection, so a section whose value is null throws here.
            datas.addAll(entry.getValue());
        }

        mBaseView.updateCityListTask(sectionData,datas);
    }
}
