/*
 * Assigns the five star TextViews of a MainManagerFragment from its inflated layout and nulls them
 * again in unbind. The fragment's initStar reads these fields, so binding must happen before it
 * runs, as onCreateView does.
 */
package com.briviza.zhongbanglian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class MainManagerFragment_ViewBinding implements Unbinder {
	private MainManagerFragment target;

	@UiThread
	public MainManagerFragment_ViewBinding(MainManagerFragment target, View source) {
		this.target = target;

		// Each lookup is required, so the layout must contain all five ids, including
		// id_managerr_one, as TextViews.
		target.mOne = Utils.findRequiredViewAsType(source, R.id.id_managerr_one, "field 'mOne'", TextView.class);
		target.mTwo = Utils.findRequiredViewAsType(source, R.id.id_manager_two, "field 'mTwo'", TextView.class);
		target.mThree = Utils.findRequiredViewAsType(source, R.id.id_manager_three, "field 'mThree'", TextView.class);
		target.mFour = Utils.findRequiredViewAsType(source, R.id.id_manager_four, "field 'mFour'", TextView.class);
		target.mFive = Utils.findRequiredViewAsType(source, R.id.id_manager_five, "field 'mFive'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MainManagerFragment target = this.target;
		// A second unbind finds target already null and throws, so each binding is released only
		// once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mOne = null;
		target.mTwo = null;
		target.mThree = null;
		target.mFour = null;
		target.mFive = null;
	}
}
