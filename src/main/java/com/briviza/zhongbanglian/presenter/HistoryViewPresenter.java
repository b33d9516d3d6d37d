/*
 * Pages through the user's history data and clears it, with both requests carrying the auth value.
 * onSuccess tells the two apart by task name: a page goes to updateHistoryDataTask with is_end,
 * and a finished clear goes to callBackClearHistoryTask, which receives no data. A result that is
 * not ok only shows a toast.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.HistoryViewTask;

import java.util.List;

import me.pelsatix.android.util.Toaster;

public class HistoryViewPresenter extends ManagePresenter<HistoryViewTask> {

    private static final String GET_HISTORY_DATA_TASK = "GET_HISTORY_DATA_TASK";
    private static final String CLEAR_HISTORY_DATA_TASK = "CLEAR_HISTORY_DATA_TASK";

    public HistoryViewPresenter(Context context, HistoryViewTask baseView) {
        super(context, baseView);
    }

    public void obtainHistoryViewDataTask(int pageStart) {
        RequestParams params = new RequestParams();
        params.addParam("auth", mUserData.getAuth());
        params.addParam("page", String.valueOf(pageStart));
        executeTask(mApiService.obtainHistoryViewData(params.query()), GET_HISTORY_DATA_TASK);
    }

    /**
     * Sends only auth. The presenter does not reload any page after a clear and leaves that to the
     * view's callback.
     */
    public void clearHistoryViewDataTask() {
        RequestParams params = new RequestParams();
        params.addParam("auth", mUserData.getAuth());
        executeTask(mApiService.clearHistoryData(params.query()), CLEAR_HISTORY_DATA_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) {
        if (result.isOk()) {
            if (taskName.equals(GET_HISTORY_DATA_TASK)) {
                mBaseView.updateHistoryDataTask((List) result.getData(), result.is_end());
            } else if (taskName.equals(CLEAR_HISTORY_DATA_TASK)) {
                mBaseView.callBackClearHistoryTask();
            }
        } else {
            Toaster.show(mContext, result.getMsg());
        }
    }
}
