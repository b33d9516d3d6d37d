/*
 * Inflates the shared recycler-view layout and binds annotated views with ButterKnife; no views,
 * data or listeners are set up, so the layout shows as inflated.
 */
package com.briviza.zhongbanglian.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.base.BaseFragment;

public class LocalFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View itemView = inflater.inflate(R.layout.fragment_recyclerview, container, false);
		ButterKnife.bind(this, itemView);
		return itemView;
	}

}
