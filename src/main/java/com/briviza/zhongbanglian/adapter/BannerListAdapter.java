/*
 * Places one looping, auto-scrolling banner pager as a single block in a vlayout list. The holder
 * configures the pager and its dot indicator once, when it is created. Each bind gives the pager a
 * new BannerItemAdapter holding the current BannerData list, whose pages are fragments run through
 * the FragmentManager passed in.
 */
package com.briviza.zhongbanglian.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.model.BannerData;
import com.tmall.ultraviewpager.IUltraIndicatorBuilder;
import com.tmall.ultraviewpager.UltraViewPager;

import me.pelsatix.android.util.DeviceUtils;

public class BannerListAdapter extends BaseLayoutAdapter<BannerData, BannerListAdapter.ViewHolder> {

    /**
     * Every BannerItemAdapter made in onBindViewHolder uses this manager to add and remove its
     * banner fragments.
     */
    private FragmentManager mManager;

    public BannerListAdapter(Context context, FragmentManager manager) {
        super(context);
        this.mManager = manager;
    }

    @Override
    public int getItemCount() {
        // The whole banner list fills one row; the data list feeds the pager, not the row count.
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, int itemViewType) {
        // A new pager adapter is built on each bind, so it copies the data list as it stands at
        // that moment.
        BannerItemAdapter mPagerAdapter = new BannerItemAdapter(mManager);
        mPagerAdapter.setDataList(getDataList());
        holder.ultraViewPager.setAdapter(mPagerAdapter);
        // 循环滚动
        holder.ultraViewPager.setInfiniteLoop(true);
        // 自动滚动
        holder.ultraViewPager.setAutoScroll(2000);
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.adapter_viewpager_item_view, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ultra_viewpager)
        UltraViewPager ultraViewPager;
        Context context;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            initializeView(itemView.getContext());
        }

        private void initializeView(Context context) {
            // The inner ViewPager gets a fixed id because FragmentStatePagerAdapter rejects a
            // container without an id when it adds fragments.
            ultraViewPager.getViewPager().setId(R.id.id_viewpager);
            // 横向
            ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
            // 初始化指示器
            IUltraIndicatorBuilder indicatorBuilder =
                    ultraViewPager.initIndicator();
            // 水平排列
            indicatorBuilder.setOrientation(UltraViewPager.Orientation.HORIZONTAL);
            // 未选中色/选中色
            indicatorBuilder.setNormalColor(Color.WHITE);
            indicatorBuilder.setFocusColor(ContextCompat.getColor(context, R.color.colorPrimary));
            // 圆点大小
            indicatorBuilder.setRadius((int) DeviceUtils.dp2px(context, 4));
            // 圆点位置/边距
            indicatorBuilder.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
            // Like the 4 dp dot radius, this 5 dp bottom margin is converted to pixels for the
            // screen's density.
            indicatorBuilder.setMargin(0, 0, 0, (int) DeviceUtils.dp2px(context, 5));
            // build creates the indicator from the settings made above, so every setting must come
            // before this call.
            indicatorBuilder.build();
        }

    }
}
