/*
 * Fetches an image through Glide as encoded bytes and saves it to a fixed file, share.jpg, under
 * HttpUrls.JPG_FILE_DIR, overwriting any earlier copy. The overload without a URL loads
 * HttpUrls.SHARE_DEFAULT_JPG, and the other loads a URL from the caller. Both save and log
 * failures the same way, so a later load replaces what an earlier one wrote.
 */
package main.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.File;
import java.io.FileOutputStream;

import main.config.HttpUrls;
import main.utils.utilslibary.util.LogUtils;

/**
 * Html 资源下载工具类
 */
public class HtmlDownLoadUtil {

    private static final String UPDATE_SERVERAPK = "CosyGems.apk";//下载的Apk文件名

    private static final String TAG = "HtmlDownLoadUtil";
    private static ProgressDialog mProgressDialog;


    /**
     * 暂时只下载Jpg ,刷新Html 时网络中的载入
     *
     * @param context
     */
    public static void loadImage(Context context) {
        // Glide loads asynchronously, so this method returns before the file exists.
        // onResourceReady receives the image bytes later.
        Glide.with(context).load(HttpUrls.SHARE_DEFAULT_JPG)
                .asBitmap().toBytes().into(new SimpleTarget<byte[]>() {

            @Override
            public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                try {
                    // The file is written only when external storage is mounted. Otherwise an
                    // error is logged and nothing is saved.
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        File dir = new File(HttpUrls.JPG_FILE_DIR);
                        if (!dir.exists()) {
                            // Creates any missing parent directories, because FileOutputStream
                            // cannot open a file in a directory that does not exist.
                            dir.mkdirs();
                        }
                        String mFileName = HttpUrls.JPG_FILE_DIR + "/share.jpg";

                        // try-with-resources closes the stream even if write throws. The exception
                        // then reaches the outer catch and is only logged.
                        try (FileOutputStream fos = new FileOutputStream(mFileName)) {
                            fos.write(resource);
                        }
                    } else {
                        LogUtils.e(TAG,"下载存储图片出错");
                    }

                } catch (Exception e) {
                    LogUtils.e(TAG,e.getMessage());
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // A failed load is only logged. No file is written or removed, so an earlier
                // share.jpg stays in place.
                super.onLoadFailed(e, errorDrawable);
                LogUtils.e(TAG,"图片加载失败:"+e.toString());
            }
        });
    }

    /**
     * 下载URL中的图片地址
     *
     * @param context
     * @param imgUrl
     */
    public static void loadImage(Context context,String imgUrl) {
        // Follows the same flow as the fixed-URL overload and writes to the same share.jpg path.
        Glide.with(context)
                .load(imgUrl)
                .asBitmap().toBytes() //以字节数组形式返回图片
                .into(new SimpleTarget<byte[]>() {
                    @Override
                    public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                        try {
                            if (Environment.getExternalStorageState().equals(
                                    Environment.MEDIA_MOUNTED)) {
                                File dir = new File(HttpUrls.JPG_FILE_DIR);
                                if (!dir.exists()) {
                                    dir.mkdirs();
                                }
                                String mFileName = HttpUrls.JPG_FILE_DIR + "/share.jpg";

                                try (FileOutputStream fos = new FileOutputStream(mFileName)) {
                                    fos.write(resource);
                                }
                            } else {
                                LogUtils.e(TAG,"下载存储图片出错");
                            }

                        } catch (Exception e) {
                            LogUtils.e(TAG,e.getMessage());
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        LogUtils.e(TAG,"图片加载失败:"+e.toString());
                    }
                });
    }
}
