/*
 * Connects LoginActivity's view fields and click methods to views found under a source view, and
 * undoes that in unbind. The one-argument constructor uses the activity window's decor view as the
 * source. Both click listeners extend DebouncingOnClickListener, so rapid repeat taps are dropped.
 * After unbind the target and stored views are null, and a second unbind throws.
 */
package com.briviza.zhongbanglian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, where it also serves as the already-unbound flag.
     */
    private LoginActivity target;

    /**
     * Kept only so unbind can detach the register label's listener.
     */
    private View view2131689722;
    /**
     * Kept only so unbind can detach the login button's listener.
     */
    private View view2131689721;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.id_phone_edittext, "field 'mPhoneEditText'", EditText.class);
        target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.id_password_edittext, "field 'mPasswordEditText'", EditText.class);
        // The view is fetched once as a plain View and then cast, because it backs both a field
        // and a click method.
        view = Utils.findRequiredView(source, R.id.id_register_textView, "field 'mReigisterTextView' and method 'onRegisterClickTask'");
        target.mReigisterTextView = Utils.castView(view, R.id.id_register_textView, "field 'mReigisterTextView'", TextView.class);
        view2131689722 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegisterClickTask();
            }
        });
        target.mInputLayout = Utils.findRequiredViewAsType(source, R.id.id_input_layout, "field 'mInputLayout'", TextInputLayout.class);
        // The login button has a click method but no field, so it is never cast.
        view = Utils.findRequiredView(source, R.id.id_login_button, "method 'onLoginClickTask'");
        view2131689721 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginClickTask();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhoneEditText = null;
        target.mPasswordEditText = null;
        target.mReigisterTextView = null;
        target.mInputLayout = null;

        // Detaching the listeners drops their references to the activity.
        view2131689722.setOnClickListener(null);
        view2131689722 = null;
        view2131689721.setOnClickListener(null);
        view2131689721 = null;
    }
}
