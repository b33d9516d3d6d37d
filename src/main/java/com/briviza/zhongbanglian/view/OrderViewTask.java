/*
 * Receives a page of orders together with an is_last paging flag.
 */
package com.briviza.zhongbanglian.view;

import com.briviza.zhongbanglian.model.OrderData;

import java.util.List;

public interface OrderViewTask extends BaseView {

    void updateOrderListTask(List<OrderData> orderDataList, boolean is_last);
}
