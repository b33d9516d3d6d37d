package com.briviza.zhongbanglian.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseIntArray;
import android.view.ViewGroup;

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
    // pages that show each banner: the looping pager asks for one banner at several of its positions
    private SparseIntArray mPageCounts = new SparseIntArray();

    public BannerItemAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return BannerItemFragment.newInstance(mDataList.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        mPageCounts.put(position, mPageCounts.get(position) + 1);
        return super.instantiateItem(container, position);
    }

    /**
     * The banner's fragment goes with the last page that shows it, not with the first.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        mPageCounts.put(position, mPageCounts.get(position) - 1);
        if (mPageCounts.get(position) == 0) {
            super.destroyItem(container, position, object);
        }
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
