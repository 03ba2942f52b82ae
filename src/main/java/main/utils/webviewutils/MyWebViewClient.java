/*
 * Ties a WebView's page callbacks to an optional loading dialog and to the EventBus: the dialog is
 * shown when a page starts and dismissed when it finishes or fails, and each finish or error is
 * posted as a WebEvent to subscribers. No state is kept between pages, so the dialog simply
 * follows each start, finish and error callback as it comes.
 */
package main.utils.webviewutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;

import java.util.Collections;

import de.greenrobot.event.EventBus;

import main.config.WebConstants;
import main.model.WebEvent;
import main.view.AlertLoadingDialog;

/**
 * Shows the loading dialog while a page loads and posts `web_finish` / `web_error` WebEvents.
 */
public class MyWebViewClient extends WebViewClient {

    private AlertLoadingDialog mDialog;

    /**
     * @param type   0 = web screens, 1 = the search-result page (both behave alike)
     * @param dialog loading dialog, may be null
     */
    public MyWebViewClient(Context context, int type, AlertLoadingDialog dialog) {
        mDialog = dialog;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (mDialog != null) {
            mDialog.show();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        dismissDialog();
        EventBus.getDefault().post(new WebEvent("web_finish", WebConstants.WEB_DEFAULT_CONTENT));
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        dismissDialog();
        // The description is wrapped as a one-key JSON object, so "net::ERR_TIMED_OUT" is posted
        // as {"msg":"net::ERR_TIMED_OUT"}.
        EventBus.getDefault().post(new WebEvent("web_error", new Gson().toJson(Collections.singletonMap("msg", description))));
    }

    /**
     * Both the finish and the error path go through this null check because the dialog is
     * optional.
     */
    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
