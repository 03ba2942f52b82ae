/*
 * Thin wrappers over android.util.Log that join any number of message parts into one string before
 * logging it.
 */
package main.utils.utilslibary.util;

import android.util.Log;

/**
 * android.util.Log with a default tag and null-safe messages.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void e(Object msg) {
        // String.valueOf turns a null message into "null" instead of throwing.
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object... msg) {
        Log.e(tag, join(msg));
    }

    public static void w(String tag, Object... msg) {
        Log.w(tag, join(msg));
    }

    public static void i(String tag, Object... msg) {
        Log.i(tag, join(msg));
    }

    public static void d(String tag, Object... msg) {
        Log.d(tag, join(msg));
    }

    /**
     * Parts are appended with no separator, so d(tag, "id=", 5) logs "id=5"; a null array gives
     * "null", and a null element appends "null".
     */
    private static String join(Object... msg) {
        if (msg == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (Object o : msg) {
            sb.append(o);
        }
        return sb.toString();
    }
}
