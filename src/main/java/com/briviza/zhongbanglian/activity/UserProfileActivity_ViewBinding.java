/*
 * Binds the avatar image and nickname text of UserProfileActivity and routes clicks on the avatar,
 * the logout button and the nickname row to the activity's handlers. Each clickable view is kept
 * in a private field so unbind can remove its listener, and unbind may run only once.
 */
package com.briviza.zhongbanglian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class UserProfileActivity_ViewBinding implements Unbinder {
  private UserProfileActivity target;

  private View view2131689794;

  private View view2131689797;

  private View view2131689795;

  /**
   * Searches the window's decor view, so the content view must be set before binding.
   */
  @UiThread
  public UserProfileActivity_ViewBinding(UserProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserProfileActivity_ViewBinding(final UserProfileActivity target, View source) {
    this.target = target;

    View view;
    // The avatar is both a bound field and a click source; its click passes the view on to
    // onPickImageView.
    view = Utils.findRequiredView(source, R.id.id_avatar_imageView, "field 'mAvatarImageView' and method 'onPickImageView'");
    target.mAvatarImageView = Utils.castView(view, R.id.id_avatar_imageView, "field 'mAvatarImageView'", ImageView.class);
    view2131689794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickImageView(p0);
      }
    });
    target.mNickNameTextView = Utils.findRequiredViewAsType(source, R.id.id_nickName_textView, "field 'mNickNameTextView'", TextView.class);
    // The logout button and the nickname row have no fields; they are found only to attach click
    // handlers.
    view = Utils.findRequiredView(source, R.id.id_logout_button, "method 'startUserLogoutTask'");
    view2131689797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startUserLogoutTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_nickName_itemView, "method 'onEditNickNameTask'");
    view2131689795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditNickNameTask();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran, so a second call throws before touching anything.
    UserProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatarImageView = null;
    target.mNickNameTextView = null;

    view2131689794.setOnClickListener(null);
    view2131689794 = null;
    view2131689797.setOnClickListener(null);
    view2131689797 = null;
    view2131689795.setOnClickListener(null);
    view2131689795 = null;
  }
}
