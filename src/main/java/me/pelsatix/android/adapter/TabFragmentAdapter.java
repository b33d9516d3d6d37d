/*
 * Holds an ordered list of tabs, each with a title, fragment class and arguments, and serves them
 * to a ViewPager. A tab's fragment is created by class name on its first getItem call and kept in
 * its TabInfo, so later getItem and getFragment calls return the same instance. Tabs can only be
 * added, and each addition notifies the pager.
 */
package me.pelsatix.android.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 标签页适配器：每页一个标题和一个 Fragment 类，Fragment 在第一次用到时才创建。
 */
public class TabFragmentAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private List<TabInfo> mTabs = new ArrayList<>();

    /**
     * One page: title for getPageTitle, class and arguments for creation, and the instance once
     * made.
     */
    private static final class TabInfo {
        private final String title;
        private final Class<? extends Fragment> clazz;
        private final Bundle args;
        /**
         * Null until the page is first requested.
         */
        private Fragment fragment;

        TabInfo(String title, Class<? extends Fragment> clazz, Bundle args) {
            this.title = title;
            this.clazz = clazz;
            this.args = args;
        }
    }

    public TabFragmentAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.mContext = context;
    }

    public void addFragment(String title, Class<? extends Fragment> clazz, Bundle args) {
        mTabs.add(new TabInfo(title, clazz, args));
        // Pager must learn the new count, or it keeps using the old one.
        notifyDataSetChanged();
    }

    /**
     * The fragment of the page at position, made on first use and kept afterwards.
     */
    public Fragment getFragment(int position) {
        // Goes through getItem directly, so a fragment is created here if the pager has not asked
        // for it yet.
        return getItem(position);
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo info = mTabs.get(position);
        if (info.fragment == null) {
            // Fragment.instantiate builds the class through its no-argument constructor and
            // attaches args; a class without one fails here.
            info.fragment = Fragment.instantiate(mContext, info.clazz.getName(), info.args);
        }
        return info.fragment;
    }

    @Override
    public int getCount() {
        // A position past this count makes getItem and getPageTitle throw from List.get.
        return mTabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs.get(position).title;
    }
}
