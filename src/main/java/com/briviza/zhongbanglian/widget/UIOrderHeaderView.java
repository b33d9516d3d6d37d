/*
 * Builds the header block of an order detail screen. It inflates the header layout, binds its
 * views, and shows the order number, a status label and, through a nested holder, the shipping and
 * address details. The constructor must run before updateOrderDataTask, because it binds the
 * fields and inflates the nation stub that creates mNationOrderView. updateOrderDataTask reads the
 * global local-order flag to choose the status text, then passes the shipping ActionData and the
 * address JSON string to that holder. Callers add getContentView() to their own container.
 */
package com.briviza.zhongbanglian.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.app.GlobalContext;
import com.briviza.zhongbanglian.model.ActionData;
import com.briviza.zhongbanglian.model.OrderDetail;

public class UIOrderHeaderView {

    @BindView(R.id.id_ordersn_textView)
    TextView mOrderSnTextView;

    @BindView(R.id.id_status_textView)
    TextView mStatusTextView;

    @BindView(R.id.id_local_order_viewStub)
    ViewStub mLocalOrderViewStub;

    @BindView(R.id.id_nation_order_viewStub)
    ViewStub mNationOrderViewStub;

    private View mContentView;
    private Context mContext;
    private LocalOrderView mLocalOrderView;
    private NationOrderView mNationOrderView;

    public UIOrderHeaderView(Context context, ViewGroup container) {
        mContext = context;
        // Inflated with attachToRoot false, so container only supplies layout params and the
        // caller must add the returned view itself.
        mContentView = LayoutInflater.from(context).inflate(R.layout.widget_order_header_item_view, container, false);
        ButterKnife.bind(this, mContentView);
        // ViewStub.inflate() replaces the stub in its parent with the stub's layout and returns
        // that view, which the holder then binds. A stub can be inflated only once.
        mNationOrderView = new NationOrderView(mNationOrderViewStub.inflate());
    }

    public void updateOrderDataTask(OrderDetail orderDetail) {
        mOrderSnTextView.setText(mContext.getString(R.string.string_order_ordersn_text, orderDetail.getOrder_sn()));
        // Only when the global flag equals 1 is the status text filtered; any other value shows
        // the server's text unchanged.
        if (GlobalContext.getIsLocal() == 1) {
            // Local orders hide the awaiting-receipt status
            if(orderDetail.getState_text().equals("待确认收货")) {
                mStatusTextView.setText("");
            }else {
                mStatusTextView.setText(orderDetail.getState_text());
            }
        }else {
            mStatusTextView.setText(orderDetail.getState_text());
        }
        // The address is passed on only when it is not the literal string "[]". An address of "[]"
        // leaves the express and address views as they were.
        if (!orderDetail.getAddress().equals("[]")) {
            if (mNationOrderView != null) {
                mNationOrderView.updateExpressDataTask(orderDetail.getShipping());
                mNationOrderView.updateAddressDataTask(orderDetail.getAddress());
            }
        }
    }

    public View getContentView() {
        return mContentView;
    }

    /**
     * Holds the express row and address row bound from the inflated nation stub, and fills them
     * from shipping and address data.
     */
    static class NationOrderView {
        @BindView(R.id.id_express_itemView)
        View mExpressItemView;

        @BindView(R.id.id_express_textView)
        TextView mExpressTextView;

        @BindView(R.id.id_address_item_view)
        View mAddressItemView;

        @BindView(R.id.id_title_textView)
        TextView mTitleTextView;

        @BindView(R.id.id_mobile_textView)
        TextView mMobileTextView;

        @BindView(R.id.id_address_textView)
        TextView mAddressTextView;

        NationOrderView(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        /**
         * A null ActionData hides the whole express row with GONE, so it takes no space. Otherwise
         * the row shows the action's name and is made visible.
         */
        void updateExpressDataTask(ActionData actionData) {
            if (actionData != null) {
                mExpressTextView.setText(actionData.getName());
                mExpressItemView.setVisibility(View.VISIBLE);
            } else {
                mExpressItemView.setVisibility(View.GONE);
            }
        }

        /**
         * Parses addressData as a JSON object and copies its consignee, mobile and full_address
         * values into the title, mobile and address text views, then shows the address row. For
         * example, {"consignee":"A","mobile":"1","full_address":"B"} sets the texts to A, 1 and B.
         */
        void updateAddressDataTask(String addressData) {
            JSONObject jsonObject = JSON.parseObject(addressData.toString());
            if (addressData != null) {
                mTitleTextView.setText(jsonObject.getString("consignee"));
                mMobileTextView.setText(jsonObject.getString("mobile"));
                mAddressTextView.setText(jsonObject.getString("full_address"));
                mAddressItemView.setVisibility(View.VISIBLE);
            } else {
                mAddressItemView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Address-only holder that uses the same ids and JSON keys as NationOrderView but has no
     * express row.
     */
    static class LocalOrderView {
        @BindView(R.id.id_address_item_view)
        View mAddressItemView;

        @BindView(R.id.id_title_textView)
        TextView mTitleTextView;

        @BindView(R.id.id_mobile_textView)
        TextView mMobileTextView;

        @BindView(R.id.id_address_textView)
        TextView mAddressTextView;

        LocalOrderView(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        void updateAddressDataTask(String addressData) {
            JSONObject jsonObject = JSON.parseObject(addressData.toString());
            if (addressData != null) {
                mTitleTextView.setText(jsonObject.getString("consignee"));
                mMobileTextView.setText(jsonObject.getString("mobile"));
                mAddressTextView.setText(jsonObject.getString("full_address"));
                mAddressItemView.setVisibility(View.VISIBLE);
            } else {
                mAddressItemView.setVisibility(View.GONE);
            }
        }
    }
}
