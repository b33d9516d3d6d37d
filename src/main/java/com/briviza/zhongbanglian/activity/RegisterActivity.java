/*
 * Runs a two-page phone registration. On page one the user requests an SMS code and submits it for
 * checking. Requests are gated by mClick and a 120-second countdown. A successful check returns a
 * token and switches the ViewSwitcher to page two. There the register call sends the stored phone
 * number, the token, the password, the inviter code, a user type and an agree flag.
 * callbackCheckTask swaps in a panel of existing-user details; its two buttons set the agree flag
 * to "1" or "0" and submit again as user type "Zbl". On success the main screen opens and this
 * activity finishes.
 */
package com.briviza.zhongbanglian.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;
import com.briviza.zhongbanglian.dialog.UpdateDialog;
import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.UserData;
import com.briviza.zhongbanglian.presenter.RegisterPresenter;
import com.briviza.zhongbanglian.presenter.RegistrationAgreementPresenter;
import com.briviza.zhongbanglian.util.JumpUtils;
import com.briviza.zhongbanglian.util.UIUtils;
import com.briviza.zhongbanglian.view.RegisterViewTask;
import com.briviza.zhongbanglian.view.RegistrationAgreementTask;

import java.util.List;

import me.pelsatix.android.log.DebugLog;
import me.pelsatix.android.util.Toaster;
import me.pelsatix.android.util.Utils;

/**
 * 功能描述
 * 注册控制器
 */

public class RegisterActivity extends BaseToolBarActivity implements RegisterViewTask,RegistrationAgreementTask {
    /**
     * Dialog id for the progress dialog opened by showDialog and closed by removeDialog.
     */
    private static final int SHOW_UPLOAD_DIALOG = 1000;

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

    @BindView(R.id.id_view_switcher)
    ViewSwitcher mViewSwitcher;

    @BindView(R.id.registration_agreement_checkBox)
    CheckBox mCheckBox;

    @BindView(R.id.id_register_agreement_checkBox)
    CheckBox mPeopleCheckBox;

    @BindView(R.id.id_people_sure_button)
    Button mPeopleSureButton;

    @BindView(R.id.id_people_cancel_button)
    Button mPeopleCancelButton;

    @BindView(R.id.id_people_phone_textView)
    TextView mPeoplePhoneTextView;

    @BindView(R.id.id_people_name_textView)
    TextView mPeopleNameTextView;

    @BindView(R.id.id_people_inviter_textView)
    TextView mPeopleInviterTextView;

    @BindView(R.id.id_people_manager_textView)
    TextView mPeopleManagerTextView;

    @BindView(R.id.id_register_password_linearLayout)
    LinearLayout mRegiterLinearLayout;

    @BindView(R.id.id_register_old_linearLayout)
    LinearLayout mRegiterOldLinearLayout;

    @BindView(R.id.id_registe_agreement_text_view)
    TextView mRegisterAgreementTextView;

    @BindView(R.id.id_inviter_edittext)
    TextView mInviterEditText;

    /**
     * A 120-second countdown, started after a code is sent, that keeps the code button disabled
     * while it runs.
     */
    private MyCount myCount;

    private RegisterPresenter mPresenter;

    private RegistrationAgreementPresenter mRegistrationAgreementPresenter;


    /**
     * Captured when the code is checked. Registration sends this value, not whatever the phone
     * field holds later.
     */
    private String mPhoneNumber;

    private String mPhoneCode;

    private boolean isVisiable;

    /**
     * Token from a successful code check. It stays empty until that callback succeeds.
     */
    private String mToken ="";

    private  String password;

    private String intro_code;

    /**
     * True allows a new code request. It is set false when a request goes out. It is set true
     * again on send success, 3000 ms after the request, on any edit of the phone number, or when
     * the countdown ends.
     */
    private boolean mClick = true;

    /**
     * User type sent with registration. callbackCheckTask changes it to "Zbl".
     */
    private String mUserType="Baihu";

    /**
     * Agree flag sent with registration. The existing-user panel sets it: sure gives "1", cancel
     * gives "0".
     */
    private String mIsAgree = "0";

    private String toast = "注册成功";

    /**
     * Failure message from the code check, shown by initMsg.
     */
    private String mMsg;

    private List<HttpResult> mHttpResultList;

    /**
     * Receives the delayed message posted in sendPhoneCodeTask.
     */
    Handler codeRequestHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mClick = true;
        }
    };

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mClick = true;
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * Closes the progress dialog 3000 ms after submit, whether or not a response has come.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            removeDialog(SHOW_UPLOAD_DIALOG);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        // Counts down 120000 ms in 1000 ms ticks, so the button shows seconds left, from about 119
        // down.
        myCount = new MyCount(120000,1000);

        mPresenter = new RegisterPresenter(this, this);
        // Editing the phone number re-enables code requests, as described above mClick.
        mPhoneEditText.addTextChangedListener(watcher);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_login, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The login item shows only when isVisiable is true, which happens after a successful code
        // check on page two.
        MenuItem menuItem = menu.findItem(R.id.id_menu_login);
        if (menuItem != null) {
            menuItem.setVisible(isVisiable);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = false;
        // Only the forget-password item is handled here. Every other item goes to the base class.
        if (item.getItemId() == R.id.id_menu_forget) {
            JumpUtils.startForgetPwdAction(this);
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @OnClick({R.id.id_get_code_button, R.id.id_next_step_button, R.id.id_submit_button,R.id.registration_agreement_text_view,
            R.id.id_registe_agreement_text_view,R.id.id_people_cancel_button,R.id.id_people_sure_button})
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.id_get_code_button:
                // While mClick is false, a tap only shows a toast asking the user to wait.
                if(mClick==true){
                Toaster.show(RegisterActivity.this,"发送中...");
                sendPhoneCodeTask();
            }else{
                    Toaster.show(RegisterActivity.this,R.string.string_register_click_text);
                }
                break;
            case R.id.id_next_step_button:
                // Verification goes ahead only when the agreement box is checked.
                if (mCheckBox.isChecked()) {
                    checkPhoneCodeTask();
                } else {
                    Toaster.show(RegisterActivity.this, "请同意协议");
                }
                break;
            case R.id.registration_agreement_text_view:
                JumpUtils.startAgreementWebviewAction(RegisterActivity.this);
                break;
            case R.id.id_registe_agreement_text_view:
                JumpUtils.startAgreementWebviewAction(RegisterActivity.this);
                break;
            case R.id.id_submit_button:
                // The progress dialog opens before validation. If the password check fails, the
                // dialog still stays up until the 3000 ms handler closes it.
                showDialog(SHOW_UPLOAD_DIALOG);
                handler.sendEmptyMessageDelayed(0,3000);
                startRegisterTask();
                break;
            case R.id.id_people_cancel_button:
                // Both panel buttons need the panel's agreement box. Cancel registers with flag
                // "0", sure with flag "1".
                if (mPeopleCheckBox.isChecked()) {
                    mIsAgree = "0";
                    toast = "新用户注册成功";
                    startRegisterTask();
                } else {
                    Toaster.show(RegisterActivity.this, "请同意注册协议");
                }
                break;
            case R.id.id_people_sure_button:
                if (mPeopleCheckBox.isChecked()) {
                    mIsAgree = "1";
                    toast = "老用户注册成功";
                    startRegisterTask();
                } else {
                    Toaster.show(RegisterActivity.this, "请同意注册协议");
                }
                break;
        }
    }


    private void sendPhoneCodeTask() {
        if(checkMobileEditText()){
            // Cleared only after the number passes validation, so an invalid number leaves
            // requests allowed.
            mClick = false;
        String poneNum = mPhoneEditText.getText().toString();
        DebugLog.i("poneNum--->>",poneNum);
            mPresenter.sendPhoneCodeTask(poneNum);
            // A send that fails never calls back, so a new request is allowed again after 3000 ms.
            codeRequestHandler.sendEmptyMessageDelayed(0, 3000);
        }
    }
    private void checkPhoneCodeTask() {
        if (checkMobileEditText() && checkPhoneCodeEditText()) {
            // Stored for use by startRegisterTask, along with the code.
            mPhoneNumber = mPhoneEditText.getText().toString();
            mPhoneCode = mPhoneCodeEditText.getText().toString();
            //执行对号码与验证码的验证操作
            mPresenter.checkPhoneCodeTask(mPhoneNumber, mPhoneCode);

            Utils.hideSoftInputFromWindow(mPhoneEditText);
        }
    }

    private void startRegisterTask() {
        if (checkPasswordEditText()) {
            password = mPasswordEditText.getText().toString();
            intro_code = mInviterEditText.getText().toString();
                // mPhoneNumber and mToken come from the earlier code check. Before one succeeds,
                // the token is still "".
                mPresenter.userRegisterTask(mPhoneNumber, mToken, password,intro_code, mUserType,mIsAgree);
            Utils.hideSoftInputFromWindow(mPhoneEditText);
        }
    }

    private boolean checkMobileEditText() {
        boolean result = false;
        if (TextUtils.isEmpty(mPhoneEditText.getText())) {
            Toaster.show(RegisterActivity.this, R.string.string_register_mobile_number_hint);
        } else {
            // The number format rule lives in UIUtils.isMobile.
            if (!UIUtils.isMobile(mPhoneEditText.getText().toString())) {
                Toaster.show(RegisterActivity.this, R.string.string_register_phone_number_error);
            } else {
                result = true;
            }
        }
        return result;
    }

    private boolean checkPhoneCodeEditText() {
        boolean result = false;
        if (TextUtils.isEmpty(mPhoneCodeEditText.getText())) {
            Toaster.show(RegisterActivity.this, R.string.string_register_phone_code_text);
        } else {
            result = true;
        }
        return result;
    }

    private boolean checkPasswordEditText() {
        boolean result = false;
        if (TextUtils.isEmpty(mPasswordEditText.getText())) {
            Toaster.show(RegisterActivity.this, R.string.string_update_password_hint_message_text);
        } else if (!TextUtils.equals(mPasswordEditText.getText(), mConfirmPasswordEditText.getText())) {
            Toaster.show(RegisterActivity.this, R.string.string_update_password_confirm_message_text);
        } else {
            if (mPasswordEditText.length() < 6) {
                Toaster.show(RegisterActivity.this, R.string.string_update_password_hint_message_text);
            } else {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void callbackPhoneCodeTask() {
        // mClick is true again, but onTick disables the button each second, so taps are blocked by
        // the disabled button until onFinish.
        mClick = true;
        myCount.start();
        Toaster.show(RegisterActivity.this,R.string.string_register_send_phone_code_success_text);

    }

    @Override
    public void callbackCheckCodeTask(String token,boolean isOK) {
        // On failure, the token argument carries the server message, which is shown in a dialog.
        if (!isOK) {
                mMsg = token;
                DebugLog.i("callBackRegistrationAgreementTask--->", mMsg);
                initMsg();
            }else{
                mToken = token;
                myCount.cancel();
                // cancel() skips onFinish, so it is called here to free the button for a new code request.
                myCount.onFinish();
                // Setting isVisiable and then invalidating the menu makes onPrepareOptionsMenu
                // show the login item.
                isVisiable = true;
                mViewSwitcher.showNext();
                supportInvalidateOptionsMenu();
        }
    }

    @Override
    public void callbackCheckTask(UserData.OldListBean mOldListBean) {
        // Closes the submit progress dialog early, before the 3000 ms handler fires.
        removeDialog(SHOW_UPLOAD_DIALOG);
        mRegiterLinearLayout.setVisibility(View.GONE);
        mRegiterOldLinearLayout.setVisibility(View.VISIBLE);
        DebugLog.i("65465465-----++++",String.valueOf(mOldListBean));
        mPeopleNameTextView.setText(mOldListBean.getName());
        mPeoplePhoneTextView.setText(mOldListBean.getPhone());
        mPeopleInviterTextView.setText(mOldListBean.getParent_phone());
        mPeopleManagerTextView.setText(mOldListBean.getCity_manager());
        // Any later submit from the existing-user panel registers with this type.
        mUserType = "Zbl";
    }

    /**
     * Shows mMsg in an UpdateDialog. Both of its buttons only dismiss it.
     */
    private void initMsg() {
        UpdateDialog.Builder myBuilder = new UpdateDialog.Builder(this);
        myBuilder.setMessage(mMsg); //设置文字
        //点击取消的监听事件
        myBuilder.setBackButton("取 消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        //点击确定的监听事件
        myBuilder.setConfirmButton("确 定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        myBuilder.create().show();  //展示dialog
    }


    @Override
    public void callbackUserRegisterTask() {
        JumpUtils.startMainAction(RegisterActivity.this);
        RegisterActivity.this.finish();
    }

    @Override
    public void callbackForgetPwdTask() {
    }

    @Override
    public void onBackPressed() {
        // On page two, Back returns to page one and hides the login item instead of leaving the
        // screen.
        if (mViewSwitcher.getDisplayedChild() > 0) {
            isVisiable = false;
            mViewSwitcher.showPrevious();
            supportInvalidateOptionsMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from touching the button after the activity is destroyed.
        myCount.cancel();
        super.onDestroy();
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog resultDialog = null;
        if (id == SHOW_UPLOAD_DIALOG) {
            ProgressDialog mDialog = new ProgressDialog(this);
            mDialog.setMessage(getText(R.string.string_comment_order_pay_image_text));
            // It cannot be cancelled by the user. Only removeDialog, from the handler or
            // callbackCheckTask, closes it.
            mDialog.setCancelable(false);
            resultDialog = mDialog;
        } else {
            resultDialog = super.onCreateDialog(id);
        }
        return resultDialog;
    }

    /**
     * Inner class, so its callbacks can reach mClick and the code button directly.
     */
    class MyCount extends CountDownTimer{
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture,countDownInterval);
        }

        @Override
        public void onFinish() {
            mClick = true;
            mPhoneCodeButton.setEnabled(true);
            mPhoneCodeButton.setText(R.string.string_register_get_phone_code_text);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 119500 ms left divided by 1000 shows "119" (integer division).
            mPhoneCodeButton.setText(millisUntilFinished / 1000 + "");
            mPhoneCodeButton.setEnabled(false);
        }
    }

    @Override
    public void callBackRegistrationAgreementTask(JSONObject jsonObject) {

    }
}
