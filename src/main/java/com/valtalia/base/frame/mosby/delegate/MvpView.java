package com.valtalia.base.frame.mosby.delegate;

/**
 * Marker for the views a presenter is attached to.
 */
public interface MvpView {
}
