/*
 * Adapts an RxJava Subscriber of HttpResult to a TaskListener, tagging each success or failure
 * with the task name given at construction. A SQLException thrown by the listener's onSuccess is
 * routed to onFailure under the same name. Completion is ignored.
 */
package com.briviza.zhongbanglian.callback;

import com.briviza.zhongbanglian.model.HttpResult;

import java.sql.SQLException;

import rx.Subscriber;

/**
 * 网络请求回调，结果按任务名称交给 TaskListener
 */
public class ResponseCallback extends Subscriber<HttpResult> {

    private String mTaskName;
    private TaskListener mTaskListener;

    public ResponseCallback(String taskName, TaskListener listener) {
        this.mTaskName = taskName;
        this.mTaskListener = listener;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        mTaskListener.onFailure(mTaskName, e);
    }

    @Override
    public void onNext(HttpResult httpResult) {
        try {
            mTaskListener.onSuccess(mTaskName, httpResult);
        } catch (SQLException e) {
            mTaskListener.onFailure(mTaskName, e);
        }
    }
}
