/*
 * Finds the comment fragment's list, refresh layout and empty-message view by id in the inflated
 * layout and assigns them to its fields; unbind sets them back to null. Each lookup fails through
 * Utils when the view is missing or of another type.
 */
package com.briviza.zhongbanglian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class GoodsCommentFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a repeated unbind is detected and throws.
   */
  private GoodsCommentFragment target;

  @UiThread
  public GoodsCommentFragment_ViewBinding(GoodsCommentFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyMessageView = Utils.findRequiredViewAsType(source, R.id.empty_message_view, "field 'mEmptyMessageView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mEmptyMessageView = null;
  }
}
