/*
 * Login screen that checks the phone and password fields, shows a progress dialog that cannot be
 * cancelled, and passes the credentials to LoginPresenter, which reports back through
 * onLoginSuccessTask. On success it jumps to the main screen. On failure it shows the message in
 * an UpdateDialog whose two buttons only dismiss it. The progress dialog is removed by that
 * callback or by a Handler message posted 3 seconds after the click. The options menu opens
 * forgot-password, and the register label opens registration.
 */
package com.briviza.zhongbanglian.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;
import com.briviza.zhongbanglian.dialog.UpdateDialog;
import com.briviza.zhongbanglian.presenter.LoginPresenter;
import com.briviza.zhongbanglian.util.JumpUtils;
import com.briviza.zhongbanglian.util.TextInputCompat;
import com.briviza.zhongbanglian.util.UIUtils;
import com.briviza.zhongbanglian.view.LoginViewTask;

import me.pelsatix.android.log.DebugLog;
import me.pelsatix.android.util.Toaster;
import me.pelsatix.android.util.Utils;

/**
 * 登录界面
 */


public class LoginActivity extends BaseToolBarActivity implements LoginViewTask {

    @BindView(R.id.id_phone_edittext)
    EditText mPhoneEditText;
    @BindView(R.id.id_password_edittext)
    EditText mPasswordEditText;
    @BindView(R.id.id_register_textView)
    TextView mReigisterTextView;

    @BindView(R.id.id_input_layout)
    TextInputLayout mInputLayout;

    /**
     * Created in onCreate with this activity as both context and view callback; onLoginClickTask
     * depends on it being set.
     */
    private LoginPresenter mPresenter;
    /**
     * Latest failure message, stored so initMsg can read it; each failed login overwrites it.
     */
    private String mMsg;

    /**
     * Dialog id shared by showDialog, onCreateDialog and both removeDialog calls, so all of them
     * refer to the same progress dialog.
     */
    private static final int SHOW_UPLOAD_DIALOG = 1000;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView so the bound views exist before the presenter setup and
        // toggle below use them.
        ButterKnife.bind(this);
        mPresenter = new LoginPresenter(this, this);
        TextInputCompat.passwordToggleEnabled(mInputLayout);

        // The label resource is parsed as HTML, so its markup is rendered rather than shown as
        // literal tags.
        mReigisterTextView.setText(Html.fromHtml(getString(R.string.string_login_register_label_text)));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_forget, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After the forgot-password jump the method returns true to mark the item as handled; any
        // other item goes to the superclass.
        if (item.getItemId() == R.id.id_menu_forget) {
            JumpUtils.startForgetPwdAction(this);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @OnClick(R.id.id_login_button)
    public void onLoginClickTask() {
        if (checkValidEditText()) {
            showDialog(SHOW_UPLOAD_DIALOG);
            // Fallback timeout: message 0 arrives after 3000 ms and removes the progress dialog
            // even if the presenter has not called back yet.
            handler.sendEmptyMessageDelayed(0, 3000);
            String mobile = mPhoneEditText.getText().toString();
            String password = mPasswordEditText.getText().toString();
            mPresenter.userLoginTask(mobile, password);
            // The phone field is passed only so Utils can find a window to hide the soft keyboard
            // from.
            Utils.hideSoftInputFromWindow(mPhoneEditText);
        }
    }

    @OnClick(R.id.id_register_textView)
    public void onRegisterClickTask() {
        JumpUtils.startRegisterAction(this);
    }

    @Override
    public void onLoginSuccessTask(String msg, boolean isOK) {
        // The handler may already have removed the dialog; removeDialog tolerates that
        removeDialog(SHOW_UPLOAD_DIALOG);
        if (isOK) {
            JumpUtils.startMainAction(this);
        } else if (!isOK) {
            mMsg = msg;
            DebugLog.i("callBackRegistrationAgreementTask--->", mMsg);
            initMsg();

        }
    }

    /**
     * Builds a fresh dialog from mMsg on each failure; cancel and confirm both just dismiss it, so
     * neither starts another attempt.
     */
    private void initMsg() {

        UpdateDialog.Builder myBuilder = new UpdateDialog.Builder(this);
        myBuilder.setMessage(mMsg);
        myBuilder.setBackButton("取 消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        myBuilder.setConfirmButton("确 定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        myBuilder.create().show();
    }

    /**
     * Checks in a fixed order and toasts only the first problem: empty phone, then a phone that
     * UIUtils.isMobile rejects, then empty password. For example, phone "123" with an empty
     * password shows only the mobile-format error and returns false.
     */
    public boolean checkValidEditText() {
        boolean valid = false;
        if (TextUtils.isEmpty(mPhoneEditText.getText())) {
            Toaster.show(LoginActivity.this, R.string.string_login_mobile_number_hint);
        } else if (!UIUtils.isMobile(mPhoneEditText.getText().toString())) {
            Toaster.show(LoginActivity.this, R.string.string_address_edit_mobile_error_text);
        } else if (TextUtils.isEmpty(mPasswordEditText.getText())) {
            Toaster.show(LoginActivity.this, R.string.string_login_user_password_hint);
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * The framework calls this on the first showDialog for an id. Because removeDialog discards
     * the instance, each login click builds a new ProgressDialog.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        if (id == SHOW_UPLOAD_DIALOG) {
            ProgressDialog progressDialog = new ProgressDialog(this);
            dialog = progressDialog;
            progressDialog.setMessage(getText(R.string.string_comment_order_pay_image_text));
            // Back cannot close it, so removeDialog is the only way it goes away.
            progressDialog.setCancelable(false);
        } else {
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    /**
     * A Handler without an explicit Looper is bound to the thread that creates the activity. Any
     * message it receives removes the progress dialog, whatever its what value.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            removeDialog(SHOW_UPLOAD_DIALOG);
        }
    };
}
