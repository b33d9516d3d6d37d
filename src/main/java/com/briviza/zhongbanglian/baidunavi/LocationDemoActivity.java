package com.briviza.zhongbanglian.baidunavi;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.briviza.zhongbanglian.R;

/**
 * 店铺位置: 地图SDK不可用, 在地图的位置以文字显示店铺名称、地址和坐标
 */
public class LocationDemoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_demo);
        Toolbar toolbar = (Toolbar) findViewById(R.id.id_toolbar);
        toolbar.setTitle("店铺位置");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // 店铺页传 mShopTittle/mShopAddress/mShopPostion, 路线规划只传 _data
        String title = getIntent().getStringExtra("mShopTittle");
        String address = getIntent().getStringExtra("mShopAddress");
        String position = getIntent().getStringExtra("mShopPostion");
        if (position == null) {
            position = getIntent().getStringExtra("_data");
        }
        ((TextView) findViewById(R.id.id_shop_title_textView)).setText(title);
        ((TextView) findViewById(R.id.id_shop_address_textView)).setText("地址: " + (address == null ? "" : address));
        ((TextView) findViewById(R.id.id_shop_position_textView)).setText("位置: " + (position == null ? "" : position));
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
