/*
 * Starts OriginalWebActivity with a web_url extra and checks, through Robolectric's WebView
 * shadow, that the original_wv view last loaded exactly that URL, query string included.
 */
package main.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.mellevex.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/** OriginalWebActivity shows web_url in a plain WebView (J32). */
@RunWith(RobolectricTestRunner.class)
public class OriginalWebActivityTest {

    @Test
    public void loadsWebUrl() {
        String url = "http://wap.brand-k.example/Team/ViewCert?certType=GIA&certNo=2141438167";
        // setup() runs the lifecycle through resume, so the load has happened before the check.
        OriginalWebActivity a = Robolectric.buildActivity(OriginalWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OriginalWebActivity.class).putExtra("web_url", url)).setup().get();
        assertEquals(url, Shadows.shadowOf((WebView) a.findViewById(R.id.original_wv)).getLastLoadedUrl());
    }
}
