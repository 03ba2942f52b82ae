/*
 * Asks a server whether a newer app version exists and, if so, invites the user to upgrade. It
 * then downloads the new APK to external storage and installs it only when its signing
 * certificates match the installed app's. checkVersion parses the server reply into an UpdateInfo
 * and compares version strings with isNewerVersion. showUpdateDialog starts downLoadApk once both
 * storage permissions are granted, or calls the statically registered listener's autoLogin on
 * cancel. downLoadApk drives a progress dialog from the download callbacks and checks the file
 * with hasSameSignatures before handing it to the installer.
 */
package main.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import main.utils.utilslibary.util.LogUtils;

/**
 * apk更新工具类
 */
public class ApkUpdateUtil {

    private static final String TAG = "ApkUpdateUtil";

    /**
     * 检测手机安装的APP,版本信息,是否需要更新
     *
     * @param context
     */
    public static void checkVersion(final Activity context, final String apkName) {
        main.utils.utilslibary.util.AppUtils.checkAppVersion(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.w("checkAppVersion", response.body().toString());
                try {
                    // The reply body is read back as bytes and parsed. A parse failure, or a
                    // non-numeric version segment thrown from isNewerVersion, lands in the catch
                    // below, and no dialog appears.
                    final UpdateInfo info = UpdateInfoParser.getUpdateInfo(new ByteArrayInputStream(response.body().toString().getBytes()));
                    // 发现新版本,提示用户更新
                    if (isNewerVersion(info.getVersions(), main.utils.utilslibary.util.AppUtils.getAppVersionName())) {//比较当前版本和服务器版本,如果服务器版本高,更新
                        showUpdateDialog(context, info, apkName);//弹框提示用户更新
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
            }
        }, null);
    }


    /**
     * 服务器版本是否比当前版本高：按点分开逐段比较数字，缺的段当作0（1.0.10 高于 1.0.9，1.1 高于 1.0.9）
     */
    public static boolean isNewerVersion(String serverVersion, String currentVersion) {
        String[] server = serverVersion.split("\\.");
        String[] current = currentVersion.split("\\.");
        // Each segment goes through Integer.parseInt. So "2.0" against "2.0.0" falls through and
        // returns false, "1.2" against "1.10" compares 2 with 10 and returns false, and "1.0-beta"
        // throws NumberFormatException.
        for (int i = 0; i < Math.max(server.length, current.length); i++) {
            int s = i < server.length ? Integer.parseInt(server[i].trim()) : 0;
            int c = i < current.length ? Integer.parseInt(current[i].trim()) : 0;
            if (s != c) {
                return s > c;
            }
        }
        return false;
    }

    /**
     * 弹出对话框通知用户更新程序
     * <p/>
     * 弹出对话框的步骤:
     * 1.创建alertDialog的builder.
     * 2.要给builder设置属性, 对话框的内容,样式,按钮
     * 3.通过builder创建一个对话框
     * 4.对话框show()出来
     */
    public static void showUpdateDialog(final Activity context, final UpdateInfo updateInfo, final String apkName) {
        final String[] mPermissions =
                {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

        AlertDialog.Builder builer = new AlertDialog.Builder(context);
        builer.setTitle("版本升级");
        builer.setMessage(updateInfo.getUpInfo());
        //当点确定按钮时从服务器上下载 新的apk 然后安装
        builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                LogUtils.i(TAG, "下载apk,更新");
                //检查是否有存储权限
                boolean isHavePermissions = PermissionUtil.checkPermissionAllGranted(context, mPermissions);
                if (isHavePermissions) {
                    downLoadApk(context, updateInfo, apkName);
                } else {
                    PermissionUtil.showDialogTipUserGoToAppSetting(context,"手机存储");
                }

            }
        });
        builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //如果当前版本小于服务器版本就提示更新,则点击取消后自动登录
                if(mApkUpdateUtilListener!=null){
                    mApkUpdateUtilListener.autoLogin();
                }
            }
        });
        AlertDialog dialog = builer.create();
        // The dialog is not cancelable, so back presses and outside taps cannot close it. The user
        // has to choose one of the two buttons.
        dialog.setCancelable(false);
        dialog.show();

    }

    public static void downLoadApk(final Context context, UpdateInfo info, final String apkName) {
        final ProgressDialog pd;//进度条对话框
        pd = new ProgressDialog(context);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.show();

        String path = info.getApkUrl(); //服务器提供的apk的下载目录

        // A URL with no "http" anywhere in it gets an http scheme prefixed. One that starts with
        // https already contains "http" and is left as it is.
        if (!path.contains("http")) {
            path = "http://" + path;
        }
        // 下载apk
        //  1.下载的路径 2.下载apk文件在手机中的存放的路径 3. 下载的监听,回调
        OkUtils.FileDownLoad(path, new FileCallback(Environment.getExternalStorageDirectory().getAbsolutePath(), apkName) {
            @Override
            public void onSuccess(Response<File> response) {
                // 关闭对话框
                pd.dismiss();
                // Built from the same directory and file name given to the FileCallback, so it
                // points at the file just written.
                String apkPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + apkName;
                // A signature that does not match, or cannot be read, is reported the same way as
                // a failed download, and the installer never starts.
                if (!hasSameSignatures(context, apkPath)) {
                    showMsg(context, "下载失败");
                    return;
                }
                // 开始安装
                main.utils.utilslibary.util.AppUtils.installApp(apkPath, OptionsUtils.getAuthority());
            }

            @Override
            public void onError(Response<File> response) {
                //下载失败,关闭对话框并提示用户
                pd.dismiss();
                showMsg(context, "下载失败");
            }

            @Override
            public void downloadProgress(Progress progress) {
                pd.setMax((int) progress.totalSize);  //设置进度条的最大值
                pd.setProgress((int) progress.currentSize);
                // Byte counts are shown in mebibytes with two decimals. For example, 1572864 of
                // 10485760 bytes reads "1.50M/10.00M".
                float currentMB = progress.currentSize * 1.0f / 1024 / 1024;
                float totalMB = progress.totalSize * 1.0f / 1024 / 1024;
                pd.setProgressNumberFormat(String.format("%.2fM/%.2fM", currentMB, totalMB));
            }

        });
    }

    /**
     * 比较下载的apk与当前安装的APP的签名是否一致
     */
    private static boolean hasSameSignatures(Context context, String apkPath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                    || installedInfo == null || installedInfo.signatures == null) {
                return false;
            }
            // The certificates are compared as sets, so order and duplicates do not matter, but
            // every certificate on each side must match one on the other.
            return new HashSet<Signature>(Arrays.asList(archiveInfo.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installedInfo.signatures)));
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
            return false;
        }
    }

    public static void showMsg(Context context, String msg) {
        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void setApkUpdateUtilListener(ApkUpdateUtilListener apkUpdateUtilListener) {
        mApkUpdateUtilListener = apkUpdateUtilListener;
    }

    private static ApkUpdateUtilListener mApkUpdateUtilListener;

    /**
     * apk更新监听
     */
    public interface ApkUpdateUtilListener {
        /**
         * 如果当前版本小于服务器版本就提示更新,则点击取消后自动登录
         */
        void autoLogin();
    }
}
