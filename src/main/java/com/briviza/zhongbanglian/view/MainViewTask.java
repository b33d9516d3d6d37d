/*
 * Marker view adding nothing beyond the inherited onError.
 */
package com.briviza.zhongbanglian.view;

public interface MainViewTask extends BaseView {
}
