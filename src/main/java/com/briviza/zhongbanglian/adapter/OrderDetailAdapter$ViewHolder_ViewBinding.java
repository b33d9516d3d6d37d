/*
 * Binds an OrderDetailAdapter.ViewHolder for one goods row. It looks up the cover ImageView and
 * the title, spec, count and price TextViews by id. A debounced click listener on id_item_view
 * sends taps to the holder's onClick. unbind nulls the five fields, removes the listener and drops
 * the kept view, and a second call throws.
 */
package com.briviza.zhongbanglian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class OrderDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderDetailAdapter.ViewHolder target;

  private View itemView;

  @UiThread
  public OrderDetailAdapter$ViewHolder_ViewBinding(final OrderDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mCoverImageView = Utils.findRequiredViewAsType(source, R.id.id_cover_imageView, "field 'mCoverImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_title_textView, "field 'mTitleTextView'", TextView.class);
    target.mAttrTextView = Utils.findRequiredViewAsType(source, R.id.id_attr_textView, "field 'mAttrTextView'", TextView.class);
    // The count field is filled from id_count_textView; the field name and the id differ, so go by
    // the id when editing the layout.
    target.mGoodsCountTextView = Utils.findRequiredViewAsType(source, R.id.id_count_textView, "field 'mGoodsCountTextView'", TextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.id_price_textView, "field 'mPriceTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.id_item_view, "method 'onClick'");
    itemView = view;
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
    OrderDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverImageView = null;
    target.mTitleTextView = null;
    target.mAttrTextView = null;
    target.mGoodsCountTextView = null;
    target.mPriceTextView = null;

    // Clearing the listener stops taps on a detached row from reaching a holder whose fields are
    // already null.
    itemView.setOnClickListener(null);
    itemView = null;
  }
}
