/*
 * Connects UIDetailView's annotated fields and click handlers to the views in its inflated layout,
 * and undoes both in unbind. The constructor finds each id under source, checks its type and
 * assigns it to the matching field of target. It keeps the four clickable views in fields and
 * gives each a listener that forwards to one handler on target. unbind may run only once: it
 * clears target first and throws if target is already null, then nulls every field and removes the
 * four listeners.
 */
package com.briviza.zhongbanglian.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class UIDetailView_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind uses this to detect a second call.
     */
    private UIDetailView target;

    /**
     * This field and the three below hold the clickable views, so that unbind can detach their
     * listeners.
     */
    private View view2131690076;

    private View view2131690082;

    private View view2131690080;

    private View view2131690083;

    @UiThread
    public UIDetailView_ViewBinding(final UIDetailView target, View source) {
        this.target = target;
        target.mCoverImageView = Utils.findRequiredViewAsType(source, R.id.id_cover_imageView, "field 'mCoverImageView'", SquareImageView.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_title_textView, "field 'mTitleTextView'", TextView.class);
        target.mRemarkTextView = Utils.findRequiredViewAsType(source, R.id.id_remark_textView, "field 'mRemarkTextView'", TextView.class);
        target.mSalePriceTextView = Utils.findRequiredViewAsType(source, R.id.id_sale_price_textView, "field 'mSalePriceTextView'", TextView.class);
        target.mOrigionPriceTextView = Utils.findRequiredViewAsType(source, R.id.id_origion_price_textView, "field 'mOrigionPriceTextView'", TextView.class);
        target.mTransportFeeTextView = Utils.findRequiredViewAsType(source, R.id.id_transport_fee_textView, "field 'mTransportFeeTextView'", TextView.class);
        target.mSoldCountTextView = Utils.findRequiredViewAsType(source, R.id.id_sold_count_textView, "field 'mSoldCountTextView'", TextView.class);
        target.mCityTextView = Utils.findRequiredViewAsType(source, R.id.id_city_textView, "field 'mCityTextView'", TextView.class);
        // The view is looked up first and cast afterwards, because the same view also receives the
        // click listener; the message names both the field and the method.
        View view = Utils.findRequiredView(source, R.id.id_select_goods_textView, "field 'mSelectGoodsTextView' and method 'onClick'");
        target.mSelectGoodsTextView = Utils.castView(view, R.id.id_select_goods_textView, "field 'mSelectGoodsTextView'", TextView.class);
        view2131690076 = view;
        // The debouncing listener drops further taps that come right after one it has accepted, so
        // a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mDatailPointTextView = Utils.findRequiredViewAsType(source, R.id.id_add_datail_point_textView, "field 'mDatailPointTextView'", TextView.class);
        target.mCountLinearLayout = Utils.findRequiredViewAsType(source, R.id.id_goods_detail_num_item_linearLayout, "field 'mCountLinearLayout'", RelativeLayout.class);
        target.mNumTextView = Utils.findRequiredViewAsType(source, R.id.id_num_goods_textView, "field 'mNumTextView'", TextView.class);
        target.mNum = Utils.findRequiredViewAsType(source, R.id.shopping_list_item_num, "field 'mNum'", TextView.class);
        // The same pattern for the add button: each tap raises the count through target.add.
        view = Utils.findRequiredView(source, R.id.shopping_list_item_add, "field 'mAddbutton' and method 'add'");
        target.mAddbutton = Utils.castView(view, R.id.shopping_list_item_add, "field 'mAddbutton'", Button.class);
        view2131690082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shopping_list_item_reduce, "field 'mReducebutton' and method 'reduce'");
        target.mReducebutton = Utils.castView(view, R.id.shopping_list_item_reduce, "field 'mReducebutton'", Button.class);
        view2131690080 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reduce(p0);
            }
        });
        // mShopView is a plain View, so it is assigned without a cast.
        view = Utils.findRequiredView(source, R.id.id_shop_item_view, "field 'mShopView' and method 'startShopClickTask'");
        target.mShopView = view;
        view2131690083 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startShopClickTask(p0);
            }
        });
        target.mShopIconImageView = Utils.findRequiredViewAsType(source, R.id.id_shop_icon_imageView, "field 'mShopIconImageView'", ImageView.class);
        target.mShopTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_shop_title_textView, "field 'mShopTitleTextView'", TextView.class);
        target.mShopGoodsCountTextView = Utils.findRequiredViewAsType(source, R.id.id_shop_goods_count_textView, "field 'mShopGoodsCountTextView'", TextView.class);
        target.mShopScoreTextView = Utils.findRequiredViewAsType(source, R.id.id_shop_score_textView, "field 'mShopScoreTextView'", TextView.class);
        target.mShopSoldCountTextView = Utils.findRequiredViewAsType(source, R.id.id_shop_sold_count_textView, "field 'mShopSoldCountTextView'", TextView.class);
        target.mShopTypeTextView = Utils.findRequiredViewAsType(source, R.id.id_shop_type_textView, "field 'mShopTypeTextView'", TextView.class);
        target.mStockTextView = Utils.findRequiredViewAsType(source, R.id.id_stock_count_textView, "field 'mStockTextView'", TextView.class);
    }

    /**
     * target is cleared before the fields, so any later call fails on the null check instead of
     * repeating the work.
     */
    @Override
    @CallSuper
    public void unbind() {
        UIDetailView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the UIDetailView from holding on to views from the unbound
        // layout.
        target.mCoverImageView = null;
        target.mTitleTextView = null;
        target.mRemarkTextView = null;
        target.mSalePriceTextView = null;
        target.mOrigionPriceTextView = null;
        target.mTransportFeeTextView = null;
        target.mSoldCountTextView = null;
        target.mCityTextView = null;
        target.mSelectGoodsTextView = null;
        target.mDatailPointTextView = null;
        target.mCountLinearLayout = null;
        target.mNumTextView = null;
        target.mNum = null;
        target.mAddbutton = null;
        target.mReducebutton = null;
        target.mShopView = null;
        target.mShopIconImageView = null;
        target.mShopTitleTextView = null;
        target.mShopGoodsCountTextView = null;
        target.mShopScoreTextView = null;
        target.mShopSoldCountTextView = null;
        target.mShopTypeTextView = null;
        target.mStockTextView = null;

        // The anonymous listeners capture target, so removing them drops the views' references
        // back to the UIDetailView.
        view2131690076.setOnClickListener(null);
        view2131690076 = null;
        view2131690082.setOnClickListener(null);
        view2131690082 = null;
        view2131690080.setOnClickListener(null);
        view2131690080 = null;
        view2131690083.setOnClickListener(null);
        view2131690083 = null;
    }
}
