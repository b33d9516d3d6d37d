/*
 * Loads region data and submits new or changed delivery addresses for the EditAddressTask view.
 * Each request is tagged with one of three task-name constants, and onSuccess switches on that
 * name. Region data goes to updateRegionListTask, while both add and edit end in the same
 * callBackEditAddressTask. A result that is not ok shows its message in a toast and calls nothing
 * on the view.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.briviza.zhongbanglian.model.AddressData;
import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.EditAddressTask;

import java.util.List;

import me.pelsatix.android.util.Toaster;

public class EditAddressPresenter extends ManagePresenter<EditAddressTask> {

	private static final String GET_REGION_DATA_TASK = "GET_REGION_DATA_TASK";
	private static final String ADD_ADDRESS_DATA_TASK = "ADD_ADDRESS_DATA_TASK";
	private static final String EDIT_ADDRESS_DATA_TASK = "EDIT_ADDRESS_DATA_TASK";

	public EditAddressPresenter(Context context, EditAddressTask baseView) {
		super(context, baseView);
	}

	/**
	 * Sends an empty RequestParams, without auth, unlike the other two requests here.
	 */
	public void obtainRegionDataTask() {
		RequestParams params = new RequestParams();
		executeTask(mApiService.obtainRegionData(params.query()), GET_REGION_DATA_TASK);
	}

	/**
	 * Puts auth through addParam and the address values through addField, then passes both
	 * params.fields() and params.query(). The numeric region ids are turned into text, so a
	 * province_id of 11 becomes "11".
	 */
	public void addAddressDataTask(AddressData addressData) {
		RequestParams params = new RequestParams();
		params.addParam("auth", mUserData.getAuth());
		params.addField("consignee", addressData.getConsignee());
		params.addField("mobile", addressData.getMobile());
		params.addField("province_id", String.valueOf(addressData.getProvince_id()));
		params.addField("city_id", String.valueOf(addressData.getCity_id()));
		params.addField("district_id", String.valueOf(addressData.getDistrict_id()));
		params.addField("address", addressData.getAddress());
		params.addField("address_name", addressData.getAddress_name());
		executeTask(mApiService.addAddressData(params.fields(), params.query()), ADD_ADDRESS_DATA_TASK);
	}

	/**
	 * Sends the same field set as addAddressDataTask plus the address id. Both methods report back
	 * through callBackEditAddressTask, so the callback alone does not tell the view which one
	 * finished.
	 */
	public void editAddressDataTask(AddressData addressData) {
		RequestParams params = new RequestParams();
		params.addParam("auth", mUserData.getAuth());
		params.addField("id", String.valueOf(addressData.getId()));
		params.addField("consignee", addressData.getConsignee());
		params.addField("mobile", addressData.getMobile());
		params.addField("province_id", String.valueOf(addressData.getProvince_id()));
		params.addField("city_id", String.valueOf(addressData.getCity_id()));
		params.addField("district_id", String.valueOf(addressData.getDistrict_id()));
		params.addField("address", addressData.getAddress());
		params.addField("address_name", addressData.getAddress_name());
		executeTask(mApiService.editAddressData(params.fields(), params.query()), EDIT_ADDRESS_DATA_TASK);
	}

	@Override
	public void onSuccess(String taskName, HttpResult result) {
		if (result.isOk()) {
			if (taskName.equals(GET_REGION_DATA_TASK)) {
				mBaseView.updateRegionListTask((List) result.getData());
			} else if (taskName.equals(ADD_ADDRESS_DATA_TASK)) {
				mBaseView.callBackEditAddressTask();
			} else if (taskName.equals(EDIT_ADDRESS_DATA_TASK)) {
				mBaseView.callBackEditAddressTask();
			}
		} else {
			Toaster.show(mContext, result.getMsg());
		}
	}
}
