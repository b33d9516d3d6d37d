/*
 * Adapts loopj's text response callbacks to a LoadDatahandler. Each of the four callbacks makes
 * one call on the handler, so the handler sees start, then success or failure, then finish, in
 * loopj's order. Headers are dropped on every path.
 */
package com.briviza.zhongbanglian.http;

import android.content.Context;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 把 loopj 的回调转交给 LoadDatahandler：开始、成功（返回文本）、失败、结束
 */
public class LoadCacheResponseHandler extends TextHttpResponseHandler {

    /**
     * Every callback uses this without a check, so the handler passed in must not be null.
     */
    private LoadDatahandler mHandler;

    /**
     * context 未使用，回调都交给 handler
     */
    public LoadCacheResponseHandler(Context context, LoadDatahandler handler) {
        this.mHandler = handler;
    }

    @Override
    public void onStart() {
        mHandler.onStart();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // Only the body text is passed on; the status code and headers are not.
        mHandler.onSuccess(responseString);
    }

    /**
     * error 为 HTTP 状态码（网络不通时为 0），第二个参数为错误信息
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // The status code becomes a decimal string, for example 404 becomes "404". The failure
        // body in responseString is not passed on.
        mHandler.onFailure(String.valueOf(statusCode), throwable.getMessage());
    }

    @Override
    public void onFinish() {
        mHandler.onFinish();
    }
}
