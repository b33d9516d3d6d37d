/*
 * Attaches the six views of one address row to the fields of an AddressListAdapter.ViewHolder, and
 * detaches them again on unbind. The constructor looks each view up by id under the given root and
 * stores it in the holder. unbind nulls the same six fields so the holder no longer references the
 * layout. It may run only once per binding.
 */
package com.briviza.zhongbanglian.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class AddressListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddressListAdapter.ViewHolder target;

  @UiThread
  public AddressListAdapter$ViewHolder_ViewBinding(AddressListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the stated widget type. The quoted
    // field name appears in the error if it does not.
    target.mNickNameTextView = Utils.findRequiredViewAsType(source, R.id.id_nickName_textView, "field 'mNickNameTextView'", TextView.class);
    target.mMobileTextView = Utils.findRequiredViewAsType(source, R.id.id_mobile_textView, "field 'mMobileTextView'", TextView.class);
    target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.id_content_textView, "field 'mContentTextView'", TextView.class);
    target.mDefaultCheckBox = Utils.findRequiredViewAsType(source, R.id.id_default_checkbox, "field 'mDefaultCheckBox'", CheckBox.class);
    target.mAddressDelTextView = Utils.findRequiredViewAsType(source, R.id.id_address_del_textView, "field 'mAddressDelTextView'", TextView.class);
    target.mAddressEditTextView = Utils.findRequiredViewAsType(source, R.id.id_address_edit_textView, "field 'mAddressEditTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the bindings cannot be cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNickNameTextView = null;
    target.mMobileTextView = null;
    target.mContentTextView = null;
    target.mDefaultCheckBox = null;
    target.mAddressDelTextView = null;
    target.mAddressEditTextView = null;
  }
}
