/*
 * Binds an OrderDetailAdapter.TitleHolder. It looks up the shop title, shop type and status
 * TextViews in the title row, and sends taps on the id_item_view view to the holder's onClick.
 * unbind clears the three fields and removes that click listener.
 */
package com.briviza.zhongbanglian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class OrderDetailAdapter$TitleHolder_ViewBinding implements Unbinder {
  private OrderDetailAdapter.TitleHolder target;

  private View itemView;

  @UiThread
  public OrderDetailAdapter$TitleHolder_ViewBinding(final OrderDetailAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.mShopTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_shop_title_textView, "field 'mShopTitleTextView'", TextView.class);
    target.mShopTypeTextView = Utils.findRequiredViewAsType(source, R.id.id_shop_type_textView, "field 'mShopTypeTextView'", TextView.class);
    target.mStatusTextView = Utils.findRequiredViewAsType(source, R.id.id_status_textView, "field 'mStatusTextView'", TextView.class);
    View view;
    // This field belongs to the binding and is separate from the holder's own itemView; it is kept
    // only so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.id_item_view, "method 'onClick'");
    itemView = view;
    // DebouncingOnClickListener lets only the first of several taps that arrive close together
    // through to doClick, so a quick double tap does not open the shop screen twice.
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
    OrderDetailAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShopTitleTextView = null;
    target.mShopTypeTextView = null;
    target.mStatusTextView = null;

    itemView.setOnClickListener(null);
    itemView = null;
  }
}
