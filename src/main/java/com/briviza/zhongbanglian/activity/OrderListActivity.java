/*
 * Shows the user's orders in seven tabs, each an OrderFragment whose bundle carries one status key
 * under "_data". The screen opens on the tab whose key matches the "_data" extra it was started
 * with.
 */
package com.briviza.zhongbanglian.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;
import com.briviza.zhongbanglian.fragment.OrderFragment;

import me.pelsatix.android.adapter.TabFragmentAdapter;

public class OrderListActivity extends BaseToolBarActivity {

    @BindView(R.id.id_tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.id_viewPager)
    ViewPager mViewPager;

    private TabFragmentAdapter mListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_order);
        ButterKnife.bind(this);

        // Must be non-null, because a switch on a null String throws a NullPointerException.
        String orderType = getIntent().getStringExtra("_data");

        // The position of each addFragment call is the tab index that the switch below selects, so
        // reordering the tabs means updating both.
        mListAdapter = new TabFragmentAdapter(this, getSupportFragmentManager());
        mListAdapter.addFragment(getString(R.string.string_mine_header_item_all_text), OrderFragment.class, buildBundle("all"));
        mListAdapter.addFragment(getString(R.string.string_mine_header_item_waitPay_text), OrderFragment.class, buildBundle("wait_pay"));
        mListAdapter.addFragment(getString(R.string.string_mine_header_item_waitSend_text), OrderFragment.class, buildBundle("wait_send"));
        mListAdapter.addFragment(getString(R.string.string_mine_header_item_waitReceived_text), OrderFragment.class, buildBundle("wait_received"));
        mListAdapter.addFragment(getString(R.string.string_mine_header_item_waitPconsumption_text), OrderFragment.class, buildBundle("wait_consumption"));
        mListAdapter.addFragment(getString(R.string.string_mine_header_item_waitComment_text), OrderFragment.class, buildBundle("wait_comment"));
        mListAdapter.addFragment(getString(R.string.string_mine_header_item_returned_text), OrderFragment.class, buildBundle("refund"));
        // The tab layout is attached after the adapter is set, so it takes its tabs and titles
        // from the adapter's pages.
        mViewPager.setAdapter(mListAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // Example: "wait_send" selects index 2, the third tab. An unmatched key leaves the pager
        // on its first tab, and passing false switches tabs without the scroll animation.
        switch (orderType) {
            case "all":
                mViewPager.setCurrentItem(0, false);
                break;
            case "wait_pay":
                mViewPager.setCurrentItem(1, false);
                break;
            case "wait_send":
                mViewPager.setCurrentItem(2, false);
                break;
            case "wait_received":
                mViewPager.setCurrentItem(3, false);
                break;
            case "wait_consumption":
                mViewPager.setCurrentItem(4, false);
                break;
            case "wait_comment":
                mViewPager.setCurrentItem(5, false);
                break;
            case "refund":
                mViewPager.setCurrentItem(6, false);
                break;
        }
    }

    /**
     * Wraps the status key under "_data", the same key this activity reads from its own intent.
     */
    private Bundle buildBundle(String orderType){
        Bundle bundle = new Bundle();
        bundle.putString("_data", orderType);
        return bundle;
    }
}
