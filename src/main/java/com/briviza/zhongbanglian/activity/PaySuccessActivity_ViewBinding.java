/*
 * Connects the payment screen's two buttons to showOrderList and backHome through debounced
 * listeners. No view fields are filled, so the button views are stored only so unbind can detach
 * the listeners.
 */
package com.briviza.zhongbanglian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  private View orderListView;

  private View backHomeView;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    // The description names only the method, because no field receives this button.
    view = Utils.findRequiredView(source, R.id.id_order_list_button, "method 'showOrderList'");
    orderListView = view;
    // Each debounced listener captures target and calls the named method directly, ignoring the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrderList();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_back_home_button, "method 'backHome'");
    backHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backHome();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // This binding fills no activity fields, so target is cleared directly without a local copy; a
    // second call still throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the captured activity references.
    orderListView.setOnClickListener(null);
    orderListView = null;
    backHomeView.setOnClickListener(null);
    backHomeView = null;
  }
}
