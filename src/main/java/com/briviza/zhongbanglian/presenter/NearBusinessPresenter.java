/*
 * Fetches nearby businesses for a city page, with an optional shop type filter. The current
 * location is read fresh on each request. A successful reply goes to the view as NearBusinessData
 * with its end flag. A reply that is not ok triggers the view's onErrorTask.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;
import android.support.v4.util.Pair;

import com.briviza.zhongbanglian.app.GlobalContext;
import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.NearBusinessData;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.NearBusinessTask;

import java.sql.SQLException;

public class NearBusinessPresenter extends ManagePresenter<NearBusinessTask> {

    private static final String GET_NEAR_DATA_TASK = "GET_NEAR_DATA_TASK";

    public NearBusinessPresenter(Context context, NearBusinessTask baseView) {
        super(context, baseView);
    }

    /**
     * 获取就近商家V1.1，type 为附近商家类型，为空时不传
     */

    public void localIndexNearDataV11(int cityID, int page, String type) {

        Pair<Double, Double> location = GlobalContext.getInstance().getLocation();

        RequestParams params = new RequestParams();
        // page + "" gives the same text as String.valueOf, for example 2 becomes "2".
        params.addParam("page", page + "");
        params.addParam("city_id", cityID + "");
        params.addParam("lat", String.valueOf(location.first));
        params.addParam("lng", String.valueOf(location.second));
        // Only null leaves the filter out; an empty string is still sent as near_shop_type.
        if (type != null) {
            params.addParam("near_shop_type", type);
        }
        executeTask(this.mApiService.localIndexNearDataV11(params.query()), GET_NEAR_DATA_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) throws SQLException {
        // The base onSuccess is empty, so this call has no effect on the result.
        super.onSuccess(taskName, result);
        if (result.isOk()) {
            // Case-insensitive match, unlike the equals checks in the other presenters.
            if (GET_NEAR_DATA_TASK.equalsIgnoreCase(taskName)) {
                this.mBaseView.updateNearBusinessDataTask(
                        (NearBusinessData) result.getData(),
                        result.is_end());
            }
        } else {
            mBaseView.onErrorTask();
        }
    }
}
