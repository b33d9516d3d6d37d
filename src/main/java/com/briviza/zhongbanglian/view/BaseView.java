package com.briviza.zhongbanglian.view;

/**
 * Every view a presenter reports to. onError receives a failed request or a failure result.
 */
public interface BaseView {

    void onError(Throwable ex);
}
