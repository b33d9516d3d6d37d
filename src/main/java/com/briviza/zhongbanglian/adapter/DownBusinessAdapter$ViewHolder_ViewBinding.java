/*
 * Connects DownBusinessAdapter.ViewHolder to its row views. Five fields are found by id in the
 * source view, and the id_item_view view gets a click listener that forwards to the holder's
 * onClick. The listener is a DebouncingOnClickListener, which drops clicks arriving in quick
 * succession. unbind reverses both steps and may run only once.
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

public class DownBusinessAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DownBusinessAdapter.ViewHolder target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View itemView;

  @UiThread
  public DownBusinessAdapter$ViewHolder_ViewBinding(final DownBusinessAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mImangeView = Utils.findRequiredViewAsType(source, R.id.id_down_business_imageView, "field 'mImangeView'", ImageView.class);
    target.mTittletextView = Utils.findRequiredViewAsType(source, R.id.id_down_business_tittle_textView, "field 'mTittletextView'", TextView.class);
    target.mDistanceTextView = Utils.findRequiredViewAsType(source, R.id.id_down_business_distance_textView, "field 'mDistanceTextView'", TextView.class);
    target.mCityTextView = Utils.findRequiredViewAsType(source, R.id.id_down_business_city_textView, "field 'mCityTextView'", TextView.class);
    target.mSureTextView = Utils.findRequiredViewAsType(source, R.id.id_down_business_sure_textView, "field 'mSureTextView'", TextView.class);
    // The description names the method that needs this view, and it appears in the error if the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.id_item_view, "method 'onClick'");
    itemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DownBusinessAdapter.ViewHolder target = this.target;
    // After the first unbind the target is null, so a repeat call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImangeView = null;
    target.mTittletextView = null;
    target.mDistanceTextView = null;
    target.mCityTextView = null;
    target.mSureTextView = null;

    // Removing the listener cuts the path from the view back to the holder's onClick. The view
    // reference is then dropped as well.
    itemView.setOnClickListener(null);
    itemView = null;
  }
}
