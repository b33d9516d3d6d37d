/*
 * Loads a shop's goods page by page with search text and sort order, and toggles whether the user
 * has collected the shop. Both requests read mShopId, so setmShopId should be called first; until
 * then the id is 0 and is sent as "0". Results reach the view as StoreData and as a Boolean, and
 * failed responses are shown as a toast.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.model.StoreData;
import com.briviza.zhongbanglian.view.StoreViewTask;

import me.pelsatix.android.util.Toaster;

public class StorePresenter extends ManagePresenter<StoreViewTask> {

    private static final String GET_STORE_DATA_TASK = "GET_STORE_DATA_TASK";
    private static final String HANDLE_COLLECT_SHOP_TASK = "HANDLE_COLLECT_SHOP_TASK";
    private int mShopId;

    public StorePresenter(Context context, StoreViewTask baseView) {
        super(context, baseView);
    }

    public void setmShopId(int mShopId) {
        this.mShopId = mShopId;
    }

    public void obtainGoodsForShopTask(String searchContent, String sortBy, int pageNum) {
        RequestParams params = new RequestParams();
        params.addParam("shop_id", String.valueOf(mShopId));
        params.addParam("page", String.valueOf(pageNum));
        params.addParam("sort_by", sortBy);
        params.addParam("q", searchContent);
        params.addParam("auth", mUserData.getAuth());
        executeTask(mApiService.obtainGoodsForShop(params.query()), GET_STORE_DATA_TASK);
    }

    public void handleCollectShopTask() {
        RequestParams params = new RequestParams();
        // The shop id is sent as a form field here, but as the shop_id query parameter in the
        // goods request.
        params.addField("id",String.valueOf(mShopId));
        params.addParam("auth",mUserData.getAuth());
        executeTask(mApiService.handleCollectShop(params.fields(), params.query()),HANDLE_COLLECT_SHOP_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) {
        if (result.isOk()) {
            if (taskName.equals(GET_STORE_DATA_TASK)) {
                mBaseView.updateStoreDataTask((StoreData) result.getData());
            }else if (taskName.equals(HANDLE_COLLECT_SHOP_TASK)){
                // The data is cast to Boolean, so for this task it must hold a boolean or the cast
                // throws.
                mBaseView.callBackCollectShopTask((Boolean)result.getData());
            }
        } else {
            Toaster.show(mContext, result.getMsg());
        }
    }
}
