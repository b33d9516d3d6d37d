/*
 * Supplies a reusable Transformer, applied with compose, that runs subscription work on the io
 * scheduler and delivers emissions on the Android main thread.
 */
package me.pelsatix.android.rxjava;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class SchedulersCompat {

    private SchedulersCompat() {

    }

    /**
     * 在 io 线程执行，结果回到 Android 主线程。
     */
    public static <T> Observable.Transformer<T, T> applyIoSchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
