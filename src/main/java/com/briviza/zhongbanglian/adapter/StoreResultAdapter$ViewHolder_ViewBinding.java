/*
 * Connects the views of a StoreResultAdapter item layout to four fields of its ViewHolder, and
 * sends clicks on the item view to the holder's onClick. unbind reverses both. It follows the same
 * steps as the store list binding, without a store or transport fee view.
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

public class StoreResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoreResultAdapter.ViewHolder target;

  private View itemView;

  @UiThread
  public StoreResultAdapter$ViewHolder_ViewBinding(final StoreResultAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or mismatched view type throws here, naming the field, so a broken layout fails
    // as soon as the holder is made.
    target.mCoverImageView = Utils.findRequiredViewAsType(source, R.id.id_cover_imageView, "field 'mCoverImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_title_textView, "field 'mTitleTextView'", TextView.class);
    target.mSalePriceTextView = Utils.findRequiredViewAsType(source, R.id.id_sale_price_textView, "field 'mSalePriceTextView'", TextView.class);
    target.mOrigionPriceTextView = Utils.findRequiredViewAsType(source, R.id.id_origion_price_textView, "field 'mOrigionPriceTextView'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.id_item_view, "method 'onClick'");
    itemView = view;
    // Clicks arriving too soon after a previous one are dropped before reaching onClick.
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
    StoreResultAdapter.ViewHolder target = this.target;
    // unbind is single use: this.target is nulled next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverImageView = null;
    target.mTitleTextView = null;
    target.mSalePriceTextView = null;
    target.mOrigionPriceTextView = null;

    // Detaching the listener drops its captured reference to the holder.
    itemView.setOnClickListener(null);
    itemView = null;
  }
}
