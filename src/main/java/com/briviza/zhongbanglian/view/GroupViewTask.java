/*
 * Receives a list of GroupData; same shape as GoodsGroupTask.
 */
package com.briviza.zhongbanglian.view;

import com.briviza.zhongbanglian.model.GroupData;

import java.util.List;

public interface GroupViewTask extends BaseView {

    void updateGroupDataTask(List<GroupData> dataList);
}
