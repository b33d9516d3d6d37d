/*
 * Fills the five star TextView fields of a MainManagerStarFragment from the star-specific ids in
 * its layout, and clears them in unbind. Each lookup is required, so the layout must contain all
 * five ids as TextViews for binding to succeed.
 */
package com.briviza.zhongbanglian.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briviza.zhongbanglian.R;

public class MainManagerStarFragment_ViewBinding implements Unbinder {
	private MainManagerStarFragment target;

	@UiThread
	public MainManagerStarFragment_ViewBinding(MainManagerStarFragment target, View source) {
		this.target = target;

		target.mOne = Utils.findRequiredViewAsType(source, R.id.id_manager_star_one, "field 'mOne'", TextView.class);
		target.mTwo = Utils.findRequiredViewAsType(source, R.id.id_manager_star_two, "field 'mTwo'", TextView.class);
		target.mThree = Utils.findRequiredViewAsType(source, R.id.id_manager_star_three, "field 'mThree'", TextView.class);
		target.mFour = Utils.findRequiredViewAsType(source, R.id.id_manager_star_four, "field 'mFour'", TextView.class);
		target.mFive = Utils.findRequiredViewAsType(source, R.id.id_manager_star_five, "field 'mFive'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		MainManagerStarFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling the stored target before the fields means unbind can succeed only once; later
		// calls hit the check above and throw.
		this.target = null;

		target.mOne = null;
		target.mTwo = null;
		target.mThree = null;
		target.mFour = null;
		target.mFive = null;
	}
}
