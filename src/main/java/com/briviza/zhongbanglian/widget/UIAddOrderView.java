/*
 * Inflates and manages an order footer that shows goods and transport prices and, when the order
 * has ecoins, two mutually exclusive checkboxes for applying tokens. The host Context must
 * implement AddOrderTask. Each checkbox click or amount edit recomputes a token fee, shows it, and
 * reports it through updateTotalPriceTask: the all-ecoins choice goes in the first argument and a
 * typed amount in the second. isElectToken and the pay-password view's visibility follow the
 * current choice. updateOrderDetailTask must run before a click on the receive-all box, since that
 * path reads mOrderPayData.
 */
package com.briviza.zhongbanglian.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.model.OrderPayData;
import com.briviza.zhongbanglian.view.AddOrderTask;

/**
 * 描述：提交订单视图
 */
public class UIAddOrderView implements TextWatcher {

    @BindView(R.id.id_electric_token_linearLayout)
    LinearLayout mElectricTokenLayout;

    @BindView(R.id.id_receive_all_radioButton)
    CheckBox mReceiveAllCheckBox;

    @BindView(R.id.id_electric_token_noAll_radioButton)
    CheckBox mElectricTokenNoAllCheckBox;

    @BindView(R.id.id_order_editText)
    EditText mOrderEditText;

    @BindView(R.id.id_goods_price_textView)
    TextView mGoodsPriceTextView;

    @BindView(R.id.id_transport_fee_textView)
    TextView mTransportFeeTextView;

    @BindView(R.id.id_token_fee_textView)
    TextView mTokenFeeTextView;

    @BindView(R.id.id_token_fee_itemView)
    View mTokenFeeItemView;

    @BindView(R.id.id_pay_password_itemView)
    UIPasswordView mPayPwdView;

    private View mContentView;

    private AddOrderTask mOrderViewTask;

    private OrderPayData mOrderPayData;

    private Context mContext;

    private boolean isElectToken;

    public UIAddOrderView(Context context, ViewGroup parent) {
        mContext = context;
        // Throws ClassCastException here if the Context does not implement AddOrderTask.
        mOrderViewTask = (AddOrderTask) context;
        mContentView = LayoutInflater.from(context).inflate(R.layout.widget_add_order_footer_item_view, parent, false);
        // Fills the @BindView fields and @OnClick wiring from the inflated footer; those fields
        // are null until this call.
        ButterKnife.bind(this, mContentView);

        mOrderEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mOrderEditText.addTextChangedListener(this);
        // Starts disabled; only checking the not-all box makes the amount field editable.
        mOrderEditText.setEnabled(false);
    }

    public void updateOrderDetailTask(OrderPayData orderPayData) {
        mOrderPayData = orderPayData;

        // %.2f shows two decimals, e.g. 12.5 appears as ￥12.50.
        mTransportFeeTextView.setText(String.format("￥%.2f", orderPayData.getTransport_fee()));
        mGoodsPriceTextView.setText(String.format("￥%.2f", orderPayData.getTotal_money()));

        // The token rows appear only for a positive ecoins value; zero or less hides both.
        if (orderPayData.getEcoins() > 0) {
            mTokenFeeItemView.setVisibility(View.VISIBLE);
            mElectricTokenLayout.setVisibility(View.VISIBLE);
        } else {
            mTokenFeeItemView.setVisibility(View.GONE);
            mElectricTokenLayout.setVisibility(View.GONE);
        }
    }

    public boolean isElectToken() {
        return isElectToken;
    }

    public String getPayPasswordTask() {
        return mPayPwdView.getPayPasswordTask();
    }

    @OnClick({R.id.id_receive_all_radioButton, R.id.id_electric_token_noAll_radioButton})
    public void onClick(CheckBox button) {
        float pointPrice = 0;
        switch (button.getId()) {
            case R.id.id_receive_all_radioButton:

                isElectToken = mReceiveAllCheckBox.isChecked();
                // Set before clearing the field so that onTextChanged ignores the setText("")
                // below instead of resetting isElectToken.
                mIsReceiveAll = true;

                mOrderEditText.setText("");
                mOrderEditText.setEnabled(false);

                // When checked, the whole ecoins amount becomes the token fee; when unchecked, the
                // fee is zero.
                pointPrice = isElectToken ? mOrderPayData.getEcoins() : 0;

                mPayPwdView.setVisibility(isElectToken ? View.VISIBLE : View.GONE);
                // Unchecking the other box keeps the two choices exclusive.
                mElectricTokenNoAllCheckBox.setChecked(false);

                break;

            case R.id.id_electric_token_noAll_radioButton:

                isElectToken = false;
                // Cleared before setText("") so onTextChanged handles the empty text, setting
                // isElectToken false and reporting (0, 0).
                mIsReceiveAll = false;

                if (!isElectToken) {
                    mOrderEditText.setText("");
                }

                // Editable only while this box is checked; unchecking it leaves neither box
                // checked and no token fee.
                mOrderEditText.setEnabled(mElectricTokenNoAllCheckBox.isChecked());
                mReceiveAllCheckBox.setChecked(false);

                pointPrice = 0;
                mPayPwdView.setVisibility(View.GONE);

                break;

            default:
                break;
        }

        mTokenFeeTextView.setText(String.format("￥%.2f", pointPrice));
        // Reports the checkbox result; a later typed amount arrives separately through
        // onTextChanged.
        mOrderViewTask.updateTotalPriceTask(pointPrice, 0);
    }

    public View getContentView() {
        return mContentView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * True after the receive-all box was last clicked, and while it is set, edits to the amount
     * field are ignored.
     */
    private boolean mIsReceiveAll = false;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (mIsReceiveAll) {
            return;
        }
        String str = s.toString();

        float inputAmount = 0;
        // A lone "." counts as empty because parseFloat rejects it; "3." parses to 3.0 and ".5" to
        // 0.5.
        if (str.length() > 0 && !str.equalsIgnoreCase(".")) {

            // Any non-empty amount, even "0", counts as paying with tokens and shows the
            // pay-password view.
            isElectToken = true;

            inputAmount = Float.parseFloat(str);
            mPayPwdView.setVisibility(View.VISIBLE);

        } else {
            isElectToken = false;
            mPayPwdView.setVisibility(View.GONE);
        }

        mTokenFeeTextView.setText(String.format("￥%.2f", inputAmount));
        // The typed amount goes in the second argument, e.g. "2.5" reports (0, 2.5) and shows
        // ￥2.50.
        mOrderViewTask.updateTotalPriceTask(0, inputAmount);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
