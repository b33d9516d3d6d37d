/*
 * Binds the TabLayout and the WrapContentHeightViewPager of a
 * NearBusinessTabViewAdapter.ViewHolder to the views with the matching ids in its row. Each lookup
 * throws if the view is missing or has another type. unbind nulls both fields and the stored
 * target, so a second call throws IllegalStateException.
 */
package com.briviza.zhongbanglian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.widget.WrapContentHeightViewPager;

public class NearBusinessTabViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NearBusinessTabViewAdapter.ViewHolder target;

  @UiThread
  public NearBusinessTabViewAdapter$ViewHolder_ViewBinding(
      NearBusinessTabViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.id_tabLayout, "field 'mTabLayout'", TabLayout.class);
    // The lookup casts to the custom pager class, so a plain ViewPager under id_viewPager would
    // fail here.
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.id_viewPager, "field 'mViewPage'", WrapContentHeightViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearBusinessTabViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPage = null;
  }
}
