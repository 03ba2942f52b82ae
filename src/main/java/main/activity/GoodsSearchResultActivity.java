/*
 * Hosts a WebView that shows a search-result page, loaded either with GET or by POSTing the
 * URL-encoded JSON of the "requestMap" extra, and reacts to WebEvent posts arriving on the
 * EventBus. The "web_finish" and "web_error" events end the loading dialog and the pull-to-refresh
 * animation. The "finish" and "refresh" events reload the page at once while the screen is in
 * front, or flag a reload for the next onResume. A "share" event opens a share popup and starts a
 * cert lookup through VolleyUtils; onResponse then downloads an image into share.jpg, which
 * sharePopItemClickListener attaches only if that download belongs to the current share.
 * isCanOperate is true from onResume to onStop and decides which event handling runs.
 */
package main.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chenenyu.router.Router;
import com.google.gson.Gson;
import com.lzy.okgo.callback.FileCallback;
import com.test.common.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.base.BaseActivity;
import main.config.HttpUrls;
import main.model.JavascriptInterfaceBean;
import main.model.WebEvent;
import main.utils.CustomShareUtil;
import main.utils.OkUtils;
import main.utils.PermissionUtil;
import main.utils.PopUtils;
import main.utils.VolleyUtils;
import main.utils.utilslibary.util.LogUtils;
import main.utils.webviewutils.MyWebViewClient;
import main.utils.webviewutils.WebViewUtil;
import main.utils.webviewutils.YiYi_APP;
import main.view.AlertLoadingDialog;
import main.view.MyWebView;
import main.view.materialrefreshlayout.MaterialRefreshLayout;
import main.view.materialrefreshlayout.MaterialRefreshListener;

import okhttp3.Call;
import okhttp3.Response;

import org.apache.http.util.EncodingUtils;

/**
 * Acts as the share popup's item callback and as the Volley completion listener for the cert
 * lookup.
 */
public class GoodsSearchResultActivity extends BaseActivity implements PopUtils.SharePopItemClickListener, VolleyUtils.OnDownDataCompletedListener {
    private static final String TAG = GoodsSearchResultActivity.class.getSimpleName();
    /**
     * Request code sent with the cert lookup and matched in onResponse.
     */
    private static final int CERT_IS_HAVE_PDF = 100;
    private LinearLayout mHeaderLlBack, mHeaderLlImg;
    private TextView mHeaderTxtTitle, mHeaderTvSave;
    private MaterialRefreshLayout mGwRefreshRl;
    private MyWebView mGwWv;
    private AlertLoadingDialog mDialog;
    private GoodsSearchResultActivity mSelf;
    private String mWeb_url, mWeb_title, mJson, mGoods_filter;
    private String[] mPermissions;
    /**
     * isLoadingFailed is only ever set to false here; while it is true, web_finish leaves the
     * error tip visible. isCanOperate is true only between onResume and onStop.
     */
    private boolean isLoadingFailed, isCanOperate;
    private RelativeLayout mWebRlTip;
    private Button mWebBtnRefresh;
    /**
     * mIsNeedRefresh is set by "finish"/"refresh" events, read in onResume and cleared in onStop,
     * so only an event arriving after the last onStop triggers a reload on return.
     */
    private boolean mIsNeedRefresh, mWeb_is_post_request;
    /**
     * Bean from the latest share event; the cert URLs read its other_info, and the download
     * callback compares it by identity.
     */
    private JavascriptInterfaceBean mCertBean;
    /**
     * Created lazily by the first event carrying both a filter and content.
     */
    private Gson gson;
    /**
     * Passed to the share utility; set from is_pdf_available when the cert lookup reports success,
     * otherwise false.
     */
    private boolean mIs_have_cert_img;
    /** Whether share.jpg holds the image fetched for the current share. */
    private boolean mIs_share_img_loaded;

    @Override
    protected int contentView() {
        return R.layout.activity_webview_search_result;
    }

    @Override
    protected void initViews() {
        mHeaderLlBack = (LinearLayout) findViewById(R.id.header_ll_back);
        mHeaderTxtTitle = (TextView) findViewById(R.id.header_txt_title);
        mHeaderLlImg = (LinearLayout) findViewById(R.id.header_ll_img);
        mHeaderTvSave = (TextView) findViewById(R.id.header_tv_save);
        mWebRlTip = (RelativeLayout) findViewById(R.id.web_rl_tip);
        mWebBtnRefresh = (Button) findViewById(R.id.web_btn_refresh);
        mGwRefreshRl = (MaterialRefreshLayout) findViewById(R.id.gw_refresh_rl);
        mGwWv = (MyWebView) findViewById(R.id.gw_wv);
        super.initViews();
        mSelf = this;
        // Checked before sharing, because the shared image is a file read from external storage.
        mPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        // Chooses both the right header button's text and where a click on it goes.
        mGoods_filter = getIntent().getStringExtra("web_right_filter");
        if (mGoods_filter != null) {
            mHeaderTvSave.setText(getString(R.string.Filter));
        } else {
            mHeaderTvSave.setText(getString(R.string.menu_homepage));
        }
        mHeaderLlBack.setOnClickListener(this);
        mWebBtnRefresh.setOnClickListener(this);
        mHeaderTvSave.setOnClickListener(this);
        mDialog = new AlertLoadingDialog(mContext);
        mDialog.builder().setCancelable(true);
        mHeaderLlImg.setOnClickListener(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // At the top of the page the parent refresh layout may intercept the gesture for
        // pull-to-refresh; once scrolled, the WebView keeps it. Returning false leaves normal
        // WebView touch handling intact.
        mGwWv.setOnTouchListener(new View.OnTouchListener() {//两层滚动问题
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (mGwWv.getScrollY() <= 0) {
                            ((WebView) v).requestDisallowInterceptTouchEvent(false);
                        } else {
                            //禁止父view 拦截触摸事件
                            ((WebView) v).requestDisallowInterceptTouchEvent(true);
                        }
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void initEvents() {
        super.initEvents();
        String web_title = getIntent().getStringExtra("web_title");
        if (!TextUtils.isEmpty(web_title)) {
            mHeaderTxtTitle.setText(web_title);
        }
        mWeb_url = getIntent().getStringExtra("web_url");
        mWeb_title = getIntent().getStringExtra("web_title");
        mWeb_is_post_request = getIntent().getBooleanExtra("web_is_post_request", false);
        // Unchecked cast of the serializable extra; a missing map becomes an empty one, so mJson
        // is "{}" rather than "null".
        Map<String, Object> requestMap = (Map<String, Object>) getIntent().getSerializableExtra("requestMap");
        if (requestMap == null) {
            requestMap = new HashMap<>();
        }
        LogUtils.e(TAG, "加载网页地址：" + mWeb_url);

        // Cookies are synced and settings applied before any URL is loaded.
        WebViewUtil.synCookies(mSelf, mWeb_url);
        WebViewUtil.webSettings(mSelf, mGwWv);
        // The JavaScript bridge must be registered before the page loads for the page to see
        // "YiYi_APP".
        mGwWv.addJavascriptInterface(new YiYi_APP(0, mContext), "YiYi_APP");
        mGwWv.setWebViewClient(new MyWebViewClient(mSelf, 1, mDialog));
        mGwWv.setWebChromeClient(new WebChromeClient() {
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A title passed in the intent always wins over the page's own title.
                if (mWeb_title != null) {
                    mHeaderTxtTitle.setText(mWeb_title);
                } else {
                    mHeaderTxtTitle.setText("" + title);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                LogUtils.e(TAG, "onShowFileChooser");
                // The chooser callbacks only log; no file picker is opened and no file is returned
                // to the page.
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                LogUtils.e(TAG, "openFileChooser");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                LogUtils.e(TAG, "openFileChooser");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                LogUtils.e(TAG, "openFileChooser");
            }
        });

        // Built once; pull-to-refresh, the refresh button and reload events all resend this same
        // JSON.
        mJson = new Gson().toJson(requestMap);
        loadH5(mJson);

        mGwRefreshRl.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                loadH5(mJson);
            }
        });
    }


    /**
     * Shows the loading dialog, creating it if needed; it is dismissed later by a web_finish or
     * web_error event. For POST, a requestMap of {a=1} gives the JSON {"a":"1"}, which is
     * URL-encoded to %7B%22a%22%3A%221%22%7D and sent as the UTF-8 body.
     */
    private void loadH5(String json) {
        if (mDialog != null) {
            mDialog.show();
        } else {
            mDialog = new AlertLoadingDialog(mSelf).builder().setCancelable(true);
            mDialog.show();
        }
        if (mWeb_is_post_request) {//post网页
            LogUtils.e(TAG, "post参数：" + mJson);
            try {
                mGwWv.postUrl(mWeb_url, EncodingUtils.getBytes(URLEncoder.encode(json, "UTF-8"), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                LogUtils.e(TAG, "异常：" + e.getMessage());
            }
        } else {
            // The GET path ignores the json argument and always loads mWeb_url.
            mGwWv.loadUrl(mWeb_url);
        }
    }

    @Override
    protected void onStop() {
        isCanOperate = false;
        mIsNeedRefresh = false;
        super.onStop();
    }

    @Override
    protected void onResume() {
        isCanOperate = true;
        if (mIsNeedRefresh) {
            loadH5(mJson);
        }
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.header_ll_back) {
            finish();

        } else if (i == R.id.web_btn_refresh) {
            // Clears the failed flag so the next web_finish can hide the error tip.
            loadH5(mJson);
            isLoadingFailed = false;
            mDialog.show();

        } else if (i == R.id.header_ll_img) {
            // Goes to the homepage route with CLEAR_TOP.
            Router.build("homepage").with("islogin", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(mContext);


        } else if (i == R.id.header_tv_save) {
            if (mGoods_filter != null) {
                // "empty_filer" opens the online search with goods_type 7 and "inlays_filer" with
                // 3; any other non-null value does nothing.
                if (mGoods_filter.equals("empty_filer")) {
                    Intent intent = new Intent(this, SearchActivity.class);
                    intent.putExtra("web_is_online_search", true);
                    intent.putExtra("goods_type", 7);
                    startActivity(intent);

                } else if (mGoods_filter.equals("inlays_filer")) {
                    Intent intent = new Intent(this, SearchActivity.class);
                    intent.putExtra("web_is_online_search", true);
                    intent.putExtra("goods_type", 3);
                    startActivity(intent);

                }
            } else {
                Router.build("homepage").with("islogin", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(mContext);
            }
        }
    }


    /**
     * finish / refresh 刷新列表
     * web_finish    页面加载完成
     * web_error     页面加载失败
     * reload*       重新加载网页
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(WebEvent event) {
        // The refresh flag is set before the foreground check, so it is recorded even while the
        // screen is stopped.
        String eventFilter = event.getFilter();

        if ("finish".equals(eventFilter) || "refresh".equals(eventFilter)) {
            mIsNeedRefresh = true;
            LogUtils.e(TAG, "刷新列表");
        }
        if (isCanOperate) {
            String filter = event.getFilter();
            String json = event.getContent();
            // Events must carry both a filter and JSON content; otherwise a missing-parameter
            // message is shown.
            if (filter != null && json != null) {
                if (gson == null) {
                    gson = new Gson();
                }
                if (filter.equals("share")) {
                    // Resets the loaded flag first so an older share.jpg is never attached to this
                    // share, then shows the popup while the cert lookup runs; its result comes
                    // back in onResponse.
                    this.mCertBean = gson.fromJson(json, JavascriptInterfaceBean.class);
                    mIs_share_img_loaded = false;
                    /**
                     * 需要验证cert是否有pdf图片
                     */
                    showSharePopup();
                    VolleyUtils.volleyRequest(mSelf, "https://api.certsvc.example/api/v2/certs/" + mCertBean.other_info.cert_type + "/" + mCertBean.other_info.certNo, 0, CERT_IS_HAVE_PDF, this);


                } else {
                    // Parsed for every non-share filter, though only the reload and edit branches
                    // read it.
                    JavascriptInterfaceBean mJSBean = gson.fromJson(json, JavascriptInterfaceBean.class);
                    if (filter.equals("finish") || filter.equals("refresh")) {
                        loadH5(mJson);
                        LogUtils.e(TAG, "刷新列表");

                    } else if (filter.equals("web_finish")) {
                        mGwRefreshRl.finishRefresh();
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        LogUtils.e(TAG, "加载网页完成");
                        if (!isLoadingFailed) {
                            mWebRlTip.setVisibility(View.GONE);
                        }

                    } else if (filter.equals("web_error")) {
                        mGwRefreshRl.finishRefresh();
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        LogUtils.e(TAG, "加载网页失败");

                    } else if (filter.equals("finish")) {
                        finish();

                    } else if (filter.contains("reload")) {
                        if (mJSBean.content != null) {
                            loadH5(mJSBean.content);
                        } else {
                            mGwWv.loadUrl(mJSBean.url);
                        }

                    } else if (filter.equals("edit_goods")) {
                        Intent mIntent = new Intent(mSelf, WebActivity.class);
                        mIntent.putExtra("web_url", mJSBean.url);
                        startActivity(mIntent);
                    }
                }

            } else {
                showMsg("缺少参数");
            }

        } else {
            // In the background, only "finish" acts, and it reloads mWeb_url with GET even if the
            // page was first loaded by POST.
            String filter = event.getFilter();

            if (filter != null) {
                if (filter.equals("finish")) {
                    mGwWv.loadUrl(mWeb_url);
                }
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Removes all cookies, detaches both WebView clients, disables JavaScript and clears the
     * cache, including files on disk.
     */
    private void clear() {
        CookieSyncManager.createInstance(mContext);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
        mGwWv.setWebChromeClient(null);
        mGwWv.setWebViewClient(null);
        mGwWv.getSettings().setJavaScriptEnabled(false);
        mGwWv.clearCache(true);
    }

    @Override
    public void sharePopItemClickListener(String share_str) {
        boolean isHavePermission = PermissionUtil.checkPermissionAllGranted(mSelf, mPermissions);
        if (isHavePermission) {
            CustomShareUtil shareUtil = new CustomShareUtil();
            File file = new File(HttpUrls.JPG_FILE_DIR, "share.jpg");
            List<File> list = new ArrayList<>();
            // share.jpg is attached only after a download for the current share has finished;
            // otherwise the list stays empty and sharing goes ahead without an image.
            if (mIs_share_img_loaded)
                list.add(file);
            shareUtil.startToShare(mSelf, share_str, list, null, mIs_have_cert_img);
        } else {
            PermissionUtil.showDialogTipUserGoToAppSetting(mSelf, getString(R.string.phone_storage));
        }
    }

    private void showSharePopup() {
        PopUtils popUtils = new PopUtils();
        popUtils.setSharePopItemClickListener(mSelf);
        popUtils.showShareEditPopupWindow(mSelf, mGwWv, mCertBean, "stocks");
    }

    @Override
    public void onFailure(String url, int requestCode, String errorMsg) {
        dismissDl();

    }

    /**
     * Downloads either the cert's own jpg or the default share image into share.jpg; success marks
     * the image usable for sharing.
     */
    private void loadCertImage(boolean isHasImg) {

        String url;
        if (isHasImg) {
            url = "https://api.certsvc.example/api/v2/certs/" + mCertBean.other_info.cert_type + "/" + mCertBean.other_info.certNo + ".jpg";
        } else {
            url = HttpUrls.SHARE_DEFAULT_JPG;
        }
        // Captures the bean active when the download starts. If a second share event replaces
        // mCertBean before the first download ends, the comparison fails and the flag stays false.
        final JavascriptInterfaceBean bean = mCertBean;
        OkUtils.FileDownLoad(url, new FileCallback(HttpUrls.JPG_FILE_DIR, "share.jpg") {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<File> response) {
                LogUtils.e(TAG, "下载成功");
                mIs_share_img_loaded = bean == mCertBean;
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<File> response) {
                // On error the flag stays false, so no image is attached.
                super.onError(response);
                LogUtils.e(TAG, "下载失败");
            }
        });
    }

    private void dismissDl() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onResponse(String url, int requestCode, String json) {
        switch (requestCode) {
            case CERT_IS_HAVE_PDF:
                // gson is non-null here, because this request is only sent from the share branch
                // after gson has been created.
                CertResultBean certResultBean = gson.fromJson(json, CertResultBean.class);
                // On success the cert's own image is fetched and the dialog is left open;
                // otherwise the default image is fetched, the PDF flag is cleared and the dialog
                // is closed.
                if (certResultBean.result) {
                    this.mIs_have_cert_img = certResultBean.is_pdf_available;
                    loadCertImage(true);
                } else {
                    loadCertImage(false);
                    this.mIs_have_cert_img = false;
                    dismissDl();
                }
                break;
        }
    }

    /**
     * Gson fills these fields by name from the cert lookup response.
     */
    class CertResultBean {
        public boolean result;
        public String msg;
        public boolean is_pdf_available;
    }
}
