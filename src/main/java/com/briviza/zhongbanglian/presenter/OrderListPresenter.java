/*
 * Loads one page of the user's orders filtered by a type string and passes the raw list and the
 * end flag to the view. Replies that fail or carry another tag are ignored without any message.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.OrderViewTask;

import java.util.List;

/**
 * 订单数据加载
 */
public class OrderListPresenter extends ManagePresenter<OrderViewTask> {

    private static final String GET_ORDER_DATA_TASK = "GET_ORDER_DATA_TASK";

    public OrderListPresenter(Context context, OrderViewTask baseView) {
        super(context, baseView);
    }

    /**
     * 获取订单数据
     */
    public void obtainOrderDataTask(String type, int page) {
        RequestParams params = new RequestParams();
        // The type value goes out as given; a null type goes wherever RequestParams puts it.
        params.addParam("type", type);
        params.addParam("page", String.valueOf(page));
        params.addParam("auth", this.mUserData.getAuth());
        executeTask(this.mApiService.obtainOrderData(params.query()), GET_ORDER_DATA_TASK);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(String taskName, HttpResult result) {
        // Both conditions must hold; a failed reply produces no view call or toast.
        if (result.isOk() && taskName.equals(GET_ORDER_DATA_TASK)) {
            this.mBaseView.updateOrderListTask((List) result.getData(), result.is_end());
        }
    }
}
