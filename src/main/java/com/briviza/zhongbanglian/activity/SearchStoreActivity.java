/*
 * Searches shops by a keyword and shows each shop as a header followed by its goods. onCreate
 * reads the word from the "_data" extra, sets up the list and sends page 1 through
 * SearchStorePresenter. The reply arrives in updateStoreResultTask, which adds two sub-adapters
 * per shop to mAdapterList and gives the whole list to the DelegateAdapter. loadMoreData asks for
 * the next page. A new search from the title bar clears the list and starts again at page 1.
 */
package com.briviza.zhongbanglian.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.adapter.StoreHeaderAdapter;
import com.briviza.zhongbanglian.adapter.StoreResultAdapter;
import com.briviza.zhongbanglian.base.BaseActivity;
import com.briviza.zhongbanglian.model.StoreData;
import com.briviza.zhongbanglian.presenter.SearchStorePresenter;
import com.briviza.zhongbanglian.view.SearchStoreTask;
import com.briviza.zhongbanglian.widget.UITitleView;
import com.briviza.zhongbanglian.widget.XEmptyView;

import java.util.ArrayList;
import java.util.List;

import me.pelsatix.android.util.Utils;
import me.pelsatix.android.view.OnLoadMoreListener;
import me.pelsatix.android.view.recyclerview.compat.EndlessRecyclerViewScrollListener;

/**
 * Description : 商铺查找结果
 */
public class SearchStoreActivity extends BaseActivity implements SearchStoreTask,
        SwipeRefreshLayout.OnRefreshListener, UITitleView.OnButtonClickListener, XEmptyView.OnLoadDataListener,
        OnLoadMoreListener {

    @BindView(R.id.id_title_itemView)
    UITitleView mTitleView;
    @BindView(R.id.id_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    private DelegateAdapter mDelegateAdapter;
    /**
     * Grows across pages and is the full adapter list handed to mDelegateAdapter on each reply;
     * only onSearchClicked empties it.
     */
    private List<DelegateAdapter.Adapter> mAdapterList;

    private int mPageStart = 1;
    private String mWordContent;

    /**
     * isLoadMore says whether more pages remain and is read by hasNext.
     */
    private boolean isLoadMore, isPullRefresh;
    private SearchStorePresenter mPresenter;
    private XEmptyView mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_result);
        ButterKnife.bind(this);

        mWordContent = getIntent().getStringExtra("_data");
        initializeView();
    }

    private void initializeView() {
        mAdapterList = new ArrayList<>();
        mEmptyView = new XEmptyView();
        mEmptyView.setCallback(this);

        mRefreshLayout.setOnRefreshListener(this);
        // The empty view wraps the refresh layout, so the loading, empty and error states cover
        // the whole list.
        mEmptyView.setTargetView(mRefreshLayout);
        mEmptyView.showLoading();
        mTitleView.setButtonClickListener(this);
        mTitleView.updateContentEditText(mWordContent);

        mPresenter = new SearchStorePresenter(this, this);

        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(this));

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        // Keeps at most one recycled view of type 0; together with the zero item-view cache below,
        // rows are held only briefly.
        viewPool.setMaxRecycledViews(0, 1);
        mRecyclerView.setRecycledViewPool(viewPool);

        mDelegateAdapter = new DelegateAdapter(layoutManager, false);
        mRecyclerView.setItemViewCacheSize(0);
        mRecyclerView.setAdapter(mDelegateAdapter);
        // The first request goes out with mPageStart still at 1.
        sendRequest();
    }

    @Override
    public void onRefresh() {
        // A swipe only stops the spinner; it sends no request.
        mRefreshLayout.setRefreshing(false);
    }

    private void sendRequest() {
        // Set on every request, so updateStoreResultTask always takes its first branch, and both
        // branches hand over the same list.
        isPullRefresh = true;
        mPresenter.obtainSearchShopTask(mWordContent, mPageStart);
    }


    @Override
    public void loadMoreData() {
        // Asks for the next page with the current word: after page 1 this sends page 2, and its
        // shops are added after the ones already shown.
        mPageStart++;
        sendRequest();
    }

    @Override
    public boolean hasNext(int position) {
        // The position is ignored; the answer depends only on the end flag of the last reply.
        return isLoadMore;
    }


    @Override
    public void updateStoreResultTask(List<StoreData> storeDataList, boolean is_end) {
        isLoadMore = !is_end;
        mRefreshLayout.setRefreshing(false);
        // A null or empty page adds nothing, but isLoadMore and the empty view are still updated.
        // A page with 3 shops adds 6 adapters: header, goods, header, goods, header, goods.
        if (storeDataList != null && storeDataList.size() > 0) {
            for (StoreData storeData : storeDataList) {
                StoreHeaderAdapter headerAdapter = new StoreHeaderAdapter(this);
                headerAdapter.addDataList(storeData.getShop());
                mAdapterList.add(headerAdapter);

                StoreResultAdapter resultAdapter = new StoreResultAdapter(this);
                resultAdapter.addDataList(storeData.getList());
                mAdapterList.add(resultAdapter);
            }
        }

        // Each page is appended after the earlier ones; a new search clears the list first. The
        // empty view shows only when nothing has been added.
        if (mAdapterList.isEmpty()) {
            mEmptyView.showEmpty();
        } else {
            mEmptyView.showContent();
        }

        if (isPullRefresh) {
            isPullRefresh = false;
            mDelegateAdapter.setAdapters(mAdapterList);
            mDelegateAdapter.notifyDataSetChanged();
        } else {
            mDelegateAdapter.setAdapters(mAdapterList);
            mDelegateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and removes the row views from the RecyclerView.
        mRecyclerView.removeAllViews();
    }

    @Override
    public void onSearchClicked() {
        Utils.hideSoftInputFromWindow(getCurrentFocus());
        // The word is read from the title bar's edit text at the moment of the click.
        mWordContent = mTitleView.getTextContent().toString();
        // 新的搜索从第一页开始，清掉上次的结果
        mPageStart = 1;
        mAdapterList.clear();
        sendRequest();
    }

    @Override
    public void onLoadData(View view, int emptyType) {
        // Only the empty and error states retry; the request reuses the current word and page
        // number.
        if (emptyType == XEmptyView.TYPE_EMPTY || emptyType == XEmptyView.TYPE_ERROR) {
            mEmptyView.showLoading();
            sendRequest();
        }
    }

}
