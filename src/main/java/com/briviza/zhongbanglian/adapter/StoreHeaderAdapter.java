/*
 * Shows a single shop header card: one row with the shop logo, title, goods count and this month's
 * sold count. It also has a button that opens the shop's detail page. onBindViewHolder stores the
 * ShopData as the button's tag, and ViewHolder.onClick reads it back to get the shop id. The row
 * count is fixed at 1 whatever the data holds, so position 0 is the only one ever bound.
 */
package com.briviza.zhongbanglian.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.model.ShopData;
import com.briviza.zhongbanglian.util.JumpUtils;

import me.pelsatix.android.glide.ImageLoader;
import me.pelsatix.android.util.DeviceUtils;

public class StoreHeaderAdapter extends BaseLayoutAdapter<ShopData, StoreHeaderAdapter.ViewHolder> {

    public StoreHeaderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // Fixed at one row regardless of the data list size.
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        // SingleLayoutHelper lays out one item, and the 2dp bottom margin, cut to whole pixels,
        // separates it from the section below.
        layoutHelper.setMarginBottom((int) DeviceUtils.dp2px(mContext, 2));
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, int position, int viewType) {
        ShopData itemData = getItem(position);
        // The tag is the path by which ViewHolder.onClick gets the shop when the button is tapped.
        viewHolder.mEnterStoreBtn.setTag(itemData);
        viewHolder.mTitleTextView.setText(itemData.getTitle());
        // Fills the count into a string resource's format argument, so that resource decides how
        // the number looks.
        viewHolder.mGoodsCountTextView.setText(
                mContext.getString(R.string.string_goods_detail_goods_count_text, itemData.getGoods_count())
        );
        viewHolder.mSoldCountTextView.setText(
                mContext.getString(R.string.string_goods_detail_goods_sold_count_text, itemData.getThis_month_sold_count())
        );
        // Loads into a SimpleTarget rather than straight into the ImageView, so onResourceReady
        // sets the drawable by hand. viewHolder is final because the anonymous target captures it.
        ImageLoader.loadImage(Glide.with(mContext), itemData.getLogo(), R.drawable.color_placeholder_drawable,
                new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                        viewHolder.mCoverImageView.setImageDrawable(resource);
                    }
                }
        );
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.adapter_store_result_header_item_view,
                parent, false)
        );
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.id_enter_store_rl_btn)
        RelativeLayout mEnterStoreBtn;

        @BindView(R.id.id_shop_icon_imageView)
        ImageView mCoverImageView;

        @BindView(R.id.id_shop_title_textView)
        TextView mTitleTextView;

        @BindView(R.id.id_shop_goods_count_textView)
        TextView mGoodsCountTextView;

        @BindView(R.id.id_shop_sold_count_textView)
        TextView mSoldCountTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.id_enter_store_rl_btn})
        public void onClick(View view) {
            // Reads the ShopData tagged in onBindViewHolder and passes only its id to the detail
            // screen.
            ShopData itemData = (ShopData) view.getTag();
            JumpUtils.startShopDetailAction(view.getContext(), itemData.getId());
        }
    }
}
