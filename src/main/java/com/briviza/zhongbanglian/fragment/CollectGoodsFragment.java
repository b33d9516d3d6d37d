/*
 * Shows the user's collected goods as a paged list, with pull-to-refresh, endless scrolling and an
 * empty/error view that can retry. The fragment asks CollectGoodsPresenter for a page number, and
 * the presenter answers through updateCollectGoodsTask with that page's items and whether it was
 * the last page. mPageStart tracks the requested page. isPullRefresh decides whether the answer
 * replaces the list or is appended to it. The first load is triggered from onActivityCreated
 * through the same onRefresh path as a user pull.
 */
package com.briviza.zhongbanglian.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.adapter.GoodsCommonAdapter;
import com.briviza.zhongbanglian.base.BaseFragment;
import com.briviza.zhongbanglian.model.GoodsData;
import com.briviza.zhongbanglian.presenter.CollectGoodsPresenter;
import com.briviza.zhongbanglian.view.CollectGoodsTask;
import com.briviza.zhongbanglian.widget.XEmptyView;

import java.util.List;

import me.pelsatix.android.view.OnLoadMoreListener;
import me.pelsatix.android.view.recyclerview.compat.EndlessRecyclerViewScrollListener;

public class CollectGoodsFragment extends BaseFragment implements CollectGoodsTask,
        SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, XEmptyView.OnLoadDataListener {


    @BindView(R.id.id_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    private GoodsCommonAdapter mListAdapter;
    private CollectGoodsPresenter mPresenter;
    private XEmptyView mEmptyView;
    /**
     * Copied from the presenter's finished flag. hasNext returns its negation, so the scroll
     * listener stops requesting pages after the last one.
     */
    private boolean isLoadFinished;

    /**
     * Pages count from 1. onRefresh resets this to 1, and loadMoreData increments it before each
     * request.
     */
    private int mPageStart = 1;
    /**
     * Tells updateCollectGoodsTask to replace the list rather than append to it. The flag is
     * cleared as soon as that one result arrives.
     */
    private boolean isPullRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEmptyView = new XEmptyView();
        mEmptyView.setCallback(this);
        // Created with no data before any view exists, so it is ready to be attached in
        // onViewCreated.
        mListAdapter = new GoodsCommonAdapter(mActivity, null);
        mListAdapter.setCollectGoods(true);
        mPresenter = new CollectGoodsPresenter(mActivity, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout.setOnRefreshListener(this);
        mEmptyView.setTargetView(mRefreshLayout);
        // The empty view wraps the refresh layout and shows a loading state until the first result
        // arrives.
        mEmptyView.showLoading();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mListAdapter);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mActivity,
                layoutManager.getOrientation());
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(mActivity,
                R.drawable.ll_divider_list_drawable));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        // Calls hasNext and loadMoreData as the list nears its end.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mPageStart = 1;
        isPullRefresh = true;
        // Example: after pages 1 to 3 have loaded, a pull sets the page back to 1, and the next
        // result replaces all three pages.
        mPresenter.obtainCollectGoodsDataTask(mPageStart);
    }

    @Override
    public void updateCollectGoodsTask(List<GoodsData> dataList, boolean finished) {
        isLoadFinished = finished;
        // Stops the spinner for both refresh results and load-more results.
        mRefreshLayout.setRefreshing(false);

        if (isPullRefresh) {
            isPullRefresh = false;
            mListAdapter.setDataList(dataList);
            mListAdapter.notifyDataSetChanged();
        } else {
            mListAdapter.addDataList(dataList);
            mListAdapter.notifyDataSetChanged();
        }

        // Checked on the merged adapter contents, so an empty later page does not hide items from
        // earlier pages.
        if (mListAdapter.isEmpty()) {
            mEmptyView.showEmpty();
        } else {
            mEmptyView.showContent();
        }
    }

    @Override
    public void loadMoreData() {
        // Example: after the first page, the next request asks for page 2.
        mPageStart++;
        mPresenter.obtainCollectGoodsDataTask(mPageStart);
    }

    @Override
    public boolean hasNext(int totalItemsCount) {
        // totalItemsCount is ignored. Only the flag from the last result decides this.
        return !isLoadFinished;
    }

    @Override
    public void onLoadData(View errorView, int errorType) {
        // Only the empty and error states retry, by restarting from page 1. Other state types are
        // ignored.
        if (errorType == XEmptyView.TYPE_EMPTY || errorType == XEmptyView.TYPE_ERROR) {
            mEmptyView.showLoading();
            onRefresh();
        }
    }

}
