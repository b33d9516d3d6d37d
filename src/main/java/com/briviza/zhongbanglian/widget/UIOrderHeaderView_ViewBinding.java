/*
 * Binds UIOrderHeaderView's order-number and status text views and its two ViewStubs from the
 * inflated header layout. unbind() clears those four fields, and only one unbind() is allowed per
 * binding.
 */
package com.briviza.zhongbanglian.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class UIOrderHeaderView_ViewBinding implements Unbinder {
  private UIOrderHeaderView target;

  @UiThread
  public UIOrderHeaderView_ViewBinding(UIOrderHeaderView target, View source) {
    this.target = target;

    target.mOrderSnTextView = Utils.findRequiredViewAsType(source, R.id.id_ordersn_textView, "field 'mOrderSnTextView'", TextView.class);
    target.mStatusTextView = Utils.findRequiredViewAsType(source, R.id.id_status_textView, "field 'mStatusTextView'", TextView.class);
    // The stubs must be found before either is inflated, because inflating a ViewStub removes it
    // from its parent, so a later lookup by this id would fail.
    target.mLocalOrderViewStub = Utils.findRequiredViewAsType(source, R.id.id_local_order_viewStub, "field 'mLocalOrderViewStub'", ViewStub.class);
    target.mNationOrderViewStub = Utils.findRequiredViewAsType(source, R.id.id_nation_order_viewStub, "field 'mNationOrderViewStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIOrderHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderSnTextView = null;
    target.mStatusTextView = null;
    target.mLocalOrderViewStub = null;
    target.mNationOrderViewStub = null;
  }
}
