/*
 * Binds the title TextView of the image list's header holder and clears it on unbind. Unbinding
 * twice throws, because the stored holder is nulled on the first call.
 */
package com.briviza.zhongbanglian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class GoodsImageAdapter$HeaderHolder_ViewBinding implements Unbinder {
  private GoodsImageAdapter.HeaderHolder target;

  @UiThread
  public GoodsImageAdapter$HeaderHolder_ViewBinding(GoodsImageAdapter.HeaderHolder target,
      View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_title_textView, "field 'mTitleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsImageAdapter.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored holder first makes any later unbind fail the check above.
    this.target = null;

    target.mTitleTextView = null;
  }
}
