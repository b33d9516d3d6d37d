/*
 * Callbacks a comment-posting screen receives: goods list updates, an image upload request at an
 * item and child position, upload results, submit completion, plus onError.
 */
package com.briviza.zhongbanglian.view;

import android.view.View;

import com.briviza.zhongbanglian.model.GoodsData;
import com.briviza.zhongbanglian.model.ImageData;

import java.util.List;

public interface AddCommentTask extends BaseView {

    void updateGoodsListTask(List<GoodsData> dataList);

    void handleCommentDataTask(List<GoodsData> dataList);

    void handleUploadImageTask(View view, int position, int childPosition);

    void callBackUploadFinishTask(List<ImageData> imageList);

    void callBackAddCommentDataTask();
}
