/*
 * Connects SearchStoreActivity's title bar, RecyclerView and SwipeRefreshLayout fields to the
 * layout, and the one-argument constructor searches the window's decor view. unbind sets the
 * fields to null, and a second call throws.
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
import com.briviza.zhongbanglian.widget.UITitleView;

public class SearchStoreActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and set to null by unbind to mark the binding as cleared.
     */
    private SearchStoreActivity target;

    @UiThread
    public SearchStoreActivity_ViewBinding(SearchStoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchStoreActivity_ViewBinding(SearchStoreActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the string names
        // the field in that message.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.id_title_itemView, "field 'mTitleView'", UITitleView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchStoreActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleView = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
    }
}
