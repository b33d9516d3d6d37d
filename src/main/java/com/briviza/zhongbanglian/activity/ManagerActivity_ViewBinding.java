/*
 * Fills ManagerActivity's eight view fields from its layout when ButterKnife.bind(this) runs, and
 * nulls them again on unbind. It attaches no listeners, so unbind only has to clear fields. Each
 * lookup throws if the id is missing or the view is of another type, so the layout must contain
 * all eight views.
 */
package com.briviza.zhongbanglian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class ManagerActivity_ViewBinding implements Unbinder {
  private ManagerActivity target;

  @UiThread
  public ManagerActivity_ViewBinding(ManagerActivity target) {
    // The decor view is the search root, so setContentView must run first, as ManagerActivity does
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManagerActivity_ViewBinding(ManagerActivity target, View source) {
    this.target = target;

    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.id_manager_star_ratingBar, "field 'mRatingBar'", RatingBar.class);
    target.mRatingBar2 = Utils.findRequiredViewAsType(source, R.id.id_manager_star_ratingBar2, "field 'mRatingBar2'", RatingBar.class);
    target.mRatingBar3 = Utils.findRequiredViewAsType(source, R.id.id_manager_star_ratingBar3, "field 'mRatingBar3'", RatingBar.class);
    target.mRatingBar4 = Utils.findRequiredViewAsType(source, R.id.id_manager_star_ratingBar4, "field 'mRatingBar4'", RatingBar.class);
    target.mRatingBar5 = Utils.findRequiredViewAsType(source, R.id.id_manager_star_ratingBar5, "field 'mRatingBar5'", RatingBar.class);
    target.mManagerStarNumText = Utils.findRequiredViewAsType(source, R.id.id_manager_star_text, "field 'mManagerStarNumText'", TextView.class);
    target.mTableLayout = Utils.findRequiredViewAsType(source, R.id.id_main_manager_tabLayout, "field 'mTableLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_main_manager_viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any second unbind call fail at the guard
    // rather than touch the activity again.
    this.target = null;

    // After unbind the activity must not use these fields, since every one of them is null.
    target.mRatingBar = null;
    target.mRatingBar2 = null;
    target.mRatingBar3 = null;
    target.mRatingBar4 = null;
    target.mRatingBar5 = null;
    target.mManagerStarNumText = null;
    target.mTableLayout = null;
    target.mViewPager = null;
  }
}
