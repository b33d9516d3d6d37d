/*
 * Runs a two-step password reset on a ViewSwitcher: the first page takes the phone number and SMS
 * code, and the second takes the new password twice. Taps go through onClickEvent to a validator,
 * then to RegisterPresenter, which answers through the RegisterViewTask callbacks. The check step
 * stores mPhoneNumber and mToken, and the submit step sends them, so the code must be verified
 * before a reset request has those values. The handler, the send callback and the MyCount timer
 * all set the shared mClick flag, which gates new code requests.
 */
package com.briviza.zhongbanglian.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;
import com.briviza.zhongbanglian.model.UserData;
import com.briviza.zhongbanglian.presenter.RegisterPresenter;
import com.briviza.zhongbanglian.util.UIUtils;
import com.briviza.zhongbanglian.view.RegisterViewTask;

import me.pelsatix.android.util.Toaster;
import me.pelsatix.android.util.Utils;

public class ForgetActivity extends BaseToolBarActivity implements RegisterViewTask {

    @BindView(R.id.id_view_switcher)
    ViewSwitcher mViewSwitcher;
    @BindView(R.id.id_phone_edittext)
    EditText mPhoneEditText;
    @BindView(R.id.id_phone_code_edittext)
    EditText mPhoneCodeEditText;
    @BindView(R.id.id_get_code_button)
    TextView mPhoneCodeButton;
    @BindView(R.id.id_password_edittext)
    EditText mPasswordEditText;
    @BindView(R.id.id_confirm_password_edittext)
    EditText mConfirmPasswordEditText;

    /**
     * Built with this activity as both context and callback target, and set with
     * setRegister(false) for the reset flow.
     */
    private RegisterPresenter mPresenter;
    /**
     * Counts down 2 * 60 * 1000 = 120000 ms in 1000 ms ticks after a code is sent, showing the
     * seconds left on the get-code button.
     */
    private MyCount myCount;

    /**
     * Set to false when a send starts. The send callback, the handler 3000 ms after the send or the
     * countdown's onFinish sets it back to true. While it is false, tapping "get code" shows a
     * toast instead of sending again.
     */
    private boolean mClick = true;

    /**
     * Any message, whatever its what value, reopens sending; only the delayed message from
     * sendPhoneCodeTask is posted to it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mClick = true;
        }
    };

    /**
     * mPhoneNumber and mToken are filled by the check step and stay null until it succeeds;
     * startForgetPwdTask sends both.
     */
    private String mPhoneNumber;
    private String mPhoneCode;
    private String mToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        ButterKnife.bind(this);

        myCount = new MyCount(2 * 60 * 1000, 1000);
        mPresenter = new RegisterPresenter(this, this);
        mPresenter.setRegister(false);
    }

    /**
     * All three buttons share this handler, and the view id picks the step.
     */
    @OnClick({R.id.id_submit_button, R.id.id_get_code_button, R.id.id_next_step_button})
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.id_get_code_button:
                if (mClick) {
                    sendPhoneCodeTask();
                } else {
                    Toaster.show(this, R.string.string_register_click_text);
                }
                break;
            case R.id.id_next_step_button:
                checkPhoneCodeTask();
                break;
            case R.id.id_submit_button:
                startForgetPwdTask();
                break;
        }
    }

    private void sendPhoneCodeTask() {
        if (checkMobileEditText()) {
            mClick = false;
            Toaster.show(this, "发送中...");
            // The number is read fresh here; only checkPhoneCodeTask stores it in mPhoneNumber.
            String phoneNumber = mPhoneEditText.getText().toString();
            mPresenter.sendPhoneCodeTask(phoneNumber);
            // A send that fails never calls back, so a new request is allowed again after 3000 ms.
            handler.sendEmptyMessageDelayed(0, 3000);
        }
    }

    private void checkPhoneCodeTask() {
        if (checkMobileEditText() && checkPhoneCodeEditText()) {
            // Stored so the reset request uses the number whose code was checked, even if the
            // field changes later.
            mPhoneNumber = mPhoneEditText.getText().toString();
            mPhoneCode = mPhoneCodeEditText.getText().toString();

            mPresenter.checkPhoneCodeTask(mPhoneNumber, mPhoneCode);
            // The keyboard is hidden right after the request is started, without waiting for the
            // result.
            Utils.hideSoftInputFromWindow(mPhoneEditText);
        }
    }

    private void startForgetPwdTask() {
        if (checkPasswordEditText()) {
            String password = mPasswordEditText.getText().toString();

            mPresenter.forgetPwdTask(mPhoneNumber, mToken, password);
            Utils.hideSoftInputFromWindow(mPhoneEditText);
        }
    }

    /**
     * Runs three checks in order and toasts only the first one that fails: empty, then
     * UIUtils.isMobile, then Patterns.PHONE; both pattern checks must pass.
     */
    private boolean checkMobileEditText() {
        boolean isOkFlag = false;
        if (TextUtils.isEmpty(mPhoneEditText.getText())) {
            Toaster.show(this, R.string.string_register_mobile_number_hint);
        } else if (!UIUtils.isMobile(mPhoneEditText.getText().toString())) {
            Toaster.show(this, R.string.string_address_edit_mobile_error_text);
        } else if (!Patterns.PHONE.matcher(mPhoneEditText.getText()).matches()) {
            Toaster.show(this, R.string.string_register_phone_number_error);
        } else {
            isOkFlag = true;
        }
        return isOkFlag;
    }

    private boolean checkPhoneCodeEditText() {
        boolean isOkFlag = true;
        if (TextUtils.isEmpty(mPhoneCodeEditText.getText())) {
            Toaster.show(this, R.string.string_register_phone_code_text);
            isOkFlag = false;
        }
        return isOkFlag;
    }

    /**
     * Checks in order: empty, mismatch, shorter than 6. "abc"/"abc" passes the first two, then
     * fails on length 3 < 6 and gets the same hint as an empty field; "abcdef"/"abcdeg" stops at
     * the mismatch.
     */
    private boolean checkPasswordEditText() {
        boolean isOkFlag = false;
        if (TextUtils.isEmpty(mPasswordEditText.getText())) {
            Toaster.show(this, R.string.string_update_password_hint_message_text);
        } else if (!TextUtils.equals(mPasswordEditText.getText(), mConfirmPasswordEditText.getText())) {
            Toaster.show(this, R.string.string_update_password_confirm_message_text);
        } else if (mPasswordEditText.length() < 6) {
            Toaster.show(this, R.string.string_update_password_hint_message_text);
        } else {
            isOkFlag = true;
        }
        return isOkFlag;
    }

    /**
     * mClick becomes true at once, but onTick disables the button for the rest of the countdown.
     */
    @Override
    public void callbackPhoneCodeTask() {
        mClick = true;
        myCount.start();
        Toaster.show(this, R.string.string_register_send_phone_code_success_text);
    }

    @Override
    public void callbackUserRegisterTask() {

    }

    @Override
    public void callbackForgetPwdTask() {
        finish();
    }

    @Override
    public void callbackCheckCodeTask(String token, boolean isFlag) {
        // A refused code (6000-6002) comes with the server's message in the token's place.
        if (!isFlag) {
            Toaster.show(this, token);
            return;
        }
        // Kept for startForgetPwdTask, which sends it with the stored number and new password.
        mToken = token;
        // cancel() does not call onFinish, so it is called here to free the button for a new code request.
        myCount.cancel();
        myCount.onFinish();
        // Moves to the password page; onBackPressed undoes this step.
        mViewSwitcher.showNext();
    }

    @Override
    public void callbackCheckTask(UserData.OldListBean bean) {

    }

    /**
     * From the password page, back returns to the phone page instead of closing; mToken and
     * mPhoneNumber keep their values.
     */
    @Override
    public void onBackPressed() {
        if (mViewSwitcher.getDisplayedChild() > 0) {
            mViewSwitcher.showPrevious();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so onTick does not update the button after the activity is destroyed.
        myCount.cancel();
        super.onDestroy();
    }

    /**
     * An inner, non-static class, so its callbacks write the activity's button and mClick
     * directly.
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Reached when the 120 s run out, and also called directly by callbackCheckCodeTask.
            mPhoneCodeButton.setEnabled(true);
            mPhoneCodeButton.setText(R.string.string_register_get_phone_code_text);
            mClick = true;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division: 59999 ms left shows as "59".
            mPhoneCodeButton.setText("" + millisUntilFinished / 1000);
            mPhoneCodeButton.setEnabled(false);
        }
    }
}
