package com.valtalia.base.frame.mosby;

import com.valtalia.base.frame.mosby.delegate.MvpView;

import java.lang.ref.WeakReference;

/**
 * Holds the attached view weakly, so a presenter outliving its screen does not keep it alive.
 */
public class MvpBasePresenter<V extends MvpView> {

    private WeakReference<V> viewRef;

    public void attachView(V view) {
        // Attaching again replaces the previous reference.
        viewRef = new WeakReference<>(view);
    }

    /**
     * Null once the view is detached or collected.
     */
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    public void detachView() {
        // Detaching when nothing is attached does nothing, so calling it twice is harmless.
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }
}
