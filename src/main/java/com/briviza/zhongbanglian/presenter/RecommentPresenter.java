/*
 * Fetches recommendation data for the signed-in user and hands it to the view as a parsed JSON
 * object, or shows a failed response as a toast. The request is tagged with a task name, and
 * onSuccess uses that same name to pick the view callback.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.RecommentViewTask;

import me.pelsatix.android.util.Toaster;

/**
 * 推荐列表数据处理类
 */
public class RecommentPresenter extends ManagePresenter<RecommentViewTask> {

    private static final String GET_RECOMMEND_DATA_TASK = "GET_RECOMMEND_DATA_TASK";

    public RecommentPresenter(Context context, RecommentViewTask baseView) {
        super(context, baseView);
    }


    public void obtainRecommendDataTask() {
        RequestParams params = new RequestParams();
        params.addParam("auth", mUserData.getAuth());
        // The constant is the key that onSuccess matches on, so the name passed here and the one
        // compared there must stay the same string.
        executeTask(mApiService.obtainRecommendData(params.query()), GET_RECOMMEND_DATA_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) {
        if (result.isOk()) {
            if (taskName.equals(GET_RECOMMEND_DATA_TASK)) {
                mBaseView.updateRecommentDataTask(JSON.parseObject(result.getData().toString()));
            }
        } else {
            Toaster.show(mContext, result.getMsg());
        }
    }
}
