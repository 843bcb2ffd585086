package com.pelmebex.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file. Values keep their type (String, Boolean, Integer, Long, Float),
 * so reading a key with a getter of another type throws ClassCastException.
 */
public class SharedPreferencesHelper {

    private static final String SP_NAME = "config";

    /**
     * The helper made by the first getInstance(Context) call.
     */
    public static SharedPreferencesHelper instance;

    private final SharedPreferences sp;

    private SharedPreferencesHelper(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized, so concurrent first calls still create just one helper.
     */
    public static synchronized SharedPreferencesHelper getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the static helper holds no activity.
            instance = new SharedPreferencesHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void setValue(String key, Object value) {
        setValue(key, value, false);
    }

    /**
     * commit true writes before returning; otherwise the write happens in the background. A null
     * value removes the key.
     */
    public void setValue(String key, Object value, boolean commit) {
        SharedPreferences.Editor editor = sp.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Other types are stored as toString() and read back only as Strings. For example, a
            // Double 1.5 becomes "1.5".
            editor.putString(key, value.toString());
        }
        if (commit) {
            // commit reports success as a boolean, which is not used here.
            editor.commit();
        } else {
            // apply updates the in-memory values at once, so a read right after sees the new
            // value.
            editor.apply();
        }
    }

    /**
     * Null when the key is not set.
     */
    public String getValue(String key) {
        // An unset key gives "".
        return sp.getString(key, "");
    }

    public String getStringValue(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public boolean getBoolValue(String key) {
        return sp.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public int getIntValue(String key) {
        return sp.getInt(key, 0);
    }

    public int getIntValue(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public long getLong(String key) {
        return sp.getLong(key, 0L);
    }

    public float getFloat(String key) {
        return sp.getFloat(key, 0f);
    }

    public float getFloat(String key, float defValue) {
        return sp.getFloat(key, defValue);
    }
}
