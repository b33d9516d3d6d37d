/*
 * Callbacks giving a view store data or a goods list, each with an is_end flag.
 */
package com.briviza.zhongbanglian.view;

import com.briviza.zhongbanglian.model.GoodsData;
import com.briviza.zhongbanglian.model.StoreData;

import java.util.List;

public interface GoodsViewTask extends BaseView {

    void updateStoreDataTask(StoreData storeData, boolean is_end);

    void updateGoodsListTask(List<GoodsData> goodsList, boolean is_end);

}
