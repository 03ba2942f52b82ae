/*
 * Checks whether an activity holds a set of permissions and, when one is missing, offers a dialog
 * that sends the user to the app's system details page. The dialog's confirm button calls
 * goToAppSetting, which starts that page for a result tagged with OPEN_SETTING, so the activity
 * can check again in onActivityResult.
 */
package main.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;
import android.view.View;

import main.utils.utilslibary.util.LogUtils;
import main.view.AlertDialog;

public class PermissionUtil {

    /**
     * Static and shared; every call to showDialogTipUserGoToAppSetting replaces it with a new
     * dialog.
     */
    public static AlertDialog mAlertDialog;
    public static final String TAG = "PermissionUtil";
    /**
     * Request code passed to startActivityForResult; the calling activity sees it again when the
     * settings page returns.
     */
    public static final int OPEN_SETTING = 123;

    /**
     * Stops at the first permission that is not granted and returns false; an empty array returns
     * true.
     */
    public static boolean checkPermissionAllGranted(Activity context, String[] permissions) {
        for (String permission : permissions) {
            LogUtils.e(TAG, "permissions:" + permission);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int checkSelfPermission = ContextCompat.checkSelfPermission(context, permission);
                if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                    LogUtils.e(TAG, "没有权限");
                    return false;
                }
            } else {
                // Used below API 23 (M), where runtime grants do not exist.
                int checkSelfPermission = PermissionChecker.checkSelfPermission(context, permission);
                if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                    LogUtils.e(TAG, "没有在清单申请权限");
                    return false;
                }
            }
        }
        return true;
    }

    public static void showDialogTipUserGoToAppSetting(final Activity context, String tipContent) {
        mAlertDialog = new AlertDialog(context);
        mAlertDialog.builder()
                .setCancelable(true)
                .setTitle(tipContent + "不可用")
                .setMsg("请在-应用信息-权限管理-中，允许" + OptionsUtils.getAppName() + "使用" + tipContent)
                .setPositiveButton("马上开启", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToAppSetting(context);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                }).show();
    }

    /**
     * Builds an application-details settings intent whose data is a package URI for this app.
     */
    public static void goToAppSetting(Activity context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package",context.getPackageName(),null);
        intent.setData(uri);
        context.startActivityForResult(intent,OPEN_SETTING);
    }
}
