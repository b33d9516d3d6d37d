/*
 * Callbacks for an order screen: a total price split into token and cash parts, order success,
 * pay-password token, errors.
 */
package com.briviza.zhongbanglian.view;

import com.briviza.zhongbanglian.model.JumpData;

public interface AddOrderTask extends BaseView {

    void updateTotalPriceTask(float tokenPrice, float cashPrice);

    void callBackAddOrderSuccessTask(JumpData jumpData);

    void callBackCheckPayPwdTask(String token);

    void callBackError();

}
