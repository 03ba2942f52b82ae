/*
 * OkHttp interceptor that changes each request URL from https to http before sending it, when the
 * stored boolean preference "s" is true. Otherwise requests pass through unchanged.
 */
package main.utils;

import java.io.IOException;

import main.utils.utilslibary.util.LogUtils;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求拦截器
 */
public class HttpInterceptor implements Interceptor {
    int RetryCount = 3;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Response response;
        boolean isSwitch = SharePrefsUtil.getInstance().getBoolean("s");//是否是https与http转换
        if (isSwitch) {
            String url = originalRequest.url().toString();
            LogUtils.w("HttpInterceptor-url", url);
            if (url.contains("https")) {
                url = url.replace("https", "http");
                LogUtils.e("转换https->http");
                SharePrefsUtil.getInstance().putBoolean("s", true);
            }
            LogUtils.w("HttpInterceptor-url2", url);
            Request newRequest = originalRequest
                    .newBuilder()
                    .url(url)
                    .build();
            // Only the URL changes here; newBuilder carries over the method, headers and body.
            response = chain.proceed(newRequest);
        } else {
            response = chain.proceed(originalRequest);
        }

        return response;
    }

}
