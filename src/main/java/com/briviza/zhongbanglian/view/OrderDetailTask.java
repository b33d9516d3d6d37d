/*
 * Receives order details and a notice once the order is marked received.
 */
package com.briviza.zhongbanglian.view;

import com.briviza.zhongbanglian.model.OrderDetail;

public interface OrderDetailTask extends BaseView {

    void updateOrderDetailTask(OrderDetail orderDetail);

    void callBackOrderReceivedTask();
}
