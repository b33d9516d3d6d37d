package com.briviza.zhongbanglian.view;

import com.briviza.zhongbanglian.model.NearBusinessData;

public interface NearBusinessTask extends BaseView {

    /**
     * Takes one NearBusinessData object, even though the parameter name sounds like a list.
     */
    void updateNearBusinessDataTask(NearBusinessData businessDataList, boolean isLoadMore);

    void onErrorTask();

}
