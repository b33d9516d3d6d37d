/*
 * Fills a goods-detail panel from one GoodsData and keeps the quantity the user picks for it. The
 * constructor inflates the layout hidden and binds the annotated fields to it through ButterKnife,
 * which also routes clicks to onClick, startShopClickTask, add and reduce. updateDetailViewTask
 * makes the panel visible, writes the text, starts the image loads, records the stock limit and
 * shop id, and shows or hides the shop block. add and reduce share mCount with getCount, and add
 * checks it against the stock recorded by the last updateDetailViewTask call. Clicking the
 * selection text is forwarded to a GoodsDetailTask, if setGoodsDetailTask has supplied one.
 */
package com.briviza.zhongbanglian.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.model.GoodsData;
import com.briviza.zhongbanglian.model.ShopData;
import com.briviza.zhongbanglian.util.JumpUtils;
import com.briviza.zhongbanglian.view.GoodsDetailTask;

import me.pelsatix.android.glide.ImageLoader;
import me.pelsatix.android.log.DebugLog;
import me.pelsatix.android.util.Toaster;

public class UIDetailView {

    /**
     * Purchase quantity, starting at 1; reduce keeps it at 1 or more. updateDetailViewTask
     * displays it but does not reset it, so it carries over between calls.
     */
    private int mCount = 1 ;
    private View mContainerView;
    private Context mContext;
    /**
     * Set only when the goods has a shop; otherwise it keeps its previous value, or 0 before any
     * shop was seen.
     */
    private int mShopId;
    /**
     * Stays 0 until updateDetailViewTask runs; with stock 0, add takes the count from 1 to 2 and
     * then back to max(0, 1) = 1.
     */
    private int mStockCount;

    @BindView(R.id.id_cover_imageView)
    SquareImageView mCoverImageView;
    @BindView(R.id.id_title_textView)
    TextView mTitleTextView;
    @BindView(R.id.id_remark_textView)
    TextView mRemarkTextView;
    @BindView(R.id.id_sale_price_textView)
    TextView mSalePriceTextView;
    @BindView(R.id.id_origion_price_textView)
    TextView mOrigionPriceTextView;
    @BindView(R.id.id_transport_fee_textView)
    TextView mTransportFeeTextView;
    @BindView(R.id.id_sold_count_textView)
    TextView mSoldCountTextView;
    @BindView(R.id.id_city_textView)
    TextView mCityTextView;
    @BindView(R.id.id_select_goods_textView)
    TextView mSelectGoodsTextView;
    @BindView(R.id.id_add_datail_point_textView)
    TextView mDatailPointTextView;
    @BindView(R.id.id_stock_count_textView)
    TextView mStockTextView;
    @BindView(R.id.id_goods_detail_num_item_linearLayout)
    RelativeLayout mCountLinearLayout;
    @BindView(R.id.id_num_goods_textView)
    TextView mNumTextView;
    @BindView(R.id.shopping_list_item_num)
    TextView mNum;
    @BindView(R.id.shopping_list_item_add)
    Button mAddbutton;
    @BindView(R.id.shopping_list_item_reduce)
    Button mReducebutton;
    @BindView(R.id.id_shop_item_view)
    View mShopView;
    @BindView(R.id.id_shop_icon_imageView)
    ImageView mShopIconImageView;
    @BindView(R.id.id_shop_title_textView)
    TextView mShopTitleTextView;
    @BindView(R.id.id_shop_goods_count_textView)
    TextView mShopGoodsCountTextView;
    @BindView(R.id.id_shop_score_textView)
    TextView mShopScoreTextView;
    @BindView(R.id.id_shop_sold_count_textView)
    TextView mShopSoldCountTextView;
    @BindView(R.id.id_shop_type_textView)
    TextView mShopTypeTextView;

    private GoodsDetailTask mGoodsDetailTask;

    /**
     * The layout is inflated with attachToRoot false, so the caller must add getContainerView() to
     * a parent itself. It starts GONE until data arrives. ButterKnife.bind has to run after
     * inflation, because it looks the ids up inside mContainerView, and every bound field is null
     * until then.
     */
    public UIDetailView(Context context, ViewGroup parent) {
        mContext = context;
        mContainerView = LayoutInflater.from(context).inflate(R.layout.widget_goods_detail_item_view, parent, false);
        mContainerView.setVisibility(View.GONE);
        initButton();
        ButterKnife.bind(this, mContainerView);
    }

    private void initButton() {
    }

    public void setGoodsDetailTask(GoodsDetailTask goodsDetailTask) {
        mGoodsDetailTask = goodsDetailTask;
    }

    /**
     * hasSpecList picks exactly one of the selection text and the quantity row. With true, the
     * selection text shows and the quantity row is hidden; with false, the reverse.
     */
    public void updateDetailViewTask(final GoodsData itemData, boolean hasSpecList) {
        mContainerView.setVisibility(View.VISIBLE);
        mTitleTextView.setText(itemData.getTitle());
        mRemarkTextView.setText(itemData.getBrief());
        mNumTextView.setText(mCount+"件");
        mSalePriceTextView.setText("￥" + itemData.getCurrent_price());
        mOrigionPriceTextView.setText("￥" + itemData.getOriginal_price());
        mDatailPointTextView.setText("获赠积分：" + itemData.getPoints());
        // Strike-through is added to the paint's flags, keeping the others (anti-aliasing).
        mOrigionPriceTextView.getPaint().setFlags(mOrigionPriceTextView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mTransportFeeTextView.setText(mContext.getString(R.string.string_goods_detail_transport_fee_text
                , itemData.getTransport_fee()));
        mSoldCountTextView.setText(mContext.getString(R.string.string_goods_detail_sold_count_text
                , itemData.getSold_count()));
        mStockTextView.setText(mContext.getString(R.string.string_goods_detail_stock_count_text
                , itemData.getStock_count()));
        mCityTextView.setText(itemData.getCity());
        mSelectGoodsTextView.setVisibility(hasSpecList ? View.VISIBLE : View.GONE);
        mCountLinearLayout.setVisibility(!hasSpecList ? View.VISIBLE : View.GONE);
        // Upper bound that add checks against.
        mStockCount = itemData.getStock_count();
        // The cover arrives asynchronously as bytes and is set in the callback, so it may appear
        // after the text has already been filled.
        ImageLoader.loadImageByByteData(mContext, Glide.with(mContext), itemData.getCover(), new SimpleTarget<byte[]>() {
            @Override
            public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                mCoverImageView.setImageByteData(resource);
            }
        });

        // When there is no shop, the whole shop block is hidden and the shop fields below are left
        // as they were.
        ShopData shopData = itemData.getShop();
        if(shopData != null) {
            mShopId = shopData.getId();
            mShopView.setVisibility(View.VISIBLE);
            mShopTitleTextView.setText(shopData.getTitle());
            mShopTypeTextView.setText(shopData.getService_type());
            // The score view is hidden, but a fixed "0.00" is still written into it below.
            mShopScoreTextView.setVisibility(View.GONE);
            // For shops whose service type is "本地服务" (local service) the transport-fee line is
            // hidden. This is the only place in the class that changes its visibility.
            if(itemData.getShop().getService_type().equals("本地服务")){
                mTransportFeeTextView.setVisibility(View.GONE);
            }

            mShopScoreTextView.setText(mContext.getString(R.string.string_goods_detail_goods_score_text
                    , "0.00"));
            mShopGoodsCountTextView.setText(mContext.getString(R.string.string_goods_detail_goods_count_text
                    , shopData.getGoods_count()));
            mShopSoldCountTextView.setText(mContext.getString(R.string.string_goods_detail_goods_sold_count_text
                    , shopData.getThis_month_sold_count()));
            // The placeholder drawable is shown while the logo loads; the callback then replaces
            // it.
            ImageLoader.loadImage(Glide.with(mContext), shopData.getLogo(), R.drawable.color_placeholder_drawable
                    , new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, GlideAnimation<? super Drawable> glideAnimation) {
                    mShopIconImageView.setImageDrawable(resource);
                }
            });
        }
        else {
            mShopView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the summary text shown when hasSpecList is true, replacing any earlier text.
     */
    public void updateGoodsSelectTextTask(CharSequence goodsText) {
        mSelectGoodsTextView.setText(goodsText);
    }

    /**
     * Does nothing if no GoodsDetailTask has been set.
     */
    @OnClick({R.id.id_select_goods_textView})
    public void onClick(View view) {
        if (mGoodsDetailTask != null) {
            mGoodsDetailTask.showAttrFragmentTask();
        }
    }

    /**
     * Opens the shop using the mShopId recorded by the last updateDetailViewTask call that had a
     * shop.
     */
    @OnClick(R.id.id_shop_item_view)
    public void startShopClickTask(View view) {
        DebugLog.i("mDetailView---", String.valueOf(mCount));
        JumpUtils.startShopDetailAction(view.getContext(), mShopId);
    }

    public View getContainerView() {
        return mContainerView;
    }

    /**
     * Lowers the count by one, stopping at 1, and refreshes both labels. Example: count 3 becomes
     * 2, and the labels read "2" and "2件"; at 1 the count stays 1.
     */
    @OnClick(R.id.shopping_list_item_reduce)
    public void reduce(View view)
    {
        if(mCount <=1){
            mCount = 1;
        }else{
            mCount --;
        }
        mNum.setText(String.valueOf(mCount));
        mNumTextView.setText(mCount+"件");
        DebugLog.i("mDetailView---",String.valueOf(mCount));
    }
    /**
     * Raises the count by one. If it then exceeds stock, a toast shows, the count drops back to
     * mStockCount (never below 1), and the labels are left as they were. Example: stock 3, count 3
     * goes to 4 and then back to 3.
     */
    @OnClick(R.id.shopping_list_item_add)
    public void add(View view)
    {
        mCount ++;
        if(mCount > mStockCount){
            Toaster.show(mContext, "亲，库存不足了");
            mCount = Math.max(mStockCount, 1);
        }
        else {
            DebugLog.i("mDetailView---", String.valueOf(mCount));
            mNum.setText(String.valueOf(mCount));
            mNumTextView.setText(mCount + "件");
        }
    }


    /**
     * Reads the shared quantity that add and reduce have adjusted.
     */
    public int getCount(){
        return mCount;
    }
}
