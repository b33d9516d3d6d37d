/*
 * Shows the user's collected stores as a paged list, with pull-to-refresh, endless scrolling and
 * an empty/error view that can retry. Each store becomes two vlayout sections: a header built from
 * its shop data, followed by a result list built from its items. Both sections are collected in
 * mAdapterList and handed to the DelegateAdapter. The fragment asks CollectStorePresenter for a
 * page, and the presenter calls updateCollectStoreTask with that page's stores and a last-page
 * flag. isPullRefresh decides whether the sections are rebuilt from scratch or extended.
 */
package com.briviza.zhongbanglian.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.adapter.StoreHeaderAdapter;
import com.briviza.zhongbanglian.adapter.StoreResultAdapter;
import com.briviza.zhongbanglian.base.BaseFragment;
import com.briviza.zhongbanglian.model.StoreData;
import com.briviza.zhongbanglian.presenter.CollectStorePresenter;
import com.briviza.zhongbanglian.view.CollectStoreTask;
import com.briviza.zhongbanglian.widget.XEmptyView;

import java.util.ArrayList;
import java.util.List;

import me.pelsatix.android.view.OnLoadMoreListener;
import me.pelsatix.android.view.recyclerview.compat.EndlessRecyclerViewScrollListener;

public class CollectStoreFragment extends BaseFragment implements CollectStoreTask,
        SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, XEmptyView.OnLoadDataListener {


    @BindView(R.id.id_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    private XEmptyView mEmptyView;
    private CollectStorePresenter mPresenter;
    private DelegateAdapter mDelegateAdapter;
    /**
     * All sections accumulated across pages, always in header-then-results order per store. The
     * whole list is passed to the DelegateAdapter again after each result.
     */
    private List<DelegateAdapter.Adapter> mAdapterList;
    /**
     * Copied from the presenter's finished flag. hasNext returns its negation to stop further
     * paging.
     */
    private boolean isLoadFinished;

    /**
     * Pages count from 1. onRefresh resets this to 1, and loadMoreData increments it before each
     * request.
     */
    private int mPageStart = 1;
    private boolean isPullRefresh;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAdapterList = new ArrayList<>();
        mEmptyView = new XEmptyView();
        mEmptyView.setCallback(this);
        mPresenter = new CollectStorePresenter(mActivity, this);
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
        mEmptyView.showLoading();
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(mActivity);
        mRecyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps up to 10 spare views of view type 0 for reuse while scrolling.
        viewPool.setMaxRecycledViews(0, 10);
        mRecyclerView.setRecycledViewPool(viewPool);
        mDelegateAdapter = new DelegateAdapter(layoutManager, false);
        mRecyclerView.setAdapter(mDelegateAdapter);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load goes through the same path as a user pull.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        mPageStart = 1;
        isPullRefresh = true;
        mPresenter.obtainCollectStoreDataTask(mPageStart);
    }

    @Override
    public void updateCollectStoreTask(List<StoreData> dataList, boolean finished) {
        isLoadFinished = finished;
        mRefreshLayout.setRefreshing(false);
        if (isPullRefresh) {
            isPullRefresh = false;
            // Sections are cleared only on refresh. Load-more results append after the sections
            // already present.
            mAdapterList.clear();
        }
        // A null or empty page adds no sections. It can still mark the end of paging through
        // finished.
        if (dataList != null && dataList.size() > 0) {
            // Example: a page with 3 stores adds 6 sections in the order header, results, header,
            // results, header, results.
            for (StoreData data : dataList) {
                StoreHeaderAdapter  headerAdapter = new StoreHeaderAdapter(mActivity);
                headerAdapter.addDataList(data.getShop());
                mAdapterList.add(headerAdapter);

                StoreResultAdapter adapter = new StoreResultAdapter(mActivity);
                adapter.setDataList(data.getList());
                mAdapterList.add(adapter);
            }
        }
        // Checked on all accumulated sections, so an empty later page keeps earlier stores
        // visible.
        if (mAdapterList.isEmpty()) {
            mEmptyView.showEmpty();
        } else {
            mEmptyView.showContent();
        }
        // Replaces the adapter set as a whole so the layout is rebuilt with the new sections.
        mDelegateAdapter.setAdapters(mAdapterList);
    }

    @Override
    public void loadMoreData() {
        mPageStart++;
        mPresenter.obtainCollectStoreDataTask(mPageStart);
    }

    @Override
    public boolean hasNext(int totalItemsCount) {
        // totalItemsCount is ignored. Only the flag from the last result decides this.
        return !isLoadFinished;
    }

    @Override
    public void onLoadData(View errorView, int errorType) {
        // Only the empty and error states retry, by restarting from page 1.
        if (errorType == XEmptyView.TYPE_EMPTY || errorType == XEmptyView.TYPE_ERROR) {
            mEmptyView.showLoading();
            onRefresh();
        }
    }

}
