/*
 * Lists goods, either found by a search or sold by one shop, page by page in a list that switches
 * between one and two columns. onCreate reads the Intent extras, builds the list and sends the
 * first request through GoodsListPresenter. Replies arrive in updateGoodsListTask or
 * updateStoreDataTask, and failures in onFail. The tabs, a new search word and a retry from the
 * empty view all go through onRefresh, which restarts at page 1, while loadMoreData asks for the
 * next page. isRefresh is set before each page-1 request and tells the reply handler whether to
 * replace the list or append to it.
 */
package com.briviza.zhongbanglian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.adapter.GoodsCommonAdapter;
import com.briviza.zhongbanglian.base.BaseActivity;
import com.briviza.zhongbanglian.constant.Constants;
import com.briviza.zhongbanglian.dialog.WaitDialog;
import com.briviza.zhongbanglian.model.EventData;
import com.briviza.zhongbanglian.model.GoodsData;
import com.briviza.zhongbanglian.model.StoreData;
import com.briviza.zhongbanglian.presenter.GoodsListPresenter;
import com.briviza.zhongbanglian.view.GoodsViewTask;
import com.briviza.zhongbanglian.widget.UITitleView;
import com.briviza.zhongbanglian.widget.XEmptyView;

import de.greenrobot.event.EventBus;

import java.util.List;

import me.pelsatix.android.util.Utils;
import me.pelsatix.android.view.OnLoadMoreListener;
import me.pelsatix.android.view.recyclerview.compat.EndlessRecyclerViewScrollListener;

/**
 * Description : 查询商品
 */
public class SearchGoodsActivity extends BaseActivity implements
        UITitleView.OnButtonClickListener, XEmptyView.OnLoadDataListener, OnLoadMoreListener,
        GoodsViewTask, GoodsListPresenter.GoodsListCallback {

    @BindView(R.id.id_title_itemView)
    UITitleView mTitleView;
    @BindView(R.id.id_search_goods_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_all_radioButton)
    RadioButton mRadioButton;
    @BindView(R.id.id_tab_radioGroup)
    RadioGroup mTabRadioGroup;
    @BindView(R.id.id_mode_imageView)
    ImageView mModeImageView;
    @BindView(R.id.id_search_goods_title_layout)
    FrameLayout mTitleFrameLayout;
    @BindView(R.id.id_search_goods_title_textView)
    TextView mTitleTextView;

    /**
     * Page number sent with each request; onRefresh resets it to 1 and loadMoreData raises it by
     * one.
     */
    private int mPageStart = 1;
    /**
     * mCid and mShopId both come from the same "_id" extra, and mGoodsType picks which request
     * uses it. mRefreshType is 1 after a tab click and 0 for the first load or a retry.
     */
    private int mCid, mGoodsType, mShopId, mRefreshType;
    /**
     * mOrderBy is the sort key sent with each request: empty for the default order, or "sales",
     * "price_asc" or "price_desc".
     */
    private String mQuery, mOrderBy, mPageName, mGoodsTypeName;

    private WaitDialog mWaitDialog;
    /**
     * isLoadMore keeps the last reply's end flag, inverted, for hasNext. isRefresh marks that the
     * next reply is page 1 and must replace the list.
     */
    private boolean isLoadMore, isRefresh;
    private GoodsListPresenter mPresenter;

    private GridLayoutHelper mLayoutHelper;
    private GoodsCommonAdapter mAdapter;
    private XEmptyView mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        mPresenter = new GoodsListPresenter(this, this);
        mPresenter.setGoodsListCallback(this);
        initView();
        initRecyclerView();
        changeTitleBar();
        // The empty view is in its loading state, so onRefresh shows no wait dialog on this first
        // load.
        mEmptyView.showLoading();
        onRefresh();
    }

    private void initView() {
        Intent intent = getIntent();
        // The starting Intent must carry extras; getExtras() returns null without them.
        Bundle bundle = intent.getExtras();
        mCid = bundle.getInt("_id");
        mShopId = bundle.getInt("_id");
        mQuery = bundle.getString("_data");
        // Without a "_type" extra (every JumpUtils start) this is 2, the goods search; 1 lists the
        // goods of the shop "_id".
        mGoodsType = bundle.getInt("_type", Constants.GOODS_TYPE_SEARCH);
        mPageName = bundle.getString("_pageName");
        mGoodsTypeName = bundle.getString("_goodsTypeName");
        mOrderBy = "";

        // The all tab keeps its layout text only for "goods_type_normal"; any other name,
        // including a missing one, replaces that text.
        if (!"goods_type_normal".equals(mGoodsTypeName)) {
            mRadioButton.setText(mGoodsTypeName);
        }

        // 空布局初始化
        mEmptyView = new XEmptyView();
        mEmptyView.setCallback(this);
        mEmptyView.setTargetView(mRecyclerView);

        mRefreshType = 0;
        mWaitDialog = new WaitDialog(this);

        mTitleView.setButtonClickListener(this);
        mTitleView.updateContentEditText(bundle.getString("_data"));
    }

    private void initRecyclerView() {
        // Starts with one column; toggleShowMode later changes the span count on this same helper.
        mLayoutHelper = new GridLayoutHelper(1);
        mAdapter = new GoodsCommonAdapter(this,  mLayoutHelper);

        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        // The activity is passed as the OnLoadMoreListener, and its hasNext and loadMoreData
        // methods are implemented below.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(this));

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        viewPool.setMaxRecycledViews(0, 10);
        mRecyclerView.setRecycledViewPool(viewPool);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager, false);
        delegateAdapter.addAdapter(mAdapter);
        mRecyclerView.setAdapter(delegateAdapter);

        // RadioGroup.check does not go through onClick, so this sends no second request.
        mTabRadioGroup.check(R.id.id_all_radioButton);
    }

    private void changeTitleBar() {
        // Only "_nation" and "_local" give the bar a caption; any other page name, including null,
        // hides the bar.
        if ("_nation".equals(mPageName)) {
            mTitleTextView.setText("线上购物");
        } else if ("_local".equals(mPageName)) {
            mTitleTextView.setText("线下购物");
        } else {
            mTitleFrameLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSearchClicked() {
        Utils.hideSoftInputFromWindow(getCurrentFocus());
        String wordContent = mTitleView.getTextContent().toString();
        // The word goes out as a "goodsUpdate" event. onCreate registered this activity, so its
        // own onEventMainThread receives the event and reloads page 1.
        EventBus.getDefault().post(new EventData("goodsUpdate",  wordContent));
    }

    @OnClick({R.id.id_all_radioButton, R.id.id_sell_radioButton, R.id.id_price_radioButton, R.id.id_mode_imageView})
    public void onClick(View v) {
        // Set before the switch, so every tab click makes onRefresh show the wait dialog, even
        // over the empty view.
        mRefreshType = 1;
        switch (v.getId()) {
            case R.id.id_all_radioButton:
                mOrderBy = "";
                onRefresh();
                break;

            case R.id.id_sell_radioButton:
                mOrderBy = "sales";
                onRefresh();
                break;

            case R.id.id_price_radioButton:
                switchPriceOrderTask(v);
                break;

            case R.id.id_mode_imageView:
                toggleShowMode();
                break;
        }
    }

    private void switchPriceOrderTask(View view) {
        // The selected flag alternates the sort. The first tap selects the button and sorts by
        // "price_desc", the next tap clears it and sorts by "price_asc", and so on.
        if (view.isSelected()) {
            view.setSelected(false);
            mOrderBy = "price_asc";
            onRefresh();
        } else {
            view.setSelected(true);
            mOrderBy = "price_desc";
            onRefresh();
        }
    }

    private void toggleShowMode() {
        // Level 1 with span 1 is the single-column list and level 2 with span 2 is the two-column
        // grid. Every item is rebound so it lays out for the new span count.
        if (mModeImageView.isSelected()) {
            mModeImageView.setImageLevel(1);
            mModeImageView.setSelected(false);

            mLayoutHelper.setSpanCount(1);
            mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
        } else {
            mModeImageView.setImageLevel(2);
            mModeImageView.setSelected(true);

            mLayoutHelper.setSpanCount(2);
            mAdapter.notifyItemRangeChanged(0, mAdapter.getItemCount());
        }
    }

    /**
     * Events with other keys are ignored; the value of a "goodsUpdate" event becomes the query for
     * a page-1 reload.
     */
    public void onEventMainThread(EventData eventData) {
        if (TextUtils.equals(eventData.getKey(), "goodsUpdate"))  {
            mQuery = eventData.getValue().toString();
            onRefresh();

        }
    }

    public void onRefresh() {
        mPageStart = 1;
        isRefresh = true;
        sendRequest();
        // The dialog appears only when a list is already on screen or the refresh came from a tab,
        // never over the empty view's loading state.
        if (mEmptyView.isShowContentView() || mRefreshType == 1) {
            mWaitDialog.show();
        }
    }

    private void sendRequest() {
        if (mGoodsType == Constants.GOODS_TYPE_STORE) {
            mPresenter.obtainGoodsForShopTask(mShopId, mQuery, mOrderBy, mPageStart);
        } else if (mGoodsType == Constants.GOODS_TYPE_SEARCH) {
            mPresenter.obtainSearchGoodsTask(mCid, mQuery, mOrderBy, mPageStart);
        }

    }


    @Override
    public void loadMoreData() {
        // The first load-more asks for page 2; isRefresh is false by then, so the reply is
        // appended.
        mPageStart++;
        sendRequest();
    }

    @Override
    public boolean hasNext(int position) {
        return isLoadMore;
    }

    @Override
    public void updateStoreDataTask(StoreData storeData, boolean is_end) {
        if (storeData != null) {
            updateGoodsListTask(storeData.getList(), is_end);
        }
    }

    @Override
    public void updateGoodsListTask(List<GoodsData> dataList, boolean is_end) {
        mWaitDialog.dismiss();
        isLoadMore = !is_end;
        // The first reply after onRefresh clears the flag, so any later page falls through to
        // addDataList.
        if (isRefresh) {
            isRefresh = false;
            mAdapter.setDataList(dataList);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.addDataList(dataList);
            mAdapter.notifyDataSetChanged();
        }

        // This checks the whole adapter after the merge, so an empty later page keeps the earlier
        // items on screen.
        if (mAdapter.isEmpty()) {
            mEmptyView.showEmpty();
        } else {
            mEmptyView.showContent();
        }
    }

    @Override
    public void onLoadData(View view, int emptyType) {
        // Only the empty and error states retry. The retry counts as a first load (mRefreshType
        // 0), so the loading view shows instead of the dialog.
        if (emptyType == XEmptyView.TYPE_EMPTY || emptyType == XEmptyView.TYPE_ERROR) {
            mEmptyView.showLoading();
            mRefreshType = 0;
            onRefresh();
        }
    }

    @Override
    public void onFail() {
        mWaitDialog.dismiss();
        mEmptyView.showError();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
