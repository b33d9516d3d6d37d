/*
 * Updates the user's profile by uploading a photo, setting the face image and changing the
 * nickname. A photo upload returns ImageData to the view, and updateFaceimgTask sends a face_img
 * value to the server. A successful face update or nickname change posts a "userUpdate" event on
 * the EventBus for other listeners. Failed responses from any of the three requests are shown as a
 * toast.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.briviza.zhongbanglian.model.EventData;
import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.ImageData;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.UserProfileTask;

import de.greenrobot.event.EventBus;

import java.io.File;

import me.pelsatix.android.util.Toaster;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 用户信息处理类
 */
public class UserProfilePresenter extends ManagePresenter<UserProfileTask> {

    private static final String UPLOAD_USER_PHOTO_TASK = "UPLOAD_USER_PHOTO_TASK";
    private static final String UPDATE_USER_NICKNAME_TASK = "UPDATE_USER_NICKNAME_TASK";
    private static final String UPDATE_USER_FACE_TASK = "UPDATE_USER_FACE_TASK";

    public UserProfilePresenter(Context context, UserProfileTask baseView) {
        super(context, baseView);
    }

    public void updatePhotoTask(String imagePath) {
        RequestParams params = new RequestParams();
        params.addParam("type", "user");
        // The upload sends the file itself as a multipart/form-data body with type=user and,
        // unlike the other two requests, without an auth parameter.
        File file = new File(imagePath);
        RequestBody body= RequestBody.create(MediaType.parse("multipart/form-data"),file);
        executeTask(mApiService.uploadImage(body,params.query()), UPLOAD_USER_PHOTO_TASK);
    }

    public void updateFaceimgTask(String face_img) {
        RequestParams params = new RequestParams();
        params.addParam("auth",mUserData.getAuth());
        params.addField("face_img",face_img);
        executeTask(mApiService.updateFaceimg(params.fields(),params.query()),UPDATE_USER_FACE_TASK);
    }

    public void updateNicknameTask(String nick_name) {
        RequestParams params = new RequestParams();
        params.addParam("auth",mUserData.getAuth());
        params.addField("nick_name",nick_name);
        executeTask(mApiService.updateNickname(params.fields(), params.query()), UPDATE_USER_NICKNAME_TASK);
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) {
        if (result.isOk()) {
            if (taskName.equals(UPLOAD_USER_PHOTO_TASK)) {
                mBaseView.callBackUpdateFaceTask((ImageData) result.getData());
            } else if (taskName.equals(UPDATE_USER_FACE_TASK)){
                // Only the event is posted here, and the view gets no direct callback for a face
                // update.
                EventBus.getDefault().post(new EventData("userUpdate"));
            } else if (taskName.equals(UPDATE_USER_NICKNAME_TASK)) {
                // The view callback runs before the event is posted, so the view is told before
                // other subscribers.
                mBaseView.callBackUpdateUserTask();
                EventBus.getDefault().post(new EventData("userUpdate"));
            }
        } else {
            Toaster.show(mContext, result.getMsg());
        }
    }
}
