/*
 * Stores the UIAddressView found under id_item_view in an AddressPickAdapter.ViewHolder, and sets
 * that field back to null on unbind. Construction fails if the view is absent or has another type.
 */
package com.briviza.zhongbanglian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.widget.UIAddressView;

public class AddressPickAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressPickAdapter.ViewHolder target;

  @UiThread
  public AddressPickAdapter$ViewHolder_ViewBinding(AddressPickAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mAddressView = Utils.findRequiredViewAsType(source, R.id.id_item_view, "field 'mAddressView'", UIAddressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressPickAdapter.ViewHolder target = this.target;
    // Clearing target before the field makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddressView = null;
  }
}
