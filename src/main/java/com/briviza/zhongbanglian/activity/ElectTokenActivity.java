/*
 * Shows the user's token balance and a paged log of token records in a pull-to-refresh list. A
 * refresh resets to page 1 and replaces the list, while loadMoreData, driven by the scroll
 * listener, fetches the next page and appends it. Both requests go through
 * ElectricTokenPresenter.obtainEcoinsLogTask and come back through updateCoinsListTask, whose end
 * flag is reported through hasNext. The withdraw menu item passes the displayed balance to the
 * withdraw screen, and an OK result from another screen triggers a fresh refresh.
 */
package com.briviza.zhongbanglian.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.adapter.EconsListAdapter;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;
import com.briviza.zhongbanglian.model.CoinsData;
import com.briviza.zhongbanglian.presenter.ElectricTokenPresenter;
import com.briviza.zhongbanglian.util.JumpUtils;
import com.briviza.zhongbanglian.view.ElectTokenTask;

import java.util.List;

import me.pelsatix.android.log.DebugLog;
import me.pelsatix.android.view.OnLoadMoreListener;
import me.pelsatix.android.view.recyclerview.compat.EndlessRecyclerViewScrollListener;

public class ElectTokenActivity
        extends BaseToolBarActivity
        implements ElectTokenTask, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.id_econs_textView)
    TextView mEconsTextView;
    @BindView(R.id.id_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    private EconsListAdapter mListAdapter;
    private ElectricTokenPresenter mPresenter;
    private String mTokens;
    /**
     * Set by onRefresh and cleared by the next update, telling updateCoinsListTask whether to
     * replace the list or append the page it receives.
     */
    private boolean isPullRefresh;
    private boolean isLoadFinished;
    /**
     * 1-based number of the page to request; onRefresh resets it and loadMoreData increments it.
     */
    private int mPageStart = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electric_token);
        ButterKnife.bind(this);

        initializeView();
        // Loads page 1 when the screen opens; the presenter is created in initializeView, so that
        // call must come first.
        onRefresh();
    }

    private void initializeView() {
        mRecyclerView.setBackgroundColor(Color.WHITE);
        mRefreshLayout.setOnRefreshListener(this);
        mListAdapter = new EconsListAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mListAdapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, manager.getOrientation());
        itemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.ll_divider_list_drawable));
        mRecyclerView.addItemDecoration(itemDecoration);
        // The scroll listener takes this activity as its OnLoadMoreListener, whose hasNext and
        // loadMoreData are implemented below.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(this));
        mPresenter = new ElectricTokenPresenter(this, this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_withdraw, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (item.getItemId() == R.id.id_menu_withdraw) {
            // Passes the balance text as currently displayed, not the mTokens field.
            JumpUtils.startWithDrawAction(this, mEconsTextView.getText().toString());
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onRefresh() {
        // Example: after pages 1, 2 and 3 have loaded by scrolling, a pull resets the page to 1,
        // and the next update replaces all three pages with the first.
        mPageStart = 1;
        isPullRefresh = true;
        mPresenter.obtainEcoinsLogTask(mPageStart);
    }

    @Override
    public void updateCoinsListTask(List<CoinsData> dataList, String econs, boolean is_end) {
    	mTokens=econs;
        isLoadFinished = is_end;
        // Stops the refresh spinner for both refresh answers and load-more answers.
        mRefreshLayout.setRefreshing(false);
        DebugLog.i("mTokens--->>",mTokens);
        // An answer without a balance ("") leaves the previously shown text unchanged.
        if(!econs.isEmpty()){
        	mEconsTextView.setText(econs);
        }

        

        if (isPullRefresh) {
            isPullRefresh = false;
            mListAdapter.setDataList(dataList);
            mListAdapter.notifyDataSetChanged();
        } else {
            mListAdapter.addDataList(dataList);
            mListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void loadMoreData() {
        mPageStart++;
        mPresenter.obtainEcoinsLogTask(mPageStart);
    }

    @Override
    public boolean hasNext(int position) {
        // Ignores the position. It stays false after an update reports is_end, until a later
        // update, such as a refresh, reports otherwise.
        return !isLoadFinished;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning screen that reports RESULT_OK causes a full reload from page 1; the
        // request code is not checked.
        if (resultCode == RESULT_OK) {
            onRefresh();
        }
    }
}
