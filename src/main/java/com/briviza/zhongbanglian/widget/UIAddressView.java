/*
 * A padded card that shows an address's consignee, mobile number and full address through
 * ButterKnife-bound text views; a null AddressData hides the card. A click anywhere on it asks
 * JumpUtils to open the address list from the hosting Activity with REQUEST_CODE 1000, so the
 * result can be matched in that Activity's onActivityResult.
 */
package com.briviza.zhongbanglian.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.model.AddressData;
import com.briviza.zhongbanglian.util.JumpUtils;

import me.pelsatix.android.util.DeviceUtils;
import me.pelsatix.android.util.Utils;

/**
 * 描述：地址选择/显示视图
 */
public class UIAddressView extends RelativeLayout {

    private static final int REQUEST_CODE = 1000;

    @BindView(R.id.id_title_textView)
    TextView mTitleTextView;

    @BindView(R.id.id_mobile_textView)
    TextView mMobileTextView;

    @BindView(R.id.id_address_textView)
    TextView mAddressTextView;

    public UIAddressView(Context context) {
        this(context, null);
    }

    public UIAddressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UIAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = (int) DeviceUtils.dp2px(context, 10);
        setPadding(padding, padding, padding, padding);
        setBackgroundResource(R.drawable.bg_qrcode_address);
        View.inflate(context, R.layout.widget_address_select_item_view, this);
        // Binds with this view as both target and source, after inflation so the ids already
        // exist.
        ButterKnife.bind(this, this);
    }

    public void updateAddressDataTask(AddressData addressData) {
        if (null != addressData) {
            setVisibility(View.VISIBLE);
            mTitleTextView.setText(addressData.getConsignee());
            mMobileTextView.setText(addressData.getMobile());
            mAddressTextView.setText(addressData.getFull_address());
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * With no ids given, the click is bound to this view itself.
     */
    @OnClick
    public void onClick(View view) {
        JumpUtils.startAddressListAction(Utils.getActivity(getContext()), REQUEST_CODE);
    }
}
