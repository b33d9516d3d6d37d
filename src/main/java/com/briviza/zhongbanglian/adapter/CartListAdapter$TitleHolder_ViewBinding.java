/*
 * Connects a shop-header row's views to the fields of CartListAdapter.TitleHolder and sends taps
 * on the row to its onClick, and unbind undoes both. The constructor must run on the UI thread,
 * with the inflated header layout as source, and unbind may be called only once.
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

public class CartListAdapter$TitleHolder_ViewBinding implements Unbinder {
  private CartListAdapter.TitleHolder target;

  private View itemView;

  @UiThread
  public CartListAdapter$TitleHolder_ViewBinding(final CartListAdapter.TitleHolder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted string
    // names the field in that error.
    target.mStoreCheckBox = Utils.findRequiredViewAsType(source, R.id.id_store_selectAll_checkbox, "field 'mStoreCheckBox'", ImageView.class);
    target.mStoreTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_store_title_textView, "field 'mStoreTitleTextView'", TextView.class);
    target.mStoreAllTextView = Utils.findRequiredViewAsType(source, R.id.id_store_all_textView, "field 'mStoreAllTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_item_view, "method 'onClick'");
    itemView = view;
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
    CartListAdapter.TitleHolder target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStoreCheckBox = null;
    target.mStoreTitleTextView = null;
    target.mStoreAllTextView = null;

    // Removing the listener drops the anonymous listener's reference to the holder.
    itemView.setOnClickListener(null);
    itemView = null;
  }
}
