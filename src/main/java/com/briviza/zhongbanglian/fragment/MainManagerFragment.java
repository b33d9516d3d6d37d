/*
 * Reads a string of digits from the fragment arguments and makes visible up to five text views,
 * one for each digit 1 through 5 found in it. The string is read in onCreate under the key
 * "_data", and initStar runs in onCreateView right after binding, so the views exist when their
 * visibility is set.
 */
package com.briviza.zhongbanglian.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.base.BaseFragment;

import java.util.Arrays;
import java.util.List;

import me.pelsatix.android.log.DebugLog;

public class MainManagerFragment extends BaseFragment {
	@BindView(R.id.id_managerr_one)
	TextView mOne;
	@BindView(R.id.id_manager_two)
	TextView mTwo;
	@BindView(R.id.id_manager_three)
	TextView mThree;
	@BindView(R.id.id_manager_four)
	TextView mFour;
	@BindView(R.id.id_manager_five)
	TextView mFive;


	/**
	 * Digit text from the arguments; it must be non-null once onCreate has run, because initStar
	 * splits it without a check.
	 */
	private String star;
	private int numStar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments must be supplied when the fragment is created; the digit string is only kept
		// here and applied later in initStar.
		star = getArguments().getString("_data");
		DebugLog.i("star---->>", star);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View itemView = inflater.inflate(R.layout.fragment_main_manager, container, false);
		ButterKnife.bind(this, itemView);
		initStar();
		return itemView;
	}

	// Each digit in the star string shows the matching star view
	private void initStar() {
		// split("") breaks the text into single characters, so "135" makes the views for 1, 3 and
		// 5 visible; views for absent digits keep their layout visibility, and characters other
		// than 1 to 5 are ignored.
		String[] arrStar = star.split("");
		List<String> list = Arrays.asList(arrStar);
		if (list.contains("1")) {
			mOne.setVisibility(View.VISIBLE);
		}
		if (list.contains("2")) {
			mTwo.setVisibility(View.VISIBLE);
		}
		if (list.contains("3")) {
			mThree.setVisibility(View.VISIBLE);
		}
		if (list.contains("4")) {
			mFour.setVisibility(View.VISIBLE);
		}
		if (list.contains("5")) {
			mFive.setVisibility(View.VISIBLE);
		}
	}
}
