/*
 * Binds an OrderDetailAdapter.FooterHolder. It finds the remark EditText, the transport-fee row
 * and the fee TextView in the footer view, and attaches a TextWatcher to the EditText. On each
 * text change the watcher passes the current text to the holder's afterTextChanged. unbind nulls
 * the holder fields and then removes that watcher.
 */
package com.briviza.zhongbanglian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class OrderDetailAdapter$FooterHolder_ViewBinding implements Unbinder {
  private OrderDetailAdapter.FooterHolder target;

  private View userRemarkEditTextView;

  private TextWatcher userRemarkTextWatcher;

  @UiThread
  public OrderDetailAdapter$FooterHolder_ViewBinding(final OrderDetailAdapter.FooterHolder target,
      View source) {
    this.target = target;

    View view;
    // The found view becomes both the holder field and userRemarkEditTextView, so unbind can
    // remove the listener from that same instance.
    view = Utils.findRequiredView(source, R.id.id_user_remark_editText, "field 'mUserRemarkEditText' and method 'afterTextChanged'");
    target.mUserRemarkEditText = Utils.castView(view, R.id.id_user_remark_editText, "field 'mUserRemarkEditText'", EditText.class);
    userRemarkEditTextView = view;
    userRemarkTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards anything: it casts the incoming text to Editable, and the
        // other two callbacks do nothing.
        target.afterTextChanged(Utils.<Editable>castParam(p0, "onTextChanged", 0, "afterTextChanged", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(userRemarkTextWatcher);
    target.mTransportFeeItemView = Utils.findRequiredView(source, R.id.id_transport_fee_itemView, "field 'mTransportFeeItemView'");
    target.mTransportFeeTextView = Utils.findRequiredViewAsType(source, R.id.id_transport_fee_textView, "field 'mTransportFeeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailAdapter.FooterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserRemarkEditText = null;
    target.mTransportFeeItemView = null;
    target.mTransportFeeTextView = null;

    ((TextView) userRemarkEditTextView).removeTextChangedListener(userRemarkTextWatcher);
    userRemarkTextWatcher = null;
    userRemarkEditTextView = null;
  }
}
