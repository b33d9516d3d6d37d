/*
 * Builds the home page's list and city lookups and routes each reply to the matching view
 * callback. Every request goes through executeTask with one of three tags, and onSuccess switches
 * on that tag. The index, nation, local and near lists all share GET_INDEX_DATA_TASK, so their
 * replies all land in updateIndexDataTask. obtainCityDataTask both asks for the city and saves the
 * current coordinates in lat and lng. The near list and near shop requests read those saved
 * strings rather than a fresh location, so the city lookup should run first. Replies that are not
 * ok are dropped without any message.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;
import android.support.v4.util.Pair;

import com.briviza.zhongbanglian.app.GlobalContext;
import com.briviza.zhongbanglian.model.CityData;
import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.IndexData;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.HomepageViewTask;

import java.sql.SQLException;

import me.pelsatix.android.log.DebugLog;

/**
 * 首页数据加载
 */
public class HomepagePresenter extends ManagePresenter<HomepageViewTask> {

    // 首页列表数据
    private static final String GET_INDEX_DATA_TASK = "GET_INDEX_DATA_TASK";
    /**
     * Tag for the near shop list, kept apart so its reply goes to updateIndexShopTask instead of
     * the index list callback.
     */
    private static final String GET_INDEX_SHOP_TASK = "GET_INDEX_SHOP_TASK";
    /**
     * Tag for the reverse city lookup, whose reply is handed back as CityData.
     */
    private static final String GET_LBS_CITY_TASK = "GET_LBS_CITY_TASK";
    /**
     * Coordinates saved by obtainCityDataTask as strings. Until that method runs they are null,
     * and nearLocalDataTask and nearShopDataTask then send the text "null" for both.
     */
    private String lat;
    private String lng;

    public HomepagePresenter(Context context, HomepageViewTask baseView) {
        super(context, baseView);
    }

    /**
     * 获取首页列表数据
     */
    public void obtainIndexDataTask(int page) {
        // Reads the current location on every call, with first used as latitude and second as
        // longitude.
        Pair<Double, Double> location = GlobalContext.getInstance().getLocation();

        RequestParams params = new RequestParams();
        params.addParam("page", String.valueOf(page));
        // String.valueOf turns a location of (31.2, 121.5) into lat "31.2" and lng "121.5".
        params.addParam("lat", String.valueOf(location.first));
        params.addParam("lng", String.valueOf(location.second));
        DebugLog.i("location---->>", String.valueOf(location));
        executeTask(this.mApiService.obtainIndexData(params.query()), GET_INDEX_DATA_TASK);
    }

    /**
     * 获取全国-联盟列表数据
     */
    public void obtainNationDataTask(int page) {
        RequestParams params = new RequestParams();
        params.addParam("page", String.valueOf(page));
        // Uses the same tag as the home index, so the view cannot tell a nation page from an index
        // page by callback.
        executeTask(this.mApiService.obtainNationData(params.query()), GET_INDEX_DATA_TASK);
    }

    /**
     * 获取本地-联盟列表数据
     */
    public void obtainLocalDataTask(int cityID, int page) {
        RequestParams params = new RequestParams();
        params.addParam("city_id", String.valueOf(cityID));
        params.addParam("page", String.valueOf(page));
        // Sends only city and page, with no coordinates.
        executeTask(this.mApiService.obtainLocalData(params.query()), GET_INDEX_DATA_TASK);
    }

    /**
     * 获取本地-就近数据列表数据
     */
    public void nearLocalDataTask(int cityID, int page) {
        RequestParams params = new RequestParams();
        params.addParam("city_id", String.valueOf(cityID));
        params.addParam("page", String.valueOf(page));
        // The coordinates saved by the city lookup that chose this city.
        params.addParam("lng", String.valueOf(lng));
        params.addParam("lat", String.valueOf(lat));
        executeTask(this.mApiService.localIndexNearData(params.query()), GET_INDEX_DATA_TASK);
    }

    /**
     * 获取本地-就近店铺列表数据
     */
    public void nearShopDataTask(int cityID, int page) {
        RequestParams params = new RequestParams();
        params.addParam("city_id", String.valueOf(cityID));
        params.addParam("page", String.valueOf(page));
        // Same saved coordinates as the near list, so both requests describe the point last used
        // for the city lookup.
        params.addParam("lng", String.valueOf(lng));
        params.addParam("lat", String.valueOf(lat));
        // Its own tag, so the shop reply reaches updateIndexShopTask.
        executeTask(this.mApiService.localIndexShopData(params.query()), GET_INDEX_SHOP_TASK);
    }

    /**
     * 定位首页获取所在城市
     */
    public void obtainCityDataTask() {
        Pair<Double, Double> location = GlobalContext.getInstance().getLocation();
        RequestParams params = new RequestParams();
        params.addParam("lat", String.valueOf(location.first));
        params.addParam("lng", String.valueOf(location.second));
        DebugLog.i("经纬度坐标dingwei --->>", String.valueOf(location.first + "------" + location.second));
        // Saves the same values sent in this request, so later near requests match the city that
        // comes back.
        this.lat = String.valueOf(location.first);
        this.lng = String.valueOf(location.second);
        executeTask(this.mApiService.obtainLbsCityData(params.query()), GET_LBS_CITY_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) throws SQLException {
        // Replies that are not ok fall through silently, with no toast and no view call.
        if (result.isOk()) {
            if (taskName.equals(GET_INDEX_DATA_TASK)) {
                // The cast assumes every index-tagged reply carries IndexData; is_end tells the
                // view whether more pages exist.
                this.mBaseView.updateIndexDataTask((IndexData) result.getData(), result.is_end());
                DebugLog.i("location---->>", String.valueOf(result.getData()));
            } else if (taskName.equals(GET_LBS_CITY_TASK)) {
                this.mBaseView.callBackLocationTask((CityData) result.getData());
            } else if (taskName.equals(GET_INDEX_SHOP_TASK)) {
                this.mBaseView.updateIndexShopTask((IndexData) result.getData(), result.is_end());
            }
        }
    }
}
