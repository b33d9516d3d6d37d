/*
 * Loads the user's points history and the points soon to be cleared, using the stored auth token.
 * Both requests go through executeTask. onSuccess tells them apart by tag. The history reply is
 * parsed from JSON into a typed list plus a points summary object, while the soon list is passed
 * on as a raw List. A failed reply shows the server message as a toast.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briviza.zhongbanglian.app.GlobalContext;
import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.IntegralData;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.IntegralViewTask;

import java.util.List;

import me.pelsatix.android.util.Toaster;

/**
 * 积分数据加载
 */
public class IntegralPresenter extends ManagePresenter<IntegralViewTask> {

    // 获取积分列表
    private static final String GET_INTEGRAL_DATA_TASK = "GET_INTEGRAL_DATA_TASK";
    private static final String GET_INTEGRAL_SOON_TASK = "GET_INTEGRAL_SOON_TASK";

    public IntegralPresenter(Context context, IntegralViewTask baseView) {
        super(context, baseView);
    }

    /**
     * 获取积分列表数据
     */
    public void obtainPointsListTask(int page) {
        // Copies the current auth into GlobalContext before the request; obtainSoonListTask does
        // not do this.
        GlobalContext.setAuth(this.mUserData.getAuth());
        RequestParams params = new RequestParams();
        params.addParam("auth", this.mUserData.getAuth());
        params.addParam("page", String.valueOf(page));
        executeTask(this.mApiService.obtainPointsList(params.query()), GET_INTEGRAL_DATA_TASK);
    }

    /**
     * 获取即将清零积分数据
     */
    public void obtainSoonListTask(int page) {
        RequestParams params = new RequestParams();
        params.addParam("auth", this.mUserData.getAuth());
        params.addParam("page", String.valueOf(page));
        executeTask(this.mApiService.obtainSoonList(params.query()), GET_INTEGRAL_SOON_TASK);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(String taskName, HttpResult result) {
        if (result.isOk()) {
            if (taskName.equals(GET_INTEGRAL_DATA_TASK)) {
                // Re-serialises the data and parses it, expecting an object such as
                // {"list":[...],"points":{...}}.
                JSONObject jsonObject = JSON.parseObject(result.getData().toString());
                // The list entries become IntegralData items; the points object below is passed on
                // unparsed as a JSONObject.
                List<IntegralData> integralDataList = JSON.parseArray(jsonObject.getString("list"), IntegralData.class);
                this.mBaseView.updateIntegralDataTask(integralDataList, jsonObject.getJSONObject("points"), result.is_end());
            } else if (taskName.equals(GET_INTEGRAL_SOON_TASK)) {
                // Raw cast: the element type is whatever the response model put in getData.
                this.mBaseView.updateIntegralSoonTask((List) result.getData(), result.is_end());
            }
        } else {
            Toaster.show(this.mContext, result.getMsg());
        }
    }
}
