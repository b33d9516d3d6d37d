/*
 * Connects AddOrderActivity's view fields and its pay button to the layout. The constructor looks
 * up each required view by id, stores it in the activity, and wires the pay button to
 * startPayOrderTask through a debouncing listener. unbind reverses this once, clearing the fields
 * and the listener; a second call throws IllegalStateException.
 */
package com.briviza.zhongbanglian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class AddOrderActivity_ViewBinding implements Unbinder {
  private AddOrderActivity target;

  /**
   * Kept so that unbind can remove the pay button's click listener.
   */
  private View view2131689651;

  @UiThread
  public AddOrderActivity_ViewBinding(AddOrderActivity target) {
    // With no source given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrderActivity_ViewBinding(AddOrderActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mBottomView = Utils.findRequiredViewAsType(source, R.id.id_bottom_bar_itemView, "field 'mBottomView'", LinearLayout.class);
    target.mTotalPriceTextView = Utils.findRequiredViewAsType(source, R.id.id_total_price_textView, "field 'mTotalPriceTextView'", TextView.class);
    target.mTransportFeeTextView = Utils.findRequiredViewAsType(source, R.id.id_transport_fee_textView, "field 'mTransportFeeTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_waitPay_textView, "method 'startPayOrderTask'");
    view2131689651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startPayOrderTask();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrderActivity target = this.target;
    // target is nulled on the first call, so this check makes unbind work only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBottomView = null;
    target.mTotalPriceTextView = null;
    target.mTransportFeeTextView = null;

    view2131689651.setOnClickListener(null);
    view2131689651 = null;
  }
}
