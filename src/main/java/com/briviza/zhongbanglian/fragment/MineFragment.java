/*
 * Shows the user's profile screen: a header view followed by a settings list parsed from an XML
 * resource, in one recycler view with pull-to-refresh turned off. The adapter is made in onCreate,
 * the list and presenter are set up in onViewCreated, and the header, merged adapter and data are
 * attached in onActivityCreated, so each step relies on the one before. On every resume, if a user
 * is logged in, the presenter receives the stored user data and starts a fetch, and the header
 * view is redrawn.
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
import com.briviza.zhongbanglian.adapter.SettingListAdapter;
import com.briviza.zhongbanglian.app.ApplicationModule;
import com.briviza.zhongbanglian.base.BaseFragment;
import com.briviza.zhongbanglian.presenter.MainViewPresenter;
import com.briviza.zhongbanglian.util.ParseXml;
import com.briviza.zhongbanglian.view.MainViewTask;
import com.briviza.zhongbanglian.widget.UIMineHeaderView;

import me.pelsatix.android.view.recyclerview.compat.MergeRecyclerAdapter;

public class MineFragment extends BaseFragment implements MainViewTask {
	@BindView(R.id.id_recyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.id_refreshLayout)
	SwipeRefreshLayout mRefreshLayout;
	private UIMineHeaderView mHeaderView;
	private SettingListAdapter mListAdapter;
	private MainViewPresenter mPresenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before any view exists so onActivityCreated can add it to the merged adapter.
		mListAdapter = new SettingListAdapter(mActivity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View itemView = inflater.inflate(R.layout.fragment_recyclerview, container, false);
		ButterKnife.bind(this, itemView);
		return itemView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The refresh layout only serves as a container; swipe gestures start nothing on this
		// screen.
		mRefreshLayout.setEnabled(false);
		LinearLayoutManager manager = new LinearLayoutManager(mActivity);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(manager);
		DividerItemDecoration itemDecoration = new DividerItemDecoration(mActivity, manager.getOrientation());
		itemDecoration.setDrawable(ContextCompat.getDrawable(mActivity, R.drawable.ll_divider_list_drawable));
		mRecyclerView.addItemDecoration(itemDecoration);
		// Created here because onActivityCreated and onResume both call it, and both run after
		// onViewCreated.
		mPresenter = new MainViewPresenter(mActivity, this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A user-data request starts here whatever the login state; onResume repeats it only when
		// a user is logged in.
		mPresenter.obtainUserDataTask();
		mHeaderView = new UIMineHeaderView(mActivity, mRecyclerView);
		MergeRecyclerAdapter recyclerAdapter = new MergeRecyclerAdapter();
		// The header's view is added before the list adapter, so it appears as the first row above
		// the settings items.
		recyclerAdapter.addView(mHeaderView.getContainView());
		recyclerAdapter.addAdapter(mListAdapter);
		mRecyclerView.setAdapter(recyclerAdapter);
		// Items come from R.xml.mine_setting through ParseXml and are set after the adapter is
		// attached, so notifyDataSetChanged refreshes rows already on screen.
		mListAdapter.setDataList(ParseXml.parseSetting(mActivity, R.xml.mine_setting));
		mListAdapter.notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (ApplicationModule.getInstance().isUserLogin()) {
			mPresenter.updateUserData(ApplicationModule.getInstance().getUserData());
			mPresenter.obtainUserDataTask();
		}
		// Runs on every resume, logged in or not, so the header is redrawn each time the screen
		// returns.
		mHeaderView.updateUserDataView();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

}
