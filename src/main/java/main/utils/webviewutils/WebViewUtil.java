/*
 * Prepares a WebView for the app's pages: synCookies copies selected shared-preference values into
 * the cookie store for one URL, and webSettings turns on JavaScript, DOM storage and fit-to-width
 * zooming. Cookies set before a URL is loaded are sent with that first request.
 */
package main.utils.webviewutils;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.Map;

import main.config.WebConstants;
import main.utils.SharePrefsUtil;

public class WebViewUtil {

    /** 存为cookie的偏好键 (名字与服务器的cookie名相同) */
    private static final String[] COOKIE_KEYS = {
            WebConstants.SP_COOKIE_USER_ID, WebConstants.SP_COOKIE_CUSTOMER_RIGHTS, WebConstants.SP_COOKIE_RING_RATE,
            WebConstants.SP_COOKIE_PARCEL_RATE, WebConstants.SP_COOKIE_CURRENT_SET, WebConstants.SP_COOKIE_PRODUT_INFO,
            WebConstants.SP_COOKIE_EMERALD_RATE, WebConstants.SP_COOKIE_DIAS_RATE,
            WebConstants.SP_COOKIE_DIA_PURCHASE_EXCHANGE_RATE, WebConstants.SP_COOKIE_SUPPLIER_KEY,
            WebConstants.SP_COOKIE_ROLE_ID, WebConstants.SP_COOKIE_USER_ROLES, WebConstants.SP_COOKIE_DISCOUNTS};

    /**
     * Writes the stored session values as cookies for url; unset ones are left out.
     */
    public static void synCookies(Context context, String url) {
        // CookieSyncManager.getInstance() below throws unless createInstance has run first, so
        // this call must stay ahead of it.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        Map<String, ?> prefs = SharePrefsUtil.getInstance().getAll();
        for (String key : COOKIE_KEYS) {
            Object value = prefs.get(key);
            if (value != null) {
                // Each value becomes its own name=value cookie in its toString form, so an int 3
                // stored under key k is written as "k=3".
                cookieManager.setCookie(url, key + "=" + value);
            }
        }
        // sync() flushes the cookie store so the WebView's next request sees the new cookies.
        CookieSyncManager.getInstance().sync();
    }

    public static void webSettings(Context context, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // Wide viewport with overview mode lays a page out at its declared width and scales it
        // down to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
    }
}
