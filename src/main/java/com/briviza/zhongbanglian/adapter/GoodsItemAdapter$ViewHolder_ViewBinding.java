/*
 * Connects a GoodsItemAdapter.ViewHolder to its item layout. The constructor finds four required
 * views by id and stores them in the holder's fields. It then sends clicks on the item view to the
 * holder's onClick through a debouncing listener. unbind undoes this by nulling the fields and
 * removing the listener. Only one call to unbind is allowed: the first call clears the target, and
 * a second call finds it null and throws.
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

public class GoodsItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsItemAdapter.ViewHolder target;

  private View mItemView;

  @UiThread
  public GoodsItemAdapter$ViewHolder_ViewBinding(final GoodsItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not the requested type, throws while the holder is being
    // built rather than later during a bind.
    target.mCoverImageView = Utils.findRequiredViewAsType(source, R.id.id_cover_imageView, "field 'mCoverImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_title_textView, "field 'mTitleTextView'", TextView.class);
    target.mSalePriceTextView = Utils.findRequiredViewAsType(source, R.id.id_sale_price_textView, "field 'mSalePriceTextView'", TextView.class);
    target.mOriginTextView = Utils.findRequiredViewAsType(source, R.id.id_origion_price_textView, "field 'mOriginTextView'", TextView.class);
    // The item view is stored so that unbind can later remove the listener that is installed here.
    view = Utils.findRequiredView(source, R.id.id_item_view, "method 'onClick'");
    mItemView = view;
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
    GoodsItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverImageView = null;
    target.mTitleTextView = null;
    target.mSalePriceTextView = null;
    target.mOriginTextView = null;

    // The anonymous listener holds the final target, so removing the listener drops the view's
    // last reference to the holder.
    mItemView.setOnClickListener(null);
    mItemView = null;
  }
}
