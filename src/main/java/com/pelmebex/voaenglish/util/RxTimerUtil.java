/*
 * Runs repeating callbacks on the Android main thread with RxJava, keeping at most one live
 * subscription in a static Disposable. In both timer and interval, onSubscribe cancels the
 * previous subscription before storing the new one, so starting either stops whatever ran before.
 * cancel() stops the current subscription. timer waits the delay, emits, and resubscribes without
 * end; interval emits a rising count at a fixed period.
 */
package com.pelmebex.voaenglish.util;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RxTimerUtil {
    /**
     * Holds only the latest subscription, shared by timer and interval; disposing it does not null
     * it.
     */
    private static Disposable mDisposable;

    /**     * 类似Android Timer     *     * @param milliseconds 下发间隔     * @param next         回调     */
    public static void timer(long milliseconds, final IRxNext next) {
        // Observable.timer emits 0 once after the delay, and repeat() resubscribes, so next always
        // receives 0. With 1000ms, doNext(0) runs about once a second.
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .repeat()//设置重复次数，无参数则无限循环
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Cancelling first stops any earlier timer or interval; two timers cannot
                        // run at once through this class.
                        cancel();
                        mDisposable = d;
                        Log.e("时间","onSubscribe");
                    }

                    @Override
                    public void onNext(Long number) {

                        if (next != null) {
                            Log.e("时间","number");
                            next.doNext(number);
                        }
                        else {
                            Log.e("时间","异常");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("时间","取消");
                        cancel();
                    }

                    @Override
                    public void onComplete() {
                        Log.e("时间","异常");
                        cancel();
                    }
                });
    }

    /**     * 类似Android Timer     *     * @param milliseconds 下发间隔     * @param next         回调     */
    public static void interval(long milliseconds, final IRxNext next) {
        // Emits 0, 1, 2 and so on, with the first value after one period. With 500ms, 0 arrives at
        // 0.5s and 1 at 1s.
        Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        cancel();
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long number) {
                        if (next != null) {
                            next.doNext(number);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**     * 取消订阅     */
    public static void cancel() {
        // The isDisposed check means repeated calls, or a call before any timer has started, do
        // nothing.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    /**
     * Receives each emitted value on the main thread.
     */
    public interface IRxNext {
        void doNext(long number);
    }
}
