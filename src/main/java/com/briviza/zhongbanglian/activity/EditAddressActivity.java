/*
 * Lets the user add a delivery address, or edit one passed in the intent extra "_data"; edit mode
 * is on when that extra is present. onCreate fills the form from the passed address and asks
 * EditAddressPresenter for the region list, which arrives later through updateRegionListTask and
 * feeds a PickerRegionFragment. The picker reports choices back through onItemChanged. Saving
 * shows a progress dialog, validates the form and hands a new AddressData to the presenter's add
 * or edit task. Success comes back through callBackEditAddressTask, which closes the screen with
 * RESULT_OK.
 */
package com.briviza.zhongbanglian.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;
import com.briviza.zhongbanglian.fragment.PickerRegionFragment;
import com.briviza.zhongbanglian.model.AddressData;
import com.briviza.zhongbanglian.model.RegionData;
import com.briviza.zhongbanglian.presenter.EditAddressPresenter;
import com.briviza.zhongbanglian.util.UIUtils;
import com.briviza.zhongbanglian.view.EditAddressTask;

import java.util.List;

import me.pelsatix.android.log.DebugLog;
import me.pelsatix.android.util.Toaster;
import me.pelsatix.android.util.Utils;

public class EditAddressActivity
        extends BaseToolBarActivity
        implements EditAddressTask, PickerRegionFragment.OnItemChangedListener {

    private static final int SHOW_UPLOAD_DIALOG = 1000;

    @BindView(R.id.id_address_nickname_editText)
    EditText mAddressNickNameEditText;
    @BindView(R.id.id_address_mobile_editText)
    EditText mAddressMobileEditText;
    @BindView(R.id.id_address_region_editText)
    TextView mAddressRegionTextView;
    @BindView(R.id.id_address_fullname_editText)
    EditText mAddressFullNameEditText;

    /**
     * True when an address was passed in. It is set once in onCreate and read at save time and at
     * success time to choose between edit and add.
     */
    private boolean isEditAddress;
    private AddressData mAddressData;
    private EditAddressPresenter mPresenter;

    private List<RegionData> mRegionDataList;
    private PickerRegionFragment mPickerFragment;

    /**
     * Region picks whose ids go into the saved address. They are seeded from the passed address in
     * edit mode and replaced by each picker selection.
     */
    private RegionData mProviceData;
    private RegionData mCityData;
    private RegionData mDistinctData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        ButterKnife.bind(this);

        this.mAddressData = getIntent().getParcelableExtra("_data");
        this.isEditAddress = mAddressData != null;

        // Must run after ButterKnife.bind so that the bound views are non-null when they are
        // filled.
        setAddressDataTask();
        mPresenter = new EditAddressPresenter(this, this);
        // The region list loads asynchronously; until it arrives, tapping the region field does
        // nothing.
        mPresenter.obtainRegionDataTask();
    }

    private void setAddressDataTask() {
        // Seeding the three region fields lets an edit be saved without opening the picker,
        // because save reads their ids.
        if (isEditAddress) {
            mCityData = new RegionData(mAddressData.getCity_id(), mAddressData.getCity_name());
            mDistinctData = new RegionData(mAddressData.getDistrict_id(), mAddressData.getDistrict_name());
            mProviceData = new RegionData(mAddressData.getProvince_id(), mAddressData.getProvince_name());

            mAddressNickNameEditText.setText(mAddressData.getConsignee());
            mAddressMobileEditText.setText(mAddressData.getMobile());
            mAddressRegionTextView.setText(mAddressData.getProvince_name() + " "
                    + mAddressData.getCity_name() + " " + mAddressData.getDistrict_name());
            mAddressFullNameEditText.setText(mAddressData.getAddress());
        }
    }

    @OnClick(R.id.id_address_region_editText)
    public void onPickAddressTask() {
        // The picker fragment is created once and reused, but it receives the current list before
        // every show.
        if (mRegionDataList != null) {
            if (mPickerFragment == null) {
                mPickerFragment = new PickerRegionFragment();
            }
            mPickerFragment.setmDataList(mRegionDataList);
            mPickerFragment.showFragment(getSupportFragmentManager());
        }
    }

    /**
     * Created on the activity's thread, so handleMessage runs on the main thread. Any message it
     * receives removes the progress dialog, whatever the message holds.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            removeDialog(SHOW_UPLOAD_DIALOG);
        }
    };
    @OnClick(R.id.id_save_button)
    public void onSaveAddressTask() {
       showDialog(SHOW_UPLOAD_DIALOG);
        // The delayed message removes the dialog after 3000 ms at the latest. This also covers the
        // case where validation fails and no presenter call is made.
        handler.sendEmptyMessageDelayed(0,3000);
        editOrAddGoodsAddressTask();
    }

    private void editOrAddGoodsAddressTask() {
        if (checkIsNullForEditText()) {
            AddressData addressData = new AddressData();
            addressData.setConsignee(mAddressNickNameEditText.getText().toString());
            addressData.setMobile(mAddressMobileEditText.getText().toString());
            addressData.setProvince_id(mProviceData.getRegion_id());
            addressData.setCity_id(mCityData.getRegion_id());
            addressData.setDistrict_id(mDistinctData.getRegion_id());
            addressData.setAddress(mAddressFullNameEditText.getText().toString());

            // Add mode leaves the id unset, while edit mode copies the original id so the
            // presenter updates that record. Only the region ids are set, not the region names.
            if (!isEditAddress) {
                mPresenter.addAddressDataTask(addressData);
            } else {
                addressData.setId(mAddressData.getId());
                mPresenter.editAddressDataTask(addressData);
            }
        }
    }

    @Override
    public void callBackEditAddressTask() {
        // Removing the dialog, rather than dismissing it, discards it, so the next showDialog call
        // builds a new one through onCreateDialog.
        removeDialog(SHOW_UPLOAD_DIALOG);
        if (isEditAddress) {
            Toaster.show(this, R.string.string_address_edit_success_text);
        } else {
            Toaster.show(this, R.string.string_address_add_success_text);
        }
        setResult(RESULT_OK);
        onBackPressed();
    }

    @Override
    public void updateRegionListTask(List<RegionData> regionDataList) {
        mRegionDataList = regionDataList;
    }

    @Override
    public void onItemChanged(RegionData province, RegionData city, RegionData area) {
        DebugLog.d(province + " " + city + " " + area);
        // All three picks are stored together, and the region text is rebuilt as "province city
        // district" from their names.
        mCityData = city;
        mDistinctData = area;
        mProviceData = province;
        mAddressRegionTextView.setText(String.format("%s %s %s",
                mProviceData.getRegion_name(), mCityData.getRegion_name(), mDistinctData.getRegion_name()));
    }

    private boolean checkIsNullForEditText() {
        // Checks run in a fixed order and stop at the first failure, showing that field's message.
        // For example, a filled name with an empty mobile shows only the mobile prompt and returns
        // false. The region check reads the label text, which the shown code writes only together
        // with the three region fields.
        boolean isValid = false;
        if (TextUtils.isEmpty(mAddressNickNameEditText.getText())) {
            Toaster.show(this, R.string.string_address_edit_nickname_text);
        } else if (TextUtils.isEmpty(mAddressMobileEditText.getText())) {
            Toaster.show(this, R.string.string_address_edit_mobile_text);
        }else if(! UIUtils.isMobile(mAddressMobileEditText.getText().toString())){
         Toaster.show(this, R.string.string_address_edit_mobile_error_text);
        } else if (TextUtils.isEmpty(mAddressRegionTextView.getText())) {
            Toaster.show(this, R.string.string_address_edit_region_text);
        } else if (TextUtils.isEmpty(mAddressFullNameEditText.getText())) {
            Toaster.show(this, R.string.string_address_edit_fullname_text);
        } else {
            isValid = true;
        }
        return isValid;
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard from the focused view before leaving; the success callback also
        // exits through here.
        Utils.hideSoftInputFromWindow(getCurrentFocus());
        super.onBackPressed();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        if (id == SHOW_UPLOAD_DIALOG) {
            ProgressDialog progressDialog = new ProgressDialog(this);
            dialog = progressDialog;
            progressDialog.setMessage(getText(R.string.string_comment_order_pay_image_text));
            // Not cancelable, so the back key cannot close it; in this class it goes away only
            // through removeDialog in the success callback or in the delayed handler.
            progressDialog.setCancelable(false);
        } else {
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

}
