/*
 * Collects a review for each goods item of one order, with optional photos, and posts them in one
 * request. The order number comes from the intent's "_data" extra, and AddCommentPresenter loads
 * the goods shown by the adapter. handleUploadImageTask opens ImagePicker for a row;
 * onActivityResult checks the photo count, shows a blocking progress dialog and compresses the
 * files on an io thread before passing them to the presenter, whose upload result returns to
 * callBackUploadFinishTask. mSelectItemPosition ties the picker result and the upload back to the
 * row that started them.
 */
package com.briviza.zhongbanglian.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.briviza.zhongbanglian.R;
import com.briviza.zhongbanglian.adapter.CommentDataAdapter;
import com.briviza.zhongbanglian.base.BaseToolBarActivity;
import com.briviza.zhongbanglian.model.CommentTagData;
import com.briviza.zhongbanglian.model.EventData;
import com.briviza.zhongbanglian.model.GoodsData;
import com.briviza.zhongbanglian.model.ImageData;
import com.briviza.zhongbanglian.presenter.AddCommentPresenter;
import com.briviza.zhongbanglian.util.BitmapUtils;
import com.briviza.zhongbanglian.view.AddCommentTask;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.pelsatix.android.log.DebugLog;
import me.pelsatix.android.util.Toaster;
import me.pelsatix.android.util.Utils;
import me.pelsatix.imagepicker.util.ImagePicker;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class CommentActivity extends BaseToolBarActivity implements AddCommentTask {

    /**
     * Upper limit on photos per goods item, counting ones already attached plus newly picked ones.
     */
    private static final int MAX_COUNT = 5;

    @BindView(R.id.id_recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.id_refreshLayout)
    SwipeRefreshLayout mRefreshLayout;

    private AddCommentPresenter mPresenter;
    private CommentDataAdapter mListAdapter;

    /**
     * Written by handleUploadImageTask and read later by onActivityResult and
     * callBackUploadFinishTask, so those callbacks update whichever row was tapped last.
     */
    private int mSelectItemPosition;

    private String mOrderSn;

    /**
     * Dialog id shared by showDialog, dismissDialog and onCreateDialog for the upload progress
     * dialog.
     */
    private static final int SHOW_UPLOAD_DIALOG = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_recyclerview);
        ButterKnife.bind(this);

        mRefreshLayout.setEnabled(false);

        mOrderSn = getIntent().getStringExtra("_data");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(manager);

        mListAdapter = new CommentDataAdapter(this);
        mListAdapter.setAddCommentTask(this);
        mRecyclerView.setAdapter(mListAdapter);

        mPresenter = new AddCommentPresenter(this, this);
        mPresenter.obtainGoodsListTask(mOrderSn);
    }

    @Override
    public void updateGoodsListTask(List<GoodsData> dataList) {
        mListAdapter.setDataList(dataList);
        mListAdapter.notifyDataSetChanged();
    }

    @Override
    public void handleCommentDataTask(List<GoodsData> dataList) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        jsonObject.put("order_sn", mOrderSn);
        // Becomes true when any item's comment text is empty, which blocks the whole request.
        boolean checkStatus = false;
        for (GoodsData itemData : dataList) {
            CommentTagData tagData = itemData.getCommentData();
            // Stops at the first empty text: with two items where the second is empty, the first
            // item's element is built, nothing is sent and a toast is shown instead.
            if (TextUtils.isEmpty(tagData.getText())) {
                checkStatus = true;
                break;
            }

            JSONObject jsonElement = new JSONObject();
            jsonElement.put("id", itemData.getId());
            jsonElement.put("remark_score", tagData.getRemark_score());
            jsonElement.put("service_score", tagData.getService_score());
            jsonElement.put("text", tagData.getText());
            jsonElement.put("imgs", tagData.getImgs());

            jsonArray.add(jsonElement);
        }

        // The array is stored as a plain Object array, next to "order_sn", in the request body.
        jsonObject.put("data", jsonArray.toArray());

        if (!checkStatus) {
            // The keyboard is hidden before the request so it does not cover the result.
            Utils.hideSoftInputFromWindow(getCurrentFocus());
            mPresenter.handleOrderCommentTask(jsonObject.toJSONString());
        } else {
            Toaster.show(this, "评论内容不能为空");
        }
    }

    @Override
    public void handleUploadImageTask(View view, int position, int childPosition) {
        this.mSelectItemPosition = position;
        // A selected view starts the multi-select picker, whose result arrives in
        // onActivityResult; an unselected one removes the photo at childPosition from that row and
        // redraws only that row.
        if (view.isSelected()) {
            new ImagePicker.Builder(this)
                    .multiSelect(true)
                    .enablePreview(true)
                    .start();
        } else {
            GoodsData itemData = mListAdapter.getItem(mSelectItemPosition);
            CommentTagData commentTagData = itemData.getCommentData();
            commentTagData.getImgs().remove(childPosition);

            mListAdapter.notifyItemChanged(mSelectItemPosition);
        }
    }

    @Override
    public void callBackUploadFinishTask(List<ImageData> imageList) {
        // The progress dialog is closed first, since it blocks input for the whole upload.
        dismissDialog(SHOW_UPLOAD_DIALOG);

        GoodsData itemData = mListAdapter.getItem(mSelectItemPosition);
        CommentTagData commentTagData = itemData.getCommentData();
        // Uploaded images are appended to the row's existing list, not replacing it.
        commentTagData.addImageList(imageList);

        mListAdapter.notifyItemChanged(mSelectItemPosition);

        DebugLog.d("图片上传完成：" + imageList);
    }

    @Override
    public void callBackAddCommentDataTask() {
        // The "updateOrder" event goes out before closing, so order screens listening on EventBus
        // can reload.
        EventBus.getDefault().post(new EventData("updateOrder"));
        Toaster.show(this, R.string.string_comment_order_post_success_text);
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            GoodsData itemData = mListAdapter.getItem(mSelectItemPosition);
            CommentTagData commentData = itemData.getCommentData();

            // The picker returns its chosen file paths under the "OutputList" extra.
            ArrayList<String> imageList = data.getStringArrayListExtra("OutputList");
            // With 3 photos attached and 2 picked the total is 5 and the upload starts; with 3
            // picked it is 6, so only a toast is shown and nothing is uploaded.
            int imageSize = commentData.getImgs().size() + imageList.size();
            if (imageSize <= MAX_COUNT) {
                showDialog(SHOW_UPLOAD_DIALOG);
                compressBitmapToThumbnail(imageList);
            } else {
                Toaster.show(this, getString(R.string.string_comment_order_image_count_text, MAX_COUNT));
            }
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        if (id == SHOW_UPLOAD_DIALOG) {
            ProgressDialog progressDialog = new ProgressDialog(this);
            dialog = progressDialog;
            progressDialog.setMessage(getText(R.string.string_comment_order_upload_image_text));
            // Not cancelable, so it stays until the upload callback or a compression error closes
            // it.
            progressDialog.setCancelable(false);
        } else {
            dialog = super.onCreateDialog(id);
        }
        return dialog;
    }

    private void compressBitmapToThumbnail(List<String> imageList) {
        // Each path goes through BitmapUtils.storeImage on an io thread, and results are collected
        // on the main thread; only after the last one does onCompleted hand the whole list to the
        // presenter.
        Observable.from(imageList)
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String imagePath) {
                        return BitmapUtils.storeImage(imagePath);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    // Belongs to this one subscription, so each batch of picked photos starts with
                    // an empty list.
                    List<String> dataList = new ArrayList<>();

                    @Override
                    public void onCompleted() {
                        mPresenter.updatePhotoDataTask(dataList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure closes the dialog and sends nothing; files already compressed
                        // in this batch are not uploaded.
                        dismissDialog(SHOW_UPLOAD_DIALOG);
                    }

                    @Override
                    public void onNext(String path) {
                        dataList.add(path);
                    }
                });
    }
}
