/*
 * Static helpers that read the app's package name, label and version name, request the update file
 * through OkUtils, hand a downloaded apk to the system installer, check a mobile-number pattern
 * and build a countdown for a button. They keep no state; the ones that need a Context take it
 * from SysApplication.getInstance(), so the application must exist before they run.
 */
package main.utils.utilslibary.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.v4.content.FileProvider;
import android.widget.Button;

import com.lzy.okgo.callback.StringCallback;

import java.io.File;
import java.util.Map;

import main.utils.OkUtils;
import main.utils.OptionsUtils;
import main.utils.SysApplication;

/**
 * App information, update check and install, phone number check, the SMS button countdown.
 */
public class AppUtils {

    public static String getAppPackageName() {
        return SysApplication.getInstance().getPackageName();
    }

    public static String getAppName() {
        Context context = SysApplication.getInstance();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getAppVersionName() {
        Context context = SysApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package yields null rather than an exception, so callers must check the
            // result.
            return null;
        }
    }

    /**
     * GETs the brand's upgrade.xml and hands the body to callback.
     */
    public static void checkAppVersion(StringCallback callback, Map<String, String> params) {
        // Nothing is returned here; the response body, or the failure, reaches the caller only
        // through callback.
        OkUtils.getRequest(OptionsUtils.getUpdateVersion(), callback, params);
    }

    /**
     * Starts the package installer on the apk; on API 24+ through the FileProvider authority.
     */
    public static void installApp(String apkPath, String authority) {
        Context context = SysApplication.getInstance();
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, authority, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Needed because the intent is started from the application context, which has no task of
        // its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 11 digits starting with 1 */
    public static boolean isMobileNumber(String number) {
        // matches() needs the whole string to fit, so "12345678901" passes, while a 12-digit
        // number or one with a leading "+" fails; null gives false.
        return number != null && number.matches("1\\d{10}");
    }

    /**
     * Counts down on the button: disabled and showing the seconds left, then its text back and enabled.
     */
    public static CountDownTimer getTimer(final Button button, long millisInFuture, long countDownInterval) {
        final CharSequence text = button.getText();
        return new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The timer is returned unstarted, so the button is only disabled once the caller
                // calls start() and the first tick arrives.
                button.setEnabled(false);
                // Integer division floors the remainder: with 60000 ms and 1000 ms ticks, 59990 ms
                // left shows "59s".
                button.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                button.setText(text);
                button.setEnabled(true);
            }
        };
    }
}
