/*
 * Shows a screen for the user's inviter, chosen by the parent ID read from the stored user data
 * when the activity is created. An ID of "1" closes the screen with a toast. An ID of "0" shows an
 * entry form where a phone number can be submitted. Any other ID shows the stored inviter's
 * nickname and phone. A submitted number is checked locally, then passed to AddInviterPresenter.
 * On success, the presenter's AddInviterTask callback shows a toast and closes the screen.
 */
package com.briviza.zhongbanglian.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.app.ApplicationModule;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;
import com.briviza.zhongbanglian.model.UserData;
import com.briviza.zhongbanglian.presenter.AddInviterPresenter;
import com.briviza.zhongbanglian.util.UIUtils;
import com.briviza.zhongbanglian.view.AddInviterTask;

import me.pelsatix.android.log.DebugLog;
import me.pelsatix.android.util.Toaster;

public class AddInviterActivity extends BaseToolBarActivity implements AddInviterTask {

    /**
     * Read once when the activity object is built, before onCreate runs; onCreate copies the
     * parent fields from it.
     */
    UserData userData = ApplicationModule.getInstance().getUserData();
    @BindView(R.id.id_add_inviter_button)
    Button mAddInviterButton;
    @BindView(R.id.id_add_inviter_edittext)
    EditText mAddInviertEditext;
    public AddInviterPresenter mPresenter;
    @BindView(R.id.id_inviter_textView)
    TextView tvParentNickName;
    @BindView(R.id.id_inviter_phone_textView)
    TextView tvParentPhone;
    @BindView(R.id.id_inviter_linearLayout)
    LinearLayout llInviter;
    @BindView(R.id.id_inviterr_show_linearLayout)
    LinearLayout llShowInviterk;
    @BindView(R.id.id_toolbar_text)
    TextView tvTittle;
    private String mParentID, mParentNickname, mParentPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_inviter_toast);
        // Must run after setContentView so the annotated views exist in the inflated layout; every
        // branch below uses them.
        ButterKnife.bind(this); //自动绑定事件和布局
        // The activity fills both arguments; as an AddInviterTask it receives
        // callBackAddInviterTask.
        mPresenter = new AddInviterPresenter(this, this);
        mParentID = userData.getParentId();
        mParentNickname = userData.getParentNickName();
        mParentPhone = userData.getParentPhone();
        DebugLog.i("userdata-->", mParentID + "-*-" + mParentNickname + "-*-" + mParentPhone);
        // "1" exits at once, "0" means no inviter is set yet and shows the form, and any other ID
        // is treated as an existing inviter to display.
        if (mParentID.equals("1")) {
            Toaster.show(this, "后台没有您的邀请人信息");
            finish();
        } else {
            if (mParentID.equals("0")) {
                llInviter.setVisibility(View.VISIBLE);
                // The click listener is attached only in this branch, so the button does nothing
                // when an inviter is already shown.
                initView();
            } else {
                llShowInviterk.setVisibility(View.VISIBLE);
                tvParentNickName.setText(mParentNickname);
                tvParentPhone.setText(mParentPhone);
                tvTittle.setText("我的邀请人");
            }
        }
    }

    private void initView() {
        mAddInviterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On failure the validator has already shown its own toast, so the click simply
                // does nothing more.
                if (AddInviterActivity.this.checkValidEditText()) {

                    String mobile = mAddInviertEditext.getText().toString().trim(); //获取输入入的手机号码
                    mPresenter.addInviterTask(mobile);

                }
            }
        });

    }

    /**
     * Checks emptiness first, then the UIUtils.isMobile format test, and shows a different toast
     * for each failure. For example, an empty field gives the mobile-number hint without running
     * the format check.
     */
    private Boolean checkValidEditText() {
        if (TextUtils.isEmpty(mAddInviertEditext.getText())) {
            Toaster.show(this, R.string.string_login_mobile_number_hint);
            return false;
        } else if (!UIUtils.isMobile(mAddInviertEditext.getText().toString())) {
            Toaster.show(this, R.string.string_address_edit_mobile_error_text);
            return false;
        }
        return true;
    }

    @Override
    public void callBackAddInviterTask() {
        Toaster.show(this, "添加邀请人成功");
        finish();
    }

}
