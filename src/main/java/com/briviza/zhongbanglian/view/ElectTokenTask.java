/*
 * Callback giving the view a list of coin records, an ecoins string and an is_end flag.
 */
package com.briviza.zhongbanglian.view;

import com.briviza.zhongbanglian.model.CoinsData;

import java.util.List;

public interface ElectTokenTask extends BaseView {

    void updateCoinsListTask(List<CoinsData> coinsDataList, String ecoins, boolean is_end);

}
