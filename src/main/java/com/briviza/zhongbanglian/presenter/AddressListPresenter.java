/*
 * Loads, deletes and sets the default among the user's delivery addresses, reporting to the
 * AddressListTask view. Each action tags its executeTask call, and onSuccess maps the tag to a
 * view method. Delete and set-default both end in callBackDeleteAddressTask, so the view reacts to
 * them the same way. A non-ok reply only shows the server message as a toast.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.briviza.zhongbanglian.model.AddressData;
import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.AddressListTask;

import java.util.List;

import me.pelsatix.android.util.Toaster;

/**
 * 收货地址列表
 */
public class AddressListPresenter extends ManagePresenter<AddressListTask> {

    private static final String GET_ADDRESS_DATA_TASK = "GET_ADDRESS_DATA_TASK";
    private static final String DEL_ADDRESS_DATA_TASK = "DEL_ADDRESS_DATA_TASK";
    private static final String SET_ADDRESS_DEFAULT_TASK = "SET_ADDRESS_DEFAULT_TASK";

    public AddressListPresenter(Context context, AddressListTask baseView) {
        super(context, baseView);
    }

    // 获取收货地址列表
    public void obtainAddressListTask() {
        RequestParams params = new RequestParams();
        params.addParam("auth", mUserData.getAuth());
        executeTask(mApiService.obtainAddressList(params.query()), GET_ADDRESS_DATA_TASK);
    }

    // 删除收货地址
    public void deleteAddressDataTask(AddressData addressData) {
        RequestParams params = new RequestParams();
        params.addParam("auth", mUserData.getAuth());
        // Only the address id is sent, as its decimal string; the rest of addressData is not used.
        params.addParam("id", String.valueOf(addressData.getId()));
        executeTask(mApiService.deleteAddressData(params.query()), DEL_ADDRESS_DATA_TASK);
    }
//    设置默认地址
    public void setDefaultAddressTask(AddressData addressData) {
        RequestParams params = new RequestParams();
        params.addParam("auth", mUserData.getAuth());
        params.addParam("id", String.valueOf(addressData.getId()));
        executeTask(mApiService.setDefaultAddress(params.query()), SET_ADDRESS_DEFAULT_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) {
        if (result.isOk()) {
            if (taskName.equals(GET_ADDRESS_DATA_TASK)) {
                // Unchecked cast: a wrong element type does not fail here, only later when the
                // view reads an element.
                mBaseView.updateAddressListTask((List<AddressData>) result.getData());
            } else if (taskName.equals(DEL_ADDRESS_DATA_TASK)) {
                mBaseView.callBackDeleteAddressTask();
            }else if (taskName.equals(SET_ADDRESS_DEFAULT_TASK)){
                // A successful set-default also calls callBackDeleteAddressTask, so the view
                // cannot tell which of the two requests finished.
                mBaseView.callBackDeleteAddressTask();
            }
        } else {
            Toaster.show(mContext, result.getMsg());
        }
    }
}
