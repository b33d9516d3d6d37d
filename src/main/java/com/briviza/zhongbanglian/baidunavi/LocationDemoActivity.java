/*
 * Shows a shop's name, address and position as text under the toolbar, all read from intent
 * extras. The position falls back to the _data extra when mShopPostion is absent. A missing
 * address or position shows as an empty value after its label.
 */
package com.briviza.zhongbanglian.baidunavi;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;

/**
 * 店铺位置: 地图SDK不可用, 在地图的位置以文字显示店铺名称、地址和坐标
 */
public class LocationDemoActivity extends BaseToolBarActivity {

    @BindView(R.id.id_shop_title_textView)
    TextView mShopTitleTextView;
    @BindView(R.id.id_shop_address_textView)
    TextView mShopAddressTextView;
    @BindView(R.id.id_shop_position_textView)
    TextView mShopPositionTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_demo);
        // Binding must follow setContentView, since ButterKnife looks views up in the layout just
        // set; BaseToolBarActivity has installed the toolbar by then.
        ButterKnife.bind(this);

        // 店铺页传 mShopTittle/mShopAddress/mShopPostion, 路线规划只传 _data
        String title = getIntent().getStringExtra("mShopTittle");
        String address = getIntent().getStringExtra("mShopAddress");
        String position = getIntent().getStringExtra("mShopPostion");
        if (position == null) {
            position = getIntent().getStringExtra("_data");
        }
        // A null title leaves the text view empty.
        mShopTitleTextView.setText(title);
        mShopAddressTextView.setText("地址: " + (address == null ? "" : address));
        mShopPositionTextView.setText("位置: " + (position == null ? "" : position));
    }
}
