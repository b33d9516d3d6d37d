/*
 * Connects a QualityListAdapter.ViewHolder to its item layout. The constructor looks up five
 * required child views by id and stores them in the holder's fields. It then sends debounced
 * clicks on the item view to the holder's onClick. unbind undoes this by nulling the fields and
 * detaching the listener, and it may run only once per binding.
 */
package com.briviza.zhongbanglian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class QualityListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QualityListAdapter.ViewHolder target;

  /**
   * Kept so unbind can remove the click listener it installed, because the holder has no field for
   * this view.
   */
  private View clickView;

  @UiThread
  public QualityListAdapter$ViewHolder_ViewBinding(final QualityListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class. A layout missing any of these ids therefore fails when the holder is built, not
    // when it is bound.
    target.mCoverImageView = Utils.findRequiredViewAsType(source, R.id.id_imageView, "field 'mCoverImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_title_textView, "field 'mTitleTextView'", TextView.class);
    target.mSalePriceTextView = Utils.findRequiredViewAsType(source, R.id.id_sale_price_textView, "field 'mSalePriceTextView'", TextView.class);
    target.mOriginTextView = Utils.findRequiredViewAsType(source, R.id.id_origion_price_textView, "field 'mOriginTextView'", TextView.class);
    target.mStroeTextView = Utils.findRequiredViewAsType(source, R.id.id_homepage_store_textView, "field 'mStroeTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.id_item_view, "method 'onClick'");
    clickView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // handled, so several quick taps lead to a single onClick.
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
    QualityListAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind call throw instead of working on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverImageView = null;
    target.mTitleTextView = null;
    target.mSalePriceTextView = null;
    target.mOriginTextView = null;
    target.mStroeTextView = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
