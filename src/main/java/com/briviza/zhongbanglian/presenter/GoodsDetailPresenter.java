/*
 * Drives a goods detail screen: it loads the goods and its comment pages, collects the goods, adds
 * it to the shopping cart and creates an order. The goods id is kept in mGoodsId, set through
 * setmGoodsId and used by every request except addOrderForGoodsTask, which takes its own gid. The
 * view is typed as CommentViewTask, but most results are delivered by casting it to
 * GoodsDetailTask, so the view passed in must implement both. When a result is not ok, a failed
 * detail load goes to onError and anything else goes to callBackError; both also show a toast.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briviza.zhongbanglian.model.GoodsData;
import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.OrderPayData;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.CommentViewTask;
import com.briviza.zhongbanglian.view.GoodsDetailTask;

import java.util.List;

import me.pelsatix.android.util.Toaster;

public class GoodsDetailPresenter extends ManagePresenter<CommentViewTask> {

	private static final String GET_GOODS_DETAIL_TASK = "GET_GOODS_DETAIL_TASK";
	private static final String COLLECT_GOODS_TASK = "COLLECT_GOODS_TASK";
	private static final String ADD_GOODS_SHOP_CART_TASK = "ADD_GOODS_SHOP_CART_TASK";
	private static final String GET_GOODS_COMMENT_TASK = "GET_GOODS_COMMENT_TASK";
	private static final String ADD_ORDER_FOR_GOODS_TASK = "ADD_ORDER_FOR_GOODS_TASK";
	/**
	 * Defaults to 0 until setmGoodsId is called, so requests made before that send id "0".
	 */
	private int mGoodsId;

	public GoodsDetailPresenter(Context context, CommentViewTask baseView) {
		super(context, baseView);
	}

	public void setmGoodsId(int id) {
		this.mGoodsId = id;
	}

	public void obtainGoodsDetailTask() {
		RequestParams params = new RequestParams();
		params.addParam("auth", mUserData.getAuth());
		params.addParam("id", String.valueOf(mGoodsId));
		executeTask(mApiService.obtainGoodsDetail(params.query()), GET_GOODS_DETAIL_TASK);
	}

	public void obtainGoodsCommentTask(int pageStart) {
		RequestParams params = new RequestParams();
		params.addParam("id", String.valueOf(mGoodsId));
		params.addParam("page", String.valueOf(pageStart));
		executeTask(mApiService.obtainGoodsComment(params.query()), GET_GOODS_COMMENT_TASK);
	}

	/**
	 * Sends only id and auth. onSuccess then reads result_msg and result_code from the JSON data
	 * of the reply.
	 */
	public void handleCollectGoodsTask() {
		RequestParams params = new RequestParams();
		params.addParam("id", String.valueOf(mGoodsId));
		params.addParam("auth", mUserData.getAuth());
		executeTask(mApiService.handleCollectGoods(params.query()), COLLECT_GOODS_TASK);
	}

	/**
	 * gid comes from mGoodsId, while num and pid are supplied by the caller; for example, num 2 is
	 * sent as "2".
	 */
	public void addGoodsToShopCartTask(int num, int pid) {
		RequestParams params = new RequestParams();
		params.addParam("auth", mUserData.getAuth());
		params.addField("gid", String.valueOf(mGoodsId));
		params.addField("num", String.valueOf(num));
		params.addField("pid", String.valueOf(pid));
		executeTask(mApiService.addGoodsToShopCart(params.fields(), params.query()), ADD_GOODS_SHOP_CART_TASK);
	}

	public void addOrderForGoodsTask(int gid, int num, int pid) {
		RequestParams params = new RequestParams();
		params.addParam("auth", mUserData.getAuth());
		params.addField("gid", String.valueOf(gid));
		params.addField("num", String.valueOf(num));
		params.addField("pid", String.valueOf(pid));
		executeTask(mApiService.addOrderForGoods(params.fields(), params.query()), ADD_ORDER_FOR_GOODS_TASK);
	}

	@Override
	public void onSuccess(String taskName, HttpResult result) {
		if (result.isOk()) {
			if (taskName.equals(GET_GOODS_DETAIL_TASK)) {
				((GoodsDetailTask)mBaseView).updateGoodsDetailTask((GoodsData) result.getData());
			} else if (taskName.equals(COLLECT_GOODS_TASK)) {
				// The collect reply's data is parsed from its string form, so it must be non-null.
				// result_msg is shown first, and then result_code is passed on as a string.
				JSONObject jsonObject = JSON.parseObject(result.getData().toString());
				Toaster.show(mContext, jsonObject.getString("result_msg"));
				((GoodsDetailTask)mBaseView).callBackCollectDataTask(jsonObject.getString("result_code"));
			} else if (taskName.equals(ADD_GOODS_SHOP_CART_TASK)) {
				((GoodsDetailTask)mBaseView).callBackAddShopCartTask();
			} else if (taskName.equals(GET_GOODS_COMMENT_TASK)) {
				mBaseView.updateGoodsCommentTask((List) result.getData());
			} else if (taskName.equals(ADD_ORDER_FOR_GOODS_TASK)) {
				((GoodsDetailTask)mBaseView).callBackAddOrderTask((OrderPayData) result.getData());
			}
		} else {
			// For example, a failed GET_GOODS_COMMENT_TASK lands in callBackError, not onError, so
			// the view must implement GoodsDetailTask even on the comment path.
			if (taskName.equals(GET_GOODS_DETAIL_TASK)) {
				mBaseView.onError(new RuntimeException(result.getMsg()));
			} else {
				((GoodsDetailTask)mBaseView).callBackError();
			}
			Toaster.show(mContext, result.getMsg());
		}
	}
}
