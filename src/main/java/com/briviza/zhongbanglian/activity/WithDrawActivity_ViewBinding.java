/*
 * Binds the password view, balance text and amount input of WithDrawActivity and routes clicks on
 * the withdraw button to startWithDrawTask with the clicked view. The button is the only kept
 * view, held so unbind can remove its listener.
 */
package com.briviza.zhongbanglian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.widget.UIPasswordView;

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  private View view2131689805;

  /**
   * Looks up views under the decor view, so the activity's layout must already be set.
   */
  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    View view;
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.id_pay_password_itemView, "field 'mPasswordView'", UIPasswordView.class);
    target.mTokenBalanceTextView = Utils.findRequiredViewAsType(source, R.id.id_token_balance_textView, "field 'mTokenBalanceTextView'", TextView.class);
    target.mWithDrawBalanceEditText = Utils.findRequiredViewAsType(source, R.id.id_withdraw_balance_edittext, "field 'mWithDrawBalanceEditText'", EditText.class);
    // The button has no field on the activity; it is found only to attach the debouncing click
    // listener.
    view = Utils.findRequiredView(source, R.id.id_withdraw_button, "method 'startWithDrawTask'");
    view2131689805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startWithDrawTask(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run once: the target is cleared first, so a repeat call throws.
    WithDrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPasswordView = null;
    target.mTokenBalanceTextView = null;
    target.mWithDrawBalanceEditText = null;

    view2131689805.setOnClickListener(null);
    view2131689805 = null;
  }
}
