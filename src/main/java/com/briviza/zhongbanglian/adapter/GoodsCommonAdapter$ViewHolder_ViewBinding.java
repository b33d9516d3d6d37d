/*
 * Binds eight goods-card views by id into the holder and attaches a click listener to the card's
 * item view, which forwards to the holder's onClick. Unbind nulls the fields, detaches the
 * listener and drops the view reference. A second unbind throws, because the stored holder is
 * already null.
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

public class GoodsCommonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsCommonAdapter.ViewHolder target;

  /**
   * Kept only so unbind can remove the listener from the same view it was set on.
   */
  private View idItemView;

  @UiThread
  public GoodsCommonAdapter$ViewHolder_ViewBinding(final GoodsCommonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mOnLineFlagImageView = Utils.findRequiredViewAsType(source, R.id.id_online_flag_imageView, "field 'mOnLineFlagImageView'", ImageView.class);
    target.mOffLineFlagImageView = Utils.findRequiredViewAsType(source, R.id.id_offline_flag_imageView, "field 'mOffLineFlagImageView'", ImageView.class);
    target.mTransportFeeTextView = Utils.findRequiredViewAsType(source, R.id.id_transport_fee_textView, "field 'mTransportFeeTextView'", TextView.class);
    target.mCoverImageView = Utils.findRequiredViewAsType(source, R.id.id_cover_imageView, "field 'mCoverImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_title_textView, "field 'mTitleTextView'", TextView.class);
    target.mSalePriceTextView = Utils.findRequiredViewAsType(source, R.id.id_sale_price_textView, "field 'mSalePriceTextView'", TextView.class);
    target.mOriginTextView = Utils.findRequiredViewAsType(source, R.id.id_origion_price_textView, "field 'mOriginTextView'", TextView.class);
    target.mStoreTextView = Utils.findRequiredViewAsType(source, R.id.id_store_textView, "field 'mStoreTextView'", TextView.class);
    // Looked up without a type because only a click listener is attached. The quoted text names
    // the method in the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.id_item_view, "method 'onClick'");
    idItemView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being handled on the main thread. A quick double tap therefore calls onClick once.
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
    GoodsCommonAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOnLineFlagImageView = null;
    target.mOffLineFlagImageView = null;
    target.mTransportFeeTextView = null;
    target.mCoverImageView = null;
    target.mTitleTextView = null;
    target.mSalePriceTextView = null;
    target.mOriginTextView = null;
    target.mStoreTextView = null;

    // The anonymous listener holds the holder through target, so removing it drops that reference
    // from the view.
    idItemView.setOnClickListener(null);
    idItemView = null;
  }
}
