/*
 * Binds GoodsDetailFragment's goods detail views. The constructor stores three views in the
 * fragment and gives five bottom bar views a debounced listener that calls the same onClick. Views
 * are looked up in the order written, and the first missing id throws. Each clickable view is kept
 * in a field of its own so unbind can detach its listener. unbind clears the three fragment fields
 * and all five listeners, and a second call throws.
 */
package com.briviza.zhongbanglian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

/**
 * Binds the goods detail list and bottom bar. All five bottom bar buttons share onClick.
 */
public class GoodsDetailFragment_ViewBinding implements Unbinder {
  /**
   * Kept for unbind. A null value means the bindings have already been released.
   */
  private GoodsDetailFragment target;

  /**
   * These five fields each hold one clickable view. They exist only so unbind can remove the
   * listeners.
   */
  private View view2131296702;
  private View view2131296699;
  private View view2131296700;
  private View view2131296701;
  private View view2131296703;

  @UiThread
  public GoodsDetailFragment_ViewBinding(final GoodsDetailFragment target, View source) {
    this.target = target;

    View view;
    // The collect view is both a field and a click source. It is found once as a plain View, then
    // cast; castView throws if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.id_goods_collect_textView, "field 'mGoodsCollectTextView' and method 'onClick'");
    target.mGoodsCollectTextView = Utils.castView(view, R.id.id_goods_collect_textView, "field 'mGoodsCollectTextView'", TextView.class);
    view2131296702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the tapped view itself, so the shared onClick can tell the five
        // buttons apart only by that view.
        target.onClick(p0);
      }
    });
    // Required view. A missing id or a view that is not a RecyclerView makes binding throw.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // Stored as a plain View with no type check.
    target.mBottomView = Utils.findRequiredView(source, R.id.id_bottom_itemView, "field 'mBottomView'");
    // The remaining four buttons are click-only and get no field in the fragment.
    view = Utils.findRequiredView(source, R.id.id_add_cart_textView, "method 'onClick'");
    view2131296699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_now_buy_textView, "method 'onClick'");
    view2131296700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_goods_shop_textView, "method 'onClick'");
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_shopping_cart_textView, "method 'onClick'");
    view2131296703 = view;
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
    GoodsDetailFragment target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the fragment drop its view references after its views are destroyed.
    target.mGoodsCollectTextView = null;
    target.mRecyclerView = null;
    target.mBottomView = null;

    // Each listener is detached so a later tap cannot call onClick on a fragment that is already
    // unbound.
    view2131296702.setOnClickListener(null);
    view2131296702 = null;
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
    view2131296700.setOnClickListener(null);
    view2131296700 = null;
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
  }
}
