/*
 * Fetches one page of e-coin log entries and gives the view both a parsed CoinsData list and the
 * ecoins value from the same response. The response data is turned into a string and parsed again
 * with fastjson to read its list and ecoins keys, and is_end comes from the HttpResult itself.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briviza.zhongbanglian.model.CoinsData;
import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.ElectTokenTask;

import java.util.List;

import me.pelsatix.android.util.Toaster;

public class ElectricTokenPresenter extends ManagePresenter<ElectTokenTask> {

	private static final String GET_ECOIN_LOG_TASK = "GET_ECOIN_LOG_TASK";

	public ElectricTokenPresenter(Context context, ElectTokenTask baseView) {
		super(context, baseView);
	}

	public void obtainEcoinsLogTask(int pageStart) {
		RequestParams params = new RequestParams();
		params.addParam("auth", mUserData.getAuth());
		params.addParam("page", String.valueOf(pageStart));
		executeTask(mApiService.obtainEcoinsLog(params.query()), GET_ECOIN_LOG_TASK);
	}

	@Override
	public void onSuccess(String taskName, HttpResult result) {
		if (result.isOk()) {
			if (taskName.equals(GET_ECOIN_LOG_TASK)) {
				// result.getData() must be non-null here, since toString() is called on it before
				// parsing.
				JSONObject jsonObject = JSON.parseObject(result.getData().toString());
				// The list key is parsed into CoinsData objects, and is_end is passed through
				// unchanged in both branches below.
				List<CoinsData> coinsDataList = JSON.parseArray(jsonObject.getString("list"), CoinsData.class);
				// If "ecoins" is missing, the view receives "" in its place.
				if (jsonObject.getString("ecoins") != null) {
					mBaseView.updateCoinsListTask(coinsDataList, jsonObject.getString("ecoins"), result.is_end());
				} else {
					mBaseView.updateCoinsListTask(coinsDataList, "", result.is_end());
				}
			}
		} else {
			Toaster.show(mContext, result.getMsg());
		}
	}
}
