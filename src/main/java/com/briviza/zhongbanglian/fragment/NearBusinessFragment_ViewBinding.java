/*
 * Assigns the list, frame layout and empty-state text of a NearBusinessFragment from its inflated
 * layout, and clears them in unbind. The fragment's result and error callbacks toggle mNullText
 * and mRecyclerView, so these fields are bound in onCreateView before the first request starts in
 * onViewCreated.
 */
package com.briviza.zhongbanglian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class NearBusinessFragment_ViewBinding implements Unbinder {
	private NearBusinessFragment target;

	@UiThread
	public NearBusinessFragment_ViewBinding(NearBusinessFragment target, View source) {
		this.target = target;

		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
		target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.id_near_busness_framLayout, "field 'mFrameLayout'", FrameLayout.class);
		// All three lookups are required, so the layout must contain each id with the matching
		// view type.
		target.mNullText = Utils.findRequiredViewAsType(source, R.id.id_near_busness_null_textView, "field 'mNullText'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		NearBusinessFragment target = this.target;
		// A repeated unbind throws since target has already been set to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecyclerView = null;
		target.mFrameLayout = null;
		target.mNullText = null;
	}
}
