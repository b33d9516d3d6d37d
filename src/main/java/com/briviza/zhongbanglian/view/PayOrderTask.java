/*
 * Callbacks to show a payment title and total, and to report success with an order string.
 */
package com.briviza.zhongbanglian.view;

public interface PayOrderTask extends BaseView {

    void updatePayOrderDetailTask(String title, float totalPrice);

    void callBackPaySuccessTask(String orderString);

}
