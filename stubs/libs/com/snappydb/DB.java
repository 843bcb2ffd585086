/*
 * Stand-in for SnappyDB's com.snappydb.DB (snappydb-lib 0.5.2), whose native LevelDB library
 * cannot load on this JVM. Only the members the app calls; DBFactory gives an implementation that
 * keeps the values in a SharedPreferences file of the context.
 */
package com.snappydb;

public interface DB {

    void put(String key, String value) throws SnappydbException;

    /**
     * Throws SnappydbException when the key is not stored.
     */
    String get(String key) throws SnappydbException;

    void putDouble(String key, double value) throws SnappydbException;

    /**
     * Throws SnappydbException when the key is not stored.
     */
    double getDouble(String key) throws SnappydbException;

    void putInt(String key, int value) throws SnappydbException;

    /**
     * Throws SnappydbException when the key is not stored.
     */
    int getInt(String key) throws SnappydbException;
}
