/*
 * Connects the seven TextView fields of an IntegralSoonAdapter.ViewHolder to views found by id in
 * the holder's row, and later clears them. The constructor assigns each field from a lookup in the
 * source view. unbind releases the holder and nulls every field, and it can succeed only once per
 * binding.
 */
package com.briviza.zhongbanglian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class IntegralSoonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IntegralSoonAdapter.ViewHolder target;

  @UiThread
  public IntegralSoonAdapter$ViewHolder_ViewBinding(IntegralSoonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the row has no view with that id or the
    // view is not a TextView, so the row layout must keep all seven ids.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_coins_title_textView, "field 'mTitleTextView'", TextView.class);
    target.mCoinsTextView = Utils.findRequiredViewAsType(source, R.id.id_coins_textView, "field 'mCoinsTextView'", TextView.class);
    target.mOriginTextView = Utils.findRequiredViewAsType(source, R.id.id_coins_origin_text_textView, "field 'mOriginTextView'", TextView.class);
    target.mBeforeTextView = Utils.findRequiredViewAsType(source, R.id.id_coins_before_textView, "field 'mBeforeTextView'", TextView.class);
    target.mBalanceTextView = Utils.findRequiredViewAsType(source, R.id.id_coins_balance_textView, "field 'mBalanceTextView'", TextView.class);
    target.mStateTextView = Utils.findRequiredViewAsType(source, R.id.id_coins_state_text_textView, "field 'mStateTextView'", TextView.class);
    target.mCreateTimeTextView = Utils.findRequiredViewAsType(source, R.id.id_coins_create_time_textView, "field 'mCreateTimeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralSoonAdapter.ViewHolder target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mCoinsTextView = null;
    target.mOriginTextView = null;
    target.mBeforeTextView = null;
    target.mBalanceTextView = null;
    target.mStateTextView = null;
    target.mCreateTimeTextView = null;
  }
}
