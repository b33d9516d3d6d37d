/*
 * Receives collected stores a page at a time, with a finished flag.
 */
package com.briviza.zhongbanglian.view;

import com.briviza.zhongbanglian.model.StoreData;

import java.util.List;

public interface CollectStoreTask extends BaseView {

    void updateCollectStoreTask(List<StoreData> dataList, boolean finished);
}
