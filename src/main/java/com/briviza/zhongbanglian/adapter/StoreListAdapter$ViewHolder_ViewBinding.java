/*
 * Attaches views from an inflated item layout to the fields of a StoreListAdapter.ViewHolder, and
 * sends clicks on the item view to its onClick. unbind undoes both. The constructor runs when
 * ButterKnife.bind is called from the holder's constructor. unbind may follow once; a second call
 * throws.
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

public class StoreListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private StoreListAdapter.ViewHolder target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View itemView;

  @UiThread
  public StoreListAdapter$ViewHolder_ViewBinding(final StoreListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, naming the
    // field in the message. A layout lacking one of these ids therefore fails at holder creation
    // rather than later in onBindViewHolder.
    target.mTransportFeeTextView = Utils.findRequiredViewAsType(source, R.id.id_transport_fee_textView, "field 'mTransportFeeTextView'", TextView.class);
    target.mCoverImageView = Utils.findRequiredViewAsType(source, R.id.id_cover_imageView, "field 'mCoverImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_title_textView, "field 'mTitleTextView'", TextView.class);
    target.mSalePriceTextView = Utils.findRequiredViewAsType(source, R.id.id_sale_price_textView, "field 'mSalePriceTextView'", TextView.class);
    target.mOriginTextView = Utils.findRequiredViewAsType(source, R.id.id_origion_price_textView, "field 'mOriginTextView'", TextView.class);
    target.mStoreTextView = Utils.findRequiredViewAsType(source, R.id.id_store_textView, "field 'mStoreTextView'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.id_item_view, "method 'onClick'");
    itemView = view;
    // The debouncing listener drops clicks that arrive too soon after a previous one, so a fast
    // double tap reaches onClick once.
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
    StoreListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second call hits the check above.
    this.target = null;

    target.mTransportFeeTextView = null;
    target.mCoverImageView = null;
    target.mTitleTextView = null;
    target.mSalePriceTextView = null;
    target.mOriginTextView = null;
    target.mStoreTextView = null;

    // Removing the listener drops the anonymous listener's captured reference to the holder.
    itemView.setOnClickListener(null);
    itemView = null;
  }
}
