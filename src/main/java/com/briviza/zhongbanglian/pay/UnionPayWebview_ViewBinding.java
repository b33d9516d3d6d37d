/*
 * Connects an UnionPayWebview activity to its layout: the constructor puts the web view into the
 * activity's field and hooks a click listener on the back icon, and unbind undoes both. The
 * one-argument constructor uses the window's decor view as the search root.
 */
package com.briviza.zhongbanglian.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

/**
 * Binds the web view and makes the back icon call onClick, which finishes the activity.
 */
public class UnionPayWebview_ViewBinding implements Unbinder {
  private UnionPayWebview target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View view2131296601;

  @UiThread
  public UnionPayWebview_ViewBinding(UnionPayWebview target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnionPayWebview_ViewBinding(final UnionPayWebview target, View source) {
    this.target = target;

    View view;
    // Throws when a view is missing from the layout, so both ids must be present before binding.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.id_webView_agreement, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296601 = view;
    // The debouncing listener drops a tap that comes right after another, so a fast double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnionPayWebview target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared so the activity no longer holds the view after unbinding.
    target.mWebView = null;

    view2131296601.setOnClickListener(null);
    view2131296601 = null;
  }
}
