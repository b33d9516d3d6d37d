/*
 * Binds the recycler view and refresh layout of a NationFragment by id from the inflated layout,
 * and nulls both in unbind. NationFragment.onViewCreated uses these fields, so binding has to come
 * first; a second unbind throws because the target is already cleared.
 */
package com.briviza.zhongbanglian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class NationFragment_ViewBinding implements Unbinder {
	private NationFragment target;

	@UiThread
	public NationFragment_ViewBinding(NationFragment target, View source) {
		this.target = target;

		// Both lookups are required, so the layout must provide both ids.
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
		target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		NationFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecyclerView = null;
		target.mRefreshLayout = null;
	}
}
