/*
 * Shows hot-seller entries as a vlayout range grid of image-plus-title cells, and navigates by
 * each entry's JumpData when tapped. The grid helper comes from the caller, which decides span
 * count and ranges. onCreateLayoutHelper only adjusts gaps and expansion before handing the helper
 * back. Each bind puts the entry's JumpData on the item view's tag. The static holder reads that
 * tag in onClick, stamps the normal page and goods-type names on it, and passes it to JumpUtils.
 */
package com.briviza.zhongbanglian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.RangeGridLayoutHelper;
import com.bumptech.glide.Glide;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.model.ChildData;
import com.briviza.zhongbanglian.model.JumpData;
import com.briviza.zhongbanglian.util.JumpUtils;

import me.pelsatix.android.glide.ImageLoader;
import me.pelsatix.android.util.DeviceUtils;

/**
 * 热销平台（hotSeller）：调用方给出的网格里每格一张图和名称，点击按 JumpData 跳转。
 */
public class HotBusinessAdapter extends BaseLayoutAdapter<ChildData, HotBusinessAdapter.ViewHolder> {

    /**
     * Supplied by the caller and mutated in onCreateLayoutHelper, so any other user of the same
     * helper object gets these gap and expand settings too.
     */
    private RangeGridLayoutHelper mLayoutHelper;

    public HotBusinessAdapter(Context context, RangeGridLayoutHelper layoutHelper) {
        super(context);
        mLayoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // With auto expand off, a last row holding fewer entries than the span count keeps normal
        // cell widths instead of stretching to fill the row.
        mLayoutHelper.setAutoExpand(false);
        // Both gaps are 2dp converted to pixels for the screen density; at a density of 3 that is
        // 6px.
        mLayoutHelper.setHGap((int) DeviceUtils.dp2px(mContext, 2));
        mLayoutHelper.setVGap((int) DeviceUtils.dp2px(mContext, 2));
        return mLayoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_homepage_hot_business_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, int viewType) {
        ChildData data = getItem(position);
        // Only the JumpData is kept on the view, since onClick needs nothing else from the entry.
        holder.itemView.setTag(data.getJump());
        holder.mTitleTextView.setText(data.getTitle());
        ImageLoader.loadImage(Glide.with(mContext), data.getImg(), R.drawable.color_placeholder_drawable, holder.mCoverImageView);
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView mCoverImageView;
        TextView mTitleTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            mCoverImageView = (ImageView) itemView.findViewById(R.id.id_cover_imageView);
            mTitleTextView = (TextView) itemView.findViewById(R.id.id_title_textView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            JumpData jumpData = (JumpData) view.getTag();
            // The page and goods-type names are forced to the normal values before navigating,
            // whatever the entry's data carried.
            jumpData.setPageName(JumpData.PAGE_NAME_NORMAL);
            jumpData.setGoodsTypeName(JumpData.GOODS_TYPE_NORMAL);
            JumpUtils.startGoodsNavigateAction(view.getContext(), jumpData);
        }
    }
}
