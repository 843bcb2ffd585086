package com.valtalia.net.logic;

import com.valtalia.net.logic.callback.DataCallback;

import io.reactivex.disposables.Disposable;

/**
 * 把一次请求包装成可启动、可取消的Event: Logic.create(params).action(...).event().
 * The action receives the params and a DataCallback and returns the Disposable of the request.
 */
public class Logic<P, R> {
    private final P params;
    private Action<P, R> action;

    private Logic(P params) {
        this.params = params;
    }

    public static <P> Logic<P, Object> create(P params) {
        return new Logic<>(params);
    }

    /**
     * The result type is taken from the action, so the same builder is returned typed by it.
     */
    @SuppressWarnings("unchecked")
    public <T> Logic<P, T> action(Action<P, T> action) {
        // The same instance is returned under the new result type. Nothing is copied, so an
        // earlier reference sees the action too.
        Logic<P, T> logic = (Logic<P, T>) (Logic<P, ?>) this;
        logic.action = action;
        return logic;
    }

    public Event<R> event() {
        return new Event<>(this);
    }

    /**
     * action must be set before an Event is started; otherwise this throws a NullPointerException.
     */
    Disposable run(DataCallback<R> callback) {
        return action.action(params, callback);
    }

    public interface Action<P, R> {
        Disposable action(P t, DataCallback<R> callback);
    }
}
