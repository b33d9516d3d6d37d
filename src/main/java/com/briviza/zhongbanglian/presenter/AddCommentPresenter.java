/*
 * Drives the order-comment screen: it fetches an order's goods, uploads photos and posts the
 * comment, reporting each outcome to the AddCommentTask view. The goods and comment requests go
 * through the inherited executeTask with a task-name tag, and onSuccess branches on that tag.
 * Photo uploads skip executeTask and build their own RxJava chain, which ends in
 * callBackUploadFinishTask. Every request carries the current user's auth value from mUserData.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.ImageData;
import com.briviza.zhongbanglian.model.RequestParams;
import com.briviza.zhongbanglian.view.AddCommentTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.pelsatix.android.util.Toaster;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 添加商品评论
 */
public class AddCommentPresenter extends ManagePresenter<AddCommentTask> {
    /**
     * Tags given to executeTask and compared in onSuccess to tell the two replies apart, so their
     * values must differ.
     */
    private static final String GET_GOODS_DATA_TASK = "GET_GOODS_DATA_TASK";
    private static final String ADD_COMMENT_DATA_TASK = "ADD_COMMENT_DATA_TASK";

    public AddCommentPresenter(Context context, AddCommentTask baseView) {
        super(context, baseView);
    }

    // 获取订单商品列表
    public void obtainGoodsListTask(String order_sn) {
        RequestParams params = new RequestParams();
        params.addParam("auth", mUserData.getAuth());
        params.addParam("order_sn", order_sn);
        executeTask(mApiService.obtainGoodsList(params.query()), GET_GOODS_DATA_TASK);
    }

    // 添加商品评论
    public void handleOrderCommentTask(String data) {
        // The comment payload goes out as a raw text/plain body, so the caller must pass it
        // already serialized.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), data);
        RequestParams params = new RequestParams();
        params.addField("data", data);
        params.addParam("auth", mUserData.getAuth());
        executeTask(mApiService.handleOrderComment(body, params.query()), ADD_COMMENT_DATA_TASK);
    }

    // 上传图片
    private Observable<HttpResult<ImageData>> updatePhoto(String path) {
        RequestParams params = new RequestParams();
        params.addParam("type", "goods");
        params.addParam("auth", mUserData.getAuth());
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        return mApiService.uploadImage(requestBody, params.query());
    }

    // 上传图片列表
    public void updatePhotoDataTask(List<String> photoFiles) {
        // Filled only in onNext, which observeOn places on the main thread, the same thread that
        // later reads it in onCompleted or onError.
        final List<ImageData> uploadImageList = new ArrayList<>();
        // Each path becomes an upload through updatePhoto. The chain is subscribed on the io
        // scheduler, and its results are delivered on the Android main thread.
        Observable.from(photoFiles)
                .flatMap(new Func1<String, Observable<HttpResult<ImageData>>>() {
                    @Override
                    public Observable<HttpResult<ImageData>> call(String data) {
                        return updatePhoto(data);
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HttpResult<ImageData>>() {
                    @Override
                    public void onCompleted() {
                        // Runs only when every upload finishes without error. An empty photoFiles
                        // completes at once with an empty list. A failed request goes to onError,
                        // which hands the view the uploads gathered until then.
                        mBaseView.callBackUploadFinishTask(uploadImageList);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // The view gets the same callback after a failure as after full success,
                        // so it cannot tell the two apart from this call.
                        mBaseView.callBackUploadFinishTask(uploadImageList);
                    }

                    @Override
                    public void onNext(HttpResult<ImageData> result) {
                        // A reply whose isOk is false is dropped without any error. For example,
                        // with 3 photos and one rejected reply, the view receives 2 entries.
                        if (result.isOk()) {

                            uploadImageList.add(result.getData());
                        }

                    }
                });
    }

    @Override
    public void onSuccess(String taskName, HttpResult result) {
        // A non-ok reply shows the server's message as a toast and calls no view method for either
        // task.
        if (result.isOk()) {
            if (taskName.equals(GET_GOODS_DATA_TASK)) {
                // Raw List cast: the element type is not checked here, so a mismatch shows up only
                // when the view reads an element.
                mBaseView.updateGoodsListTask((List) result.getData());
            } else if (taskName.equals(ADD_COMMENT_DATA_TASK)) {
                mBaseView.callBackAddCommentDataTask();
            }
        } else {
            Toaster.show(mContext, result.getMsg());
        }
    }

}
