/*
 * A base activity that implements BaseView with an onError that ignores the error.
 */
package com.briviza.zhongbanglian.base;

import android.support.v7.app.AppCompatActivity;

import com.briviza.zhongbanglian.view.BaseView;

/**
 * 所有页面的基类
 */
public class BaseActivity extends AppCompatActivity implements BaseView {

    @Override
    public void onError(Throwable ex) {

    }
}
