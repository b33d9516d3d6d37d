/*
 * Empty callback hooks for one load: start, cached data, success, failure and finish. Subclasses
 * override only the hooks they need.
 */
package com.briviza.zhongbanglian.http;

public class LoadDatahandler {

    public void onStart() {
    }

    public void onLoadCaches(String obj) {
    }

    public void onSuccess(String obj) {
    }

    public void onFailure(String error, String obj) {
    }

    public void onFinish() {
    }
}
