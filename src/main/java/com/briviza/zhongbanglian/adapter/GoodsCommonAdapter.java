/*
 * Lists goods as cards in a vlayout grid section, either as a one-column list or as a multi-column
 * grid. The grid helper given to the constructor, or a one-span default, decides the view type,
 * and onCreateViewHolder inflates the matching layout. Binding stores each GoodsData as the item
 * view's tag and fills the title, points, prices, service-type badges and cover image. The
 * holder's click handler reads that tag to open the goods detail screen, using goods_id or id
 * depending on the collect flag the holder got when it was created.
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
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bumptech.glide.Glide;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.model.GoodsData;
import com.briviza.zhongbanglian.util.JumpUtils;

import me.pelsatix.android.glide.ImageLoader;
import me.pelsatix.android.util.DeviceUtils;

public class GoodsCommonAdapter extends BaseLayoutAdapter<GoodsData,GoodsCommonAdapter.ViewHolder> {

    public static final int MODE_LINE_LAYOUT = 0;
    public static final int MODE_GRID_LAYOUT = 1;
    public static final int SPAN_COUNT_ONE = 1;
    public static final int SPAN_COUNT_TWO = 2;

    private int mFlag;
    /**
     * Read only in onCreateViewHolder and copied into each new holder. Calling setCollectGoods
     * after holders exist leaves those holders with the old value.
     */
    private boolean isCollectGoods = false;
    private GridLayoutHelper mLayoutHelper;

    public GoodsCommonAdapter(Context context, GridLayoutHelper layoutHelper) {
        super(context);
        // A null helper falls back to one span, which getItemViewType maps to the list layout.
        if (layoutHelper == null) {
            mLayoutHelper = new GridLayoutHelper(SPAN_COUNT_ONE);
        } else {
            mLayoutHelper = layoutHelper;
        }
    }

    public void setCollectGoods(boolean collectGoods) {
        isCollectGoods = collectGoods;
    }

    @Override
    public int getItemViewType(int position) {
        // Depends only on the span count, so every position shares one type. For example, a helper
        // with 2 spans gives MODE_GRID_LAYOUT for all rows, and any count other than 1 means grid.
        int spanCount = mLayoutHelper.getSpanCount();
        return spanCount == SPAN_COUNT_ONE ? MODE_LINE_LAYOUT : MODE_GRID_LAYOUT;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The helper is configured here and returned as the same object getItemViewType reads.
        // Layout and view type therefore always agree on the span count. The gaps are 2dp in both
        // directions.
        mLayoutHelper.setAutoExpand(false);
        mLayoutHelper.setHGap((int) DeviceUtils.dp2px(mContext, 2));
        mLayoutHelper.setVGap((int) DeviceUtils.dp2px(mContext, 2));
        return mLayoutHelper;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, int viewType) {
        GoodsData model = getItem(position);
        // The tag is where the click handler later finds this row's goods.
        holder.itemView.setTag(model);
        holder.mTitleTextView.setText(model.getTitle());
        // A null points value clears the text, so a recycled row does not keep the previous item's
        // points.
        if (model.getPoints() != null) {
            holder.mStoreTextView.setText("获取积分：" + model.getPoints());
        } else {
            holder.mStoreTextView.setText(null);
        }
        // Formats prices with two decimals. For example, a price of 12.5 shows as "￥12.50".
        holder.mSalePriceTextView.setText(String.format("￥%.2f", model.getPrice()));
        holder.mOriginTextView.setText(String.format("￥%.2f", model.getOriginal_price()));

        String serviceType = model.getService_type();
        // The free-shipping label shows only for service type "whole" with free shipping.
        // Otherwise it is hidden. equalsIgnoreCase returns false for a null type, so a null type
        // hides it.
        if ("whole".equalsIgnoreCase(serviceType)) {
            holder.mTransportFeeTextView.setVisibility(model.is_free_shipping() ? View.VISIBLE : View.GONE);
        } else {
            holder.mTransportFeeTextView.setVisibility(View.GONE);
        }
        // "whole" shows the online flag and "local" the offline flag. Any other type, or null,
        // hides both.
        boolean isOnline = "whole".equalsIgnoreCase(serviceType);
        holder.mOnLineFlagImageView.setVisibility(isOnline ? View.VISIBLE : View.GONE);
        holder.mOffLineFlagImageView.setVisibility("local".equalsIgnoreCase(serviceType) ? View.VISIBLE : View.GONE);
        // The placeholder drawable fills the cover until the image arrives, so a recycled row does
        // not show the old cover.
        ImageLoader.loadImage(
                Glide.with(mContext),
                model.getCover(),
                R.drawable.color_placeholder_drawable,
                holder.mCoverImageView);
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View view;
        if (viewType == MODE_LINE_LAYOUT) {
            view = inflater.inflate(R.layout.adapter_store_list_item_view, parent, false);
        } else {
            view = inflater.inflate(R.layout.adapter_store_grid_item_view, parent, false);
        }
        // The collect flag is fixed into the holder here, at creation time.
        return new ViewHolder(view, isCollectGoods);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_online_flag_imageView)
        ImageView mOnLineFlagImageView;
        @BindView(R.id.id_offline_flag_imageView)
        ImageView mOffLineFlagImageView;
        @BindView(R.id.id_transport_fee_textView)
        TextView mTransportFeeTextView;
        @BindView(R.id.id_cover_imageView)
        ImageView mCoverImageView;
        @BindView(R.id.id_title_textView)
        TextView mTitleTextView;
        @BindView(R.id.id_sale_price_textView)
        TextView mSalePriceTextView;
        @BindView(R.id.id_origion_price_textView)
        TextView mOriginTextView;
        @BindView(R.id.id_store_textView)
        TextView mStoreTextView;

        private boolean isCollectGoods;

        public ViewHolder(View itemView, boolean isCollectGoods) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.isCollectGoods = isCollectGoods;
            // ORs the strike-through bit into the existing paint flags, so the original price
            // appears crossed out and the other flags are kept. This runs once per holder.
            mOriginTextView.getPaint().setFlags(mOriginTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        @OnClick(R.id.id_item_view)
        public void onClick(View view) {
            // The goods come from the clicked view's tag. Collected-goods entries use goods_id and
            // all others use id.
            GoodsData object = (GoodsData) view.getTag();
            int goodsId;
            if (isCollectGoods) {
                goodsId = object.getGoods_id();
            } else {
                goodsId = object.getId();
            }
            JumpUtils.startGoodsDetailAction(view.getContext(), goodsId);
        }
    }
}
