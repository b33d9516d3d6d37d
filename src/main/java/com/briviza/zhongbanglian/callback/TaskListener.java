/*
 * Callback pair for a named task: onSuccess gets the HttpResult and may throw SQLException, and
 * onFailure gets the error.
 */
package com.briviza.zhongbanglian.callback;

import com.briviza.zhongbanglian.model.HttpResult;

import java.sql.SQLException;

public interface TaskListener {
    void onSuccess(String taskName, HttpResult httpResult) throws SQLException;

    void onFailure(String taskName, Throwable throwable);
}
