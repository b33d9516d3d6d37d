/*
 * Works like the manager fragment with the opposite effect: each digit 1 to 5 found in the "_data"
 * argument hides the matching star view, so the stars left visible are those whose digits are
 * absent. The string is read in onCreate and applied in onCreateView right after the views are
 * bound.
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

public class MainManagerStarFragment extends BaseFragment {
	@BindView(R.id.id_manager_star_one)
	TextView mOne;
	@BindView(R.id.id_manager_star_two)
	TextView mTwo;
	@BindView(R.id.id_manager_star_three)
	TextView mThree;
	@BindView(R.id.id_manager_star_four)
	TextView mFour;
	@BindView(R.id.id_manager_star_five)
	TextView mFive;


	private String star;
	private int numStar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be non-null, since initStar splits it directly.
		star = getArguments().getString("_data");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View itemView = inflater.inflate(R.layout.fragment_main_manager_star, container, false);
		ButterKnife.bind(this, itemView);
		initStar();
		return itemView;
	}

	// Each digit in the star string hides the matching star view
	private void initStar() {
		// With "24" the second and fourth views are set to GONE, freeing their space, while the
		// other three keep their layout visibility; characters other than 1 to 5 change nothing.
		String[] arrStar = star.split("");
		List<String> list = Arrays.asList(arrStar);
		if (list.contains("1")) {
			mOne.setVisibility(View.GONE);
		}
		if (list.contains("2")) {
			mTwo.setVisibility(View.GONE);
		}
		if (list.contains("3")) {
			mThree.setVisibility(View.GONE);
		}
		if (list.contains("4")) {
			mFour.setVisibility(View.GONE);
		}
		if (list.contains("5")) {
			mFive.setVisibility(View.GONE);
		}
	}
}
