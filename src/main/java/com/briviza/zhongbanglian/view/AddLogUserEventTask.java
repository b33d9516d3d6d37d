/*
 * Marker view with no callbacks of its own, only onError.
 */
package com.briviza.zhongbanglian.view;

public interface AddLogUserEventTask extends BaseView {
}
