/*
 * Binds the password field of a UIPasswordView and clears it on unbind().
 */
package com.briviza.zhongbanglian.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class UIPasswordView_ViewBinding implements Unbinder {
  private UIPasswordView target;

  @UiThread
  public UIPasswordView_ViewBinding(UIPasswordView target) {
    // A view that binds to itself passes itself as both the target and the source to search.
    this(target, target);
  }

  @UiThread
  public UIPasswordView_ViewBinding(UIPasswordView target, View source) {
    this.target = target;

    // The view under this id must be a UIPwdEditText, otherwise the lookup throws.
    target.mPwdEditText = Utils.findRequiredViewAsType(source, R.id.id_password_edittext, "field 'mPwdEditText'", UIPwdEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIPasswordView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPwdEditText = null;
  }
}
