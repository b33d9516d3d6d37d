/*
 * Callbacks for an address list: the loaded list, select, edit, make-default and delete requests
 * on one AddressData, and a notice once deletion finishes.
 */
package com.briviza.zhongbanglian.view;

import com.briviza.zhongbanglian.model.AddressData;

import java.util.List;

public interface AddressListTask extends BaseView {

    void updateAddressListTask(List<AddressData> dataList);

    void handleSelectAddressTask(AddressData addressData);

    void handleEditAddressTask(AddressData addressData);

    void handleDefaultAddressTask(AddressData addressData);

    void handleDeleteAddressTask(AddressData addressData);

    void callBackDeleteAddressTask();
}
