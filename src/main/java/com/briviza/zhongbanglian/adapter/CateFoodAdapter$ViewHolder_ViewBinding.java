/*
 * Connects a food-grid cell's cover, title, sale price and original price views to the fields of
 * CateFoodAdapter.ViewHolder and forwards taps on the cell to its onClick, and unbind clears both.
 * The constructor runs on the UI thread with the inflated cell layout. Each view id must exist
 * with the named type, or construction throws.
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

public class CateFoodAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CateFoodAdapter.ViewHolder target;

  private View itemView;

  @UiThread
  public CateFoodAdapter$ViewHolder_ViewBinding(final CateFoodAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when a lookup fails.
    target.mCoverImageView = Utils.findRequiredViewAsType(source, R.id.id_cover_imageView, "field 'mCoverImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_title_textView, "field 'mTitleTextView'", TextView.class);
    target.mSalePriceTextView = Utils.findRequiredViewAsType(source, R.id.id_sale_price_textView, "field 'mSalePriceTextView'", TextView.class);
    target.mOriginTextView = Utils.findRequiredViewAsType(source, R.id.id_origion_price_textView, "field 'mOriginTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_item_view, "method 'onClick'");
    itemView = view;
    // ButterKnife's debouncing wrapper calls doClick, which passes the tapped view to the holder.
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
    CateFoodAdapter.ViewHolder target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverImageView = null;
    target.mTitleTextView = null;
    target.mSalePriceTextView = null;
    target.mOriginTextView = null;

    // Detaching the listener lets go of the anonymous listener's reference to the holder.
    itemView.setOnClickListener(null);
    itemView = null;
  }
}
