/*
 * Shows product tiles in a grid section. Each ChildData item becomes a card with a cover image,
 * title, sale price, struck-through original price and a points line. Tapping a card opens goods
 * navigation with the item's JumpData. The grid helper comes from the caller and gets 2dp gaps
 * when the layout asks for it. onBindViewHolder stores the jump data in the item view's tag so
 * that ViewHolder.onClick can read it back.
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

public class QualityListAdapter extends BaseLayoutAdapter<ChildData, QualityListAdapter.ViewHolder> {

    /**
     * Supplied by the caller, so the span setup is done elsewhere; onCreateLayoutHelper only
     * changes its expand and gap settings.
     */
    private RangeGridLayoutHelper mLayoutHelper;

    public QualityListAdapter(Context context, RangeGridLayoutHelper helper) {
        super(context);
        this.mLayoutHelper = helper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        mLayoutHelper.setAutoExpand(false);
        // The (int) cast drops any fractional pixels from the dp2px result.
        mLayoutHelper.setHGap((int) DeviceUtils.dp2px(mContext, 2));
        mLayoutHelper.setVGap((int) DeviceUtils.dp2px(mContext, 2));
        return mLayoutHelper;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position, int viewType) {
        ChildData itemData = getItem(position);
        // ViewHolder.onClick reads this tag back. It is set on every bind so that a recycled
        // holder never carries the previous item's jump data.
        viewHolder.itemView.setTag(itemData.getJump());
        viewHolder.mTitleTextView.setText(itemData.getTitle());
        viewHolder.mStroeTextView.setText("获赠积分：" + itemData.getPoints());
        // %.2f rounds to two decimals, so 19.5 is shown as ￥19.50. String.format uses the default
        // locale, so the decimal separator can change with the device language.
        viewHolder.mSalePriceTextView.setText(String.format("￥%.2f", itemData.getPrice()));
        viewHolder.mOriginTextView.setText(String.format("￥%.2f", itemData.getOrigin_price()));
        // The placeholder drawable shows in the cover view until the image has loaded.
        ImageLoader.loadImage(Glide.with(mContext), itemData.getImg(),
                R.drawable.color_placeholder_drawable, viewHolder.mCoverImageView);
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_homepage_quality_item_view,
                parent, false)
        );
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_imageView)
        ImageView mCoverImageView;

        @BindView(R.id.id_title_textView)
        TextView mTitleTextView;

        @BindView(R.id.id_sale_price_textView)
        TextView mSalePriceTextView;

        @BindView(R.id.id_origion_price_textView)
        TextView mOriginTextView;

        @BindView(R.id.id_homepage_store_textView)
        TextView mStroeTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // ORing in STRIKE_THRU_TEXT_FLAG keeps the paint's other flags and adds a line through
            // the original price. This runs once per holder because the flag stays set across
            // rebinds.
            mOriginTextView.getPaint().setFlags(mOriginTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        @OnClick(R.id.id_item_view)
        public void onClick(View view) {
            // The cast expects the JumpData that onBindViewHolder put in the item view's tag.
            JumpData jumpData = (JumpData) view.getTag();
            // Sets the page and goods-type names on the tagged object itself before passing it to
            // JumpUtils. The changed values therefore stay on that item's JumpData.
            jumpData.setPageName("page_name_normal");
            jumpData.setGoodsTypeName("goods_type_normal");
            JumpUtils.startGoodsNavigateAction(view.getContext(), jumpData);
        }
    }
}
