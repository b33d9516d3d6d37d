/*
 * Binds EditAddressActivity's four input views to its fields through ButterKnife, and wires the
 * region label to onPickAddressTask and the save button to onSaveAddressTask. The constructor
 * looks up each view under the given root. The two clickable views are kept in fields so that
 * unbind can remove their listeners as well as clear the activity's fields.
 */
package com.briviza.zhongbanglian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  private View view2131689672;

  private View view2131689674;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mAddressNickNameEditText = Utils.findRequiredViewAsType(source, R.id.id_address_nickname_editText, "field 'mAddressNickNameEditText'", EditText.class);
    target.mAddressMobileEditText = Utils.findRequiredViewAsType(source, R.id.id_address_mobile_editText, "field 'mAddressMobileEditText'", EditText.class);
    // The region view is looked up once as a plain View, then cast to TextView for the field and
    // reused for the click listener.
    view = Utils.findRequiredView(source, R.id.id_address_region_editText, "field 'mAddressRegionTextView' and method 'onPickAddressTask'");
    target.mAddressRegionTextView = Utils.castView(view, R.id.id_address_region_editText, "field 'mAddressRegionTextView'", TextView.class);
    view2131689672 = view;
    // DebouncingOnClickListener ignores clicks that come in too quickly after one already handled,
    // so a double tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPickAddressTask();
      }
    });
    target.mAddressFullNameEditText = Utils.findRequiredViewAsType(source, R.id.id_address_fullname_editText, "field 'mAddressFullNameEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.id_save_button, "method 'onSaveAddressTask'");
    view2131689674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveAddressTask();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditAddressActivity target = this.target;
    // A second unbind call throws, since the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddressNickNameEditText = null;
    target.mAddressMobileEditText = null;
    target.mAddressRegionTextView = null;
    target.mAddressFullNameEditText = null;

    view2131689672.setOnClickListener(null);
    view2131689672 = null;
    view2131689674.setOnClickListener(null);
    view2131689674 = null;
  }
}
