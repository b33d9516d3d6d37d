/*
 * Shows one tab of the user's orders as a paged, sectioned list. onCreate reads the tab type from
 * the arguments; the "wait_consumption" tab requests "wait_received" orders. The presenter fetches
 * a page and calls back updateOrderListTask, which turns each order into header, goods and footer
 * rows. A page-1 reload comes from a swipe, onResume, an "updateOrder" EventBus event or an
 * empty-view retry, and the scroll listener loads later pages. mPageStart, isPullRefresh and
 * isLoadFinish connect the requests to the responses.
 */
package com.briviza.zhongbanglian.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.adapter.OrderListAdapter;
import com.briviza.zhongbanglian.base.BaseFragment;
import com.briviza.zhongbanglian.model.EventData;
import com.briviza.zhongbanglian.model.GoodsData;
import com.briviza.zhongbanglian.model.OrderData;
import com.briviza.zhongbanglian.model.SectionData;
import com.briviza.zhongbanglian.presenter.OrderListPresenter;
import com.briviza.zhongbanglian.view.OrderViewTask;
import com.briviza.zhongbanglian.widget.XEmptyView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.pelsatix.android.view.OnLoadMoreListener;
import me.pelsatix.android.view.recyclerview.compat.EndlessRecyclerViewScrollListener;

/**
 * 我的订单
 */
public class OrderFragment extends BaseFragment implements OrderViewTask,
        SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, XEmptyView.OnLoadDataListener {
    /**
     * Set by ButterKnife in onCreateView, so it is null before the view exists.
     */
    @BindView(R.id.id_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    /**
     * 1-based page sent to the presenter: onRefresh resets it to 1 and each loadMoreData adds one,
     * so two scroll loads after a refresh request page 3.
     */
    private int mPageStart = 1;
    /**
     * mTabOrderType is the raw tab value used by the adapter and the filter; mOrderType is the
     * type actually sent in requests.
     */
    private String mOrderType, mTabOrderType;
    private OrderListAdapter mListAdapter;
    private OrderListPresenter mPresenter;

    private XEmptyView mEmptyView;
    private List<OrderData> mOrderDataList;

    /**
     * Set by onRefresh and cleared by the next response, which then replaces the list instead of
     * appending to it.
     */
    private boolean isPullRefresh;
    /**
     * Last-page flag from the latest response; hasNext returns its negation, which stops further
     * page loads.
     */
    private boolean isLoadFinish;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; any "updateOrder" event between the two reloads
        // page 1.
        EventBus.getDefault().register(this);

        Bundle bundle = getArguments();
        // The arguments must carry the tab type under "_data".
        mTabOrderType = bundle.getString("_data");
        //待消费订单按待收货类型请求
        if ("wait_consumption".equals(mTabOrderType)) {
            mOrderType = "wait_received";
        } else {
            mOrderType = bundle.getString("_data");
        }

        mEmptyView = new XEmptyView();
        mEmptyView.setCallback(this);

        mListAdapter = new OrderListAdapter(mActivity);
        // The adapter gets the tab value, not the mapped request type.
        mListAdapter.setOrderListAdapter(mTabOrderType);
        mPresenter = new OrderListPresenter(mActivity, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wrap_recyclerview, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshLayout.setOnRefreshListener(this);
        mEmptyView.setTargetView(mRefreshLayout);
        // No request is made here; the first load comes from onResume calling onRefresh, and the
        // loading state stays until that response arrives.
        mEmptyView.showLoading();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mListAdapter);
        // The listener receives this fragment as its OnLoadMoreListener, so paging runs through
        // hasNext and loadMoreData.
        mRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onRefresh() {
        mPageStart = 1;
        isPullRefresh = true;
        mPresenter.obtainOrderDataTask(mOrderType, mPageStart);
    }

    @Override
    public void updateOrderListTask(List<OrderData> orderDataList, boolean is_last) {
        // Stored before the rows are built so the scroll listener sees the new last-page state.
        isLoadFinish = is_last;
        mRefreshLayout.setRefreshing(false);

        // One order with two goods becomes four rows: "title" (order), two "value" rows (goods),
        // and "footer" (order).
        List<SectionData> sectionDataList = new ArrayList<>();
        if (orderDataList != null && orderDataList.size() > 0) {
            for (OrderData orderData : orderDataList) {
                //待消费列表中过滤全国商品订单
                if (isWaitConsumptionFilterData(mTabOrderType, orderData)) {
                    continue;
                }

                //过滤申请城市经理订单
                String goodsTitle = orderData.getGoods_list().get(0).getTitle();
                // Only the first good's title is checked; a matching order is dropped with all its
                // goods.
                if ("申请城市经理".equalsIgnoreCase(goodsTitle)) {
                    continue;
                }

                sectionDataList.add(new SectionData("title", orderData));

                //同一订单中可能存放多个商品，此时遍历订单获取商品数据
                for (GoodsData itemData : orderData.getGoods_list()) {
                    sectionDataList.add(new SectionData("value", itemData));
                }
                sectionDataList.add(new SectionData("footer", orderData));
            }
        }

        // A page-1 response replaces the adapter data; any other response is appended after the
        // rows already shown.
        if (isPullRefresh) {
            isPullRefresh = false;
            mListAdapter.setDataList(sectionDataList);
            mListAdapter.notifyDataSetChanged();
        } else {
            mListAdapter.addDataList(sectionDataList);
            mListAdapter.notifyDataSetChanged();
        }

        // Checked after merging, so a page whose orders were all filtered out still shows the
        // empty view when nothing else is listed.
        if (mListAdapter.isEmpty()) {
            mEmptyView.showEmpty();
        } else {
            mEmptyView.showContent();
        }
    }

    /**
     * 待消费或待发货账单分类
     */
    private boolean isWaitConsumptionFilterData(String orderType, OrderData orderData) {
        // True only on the "wait_consumption" tab for orders whose shop type text is "全国商品"; other
        // tabs keep every order.
        return orderType != null && orderType.equals("wait_consumption")
                && orderData.getShop_type_text().equals("全国商品");
    }

    /**
     * EventBus服务更新订单列表
     */
    public void onEvent(EventData eventData) {
        // Events with any other key are ignored.
        if (TextUtils.equals(eventData.getKey(), "updateOrder")) {
            onRefresh();
        }
    }

    @Override
    public void loadMoreData() {
        // Incremented before the request, so after page 1 this asks for page 2.
        mPageStart++;
        mPresenter.obtainOrderDataTask(mOrderType, mPageStart);
    }

    @Override
    public boolean hasNext(int position) {
        // The position argument is not used; paging depends only on the last response's flag.
        return !isLoadFinish;
    }

    @Override
    public void onLoadData(View containerView, int errorType) {
        // Only the empty and error states retry; they switch back to loading and reload page 1.
        if (errorType == XEmptyView.TYPE_EMPTY || errorType == XEmptyView.TYPE_ERROR) {
            mEmptyView.showLoading();
            this.onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads page 1, which also performs the first load after the view is
        // created.
        onRefresh();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
