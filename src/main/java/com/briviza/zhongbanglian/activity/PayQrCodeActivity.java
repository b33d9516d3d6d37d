/*
 * Shows the payment code for an order: a QR image, a service password, provider lines, and a name,
 * contact and address. onCreate reads the order number from the "_data" extra and asks
 * PayCodePresenter for the data. The data returns through updatePayCodeDataTask, which fills the
 * content views and then the address views. A null result leaves the screen unchanged.
 */
package com.briviza.zhongbanglian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;
import com.briviza.zhongbanglian.model.PayCodeData;
import com.briviza.zhongbanglian.presenter.PayCodePresenter;
import com.briviza.zhongbanglian.view.PayCodeViewTask;

import java.util.List;
import java.util.Map;

import me.pelsatix.android.glide.ImageLoader;

public class PayQrCodeActivity extends BaseToolBarActivity implements PayCodeViewTask {

    @BindView(R.id.id_title_textView)
    TextView mTitleTextView;

    @BindView(R.id.id_mobile_textView)
    TextView mMobileTextView;

    @BindView(R.id.id_address_textView)
    TextView mAddressTextView;

    @BindView(R.id.id_qr_imageView)
    ImageView mQrCodeImageView;

    @BindView(R.id.id_service_pwd_textView)
    TextView mServicePwdTextView;

    @BindView(R.id.id_provide_name_textView)
    TextView mProvideNameTextView;


    private PayCodePresenter mPresenter;
    private String mOrderSn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_qrcode);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mOrderSn = intent.getStringExtra("_data");
        mPresenter = new PayCodePresenter(this, this);
        // The result arrives later in updatePayCodeDataTask.
        mPresenter.obtainPayCodeTask(mOrderSn);
    }


    @Override
    public void updatePayCodeDataTask(PayCodeData payCodeData) {
        if (payCodeData != null) {
            updateOrderContentTask(payCodeData);
            updateOrderAddressTask(payCodeData.getAddress());
        }
    }

    private void updateOrderAddressTask(Map<String, String> addressData) {
        // The address map is read by the keys "name", "contact" and "address".
        mTitleTextView.setText(addressData.get("name"));
        mMobileTextView.setText(addressData.get("contact"));
        mAddressTextView.setText(addressData.get("address"));
    }

    private void updateOrderContentTask(PayCodeData payCodeData) {
        mServicePwdTextView.setText(getString(
                R.string.string_pay_qrcode_service_password_text,
                payCodeData.getPassword()));
        // The QR image loads through Glide, with the placeholder drawable shown until it is ready.
        ImageLoader.loadImage(Glide.with(this),
                payCodeData.getQrcode_url(),
                R.drawable.color_placeholder_drawable,
                mQrCodeImageView);

        List<String> provideMessage = payCodeData.getInfo();
        // Each info item is appended with a newline, so three items give three lines plus a
        // trailing newline. Existing text is kept, so a second call repeats the lines.
        for (String  item: provideMessage) {
            mProvideNameTextView.append(String.format("%s\n", item));
        }
    }
}
