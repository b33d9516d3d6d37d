/*
 * Lists nearby businesses for a city page by page, and swaps in a no-data text when the list is
 * empty or a request fails. onCreate reads the city id and business type from the arguments and
 * builds the adapter and presenter; onViewCreated wires the list and starts the first request. The
 * presenter answers through updateNearBusinessDataTask or onErrorTask, while the scroll listener
 * uses hasNext and loadMoreData to ask for further pages. The flags isPullRefresh and isLoadMore
 * decide whether a result replaces or extends the list and whether paging goes on.
 */
package com.briviza.zhongbanglian.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.adapter.HotBusinessNewAdapter;
import com.briviza.zhongbanglian.base.BaseFragment;
import com.briviza.zhongbanglian.model.NearBusinessData;
import com.briviza.zhongbanglian.presenter.NearBusinessPresenter;
import com.briviza.zhongbanglian.view.NearBusinessTask;
import com.briviza.zhongbanglian.widget.XEmptyView;

import me.pelsatix.android.view.OnLoadMoreListener;
import me.pelsatix.android.view.recyclerview.compat.EndlessRecyclerViewScrollListener;

public class NearBusinessFragment extends BaseFragment implements NearBusinessTask, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
	@BindView(R.id.id_recyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.id_near_busness_framLayout)
	FrameLayout mFrameLayout;
	@BindView(R.id.id_near_busness_null_textView)
	TextView mNullText;
	private HotBusinessNewAdapter mAdapter;
	private XEmptyView mEmptyView;
	private NearBusinessPresenter mPresenter;

	/**
	 * Page number sent with each request; onRefresh resets it to 2 and every loadMoreData adds
	 * one.
	 */
	private int mPageStart = 2;
	private int mCityId;
	private String mBusinessType;
	/**
	 * Set by onRefresh and cleared by the next result, so only the first response after a refresh
	 * replaces the list.
	 */
	private boolean isPullRefresh;
	/**
	 * Holds the is_end flag of the latest result; while true, hasNext returns false and paging
	 * stops.
	 */
	private boolean isLoadMore;
	private boolean isLoadFinish;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// The type under "_data" is later compared with equalsIgnoreCase, so it must not be null.
		mCityId = bundle.getInt("_extra");
		mBusinessType = bundle.getString("_data");

		mAdapter = new HotBusinessNewAdapter(mActivity);
		mPresenter = new NearBusinessPresenter(mActivity, this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View itemView = inflater.inflate(R.layout.fragment_near_business_recylerview, container, false);
		ButterKnife.bind(this, itemView);
		return itemView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		LinearLayoutManager manager = new LinearLayoutManager(mActivity);
		mRecyclerView.setLayoutManager(manager);
		mRecyclerView.setAdapter(mAdapter);
		mRecyclerView.setFocusable(false);
		// Registers this fragment as the load-more listener, so scrolling drives hasNext and
		// loadMoreData.
		mRecyclerView.addOnScrollListener(new EndlessRecyclerViewScrollListener(this));
		// The first page is loaded as a refresh, so it replaces the adapter's list rather than
		// appending.
		onRefresh();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void updateNearBusinessDataTask(NearBusinessData dataList, boolean is_end) {
		// Trace: a refresh fetches page 2 and replaces the list; each load-more fetches page 3, 4
		// and so on and appends, until a result arrives with is_end true.
		isLoadMore = is_end;
		if (isPullRefresh) {
			isPullRefresh = false;
			mAdapter.setDataList(dataList.getList());
			mAdapter.notifyDataSetChanged();
		} else {
			mAdapter.addDataList(dataList.getList());
			mAdapter.notifyDataSetChanged();
		}
		// Checked after either branch, so an empty first page, or an empty list after a refresh,
		// shows the null text instead of the list.
		if (mAdapter.isEmpty()) {
			mNullText.setVisibility(View.VISIBLE);
			mRecyclerView.setVisibility(View.GONE);
		} else {
			mNullText.setVisibility(View.GONE);
			mRecyclerView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onErrorTask() {
		// The list is hidden even if earlier pages were loaded, and isPullRefresh keeps its value,
		// so after a failed refresh the next result still replaces the list.
		mNullText.setVisibility(View.VISIBLE);
		mRecyclerView.setVisibility(View.GONE);
	}

	// Keeps the parent from intercepting touches while the list is being dragged
	public void onTouch(View v, MotionEvent event) {
		// The parent is cast to ViewGroup, so v must sit inside a ViewGroup.
		ViewGroup viewGroup = (ViewGroup) v.getParent();
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				viewGroup.requestDisallowInterceptTouchEvent(false);
				break;
			case MotionEvent.ACTION_MOVE:
				viewGroup.requestDisallowInterceptTouchEvent(true);
				break;
			default:
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		// Resetting to 2 restarts paging from the first page this fragment requests.
		mPageStart = 2;
		isPullRefresh = true;
		sendRequest();
	}

	// "near_shop_type" requests all nearby shops without a type filter
	private void sendRequest() {
		if (mBusinessType.equalsIgnoreCase("near_shop_type")) {
			mPresenter.localIndexNearDataV11(mCityId, mPageStart, null);
		} else {
			mPresenter.localIndexNearDataV11(mCityId, mPageStart, mBusinessType);
		}
	}


	@Override
	public void loadMoreData() {
		// The page number is raised before sending, so the first load-more after a refresh asks
		// for page 3.
		mPageStart++;
		sendRequest();
	}

	@Override
	public boolean hasNext(int position) {
		// Ignores position and reports more data until a result has marked the end.
		return !isLoadMore;
	}
}
