/*
 * Callbacks for editing an address: save completion and a loaded list of regions.
 */
package com.briviza.zhongbanglian.view;

import com.briviza.zhongbanglian.model.RegionData;

import java.util.List;

public interface EditAddressTask extends BaseView {

    void callBackEditAddressTask();

    void updateRegionListTask(List<RegionData> regionDataList);
}
