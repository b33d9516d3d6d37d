/*
 * Connects a StoreHeaderAdapter.ViewHolder to its layout. The enter-store container is found once,
 * stored as mEnterStoreBtn and given a debounced click listener that calls the holder's onClick.
 * The icon, title and two count views are then looked up and stored. unbind clears all five fields
 * and detaches the listener, and a second call throws.
 */
package com.briviza.zhongbanglian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class StoreHeaderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoreHeaderAdapter.ViewHolder target;

  /**
   * Held only so that unbind can detach the listener it installed.
   */
  private View enterStoreView;

  @UiThread
  public StoreHeaderAdapter$ViewHolder_ViewBinding(final StoreHeaderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // Throws during construction if the layout lacks this id, and castView then requires the view
    // to be a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.id_enter_store_rl_btn, "field 'mEnterStoreBtn' and method 'onClick'");
    target.mEnterStoreBtn = Utils.castView(view, R.id.id_enter_store_rl_btn, "field 'mEnterStoreBtn'", RelativeLayout.class);
    enterStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views have no click handling, so unbind only needs to null their fields.
    target.mCoverImageView = Utils.findRequiredViewAsType(source, R.id.id_shop_icon_imageView, "field 'mCoverImageView'", ImageView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_shop_title_textView, "field 'mTitleTextView'", TextView.class);
    target.mGoodsCountTextView = Utils.findRequiredViewAsType(source, R.id.id_shop_goods_count_textView, "field 'mGoodsCountTextView'", TextView.class);
    target.mSoldCountTextView = Utils.findRequiredViewAsType(source, R.id.id_shop_sold_count_textView, "field 'mSoldCountTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreHeaderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any repeat unbind into an IllegalStateException.
    this.target = null;

    target.mEnterStoreBtn = null;
    target.mCoverImageView = null;
    target.mTitleTextView = null;
    target.mGoodsCountTextView = null;
    target.mSoldCountTextView = null;

    enterStoreView.setOnClickListener(null);
    enterStoreView = null;
  }
}
