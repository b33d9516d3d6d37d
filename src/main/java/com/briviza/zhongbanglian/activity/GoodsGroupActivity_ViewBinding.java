/*
 * Connects GoodsGroupActivity to its layout by finding the title view, tab layout and view pager
 * under source and assigning them to the activity's fields. No click listeners are set, so unbind
 * only nulls the three fields. A second unbind call throws because target is already cleared.
 */
package com.briviza.zhongbanglian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.widget.UITitleView;

public class GoodsGroupActivity_ViewBinding implements Unbinder {
  private GoodsGroupActivity target;

  @UiThread
  public GoodsGroupActivity_ViewBinding(GoodsGroupActivity target) {
    // Searches from the decor view, so binding must follow setContentView, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsGroupActivity_ViewBinding(GoodsGroupActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.id_title_itemView, "field 'mTitleView'", UITitleView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.id_tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsGroupActivity target = this.target;
    // A repeat unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
