/*
 * Binds views from a layout root to the fields of a ReceiveCashActivity and wires its click
 * handlers, then undoes all of it in unbind. The constructor looks up each required view by id and
 * casts it to the field's type. The two check boxes and the payment button get debouncing click
 * listeners that forward to methods on the target. Those three views are also kept in fields of
 * this object, so unbind can detach their listeners. unbind clears the target's fields once; a
 * second call throws.
 */
package com.briviza.zhongbanglian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.widget.UIPasswordView;

public class ReceiveCashActivity_ViewBinding implements Unbinder {
  private ReceiveCashActivity target;

  private View mAllView;

  private View mNoAllView;

  private View mPaymentButtonView;

  @UiThread
  public ReceiveCashActivity_ViewBinding(ReceiveCashActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must have set its content
    // view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveCashActivity_ViewBinding(final ReceiveCashActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife throws here if the id is missing from the layout or the view is not an
    // ImageView, and the message names the field.
    target.mAvatarImageView = Utils.findRequiredViewAsType(source, R.id.id_avatar_imageView, "field 'mAvatarImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_store_title_textView, "field 'mTitleTextView'", TextView.class);
    target.mMoneyEditText = Utils.findRequiredViewAsType(source, R.id.id_money_edittext, "field 'mMoneyEditText'", EditText.class);
    target.mRemarkEditText = Utils.findRequiredViewAsType(source, R.id.id_remark_edittext, "field 'mRemarkEditText'", EditText.class);
    target.etPayEcoins = Utils.findRequiredViewAsType(source, R.id.id_receive_editText, "field 'etPayEcoins'", EditText.class);
    target.mUIPasswordView = Utils.findRequiredViewAsType(source, R.id.id_goods_pay_password_itemView, "field 'mUIPasswordView'", UIPasswordView.class);
    // One view serves both as the mAll field and as the click source. The two check boxes share
    // one handler.
    view = Utils.findRequiredView(source, R.id.id_receive_all_radioButton, "field 'mAll' and method 'onRadioButtonClick'");
    target.mAll = Utils.castView(view, R.id.id_receive_all_radioButton, "field 'mAll'", CheckBox.class);
    // Kept so that unbind can remove this listener later.
    mAllView = view;
    // The handler receives the clicked view cast to CheckBox, so it can tell which of the two
    // boxes was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonClick(Utils.<CheckBox>castParam(p0, "doClick", 0, "onRadioButtonClick", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.id_receive_noAll_radioButton, "field 'mNoAll' and method 'onRadioButtonClick'");
    target.mNoAll = Utils.castView(view, R.id.id_receive_noAll_radioButton, "field 'mNoAll'", CheckBox.class);
    mNoAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRadioButtonClick(Utils.<CheckBox>castParam(p0, "doClick", 0, "onRadioButtonClick", 0));
      }
    });
    // The payment button has no field on the activity. This reference is the only handle to it,
    // and unbind uses it.
    view = Utils.findRequiredView(source, R.id.id_payment_button, "method 'onClick'");
    mPaymentButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiveCashActivity target = this.target;
    // A null target means unbind has already run, so a repeated call fails instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarImageView = null;
    target.mTitleTextView = null;
    target.mMoneyEditText = null;
    target.mRemarkEditText = null;
    target.etPayEcoins = null;
    target.mUIPasswordView = null;
    target.mAll = null;
    target.mNoAll = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the activity,
    // from views that may outlive it.
    mAllView.setOnClickListener(null);
    mAllView = null;
    mNoAllView.setOnClickListener(null);
    mNoAllView = null;
    mPaymentButtonView.setOnClickListener(null);
    mPaymentButtonView = null;
  }
}
