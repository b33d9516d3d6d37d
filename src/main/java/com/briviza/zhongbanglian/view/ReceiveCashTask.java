/*
 * Single callback through which the view receives JumpData for the receive-cash flow.
 */
package com.briviza.zhongbanglian.view;

import com.briviza.zhongbanglian.model.JumpData;

public interface ReceiveCashTask extends BaseView {

    void callBackReceiveCashTask(JumpData jumpData);

}
