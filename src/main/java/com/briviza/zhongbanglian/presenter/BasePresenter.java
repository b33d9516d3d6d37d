/*
 * Holds the context and view that subclasses reach through the protected mContext and mBaseView
 * fields.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.briviza.zhongbanglian.view.BaseView;

/**
 * Presenter基类
 */
public abstract class BasePresenter<T extends BaseView> {

    protected T mBaseView;
    protected Context mContext;

    public BasePresenter(Context context, T baseView) {
        mContext = context;
        mBaseView = baseView;
    }
}
