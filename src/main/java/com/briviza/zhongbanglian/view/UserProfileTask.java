/*
 * Callbacks for profile edits: user update done, and the uploaded face ImageData.
 */
package com.briviza.zhongbanglian.view;

import com.briviza.zhongbanglian.model.ImageData;

public interface UserProfileTask extends BaseView {

    void callBackUpdateUserTask();

    void callBackUpdateFaceTask(ImageData imageData);
}
