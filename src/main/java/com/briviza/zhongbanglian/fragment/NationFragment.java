/*
 * Sets up a vertical recycler view with default dividers and attaches an empty merged adapter, so
 * the list has no content yet. Views are bound in onCreateView and configured in onViewCreated,
 * which relies on those bound fields; the refresh layout is bound but given no listener.
 */
package com.briviza.zhongbanglian.fragment;

import android.os.Bundle;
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
import com.briviza.zhongbanglian.base.BaseFragment;

import me.pelsatix.android.view.recyclerview.compat.MergeRecyclerAdapter;

public class NationFragment extends BaseFragment {
	@BindView(R.id.id_recyclerView)
	RecyclerView mRecyclerView;
	@BindView(R.id.id_refreshLayout)
	SwipeRefreshLayout mRefreshLayout;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View itemView = inflater.inflate(R.layout.fragment_recyclerview, container, false);
		ButterKnife.bind(this, itemView);
		return itemView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		LinearLayoutManager manager = new LinearLayoutManager(mActivity);
		// Fixed size tells the RecyclerView that adapter changes do not alter its own dimensions,
		// saving a layout pass.
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setLayoutManager(manager);
		DividerItemDecoration itemDecoration = new DividerItemDecoration(mActivity, manager.getOrientation());
		mRecyclerView.addItemDecoration(itemDecoration);
		// Nothing is added to the merged adapter before it is attached.
		MergeRecyclerAdapter recyclerAdapter = new MergeRecyclerAdapter();

		mRecyclerView.setAdapter(recyclerAdapter);
	}
}
