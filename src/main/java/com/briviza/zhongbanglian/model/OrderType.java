package com.briviza.zhongbanglian.model;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 订单列表类型
 */
@StringDef({"all", "wait_pay", "wait_send", "wait_received", "wait_consumption", "wait_comment", "refund"})
@Retention(RetentionPolicy.SOURCE)
public @interface OrderType {
}
