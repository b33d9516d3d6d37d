/*
 * Connects ShopCartActivity's annotated fields and click handlers to the views in its layout. The
 * constructor finds each view by id, checks it is present and of the right type, and stores it in
 * the activity's field. It also adds click listeners: the select-all box calls startCheckAllTask
 * and the pay and delete texts call onButtonClickView. The clickable views are kept here so that
 * unbind can remove their listeners and clear every field.
 */
package com.briviza.zhongbanglian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class ShopCartActivity_ViewBinding implements Unbinder {
  private ShopCartActivity target;

  private View checkAllCheckboxView;
  private View waitPayTextView;
  private View deleteGoodsTextView;

  @UiThread
  public ShopCartActivity_ViewBinding(ShopCartActivity target) {
    // With no explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCartActivity_ViewBinding(final ShopCartActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mBottomView = Utils.findRequiredViewAsType(source, R.id.id_bottom_itemView, "field 'mBottomView'", LinearLayout.class);
    target.mTotalPriceTextView = Utils.findRequiredViewAsType(source, R.id.id_total_price_textView, "field 'mTotalPriceTextView'", TextView.class);
    target.mTransportFeeTextView = Utils.findRequiredViewAsType(source, R.id.id_transport_fee_textView, "field 'mTransportFeeTextView'", TextView.class);
    // Found as a plain View first so the same reference can be cast for the field, stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.id_checkall_checkbox, "field 'mCheckAllCheckbox' and method 'startCheckAllTask'");
    target.mCheckAllCheckbox = Utils.castView(view, R.id.id_checkall_checkbox, "field 'mCheckAllCheckbox'", CheckBox.class);
    checkAllCheckboxView = view;
    // DebouncingOnClickListener from ButterKnife passes a click on to doClick only when no other
    // such click is already being handled, which drops rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to CheckBox to fit the parameter type of startCheckAllTask.
        target.startCheckAllTask(Utils.<CheckBox>castParam(p0, "doClick", 0, "startCheckAllTask", 0));
      }
    });
    target.mTotalFeeItemView = Utils.findRequiredViewAsType(source, R.id.id_total_fee_itemView, "field 'mTotalFeeItemView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.id_waitPay_textView, "field 'mWaitPayTextView' and method 'onButtonClickView'");
    target.mWaitPayTextView = Utils.castView(view, R.id.id_waitPay_textView, "field 'mWaitPayTextView'", TextView.class);
    waitPayTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_delete_textView, "field 'mDeleteGoodsTextView' and method 'onButtonClickView'");
    target.mDeleteGoodsTextView = Utils.castView(view, R.id.id_delete_textView, "field 'mDeleteGoodsTextView'", TextView.class);
    deleteGoodsTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onButtonClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartActivity target = this.target;
    // A second unbind throws instead of clearing nothing without notice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mBottomView = null;
    target.mTotalPriceTextView = null;
    target.mTransportFeeTextView = null;
    target.mCheckAllCheckbox = null;
    target.mTotalFeeItemView = null;
    target.mWaitPayTextView = null;
    target.mDeleteGoodsTextView = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    checkAllCheckboxView.setOnClickListener(null);
    checkAllCheckboxView = null;
    waitPayTextView.setOnClickListener(null);
    waitPayTextView = null;
    deleteGoodsTextView.setOnClickListener(null);
    deleteGoodsTextView = null;
  }
}
