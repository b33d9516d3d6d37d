/*
 * Looks up five views of a HomepageFragment's layout by id and stores them in that fragment's
 * fields, then clears those fields again in unbind. The constructor runs on the UI thread against
 * the inflated view. Unbind works once; a second call throws because the stored target is already
 * null.
 */
package com.briviza.zhongbanglian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.widget.UITitleView;

public class HomepageFragment_ViewBinding implements Unbinder {
	private HomepageFragment target;

	@UiThread
	public HomepageFragment_ViewBinding(HomepageFragment target, View source) {
		this.target = target;

		target.mTitleView = Utils.findRequiredViewAsType(source, R.id.id_title_itemView, "field 'mTitleView'", UITitleView.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
		target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.id_refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
		target.mEditTextBack = Utils.findRequiredViewAsType(source, R.id.id_search_editText, "field 'mEditTextBack'", EditText.class);
		// The view with the scan-code id is typed as a TextView but stored in the field named
		// mSearchImageView, so the layout element must be a TextView for this typed lookup to
		// match.
		target.mSearchImageView = Utils.findRequiredViewAsType(source, R.id.id_scan_code_imageView, "field 'mSearchImageView'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		HomepageFragment target = this.target;
		// Copying to a local and nulling this.target before the fields are cleared is what makes a
		// repeated unbind throw instead of clearing a fragment twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTitleView = null;
		target.mRecyclerView = null;
		target.mRefreshLayout = null;
		target.mEditTextBack = null;
		target.mSearchImageView = null;
	}
}
