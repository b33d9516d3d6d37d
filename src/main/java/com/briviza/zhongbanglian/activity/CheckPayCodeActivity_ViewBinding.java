/*
 * Connects CheckPayCodeActivity's list and refresh-layout fields to views and clears them again.
 * The one-argument constructor searches the activity window's decor view, and the two-argument
 * form looks up each id under the given root, failing if a view is missing or has the wrong type.
 * unbind drops its target reference before nulling the fields, so a second call throws
 * IllegalStateException.
 */
package com.briviza.zhongbanglian.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class CheckPayCodeActivity_ViewBinding implements Unbinder {
    private CheckPayCodeActivity target;

    @UiThread
    public CheckPayCodeActivity_ViewBinding(CheckPayCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckPayCodeActivity_ViewBinding(CheckPayCodeActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckPayCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
