/*
 * Stand-in for SnappyDB's com.snappydb.DBFactory (snappydb-lib 0.5.2), whose native LevelDB library
 * cannot load on this JVM. open(Context) gives a DB that stores for real, in the SharedPreferences
 * file "snappydb" of the context, so values outlive the process like SnappyDB's files do. Numbers
 * are kept as their decimal text.
 */
package com.snappydb;

import android.content.Context;
import android.content.SharedPreferences;

public class DBFactory {

    private static final String NAME = "snappydb";

    public static DB open(Context context) throws SnappydbException {
        if (context == null) {
            throw new SnappydbException("Context is null");
        }
        final SharedPreferences store = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        return new DB() {
            @Override
            public void put(String key, String value) throws SnappydbException {
                if (key == null || value == null) {
                    throw new SnappydbException("Key and value must not be null");
                }
                if (!store.edit().putString(key, value).commit()) {
                    throw new SnappydbException("Failed to put " + key);
                }
            }

            @Override
            public String get(String key) throws SnappydbException {
                String value = key == null ? null : store.getString(key, null);
                if (value == null) {
                    throw new SnappydbException("Failed to get a String: NotFound");
                }
                return value;
            }

            @Override
            public void putDouble(String key, double value) throws SnappydbException {
                // Numbers share the string entries. getDouble on a key written by putInt works,
                // since "5" parses to 5.0. getInt on a key written by putDouble throws, since
                // "5.0" is not an int.
                put(key, String.valueOf(value));
            }

            @Override
            public double getDouble(String key) throws SnappydbException {
                try {
                    return Double.parseDouble(get(key));
                } catch (NumberFormatException e) {
                    throw new SnappydbException("Failed to get a double: " + e.getMessage());
                }
            }

            @Override
            public void putInt(String key, int value) throws SnappydbException {
                put(key, String.valueOf(value));
            }

            @Override
            public int getInt(String key) throws SnappydbException {
                try {
                    return Integer.parseInt(get(key));
                } catch (NumberFormatException e) {
                    throw new SnappydbException("Failed to get an int: " + e.getMessage());
                }
            }
        };
    }
}
