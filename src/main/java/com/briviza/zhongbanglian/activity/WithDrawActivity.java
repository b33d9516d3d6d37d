package com.briviza.zhongbanglian.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;
import com.briviza.zhongbanglian.presenter.WithDrawPresenter;
import com.briviza.zhongbanglian.util.UIUtils;
import com.briviza.zhongbanglian.view.WithDrawTask;
import com.briviza.zhongbanglian.widget.UIPasswordView;

import me.pelsatix.android.util.Toaster;
import me.pelsatix.android.util.Utils;

/**
 * 提现
 */
public class WithDrawActivity extends BaseToolBarActivity implements WithDrawTask {


    @BindView(R.id.id_pay_password_itemView)
    UIPasswordView mPasswordView;
    @BindView(R.id.id_withdraw_balance_edittext)
    EditText       mWithDrawBalanceEditText;
    @BindView(R.id.id_token_balance_textView)
    TextView       mTokenBalanceTextView;

    private WithDrawPresenter mPresenter;
    private String tokenMoney;
    /**
     * This id is shared by showDialog and removeDialog. onCreateDialog builds the dialog for it.
     */
    private static final int SHOW_UPLOAD_DIALOG = 1000;

    /**
     * Removes the progress dialog when any message arrives. The only message is posted 3 s after a
     * withdrawal starts, whether or not the request has finished by then.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            removeDialog(SHOW_UPLOAD_DIALOG);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        ButterKnife.bind(this);
        tokenMoney = getIntent().getStringExtra("_data");
        mTokenBalanceTextView.setText(tokenMoney);
        mPresenter = new WithDrawPresenter(this, this);
    }

    @OnClick(R.id.id_withdraw_button)
    public void startWithDrawTask(View view) {
        Utils.hideSoftInputFromWindow(getCurrentFocus());
        String password = mPasswordView.getPayPasswordTask();
        // Checks run in order: empty amount, then empty password, then amount above balance. For
        // example, entering "150" against a balance of "100.00" shows the over-balance message.
        // An amount that is not a number counts as empty; an unknown balance refuses every amount.
        if (!UIUtils.isDouble(mWithDrawBalanceEditText.getText().toString().trim())) {
            Toaster.show(this, R.string.string_withdraw_balance_empty_text);
        } else if (TextUtils.isEmpty(password)) {
            Toaster.show(this, R.string.string_order_confirm_electric_token_valid_text);
        }else if(!UIUtils.isDouble(tokenMoney) || Double.parseDouble(mWithDrawBalanceEditText.getText().toString().trim()) > Double.parseDouble(tokenMoney)){
            Toaster.show(this, R.string.string_withdraw_balance_num_text);
        } else {
            showDialog(SHOW_UPLOAD_DIALOG);
            handler.sendEmptyMessageDelayed(0, 3000);
            // Withdrawal takes two steps. The password check returns a token through
            // callBackCheckPayPwdTask, and that token authorises the withdrawal.
            mPresenter.checkPayPasswordTask(password);
        }
    }

    @Override
    public void callBackCheckPayPwdTask(String token) {
        mPresenter.withDrawTokenTask(token, mWithDrawBalanceEditText.getText().toString());
    }

    @Override
    public void callBackWithDrawSuccessTask() {
        Toaster.show(this, R.string.string_withdraw_money_success_text);
        removeDialog(SHOW_UPLOAD_DIALOG);
        // The calling screen sees a successful result.
        setResult(RESULT_OK);
        onBackPressed();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        if (id == SHOW_UPLOAD_DIALOG) {
            ProgressDialog progressDialog = new ProgressDialog(this);
            dialog = progressDialog;
            progressDialog.setMessage(getText(R.string.string_comment_order_pay_image_text));
            // Back cannot dismiss this dialog. Only the delayed handler message or the success
            // callback removes it.
            progressDialog.setCancelable(false);
        } else {
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }
}
