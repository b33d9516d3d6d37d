/*
 * Binds ElectTokenActivity's balance label, list and refresh layout to its fields by id through
 * ButterKnife, failing at bind time if any of them is missing from the layout. unbind clears those
 * fields again.
 */
package com.briviza.zhongbanglian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class ElectTokenActivity_ViewBinding implements Unbinder {
  private ElectTokenActivity target;

  @UiThread
  public ElectTokenActivity_ViewBinding(ElectTokenActivity target) {
    // Searches the whole window's decor view for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectTokenActivity_ViewBinding(ElectTokenActivity target, View source) {
    this.target = target;

    // Each lookup casts the found view to the declared widget class.
    target.mEconsTextView = Utils.findRequiredViewAsType(source, R.id.id_econs_textView, "field 'mEconsTextView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectTokenActivity target = this.target;
    // Unbinding twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEconsTextView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
