/*
 * Shows the signed-in user's nickname and avatar, and lets the user change the avatar, open
 * nickname editing, or log out. onCreate binds the views, opens the private "data" preferences and
 * fills the screen from user data taken from the application module. A picked image goes from
 * onActivityResult to the presenter for upload. The presenter's callback then both saves the
 * uploaded URL and shows it. On each resume, a nickname stored in the preferences takes precedence
 * over the cached user data.
 */
package com.briviza.zhongbanglian.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.app.ApplicationModule;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;
import com.briviza.zhongbanglian.model.EventData;
import com.briviza.zhongbanglian.model.ImageData;
import com.briviza.zhongbanglian.model.UserData;
import com.briviza.zhongbanglian.presenter.UserProfilePresenter;
import com.briviza.zhongbanglian.util.JumpUtils;
import com.briviza.zhongbanglian.view.UserProfileTask;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import me.pelsatix.android.glide.ImageLoader;
import me.pelsatix.android.log.DebugLog;
import me.pelsatix.imagepicker.util.ImagePicker;

/**
 * 用户中心
 */
public class UserProfileActivity extends BaseToolBarActivity implements UserProfileTask {

    @BindView(R.id.id_avatar_imageView)
    ImageView           mAvatarImageView;
    @BindView(R.id.id_nickName_textView)
    TextView            mNickNameTextView;

    private UserProfilePresenter mPresenter;
    UserData userData = ApplicationModule.getInstance().getUserData();
    private SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);
        // Binding must follow setContentView, and initializeView must come after binding because
        // it writes to the bound views.
        ButterKnife.bind(this);
        pref = getSharedPreferences("data", MODE_PRIVATE);
        initializeView();
    }

    /**
     * 初始化控件
     */
    private void initializeView() {
        mPresenter = new UserProfilePresenter(this, this);
        mNickNameTextView.setText(userData.getNick_name());
        updateUserFaceDataTask(userData.getFace_img());
    }

    @OnClick(R.id.id_logout_button)
    public void startUserLogoutTask() {
        ApplicationModule.getInstance().logoutUserTask();
        // Logs out first, then broadcasts a "userLogout" event to subscribers before leaving the
        // screen.
        EventBus.getDefault().post(new EventData("userLogout"));
        onBackPressed();
    }

    /**
     * 获取图片
     * @param view
     */
    @OnClick(R.id.id_avatar_imageView)
    public void onPickImageView(View view) {
        ImagePicker.Builder builder = new ImagePicker.Builder(this);
        builder.start();
    }
    @OnClick(R.id.id_nickName_itemView)
    public void onEditNickNameTask() {
        JumpUtils.startEditNickNameAction(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first returned path is uploaded; a missing or empty "OutputList" leaves the
        // avatar unchanged.
        if (resultCode == RESULT_OK) {
            ArrayList<String> imageList = data.getStringArrayListExtra("OutputList");
            if (imageList != null && imageList.size() > 0) {
                mPresenter.updatePhotoTask(imageList.get(0));
            }
        }
    }

    @Override
    public void callBackUpdateUserTask() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty string means no stored nickname, so the cached user's name is shown. If the
        // preference holds "Tom", "Tom" is shown, and then the whole "data" file is cleared with a
        // synchronous commit. The next resume therefore falls back to the cached name unless a new
        // value is stored.
        String mNickName = pref.getString("nickName","");
        if("".equals(mNickName)){
            mNickNameTextView.setText(userData.getNick_name());
        }else{
            mNickNameTextView.setText(mNickName);
        }
        DebugLog.i("nickName--->>",mNickName);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.commit();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void callBackUpdateFaceTask(ImageData imageData) {
        mPresenter.updateFaceimgTask(imageData.getUrl());
        updateUserFaceDataTask(imageData.getUrl());
    }

    private void updateUserFaceDataTask(String imageURL) {
        // Passes a placeholder drawable to the loader; the loaded drawable is set directly on the
        // avatar view by this target's callback.
        ImageLoader.loadImage(Glide.with(this), imageURL, R.drawable.color_placeholder_drawable, new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, GlideAnimation glideAnimation) {
                mAvatarImageView.setImageDrawable(resource);
            }
        });
    }
}
