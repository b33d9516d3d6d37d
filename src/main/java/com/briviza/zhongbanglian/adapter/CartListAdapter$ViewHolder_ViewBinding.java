/*
 * Connects a goods row's seven views to the fields of CartListAdapter.ViewHolder and forwards taps
 * on the row to its onClick, with unbind reversing both. The constructor runs on the UI thread
 * against the inflated goods layout. Every view is required, so a layout without any one of these
 * ids fails at construction instead of leaving a null field.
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
import com.briviza.zhongbanglian.widget.ComputeEditText;

public class CartListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CartListAdapter.ViewHolder target;

  private View itemView;

  @UiThread
  public CartListAdapter$ViewHolder_ViewBinding(final CartListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mGoodsAllCheckBox = Utils.findRequiredViewAsType(source, R.id.id_selectAll_checkbox, "field 'mGoodsAllCheckBox'", ImageView.class);
    target.mCoverImageView = Utils.findRequiredViewAsType(source, R.id.id_cover_imageView, "field 'mCoverImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_title_textView, "field 'mTitleTextView'", TextView.class);
    target.mRemarkTextView = Utils.findRequiredViewAsType(source, R.id.id_remark_textView, "field 'mRemarkTextView'", TextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.id_price_textView, "field 'mPriceTextView'", TextView.class);
    // The quantity editor is looked up as the app's ComputeEditText, so the layout must use that
    // class at this id or the type check fails.
    target.mComputeEditText = Utils.findRequiredViewAsType(source, R.id.id_compute_editText, "field 'mComputeEditText'", ComputeEditText.class);
    target.mScoreTextView = Utils.findRequiredViewAsType(source, R.id.id_shopcart_score_texyView, "field 'mScoreTextView'", TextView.class);
    // Only the row itself gets a click handler here; the adapter attaches the checkbox and remark
    // click handlers when it binds a row.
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
    CartListAdapter.ViewHolder target = this.target;
    // unbind works once: the first call clears target, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsAllCheckBox = null;
    target.mCoverImageView = null;
    target.mTitleTextView = null;
    target.mRemarkTextView = null;
    target.mPriceTextView = null;
    target.mComputeEditText = null;
    target.mScoreTextView = null;

    // Detaching the listener releases the anonymous listener's hold on the holder.
    itemView.setOnClickListener(null);
    itemView = null;
  }
}
