/*
 * Receives a list of GroupData for the goods group display.
 */
package com.briviza.zhongbanglian.view;

import com.briviza.zhongbanglian.model.GroupData;

import java.util.List;

public interface GoodsGroupTask extends BaseView {

    void updateGoodsGroupTask(List<GroupData> dataList);
}
