/*
 * Creates an order from a cart string and passes the server's jump value to the view on success.
 * The cart text is sent twice: as a plain text request body and as the "data" query parameter. Any
 * reply that is not ok shows the server message as a toast.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.ReceiveCashTask;

import me.pelsatix.android.util.Toaster;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 接收现金
 */
public class ReceiveCashPresenter extends ManagePresenter<ReceiveCashTask> {

    private static final String CREATE_ORDER_DATA_TASK = "CREATE_ORDER_DATA_TASK";

    public ReceiveCashPresenter(Context context, ReceiveCashTask baseView) {
        super(context, baseView);
    }

    /**
     * 新建订单
     */
    public void handleReceiveCashTask(String cartString) {
        // Wraps the cart string as text/plain so it can be sent as the request body.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), cartString);
        RequestParams params = new RequestParams();
        // The same cart string also goes into the query as "data".
        params.addParam("data", cartString);
        params.addParam("auth", this.mUserData.getAuth());
        executeTask(this.mApiService.handleReceiveCash(body, params.query()), CREATE_ORDER_DATA_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) {
        if (result.isOk()) {
            if (taskName.equals(CREATE_ORDER_DATA_TASK)) {
                // Only the jump value from the reply reaches the view; the rest of the result is
                // not used.
                this.mBaseView.callBackReceiveCashTask(result.getJump());
            }
        } else {
            Toaster.show(this.mContext, result.getMsg());
        }
    }
}
