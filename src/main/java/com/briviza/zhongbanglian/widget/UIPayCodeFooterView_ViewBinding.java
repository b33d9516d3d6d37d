/*
 * Connects a UIPayCodeFooterView's item view, three text views and three buttons to views under
 * source. Each button's click goes through a debounced listener to the same onClick, which tells
 * them apart by the clicked view. unbind clears every field and listener once; the three stored
 * views exist only for that.
 */
package com.briviza.zhongbanglian.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

/**
 * Binds the pay-code footer views. The three buttons share onClick.
 */
public class UIPayCodeFooterView_ViewBinding implements Unbinder {
  private UIPayCodeFooterView target;

  /**
   * view2131296754, view2131296755 and view2131296756 hold the scan, use and disuse buttons in
   * that order so unbind can detach their listeners.
   */
  private View view2131296754;
  private View view2131296755;
  private View view2131296756;

  @UiThread
  public UIPayCodeFooterView_ViewBinding(final UIPayCodeFooterView target, View source) {
    this.target = target;

    View view;
    target.mOrderItemView = Utils.findRequiredView(source, R.id.id_order_itemView, "field 'mOrderItemView'");
    target.mOrderPayWayTextView = Utils.findRequiredViewAsType(source, R.id.id_payway_textView, "field 'mOrderPayWayTextView'", TextView.class);
    target.mOrderPriceTextView = Utils.findRequiredViewAsType(source, R.id.id_order_price_textView, "field 'mOrderPriceTextView'", TextView.class);
    target.mOrderTotalTextView = Utils.findRequiredViewAsType(source, R.id.id_order_total_textView, "field 'mOrderTotalTextView'", TextView.class);
    // The button is found as a plain View first so the same reference can be cast for the field
    // and stored for the listener; the description names both the field and onClick for the
    // failure message.
    view = Utils.findRequiredView(source, R.id.id_scan_code_button, "field 'mScanCodeButton' and method 'onClick'");
    target.mScanCodeButton = Utils.castView(view, R.id.id_scan_code_button, "field 'mScanCodeButton'", Button.class);
    view2131296754 = view;
    // Listener captures target, so it must be removed in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_use_code_button, "field 'mUserCodeButton' and method 'onClick'");
    target.mUserCodeButton = Utils.castView(view, R.id.id_use_code_button, "field 'mUserCodeButton'", Button.class);
    view2131296755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_disuse_code_button, "field 'mDisUseCodeButton' and method 'onClick'");
    target.mDisUseCodeButton = Utils.castView(view, R.id.id_disuse_code_button, "field 'mDisUseCodeButton'", Button.class);
    view2131296756 = view;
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
    UIPayCodeFooterView target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderItemView = null;
    target.mOrderPayWayTextView = null;
    target.mOrderPriceTextView = null;
    target.mOrderTotalTextView = null;
    target.mScanCodeButton = null;
    target.mUserCodeButton = null;
    target.mDisUseCodeButton = null;

    // Each stored view is nulled after detaching, so nothing here refers to the footer's views
    // after unbind.
    view2131296754.setOnClickListener(null);
    view2131296754 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
  }
}
