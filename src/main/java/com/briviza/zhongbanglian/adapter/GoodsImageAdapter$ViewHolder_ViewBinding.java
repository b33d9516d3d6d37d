/*
 * Binds the WrapImageView of one detail-image row holder and clears it on unbind. Unbinding twice
 * throws, because the stored holder is nulled on the first call.
 */
package com.briviza.zhongbanglian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.widget.WrapImageView;

public class GoodsImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsImageAdapter.ViewHolder target;

  @UiThread
  public GoodsImageAdapter$ViewHolder_ViewBinding(GoodsImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout lacks this id or the view found is not a WrapImageView.
    target.mCoverImageView = Utils.findRequiredViewAsType(source, R.id.id_imageView, "field 'mCoverImageView'", WrapImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsImageAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverImageView = null;
  }
}
