/*
 * Receives a goods comment list; GoodsDetailTask extends this interface.
 */
package com.briviza.zhongbanglian.view;

import com.briviza.zhongbanglian.model.CommentData;

import java.util.List;

public interface CommentViewTask extends BaseView {

    void updateGoodsCommentTask(List<CommentData> commentDataList);
}
