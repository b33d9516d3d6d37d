/*
 * Binds the single title TextView of a floor header holder and clears it on unbind. Unbinding
 * twice throws, because the first call nulls the stored holder.
 */
package com.briviza.zhongbanglian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class FloorViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FloorViewAdapter.ViewHolder target;

  @UiThread
  public FloorViewAdapter$ViewHolder_ViewBinding(FloorViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a TextView.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_textView, "field 'mTitleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloorViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
  }
}
