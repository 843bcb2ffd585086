/*
 * Runs a callback on the main thread, either once per delay through a repeating timer or at a
 * fixed rate through interval. A single shared Disposable means any new timer or interval disposes
 * the previous one, and cancel() stops whichever is current.
 */
package com.pelmebex.voaenglish;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RxTimerUtil {

    /**
     * Only one subscription is held. Starting a second timer or interval cancels the running one.
     */
    private static Disposable mDisposable;

    public static void timer(long milliseconds, final IRxNext next) {
        // Observable.timer emits 0 once and completes. repeat resubscribes each time, so doNext
        // receives 0 on every tick rather than a rising count.
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .repeat()  //设置一直重复，除非键手动调用 cancel 函数
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Disposes the previous subscription before storing this one. repeat delivers
                // onSubscribe only once, so the stored handle covers the whole repeating chain.
                cancel();
                mDisposable = d;
                Log.e("时间","onSubscribe");
            }
            @Override
            public void onNext(Long number) {
                if (next != null) {
                    Log.e("时间","number");
                    next.doNext(number);
                }else{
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

    public static void interval(long milliseconds, final IRxNext next) {
        // Emits 0, 1, 2 and so on, the first value after one full period.
        Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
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


    /**
     * Safe to call repeatedly. The field is not cleared, so a later call just sees an already
     * disposed handle.
     */
    public static void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
