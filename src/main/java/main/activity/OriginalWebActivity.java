/*
 * Shows a bare WebView and loads the "web_url" extra into it; a null or empty URL loads nothing,
 * and no settings or clients are configured.
 */
package main.activity;

import android.text.TextUtils;
import android.webkit.WebView;

import com.test.common.R;

import main.base.BaseActivity;

public class OriginalWebActivity extends BaseActivity {
    @Override
    protected int contentView() {
        return R.layout.activity_original_web;
    }

    @Override
    protected void initViews() {
        super.initViews();
        WebView webView = (WebView) findViewById(R.id.original_wv);
        String web_url = getIntent().getStringExtra("web_url");
        if (!TextUtils.isEmpty(web_url)) {
            webView.loadUrl(web_url);
        }
    }


}
