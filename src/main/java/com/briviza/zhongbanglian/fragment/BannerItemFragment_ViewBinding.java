/*
 * Binds BannerItemFragment's views. The constructor finds the cover image and the item container
 * under source, stores the image in the fragment, and routes taps on the container to the
 * fragment's onClick. unbind undoes both and may run only once.
 */
package com.briviza.zhongbanglian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

/**
 * Binds the banner image and sends taps on the item container to onClick.
 */
public class BannerItemFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's field. Setting it to null marks the binding as
   * released.
   */
  private BannerItemFragment target;

  /**
   * The container is kept only so unbind can remove its click listener.
   */
  private View view2131296610;

  @UiThread
  public BannerItemFragment_ViewBinding(final BannerItemFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an ImageView. The quoted text names the field
    // in that error.
    target.mCoverImageView = Utils.findRequiredViewAsType(source, R.id.id_imageView, "field 'mCoverImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.id_item_container, "method 'onClick'");
    view2131296610 = view;
    // ButterKnife's debouncing listener drops a second rapid tap, so a double tap runs onClick
    // only once.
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
    BannerItemFragment target = this.target;
    // unbind may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverImageView = null;

    // The listener is removed before the reference is dropped, so the view no longer holds the
    // fragment through the anonymous listener.
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
  }
}
