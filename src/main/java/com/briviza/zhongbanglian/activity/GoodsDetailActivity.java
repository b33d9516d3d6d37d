/*
 * Shows one product in three tabs (goods, details, reviews), and each tab's fragment gets the
 * launching intent's extras. Tapping the share icon checks that the first tab's goods data has
 * loaded, then asks ShareDatePresenter for share data. updateShareDataTask receives that data and
 * opens a Umeng web share panel with a wait dialog. onResume closes the dialog, onActivityResult
 * passes results on to the Umeng SDK, and a configuration change closes an open panel.
 */
package com.briviza.zhongbanglian.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.base.BaseActivity;
import com.briviza.zhongbanglian.dialog.WaitDialog;
import com.briviza.zhongbanglian.fragment.GoodsCommentFragment;
import com.briviza.zhongbanglian.fragment.GoodsDetailFragment;
import com.briviza.zhongbanglian.fragment.GoodsImageFragment;
import com.briviza.zhongbanglian.model.GoodsData;
import com.briviza.zhongbanglian.model.ShareData;
import com.briviza.zhongbanglian.presenter.ShareDatePresenter;
import com.briviza.zhongbanglian.share.UmengShare;
import com.briviza.zhongbanglian.view.ShareDataTask;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.utils.SocializeUtils;

import me.pelsatix.android.adapter.TabFragmentAdapter;

public class GoodsDetailActivity extends BaseActivity implements ShareDataTask {

    @BindView(R.id.id_tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.id_viewPager)
    ViewPager mViewPager;

    /**
     * Read from the "_id" extra; the launching intent must carry extras, and a missing key reads
     * as 0.
     */
    private int mGoodsId;
    private ShareDatePresenter mPresenter;
    private TabFragmentAdapter mListAdapter;

    private ShareAction mShareAction;
    private WaitDialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        mGoodsId = intent.getExtras().getInt("_id");
        mListAdapter = new TabFragmentAdapter(this, getSupportFragmentManager());
        // The same extras bundle goes to all three fragments, so each can find the goods id.
        mListAdapter.addFragment("商品", GoodsDetailFragment.class, intent.getExtras());
        mListAdapter.addFragment("详情", GoodsImageFragment.class, intent.getExtras());
        mListAdapter.addFragment("评价", GoodsCommentFragment.class, intent.getExtras());

        // A limit of 3 with 3 pages keeps every fragment alive, so page 0 stays reachable when
        // sharing from another tab.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(mListAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        mPresenter = new ShareDatePresenter(this, this);
        mDialog = new WaitDialog(this);
        mDialog.setMessage("请稍等...");
    }

    @OnClick({R.id.id_back_imageView})
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @OnClick(R.id.ic_share_imageView)
    public void onShareClick() {
        // The cast relies on page 0 being GoodsDetailFragment, the first one added in onCreate.
        GoodsDetailFragment fragment = (GoodsDetailFragment) mListAdapter.getFragment(0);
        GoodsData goodsData = fragment.getGoodsData();
        // A non-empty brief is taken as the sign that the goods page has loaded; until then only a
        // toast is shown.
        if (goodsData != null && goodsData.getBrief().length() != 0) {
            // The presenter answers through updateShareDataTask, with "goods" as the share type
            // and the id as a string.
            mPresenter.obtainShareDataTask("goods", "" + mGoodsId);
        } else {
            Toast.makeText(this, "页面还在加载中", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the wait dialog used by UmengShare when the user comes back to this screen, for
        // example from a share target.
        SocializeUtils.safeCloseDialog(mDialog);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passed on so the Umeng SDK gets the results of the share activities it launched.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void updateShareDataTask(ShareData shareData) {
        String title = shareData.getTitle();
        String brief = shareData.getBrief();
        String imageUrl = shareData.getCover();
        String shareUrl = shareData.getShare_url();

        UmengShare umShare = new UmengShare(this);
        umShare.setDialog(mDialog);

        // Falls back to the loaded goods cover; onShareClick only asks for share data after goods
        // data exists.
        if (imageUrl == null) {
            GoodsDetailFragment fragment = (GoodsDetailFragment) mListAdapter.getFragment(0);
            GoodsData goodsData = fragment.getGoodsData();
            imageUrl = goodsData.getCover();
        }
        // The returned action is kept so onConfigurationChanged can close the panel.
        mShareAction = umShare.openWebShare(shareUrl, title, brief, imageUrl);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The share panel exists only after a share was opened
        if (mShareAction != null) {
            mShareAction.close();
        }
    }
}
