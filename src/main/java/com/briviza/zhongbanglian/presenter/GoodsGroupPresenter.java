/*
 * Loads category data of a given type and passes the returned list to the GoodsGroupTask view. The
 * request carries no auth, and a result that is not ok only shows a toast.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.GoodsGroupTask;

import java.util.List;

import me.pelsatix.android.util.Toaster;

public class GoodsGroupPresenter extends ManagePresenter<GoodsGroupTask> {

	private static final String GET_CATEGORY_DATA_TASK = "GET_CATEGORY_DATA_TASK";

	public GoodsGroupPresenter(Context context, GoodsGroupTask baseView) {
		super(context, baseView);
	}

	/**
	 * type is added unchanged and is the only parameter sent.
	 */
	public void obtainCategoryDataTask(String type) {
		RequestParams params = new RequestParams();
		params.addParam("type", type);
		executeTask(mApiService.obtainCategoryData(params.query()), GET_CATEGORY_DATA_TASK);
	}

	@Override
	public void onSuccess(String taskName, HttpResult result) {
		if (result.isOk()) {
			if (taskName.equals(GET_CATEGORY_DATA_TASK)) {
				// Only GET_CATEGORY_DATA_TASK is routed, so an ok result under another name does
				// nothing.
				mBaseView.updateGoodsGroupTask((List) result.getData());
			}
		} else {
			Toaster.show(mContext, result.getMsg());
		}
	}
}
