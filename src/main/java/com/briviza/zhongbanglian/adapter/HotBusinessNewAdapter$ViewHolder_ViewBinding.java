/*
 * Connects a HotBusinessNewAdapter.ViewHolder to its business-card layout. The constructor finds
 * six required views (cover, name, distance, location, details and customer count) and assigns
 * them to the holder's fields. It also routes taps on the item view to the holder's onClick
 * through a debouncing listener. unbind nulls all six fields and removes that listener. The target
 * is cleared first, so a second unbind call throws.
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

public class HotBusinessNewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotBusinessNewAdapter.ViewHolder target;

  private View mItemView;

  @UiThread
  public HotBusinessNewAdapter$ViewHolder_ViewBinding(final HotBusinessNewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws at holder creation if its id is absent or the view has a different type.
    target.mCoverImageView = Utils.findRequiredViewAsType(source, R.id.id_cover_imageView, "field 'mCoverImageView'", ImageView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.id_name_textview, "field 'mNameTextView'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.id_business_distance_textview, "field 'tvDistance'", TextView.class);
    target.mLocationTextView = Utils.findRequiredViewAsType(source, R.id.id_location_textview, "field 'mLocationTextView'", TextView.class);
    target.mDetailsTextView = Utils.findRequiredViewAsType(source, R.id.id_details_textview, "field 'mDetailsTextView'", TextView.class);
    target.tvCustomerNumber = Utils.findRequiredViewAsType(source, R.id.id_customer_number_textview, "field 'tvCustomerNumber'", TextView.class);
    // The item view is stored so that unbind can remove the click listener set below.
    view = Utils.findRequiredView(source, R.id.id_item_view, "method 'onClick'");
    mItemView = view;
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
    HotBusinessNewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverImageView = null;
    target.mNameTextView = null;
    target.tvDistance = null;
    target.mLocationTextView = null;
    target.mDetailsTextView = null;
    target.tvCustomerNumber = null;

    // Removing the listener also releases the holder, because the listener captures it.
    mItemView.setOnClickListener(null);
    mItemView = null;
  }
}
