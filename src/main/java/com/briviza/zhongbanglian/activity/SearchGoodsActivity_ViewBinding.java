/*
 * Connects SearchGoodsActivity's annotated fields and its click handler to the layout. The
 * one-argument constructor searches the window's decor view. The two-argument constructor looks up
 * each view, stores it in its field, and sends clicks from the mode image and from the all, sell
 * and price buttons to onClick. unbind clears those fields and listeners, and a second call
 * throws.
 */
package com.briviza.zhongbanglian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.widget.UITitleView;

public class SearchGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which sets it to null to mark the binding as cleared.
     */
    private SearchGoodsActivity target;

    /**
     * Kept so that unbind can remove the click listeners; the activity has no field for the sell
     * and price buttons, so these are their only references here.
     */
    private View viewModeImage;
    private View viewAllRadio;
    private View viewSellRadio;
    private View viewPriceRadio;

    @UiThread
    public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchGoodsActivity_ViewBinding(final SearchGoodsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type; the description string names the field in that message.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.id_title_itemView, "field 'mTitleView'", UITitleView.class);
        target.mTabRadioGroup = Utils.findRequiredViewAsType(source, R.id.id_tab_radioGroup, "field 'mTabRadioGroup'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.id_mode_imageView, "field 'mModeImageView' and method 'onClick'");
        target.mModeImageView = Utils.castView(view, R.id.id_mode_imageView, "field 'mModeImageView'", ImageView.class);
        viewModeImage = view;
        // DebouncingOnClickListener drops taps that come before the previous click has been
        // handled, then passes the view to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mTitleFrameLayout = Utils.findRequiredViewAsType(source, R.id.id_search_goods_title_layout, "field 'mTitleFrameLayout'", FrameLayout.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_search_goods_title_textView, "field 'mTitleTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.id_all_radioButton, "field 'mRadioButton' and method 'onClick'");
        target.mRadioButton = Utils.castView(view, R.id.id_all_radioButton, "field 'mRadioButton'", RadioButton.class);
        viewAllRadio = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_search_goods_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // Only a listener is attached here; the activity keeps no field for this button.
        view = Utils.findRequiredView(source, R.id.id_sell_radioButton, "method 'onClick'");
        viewSellRadio = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.id_price_radioButton, "method 'onClick'");
        viewPriceRadio = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchGoodsActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleView = null;
        target.mTabRadioGroup = null;
        target.mModeImageView = null;
        target.mTitleFrameLayout = null;
        target.mTitleTextView = null;
        target.mRadioButton = null;
        target.mRecyclerView = null;

        // Removing the listeners drops their references to the activity.
        viewModeImage.setOnClickListener(null);
        viewModeImage = null;
        viewAllRadio.setOnClickListener(null);
        viewAllRadio = null;
        viewSellRadio.setOnClickListener(null);
        viewSellRadio = null;
        viewPriceRadio.setOnClickListener(null);
        viewPriceRadio = null;
    }
}
