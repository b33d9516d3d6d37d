package com.briviza.zhongbanglian.pay;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 支付方式：支付宝、微信、银联
 */
@StringDef({PayConstants.PAY_TYPE_ALIPAY, PayConstants.PAY_TYPE_WECHAT, PayConstants.PAY_TYPE_UNION})
@Retention(RetentionPolicy.SOURCE)
public @interface PayWayType {
}
