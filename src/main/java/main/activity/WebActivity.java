/*
 * Shows a web page named by intent extras in a WebView, loads it by GET or POST, and connects the
 * page to native screens, dialogs and file pickers. initViews reads the extras, wires the header
 * buttons, syncs cookies, exposes one JS interface object under two names and starts the first
 * load. WebEvent messages arriving over EventBus are dispatched by their filter string to dialogs,
 * stored credentials, routing or finishing. Page file inputs go from the WebChromeClient callbacks
 * to take, systemFileChoose or recordVideo, and onActivityResult hands the chosen Uri back to
 * whichever pending callback is set. isCanOperate and mIsNeedRefresh tie events to the lifecycle:
 * while paused, only a "refresh" event is kept, and it triggers a reload on the next onResume.
 */
package main.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chenenyu.router.Router;
import com.google.gson.Gson;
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
import main.utils.AlertDialogUtil;
import main.utils.PermissionUtil;
import main.utils.PopUtils;
import main.utils.SharePrefsUtil;
import main.utils.utilslibary.util.AppUtils;
import main.utils.utilslibary.util.LogUtils;
import main.utils.webviewutils.MyWebViewClient;
import main.utils.webviewutils.WebViewUtil;
import main.utils.webviewutils.YiYi_APP;
import main.view.AlertDialog;
import main.view.AlertLoadingDialog;
import main.view.MyAdGallery;
import main.view.MyWebView;

import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissionItem;

import org.apache.http.util.EncodingUtils;

public class WebActivity extends BaseActivity {
    private static final String TAG = WebActivity.class.getSimpleName();

    private static final int GET_TEMP_EXPERIENCE = 100;

    private String mWeb_title, mWeb_url;
    private WebActivity mSelf;
    private SharePrefsUtil mPrefsUtil;
    /**
     * mWeb_is_post_request comes from the "load_method" extra (default false); true makes the load
     * POST the "requestMap" extra instead of using GET.
     */
    private boolean mWeb_is_post_request,isLoadingFailed;
    private Gson gson;
    /**
     * mJSBean is overwritten by every non-share event. mJavascriptInterfaceBean is reassigned only
     * by "confirm" and "showAlertDialog", and the dialog button listeners read it at click time,
     * so they see whichever of those two events arrived last.
     */
    private JavascriptInterfaceBean mJSBean;
    private JavascriptInterfaceBean mJavascriptInterfaceBean;

    private LinearLayout mHeaderLlBack;
    private TextView mHeaderTxtTitle;
    private LinearLayout mHeaderLlImg;
    private ImageView mHeaderIvImg;
    private TextView mHeaderTvSave;

    private RelativeLayout mWebRlTip;
    private Button mWebBtnRefresh;
    private LinearLayout mWebParentLl;
    private MyWebView mWebWebView;
    /**
     * Set by a "refresh" event that arrives while the activity is not operable, and cleared in
     * onPause, so only a refresh received since the latest pause causes a reload in onResume.
     */
    private boolean mIsNeedRefresh;
    private Intent mIntent;
    private AlertDialog mAlertDialog;
    /**
     * One loading dialog is shared with MyWebViewClient and the event handlers. The refresh button
     * and "showLoadingDialog" show it, and "dismissLoadingDialog", "web_finish" and "web_error"
     * dismiss it.
     */
    private AlertLoadingDialog mDialog;

    @Override
    protected int contentView() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Starts the banner gallery before the WebView is set up. It does not depend on the URL or
        // any extra.
        initPicturePlugin();//初始化图片插件

        mWebParentLl = (LinearLayout) findViewById(R.id.web_parent_ll);
        mHeaderLlBack = (LinearLayout) findViewById(R.id.header_ll_back);
        mHeaderTxtTitle = (TextView) findViewById(R.id.header_txt_title);
        mHeaderLlImg = (LinearLayout) findViewById(R.id.header_ll_img);
        mHeaderIvImg = (ImageView) findViewById(R.id.header_iv_img);
        mHeaderTvSave = (TextView) findViewById(R.id.header_tv_save);
        mWebRlTip = (RelativeLayout) findViewById(R.id.web_rl_tip);
        mWebBtnRefresh = (Button) findViewById(R.id.web_btn_refresh);
        mWebWebView = (MyWebView) findViewById(R.id.web_webView);

        mHeaderLlBack.setOnClickListener(this);

        mSelf = this;
        mPrefsUtil = SharePrefsUtil.getInstance();

        // The extras read here decide the title, the target and the load method. A missing web_url
        // leaves mWeb_url null, and the header checks below skip it.
        mWeb_title = getIntent().getStringExtra("web_title");
        mWeb_url = getIntent().getStringExtra("web_url");
        mWeb_is_post_request = getIntent().getBooleanExtra("load_method", false);

        // For URLs without "Register", the header's right label shows the homepage string.
        if (mWeb_url != null) {
            if (!mWeb_url.contains("Register")) {
                mHeaderTvSave.setText(getString(R.string.menu_homepage));
                mHeaderLlImg.setOnClickListener(this);
            }
        }

        if (mWeb_url != null) {
            // The reset-password page hides the right header action completely, both its label and
            // its image area.
            if (mWeb_url.equals(HttpUrls.URL_RESET_PWD)) {
                mHeaderTvSave.setVisibility(View.GONE);
                mHeaderLlImg.setVisibility(View.GONE);
            }
        }

        String web_intent = getIntent().getStringExtra("web_intent");
        // The image area's click listener is set here for every URL. In onClick it routes to the
        // homepage.
        mHeaderLlImg.setOnClickListener(this);
        if (!TextUtils.isEmpty(web_intent)) {
            // web_intent "1" changes only the icon to the share drawable. The click target stays
            // the homepage route in onClick.
            if (web_intent.equals("1")) {
                mHeaderIvImg.setImageResource(R.drawable.share_white);
            }
        }
        // Pages whose URL contains "RingManagement" ask for the camera permission up front, and
        // the load goes ahead whatever the answer.
        if (mWeb_url != null && mWeb_url.contains("RingManagement")) {
            requestMulitPermission();
        }


        mWebBtnRefresh.setOnClickListener(this);

        if (!TextUtils.isEmpty(mWeb_title))
            mHeaderTxtTitle.setText(mWeb_title);

        LogUtils.e(TAG, "加载网页地址：" + mWeb_url);

        // 同步cookie
        WebViewUtil.synCookies(mContext, mWeb_url);
        // Cookie sync and settings both run before any load call below, so the first request
        // already sees them.
        WebViewUtil.webSettings(mContext, mWebWebView);

        // The guard skips a second registration, which EventBus would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        //加载中对话框
        mDialog = new AlertLoadingDialog(mContext);
        // The loading dialog is shown before the load starts and can be cancelled by the user.
        mDialog.builder().setCancelable(true).show();

        YiYi_APP yiYi_app = new YiYi_APP(1, mContext);  //实例化JS接口对象

        // The same object is registered under two global names, so page script using either name
        // reaches one instance.
        mWebWebView.addJavascriptInterface(yiYi_app, "YiYi_APP"); //绑定到JS方法

        mWebWebView.addJavascriptInterface(yiYi_app, "CG_APP"); //绑定到JS方法

        // The clients are installed only when the URL is null or lacks the marker text. Otherwise
        // the WebView keeps its default clients, and neither the title handling nor the file
        // chooser below applies.
        if (mWeb_url == null || !mWeb_url.contains("原来的证书=")) {
            mWebWebView.setWebViewClient(new MyWebViewClient(mContext, 0, mDialog));
            mWebWebView.setWebChromeClient(new WebChromeClient() {
                // An explicit web_title from the intent always wins over the page's own title.
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    if (mWeb_title != null) {
                        mHeaderTxtTitle.setText(mWeb_title);
                    } else {
                        mHeaderTxtTitle.setText("" + title);
                    }
                }

                @Override
                public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                    mUploadCallbackAboveL = filePathCallback;

                    LogUtils.e(TAG, "onShowFileChooser");
                    boolean mIsVideo = false;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        String[] acceptTypes = fileChooserParams.getAcceptTypes();
                        if (acceptTypes != null) {
                            for (String s : acceptTypes) {
                                if (s.contains("video")) {
                                    mIsVideo = true;
                                }
                            }
                        }
                    }

                    try {
                        if (mIsVideo) {
                            AlertDialogUtil.showAlertDialog(mSelf, true, "提示", "请选取打开方式", "照相机", "本地文件", 1, new AlertDialogUtil.AlertDialogItemClickListener() {
                                @Override
                                public void onAlertDialogItemClick(boolean isTrue, int actionCode) {
                                    // isTrue picks an existing video through systemFileChoose. The
                                    // other choice records a new clip through recordVideo.
                                    if (isTrue) {
                                        systemFileChoose("video/*");
                                    } else {
                                        recordVideo();
                                    }
                                }
                            });
                        } else {
                            systemFileChoose("image/*");
                        }
                    } catch (Exception e) {
                        // The method still returns true after a failure, which tells the WebView
                        // that the app owns the callback.
                        showMsg("手机操作异常:" + e.getMessage());
                    }
                    // Returning true means the WebView waits for mUploadCallbackAboveL to receive
                    // a value before it handles another chooser.
                    return true;
                }

                // These overloads are not @Override. Older WebView versions find them by name. All
                // three ignore the accept type and capture hint and use the image-only take path.
                public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                    LogUtils.e(TAG, "openFileChooser");
                    mUploadMessage = uploadMsg;
                    take();
                }

                public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                    LogUtils.e(TAG, "openFileChooser");
                    mUploadMessage = uploadMsg;
                    take();
                }

                public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                    LogUtils.e(TAG, "openFileChooser");
                    mUploadMessage = uploadMsg;
                    take();
                }
            });
        }

        // A non-empty web_content takes priority over load_method. The string is JSON-encoded,
        // then URL-encoded, and posted as the body. For example, a=1 becomes "a=1" with quotes,
        // then %22a%3D1%22.
        String web_content = getIntent().getStringExtra("web_content");
        if (!TextUtils.isEmpty(web_content)) {
            String json = new Gson().toJson(web_content);
            LogUtils.e(TAG, "post参数：" + json);
            try {
                mWebWebView.postUrl(mWeb_url, EncodingUtils.getBytes(URLEncoder.encode(json, "UTF-8"), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {

            if (mWeb_is_post_request) {
                // The extra must be a Serializable Map, or the cast throws. A missing map is
                // posted as {}, which is encoded as %7B%7D.
                Map<String,Object> requestMap = (Map<String,Object>)getIntent().getSerializableExtra("requestMap");
                if (requestMap==null)
                    requestMap = new HashMap<>();
                String json = new Gson().toJson(requestMap);   //以post方式加载参数
                LogUtils.e(TAG, "post参数：" + json);
                try {
                    mWebWebView.postUrl(mWeb_url, EncodingUtils.getBytes(URLEncoder.encode(json, "UTF-8"), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                // Plain GET is used when there is no web_content and load_method is false.
                mWebWebView.loadUrl(mWeb_url);
            }
        }
    }

    /**
     * Passes two remote image URLs, three local banner drawables, a 3000 ms interval and
     * focused/normal dot drawables to the gallery. How they are paired is up to MyAdGallery.
     */
    private void initPicturePlugin() {
        LinearLayout mOvalLayout = (LinearLayout) findViewById(R.id.ovalLayout);
        MyAdGallery mGallery = (MyAdGallery) findViewById(R.id.wellComeFragment_vp);
        String imagePics[] = new String[]{
                "http://203.0.113.6/static/images/inlay-settings/4580122a-12e7-11e9-beba-00163e029722_7_400x400.jpg",
                "http://203.0.113.6/static/images/inlay-settings/2cad81a3-3a74-49a2-8dfc-e3d089c0aec2_0_400x400.jpg"
        };
        int imageId[] = new int[]{
                R.drawable.banner,
                R.drawable.banner,
                R.drawable.banner
        };
        //初始化轮播
        mGallery.start(this, imagePics, imageId, 3000, mOvalLayout, R.drawable.dot_focused, R.drawable.dot_normal);
    }


    @Override
    protected void onStop() {
        // Clearing isCanOperate in both onStop and onPause means WebEvents are ignored, apart from
        // remembering "refresh", whenever the activity is not in the foreground.
        isCanOperate = false;
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isCanOperate = false;
        LogUtils.e(TAG, "onPause:" + mWeb_url);
        // Clearing here discards any earlier refresh request, so a reload needs a refresh event
        // during this pause.
        mIsNeedRefresh = false;
    }

    /**
     * Starts true because events can arrive during initViews, before onResume has run.
     */
    private boolean isCanOperate = true;

    @Override
    protected void onResume() {
        isCanOperate = true;
        super.onResume();
        LogUtils.e(TAG, "onResume:" + mWeb_url);

        // Repeats the same three-way choice as initViews (web_content POST, requestMap POST, or
        // GET), so a refresh resends the original request, not the page's current URL.
        if (mIsNeedRefresh) {
            String web_content = getIntent().getStringExtra("web_content");
            if (!TextUtils.isEmpty(web_content)) {
                String json = new Gson().toJson(web_content);
                LogUtils.e(TAG, "post参数：" + json);
                try {
                    mWebWebView.postUrl(mWeb_url, EncodingUtils.getBytes(URLEncoder.encode(json, "UTF-8"), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                if (mWeb_is_post_request) {
                    Map<String,Object> requestMap = (Map<String,Object>)getIntent().getSerializableExtra("requestMap");
                    if (requestMap==null)
                        requestMap = new HashMap<>();
                    String json = new Gson().toJson(requestMap);   //以post方式加载参数
                    LogUtils.e(TAG, "post参数：" + json);
                    try {
                        mWebWebView.postUrl(mWeb_url, EncodingUtils.getBytes(URLEncoder.encode(json, "UTF-8"), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } else {
                    mWebWebView.loadUrl(mWeb_url);
                }
            }
        }
    }


    /**
     * ThreadMode.MainThread delivers events on the UI thread, so the handler can touch views and
     * dialogs directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(WebEvent event) {
        if (isCanOperate) {
            String filter = event.getFilter();
            String json = event.getContent();
            // A missing filter or content only shows a toast. Even "back" and "finish" need
            // non-null content to act.
            if (filter == null || json == null) {
                showMsg("缺少参数");
            } else {
                if (gson == null) gson = new Gson();
                // "share" parses into a local bean and opens the share popup anchored on the
                // WebView with the fixed "stocks" tag. mJSBean is left unchanged.
                if (filter.equals("share")) {
                    JavascriptInterfaceBean jb = gson.fromJson(json, JavascriptInterfaceBean.class);
                    PopUtils popUtils = new PopUtils();
                    popUtils.showShareEditPopupWindow(mSelf, mWebWebView, jb, "stocks");
                } else {
                    // Every other filter parses the content first, so content that is not valid
                    // JSON makes Gson throw before any branch runs, even for branches that ignore
                    // the bean.
                    mJSBean = gson.fromJson(json, JavascriptInterfaceBean.class);
                    if (filter.equals("confirm")) {
                        mJavascriptInterfaceBean = mJSBean;
                        // The confirm dialog is built once and reused. Later confirms replace its
                        // message and buttons on the same instance.
                        if (mAlertDialog == null) {
                            mAlertDialog = new AlertDialog(mContext);
                            mAlertDialog.builder();
                        }
                        mAlertDialog.setMsg(mJavascriptInterfaceBean.message + " ").setPositiveButton(mSelf.getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Calls the page function named by callback with 1 for confirm and
                                // 0 for cancel. For example, callback "onOk" loads
                                // javascript:onOk(1). The call is posted to the WebView's queue.
                                if (mJavascriptInterfaceBean.callback != null) {
                                    mWebWebView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mWebWebView.loadUrl("javascript:" + mJavascriptInterfaceBean.callback + "(1)");
                                        }
                                    });
                                }
                            }
                        }).setNegativeButton(mSelf.getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mJavascriptInterfaceBean.callback != null) {
                                    mWebWebView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mWebWebView.loadUrl("javascript:" + mJavascriptInterfaceBean.callback + "(0)");
                                        }
                                    });
                                }
                            }
                        }).show();
                    } else if (filter.equals("signIn")) {
                        // Stores user_id, pwd and is_team, then opens login and finishes. Unlike
                        // register and reset_pwd, this does not check the result flag.
                        mPrefsUtil.putString("user_id", mJSBean.userId);
                        mPrefsUtil.putString("pwd", mJSBean.pwd);
                        mPrefsUtil.putString("is_team", mJSBean.type);
                        Router.build("login").go(mSelf);
                        finish();
                    } else if (filter.equals("signOut")) {
                        mJSBean = getGson().fromJson(json, JavascriptInterfaceBean.class);
                        // On success, the target depends on the running app's package name: the
                        // three listed packages open login, and any other opens the homepage. Both
                        // use CLEAR_TOP. On failure, msg is shown and the page stays.
                        if (mJSBean.result) {
                            LogUtils.w("out", AppUtils.getAppPackageName());
                            if ("com.xiaoqiangia.app".equals(AppUtils.getAppPackageName()) || "com.zuanfeifan.app".equals(AppUtils.getAppPackageName()) || "com.eegia.yiyi".equals(AppUtils.getAppPackageName())) {
                                Router.build("login").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(mContext);
                            } else {
                                Router.build("homepage").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(mContext);
                            }
                            finish();
                        } else {
                            showMsg(mJSBean.msg);
                        }
                    } else if (filter.equals("reset_pwd")) {
                        // Stores the same three keys as register and opens login, but does not
                        // finish, so this page stays in the back stack.
                        if (mJSBean.result) {
                            mPrefsUtil.putString("user_id", mJSBean.userId);
                            mPrefsUtil.putString("pwd", mJSBean.pwd);
                            mPrefsUtil.putString("is_team", mJSBean.type);
                            Router.build("login").go(mSelf);
                        }
                    } else if (filter.equals("register")) {
                        if (mJSBean.result) {
                            mPrefsUtil.putString("user_id", mJSBean.userId);
                            mPrefsUtil.putString("pwd", mJSBean.pwd);
                            mPrefsUtil.putString("is_team", mJSBean.type);
                            Router.build("login").go(mSelf);
                            finish();
                        }
                    } else if (filter.equals("reLogin")) {
                        Router.build("login").go(mSelf);
                        finish();
                    } else if (filter.equals("back")) {
                        // "back" and "finish" both close the activity right away and skip the
                        // WebView history that the hardware back key would use.
                        finish();
                    } else if (filter.equals("finish")) {
                        finish();
                    } else if (filter.equals("edit_goods")) {
                        // Opens a new instance of this activity with only web_url. It loads by
                        // GET, and because no web_title is given, the page's own title is shown.
                        mIntent = new Intent(mSelf, WebActivity.class);
                        mIntent.putExtra("web_url", mJSBean.url);
                        startActivity(mIntent);
                    } else if (filter.equals("showAlertDialog")) {
                        // Builds a new dialog each time. The message and each button are added
                        // only when their text is non-empty, so an event without button texts
                        // shows a dialog with no buttons set here.
                        mJavascriptInterfaceBean = mJSBean;
                        AlertDialog dialog = new AlertDialog(this);
                        dialog.builder();
                        dialog.setTitle("" + this.getString(R.string.prompt));
                        if (!TextUtils.isEmpty(mJavascriptInterfaceBean.msg))
                            dialog.setMsg("" + mJavascriptInterfaceBean.msg);

                        if (!TextUtils.isEmpty(mJavascriptInterfaceBean.right_btn_text))
                            dialog.setPositiveButton("" + mJavascriptInterfaceBean.right_btn_text, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Gson writes the fields in declaration order and leaves out
                                    // nulls. With functionName "f", the right button loads
                                    // javascript:getAlertVal('{"AlertVal":"1","functionName":"f"}'),
                                    // and the left button sends "0".
                                    JsBean jsBean = new JsBean();
                                    jsBean.AlertVal = "1";
                                    jsBean.functionName = mJavascriptInterfaceBean.functionName;
                                    String json = new Gson().toJson(jsBean);
                                    mWebWebView.loadUrl("javascript:getAlertVal('" + json + "')");
                                }
                            });

                        if (!TextUtils.isEmpty(mJavascriptInterfaceBean.left_btn_text))
                            dialog.setNegativeButton("" + mJavascriptInterfaceBean.left_btn_text, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    JsBean jsBean = new JsBean();
                                    jsBean.AlertVal = "0";
                                    jsBean.functionName =  mJavascriptInterfaceBean.functionName;
                                    String json = new Gson().toJson(jsBean);
                                    mWebWebView.loadUrl("javascript:getAlertVal('" + json + "')");
                                }
                            });

                        dialog.show();
                    }else if(filter.equals("showLoadingDialog")){
                        if(mDialog!=null) {
                            // The loading text comes from the event's msg, not from the parsed
                            // JSON content.
                            String str = event.getMsg();
                            mDialog.setMsg(str).show();
                        }
                    }else if(filter.equals("dismissLoadingDialog")){
                        if(mDialog!=null)
                            mDialog.dismiss();
                    }else if(filter.equals("web_finish")){
                        if(mDialog!=null)
                            mDialog.dismiss();
                        LogUtils.e(TAG,"加载网页完成");
                        // The tip overlay is hidden only when isLoadingFailed is false.
                        if (!isLoadingFailed)
                            mWebRlTip.setVisibility(View.GONE);
                    }else if(filter.equals("web_error")){
                        if(mDialog!=null)
                            mDialog.dismiss();
                        // web_error only dismisses the loading dialog and leaves the tip overlay
                        // as it is.
                        LogUtils.e(TAG,"加载网页失败");
                    }

                }
            }
        } else {
            // While not operable, every event except "refresh" is dropped, and nothing is queued.
            if ("refresh".equals(event.getFilter()))
                mIsNeedRefresh = true;
        }
    }

    //====================================================================
    private ValueCallback<Uri> mUploadMessage;
    /**
     * At most one of the two callbacks is pending for a chooser. mUploadMessage serves the older
     * openFileChooser path and mUploadCallbackAboveL serves onShowFileChooser. imageUri is where
     * the camera was asked to write, and it doubles as a fallback result.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private Uri imageUri;    // 指定上传的资源文件

    /**
     * Request code for both the image chooser and the video picker. Recording uses VIDEO_REQUEST
     * instead.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;  //  表单的结果回调

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri result = null;
        // For any request code, a non-OK result answers both callbacks with empty values and
        // clears them. Each call is inside its own try because usually only one is set, and
        // calling the null one throws into its catch instead of skipping the other.
        if (resultCode != RESULT_OK) {
            try{
                mUploadMessage.onReceiveValue(Uri.EMPTY);
            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{});
            }catch (Exception e){
                e.printStackTrace();
            }
            mUploadMessage = null;
            mUploadCallbackAboveL = null;
            return;
        }
        if (requestCode == FILECHOOSER_RESULTCODE) {

            if (mUploadMessage == null && mUploadCallbackAboveL == null) return;

            if (data != null && resultCode == RESULT_OK) {
                result = data.getData();
            }
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null) {
                LogUtils.e("result", "" + result);
                // With no data Uri, as after a camera capture written to EXTRA_OUTPUT, the older
                // path returns imageUri.
                if (result == null) {
                    mUploadMessage.onReceiveValue(imageUri);
                    mUploadMessage = null;
                    LogUtils.e("imageUri", "" + imageUri);
                } else {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
            }
        } else if (requestCode == VIDEO_REQUEST) {
            if (mUploadMessage == null && mUploadCallbackAboveL == null) return;

            // After the early return above, resultCode is RESULT_OK here. The recorded clip's Uri
            // comes from the intent data and is wrapped in a one-element array for the newer
            // callback.
            if (data != null && resultCode == RESULT_OK) {
                result = data.getData();
            }
            if (mUploadCallbackAboveL != null) {
                if (resultCode == RESULT_OK) {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{result});
                    mUploadCallbackAboveL = null;
                } else {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{});
                    mUploadCallbackAboveL = null;
                }
            } else if (mUploadMessage != null) {
                if (resultCode == RESULT_OK) {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                } else {
                    mUploadMessage.onReceiveValue(Uri.EMPTY);
                    mUploadMessage = null;
                }
            }
        }
    }

    /**
     * Results are chosen in this order: no intent data gives imageUri (a camera capture); ClipData
     * gives every item (for example, three picked images give three Uris); and a non-null data
     * string replaces the ClipData result with that single Uri. When none applies, imageUri is
     * returned. The callback is cleared after it is answered.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (data == null) {
                //调起系统相机
                results = new Uri[]{imageUri};
            } else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        if (results != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        } else {
            results = new Uri[]{imageUri};
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }
        return;
    }

    /**
     * Image chooser for the older openFileChooser path. isHavePermission decides between a dialog
     * pointing to the app settings and building the chooser.
     */
    private void take() {
        boolean mIsHavePermission = isHavePermission();
        if (!mIsHavePermission) {
            AlertDialog dialog = new AlertDialog(mContext);
            dialog.builder();
            dialog.setTitle(getString(R.string.prompt));
            dialog.setMsg(getString(R.string.needingPermissions) + getString(R.string.fileOperation));
            // The confirm button opens this app's settings screen. Cancel does nothing, and
            // mUploadMessage stays pending.
            dialog.setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toSelfSetting(mContext);
                }
            }).setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }).show();
        } else {
            File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), "CG_APP");
            if (!imageStorageDir.exists()) {
                imageStorageDir.mkdirs();
            }
            // The capture target is Pictures/CG_APP/IMG_<millis>.jpg. The folder is created first,
            // because the camera app writes into it.
            File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
            // A plain file Uri is used here, while systemFileChoose switches to FileProvider on
            // API 24 and up.
            imageUri = Uri.fromFile(file);
            //需要启动相机照相
            final List<Intent> cameraIntents = new ArrayList<>();
            final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            final PackageManager packageManager = getPackageManager();
            final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
            // Builds one explicit capture intent per installed camera activity, each pointing at
            // imageUri. They are added as initial intents, so cameras appear next to the document
            // pickers in one chooser.
            for (ResolveInfo res : listCam) {
                final String packageName = res.activityInfo.packageName;
                final Intent i = new Intent(captureIntent);
                i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                i.setPackage(packageName);
                i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                cameraIntents.add(i);

            }
            // 选择图片
            final Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
            startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.header_ll_back) {
            // On the reset-password page, back first opens the homepage with islogin set and
            // CLEAR_TOP, and then this activity finishes.
            if (HttpUrls.URL_RESET_PWD.equals(mWeb_url)) {
                Router.build("homepage").with("islogin", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(mSelf);
            }
            finish();
        } else if (id == R.id.header_ll_img) {
            Router.build("homepage").with("islogin", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(mContext);
        } else if (id == R.id.web_btn_refresh) {
            // The refresh button reloads by GET with mWeb_url even if the first load was a POST.
            // It clears the failure flag so that web_finish can hide the tip.
            mWebWebView.loadUrl(mWeb_url);
            isLoadingFailed = false;
            mDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters before destroying the WebView, so no event handler runs against a destroyed
        // view.
        EventBus.getDefault().unregister(this);
        mWebWebView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history. Only when there is no history does it close the
        // activity, going to the homepage first on the reset-password page. Both branches return
        // true, so the default back handling does not run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebWebView.canGoBack()) {
            mWebWebView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            //重置密码页返回时跳转首页
            if (HttpUrls.URL_RESET_PWD.equals(mWeb_url)) {
                Router.build("homepage").with("islogin", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(mSelf);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Lazily creates the Gson instance in the same field that onEventMainThread fills, so both
     * share one instance.
     */
    public Gson getGson() {
        if (gson == null) gson = new Gson();
        return gson;
    }

    /**
     * Detaches both clients, turns off JavaScript and clears the WebView cache, including disk
     * files.
     */
    private void clearCash() {
        mWebWebView.setWebChromeClient(null);
        mWebWebView.setWebViewClient(null);
        mWebWebView.getSettings().setJavaScriptEnabled(false);
        mWebWebView.clearCache(true);
    }

    /**
     * The field names are the JSON keys read by the page's getAlertVal, so renaming them changes
     * the payload.
     */
    class JsBean {
        public String AlertVal;
        public String functionName;
    }

    /**
     * Asks only for CAMERA through HiPermission with a custom style and texts. Every callback only
     * logs, so the outcome does not change the page.
     */
    private void requestMulitPermission() {
        List<PermissionItem> permissionItems = new ArrayList<PermissionItem>();
        permissionItems.add(new PermissionItem(Manifest.permission.CAMERA, "照相机", R.drawable.permission_ic_camera));

        HiPermission.create(this)
                .style(R.style.PermissionCustyle)
                .msg("请允许开启以下权限！")
                .title("权限申请")
                .permissions(permissionItems)
                .checkMutiPermission(new PermissionCallback() {

                    @Override
                    public void onClose() {
                        LogUtils.w(TAG, "onClose");
                    }

                    @Override
                    public void onFinish() {
                        LogUtils.w(TAG, "onClose");
                    }

                    @Override
                    public void onDeny(String permission, int position) {
                        LogUtils.w(TAG, "onDenypermission=" + permission);
                    }

                    @Override
                    public void onGuarantee(String permission, int position) {
                        LogUtils.w(TAG, "onGuaranteepermission=" + permission);
                    }
                });
    }


    /**
     * Separates the video recording result from chooser results in onActivityResult.
     */
    private static final int VIDEO_REQUEST = 120;
    /**
     * Both systemFileChoose and recordVideo need every permission in this list before they launch
     * anything.
     */
    private String[] mPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Chooser for the newer onShowFileChooser path. It builds the same camera capture intents as
     * take for images, and uses a gallery pick for video.
     */
    private void systemFileChoose(String accept_type) {
        boolean mIsHavePermission = PermissionUtil.checkPermissionAllGranted(mSelf, mPermissions);
        if (mIsHavePermission) {
            File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), "CG_APP");
            if (!imageStorageDir.exists()) {
                imageStorageDir.mkdirs();
            }
            File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");

            // 7.0及以上通过FileProvider获取文件uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On API 24 and up, a file Uri handed to another app throws
                // FileUriExposedException, so the Uri comes from FileProvider. Its authority,
                // package name plus ".FileProvider", must match the provider declared for the app.
                imageUri = FileProvider.getUriForFile(mSelf, AppUtils.getAppPackageName() + ".FileProvider", file);
            } else {
                imageUri = Uri.fromFile(file);
            }
            final List<Intent> cameraIntents = new ArrayList<>();
            final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            final PackageManager packageManager = getPackageManager();
            final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
            for (ResolveInfo res : listCam) {
                final String packageName = res.activityInfo.packageName;
                final Intent i = new Intent(captureIntent);
                i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                i.setPackage(packageName);
                i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                cameraIntents.add(i);

            }
            if (accept_type.equals("image/*")) {
                final Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                i.addCategory(Intent.CATEGORY_OPENABLE);
                i.setType(accept_type);
                Intent chooserIntent = Intent.createChooser(i, "Video Chooser");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
                startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
            } else {
                // Video picking uses ACTION_PICK over external video media with no camera intents,
                // and it shares FILECHOOSER_RESULTCODE, so the result goes through
                // onActivityResultAboveL.
                Intent intent = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, FILECHOOSER_RESULTCODE);
            }

        } else {
            // Without permission, the user is pointed to the settings and both callbacks get empty
            // answers. This frees the page's file input for another try.
            PermissionUtil.showDialogTipUserGoToAppSetting(mSelf, getString(R.string.camera) + "、" + getString(R.string.phone_storage));
            try{
                mUploadMessage.onReceiveValue(Uri.EMPTY);
            }catch (Exception e){
                e.printStackTrace();
            }
            try{
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{});
            }catch (Exception e){
                e.printStackTrace();
            }
            mUploadMessage = null;
            mUploadCallbackAboveL = null;
        }
    }

    private void recordVideo() {
        boolean mIsHavePermission = PermissionUtil.checkPermissionAllGranted(mSelf, mPermissions);
        if (mIsHavePermission) {
            // EXTRA_VIDEO_QUALITY 1 asks for high quality, and the duration limit is 30 seconds.
            // The result returns under VIDEO_REQUEST.
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 30);//限制时长
            startActivityForResult(intent, VIDEO_REQUEST);
        } else {
            // Without permission, only the newer callback is answered and cleared here.
            PermissionUtil.showDialogTipUserGoToAppSetting(mSelf, getString(R.string.camera) + "、" + getString(R.string.phone_storage));
            if (mUploadCallbackAboveL != null)
                mUploadCallbackAboveL.onReceiveValue(new Uri[]{});
            mUploadCallbackAboveL = null;
        }
    }

}
