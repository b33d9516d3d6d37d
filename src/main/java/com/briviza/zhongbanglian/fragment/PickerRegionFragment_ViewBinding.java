/*
 * Connects PickerRegionFragment to its layout: the constructor fills the three wheel fields and
 * sends clicks on the cancel and confirm buttons to onItemClickEvent through debouncing listeners.
 * unbind undoes both and can run only once per binding.
 */
package com.briviza.zhongbanglian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.widget.wheel.WheelView;

public class PickerRegionFragment_ViewBinding implements Unbinder {
  private PickerRegionFragment target;

  /**
   * The two button views are kept so unbind can remove their click listeners.
   */
  private View view2131689974;

  private View view2131689653;

  @UiThread
  public PickerRegionFragment_ViewBinding(final PickerRegionFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails at bind time if the id is missing from the layout.
    target.mProvinceView = Utils.findRequiredViewAsType(source, R.id.id_wheel_province, "field 'mProvinceView'", WheelView.class);
    target.mCityView = Utils.findRequiredViewAsType(source, R.id.id_wheel_city, "field 'mCityView'", WheelView.class);
    target.mAreaView = Utils.findRequiredViewAsType(source, R.id.id_wheel_area, "field 'mAreaView'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.id_cancel_button, "method 'onItemClickEvent'");
    view2131689974 = view;
    // Both buttons call the same method, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_confirm_button, "method 'onItemClickEvent'");
    view2131689653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PickerRegionFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProvinceView = null;
    target.mCityView = null;
    target.mAreaView = null;

    view2131689974.setOnClickListener(null);
    view2131689974 = null;
    view2131689653.setOnClickListener(null);
    view2131689653 = null;
  }
}
