/*
 * Shows GoodsData items either as a single-column list or a two-column grid, chosen once by the
 * mode passed to the constructor. The mode decides both the item layout that onCreateViewHolder
 * inflates and the vlayout helper that onCreateLayoutHelper builds. onBindViewHolder fills the
 * holder's views from the item at the position and stores that item as the item view's tag. The
 * holder's onClick later reads the tag to open the goods detail screen for the item's id.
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
import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.model.GoodsData;
import com.briviza.zhongbanglian.util.JumpUtils;

import me.pelsatix.android.glide.ImageLoader;
import me.pelsatix.android.util.DeviceUtils;

public class StoreListAdapter extends BaseLayoutAdapter<GoodsData, StoreListAdapter.ViewHolder> {

    private static final int SPAN_COUNT = 2;

    public static final int MODE_LINE_LAYOUT = 0;
    public static final int MODE_GRID_LAYOUT = 1;

    /**
     * Layout resource inflated for every item view, fixed in the constructor; it is -1 only before
     * the switch runs.
     */
    private int mResouceId = -1;

    private int mShowMode = MODE_LINE_LAYOUT;

    // 是否为收藏的商品
    private boolean isCollectGoods;

    public StoreListAdapter(Context context, int showMode) {
        super(context);
        this.mShowMode = showMode;
        // Any mode other than MODE_GRID_LAYOUT falls to default. For example, showMode 5 yields
        // the list item layout here and the linear helper in onCreateLayoutHelper.
        switch (showMode) {
            case MODE_LINE_LAYOUT:
            default:
                mResouceId = R.layout.adapter_store_list_item_view;
                break;
            case MODE_GRID_LAYOUT:
                mResouceId = R.layout.adapter_store_grid_item_view;
                break;
        }
    }

    public void setCollectGoods(boolean isCollect) {
        this.isCollectGoods = isCollect;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        BaseLayoutHelper layoutHelper;
        // Switches on the mode kept from the constructor, so the helper always matches the
        // inflated item layout.
        switch (mShowMode) {
            case MODE_LINE_LAYOUT:
            default:
                LinearLayoutHelper helper = new LinearLayoutHelper();
                // The cast truncates the dp2px result for 1 dp to a whole pixel count.
                helper.setDividerHeight((int) DeviceUtils.dp2px(mContext, 1));
                layoutHelper = helper;
                break;
            case MODE_GRID_LAYOUT:
                // SPAN_COUNT of 2 puts items side by side in pairs; the gaps between columns and
                // rows are set below.
                GridLayoutHelper gridHelper = new GridLayoutHelper(SPAN_COUNT);
                gridHelper.setHGap((int) DeviceUtils.dp2px(mContext, 2));
                gridHelper.setVGap((int) DeviceUtils.dp2px(mContext, 2));
                layoutHelper = gridHelper;
                break;
        }
        return layoutHelper;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, int type) {
        GoodsData data = getItem(position);
        // The tag is how the click handler finds this item.
        holder.itemView.setTag(data);
        holder.mTitleTextView.setText(data.getTitle());
        // Both branches set the text because holders are recycled. Without the else, a row whose
        // item has no points would keep the previous item's text.
        if (data.getPoints() != null)
            holder.mStoreTextView.setText("获取积分：" + data.getPoints());
        else
            holder.mStoreTextView.setText(null);
        // Prices are shown with two decimals; for example, 12.5 becomes "￥12.50".
        holder.mSalePriceTextView.setText(String.format("￥%.2f", data.getPrice()));
        holder.mOriginTextView.setText(String.format("￥%.2f", data.getOriginal_price()));
        // Set on every bind for the same recycling reason. GONE hides the view and takes no space.
        holder.mTransportFeeTextView.setVisibility(data.is_free_shipping() ? View.VISIBLE : View.GONE);

        // The placeholder drawable shows until the cover image loads.
        ImageLoader.loadImage(Glide.with(mContext), data.getCover(), R.drawable.color_placeholder_drawable, holder.mCoverImageView);
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int type) {
        return new ViewHolder(inflater.inflate(mResouceId, parent, false));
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
        @BindView(R.id.id_store_textView)
        TextView mStoreTextView;
        @BindView(R.id.id_transport_fee_textView)
        TextView mTransportFeeTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // OR-ing in the strike-through flag keeps the paint's existing flags. It is done once
            // per holder because the paint stays with the view across binds.
            mOriginTextView.getPaint().setFlags(mOriginTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        @OnClick(R.id.id_item_view)
        public void onClick(View view) {
            // Casts the clicked view's tag; onBindViewHolder stores the bound GoodsData as the tag
            // of holder.itemView.
            GoodsData goodsData = (GoodsData) view.getTag();
            int goodsId = goodsData.getId();
            JumpUtils.startGoodsDetailAction(view.getContext(), goodsId);
        }
    }
}
