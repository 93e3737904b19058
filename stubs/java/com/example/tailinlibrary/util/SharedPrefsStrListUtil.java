package com.example.tailinlibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for tailinlibrary's SharedPrefsStrListUtil, a library no registry serves: strings kept in one
 * SharedPreferences file of the app.
 */
public class SharedPrefsStrListUtil {

    private static final String FILE = "shared_prefs_str";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static String getStringValue(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putStringValue(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
