/*
 * Binds AfterSaleActivity's content EditText and wires its confirm button to startSaveRemarkTask
 * through a debouncing listener, using the window's decor view when no source view is given.
 * unbind clears the field and the listener once and throws IllegalStateException if called again.
 */
package com.briviza.zhongbanglian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class AfterSaleActivity_ViewBinding implements Unbinder {
  private AfterSaleActivity target;

  /**
   * Held so that unbind can detach the confirm button's listener.
   */
  private View view2131689653;

  @UiThread
  public AfterSaleActivity_ViewBinding(AfterSaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleActivity_ViewBinding(AfterSaleActivity target, View source) {
    this.target = target;

    View view;
    target.mContentEditText = Utils.findRequiredViewAsType(source, R.id.id_content_edittext, "field 'mContentEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_confirm_button, "method 'startSaveRemarkTask'");
    view2131689653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startSaveRemarkTask();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AfterSaleActivity target = this.target;
    // The first call nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentEditText = null;

    view2131689653.setOnClickListener(null);
    view2131689653 = null;
  }
}
