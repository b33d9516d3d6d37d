/*
 * Connects ForgetActivity to its layout. The constructor finds each view by id under source, casts
 * it, assigns it to the activity's field, and points the get-code, next-step and submit buttons at
 * onClickEvent. unbind clears those fields and listeners and throws if it is called a second time.
 * Each view is looked up with findRequiredView, so a layout without one of these ids fails when
 * binding, not later.
 */
package com.briviza.zhongbanglian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  private View getCodeButtonView;
  private View nextStepButtonView;
  private View submitButtonView;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView, as
    // ForgetActivity's onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target, View source) {
    this.target = target;

    target.mViewSwitcher = Utils.findRequiredViewAsType(source, R.id.id_view_switcher, "field 'mViewSwitcher'", ViewSwitcher.class);
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.id_phone_edittext, "field 'mPhoneEditText'", EditText.class);
    target.mPhoneCodeEditText = Utils.findRequiredViewAsType(source, R.id.id_phone_code_edittext, "field 'mPhoneCodeEditText'", EditText.class);
    // This id is both a field and a click target, so the view is found once, then cast and given a
    // listener.
    View view = Utils.findRequiredView(source, R.id.id_get_code_button, "field 'mPhoneCodeButton' and method 'onClickEvent'");
    target.mPhoneCodeButton = Utils.castView(view, R.id.id_get_code_button, "field 'mPhoneCodeButton'", TextView.class);
    getCodeButtonView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks before passing the view on, and
    // onClickEvent branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.id_password_edittext, "field 'mPasswordEditText'", EditText.class);
    target.mConfirmPasswordEditText = Utils.findRequiredViewAsType(source, R.id.id_confirm_password_edittext, "field 'mConfirmPasswordEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_next_step_button, "method 'onClickEvent'");
    nextStepButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_submit_button, "method 'onClickEvent'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewSwitcher = null;
    target.mPhoneEditText = null;
    target.mPhoneCodeEditText = null;
    target.mPhoneCodeButton = null;
    target.mPasswordEditText = null;
    target.mConfirmPasswordEditText = null;

    getCodeButtonView.setOnClickListener(null);
    getCodeButtonView = null;
    nextStepButtonView.setOnClickListener(null);
    nextStepButtonView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
