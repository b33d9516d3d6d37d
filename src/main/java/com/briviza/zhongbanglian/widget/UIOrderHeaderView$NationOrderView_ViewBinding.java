/*
 * Binds the six views of UIOrderHeaderView.NationOrderView from a source view: the two express-row
 * ids plus the same four address ids the local holder uses. unbind() nulls all six fields and may
 * run only once per binding.
 */
package com.briviza.zhongbanglian.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class UIOrderHeaderView$NationOrderView_ViewBinding implements Unbinder {
  private UIOrderHeaderView.NationOrderView target;

  @UiThread
  public UIOrderHeaderView$NationOrderView_ViewBinding(UIOrderHeaderView.NationOrderView target, View source) {
    this.target = target;

    // Every id here is required. A missing id, or a view under a text id that is not a TextView,
    // throws during construction, before the holder's update methods can ever run.
    target.mExpressItemView = Utils.findRequiredView(source, R.id.id_express_itemView, "field 'mExpressItemView'");
    target.mExpressTextView = Utils.findRequiredViewAsType(source, R.id.id_express_textView, "field 'mExpressTextView'", TextView.class);
    target.mAddressItemView = Utils.findRequiredView(source, R.id.id_address_item_view, "field 'mAddressItemView'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_title_textView, "field 'mTitleTextView'", TextView.class);
    target.mMobileTextView = Utils.findRequiredViewAsType(source, R.id.id_mobile_textView, "field 'mMobileTextView'", TextView.class);
    target.mAddressTextView = Utils.findRequiredViewAsType(source, R.id.id_address_textView, "field 'mAddressTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIOrderHeaderView.NationOrderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first so that any later unbind() fails at the null check above.
    this.target = null;

    target.mExpressItemView = null;
    target.mExpressTextView = null;
    target.mAddressItemView = null;
    target.mTitleTextView = null;
    target.mMobileTextView = null;
    target.mAddressTextView = null;
  }
}
