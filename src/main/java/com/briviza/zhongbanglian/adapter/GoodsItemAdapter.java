/*
 * Shows a grid of goods cards, each with a cover image, a title, a sale price and a struck-through
 * original price. Tapping a card opens that item's jump target. The caller supplies a
 * RangeGridLayoutHelper, which onCreateLayoutHelper adjusts and returns as this adapter's layout.
 * onBindViewHolder stores the item's JumpData as the card's tag. The holder's onClick reads that
 * tag back, sets fixed page and goods-type names on it, and passes it to JumpUtils.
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

public class GoodsItemAdapter extends BaseLayoutAdapter<ChildData, GoodsItemAdapter.ViewHolder> {

    /**
     * The helper comes from the caller and is changed in place by onCreateLayoutHelper, so any
     * other user of the same helper also sees these gaps and the auto-expand setting.
     */
    private RangeGridLayoutHelper mLayoutHelper;

    public GoodsItemAdapter(Context context, RangeGridLayoutHelper layoutHelper) {
        super(context);

        mLayoutHelper = layoutHelper;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        mLayoutHelper.setAutoExpand(false);
        // The (int) cast drops any fraction of the converted pixel value, so both gaps are whole
        // pixels.
        mLayoutHelper.setHGap((int) DeviceUtils.dp2px(mContext, 3));
        mLayoutHelper.setVGap((int) DeviceUtils.dp2px(mContext, 3));
        return mLayoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(
                R.layout.adapter_homepage_goods_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsItemAdapter.ViewHolder holder, int position, int viewType) {
        ChildData data = getItem(position);
        // The tag is set on every bind, so a recycled card never opens the previous item's target
        // when tapped.
        holder.itemView.setTag(data.getJump());
        holder.mTitleTextView.setText(data.getTitle());
        // String.format with no locale uses the device's default locale, so the two decimals may
        // appear with a comma. For example, 12.5 becomes ￥12.50 or ￥12,50.
        holder.mSalePriceTextView.setText(String.format("￥%.2f", Float.valueOf(data.getPrice())));
        holder.mOriginTextView.setText(String.format("￥%.2f", Float.valueOf(data.getOrigin_price())));
        ImageLoader.loadImage(Glide.with(mContext), data.getImg(), R.drawable.color_placeholder_drawable, holder.mCoverImageView);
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
            ButterKnife.bind(this, itemView);
            // OR adds the strike-through to the existing paint flags without clearing others. The
            // flag stays on the view across rebinds, so it is set once per holder.
            mOriginTextView.getPaint().setFlags(mOriginTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        @OnClick(R.id.id_item_view)
        public void onClick(View view) {
            // The cast depends on onBindViewHolder having set a JumpData tag on this view. The two
            // setters act on that tagged object before it is handed to JumpUtils.
            JumpData data = (JumpData) view.getTag();
            data.setPageName("page_name_normal");
            data.setGoodsTypeName("goods_type_normal");
            JumpUtils.startGoodsNavigateAction(view.getContext(), data);
        }

    }
}
