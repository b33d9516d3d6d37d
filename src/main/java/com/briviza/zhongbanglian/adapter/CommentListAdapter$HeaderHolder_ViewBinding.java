/*
 * Binds the title TextView of CommentListAdapter.HeaderHolder and clears it again. The constructor
 * looks the view up by id inside the source view, and unbind releases it.
 */
package com.briviza.zhongbanglian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class CommentListAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private CommentListAdapter.HeaderHolder target;

  @UiThread
  public CommentListAdapter$HeaderHolder_ViewBinding(CommentListAdapter.HeaderHolder target, View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_title_textView, "field 'mTitleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListAdapter.HeaderHolder target = this.target;
    // A second unbind finds the target already null and throws, so each binding object can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
  }
}
