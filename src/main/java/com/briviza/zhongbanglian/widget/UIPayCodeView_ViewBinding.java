/*
 * Binds the seven header views of UIPayCodeView from the inflated check-result layout and nulls
 * them on unbind(). The target is kept until the first unbind(), and a second call throws
 * IllegalStateException.
 */
package com.briviza.zhongbanglian.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class UIPayCodeView_ViewBinding implements Unbinder {
  private UIPayCodeView target;

  @UiThread
  public UIPayCodeView_ViewBinding(UIPayCodeView target, View source) {
    this.target = target;

    // The icon must be an ImageView and the texts must be TextViews, while the order row is
    // accepted as any View.
    target.mCheckIconImageView = Utils.findRequiredViewAsType(source, R.id.id_icon_imageView, "field 'mCheckIconImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_title_textView, "field 'mTitleTextView'", TextView.class);
    target.mOrderItemView = Utils.findRequiredView(source, R.id.id_order_itemView, "field 'mOrderItemView'");
    target.mOrderSnTextView = Utils.findRequiredViewAsType(source, R.id.id_ordersn_textView, "field 'mOrderSnTextView'", TextView.class);
    // Every id is required, so a layout missing any one of them throws here, before
    // UIPayCodeView's constructor returns.
    target.mOrderStateTextView = Utils.findRequiredViewAsType(source, R.id.id_order_state_textView, "field 'mOrderStateTextView'", TextView.class);
    target.mBuyTimeTextView = Utils.findRequiredViewAsType(source, R.id.id_buyTime_textView, "field 'mBuyTimeTextView'", TextView.class);
    target.mUserTimeTextView = Utils.findRequiredViewAsType(source, R.id.id_userTime_textView, "field 'mUserTimeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIPayCodeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the views are nulled, which makes a repeated unbind()
    // throw instead of running twice.
    this.target = null;

    target.mCheckIconImageView = null;
    target.mTitleTextView = null;
    target.mOrderItemView = null;
    target.mOrderSnTextView = null;
    target.mOrderStateTextView = null;
    target.mBuyTimeTextView = null;
    target.mUserTimeTextView = null;
  }
}
