/*
 * Shows near-business categories as a single row that holds a tab strip over a pager, for a layout
 * built from LayoutHelpers. The constructor creates one pager adapter, which lasts as long as this
 * adapter. onBindViewHolder fills that adapter from the data list, sets it on the row's pager and
 * ties the tabs to the pager. Each instance takes a new build number from a class-wide counter,
 * and the page ids are made from that number.
 */
package com.briviza.zhongbanglian.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.fragment.NearBusinessFragment;
import com.briviza.zhongbanglian.model.NearBusinessTabData;
import com.briviza.zhongbanglian.widget.WrapContentHeightViewPager;

import java.util.List;

import me.pelsatix.android.adapter.TabFragmentAdapter;

public class NearBusinessTabViewAdapter extends BaseLayoutAdapter<NearBusinessTabData, NearBusinessTabViewAdapter.ViewHolder> {

    private TabFragmentAdapter mListAdapter;
    private static long sBuildCount;
    /**
     * Each instance gets the next count: the first gets 1, the second gets 2, and so on for the
     * life of the process.
     */
    private final long mBuild = ++sBuildCount;

    public NearBusinessTabViewAdapter(Context context, FragmentManager fragmentManager) {
        super(context);
        mListAdapter = new TabFragmentAdapter(context, fragmentManager) {
            // The id is the build number times 100 plus the position, so build 2 at position 3
            // gives 203. Ids from different builds stay distinct only while positions stay below
            // 100.
            @Override
            public long getItemId(int position) {
                // 标签页按每次构建区分：重建的标签页（换城市或回到看过的城市）不复用上次构建的Fragment
                return mBuild * 100L + position;
            }
        };
    }

    @Override
    public int getItemCount() {
        // The whole tab view is one item, however many entries the data list holds, and
        // SingleLayoutHelper lays out that one item.
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.adapter_homepage_near_business_tab_view, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position, int viewType) {
        List<NearBusinessTabData> dataList = getDataList();

        // Each entry becomes a NearBusinessFragment tab titled by getTitle, with arguments built
        // from its city id and type. The tabs are added on the first bind only: the row is bound
        // again when it scrolls back into view, and the pager adapter keeps them.
        if (mListAdapter.getCount() == 0) {
            for (NearBusinessTabData data : dataList) {
                mListAdapter.addFragment(data.getTitle(), NearBusinessFragment.class, buildBundle	(data.getCityId(), data.getType()));
            }
        }

        // The adapter is set on every bind, so the pages held by mListAdapter attach to whichever
        // row view is being bound.
        viewHolder.mViewPage.setAdapter(mListAdapter);
        /* 防止滑动 */
        viewHolder.mViewPage.setEnabled(false);
        
        viewHolder.mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager runs after setAdapter so that the tab strip is filled from the
        // adapter that is now attached. Fixed mode spreads the tabs across the width.
        viewHolder.mTabLayout.setupWithViewPager(viewHolder.mViewPage);

        viewHolder.mViewPage.setOffscreenPageLimit(0);
    }

    @Override
    protected void onBindViewHolderWithOffset(ViewHolder holder, int position, int offsetTotal) {

    }
    
    /**
     * Puts the type string under _data and the city id under _extra; whatever reads the fragment
     * arguments must use these same keys.
     */
    private Bundle buildBundle(int cityId, String type) {
        Bundle bundle = new Bundle();
        bundle.putString("_data", type);
        bundle.putInt("_extra", cityId);
        return bundle;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_tabLayout)
        TabLayout mTabLayout;
        @BindView(R.id.id_viewPager)
        WrapContentHeightViewPager mViewPage;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
