/*
 * Extends CommentViewTask, so a goods detail view also receives comments; adds the detail data,
 * add-to-cart and buy-now requests, attribute selection with its text, a collect result code,
 * order payment data and a plain error callback.
 */
package com.briviza.zhongbanglian.view;

import com.briviza.zhongbanglian.model.GoodsData;
import com.briviza.zhongbanglian.model.OrderPayData;
import com.briviza.zhongbanglian.model.ProductData;

public interface GoodsDetailTask extends CommentViewTask {

    void updateGoodsDetailTask(GoodsData itemData);

    void handleAddGoodsCartTask();

    void handleNowBuyGoodsTask();

    void callBackAddShopCartTask();

    void callBackAddGoodsTask(CharSequence selectText, ProductData productData);

    void callBackCollectDataTask(String result_code);

    void showAttrFragmentTask();

    void callBackAddOrderTask(OrderPayData orderPayData);

    void callBackError();
}
