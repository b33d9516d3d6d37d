/*
 * Lets the signed-in user change their nickname. The field starts with the nickname from
 * ApplicationModule's user data, and save sends non-empty text to UserProfilePresenter. The
 * success callback stores the new name in local preferences, shows a message and leaves the
 * screen.
 */
package com.briviza.zhongbanglian.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.app.ApplicationModule;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;
import com.briviza.zhongbanglian.model.ImageData;
import com.briviza.zhongbanglian.model.UserData;
import com.briviza.zhongbanglian.presenter.UserProfilePresenter;
import com.briviza.zhongbanglian.view.UserProfileTask;

import me.pelsatix.android.util.Toaster;
import me.pelsatix.android.util.Utils;

public class EditNickNameActivity
        extends BaseToolBarActivity implements UserProfileTask {
    @BindView(R.id.id_nickname_editText)
    EditText mNickNameEditText;

    private UserProfilePresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_nickname);
        ButterKnife.bind(this);

        UserData userData = ApplicationModule.getInstance().getUserData();
        mNickNameEditText.setText(userData.getNick_name());
        // Places the cursor after the existing text so that typing appends to it.
        mNickNameEditText.setSelection(mNickNameEditText.getText().length());

        mPresenter = new UserProfilePresenter(this, this);
    }

    @OnClick(R.id.id_save_button)
    public void onClick(View view) {
        // Empty text only shows a message and sends no request; whitespace-only text counts as
        // non-empty and is sent.
        if (TextUtils.isEmpty(mNickNameEditText.getText())) {
            Toaster.show(this, R.string.string_user_profile_empty_text);
        } else {
            mPresenter.updateNicknameTask(mNickNameEditText.getText().toString());
        }
    }

    @Override
    public void callBackUpdateUserTask() {
        SharedPreferences pref=getSharedPreferences("data", MODE_PRIVATE);//保存昵称到本地
        SharedPreferences.Editor editor=pref.edit();
        // Stored in the private "data" preferences file; commit writes synchronously before the
        // toast appears.
        editor.putString("nickName",mNickNameEditText.getText().toString());
        editor.commit();

        Toaster.show(this, R.string.string_user_update_nickname_text);
        onBackPressed();
    }

    @Override
    public void callBackUpdateFaceTask(ImageData imageData) {

    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard from the focused view before the normal back handling closes the
        // screen.
        Utils.hideSoftInputFromWindow(getCurrentFocus());
        super.onBackPressed();
    }
}
