/*
 * Network helpers on the OkHttpClient held by OkGo. volleyRequest hands a GET to
 * MyOkHttpUtil.enqueue and so gets its error handling and main-thread callbacks. downBitMap
 * decodes the body into a Bitmap on OkHttp's thread and posts a success or a failure to the main
 * looper.
 */
package main.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.IOException;

import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GETs a text or downloads a bitmap through the app's OkHttpClient; results come back on the main
 * thread.
 */
public class VolleyUtils {

    /** The same answers as a POST of MyOkHttpUtil gives. */
    public interface OnDownDataCompletedListener extends MyOkHttpUtil.OnDownDataListener {
    }

    /**
     * id comes back unchanged, so callers can match a bitmap to its request.
     */
    public interface OnDownBitMapCompletedListener {
        void onResponse(String url, int id, Bitmap bitmap);

        void onFailure(String url, int id, String message);
    }

    /**
     * method 0 = GET (Volley's numbering), the only one used.
     */
    public static void volleyRequest(Context context, String url, int method, int requestCode, OnDownDataCompletedListener listener) {
        MyOkHttpUtil.enqueue(url, new Request.Builder().url(url).get().build(), requestCode, listener);
    }

    /**
     * A body that is no image counts as a failure.
     */
    public static void downBitMap(Context context, final String url, final int id, final OnDownBitMapCompletedListener listener) {
        Request request = new Request.Builder().url(url).get().build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network error carries a null bitmap, so post routes it to onFailure.
                post(null, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                Bitmap bitmap = null;
                if (response.isSuccessful()) {
                    // decodeStream returns null for a body that is not an image. That case reaches
                    // onFailure with the status text, so a 200 answer with a bad body reports "200
                    // OK".
                    bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                }
                // The response is closed in every case, after the stream is decoded or skipped.
                response.close();
                post(bitmap, response.code() + " " + response.message());
            }

            private void post(final Bitmap bitmap, final String message) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The bitmap alone decides the outcome, not the HTTP status.
                        if (bitmap != null) {
                            listener.onResponse(url, id, bitmap);
                        } else {
                            listener.onFailure(url, id, message);
                        }
                    }
                });
            }
        });
    }

    public static void showFailedResult(Context context, String msg, int duration) {
        // duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
        Toast.makeText(context, msg, duration).show();
    }
}
