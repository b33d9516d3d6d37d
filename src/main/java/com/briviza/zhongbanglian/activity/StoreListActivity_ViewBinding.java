/*
 * Binds the views of a StoreListActivity layout to the activity's fields and wires clicks on nine
 * views to its handler methods. The constructor looks up every view under one root and assigns it
 * to the target. Each clickable view is also kept in a private field so unbind can later detach
 * its listener. unbind reverses the work: it nulls each bound field on the activity, removes each
 * listener, and may run only once per binding.
 */
package com.briviza.zhongbanglian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.widget.UITitleView;

public class StoreListActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already cleared.
   */
  private StoreListActivity target;

  /**
   * Each of these nine fields keeps a view that received a click listener, so unbind can remove
   * that listener; none is read anywhere else.
   */
  private View view2131690032;

  private View view2131690033;

  private View view2131690041;

  private View view2131690042;

  private View view2131689939;

  private View view2131690038;

  private View view2131689936;

  private View view2131689937;

  private View view2131689938;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs, or the required lookups fail with an exception.
   */
  @UiThread
  public StoreListActivity_ViewBinding(StoreListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreListActivity_ViewBinding(final StoreListActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.id_title_itemView, "field 'mTitleView'", UITitleView.class);
    target.mCoverImageView = Utils.findRequiredViewAsType(source, R.id.id_shop_icon_imageView, "field 'mCoverImageView'", ImageView.class);
    target.mShopTitleTextView = Utils.findRequiredViewAsType(source, R.id.id_shop_title_textView, "field 'mShopTitleTextView'", TextView.class);
    target.mLocalTextView = Utils.findRequiredViewAsType(source, R.id.id_shop_title_local_textView, "field 'mLocalTextView'", TextView.class);
    target.mShopScoreTextView = Utils.findRequiredViewAsType(source, R.id.id_shop_score_textView, "field 'mShopScoreTextView'", TextView.class);
    target.mShopGoodsCountTextView = Utils.findRequiredViewAsType(source, R.id.id_shop_goods_count_textView, "field 'mShopGoodsCountTextView'", TextView.class);
    target.mShopSoldCountTextView = Utils.findRequiredViewAsType(source, R.id.id_shop_sold_count_textView, "field 'mShopSoldCountTextView'", TextView.class);
    // For a view with both a field and a click method, the view is found once, cast into the
    // field, kept for unbind, and then given a listener. The debouncing listener drops repeated
    // clicks that arrive in quick succession.
    view = Utils.findRequiredView(source, R.id.id_collect_textView, "field 'mCollectTextView' and method 'startCollectClickTask'");
    target.mCollectTextView = Utils.castView(view, R.id.id_collect_textView, "field 'mCollectTextView'", TextView.class);
    view2131690032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startCollectClickTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_receive_cash_textView, "field 'mReceiveCashTextView' and method 'startReceiveCashTask'");
    target.mReceiveCashTextView = Utils.castView(view, R.id.id_receive_cash_textView, "field 'mReceiveCashTextView'", TextView.class);
    view2131690033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startReceiveCashTask();
      }
    });
    target.mShopAdressCountTextView = Utils.findRequiredViewAsType(source, R.id.id_shop_adress_count_textView, "field 'mShopAdressCountTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_shop_phone_count_textView, "field 'mShopPhoneCountTextView' and method 'callPhonetask'");
    target.mShopPhoneCountTextView = Utils.castView(view, R.id.id_shop_phone_count_textView, "field 'mShopPhoneCountTextView'", ImageView.class);
    view2131690041 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhonetask();
      }
    });
    target.mShopTimeCountTextView = Utils.findRequiredViewAsType(source, R.id.id_shop_time_count_textView, "field 'mShopTimeCountTextView'", TextView.class);
    target.mAddressImageView = Utils.findRequiredViewAsType(source, R.id.id_shop_adress_count_imageView, "field 'mAddressImageView'", ImageView.class);
    target.mBriefTextView = Utils.findRequiredViewAsType(source, R.id.id_store_textView, "field 'mBriefTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.id_store_imageView, "field 'mBriefImageView' and method 'imageOnclick'");
    target.mBriefImageView = Utils.castView(view, R.id.id_store_imageView, "field 'mBriefImageView'", TextView.class);
    view2131690042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageOnclick();
      }
    });
    target.mTabRadioGroup = Utils.findRequiredViewAsType(source, R.id.id_tab_radioGroup, "field 'mTabRadioGroup'", RadioGroup.class);
    // This view and the three radio buttons below all call the same onClick and pass the clicked
    // view, so onClick must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.id_mode_imageView, "field 'mModeImageView' and method 'onClick'");
    target.mModeImageView = Utils.castView(view, R.id.id_mode_imageView, "field 'mModeImageView'", ImageView.class);
    view2131689939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_goods_recylerView, "field 'mRecyclerView'", RecyclerView.class);
    // This container has no field on the activity; it is found only to attach the gotoMap click
    // and is kept only so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.id_shop_adress_count_linearLayout, "method 'gotoMap'");
    view2131690038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_all_radioButton, "method 'onClick'");
    view2131689936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_sell_radioButton, "method 'onClick'");
    view2131689937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_price_radioButton, "method 'onClick'");
    view2131689938 = view;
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
    StoreListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references so the views can be released with the layout; any later use
    // of these fields on the activity sees null.
    target.mTitleView = null;
    target.mCoverImageView = null;
    target.mShopTitleTextView = null;
    target.mLocalTextView = null;
    target.mShopScoreTextView = null;
    target.mShopGoodsCountTextView = null;
    target.mShopSoldCountTextView = null;
    target.mCollectTextView = null;
    target.mReceiveCashTextView = null;
    target.mShopAdressCountTextView = null;
    target.mShopPhoneCountTextView = null;
    target.mShopTimeCountTextView = null;
    target.mAddressImageView = null;
    target.mBriefTextView = null;
    target.mBriefImageView = null;
    target.mTabRadioGroup = null;
    target.mModeImageView = null;
    target.mRecyclerView = null;

    // Each kept view loses its listener, which holds the target, and then the binding drops the
    // view itself.
    view2131690032.setOnClickListener(null);
    view2131690032 = null;
    view2131690033.setOnClickListener(null);
    view2131690033 = null;
    view2131690041.setOnClickListener(null);
    view2131690041 = null;
    view2131690042.setOnClickListener(null);
    view2131690042 = null;
    view2131689939.setOnClickListener(null);
    view2131689939 = null;
    view2131690038.setOnClickListener(null);
    view2131690038 = null;
    view2131689936.setOnClickListener(null);
    view2131689936 = null;
    view2131689937.setOnClickListener(null);
    view2131689937 = null;
    view2131689938.setOnClickListener(null);
    view2131689938 = null;
  }
}
