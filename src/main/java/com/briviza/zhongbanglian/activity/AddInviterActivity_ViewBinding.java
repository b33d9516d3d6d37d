/*
 * Fills the activity's seven view fields by looking up each ID under a root view and casting it to
 * the field's type, and clears them again on unbind. The one-argument constructor uses the
 * window's decor view as root, so the content view must already be set. The two-argument form
 * accepts any root. A missing or mistyped view makes Utils.findRequiredViewAsType throw, with the
 * quoted field name in its message. unbind works only once, because it nulls the target reference
 * and a second call throws IllegalStateException.
 */
package com.briviza.zhongbanglian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class AddInviterActivity_ViewBinding implements Unbinder {
  private AddInviterActivity target;

  @UiThread
  public AddInviterActivity_ViewBinding(AddInviterActivity target) {
    // The decor view is the top of the window's hierarchy, so views inflated by setContentView are
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddInviterActivity_ViewBinding(AddInviterActivity target, View source) {
    this.target = target;

    target.mAddInviterButton = Utils.findRequiredViewAsType(source, R.id.id_add_inviter_button, "field 'mAddInviterButton'", Button.class);
    target.mAddInviertEditext = Utils.findRequiredViewAsType(source, R.id.id_add_inviter_edittext, "field 'mAddInviertEditext'", EditText.class);
    target.tvParentNickName = Utils.findRequiredViewAsType(source, R.id.id_inviter_textView, "field 'tvParentNickName'", TextView.class);
    target.tvParentPhone = Utils.findRequiredViewAsType(source, R.id.id_inviter_phone_textView, "field 'tvParentPhone'", TextView.class);
    target.llInviter = Utils.findRequiredViewAsType(source, R.id.id_inviter_linearLayout, "field 'llInviter'", LinearLayout.class);
    target.llShowInviterk = Utils.findRequiredViewAsType(source, R.id.id_inviterr_show_linearLayout, "field 'llShowInviterk'", LinearLayout.class);
    target.tvTittle = Utils.findRequiredViewAsType(source, R.id.id_toolbar_text, "field 'tvTittle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddInviterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be released along with the activity's layout.
    target.mAddInviterButton = null;
    target.mAddInviertEditext = null;
    target.tvParentNickName = null;
    target.tvParentPhone = null;
    target.llInviter = null;
    target.llShowInviterk = null;
    target.tvTittle = null;
  }
}
