/*
 * Shows a star rating screen from a string of digit characters passed in the "star" intent extra.
 * Each digit 1 to 5 in the string lights the matching one of five rating bars, and the character
 * count is printed as the star total. Two tabs are then set up, and both receive the same string.
 * Views are bound by ButterKnife in onCreate before any of them is touched.
 */
package com.briviza.zhongbanglian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;
import com.briviza.zhongbanglian.fragment.MainManagerFragment;
import com.briviza.zhongbanglian.fragment.MainManagerStarFragment;

import java.util.Arrays;
import java.util.List;

import me.pelsatix.android.adapter.TabFragmentAdapter;

/**
 * 文件描述：门店详情
 */

public class ManagerActivity extends BaseToolBarActivity {

    @BindView(R.id.id_manager_star_ratingBar)
    public RatingBar mRatingBar;
    @BindView(R.id.id_manager_star_ratingBar2)
    public RatingBar mRatingBar2;
    @BindView(R.id.id_manager_star_ratingBar3)
    public RatingBar mRatingBar3;
    @BindView(R.id.id_manager_star_ratingBar4)
    public RatingBar mRatingBar4;
    @BindView(R.id.id_manager_star_ratingBar5)
    public RatingBar mRatingBar5;

    @BindView(R.id.id_manager_star_text)
    public TextView mManagerStarNumText;

    @BindView(R.id.id_main_manager_tabLayout)
    public TabLayout mTableLayout;
    @BindView(R.id.id_main_manager_viewPager)
    public ViewPager mViewPager;

    private TabFragmentAdapter mListAdapter;
    private String star ;
    private int numStar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_manager);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        intent.getStringExtra("_data");
        // The extra is dereferenced below without a null check, so callers must always supply
        // "star".
        star = intent.getStringExtra("star");

        // Splits star into single-character strings; one star per character, e.g. "135" -> 3 stars.
        String[] arrStar = star.split("");
        // numStar counts characters, not distinct digits: "11" gives 2, yet only the first bar is
        // lit.
        numStar=star.length();
        mRatingBar.setRating(numStar);
        mManagerStarNumText.setText("（"+numStar+"颗星）");
        List<String> list = Arrays.asList(arrStar);
        // Tracing "135": the first bar is set to 3 above, then reset to 1 here, and bars three and
        // five are set to 1; digits outside 1 to 5 light nothing.
        if(list.contains("1")){
            mRatingBar.setRating((float) 1.0);
        }
        if(list.contains("2")){
            mRatingBar2.setRating((float) 1.0);
        }
        if(list.contains("3")){
            mRatingBar3.setRating((float) 1.0);
        }
        if(list.contains("4")){
            mRatingBar4.setRating((float) 1.0);
        }
        if(list.contains("5")){
            mRatingBar5.setRating((float) 1.0);
        }


        // Tab order follows the addFragment calls, and both tabs get the full star string under
        // "_data" through buildBundle.
        mListAdapter = new TabFragmentAdapter(this, getSupportFragmentManager());

        mListAdapter.addFragment("已点亮", MainManagerFragment.class, buildBundle(star));
        mListAdapter.addFragment("未点亮", MainManagerStarFragment.class, buildBundle(star));
        mViewPager.setAdapter(mListAdapter);
        mTableLayout.setupWithViewPager(mViewPager);
    }

    private Bundle buildBundle(String star) {
        Bundle bundle = new Bundle();
        bundle.putString("_data", star);
        return bundle;
    }

}
