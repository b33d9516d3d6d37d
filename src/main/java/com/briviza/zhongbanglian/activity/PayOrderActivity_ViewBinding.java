/*
 * Binds PayOrderActivity's views and click handlers by resource id and undoes the binding on
 * unbind. The constructor looks up the three text views, then the pay button and the three pay-way
 * buttons. Each click goes through a DebouncingOnClickListener to onNowPayOrderTask or
 * onRadioButtonClick. The clickable views are kept in fields so unbind can detach their listeners.
 */
package com.briviza.zhongbanglian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
  private PayOrderActivity target;

  private View view2131689741;

  private View view2131689749;

  private View view2131689750;

  private View view2131689751;

  @UiThread
  public PayOrderActivity_ViewBinding(PayOrderActivity target) {
    // The window's decor view is used as the root, so ids are searched in the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing from the layout or the view has the
    // wrong class, so all of these views must exist.
    target.mOrderPriceTextView = Utils.findRequiredViewAsType(source, R.id.id_balance_textView, "field 'mOrderPriceTextView'", TextView.class);
    target.mGoodsCountTextView = Utils.findRequiredViewAsType(source, R.id.id_goods_count_textView, "field 'mGoodsCountTextView'", TextView.class);
    target.mPayWayTextView = Utils.findRequiredViewAsType(source, R.id.id_payway_textView, "field 'mPayWayTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_now_pay_button, "method 'onNowPayOrderTask'");
    view2131689741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNowPayOrderTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_alipay_button, "method 'onRadioButtonClick'");
    view2131689749 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to RadioButton for onRadioButtonClick; all three
        // pay-way buttons share this handler.
        target.onRadioButtonClick(Utils.<RadioButton>castParam(p0, "doClick", 0, "onRadioButtonClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.id_wechat_button, "method 'onRadioButtonClick'");
    view2131689750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonClick(Utils.<RadioButton>castParam(p0, "doClick", 0, "onRadioButtonClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.id_unionPay_button, "method 'onRadioButtonClick'");
    view2131689751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonClick(Utils.<RadioButton>castParam(p0, "doClick", 0, "onRadioButtonClick", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayOrderActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOrderPriceTextView = null;
    target.mGoodsCountTextView = null;
    target.mPayWayTextView = null;

    // Listeners are removed before the view references are dropped, so later clicks no longer
    // reach the activity.
    view2131689741.setOnClickListener(null);
    view2131689741 = null;
    view2131689749.setOnClickListener(null);
    view2131689749 = null;
    view2131689750.setOnClickListener(null);
    view2131689750 = null;
    view2131689751.setOnClickListener(null);
    view2131689751 = null;
  }
}
