/*
 * Empty marker interface that the callback interfaces in this package extend.
 */
package com.valtalia.net.logic.callback;

public interface Callback {
}
