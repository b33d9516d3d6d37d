/*
 * Lets a user enter an amount and a remark to pay a shop, optionally covering all or part of it
 * with e-coins after a pay-password check. The pay button shows a progress dialog and sets
 * etEcoins from the two checkboxes. It then either checks the password through AddOrderPresenter,
 * whose callBackCheckPayPwdTask calls creatOrder, or calls creatOrder directly. creatOrder sends a
 * JSON order to ReceiveCashPresenter, and callBackReceiveCashTask opens the next screen and
 * leaves. The checkboxes act as one group: checking one clears the other, and either one shows the
 * password view.
 */
package com.briviza.zhongbanglian.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;
import com.briviza.zhongbanglian.model.EventData;
import com.briviza.zhongbanglian.model.JumpData;
import com.briviza.zhongbanglian.model.ShopData;
import com.briviza.zhongbanglian.presenter.AddOrderPresenter;
import com.briviza.zhongbanglian.presenter.ReceiveCashPresenter;
import com.briviza.zhongbanglian.util.JumpUtils;
import com.briviza.zhongbanglian.view.AddOrderTask;
import com.briviza.zhongbanglian.view.ReceiveCashTask;
import com.briviza.zhongbanglian.widget.UIPasswordView;

import de.greenrobot.event.EventBus;

import me.pelsatix.android.glide.ImageLoader;
import me.pelsatix.android.log.DebugLog;
import me.pelsatix.android.util.Toaster;
import me.pelsatix.android.util.Utils;

public class ReceiveCashActivity extends BaseToolBarActivity implements
        ReceiveCashTask, AddOrderTask {

    @BindView(R.id.id_avatar_imageView)
    ImageView mAvatarImageView;

    @BindView(R.id.id_store_title_textView)
    TextView mTitleTextView;

    @BindView(R.id.id_money_edittext)
    EditText mMoneyEditText;

    @BindView(R.id.id_remark_edittext)
    EditText mRemarkEditText;

    @BindView(R.id.id_receive_editText)
    EditText etPayEcoins;//代付电子币

    @BindView(R.id.id_receive_all_radioButton)
    CheckBox mAll;//全代付

    @BindView(R.id.id_receive_noAll_radioButton)
    CheckBox mNoAll;//部分代付

    @BindView(R.id.id_goods_pay_password_itemView)
    UIPasswordView mUIPasswordView;

    /**
     * Mode markers stored in mPayEcoins; onClick compares mPayEcoins with these same instances.
     */
    private String USE_ECOINS_ALL = "ecoins_all";
    private String USE_ECOINS_PART = "ecoins_part";
    /**
     * Id of the progress dialog. onCreateDialog builds the dialog for it.
     */
    private static final int SHOW_UPLOAD_DIALOG = 1000;
    /**
     * Shop passed in the "_data" extra; it supplies the title, the logo, and the id used in the
     * order and in the payment jump.
     */
    private ShopData mShopData;
    private ReceiveCashPresenter mPresenter;
    private AddOrderPresenter mAddOrderPresenter;
    /**
     * The e-coin mode last tapped. It stays set after its box is unchecked, so onClick checks the
     * boxes before reading it.
     */
    private String mPayEcoins;
    /**
     * E-coin amount put in the order JSON: the full amount, the typed partial amount, or null when
     * no box is checked.
     */
    private String etEcoins;
    /**
     * True while a box is checked and the password view is shown.
     */
    private boolean flag = false;

    boolean isPending = false;
    boolean isBusy = false;

    /**
     * Closes the progress dialog when the delayed message from onClick arrives, three seconds
     * after the click, whatever the request state.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            removeDialog(SHOW_UPLOAD_DIALOG);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_cash);
        ButterKnife.bind(this);
        mShopData = getIntent().getParcelableExtra("_data");
        mPresenter = new ReceiveCashPresenter(this, this);
        mAddOrderPresenter = new AddOrderPresenter(this, this);
        // Both amount fields accept decimal numbers; the e-coin field stays disabled until partial
        // payment is chosen.
        mMoneyEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etPayEcoins.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etPayEcoins.setEnabled(false);
        updateDetailDataTask();
    }

    private void updateDetailDataTask() {
        mTitleTextView.setText(getString(
                R.string.string_store_detail_receive_message_text,
                mShopData.getTitle()));

        // The shop logo loads with the avatar drawable as placeholder and is set on the avatar
        // view when ready.
        ImageLoader.loadImage(Glide.with(this),
                mShopData.getLogo(),
                R.drawable.ic_avatar,
                new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, GlideAnimation glideAnimation) {
                        mAvatarImageView.setImageDrawable(resource);
                    }
                });
    }

    @OnClick({R.id.id_receive_all_radioButton, R.id.id_receive_noAll_radioButton})
    public void onRadioButtonClick(CheckBox button) {
        // Visibility is decided from the state after the tap, so unchecking the only checked box
        // hides the password view.
        if (mAll.isChecked() || mNoAll.isChecked()) {
            mUIPasswordView.setVisibility(View.VISIBLE);
            flag = true;
        } else {
            mUIPasswordView.setVisibility(View.GONE);
            flag = false;
        }
        switch (button.getId()) {
            // Checking "all" empties and disables the partial field and unchecks partial; the
            // partial field is enabled only while its own box is checked.
            case R.id.id_receive_all_radioButton:
                mPayEcoins = USE_ECOINS_ALL;
                etPayEcoins.setText("");
                etPayEcoins.setEnabled(false);
                mNoAll.setChecked(false);
                break;
            case R.id.id_receive_noAll_radioButton:
                mPayEcoins = USE_ECOINS_PART;
                etPayEcoins.setEnabled(mNoAll.isChecked());
                mAll.setChecked(false);
                break;
            default:
                break;
        }
    }

    private void payByElect() {
        Utils.hideSoftInputFromWindow(getCurrentFocus());
        String mElectricToken = mUIPasswordView.getPayPasswordTask();
        // An empty password only shows a toast; no order is made, and the progress dialog stays
        // until the handler closes it.
        if (TextUtils.isEmpty(mElectricToken)) {
            Toaster.show(this, R.string.string_order_confirm_electric_token_valid_text);
        } else {
            mAddOrderPresenter.checkPayPasswordTask(mElectricToken);
        }
    }


    @Override
    public void callBackCheckPayPwdTask(String token) {
        // The token is not used; a passing check just continues to order creation.
        creatOrder();
    }

    @OnClick(R.id.id_pay_button)
    public void onClick(View v) {
        // The dialog is shown before any validation and is set to close after 3000 ms, so it
        // closes even if no response comes.
        showDialog(SHOW_UPLOAD_DIALOG);
        handler.sendEmptyMessageDelayed(0, 3000);

        if (mAll.isChecked() || mNoAll.isChecked()) {//如果选择了代付
            if (mPayEcoins == USE_ECOINS_ALL) {
                // Full mode sends the whole typed amount as e-coins, for example 50 in the money
                // field sends "50".
                etEcoins = mMoneyEditText.getText() + "";//全代付则代付的电子币等于订单总金额
            } else if (mPayEcoins == USE_ECOINS_PART) {
                etEcoins = etPayEcoins.getText().toString().trim();//获取代付金额
                // A lone "." becomes "0"; an empty field is sent as an empty string.
                if (etEcoins.equalsIgnoreCase(".")) {
                    etEcoins = "0";
                }
            }
            payByElect();//使用电子币支付，输入电子币，代付金额！
        } else {
            // With no box checked, the order is created without a password and without e-coins.
            etEcoins = null;
            creatOrder();
        }
    }

    private void creatOrder() {
        // An empty amount shows a toast and closes the dialog at once, without any request.
        if (TextUtils.isEmpty(mMoneyEditText.getText())) {
            Toaster.show(this, R.string.string_store_detail_money_empty_text);
            removeDialog(SHOW_UPLOAD_DIALOG);
        } else {
            JSONObject jsonObject = new JSONObject();
            // shop_id is sent as an integer parsed from the shop id string; a non-numeric id makes
            // Integer.valueOf throw NumberFormatException.
            jsonObject.put("shop_id", Integer.valueOf(mShopData.getId()));
            jsonObject.put("sum", mMoneyEditText.getText() + "");
            jsonObject.put("remark", mRemarkEditText.getText().toString());
            jsonObject.put("ecoins", etEcoins);
            DebugLog.d("创建订单：" + jsonObject.toJSONString());
            mPresenter.handleReceiveCashTask(jsonObject.toJSONString());
            Utils.hideSoftInputFromWindow(mMoneyEditText);
        }
    }


    @Override
    public void callBackReceiveCashTask(JumpData jumpData) {
        // The dialog is closed before navigating away.
        removeDialog(SHOW_UPLOAD_DIALOG);

        // "payorder" opens the payment screen with the returned order number and the shop id;
        // "orderlist" opens the success screen and posts "userUpdate"; any other type only leaves.
        switch (jumpData.getJump_type()) {
            case "payorder":
                JumpUtils.startPayOrderAction(ReceiveCashActivity.this,
                        jumpData.getJump_value(),
                        mShopData.getId());
                DebugLog.i("payorder--->", jumpData.getJump_value() + "//*//" + jumpData.toString());
                break;
            case "orderlist":
                JumpUtils.startPaySuccessAction(ReceiveCashActivity.this);
                EventBus.getDefault().post(new EventData("userUpdate"));
                break;

        }
        // This screen closes after every result, whatever the jump type.
        onBackPressed();
    }

    @Override
    public void callBackAddOrderSuccessTask(JumpData jumpData) {

    }

    @Override
    public void callBackError() {

    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        // Only SHOW_UPLOAD_DIALOG builds a non-cancelable progress dialog; other ids go to super.
        // The dialog stays cached until removeDialog, which the handler, creatOrder and
        // callBackReceiveCashTask call.
        if (id == SHOW_UPLOAD_DIALOG) {
            dialog = new ProgressDialog(this);
            ((ProgressDialog) dialog).setMessage(getText(R.string.string_comment_order_pay_image_text));
            ((ProgressDialog) dialog).setCancelable(false);
        } else {
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    @Override
    public void updateTotalPriceTask(float vipPrice, float ticketPrice) {

    }
}
