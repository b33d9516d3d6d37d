/*
 * Binds SecureCenterActivity's inviter text view from the layout, searching the window's decor
 * view when no source view is given; unbind clears it and throws if called twice.
 */
package com.briviza.zhongbanglian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class SecureCenterActivity_ViewBinding implements Unbinder {
    private SecureCenterActivity target;

    @UiThread
    public SecureCenterActivity_ViewBinding(SecureCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecureCenterActivity_ViewBinding(SecureCenterActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a TextView; the string names the field in
        // that message.
        target.mAddInviterTextView = Utils.findRequiredViewAsType(source, R.id.id_add_inviter_textView, "field 'mAddInviterTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SecureCenterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Setting target to null first makes a repeat call fail the check above.
        this.target = null;

        target.mAddInviterTextView = null;
    }
}
