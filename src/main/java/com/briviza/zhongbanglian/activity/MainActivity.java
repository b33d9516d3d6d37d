/*
 * Hosts four pages in a ViewPager, three HomepageFragment instances distinguished only by a type
 * string in their argument bundle plus a MineFragment, and keeps a radio group of tab buttons in
 * step with the pager. Tab taps reach the pager through onButtonClickEvent, and page changes come
 * back through onPageSelected to the radio group, with TAB_IDS mapping between them by index. On
 * creation it also starts a version check with itself as the callback, so callBackCheckVersionTask
 * may show an update dialog that queues a DownloadManager download. It also reports its simple
 * class name through AddLogUserEventPresenter.
 */
package com.briviza.zhongbanglian.activity;

import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.base.BaseActivity;
import com.briviza.zhongbanglian.constant.IntentConstants;
import com.briviza.zhongbanglian.dialog.UpdateDialog;
import com.briviza.zhongbanglian.fragment.HomepageFragment;
import com.briviza.zhongbanglian.fragment.MineFragment;
import com.briviza.zhongbanglian.presenter.AddLogUserEventPresenter;
import com.briviza.zhongbanglian.presenter.CheckVersionPresenter;
import com.briviza.zhongbanglian.view.AddLogUserEventTask;
import com.briviza.zhongbanglian.view.CheckVersionTask;

import me.pelsatix.android.adapter.TabFragmentAdapter;
import me.pelsatix.android.util.Toaster;

/**
 * 主页：首页、本地、全国、我的四个标签，标签和页面同步切换。打开时检查新版本并上报来源统计。
 */
public class MainActivity extends BaseActivity implements CheckVersionTask, AddLogUserEventTask,
        ViewPager.OnPageChangeListener, IntentConstants {

    ViewPager mViewPager;
    RadioGroup mRadioGroup;

    /**
     * 标签按钮，下标即页面位置
     */
    private static final int[] TAB_IDS = {R.id.id_tab_index_textView, R.id.id_tab_info_textView,
            R.id.id_tab_mall_textView, R.id.id_tab_mine_textView};

    private CheckVersionPresenter mCheckVersionPresenter;
    private AddLogUserEventPresenter mAddLogUserEventPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        TabFragmentAdapter adapter = new TabFragmentAdapter(this, getSupportFragmentManager());
        // The first three pages differ only by the INTENT_TYPE_EXTRA value in their bundle; the
        // order of addFragment calls must match the order of TAB_IDS.
        adapter.addFragment("首页", HomepageFragment.class, buildBundle(INTENT_TYPE_HOMEPAGE));
        adapter.addFragment("本地", HomepageFragment.class, buildBundle(INTENT_TYPE_LOCAL));
        adapter.addFragment("全国", HomepageFragment.class, buildBundle(INTENT_TYPE_NATION));
        adapter.addFragment("我的", MineFragment.class, new Bundle());
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(this);
        // Checks the first tab to match the pager's initial page 0, for which onPageSelected does
        // not fire.
        mRadioGroup.check(TAB_IDS[0]);

        mCheckVersionPresenter = new CheckVersionPresenter(this, this);
        mCheckVersionPresenter.checkVersonTask();
        mAddLogUserEventPresenter = new AddLogUserEventPresenter(this, this);
        // The reported value is the simple class name, "MainActivity".
        mAddLogUserEventPresenter.setAddLogUserEvent(getClass().getSimpleName());
    }

    private Bundle buildBundle(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(INTENT_TYPE_EXTRA, type);
        return bundle;
    }

    /**
     * Finds the tapped button's index in TAB_IDS and jumps there without animation, e.g. the third
     * id selects page 2, and onPageSelected then re-checks the same button; an id not in TAB_IDS
     * changes nothing.
     */
    public void onButtonClickEvent(RadioButton button) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == button.getId()) {
                mViewPager.setCurrentItem(i, false);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // TAB_IDS is indexed by page position, so the pager must not hold more pages than TAB_IDS
        // has entries; the four pages added above match the four ids.
        mRadioGroup.check(TAB_IDS[position]);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 服务器返回 version_code（整数）、content（更新说明）、url（安装包地址）；
     * version_code 大于本机版本号时提示更新。
     */
    @Override
    public void callBackCheckVersionTask(JSONObject jsonObject) {
        // fastjson's getIntValue reads a missing version_code as 0, so no prompt appears; a failed
        // local lookup also gives 0, so any positive server value prompts; e.g. server 12 against
        // installed 11 shows the dialog.
        if (jsonObject.getIntValue("version_code") > getVersionCode()) {
            // Final so the confirm listener can read it after this method has returned.
            final String url = jsonObject.getString("url");
            UpdateDialog.Builder builder = new UpdateDialog.Builder(this);
            builder.setTitle("发现新版本");
            builder.setMessage(jsonObject.getString("content"));
            builder.setBackButton("取 消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setConfirmButton("更 新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // The dialog is dismissed before the download is queued.
                    downloadApk(url);
                }
            });
            builder.create().show();
        }
    }

    private int getVersionCode() {
        try {
            // versionCode is the manifest's integer build number, the value compared against the
            // server's version_code.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 用系统下载管理器把新版安装包下载到应用的 Download 目录
     */
    private void downloadApk(String url) {
        // The system download service runs the transfer, so it continues after this activity
        // closes; the toast only confirms that the request was queued.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // Saves under the app-specific external files directory in the PATH_DOWNLOAD subfolder
        // with the fixed APK_FILE_NAME.
        request.setDestinationInExternalFilesDir(this, PATH_DOWNLOAD, APK_FILE_NAME);
        // Shows a notification while downloading and keeps it after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
        Toaster.show(this, "正在下载新版本");
    }

}
