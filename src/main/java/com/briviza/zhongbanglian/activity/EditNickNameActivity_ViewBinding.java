/*
 * Fills the nickname EditText field and attaches a debounced click listener to the save button
 * that forwards the tapped view to the activity's onClick. The button view is stored here only so
 * unbind can detach that listener later.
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

/**
 * Binds the nickname field and the save button's click to onClick. unbind() reverses both.
 */
public class EditNickNameActivity_ViewBinding implements Unbinder {
  private EditNickNameActivity target;

  /**
   * Kept because the activity has no field for the save button, and unbind needs it to remove the
   * listener.
   */
  private View saveButtonView;

  @UiThread
  public EditNickNameActivity_ViewBinding(EditNickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNickNameActivity_ViewBinding(final EditNickNameActivity target, View source) {
    this.target = target;

    View view;
    target.mNickNameEditText = Utils.findRequiredViewAsType(source, R.id.id_nickname_editText, "field 'mNickNameEditText'", EditText.class);
    // Only the click method is bound here, so the description mentions just onClick.
    view = Utils.findRequiredView(source, R.id.id_save_button, "method 'onClick'");
    saveButtonView = view;
    // The anonymous listener captures target, so it keeps the activity reachable until unbind
    // removes it.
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
    EditNickNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNickNameEditText = null;

    // Removing the listener drops the captured activity reference held by the button.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
