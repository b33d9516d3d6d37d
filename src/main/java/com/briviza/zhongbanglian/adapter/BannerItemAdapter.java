package com.briviza.zhongbanglian.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.briviza.zhongbanglian.fragment.BannerItemFragment;
import com.briviza.zhongbanglian.model.BannerData;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes one BannerItemFragment per banner. Off-screen fragments can be dropped and rebuilt through
 * getItem.
 */
public class BannerItemAdapter extends FragmentStatePagerAdapter {

    private List<BannerData> mDataList = new ArrayList<>();

    public BannerItemAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return BannerItemFragment.newInstance(mDataList.get(position));
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list do not
     * reach the pager.
     */
    public void setDataList(List<BannerData> imageList) {
        mDataList.clear();
        mDataList.addAll(imageList);
    }
}
