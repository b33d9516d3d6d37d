/*
 * Channel names; AliPay passes its own to the pay listener callbacks.
 */
package com.briviza.zhongbanglian.pay;

public interface PayConstants {

    String PAY_TYPE_WECHAT = "wechat";
    String PAY_TYPE_ALIPAY = "alipay";
    String PAY_TYPE_UNION = "unionpay";
}
