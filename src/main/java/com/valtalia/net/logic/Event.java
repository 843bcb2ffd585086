package com.valtalia.net.logic;

import com.valtalia.net.logic.callback.FailureCallback;
import com.valtalia.net.logic.callback.SuccessCallback;

import io.reactivex.disposables.Disposable;

/**
 * 一次可启动的请求: start() runs the Logic's action; a callback state of Config.SUCCESS goes to
 * the success callback with the data, any other state to the failure callback with the state and
 * message. cencel() disposes the running request, after which neither callback is called.
 */
public class Event<R> {
    private final Logic<?, R> logic;
    private SuccessCallback<R> successCallback;
    private FailureCallback failureCallback;
    private Disposable disposable;

    Event(Logic<?, R> logic) {
        this.logic = logic;
    }

    public Event<R> setSuccessCallback(SuccessCallback<R> successCallback) {
        this.successCallback = successCallback;
        return this;
    }

    public Event<R> setFailureCallback(FailureCallback failureCallback) {
        this.failureCallback = failureCallback;
        return this;
    }

    public Event<R> start() {
        // Each start runs the action again and keeps only the newest Disposable, so cencel stops
        // just the last run.
        disposable = logic.run((state, message, data) -> {
            // The callback fields are read when the result arrives, so callbacks set after start
            // still receive it.
            if (state == Config.SUCCESS) {
                if (successCallback != null) {
                    successCallback.onSuccess(data);
                }
            } else if (failureCallback != null) {
                failureCallback.onFailure(state, message);
            }
        });
        return this;
    }

    public void cencel() {
        // Before start, or once the request is already disposed, this does nothing.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
