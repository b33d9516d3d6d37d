/*
 * Renders a flat list of SectionData rows as orders: a key of "title" marks an order header,
 * "footer" marks its total line, and any other key is a goods row. Each of the three view types
 * has its own holder and layout, chosen in getItemViewType and matched by casts in
 * onBindViewHolder. The key and the data type must therefore agree: OrderData for title and
 * footer, IGoodsData otherwise. Goods rows carry no order of their own, so findOrder walks back to
 * the nearest title row for it. Every row click opens the order detail through the OrderData on
 * its tag; the footer's express link opens logistics instead.
 */
package com.briviza.zhongbanglian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.model.GoodsData;
import com.briviza.zhongbanglian.model.OrderData;
import com.briviza.zhongbanglian.model.SectionData;
import com.briviza.zhongbanglian.model.iface.IGoodsData;
import com.briviza.zhongbanglian.util.JumpUtils;

import me.pelsatix.android.adapter.BaseRecyclerAdapter;
import me.pelsatix.android.glide.ImageLoader;

/**
 * 我的订单列表：每个订单一行店铺和状态（title），每件商品一行（value），最后一行合计（footer）。
 * 点击任一行打开订单详情；待收货列表里的全国订单已发货，合计行可查看物流。
 */
public class OrderListAdapter extends BaseRecyclerAdapter<SectionData, RecyclerView.ViewHolder> {

    /**
     * View type ids; the values only need to differ from each other.
     */
    private static final int ITEM_TYPE_TITLE = 0;
    private static final int ITEM_TYPE_NORMAL = 1;
    private static final int ITEM_TYPE_FOOTER = 2;

    /**
     * Set by setOrderListAdapter and null until then, in which case TextUtils.equals fails and the
     * express link stays hidden.
     */
    private String mOrderType;

    public OrderListAdapter(Context context) {
        super(context);
    }

    /**
     * 订单列表类型（all、wait_pay、wait_received、wait_consumption 等）
     */
    public void setOrderListAdapter(String orderType) {
        this.mOrderType = orderType;
    }

    @Override
    public int getItemViewType(int position) {
        // Any key other than "title" or "footer", including null, is treated as a goods row.
        String key = getItem(position).getKey();
        if ("title".equals(key)) {
            return ITEM_TYPE_TITLE;
        } else if ("footer".equals(key)) {
            return ITEM_TYPE_FOOTER;
        }
        return ITEM_TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_TITLE) {
            return new TitleHolder(inflater.inflate(R.layout.adapter_order_title_item_view, parent, false));
        } else if (viewType == ITEM_TYPE_FOOTER) {
            return new FooterHolder(inflater.inflate(R.layout.adapter_order_list_footer_view, parent, false));
        }
        return new ViewHolder(inflater.inflate(R.layout.adapter_order_list_item_view, parent, false));
    }

    @Override
    public void onBindViewHolder(View itemView, RecyclerView.ViewHolder holder, int position, int viewType) {
        SectionData sectionData = getItem(position);

        if (viewType == ITEM_TYPE_TITLE) {
            OrderData data = (OrderData) sectionData.getData();
            TitleHolder titleHolder = (TitleHolder) holder;
            titleHolder.mItemView.setTag(data);
            titleHolder.mShopTitleTextView.setText(data.getShop_name());
            titleHolder.mShopTypeTextView.setText(data.getShop_type_text());
            titleHolder.mStatusTextView.setText(data.getState_text());
        } else if (viewType == ITEM_TYPE_NORMAL) {
            // The goods row is read through IGoodsData, so any implementing type can appear here.
            IGoodsData data = (IGoodsData) sectionData.getData();
            ViewHolder viewHolder = (ViewHolder) holder;
            // 商品行属于它上面最近的 title 行的订单
            viewHolder.mItemView.setTag(findOrder(position));
            viewHolder.mTitleTextView.setText(data.getTitle());
            viewHolder.mAttrTextView.setText(data.getSpec());
            // For example, num 2 shows "x2" and price 12.5 shows "￥12.50".
            viewHolder.mGoodsCountTextView.setText(String.format("x%d", data.getNum()));
            viewHolder.mPriceTextView.setText(String.format("￥%.2f", data.getPrice()));
            ImageLoader.loadImage(Glide.with(mContext), data.getCover(), R.drawable.color_placeholder_drawable, viewHolder.mCoverImageView);
        } else if (viewType == ITEM_TYPE_FOOTER) {
            OrderData data = (OrderData) sectionData.getData();
            FooterHolder footerHolder = (FooterHolder) holder;
            footerHolder.mItemView.setTag(data);
            // The express link gets its own tag because clicks on it pass that view, not the row,
            // to the listener.
            footerHolder.mExpressTextView.setTag(data);

            // The count is the sum of each goods' quantity, not the number of goods lines: two
            // goods with quantities 1 and 2 give 3.
            int count = 0;
            for (GoodsData goodsData : data.getGoods_list()) {
                count += goodsData.getNum();
            }
            // 例：共3件商品 合计：￥25.00（含运费￥5.00）
            footerHolder.mTotalPriceTextView.setText(String.format("共%d件商品 合计：￥%.2f（含运费￥%.2f）",
                    count, Float.valueOf(data.getTotal_fee()), data.getTransport_fee()));
            // 本地订单不发货，没有物流
            footerHolder.mExpressTextView.setVisibility(TextUtils.equals(mOrderType, "wait_received")
                    && "全国商品".equals(data.getShop_type_text()) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Scans upward from position, including that row itself, and returns the first title row's
     * OrderData. For rows title(A), goods, goods, footer(A), title(B), goods, index 5 resolves to
     * B. It returns null if no title row comes before. The scan length grows with the number of
     * rows since the order's title.
     */
    private OrderData findOrder(int position) {
        for (int i = position; i >= 0; i--) {
            SectionData sectionData = getItem(i);
            if ("title".equals(sectionData.getKey())) {
                return (OrderData) sectionData.getData();
            }
        }
        return null;
    }

    /**
     * Every holder calls this with the clicked view, so that view's tag must be an OrderData.
     * Title and footer rows tag it with their own order; goods rows use findOrder's result.
     */
    private static void startOrderDetail(View view) {
        OrderData data = (OrderData) view.getTag();
        JumpUtils.startOrderDetailAction(view.getContext(), data.getOrder_sn());
    }

    static class TitleHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View mItemView;
        TextView mShopTitleTextView;
        TextView mShopTypeTextView;
        TextView mStatusTextView;

        public TitleHolder(View itemView) {
            super(itemView);
            // The listener and tag go on the inner id_item_view rather than the holder's root, so
            // bind must tag this same view for startOrderDetail to find the order.
            mItemView = itemView.findViewById(R.id.id_item_view);
            mShopTitleTextView = (TextView) itemView.findViewById(R.id.id_shop_title_textView);
            mShopTypeTextView = (TextView) itemView.findViewById(R.id.id_shop_type_textView);
            mStatusTextView = (TextView) itemView.findViewById(R.id.id_status_textView);
            mItemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            startOrderDetail(view);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View mItemView;
        ImageView mCoverImageView;
        TextView mTitleTextView;
        TextView mAttrTextView;
        TextView mGoodsCountTextView;
        TextView mPriceTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView.findViewById(R.id.id_item_view);
            mCoverImageView = (ImageView) itemView.findViewById(R.id.id_cover_imageView);
            mTitleTextView = (TextView) itemView.findViewById(R.id.id_title_textView);
            mAttrTextView = (TextView) itemView.findViewById(R.id.id_attr_textView);
            mGoodsCountTextView = (TextView) itemView.findViewById(R.id.id_count_textView);
            mPriceTextView = (TextView) itemView.findViewById(R.id.id_price_textView);
            mItemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            startOrderDetail(view);
        }
    }

    static class FooterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View mItemView;
        TextView mTotalPriceTextView;
        TextView mExpressTextView;

        public FooterHolder(View itemView) {
            super(itemView);
            mItemView = itemView.findViewById(R.id.id_item_view);
            mTotalPriceTextView = (TextView) itemView.findViewById(R.id.id_total_price_textView);
            mExpressTextView = (TextView) itemView.findViewById(R.id.id_express_textView);
            mItemView.setOnClickListener(this);
            mExpressTextView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // One listener serves both views, so the clicked view decides: the express link opens
            // logistics and anything else opens the detail page.
            if (view == mExpressTextView) {
                // 查看物流
                OrderData data = (OrderData) view.getTag();
                JumpUtils.startExpressAction(view.getContext(), data.getOrder_sn());
            } else {
                startOrderDetail(view);
            }
        }
    }
}
