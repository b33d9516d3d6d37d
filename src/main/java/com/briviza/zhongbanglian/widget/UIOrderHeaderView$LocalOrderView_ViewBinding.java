/*
 * Binds the four address-row views of UIOrderHeaderView.LocalOrderView from a source view by id,
 * and unbind() nulls them again. Only one target is stored, so unbind() can run once; a repeat
 * call throws IllegalStateException.
 */
package com.briviza.zhongbanglian.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class UIOrderHeaderView$LocalOrderView_ViewBinding implements Unbinder {
  private UIOrderHeaderView.LocalOrderView target;

  @UiThread
  public UIOrderHeaderView$LocalOrderView_ViewBinding(UIOrderHeaderView.LocalOrderView target, View source) {
    this.target = target;

    // mAddressItemView is accepted as any View, while the three text fields must be TextView
    // instances or the lookup throws.
    target.mAddressItemView = Utils.findRequiredView(source, R.id.id_address_item_view, "field 'mAddressItemView'");
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_title_textView, "field 'mTitleTextView'", TextView.class);
    target.mMobileTextView = Utils.findRequiredViewAsType(source, R.id.id_mobile_textView, "field 'mMobileTextView'", TextView.class);
    target.mAddressTextView = Utils.findRequiredViewAsType(source, R.id.id_address_textView, "field 'mAddressTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIOrderHeaderView.LocalOrderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddressItemView = null;
    target.mTitleTextView = null;
    target.mMobileTextView = null;
    target.mAddressTextView = null;
  }
}
