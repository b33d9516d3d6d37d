/*
 * Lists goods by category in tabs. The "_data" extra picks the catalog type, which is sent to
 * GoodsGroupPresenter, and the category list it returns becomes one GoodsGroupFragment tab per
 * category. The adapter is attached to the pager while still empty and gets its tabs only when
 * updateGoodsGroupTask arrives. Each tab's arguments carry the category id and a page name taken
 * from the same extra.
 */
package com.briviza.zhongbanglian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.base.BaseActivity;
import com.briviza.zhongbanglian.fragment.GoodsGroupFragment;
import com.briviza.zhongbanglian.model.GroupData;
import com.briviza.zhongbanglian.presenter.GoodsGroupPresenter;
import com.briviza.zhongbanglian.view.GoodsGroupTask;
import com.briviza.zhongbanglian.widget.UITitleView;

import java.util.List;

import me.pelsatix.android.adapter.TabFragmentAdapter;
import me.pelsatix.android.log.DebugLog;

public class GoodsGroupActivity extends BaseActivity implements GoodsGroupTask {

    @BindView(R.id.id_title_itemView)
    UITitleView mTitleView;
    @BindView(R.id.id_tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.id_viewPager)
    ViewPager mViewPager;

    private String mClass;
    private String mType;
    private String mPageName;
    private TabFragmentAdapter mListAdapter;
    private GoodsGroupPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_group);
        ButterKnife.bind(this);

        mTitleView.performContentEditText();
        invalidateOptionsMenu();

        Intent intent = getIntent();
        // May be null; initType then treats it as neither known value, so the type is "local" and
        // the page name null.
        mClass = intent.getStringExtra("_data");

        mListAdapter = new TabFragmentAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(mListAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        mPresenter = new GoodsGroupPresenter(this, this);

        initType();
    }

    private void initType() {
        // The page name is the raw extra unless it is "homepage".
        mPageName = mClass;
        if ("homepage".equals(mClass)) {
            mPageName = "page_name_normal";// 首页,默认
            mType = "index";
        } else if ("_nation".equals(mClass)) {
            mType = "whole";
        } else {
            mType = "local";
        }

        DebugLog.i("INTENT_DATA_EXTRA--->>", mClass);
        DebugLog.i("INTENT_DATA_EXTRA--->>", "mType = " + mType);
        // The presenter replies asynchronously through updateGoodsGroupTask.
        mPresenter.obtainCategoryDataTask(mType);
    }

    @Override
    public void updateGoodsGroupTask(List<GroupData> dataList) {
        // A null or empty list leaves the screen with no tabs; each call appends tabs without
        // removing earlier ones.
        if (dataList != null && !dataList.isEmpty()) {
            for (GroupData groupData : dataList) {
                Bundle bundle = buildBundle(groupData.getId(), mPageName);
                mListAdapter.addFragment(groupData.getName(), GoodsGroupFragment.class, bundle);
            }
            // With at least one category added, this selects the first tab.
            mTabLayout.getTabAt(0).select();
        }
    }

    /**
     * Builds the arguments handed to each tab's fragment through addFragment, under the keys "_id"
     * and "_pageName".
     */
    private Bundle buildBundle(int categoryId, String pageName) {
        Bundle bundle = new Bundle();
        bundle.putInt("_id", categoryId);
        bundle.putString("_pageName", pageName);
        return bundle;
    }
}
