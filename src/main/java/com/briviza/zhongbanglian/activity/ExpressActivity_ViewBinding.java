/*
 * Binds ExpressActivity's content container, tracking list, carrier icon and three text labels to
 * its fields by id through ButterKnife. unbind sets those fields back to null. No click listeners
 * are attached, so unbinding only clears references.
 */
package com.briviza.zhongbanglian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class ExpressActivity_ViewBinding implements Unbinder {
  private ExpressActivity target;

  @UiThread
  public ExpressActivity_ViewBinding(ExpressActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpressActivity_ViewBinding(ExpressActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view with that id is missing or has another type, so a
    // layout mismatch fails as soon as the activity binds.
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.id_item_view, "field 'mContentView'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mCoverImageView = Utils.findRequiredViewAsType(source, R.id.id_cover_imageView, "field 'mCoverImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_title_textView, "field 'mTitleTextView'", TextView.class);
    target.mExpressNoTextView = Utils.findRequiredViewAsType(source, R.id.id_express_no_textView, "field 'mExpressNoTextView'", TextView.class);
    target.mExpressStateTextView = Utils.findRequiredViewAsType(source, R.id.id_express_state_textView, "field 'mExpressStateTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpressActivity target = this.target;
    // Unbinding a second time throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mRecyclerView = null;
    target.mCoverImageView = null;
    target.mTitleTextView = null;
    target.mExpressNoTextView = null;
    target.mExpressStateTextView = null;
  }
}
