/*
 * Backs the shopping-cart screen: it loads the cart, deletes goods, changes a line's quantity or
 * product, loads attribute data for a goods item, and creates an order from selected lines. Every
 * request carries the user's auth value and a task name, and onSuccess uses the name to route the
 * result. Loading the cart, deleting goods, loading attribute data and creating an order each
 * reach the view through a callback. Quantity and product changes only write a debug log on
 * success. Any non-OK response is shown as a toast, whichever task produced it.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.OrderPayData;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.AddShopCartTask;

import java.util.List;
import java.util.Map;

import me.pelsatix.android.log.DebugLog;
import me.pelsatix.android.util.Toaster;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 购物车数据处理类
 *
 */
public class ShopCartPresenter extends ManagePresenter<AddShopCartTask> {

    private static final String GET_CART_LIST_TASK = "GET_CART_LIST_TASK";
    private static final String DELETE_CART_GOODS_TASK = "DELETE_CART_GOODS_TASK";
    private static final String SET_GOODS_NUM_TASK = "SET_GOODS_NUM_TASK";
    private static final String UPDATE_PRODUCT_TASK = "UPDATE_PRODUCT_TASK";
    private static final String GET_GOODS_ATTR_DATA_TASk = "GET_GOODS_ATTR_DATA_TASk";
    private static final String ADD_ORDER_FROM_CART_TASK = "ADD_ORDER_FROM_CART_TASK";


    public ShopCartPresenter(Context context, AddShopCartTask baseView) {
        super(context, baseView);
    }

    public void obtainShopCartDataTask() {
        RequestParams params = new RequestParams();
        params.addParam("auth",mUserData.getAuth());
        executeTask(mApiService.obtainShopCartData(params.query()),GET_CART_LIST_TASK);
    }

    public void deleteGoodsForCartTask(String id) {
        // The id string is sent twice, once as a text/plain request body and once as the "data"
        // query parameter.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), id);
        RequestParams params = new RequestParams();
        params.addParam("data",id);
        params.addParam("auth", mUserData.getAuth());
        executeTask(mApiService.deleteGoodsForCart(body, params.query()), DELETE_CART_GOODS_TASK);
    }

    public void setGoodsNumForCartTask(int id, int num) {
        RequestParams params = new RequestParams();
        params.addParam("auth", mUserData.getAuth());
        // Ids and counts are sent as decimal strings, for example id 12 and num 3 become "12" and
        // "3".
        params.addField("id", String.valueOf(id));
        params.addField("num", String.valueOf(num));
        executeTask(mApiService.setGoodsNumForCart(params.fields(), params.query()), SET_GOODS_NUM_TASK);
    }

    public void updateGoodsProductTask(int id, int productId) {
        RequestParams params = new RequestParams();
        params.addParam("auth", mUserData.getAuth());
        params.addField("id", String.valueOf(id));
        params.addField("product_id", String.valueOf(productId));
        executeTask(mApiService.updateGoodsProduct(params.fields(), params.query()), UPDATE_PRODUCT_TASK);
    }

    public void obtainGoodsAttrDataTask(int id) {
        RequestParams params = new RequestParams();
        params.addParam("id", String.valueOf(id));
        params.addParam("auth", mUserData.getAuth());
        executeTask(mApiService.obtainGoodsAttrData(params.query()), GET_GOODS_ATTR_DATA_TASk);
    }

    public void addOrderForCartTask(String ids) {
        RequestParams params = new RequestParams();
        // The ids string is passed through unchanged as one field value, so its format is set by
        // the caller.
        params.addField("ids", ids);
        params.addParam("auth", mUserData.getAuth());
        executeTask(mApiService.addOrderForCart(params.fields(), params.query()), ADD_ORDER_FROM_CART_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) {
        if (result.isOk()) {
            if (taskName.equals(GET_CART_LIST_TASK)) {
                // This is a raw List cast, and the view decides the element type.
                mBaseView.updateShopCartListTask((List) result.getData());
            } else if (taskName.equals(DELETE_CART_GOODS_TASK)) {
                mBaseView.callBackDeleteGoodsTask();
            } else if (taskName.equals(SET_GOODS_NUM_TASK)) {
                DebugLog.d("修改商品数量成功");
            } else if (taskName.equals(GET_GOODS_ATTR_DATA_TASk)) {
                mBaseView.updateGoodsAttrDataTask((Map) result.getData());
            } else if (taskName.equals(UPDATE_PRODUCT_TASK)) {
                DebugLog.d("修改商品款式成功");
            } else if (taskName.equals(ADD_ORDER_FROM_CART_TASK)) {
                // The response data is cast to OrderPayData, so for this task it must already be
                // that type or the cast throws.
                mBaseView.callBackOrderPayTask((OrderPayData)result.getData());
            }
        } else {
            Toaster.show(mContext, result.getMsg());
        }
    }
}
