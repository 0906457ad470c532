/*
 * Writes and reads single preference values by switching on their Java type: save picks the putter
 * from the value, and get picks the getter from the default.
 */
package util;

import android.content.Context;
import android.content.SharedPreferences;

import prefs.PrefsHelper;

/**
 * Values of any simple type, kept in PrefsHelper's preferences file. The type of a read follows
 * the default value passed in.
 */
public class ActivityStateUtils {

    public static void save(Context context, String key, Object value) {
        SharedPreferences.Editor editor = PrefsHelper.prefs(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other value, null included, is stored as its String.valueOf text, so null
            // becomes "null".
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = PrefsHelper.prefs(context);
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // The default must be a String or null at this point, since any other type fails this
        // cast; a key stored with a different type makes SharedPreferences throw
        // ClassCastException.
        return sp.getString(key, (String) defaultValue);
    }

    public static void remove(Context context, String key) {
        PrefsHelper.prefs(context).edit().remove(key).apply();
    }
}
