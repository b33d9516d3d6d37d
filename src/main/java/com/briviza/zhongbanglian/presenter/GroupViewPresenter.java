/*
 * Loads all group data for one category id and passes the returned list to the GroupViewTask view.
 * A result that is not ok only produces a toast.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.GroupViewTask;

import java.util.List;

import me.pelsatix.android.util.Toaster;

public class GroupViewPresenter extends ManagePresenter<GroupViewTask> {

	private static final String GET_GROUP_DATA_TASK = "GET_GROUP_DATA_TASK";

	public GroupViewPresenter(Context context, GroupViewTask baseView) {
		super(context, baseView);
	}

	/**
	 * The category id is sent as the id parameter without auth; for example, 7 becomes "7".
	 */
	public void obtainAllGroupDataTask(int categoryId) {
		RequestParams params = new RequestParams();
		params.addParam("id", String.valueOf(categoryId));
		executeTask(mApiService.obtainAllGroupData(params.query()), GET_GROUP_DATA_TASK);
	}

	@Override
	public void onSuccess(String taskName, HttpResult result) {
		if (result.isOk()) {
			if (taskName.equals(GET_GROUP_DATA_TASK)) {
				mBaseView.updateGroupDataTask((List) result.getData());
			}
		} else {
			Toaster.show(mContext, result.getMsg());
		}
	}
}
