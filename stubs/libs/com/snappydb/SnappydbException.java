/*
 * Stand-in for SnappyDB's com.snappydb.SnappydbException (snappydb-lib 0.5.2): the checked error
 * of every DB call. See DB.java.
 */
package com.snappydb;

public class SnappydbException extends Exception {

    public SnappydbException(String message) {
        super(message);
    }
}
