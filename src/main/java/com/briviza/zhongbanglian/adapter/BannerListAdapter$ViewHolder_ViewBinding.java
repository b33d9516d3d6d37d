/*
 * Stores the UltraViewPager found under ultra_viewpager in a BannerListAdapter.ViewHolder, and
 * sets that field back to null on unbind. Construction fails if the view is absent or has another
 * type. A second unbind throws because target is already cleared.
 */
package com.briviza.zhongbanglian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;
import com.tmall.ultraviewpager.UltraViewPager;

public class BannerListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BannerListAdapter.ViewHolder target;

  @UiThread
  public BannerListAdapter$ViewHolder_ViewBinding(BannerListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ultraViewPager = Utils.findRequiredViewAsType(source, R.id.ultra_viewpager, "field 'ultraViewPager'", UltraViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ultraViewPager = null;
  }
}
