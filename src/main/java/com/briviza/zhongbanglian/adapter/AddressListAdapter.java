/*
 * Shows AddressData items as rows with name, mobile number, full address, a default checkbox, and
 * delete and edit buttons, and forwards user actions to an AddressListTask. onBindViewHolder fills
 * a recycled row and tags each interactive view with its AddressData. Two shared listeners read
 * that tag back and call the matching handler on the task. setmAddressListTask must be called
 * before any row is tapped or toggled, because both listeners call the task directly.
 */
package com.briviza.zhongbanglian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.model.AddressData;
import com.briviza.zhongbanglian.view.AddressListTask;

import me.pelsatix.android.adapter.BaseRecyclerAdapter;

/**
 * 收货列表
 *
 */
public class AddressListAdapter extends BaseRecyclerAdapter<AddressData, AddressListAdapter.ViewHolder> {

    /**
     * This task receives every select, delete, edit and default change, and is set only through
     * setmAddressListTask.
     */
    private AddressListTask mAddressListTask;

    private CompoundButton.OnCheckedChangeListener mCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The tag is the row's AddressData set in onBindViewHolder. The item is updated in
            // place first, so the handler already sees the new is_default value.
            AddressData addressData = (AddressData) buttonView.getTag();
            addressData.setIs_default(isChecked);
            mAddressListTask.handleDefaultAddressTask(addressData);
        }
    };

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AddressData addressData = (AddressData) v.getTag();
            if (v.getId() == R.id.id_item_view) {
                mAddressListTask.handleSelectAddressTask(addressData);
            } else if (v.getId() == R.id.id_address_del_textView) {
                mAddressListTask.handleDeleteAddressTask(addressData);
            } else if (v.getId() == R.id.id_address_edit_textView) {
                mAddressListTask.handleEditAddressTask(addressData);
            }
        }
    };

    public AddressListAdapter(Context context) {
        super(context);
    }

    public void setmAddressListTask(AddressListTask mAddressListTask) {
        this.mAddressListTask = mAddressListTask;
    }

    @Override
    public ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.adapter_address_list_item_view, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(View itemView, ViewHolder viewHolder, int position, int viewType) {
        AddressData addressData = getItem(position);
        // Rows are reused, so every tag and listener is set again on each bind to point at the
        // current position's item.
        viewHolder.itemView.setTag(addressData);
        viewHolder.itemView.setOnClickListener(mClickListener);
        viewHolder.mNickNameTextView.setText(addressData.getConsignee());
        viewHolder.mMobileTextView.setText(addressData.getMobile());
        viewHolder.mContentTextView.setText(addressData.getFull_address());
        viewHolder.mDefaultCheckBox.setTag(addressData);
        // The listener is removed while the stored state is applied. Otherwise restoring a
        // recycled checkbox would fire onCheckedChanged and send an unrequested default change to
        // the task.
        viewHolder.mDefaultCheckBox.setOnCheckedChangeListener(null);
        viewHolder.mDefaultCheckBox.setChecked(addressData.is_default());
        viewHolder.mDefaultCheckBox.setOnCheckedChangeListener(mCheckedListener);

        viewHolder.mAddressDelTextView.setTag(addressData);
        viewHolder.mAddressEditTextView.setTag(addressData);
        viewHolder.mAddressDelTextView.setOnClickListener(mClickListener);
        viewHolder.mAddressEditTextView.setOnClickListener(mClickListener);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_nickName_textView)
        TextView mNickNameTextView;
        @BindView(R.id.id_mobile_textView)
        TextView mMobileTextView;
        @BindView(R.id.id_content_textView)
        TextView mContentTextView;
        @BindView(R.id.id_default_checkbox)
        CheckBox mDefaultCheckBox;
        @BindView(R.id.id_address_del_textView)
        TextView mAddressDelTextView;
        @BindView(R.id.id_address_edit_textView)
        TextView mAddressEditTextView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
