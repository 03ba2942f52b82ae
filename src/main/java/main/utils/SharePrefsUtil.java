/*
 * Singleton over the "config" SharedPreferences file. Every getter and setter fetches the file
 * through SysApplication's instance, so none of them works before the Application's onCreate has
 * set that instance.
 */
package main.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The app's one SharedPreferences file; one instance, usable from any thread.
 */
public class SharePrefsUtil {

    private static final String FILE_NAME = "config";
    private static final SharePrefsUtil instance = new SharePrefsUtil();

    private SharePrefsUtil() {
    }

    public static SharePrefsUtil getInstance() {
        return instance;
    }

    /** The running Application's file (the framework caches and synchronises it). */
    private SharedPreferences sp() {
        return SysApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        // Returns null when the key is missing.
        return sp().getString(key, null);
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public boolean getBoolean(String key) {
        // Returns false when the key is missing.
        return sp().getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public Map<String, ?> getAll() {
        return sp().getAll();
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // read straight afterwards already sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }
}
