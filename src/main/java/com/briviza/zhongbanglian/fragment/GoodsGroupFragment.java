/*
 * Shows the groups of one category in a three-column grid. onCreate reads the category id from
 * "_id" and the page name from "_pageName", which goes to the adapter. Once the activity is
 * created, the presenter requests all groups for that id, and updateGroupDataTask replaces the
 * adapter's data and redraws it. Pull-to-refresh is disabled, so the groups load once per fragment
 * creation.
 */
package com.briviza.zhongbanglian.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.adapter.GoodsCategoryAdapter;
import com.briviza.zhongbanglian.base.BaseFragment;
import com.briviza.zhongbanglian.model.GroupData;
import com.briviza.zhongbanglian.presenter.GroupViewPresenter;
import com.briviza.zhongbanglian.view.GroupViewTask;

import java.util.List;

import me.pelsatix.android.util.DeviceUtils;

public class GoodsGroupFragment extends BaseFragment implements GroupViewTask {
    @BindView(R.id.id_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    private GoodsCategoryAdapter mListAdapter;
    private int mCategoryId;

    private GroupViewPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        mCategoryId = bundle.getInt("_id");
        String pageName = bundle.getString("_pageName");
        mListAdapter = new GoodsCategoryAdapter(mActivity,pageName);
        mPresenter = new GroupViewPresenter(mActivity, this);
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

        // 10dp converted to pixels and applied only to the right and bottom; top and left stay 0.
        int padding = (int) DeviceUtils.dp2px(mActivity, 10.0F);
        mRecyclerView.setPadding(0, 0, padding, padding);

        mRefreshLayout.setEnabled(false);

        // GridLayoutManager extends LinearLayoutManager, so the declared type fits; a span count
        // of 3 gives three columns.
        LinearLayoutManager manager = new GridLayoutManager(mActivity, 3);
        //提高性能，recyclerView每个item固定大小
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(manager);

        mRecyclerView.setAdapter(mListAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 获取分组数据
        mPresenter.obtainAllGroupDataTask(mCategoryId);
    }

    @Override
    public void updateGroupDataTask(List<GroupData> dataList) {
        // Each result replaces the whole list and redraws every item.
        mListAdapter.setDataList(dataList);
        mListAdapter.notifyDataSetChanged();
    }
}
