/*
 * Base for every presenter here. It holds the API service and the current user and owns all of the
 * presenter's request subscriptions. Subclasses build a request, pass it to executeTask with a tag
 * string, and override onSuccess to switch on that same tag. Errors go through onFailure to the
 * view's onError.
 */
package com.briviza.zhongbanglian.presenter;

import android.content.Context;

import com.briviza.zhongbanglian.api.APIService;
import com.briviza.zhongbanglian.app.ApplicationModule;
import com.briviza.zhongbanglian.callback.ResponseCallback;
import com.briviza.zhongbanglian.callback.TaskListener;
import com.briviza.zhongbanglian.model.HttpResult;
import com.briviza.zhongbanglian.model.UserData;
import com.briviza.zhongbanglian.view.BaseView;

import java.sql.SQLException;
import java.util.concurrent.TimeUnit;

import me.pelsatix.android.rxjava.SchedulersCompat;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 主要分离网络请求逻辑
 */
public class ManagePresenter<T extends BaseView> extends BasePresenter<T> implements TaskListener {

    /**
     * Collects every subscription this presenter starts, so that unsubscribe can stop them
     * together.
     */
    private CompositeSubscription mSubscription;
    protected UserData mUserData;
    protected ApplicationModule mAppModule;
    protected APIService mApiService;

    /**
     * The user is read once here; later requests keep using this object until updateUserData
     * replaces it.
     */
    public ManagePresenter(Context context, T taskView) {
        super(context, taskView);
        this.mSubscription = new CompositeSubscription();
        this.mAppModule = ApplicationModule.getInstance();
        this.mApiService = this.mAppModule.provideApiService();
        this.mUserData = this.mAppModule.getUserData();
    }

    /**
     * 执行任务，统一处理，防止重复点击
     *
     * @param observable 被订阅者（被观察者）
     * @param taskName 任务名称
     */

    protected void executeTask(Observable observable, String taskName) {
        // throttleFirst passes the first item this observable emits and drops any others within
        // the next 500 ms. Each call builds a new chain, so calls are not throttled against each
        // other.
        Subscription subscription = observable.compose(SchedulersCompat.applyIoSchedulers())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new ResponseCallback(taskName, this));
        mSubscription.add(subscription);

    }

    /**
     * 切换用户后更新用户信息
     */
    public void updateUserData(UserData userData) {
        this.mUserData = userData;
    }

    @Override
    public void onSuccess(String task, HttpResult result) throws SQLException {

    }

    @Override
    public void onFailure(String task, Throwable error) {
        error.printStackTrace();
        mBaseView.onError(error);
    }

    public void unsubscribe() {
        // In RxJava, once a CompositeSubscription is unsubscribed, any later add is unsubscribed
        // at once, so no executeTask after this delivers results.
        this.mSubscription.unsubscribe();
    }
}
