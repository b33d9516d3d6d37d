/*
 * Binds GoodsDetailNumFragment's button and ComputeEditText from its inflated layout, and routes
 * button clicks to mBack through a debouncing listener; ButterKnife.bind uses this class for that
 * fragment. unbind clears both fields and the listener.
 */
package com.briviza.zhongbanglian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.widget.ComputeEditText;

public class GoodsDetailNumFragment_ViewBinding implements Unbinder {
  private GoodsDetailNumFragment target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View view2131689955;

  @UiThread
  public GoodsDetailNumFragment_ViewBinding(final GoodsDetailNumFragment target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the layout lacks this id, naming both the field and the click method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.id_goods_num_dialog_button, "field 'mButton' and method 'mBack'");
    target.mButton = Utils.castView(view, R.id.id_goods_num_dialog_button, "field 'mButton'", Button.class);
    view2131689955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mBack();
      }
    });
    target.mComputeEditText = Utils.findRequiredViewAsType(source, R.id.id_goods_num_dialog_editText, "field 'mComputeEditText'", ComputeEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailNumFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButton = null;
    target.mComputeEditText = null;

    view2131689955.setOnClickListener(null);
    view2131689955 = null;
  }
}
