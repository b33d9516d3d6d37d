/*
 * Shows an order as a mixed list of SectionData rows: shop title rows, goods rows, and a footer
 * row with the remark and the transport fee. getItemViewType picks the row kind from each
 * section's key. onCreateViewHolder inflates the matching holder, and onBindViewHolder casts the
 * section data to the interface that row kind expects. Title and goods rows keep their data in a
 * view tag, which their click handlers read to open a detail screen. The footer tags the order on
 * the remark field so that typed text is written back into the order.
 */
package com.briviza.zhongbanglian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.app.GlobalContext;
import com.briviza.zhongbanglian.model.SectionData;
import com.briviza.zhongbanglian.model.iface.IGoodsData;
import com.briviza.zhongbanglian.model.iface.IOrderData;
import com.briviza.zhongbanglian.util.JumpUtils;

import me.pelsatix.android.adapter.BaseRecyclerAdapter;
import me.pelsatix.android.glide.ImageLoader;

public class OrderDetailAdapter extends BaseRecyclerAdapter<SectionData, RecyclerView.ViewHolder> {

    /**
     * getItemViewType returns only these three values, and both onCreateViewHolder and
     * onBindViewHolder branch on them.
     */
    private static final int ITEM_TYPE_TITLE = 0;
    private static final int ITEM_TYPE_NORMAL = 1;
    private static final int ITEM_TYPE_FOOTER = 2;

    private boolean isNationOrderView;
    private boolean isAddGoodsOrderView;

    public OrderDetailAdapter(Context context) {
        super(context);
    }

    /**
     * 是否是创建订单页面
     *
     * @param isAddView true-创建订单/false-查看订单
     */
    public void setAddOrderView(boolean isAddView) {
        // The flag is read only when a footer is bound, so a footer that is already bound keeps
        // its old enabled state until it is bound again.
        this.isAddGoodsOrderView = isAddView;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = ITEM_TYPE_NORMAL;

        SectionData data = getItem(position);

        // A key of title gives a TitleHolder and footer gives a FooterHolder. Value or any other
        // key gives a goods row, whose data must then be IGoodsData. A null key throws
        // NullPointerException, as any switch on a null String does.
        switch (data.getKey()) {
            case "title":
                viewType = ITEM_TYPE_TITLE;
                break;
            case "value":
                viewType = ITEM_TYPE_NORMAL;
                break;
            case "footer":
                viewType = ITEM_TYPE_FOOTER;
                break;
            default:
                viewType = ITEM_TYPE_NORMAL;
                break;
        }

        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_TYPE_TITLE) {
            holder = new TitleHolder(layoutInflater.inflate(R.layout.adapter_order_title_item_view, parent, false));
        } else if (viewType == ITEM_TYPE_NORMAL) {
            holder = new ViewHolder(layoutInflater.inflate(R.layout.adapter_order_list_item_view, parent, false));
        } else if (viewType == ITEM_TYPE_FOOTER) {
            holder = new FooterHolder(layoutInflater.inflate(R.layout.adapter_order_detail_footer_view, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(View row, RecyclerView.ViewHolder holder, int position, int viewType) {

        SectionData sectionData = getItem(position);

        if (viewType == ITEM_TYPE_TITLE) {
            // Title and footer sections must carry IOrderData and goods sections IGoodsData; any
            // other payload throws ClassCastException here.
            IOrderData data = (IOrderData) sectionData.getData();
            TitleHolder titleHolder = (TitleHolder) holder;
            titleHolder.itemView.setTag(data);

            titleHolder.mShopTitleTextView.setText(data.getShop_name());
            titleHolder.mShopTypeTextView.setVisibility(View.GONE);
        } else if (viewType == ITEM_TYPE_NORMAL) {
            IGoodsData data = (IGoodsData) sectionData.getData();

            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.itemView.setTag(data);

            viewHolder.mTitleTextView.setText(data.getTitle());
            viewHolder.mAttrTextView.setText(data.getSpec());
            // A count of 3 shows as x3; %d needs an integral type, or String.format throws.
            viewHolder.mGoodsCountTextView.setText(String.format("x%d", data.getNum()));
            // A price of 12.5 shows as ￥12.50.
            viewHolder.mPriceTextView.setText(String.format("￥%.2f", data.getPrice()));
            ImageLoader.loadImage(Glide.with(mContext), data.getCover(), R.drawable.color_placeholder_drawable, viewHolder.mCoverImageView);
        } else if (viewType == ITEM_TYPE_FOOTER) {
            IOrderData data = (IOrderData) sectionData.getData();
            FooterHolder footerHolder = (FooterHolder) holder;
            // FooterHolder.afterTextChanged reads the order from this tag, so the tag has to sit
            // on the EditText itself.
            footerHolder.mUserRemarkEditText.setTag(data);
            footerHolder.mUserRemarkEditText.setEnabled(isAddGoodsOrderView);
            // The tag is set before setText because setText fires the watcher, which writes the
            // text back into whichever order is tagged at that moment.
            footerHolder.mUserRemarkEditText.setText(data.getUser_remark());

            // When getIsLocal returns 1 the fee row is hidden; any other value shows it with the
            // order's fee. Both branches set visibility, so a recycled footer does not keep the
            // previous state.
            if (GlobalContext.getIsLocal() == 1) {
                footerHolder.mTransportFeeItemView.setVisibility(View.GONE);
            } else {
                footerHolder.mTransportFeeItemView.setVisibility(View.VISIBLE);
                footerHolder.mTransportFeeTextView.setText(String.format("￥%.2f", data.getTransport_fee()));
            }
        }
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_shop_title_textView)
        TextView mShopTitleTextView;
        @BindView(R.id.id_shop_type_textView)
        TextView mShopTypeTextView;
        @BindView(R.id.id_status_textView)
        TextView mStatusTextView;

        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.id_item_view)
        public void onClick(View view) {
            IOrderData data = (IOrderData) view.getTag();
            // The order comes from the row tag set in onBindViewHolder, and its shop_id picks the
            // shop detail screen.
            JumpUtils.startShopDetailAction(view.getContext(), data.getShop_id());
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_cover_imageView)
        ImageView mCoverImageView;
        @BindView(R.id.id_title_textView)
        TextView mTitleTextView;
        @BindView(R.id.id_attr_textView)
        TextView mAttrTextView;
        @BindView(R.id.id_count_textView)
        TextView mGoodsCountTextView;
        @BindView(R.id.id_price_textView)
        TextView mPriceTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.id_item_view)
        public void onClick(View view) {
            IGoodsData data = (IGoodsData) view.getTag();
            // The goods record tagged in onBindViewHolder supplies the goods_id for the detail
            // screen.
            JumpUtils.startGoodsDetailAction(view.getContext(), data.getGoods_id());
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_user_remark_editText)
        EditText mUserRemarkEditText;
        @BindView(R.id.id_transport_fee_itemView)
        View mTransportFeeItemView;
        @BindView(R.id.id_transport_fee_textView)
        TextView mTransportFeeTextView;

        public FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnTextChanged(R.id.id_user_remark_editText)
        public void afterTextChanged(Editable editable) {
            IOrderData orderData = (IOrderData) mUserRemarkEditText.getTag();
            // Each change goes straight into the tagged order, so the order holds the latest
            // remark text without a separate save step.
            orderData.setUser_remark(editable.toString());
        }
    }
}
