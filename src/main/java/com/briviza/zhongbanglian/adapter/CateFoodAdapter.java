/*
 * Fills a grid section of a vlayout-based home page with food items, each showing a cover, a
 * title, a sale price and a struck-through original price. The caller supplies the
 * RangeGridLayoutHelper, which onCreateLayoutHelper configures and returns. Binding stores each
 * item's JumpData on its cell, and a tap marks that JumpData as a normal goods page before
 * navigating with it.
 */
package com.briviza.zhongbanglian.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
 * 首页美食网格适配器
 */
public class CateFoodAdapter extends BaseLayoutAdapter<ChildData, CateFoodAdapter.ViewHolder> {

    /**
     * Supplied by the caller; onCreateLayoutHelper overwrites its expand and gap settings.
     */
    private RangeGridLayoutHelper mLayoutHelper;

    public CateFoodAdapter(Context context, RangeGridLayoutHelper layoutHelper) {
        super(context);
        this.mLayoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Cells keep their column width instead of stretching, and the 2dp gaps are converted to
        // pixels and truncated to int.
        mLayoutHelper.setAutoExpand(false);
        mLayoutHelper.setHGap((int) DeviceUtils.dp2px(mContext, 2));
        mLayoutHelper.setVGap((int) DeviceUtils.dp2px(mContext, 2));
        return mLayoutHelper;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, int itemType) {
        // Both prices are formatted with two decimals, so 20 becomes ￥20.00.
        ChildData childData = getItem(position);

        // Navigate Jump Data
        holder.itemView.setTag(childData.getJump());

        // Title
        holder.mTitleTextView.setText(childData.getTitle());

        // Sale Price
        holder.mSalePriceTextView.setText(
                String.format("￥%.2f", childData.getPrice()));

        // Sale Origin
        holder.mOriginTextView.setText(
                String.format("￥%.2f", childData.getOrigin_price()));

        // Cover
        ImageLoader.loadImage(Glide.with(mContext), childData.getImg(),
                R.drawable.color_placeholder_drawable, holder.mCoverImageView);
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int itemType) {
        return new ViewHolder(inflater.inflate(
                R.layout.adapter_homepage_cate_food_item_view, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_cover_imageView)
        ImageView mCoverImageView;
        @BindView(R.id.id_title_textView)
        TextView mTitleTextView;
        @BindView(R.id.id_sale_price_textView)
        TextView mSalePriceTextView;
        @BindView(R.id.id_origion_price_textView)
        TextView mOriginTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            // After binding, the strike-through flag is ORed into the original price's paint
            // flags, so flags already set stay on.
            ButterKnife.bind(this, itemView);

            // 添加删除线
            mOriginTextView.getPaint().setFlags(mOriginTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        @OnClick(R.id.id_item_view)
        public void onClick(View view) {

            // The tag is the item's own JumpData, so setting the page and type names changes that
            // shared data object before navigation receives it.
            JumpData jumpData = (JumpData) view.getTag();
            jumpData.setPageName("page_name_normal");
            jumpData.setGoodsTypeName("goods_type_normal");

            JumpUtils.startGoodsNavigateAction(view.getContext(), jumpData);
        }
    }
}
