/*
 * Requests one page of the user's collected stores through obtainCollectShopData and passes the
 * list plus is_end flag to the CollectStoreTask view. A result that is not ok only produces a
 * toast with its message.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.CollectStoreTask;

import java.util.List;

import me.pelsatix.android.util.Toaster;

public class CollectStorePresenter extends ManagePresenter<CollectStoreTask> {

	private static final String COLLECT_STORE_DATA_TASK = "COLLECT_STORE_DATA_TASK";

	public CollectStorePresenter(Context context, CollectStoreTask baseView) {
		super(context, baseView);
	}

	public void obtainCollectStoreDataTask(int pageStart) {
		RequestParams params = new RequestParams();
		params.addParam("auth", mUserData.getAuth());
		params.addParam("page", String.valueOf(pageStart));
		executeTask(mApiService.obtainCollectShopData(params.query()), COLLECT_STORE_DATA_TASK);
	}

	@Override
	public void onSuccess(String taskName, HttpResult result) {
		if (result.isOk()) {
			// Only COLLECT_STORE_DATA_TASK is handled, so an ok result under any other task name
			// is ignored.
			if (taskName.equals(COLLECT_STORE_DATA_TASK)) {
				mBaseView.updateCollectStoreTask((List) result.getData(), result.is_end());
			}
		} else {
			Toaster.show(mContext, result.getMsg());
		}
	}
}
