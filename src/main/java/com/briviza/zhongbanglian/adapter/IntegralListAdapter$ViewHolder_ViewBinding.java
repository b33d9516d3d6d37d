/*
 * Fills the seven TextView fields of an IntegralListAdapter.ViewHolder from its points-record
 * layout. Holder creation fails if any id is missing or points to a view that is not a TextView.
 * There are no click bindings, so unbind only nulls the fields. It clears the target first, so a
 * second call throws.
 */
package com.briviza.zhongbanglian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class IntegralListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private IntegralListAdapter.ViewHolder target;

  @UiThread
  public IntegralListAdapter$ViewHolder_ViewBinding(IntegralListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each field name in the message string matches the holder's field, and the exception reports
    // that name when a lookup fails.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_coins_title_textView, "field 'mTitleTextView'", TextView.class);
    target.mCoinsTextView = Utils.findRequiredViewAsType(source, R.id.id_coins_textView, "field 'mCoinsTextView'", TextView.class);
    target.mOriginTextView = Utils.findRequiredViewAsType(source, R.id.id_coins_origin_text_textView, "field 'mOriginTextView'", TextView.class);
    target.mBforeTextView = Utils.findRequiredViewAsType(source, R.id.id_coins_before_textView, "field 'mBforeTextView'", TextView.class);
    target.mBalanceTextView = Utils.findRequiredViewAsType(source, R.id.id_coins_balance_textView, "field 'mBalanceTextView'", TextView.class);
    target.mStateTextView = Utils.findRequiredViewAsType(source, R.id.id_coins_state_text_textView, "field 'mStateTextView'", TextView.class);
    target.mCreateTimeTextView = Utils.findRequiredViewAsType(source, R.id.id_coins_create_time_textView, "field 'mCreateTimeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mCoinsTextView = null;
    target.mOriginTextView = null;
    target.mBforeTextView = null;
    target.mBalanceTextView = null;
    target.mStateTextView = null;
    target.mCreateTimeTextView = null;
  }
}
