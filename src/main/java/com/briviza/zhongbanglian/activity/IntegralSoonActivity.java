/*
 * Lists upcoming points records in a paged, pull-to-refresh list and makes its HTTP requests
 * itself through RequstClient. onRefresh resets the page to 1 and loadMoreData advances it, and
 * both then call getData, which puts the page number in the request and handles the reply in an
 * anonymous LoadDatahandler. On success the "list" array inside "data" becomes the new or extra
 * adapter rows, and "is_end" stops paging through hasNext. On failure the refresh flag or page
 * counter is rolled back and the message is shown in a toast. updateIntegralSoonTask repeats the
 * same replace-or-append logic for pages delivered through IntegralViewTask.
 */
package com.briviza.zhongbanglian.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.adapter.IntegralSoonAdapter;
import com.briviza.zhongbanglian.app.GlobalContext;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;
import com.briviza.zhongbanglian.http.LoadCacheResponseHandler;
import com.briviza.zhongbanglian.http.LoadDatahandler;
import com.briviza.zhongbanglian.http.RequstClient;
import com.briviza.zhongbanglian.model.IntegralData;
import com.briviza.zhongbanglian.presenter.IntegralPresenter;
import com.briviza.zhongbanglian.view.IntegralViewTask;

import java.util.List;

import me.pelsatix.android.view.OnLoadMoreListener;
import me.pelsatix.android.view.recyclerview.compat.EndlessRecyclerViewScrollListener;

public class IntegralSoonActivity extends BaseToolBarActivity implements IntegralViewTask,
        SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.id_recyclerView)
    RecyclerView       mRecyclerView;
    @BindView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * Sent as the page parameter. It is changed before each request and restored by onFailure when
     * a load-more fails.
     */
    private int     mPageStart     = 1;
    private boolean isLoadFinished = false;

    private boolean isPullRefresh;

    private IntegralSoonAdapter mListAdapter;
    private IntegralPresenter   mPresenter;

    /**
     * Activity reference used by the response handler and by toasts inside the anonymous handler.
     */
    private Context             mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_recyclerview);
        ButterKnife.bind(this);
        // Set before onRefresh, because getData hands it to LoadCacheResponseHandler.
        mContext = this;

        initializeView();

        onRefresh();
    }

    private void initializeView() {
        mRecyclerView.setBackgroundColor(Color.WHITE);
        mRefreshLayout.setOnRefreshListener(this);

        mListAdapter = new IntegralSoonAdapter(this);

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

        mPresenter = new IntegralPresenter(this, this);
    }

    @Override
    public void onRefresh() {
        mPageStart = 1;
        isPullRefresh = true;
        getData();
    }

    /**
     * Same replace-or-append step as getData's onSuccess; unlike IntegralActivity, no empty view
     * is shown here.
     */
    @Override
    public void updateIntegralSoonTask(List<IntegralData> dataList, boolean is_end) {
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
    }

    /**
     * Left empty: this screen has no header totals to fill.
     */
    @Override
    public void updateIntegralDataTask(List<IntegralData> dataList, JSONObject jsonObject,
                                       boolean is_end) {

    }

    @Override
    public void loadMoreData() {
        mPageStart++;
        getData();
    }

    @Override
    public boolean hasNext(int position) {
        return !isLoadFinished;
    }

    /**
     * Builds the request from a millisecond timestamp nonce, the auth value from GlobalContext and
     * the current mPageStart, so callers set the page before calling.
     */
    public void getData(){
        String url =
                "http://api.example/user/androidsoonList" + "?F=android&V=1.0.0" + "&noncestr=" + System.currentTimeMillis() + "&auth=" + GlobalContext.getAuth()+"&page="+mPageStart+
                "&sign=A";

        RequstClient.get(url, new LoadCacheResponseHandler(mContext, new LoadDatahandler() {
            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);

                // The reply must hold a "data" object whose "list" field is a JSON array of
                // IntegralData, plus a top-level "is_end". getBooleanValue yields false when
                // is_end is absent, so paging then continues.
                JSONObject answer = JSON.parseObject(data);
                List<IntegralData> integralDataList = JSON.parseArray(JSON.parseObject(answer.get("data").toString()).getString("list"),IntegralData.class);
                isLoadFinished = answer.getBooleanValue("is_end");

                mRefreshLayout.setRefreshing(false);
                // For example, a refresh of 10 rows followed by a 10-row page 2 leaves 20 rows.
                if (isPullRefresh) {
                    isPullRefresh = false;
                    mListAdapter.setDataList(integralDataList);
                    mListAdapter.notifyDataSetChanged();
                } else {
                    mListAdapter.addDataList(integralDataList);
                    mListAdapter.notifyDataSetChanged();
                }
                
            }

            @Override
            public void onFailure(String error, String message) {
                super.onFailure(error, message);
                // Stops the spinner even though no data changed.
                mRefreshLayout.setRefreshing(false);
                // A failed refresh leaves the list as it was; a failed page is asked for again next time.
                if (isPullRefresh) {
                    isPullRefresh = false;
                } else {
                    // Undoes the increment from loadMoreData: a failed page 3 sets mPageStart back
                    // to 2, so the next load-more asks for 3 again.
                    mPageStart--;
                }
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        }));
    }

}
