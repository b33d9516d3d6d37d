package com.briviza.zhongbanglian.pay;

/**
 * 支付结果回调，type 为支付方式（PayConstants）
 */
public interface PayTaskListener {

    /**
     * 支付成功
     */
    void onPaySuccess(String type, String orderSn);

    /**
     * 支付失败或结果确认中，result 为失败说明
     */
    void onPayFailure(String type, String orderSn, String result);

    /**
     * 检查支付结果
     */
    void onPayCheck(String type, String orderSn, String status);
}
