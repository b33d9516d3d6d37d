/*
 * Receives collected goods a page at a time, with a finished flag.
 */
package com.briviza.zhongbanglian.view;

import com.briviza.zhongbanglian.model.GoodsData;

import java.util.List;

public interface CollectGoodsTask extends BaseView {

    void updateCollectGoodsTask(List<GoodsData> dataList, boolean finished);
}
