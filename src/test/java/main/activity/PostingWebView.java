/*
 * Robolectric shadow for WebView that records each postUrl call as a {url, body} pair, reading the
 * body bytes as UTF-8. Tests read the latest target and body back.
 */
package main.activity;

import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;

/** Robolectric's WebView shadow, keeping also what postUrl sends (the stock shadow drops it). */
@Implements(WebView.class)
public class PostingWebView extends ShadowWebView {
    /** {url, body} of each postUrl, oldest first. */
    public final List<String[]> posts = new ArrayList<>();

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        posts.add(new String[]{url, new String(postData, StandardCharsets.UTF_8)});
    }

    public static PostingWebView of(WebView view) {
        return Shadow.extract(view);
    }

    public String lastPostUrl() {
        // Both last* methods throw IndexOutOfBoundsException when nothing has been posted.
        return posts.get(posts.size() - 1)[0];
    }

    public String lastBody() {
        return posts.get(posts.size() - 1)[1];
    }

    public String lastDecodedBody() throws UnsupportedEncodingException {
        // Undoes form-style percent escapes and plus signs in the last body.
        return URLDecoder.decode(lastBody(), "UTF-8");
    }
}
