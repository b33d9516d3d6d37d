/*
 * Binds the wait message text view of a WaitDialog into its mWaitMsg field and clears it again on
 * unbind.
 */
package com.briviza.zhongbanglian.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class WaitDialog_ViewBinding implements Unbinder {
    private WaitDialog target;

    @UiThread
    public WaitDialog_ViewBinding(WaitDialog target) {
        // Uses the dialog window's decor view as the search root, so the window must already
        // exist.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WaitDialog_ViewBinding(WaitDialog target, View source) {
        this.target = target;

        target.mWaitMsg = Utils.findRequiredViewAsType(source, R.id.id_dialog_wait_msg, "field 'mWaitMsg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WaitDialog target = this.target;
        // A second unbind throws, because the first one nulls the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWaitMsg = null;
    }
}
