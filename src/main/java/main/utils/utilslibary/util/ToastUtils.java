/*
 * Shows a short toast through the application context rather than a caller's activity.
 */
package main.utils.utilslibary.util;

import android.widget.Toast;

import main.utils.SysApplication;

public class ToastUtils {

    public static void showShort(CharSequence text) {
        Toast.makeText(SysApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
