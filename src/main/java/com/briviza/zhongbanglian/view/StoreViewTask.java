/*
 * Receives store data and the collected state returned after a collect request.
 */
package com.briviza.zhongbanglian.view;

import com.briviza.zhongbanglian.model.StoreData;

public interface StoreViewTask extends BaseView {

    void updateStoreDataTask(StoreData storeData);

    void callBackCollectShopTask(boolean isCollected);
}
