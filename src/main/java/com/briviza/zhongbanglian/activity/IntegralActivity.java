/*
 * Shows the user's points records as a paged list, with two header text views for point totals and
 * a row that opens the upcoming-points screen. onRefresh and loadMoreData request a page from
 * IntegralPresenter, and updateIntegralDataTask replaces or appends the adapter data according to
 * isPullRefresh. The same callback may carry a JSON object whose "common" and "frozen" values are
 * written to the header. XEmptyView covers the refresh layout and restarts a refresh from its
 * empty or error state.
 */
package com.briviza.zhongbanglian.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.adapter.IntegralListAdapter;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;
import com.briviza.zhongbanglian.model.IntegralData;
import com.briviza.zhongbanglian.presenter.IntegralPresenter;
import com.briviza.zhongbanglian.util.JumpUtils;
import com.briviza.zhongbanglian.view.IntegralViewTask;
import com.briviza.zhongbanglian.widget.XEmptyView;

import java.util.List;

import me.pelsatix.android.view.OnLoadMoreListener;
import me.pelsatix.android.view.recyclerview.compat.EndlessRecyclerViewScrollListener;

/**
 * <p/>
 * 积分记录列表
 */
public class IntegralActivity extends BaseToolBarActivity implements IntegralViewTask,
        SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, XEmptyView.OnLoadDataListener {

    @BindView(R.id.id_recyclerView)
    RecyclerView       mRecyclerView;
    @BindView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.id_award_point_textView)
    TextView           mAwardPointTextView;
    @BindView(R.id.id_locked_point_textView)
    TextView           mLockPointTextView;

    /**
     * Next page to request: 1 after a refresh, raised by one on each load-more.
     */
    private int     mPageStart     = 1;
    private boolean isLoadFinished = false;

    /**
     * True between onRefresh and the reply it asked for, so that reply replaces the list instead
     * of extending it.
     */
    private boolean isPullRefresh;

    private IntegralListAdapter mListAdapter;
    private IntegralPresenter   mPresenter;
    private XEmptyView          mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        ButterKnife.bind(this);

        mEmptyView = new XEmptyView();
        // The callback is set before initializeView, which attaches the empty view to the layout
        // and shows loading.
        mEmptyView.setCallback(this);

        initializeView();

        onRefresh();
    }

    private void initializeView() {
        mRecyclerView.setBackgroundColor(Color.WHITE);
        mRefreshLayout.setOnRefreshListener(this);

        mListAdapter = new IntegralListAdapter(this);
        mEmptyView.setTargetView(mRefreshLayout);
        mEmptyView.showLoading();
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mListAdapter);

        DividerItemDecoration itemDecoration =
                new DividerItemDecoration(this, manager.getOrientation());
        itemDecoration.setDrawable(
                ContextCompat.getDrawable(this, R.drawable.ll_divider_list_drawable));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(this));

        // Created last in initializeView; onCreate calls onRefresh only after this, so the
        // presenter is ready for the first request.
        mPresenter = new IntegralPresenter(this, this);
    }

    @Override
    public void onRefresh() {
        mPageStart = 1;
        isPullRefresh = true;
        mPresenter.obtainPointsListTask(mPageStart);
    }

    /**
     * Header totals change only when jsonObject is non-null, so a reply without it keeps the
     * previous values.
     */
    @Override
    public void updateIntegralDataTask(List<IntegralData> dataList, JSONObject jsonObject,
                                       boolean is_end) {
        if (jsonObject != null) {
            // Two decimal places, so 12.5 is shown as "12.50"; String.format uses the default
            // locale, so the separator can be a comma.
            mAwardPointTextView.setText(String.format("%.2f", jsonObject.getFloat("common")));
            mLockPointTextView.setText(String.format("%.2f", jsonObject.getFloat("frozen")));
        }

        this.isLoadFinished = is_end;

        mRefreshLayout.setRefreshing(false);
        if (isPullRefresh) {
            isPullRefresh = false;
            mListAdapter.setDataList(dataList);
            mListAdapter.notifyDataSetChanged();
        } else {
            mListAdapter.addDataList(dataList);
            mListAdapter.notifyDataSetChanged();
        }

        if (mListAdapter.isEmpty()) {
            mEmptyView.showEmpty();
        } else {
            mEmptyView.showContent();
        }
    }

    /**
     * Left empty: this screen requests only the points list, so this IntegralViewTask callback has
     * nothing to update here.
     */
    @Override
    public void updateIntegralSoonTask(List<IntegralData> dataList, boolean is_end) {

    }

    @Override
    public void loadMoreData() {
        mPageStart++;
        mPresenter.obtainPointsListTask(mPageStart);
    }

    @Override
    public boolean hasNext(int position) {
        // position is ignored; paging continues until is_end is reported.
        return !isLoadFinished;
    }

    /**
     * Wired by IntegralActivity_ViewBinding through a debouncing listener; the view argument is
     * not used.
     */
    @OnClick(R.id.id_integral_itemView)
    public void onClick(View view) {
        JumpUtils.startIntegralSoonAction(this);
    }

    @Override
    public void onLoadData(View view, int emptyType) {
        // Only the empty and error states start a retry.
        switch (emptyType) {
            case XEmptyView.TYPE_EMPTY:
            case XEmptyView.TYPE_ERROR:
                mEmptyView.showLoading();
                onRefresh();
                break;
        }
    }
}
