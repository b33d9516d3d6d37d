/*
 * Connects a UIAddressView's three text fields to views found under source and sends clicks on
 * source itself to the view's onClick. unbind undoes both: it clears the fields, removes the
 * listener and drops its references, so it must follow the constructor and can run only once. The
 * required lookups fail at construction when an id is absent from the layout.
 */
package com.briviza.zhongbanglian.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

/**
 * Binds the three address text views. @OnClick has no id, so the click goes on source itself.
 */
public class UIAddressView_ViewBinding implements Unbinder {
  private UIAddressView target;

  private View viewSource;

  @UiThread
  public UIAddressView_ViewBinding(final UIAddressView target, View source) {
    this.target = target;

    View view;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_title_textView, "field 'mTitleTextView'", TextView.class);
    target.mMobileTextView = Utils.findRequiredViewAsType(source, R.id.id_mobile_textView, "field 'mMobileTextView'", TextView.class);
    target.mAddressTextView = Utils.findRequiredViewAsType(source, R.id.id_address_textView, "field 'mAddressTextView'", TextView.class);
    view = source;
    // Kept only so unbind can remove the listener from the same view.
    viewSource = view;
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
    UIAddressView target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mMobileTextView = null;
    target.mAddressTextView = null;

    // The anonymous listener holds target, so removing it stops source from keeping the old view
    // reachable.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
