/*
 * Fetches share data for a goods item or a shop before sharing and passes it to the view as
 * ShareData. The share type is one of the two public constants and is sent with the item's id as
 * query parameters.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.model.ShareData;
import com.briviza.zhongbanglian.view.ShareDataTask;

import java.sql.SQLException;

/**
 * 分享数据处理类
 */
public class ShareDatePresenter extends ManagePresenter<ShareDataTask> {
    /**
     * 分享的类型：商品
     */
    public static final String SHARE_TYPE_GOODS = "goods";
    /**
     * 分享的类型：商店
     */
    public static final String SHARE_TYPE_SHOP = "shop";

    private static final String GET_SHARE_DATA_TASK = "GET_SHARE_DATA_TASK";


    public ShareDatePresenter(Context context, ShareDataTask baseView) {
        super(context, baseView);
    }

    /**
     * 分享前获取相关数据
     *
     * @param shareType  分享的类型（商品或店铺）
     * @param shareValue 商品或店铺的id
     */
    public void obtainShareDataTask(String shareType, String shareValue) {
        RequestParams params = new RequestParams();
        params.addParam("share_type", shareType);
        params.addParam("share_value", shareValue);
        executeTask(mApiService.commonAppShare(params.query()), GET_SHARE_DATA_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) throws SQLException {
        // The parent's handler runs first for every response; this override itself does nothing
        // for a non-OK result.
        super.onSuccess(taskName, result);
        if (result.isOk()) {
            // The task name is matched ignoring case here, unlike the other presenters in this
            // package, which use equals.
            if (taskName.equalsIgnoreCase(GET_SHARE_DATA_TASK)) {
                mBaseView.updateShareDataTask((ShareData) result.getData());
            }
        }
    }
}
