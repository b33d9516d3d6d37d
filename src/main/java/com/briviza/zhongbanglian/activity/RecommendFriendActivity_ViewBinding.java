/*
 * Binds the QR image view and the link text view of a RecommendFriendActivity. It also wires the
 * copy view to onCopyURLClickTask with a debouncing listener. unbind nulls the two fields and
 * removes the listener, and it throws if called a second time.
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

public class RecommendFriendActivity_ViewBinding implements Unbinder {
  private RecommendFriendActivity target;

  private View mCopyURLView;

  @UiThread
  public RecommendFriendActivity_ViewBinding(RecommendFriendActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendFriendActivity_ViewBinding(final RecommendFriendActivity target, View source) {
    this.target = target;

    View view;
    target.mQrImageView = Utils.findRequiredViewAsType(source, R.id.id_qr_imageView, "field 'mQrImageView'", ImageView.class);
    target.mURLTextView = Utils.findRequiredViewAsType(source, R.id.id_url_textView, "field 'mURLTextView'", TextView.class);
    // The copy view has no field on the activity. It is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.id_copy_textView, "method 'onCopyURLClickTask'");
    mCopyURLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyURLClickTask();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendFriendActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQrImageView = null;
    target.mURLTextView = null;

    mCopyURLView.setOnClickListener(null);
    mCopyURLView = null;
  }
}
