/*
 * Looks up the order footer's views by resource id under the given source view and stores them in
 * the package-visible fields of a UIOrderFooterView. unbind() later sets those same eleven fields
 * to null. The binding keeps its target until the first unbind() call, and a second call throws.
 */
package com.briviza.zhongbanglian.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class UIOrderFooterView_ViewBinding implements Unbinder {
  /**
   * Kept so unbind() can reach the same object later. It becomes null after the first unbind(),
   * which is how a repeated call is detected.
   */
  private UIOrderFooterView target;

  @UiThread
  public UIOrderFooterView_ViewBinding(UIOrderFooterView target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is missing under source
    // or the view has the wrong type. The footer layout must therefore contain every id listed
    // here.
    target.mBuyTimeTextView = Utils.findRequiredViewAsType(source, R.id.id_buy_time_textView, "field 'mBuyTimeTextView'", TextView.class);
    target.mSendTimeTextView = Utils.findRequiredViewAsType(source, R.id.id_send_time_textView, "field 'mSendTimeTextView'", TextView.class);
    // The three item-row fields are taken as plain View with no cast, so any view type carrying
    // these ids is accepted.
    target.mDeliverTimeView = Utils.findRequiredView(source, R.id.id_delive_time_itemView, "field 'mDeliverTimeView'");
    target.mPromptLinearLayout = Utils.findRequiredViewAsType(source, R.id.id_order_footer_prompt_linearLayout, "field 'mPromptLinearLayout'", LinearLayout.class);
    target.mPromptTextView = Utils.findRequiredViewAsType(source, R.id.id_order_footer_prompt_textView, "field 'mPromptTextView'", TextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.id_price_textView, "field 'mPriceTextView'", TextView.class);
    target.mPayWayTextView = Utils.findRequiredViewAsType(source, R.id.id_payway_textView, "field 'mPayWayTextView'", TextView.class);
    target.mPayWayItemView = Utils.findRequiredView(source, R.id.id_payway_itemView, "field 'mPayWayItemView'");
    target.mTransportFeeTextView = Utils.findRequiredViewAsType(source, R.id.id_transport_fee_textView, "field 'mTransportFeeTextView'", TextView.class);
    target.mTotalPriceTextView = Utils.findRequiredViewAsType(source, R.id.id_total_price_textView, "field 'mTotalPriceTextView'", TextView.class);
    target.mTransportItemView = Utils.findRequiredView(source, R.id.id_transport_fee_itemView, "field 'mTransportItemView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UIOrderFooterView target = this.target;
    // this.target is cleared before the fields are nulled, so a second unbind() stops at this
    // check instead of touching the target again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBuyTimeTextView = null;
    target.mSendTimeTextView = null;
    target.mDeliverTimeView = null;
    target.mPromptLinearLayout = null;
    target.mPromptTextView = null;
    target.mPriceTextView = null;
    target.mPayWayTextView = null;
    target.mPayWayItemView = null;
    target.mTransportFeeTextView = null;
    target.mTotalPriceTextView = null;
    target.mTransportItemView = null;
  }
}
