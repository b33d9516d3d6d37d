/*
 * Wires OrderDetailActivity's recycler view, bottom bar container and six TextView buttons. Each
 * button is looked up once, type-checked into the activity's field, kept in a private field here,
 * and given a debounced listener that forwards the clicked view to the activity's single onClick.
 * The activity therefore tells the buttons apart only by the view it receives. unbind nulls the
 * activity's eight view fields, then detaches and forgets the six listeners.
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

/**
 * Binds the order detail list, bottom bar and its six buttons, all clicking through to onClick.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * These six references exist only so unbind can remove listeners after the activity's own fields
   * have been nulled.
   */
  private View refundButtonView;
  private View qrCodeButtonView;
  private View nowPayButtonView;
  private View commentButtonView;
  private View orderReceivedButtonView;
  private View cancelOrderButtonView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searches the window's decor view, so it must run after setContentView has inflated the order
    // detail layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is absent or the view has a
    // different class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mBottomView = Utils.findRequiredViewAsType(source, R.id.id_bottom_bar_itemView, "field 'mBottomView'", LinearLayout.class);
    // One lookup serves both the field and the click binding, and the description names both so a
    // failure shows which member needed the id.
    view = Utils.findRequiredView(source, R.id.id_refund_button, "field 'mRefundButton' and method 'onClick'");
    // castView throws if the found view is not a TextView; the same view is then used as the
    // listener host.
    target.mRefundButton = Utils.castView(view, R.id.id_refund_button, "field 'mRefundButton'", TextView.class);
    refundButtonView = view;
    // The listener drops clicks that arrive before its re-enable runnable runs on the main thread,
    // so a rapid double tap on a payment or cancel button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same sequence as the refund button: look up, type-check into the field, keep the view,
    // forward clicks.
    view = Utils.findRequiredView(source, R.id.id_qrcode_button, "field 'mQrCodeButton' and method 'onClick'");
    target.mQrCodeButton = Utils.castView(view, R.id.id_qrcode_button, "field 'mQrCodeButton'", TextView.class);
    qrCodeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_now_pay_button, "field 'mNowPayButton' and method 'onClick'");
    target.mNowPayButton = Utils.castView(view, R.id.id_now_pay_button, "field 'mNowPayButton'", TextView.class);
    nowPayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_comment_button, "field 'mCommentButton' and method 'onClick'");
    target.mCommentButton = Utils.castView(view, R.id.id_comment_button, "field 'mCommentButton'", TextView.class);
    commentButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_order_received_button, "field 'mOrderReceivedButton' and method 'onClick'");
    target.mOrderReceivedButton = Utils.castView(view, R.id.id_order_received_button, "field 'mOrderReceivedButton'", TextView.class);
    orderReceivedButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity field is spelled mCancelorderButton, and this binding's field is
    // cancelOrderButtonView; both refer to the same view.
    view = Utils.findRequiredView(source, R.id.id_cancel_order_button, "field 'mCancelorderButton' and method 'onClick'");
    target.mCancelorderButton = Utils.castView(view, R.id.id_cancel_order_button, "field 'mCancelorderButton'", TextView.class);
    cancelOrderButtonView = view;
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
    OrderDetailActivity target = this.target;
    // target is nulled before any other field, so only the first unbind gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBottomView = null;
    target.mRefundButton = null;
    target.mQrCodeButton = null;
    target.mNowPayButton = null;
    target.mCommentButton = null;
    target.mOrderReceivedButton = null;
    target.mCancelorderButton = null;

    // Each anonymous listener captures the activity, so clearing the listeners releases those
    // references held by the buttons.
    refundButtonView.setOnClickListener(null);
    refundButtonView = null;
    qrCodeButtonView.setOnClickListener(null);
    qrCodeButtonView = null;
    nowPayButtonView.setOnClickListener(null);
    nowPayButtonView = null;
    commentButtonView.setOnClickListener(null);
    commentButtonView = null;
    orderReceivedButtonView.setOnClickListener(null);
    orderReceivedButtonView = null;
    cancelOrderButtonView.setOnClickListener(null);
    cancelOrderButtonView = null;
  }
}
