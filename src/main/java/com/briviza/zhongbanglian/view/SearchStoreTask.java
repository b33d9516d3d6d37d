/*
 * Receives a page of store search results with an is_end paging flag.
 */
package com.briviza.zhongbanglian.view;

import com.briviza.zhongbanglian.model.StoreData;

import java.util.List;

public interface SearchStoreTask extends BaseView {

    void updateStoreResultTask(List<StoreData> storeDataList, boolean is_end);
}
