/*
 * Shows one row for choosing a delivery address. While no AddressData is set, the row is a title
 * linking to the address list; once one is set, the row shows that address. getItemViewType picks
 * the layout from mAddressData, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills only the address variant.
 */
package com.briviza.zhongbanglian.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.model.AddressData;
import com.briviza.zhongbanglian.util.JumpUtils;
import com.briviza.zhongbanglian.widget.UIAddressView;

import me.pelsatix.android.adapter.BaseRecyclerAdapter;
import me.pelsatix.android.util.Utils;

/**
 * 收货地址
 *
 */
public class AddressPickAdapter extends BaseRecyclerAdapter<String, RecyclerView.ViewHolder> {

    private static final int TYPE_PICK_ADDRESS = 0;
    private static final int TYPE_LIST_ADDRESS = 1;
    /**
     * Null means no address has been chosen yet. setmAddressData calls no notify method, so the
     * row changes only after the adapter is refreshed.
     */
    private AddressData mAddressData;

    public AddressPickAdapter(Context context) {
        super(context);
    }

    public void setmAddressData(AddressData mAddressData) {
        this.mAddressData = mAddressData;
    }

    @Override
    public int getItemCount() {
        // The row count ignores the item list; there is exactly one row.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with mAddressData null, position 0 yields TYPE_PICK_ADDRESS (0) and the
        // title layout. Any non-null value yields TYPE_LIST_ADDRESS (1).
        return mAddressData == null ? TYPE_PICK_ADDRESS : TYPE_LIST_ADDRESS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (viewType == TYPE_PICK_ADDRESS) {
            View itemView = inflater.inflate(R.layout.adapter_pick_address_title_view, parent, false);
            return new TitleHolder(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.adapter_pick_address_item_view, parent, false);
            return new ViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(View itemView, RecyclerView.ViewHolder viewHolder, int position, int viewType) {
        // The title row carries no data, so there is nothing to bind for it.
        if (viewType == TYPE_LIST_ADDRESS) {
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.mAddressView.updateAddressDataTask(mAddressData);
        }
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        public TitleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.id_select_address_text)
        public void onClick(View v) {
            // Opens the address list from the activity behind the clicked view, passing 1000
            // along.
            JumpUtils.startAddressListAction(Utils.getActivity(v.getContext()), 1000);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.id_item_view)
        UIAddressView mAddressView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
