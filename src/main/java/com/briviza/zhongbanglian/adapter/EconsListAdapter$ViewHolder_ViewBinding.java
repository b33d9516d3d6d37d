/*
 * Binds the seven TextViews of a coin record row into EconsListAdapter.ViewHolder by id and
 * releases them in unbind. Each lookup fails at once when the layout lacks the id or holds another
 * view type, so the layout ids and the holder fields must stay in step.
 */
package com.briviza.zhongbanglian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class EconsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EconsListAdapter.ViewHolder target;

  @UiThread
  public EconsListAdapter$ViewHolder_ViewBinding(EconsListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each description string names its field for the error raised when the lookup fails.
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
    EconsListAdapter.ViewHolder target = this.target;
    // Once unbind has run the target is null, so a second call throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seven fields are nulled, including the two labels the adapter always hides, so the
    // holder keeps no view references.
    target.mTitleTextView = null;
    target.mCoinsTextView = null;
    target.mOriginTextView = null;
    target.mBeforeTextView = null;
    target.mBalanceTextView = null;
    target.mStateTextView = null;
    target.mCreateTimeTextView = null;
  }
}
