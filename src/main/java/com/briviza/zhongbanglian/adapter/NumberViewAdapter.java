/*
 * Lays out image-only entries in a vlayout grid with a fixed number of columns, and navigates by
 * each entry's JumpData on tap. The column count given at construction builds a fresh
 * GridLayoutHelper on each call to onCreateLayoutHelper. Binding stores the entry's JumpData as
 * the item view's tag. The static holder reads it back on click, sets the normal page and
 * goods-type names, and hands it to JumpUtils. ThreeViewAdapter reuses this binding and click path
 * with its own layout helper and item view.
 */
package com.briviza.zhongbanglian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bumptech.glide.Glide;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.model.ChildData;
import com.briviza.zhongbanglian.model.JumpData;
import com.briviza.zhongbanglian.util.JumpUtils;

import me.pelsatix.android.glide.ImageLoader;
import me.pelsatix.android.util.DeviceUtils;

/**
 * 图片模块（mod1x1/mod1x2/mod1x3/mod1x4/wapbanner）：每行 spanCount 张图片，点击按 JumpData 跳转。
 */
public class NumberViewAdapter extends BaseLayoutAdapter<ChildData, NumberViewAdapter.ViewHolder> {

    /**
     * Columns per row; for example, 3 gives three images across. It is read only when building the
     * layout helper.
     */
    private int mSpanCount;

    public NumberViewAdapter(Context context, int spanCount) {
        super(context);
        mSpanCount = spanCount;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper layoutHelper = new GridLayoutHelper(mSpanCount);
        // Keeps a short last row at normal cell width rather than stretching its cells across the
        // row.
        layoutHelper.setAutoExpand(false);
        layoutHelper.setHGap((int) DeviceUtils.dp2px(mContext, 2));
        // Only a horizontal gap and a bottom margin are set, so rows inside one block touch
        // vertically while consecutive blocks sit 2dp apart.
        layoutHelper.setMarginBottom((int) DeviceUtils.dp2px(mContext, 2));
        return layoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_homepage_number_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, int viewType) {
        ChildData data = getItem(position);
        holder.itemView.setTag(data.getJump());
        ImageLoader.loadImage(Glide.with(mContext), data.getImg(), R.drawable.color_placeholder_drawable, holder.mCoverImageView);
    }

    /**
     * Static with a package-visible constructor and field, so ThreeViewAdapter can build it from
     * its own layout; that layout needs an id_cover_imageView for the image to load into.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView mCoverImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            mCoverImageView = (ImageView) itemView.findViewById(R.id.id_cover_imageView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            JumpData jumpData = (JumpData) view.getTag();
            jumpData.setPageName(JumpData.PAGE_NAME_NORMAL);
            jumpData.setGoodsTypeName(JumpData.GOODS_TYPE_NORMAL);
            JumpUtils.startGoodsNavigateAction(view.getContext(), jumpData);
        }
    }
}
