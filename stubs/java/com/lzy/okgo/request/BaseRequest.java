// A small stand-in for the OkGo library (com.lzy.okgo): what a request shares, its asynchronous execute.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

public abstract class BaseRequest<T> {
    final String url;

    BaseRequest(String url) {
        this.url = url;
    }

    abstract okhttp3.Request build();

    /** Runs the request on okhttp's threads; the callback runs on the main thread. */
    public void execute(final Callback<T> callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        OkGo.getInstance().getOkHttpClient().newCall(build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The error response holds only a null body, whereas the library's error response
                // also carries the exception and the raw okhttp response.
                handler.post(() -> callback.onError(new Response<T>(null)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final T body = callback.convertResponse(response);
                    handler.post(() -> callback.onSuccess(new Response<T>(body)));
                } catch (IOException e) {
                    handler.post(() -> callback.onError(new Response<T>(null)));
                } finally {
                    response.close();
                }
            }
        });
    }
}
