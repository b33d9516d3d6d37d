/*
 * Shows GoodsData results in a three-column grid using one item layout. A single GridLayoutHelper
 * is created in the constructor, then configured and returned by onCreateLayoutHelper.
 * onBindViewHolder fills the title, prices and cover from the item at the position and tags the
 * item view with that item. The holder's onClick reads the tag to open the goods detail screen for
 * the item's id.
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

public class StoreResultAdapter extends BaseLayoutAdapter<GoodsData, StoreResultAdapter.ViewHolder> {

    /**
     * The same instance is returned on each onCreateLayoutHelper call, so the settings applied
     * there all land on this one object.
     */
    private GridLayoutHelper mLayoutHelper;

    public StoreResultAdapter(Context context) {
        super(context);
        // Three columns per row.
        mLayoutHelper = new GridLayoutHelper(3);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // One spacing value, cast to int, is used for the column gap, the row gap and the bottom
        // margin.
        int margin = (int) DeviceUtils.dp2px(mContext, 5);
        // With auto expand off, a short last row keeps column width instead of stretching; for
        // example, one item out of three stays a third wide.
        mLayoutHelper.setAutoExpand(false);
        mLayoutHelper.setHGap(margin);
        mLayoutHelper.setVGap(margin);
        mLayoutHelper.setMarginBottom(margin);
        return mLayoutHelper;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, int type) {
        GoodsData data = getItem(position);
        // onClick reads this tag to get the item's id.
        holder.itemView.setTag(data);
        holder.mTitleTextView.setText(data.getTitle());
        // Two decimals; for example, 8 becomes "￥8.00".
        holder.mSalePriceTextView.setText(String.format("￥%.2f", data.getPrice()));
        holder.mOrigionPriceTextView.setText(String.format("￥%.2f", data.getOriginal_price()));

        ImageLoader.loadImage(Glide.with(mContext), data.getCover(),
                R.drawable.color_placeholder_drawable, holder.mCoverImageView);
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int type) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_store_result_normal_item_view, parent, false));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_cover_imageView)
        ImageView mCoverImageView;
        @BindView(R.id.id_title_textView)
        TextView mTitleTextView;
        @BindView(R.id.id_sale_price_textView)
        TextView mSalePriceTextView;
        @BindView(R.id.id_origion_price_textView)
        TextView mOrigionPriceTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Strikes through the original price while keeping the paint's other flags. It is set
            // once per holder because the paint persists across binds.
            mOrigionPriceTextView.getPaint().setFlags(mOrigionPriceTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        @OnClick(R.id.id_item_view)
        public void onClick(View view) {
            // Relies on the tag set in onBindViewHolder.
            GoodsData goodsData = (GoodsData) view.getTag();
            JumpUtils.startGoodsDetailAction(view.getContext(), goodsData.getId());
        }
    }
}
