/*
 * Binds MineFragment's two views. The constructor finds a RecyclerView and a SwipeRefreshLayout
 * under source and stores them in the fragment, throwing if either id is missing or of the wrong
 * type. unbind nulls both fields once; no click listeners are involved.
 */
package com.briviza.zhongbanglian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

/**
 * Binds the MineFragment list and its refresh layout. Both ids are required.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is what makes a second unbind call fail.
   */
  private MineFragment target;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    // The list is bound first; if its id fails, the refresh layout is never looked up.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call stops at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
