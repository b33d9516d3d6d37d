/*
 * Wires the select-address text of an AddressPickAdapter.TitleHolder to the holder's onClick, and
 * removes that wiring on unbind. The view is kept in a field because unbind needs it to detach the
 * listener.
 */
package com.briviza.zhongbanglian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class AddressPickAdapter$TitleHolder_ViewBinding implements Unbinder {
  private AddressPickAdapter.TitleHolder target;

  private View selectAddressView;

  @UiThread
  public AddressPickAdapter$TitleHolder_ViewBinding(final AddressPickAdapter.TitleHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.id_select_address_text, "method 'onClick'");
    selectAddressView = view;
    // The debouncing listener ignores further clicks until the main thread has run again after the
    // first, then passes the view to target.onClick.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    selectAddressView.setOnClickListener(null);
    selectAddressView = null;
  }
}
