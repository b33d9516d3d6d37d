package com.briviza.zhongbanglian.base;

import android.support.v7.app.AppCompatActivity;

import com.briviza.zhongbanglian.view.BaseView;
import com.umeng.analytics.MobclickAgent;

/**
 * 所有页面的基类
 */
public class BaseActivity extends AppCompatActivity implements BaseView {

    /**
     * 友盟统计：每个页面的 onResume / onPause 成对调用
     */
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onError(Throwable ex) {

    }
}
