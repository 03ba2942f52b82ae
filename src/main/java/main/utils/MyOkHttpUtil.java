/*
 * Sends a JSON POST through the OkHttpClient that OkGo holds and reports back through
 * OnDownDataListener. enqueue runs the call asynchronously and turns network errors, unreadable
 * bodies and non-2xx answers into onFailure. Every callback is posted to the main looper, so
 * listeners may touch views. VolleyUtils reuses enqueue for its GETs.
 */
package main.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * POSTs a JSON text through the app's OkHttpClient; the raw body or the error comes back on the
 * main thread with the request code.
 */
public class MyOkHttpUtil {

    /**
     * Content type of every POST body.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Both callbacks get the url and requestCode back, so one listener can tell several requests
     * apart.
     */
    public interface OnDownDataListener {
        void onResponse(String url, int requestCode, String response);

        void onFailure(String url, int requestCode, String errorMsg);
    }

    public static void postRequest(Context context, final String url, String json, final int requestCode, final OnDownDataListener listener) {
        enqueue(url, new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build(), requestCode, listener);
    }

    /** Sends the request; the body of a successful answer goes to onResponse, anything else to onFailure. */
    static void enqueue(final String url, Request request, final int requestCode, final OnDownDataListener listener) {
        // OkHttp calls back on a background thread, hence the Handler posts below.
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // e.getMessage() may be null and is passed on unchanged.
                failure(url, requestCode, e.getMessage(), listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                try {
                    // Reading the whole body also closes it. It is read before the status check,
                    // so failing answers release the connection too.
                    body = response.body().string();
                } catch (IOException e) {
                    failure(url, requestCode, e.getMessage(), listener);
                    return;
                }
                if (!response.isSuccessful()) {
                    // A non-2xx answer fails with its status, for example "404 Not Found", and the
                    // body is dropped.
                    failure(url, requestCode, response.code() + " " + response.message(), listener);
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // The listener must be non-null, because it is called without a check.
                        listener.onResponse(url, requestCode, body);
                    }
                });
            }
        });
    }

    private static void failure(final String url, final int requestCode, final String errorMsg, final OnDownDataListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(url, requestCode, errorMsg);
            }
        });
    }
}
