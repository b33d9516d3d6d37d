/*
 * Callbacks for browsing history: a page of goods with an is_end flag, and clear completion.
 */
package com.briviza.zhongbanglian.view;

import com.briviza.zhongbanglian.model.GoodsData;

import java.util.List;

public interface HistoryViewTask extends BaseView {

    void callBackClearHistoryTask();

    void updateHistoryDataTask(List<GoodsData> dataList, boolean is_end);
}
