/*
 * Looks up shipping information for one order by its order_sn and passes the returned ExpressData
 * to the ExpressViewTask view. A result that is not ok only shows its message in a toast.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.briviza.zhongbanglian.model.ExpressData;
import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.ExpressViewTask;

import me.pelsatix.android.util.Toaster;

public class ExpressPresenter extends ManagePresenter<ExpressViewTask> {

	private static final String GET_EXPRESS_DATA_TASK = "GET_EXPRESS_DATA_TASK";

	public ExpressPresenter(Context context, ExpressViewTask baseView) {
		super(context, baseView);
	}

	public void obtainExpressDataTask(String orderSn) {
		RequestParams params = new RequestParams();
		params.addParam("order_sn", orderSn);
		params.addParam("auth", mUserData.getAuth());
		executeTask(mApiService.obtainExpressData(params.query()), GET_EXPRESS_DATA_TASK);
	}

	@Override
	public void onSuccess(String taskName, HttpResult result) {
		if (result.isOk()) {
			if (taskName.equals(GET_EXPRESS_DATA_TASK)) {
				// The cast requires result.getData() to hold an ExpressData for this task; any
				// other type throws ClassCastException here.
				mBaseView.updateExpressDataTask((ExpressData) result.getData());
			}
		} else {
			Toaster.show(mContext, result.getMsg());
		}
	}
}
