/*
 * Serves a goods list that comes either from one shop or from a category search, each paged and
 * sorted. The two requests carry different task names. onSuccess routes shop results to
 * updateStoreDataTask as a StoreData and search results to updateGoodsListTask as a list, each
 * with is_end. Failures passed to onFailure go to the inherited handler and then to an optional
 * GoodsListCallback.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.model.StoreData;
import com.briviza.zhongbanglian.view.GoodsViewTask;

import java.util.List;

import me.pelsatix.android.util.Toaster;

public class GoodsListPresenter extends ManagePresenter<GoodsViewTask> {

	private static final String GET_GOODS_DATA_TASK = "GET_GOODS_DATA_TASK";
	private static final String GET_STORE_DATA_TASK = "GET_STORE_DATA_TASK";
	private GoodsListCallback mCallback;

	public GoodsListPresenter(Context context, GoodsViewTask baseView) {
		super(context, baseView);
	}

	/**
	 * Shop results are tagged GET_STORE_DATA_TASK, not GET_GOODS_DATA_TASK, so they reach the view
	 * as a StoreData rather than a list.
	 */
	public void obtainGoodsForShopTask(int shopId, String query, String sortBy, int pageStart) {
		RequestParams params = new RequestParams();
		params.addParam("q", query);
		params.addParam("shop_id", String.valueOf(shopId));
		params.addParam("page", String.valueOf(pageStart));
		params.addParam("sort_by", sortBy);
		params.addParam("auth", mUserData.getAuth());
		executeTask(mApiService.obtainGoodsForShop(params.query()), GET_STORE_DATA_TASK);
	}

	public void obtainSearchGoodsTask(int cid, String query, String sortBy, int pageStart) {
		RequestParams params = new RequestParams();
		params.addParam("q", query);
		params.addParam("cid", String.valueOf(cid));
		params.addParam("page", String.valueOf(pageStart));
		params.addParam("sort_by", sortBy);
		params.addParam("auth", mUserData.getAuth());
		executeTask(mApiService.obtainSearchGoods(params.query()), GET_GOODS_DATA_TASK);
	}

	@Override
	public void onSuccess(String taskName, HttpResult result) {
		if (result.isOk()) {
			if (taskName.equals(GET_STORE_DATA_TASK)) {
				mBaseView.updateStoreDataTask((StoreData) result.getData(), result.is_end());
			} else if (taskName.equals(GET_GOODS_DATA_TASK)) {
				mBaseView.updateGoodsListTask((List) result.getData(), result.is_end());
			}
		} else {
			Toaster.show(mContext, result.getMsg());
		}
	}

	@Override
	public void onFailure(String taskName, Throwable ex) {
		// Runs the inherited failure handling first. onFail is called only when a callback has
		// been set; with none set, failures reach only the base class.
		super.onFailure(taskName, ex);
		if (mCallback != null) {
			mCallback.onFail();
		}
	}

	public void setGoodsListCallback(GoodsListCallback callback) {
		this.mCallback = callback;
	}


	/**
	 * Notified only from onFailure, so results whose isOk is false go through onSuccess and never
	 * reach it.
	 */
	public interface GoodsListCallback {
		public void onFail();
	}
}
