/*
 * Connects GoodsAttrFragment's annotated view fields and its click handler to views in the
 * inflated layout, and undoes this in unbind. The constructor looks up each view by id and casts
 * it to the field's type; Utils fails if a view is missing or of another type. Four views send
 * their clicks to target.onClick through a DebouncingOnClickListener. Each of these four is kept
 * in a field so unbind can clear its listener.
 */
package com.briviza.zhongbanglian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.widget.ComputeEditText;
import com.briviza.zhongbanglian.widget.GoodsAttrFlexView;

public class GoodsAttrFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private GoodsAttrFragment target;

  /**
   * This field and the three below are kept only so unbind can remove their click listeners.
   */
  private View view2131689653;

  private View view2131689949;

  private View view2131689950;

  private View view2131689942;

  @UiThread
  public GoodsAttrFragment_ViewBinding(final GoodsAttrFragment target, View source) {
    this.target = target;

    View view;
    target.mCoverImageView = Utils.findRequiredViewAsType(source, R.id.id_cover_imageView, "field 'mCoverImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_title_textView, "field 'mTitleTextView'", TextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.id_price_textView, "field 'mPriceTextView'", TextView.class);
    target.mCountTextView = Utils.findRequiredViewAsType(source, R.id.id_dialog_count_textView, "field 'mCountTextView'", TextView.class);
    target.mColorTextView = Utils.findRequiredViewAsType(source, R.id.id_color_textView, "field 'mColorTextView'", TextView.class);
    target.mColorFlexView = Utils.findRequiredViewAsType(source, R.id.id_color_flexbox_layout, "field 'mColorFlexView'", GoodsAttrFlexView.class);
    target.mAttrTextView = Utils.findRequiredViewAsType(source, R.id.id_attr_textView, "field 'mAttrTextView'", TextView.class);
    target.mAttrFlexView = Utils.findRequiredViewAsType(source, R.id.id_attr_flexbox_layout, "field 'mAttrFlexView'", GoodsAttrFlexView.class);
    target.mComputeEditText = Utils.findRequiredViewAsType(source, R.id.id_goods_count_editText, "field 'mComputeEditText'", ComputeEditText.class);
    // The confirm button is both a bound field and a click source, so it is found once and then
    // cast to Button.
    view = Utils.findRequiredView(source, R.id.id_confirm_button, "field 'mConfirmButton' and method 'onClick'");
    target.mConfirmButton = Utils.castView(view, R.id.id_confirm_button, "field 'mConfirmButton'", Button.class);
    view2131689653 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // forwarding one to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mButtonView = Utils.findRequiredViewAsType(source, R.id.id_button_itemView, "field 'mButtonView'", LinearLayout.class);
    // The add-cart, buy-now and exit views have no field in the fragment; only their listeners are
    // set.
    view = Utils.findRequiredView(source, R.id.id_add_cart_textView, "method 'onClick'");
    view2131689949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_now_buy_textView, "method 'onClick'");
    view2131689950 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_dialog_exit_imageView, "method 'onClick'");
    view2131689942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsAttrFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view references so it no longer holds the views.
    target.mCoverImageView = null;
    target.mTitleTextView = null;
    target.mPriceTextView = null;
    target.mCountTextView = null;
    target.mColorTextView = null;
    target.mColorFlexView = null;
    target.mAttrTextView = null;
    target.mAttrFlexView = null;
    target.mComputeEditText = null;
    target.mConfirmButton = null;
    target.mButtonView = null;

    // Each listener is removed before its reference is dropped, so these views stop calling into
    // the fragment.
    view2131689653.setOnClickListener(null);
    view2131689653 = null;
    view2131689949.setOnClickListener(null);
    view2131689949 = null;
    view2131689950.setOnClickListener(null);
    view2131689950 = null;
    view2131689942.setOnClickListener(null);
    view2131689942 = null;
  }
}
