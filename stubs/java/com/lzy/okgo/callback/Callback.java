// A small stand-in for the OkGo library (com.lzy.okgo): the base of the request callbacks.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

import java.io.IOException;

public abstract class Callback<T> {

    /** Called on the main thread with the body of a 2xx response. */
    public abstract void onSuccess(Response<T> response);

    /** Called on the main thread on a network failure or a non-2xx status; body() is null. */
    public void onError(Response<T> response) {
    }

    /** Turns a 2xx response into the body; runs on okhttp's thread. */
    public abstract T convertResponse(okhttp3.Response response) throws IOException;
}
