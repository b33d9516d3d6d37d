/*
 * Runs a paged shop search by keyword and gives the view the result list together with the
 * response's is_end flag; failed responses are shown as a toast.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.SearchStoreTask;

import java.util.List;

import me.pelsatix.android.util.Toaster;

/**
 * 搜索店铺数据处理类
 */

public class SearchStorePresenter extends ManagePresenter<SearchStoreTask> {

    private static final String GET_SEARCH_SHOP_TASK = "GET_SEARCH_SHOP_TASK";

    public SearchStorePresenter(Context context, SearchStoreTask baseView) {
        super(context, baseView);
    }

    public void obtainSearchShopTask(String q, int pageStart) {
        RequestParams params = new RequestParams();
        params.addParam("q", q);
        // The page number is sent as a string, for example 2 becomes "2", and the caller decides
        // where paging starts.
        params.addParam("page", String.valueOf(pageStart));

        executeTask(mApiService.obtainSearchShop(params.query()), GET_SEARCH_SHOP_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) {
        if (result.isOk()) {
            if (taskName.equals(GET_SEARCH_SHOP_TASK)) {
                mBaseView.updateStoreResultTask((List) result.getData(), result.is_end());
            }
        } else {
            Toaster.show(mContext, result.getMsg());
        }
    }
}
