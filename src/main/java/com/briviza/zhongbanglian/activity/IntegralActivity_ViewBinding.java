/*
 * Wires IntegralActivity's two point text views, list and refresh layout into its fields, and
 * sends clicks on the integral item view to its onClick. The clicked view is kept in
 * integralItemView so that unbind can remove its listener as well as clear the fields. Lookups go
 * through the given source view, so setContentView must already have run when the one-argument
 * constructor is used.
 */
package com.briviza.zhongbanglian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class IntegralActivity_ViewBinding implements Unbinder {
    private IntegralActivity target;

    /**
     * Held only so unbind can remove the click listener; the activity has no field for this view.
     */
    private View integralItemView;

    @UiThread
    public IntegralActivity_ViewBinding(IntegralActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
        this.target = target;

        target.mAwardPointTextView = Utils.findRequiredViewAsType(source, R.id.id_award_point_textView, "field 'mAwardPointTextView'", TextView.class);
        target.mLockPointTextView = Utils.findRequiredViewAsType(source, R.id.id_locked_point_textView, "field 'mLockPointTextView'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        View view;
        // The description string names the target method and appears in the error raised when the
        // view is missing.
        view = Utils.findRequiredView(source, R.id.id_integral_itemView, "method 'onClick'");
        integralItemView = view;
        // DebouncingOnClickListener ignores clicks that arrive while an earlier one is being
        // debounced, so a quick double tap opens the screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IntegralActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAwardPointTextView = null;
        target.mLockPointTextView = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        integralItemView.setOnClickListener(null);
        integralItemView = null;
    }
}
