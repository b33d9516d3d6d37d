/*
 * Callbacks for a shopping cart screen: the cart list, selected goods, deletion done, attribute
 * picking for a cart row, the chosen attribute map, an added product, a goods count change by
 * order id, and order payment data.
 */
package com.briviza.zhongbanglian.view;

import com.briviza.zhongbanglian.model.CartGoodsData;
import com.briviza.zhongbanglian.model.OrderPayData;
import com.briviza.zhongbanglian.model.ProductData;
import com.briviza.zhongbanglian.model.ShopCartData;

import java.util.List;
import java.util.Map;

public interface AddShopCartTask extends BaseView {

    void updateShopCartListTask(List<ShopCartData> dataList);

    void callBackGoodsSelectTask(List<CartGoodsData> orderDataList);

    void callBackDeleteGoodsTask();

    void handlePickGoodsAttrTask(int position, CartGoodsData cartGoodsData);

    void updateGoodsAttrDataTask(Map<String, String> itemAttrList);

    void callBackAddGoodsTask(ProductData productData);

    void handleGoodsNumForCart(int orderId, int num);

    void callBackOrderPayTask(OrderPayData orderPayData);
}
