/*
 * Shows a paged list of previously viewed goods with pull-to-refresh, endless scrolling and a menu
 * item that clears the history. onRefresh and loadMoreData both ask HistoryViewPresenter for a
 * page number, and the pages come back through updateHistoryDataTask, which replaces or appends
 * the adapter data depending on isPullRefresh. mPageStart, isPullRefresh and isLoadFinished are
 * the state shared between these calls, and hasNext reads isLoadFinished to tell the scroll
 * listener when to stop. XEmptyView wraps the refresh layout, switches between loading, empty and
 * content states, and its retry callback starts a fresh refresh.
 */
package com.briviza.zhongbanglian.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.adapter.GoodsCommonAdapter;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;
import com.briviza.zhongbanglian.model.GoodsData;
import com.briviza.zhongbanglian.presenter.HistoryViewPresenter;
import com.briviza.zhongbanglian.view.HistoryViewTask;
import com.briviza.zhongbanglian.widget.XEmptyView;

import java.util.List;

import me.pelsatix.android.util.Toaster;
import me.pelsatix.android.view.OnLoadMoreListener;
import me.pelsatix.android.view.recyclerview.compat.EndlessRecyclerViewScrollListener;

/**
 * <p/>浏览历史页面
 */
public class HistoryViewActivity extends BaseToolBarActivity implements HistoryViewTask,
        SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, XEmptyView.OnLoadDataListener {


    /**
     * Filled by ButterKnife.bind in onCreate; null before that and after the binding is cleared.
     */
    @BindView(R.id.id_recyclerView)
    RecyclerView          mRecyclerView;
    @BindView(R.id.id_refreshLayout)
    SwipeRefreshLayout    mRefreshLayout;

    private HistoryViewPresenter mPresenter;
    private GoodsCommonAdapter   mListAdapter;

    /**
     * Page number sent to the presenter. It is reset to 1 on refresh and raised by one on each
     * load-more, so the third scroll-to-end after a refresh requests page 4.
     */
    private int     mPageStart     = 1;
    /**
     * Holds the last is_end flag received; hasNext returns its negation.
     */
    private boolean isLoadFinished = false;

    /**
     * Set by onRefresh and cleared by the next updateHistoryDataTask, so that reply replaces the
     * list instead of extending it.
     */
    private boolean isPullRefresh;

    private XEmptyView mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_recyclerview);
        ButterKnife.bind(this);

        // The empty view is attached to mRefreshLayout and put into its loading state before any
        // data is requested, so the first reply can switch it to content or empty.
        mEmptyView = new XEmptyView();
        mEmptyView.setCallback(this);
        mEmptyView.setTargetView(mRefreshLayout);
        mEmptyView.showLoading();

        final LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(manager);
        // The endless listener calls back into hasNext and loadMoreData on this activity.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(this));

        DividerItemDecoration itemDecoration =
                new DividerItemDecoration(this, manager.getOrientation());
        itemDecoration.setDrawable(
                ContextCompat.getDrawable(this, R.drawable.ll_divider_list_drawable));
        mRecyclerView.addItemDecoration(itemDecoration);
        mRefreshLayout.setOnRefreshListener(this);

        // Starts with no data; the first page arrives through onRefresh below and is installed
        // with setDataList.
        mListAdapter = new GoodsCommonAdapter(this, null);
        mListAdapter.setCollectGoods(true);
        mRecyclerView.setAdapter(mListAdapter);

        // The presenter must exist before onRefresh, which uses it straight away.
        mPresenter = new HistoryViewPresenter(this, this);

        onRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_history, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = false;
        if (item.getItemId() == R.id.id_clear_history) {
            // Clearing is handed to the presenter; callBackClearHistoryTask is the matching view
            // callback.
            mPresenter.clearHistoryViewDataTask();
            consumed = true;
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    /**
     * Runs from onCreate and from the empty view's retry, not only from the swipe gesture.
     */
    @Override
    public void onRefresh() {
        mPageStart = 1;
        isPullRefresh = true;
        mPresenter.obtainHistoryViewDataTask(mPageStart);
    }

    @Override
    public void callBackClearHistoryTask() {
        Toaster.show(this, R.string.string_history_clear_success_text);
        // Leaves the screen instead of reloading a history that was just cleared.
        onBackPressed();
    }

    /**
     * For a refresh the page replaces the adapter contents; otherwise it is appended, so a 20-row
     * list plus a 10-item page gives 30 rows. The empty or content state is then chosen from the
     * adapter's total, not from this page's size.
     */
    @Override
    public void updateHistoryDataTask(List<GoodsData> dataList, boolean is_end) {
        this.isLoadFinished = is_end;

        // Stops the spinner whether the page came from a swipe or from scrolling.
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

    @Override
    public void loadMoreData() {
        mPageStart++;
        mPresenter.obtainHistoryViewDataTask(mPageStart);
    }

    @Override
    public boolean hasNext(int position) {
        // position is ignored; more pages are offered until the presenter reports is_end.
        return !isLoadFinished;
    }

    @Override
    public void onLoadData(View view, int emptyType) {
        // Only the empty and error states trigger a retry; any other type does nothing.
        switch (emptyType) {
            case XEmptyView.TYPE_EMPTY:
            case XEmptyView.TYPE_ERROR:
                mEmptyView.showLoading();
                onRefresh();
                break;
        }
    }
}
