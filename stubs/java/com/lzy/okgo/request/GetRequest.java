// A small stand-in for the OkGo library (com.lzy.okgo): a GET of the URL exactly as given.
package com.lzy.okgo.request;

public class GetRequest<T> extends BaseRequest<T> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    okhttp3.Request build() {
        return new okhttp3.Request.Builder().url(url).get().build();
    }
}
