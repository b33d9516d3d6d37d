/*
 * Declares a class whose only member is the private string constant WEIXIN_APPID.
 */
package com.briviza.zhongbanglian.pay.wxpay;

public class WXpay {
    private static final String WEIXIN_APPID = "";
}
