/*
 * Runs the login screen, which supports account-and-password login as a customer or team member
 * and login by phone number plus SMS code. Each request is posted as JSON through MyOkHttpUtil
 * with this activity as the listener, and onResponse dispatches the reply by request code: 1 for
 * login, GET_RATE for rates and NOTICE for the notice. On a successful login it stores the account
 * data in SharePrefsUtil and routes to "homepage". At startup it also requests storage
 * permissions, fetches the notice and checks the app version. It can then download an update APK,
 * which is installed only when its signatures match the installed package.
 */
package com.mellevex.app.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.chenenyu.router.Router;
import com.chenenyu.router.annotation.Route;
import com.google.gson.Gson;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.mellevex.app.R;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import main.activity.WebActivity;
import main.config.HttpUrls;
import main.config.WebConstants;
import main.model.NativeLoginBean;
import main.model.NoticeListBean;
import main.model.RateBean;
import main.model.SimpleResultBean;
import main.model.WebEvent;
import main.utils.AlertDialogUtil;
import main.utils.HtmlDownLoadUtil;
import main.utils.MyOkHttpUtil;
import main.utils.NoticeDialog;
import main.utils.OkUtils;
import main.utils.OptionsUtils;
import main.utils.PermissionUtil;
import main.utils.SharePrefsUtil;
import main.utils.SysApplication;
import main.utils.ApkUpdateUtil;
import main.utils.UpdateInfo;
import main.utils.UpdateInfoParser;
import main.utils.utilslibary.util.AppUtils;
import main.utils.utilslibary.util.LogUtils;
import main.utils.utilslibary.util.ToastUtils;
import main.view.AlertLoadingDialog;
import main.view.EditTextWithDel;

/**
 * Reachable through the router path "login", and it serves as the listener for every network
 * request it makes.
 */
@Route(value = {"login"})
public class LoginActivity extends Activity implements
        MyOkHttpUtil.OnDownDataListener, OnClickListener {

    private static final String TAG = LoginActivity.class.getSimpleName();

    private Button mAb;
    private EditTextWithDel mName;
    private EditTextWithDel mPassword; //密码
    private TextView mForgetPw;
    private TextView mRs;
    private LinearLayout mParentLl;
    // Set in onCreate before any request is made, and used both as the Context and as the
    // MyOkHttpUtil listener.
    private LoginActivity mSelf;
    private ImageView mLoginIv;
    private CheckBox mCbRememberPw; //记住密码

    private SharePrefsUtil mPrefsUtil;
    private Gson mGson;
    private AlertLoadingDialog mLoadingDialog;
    private SharePrefsUtil sp;
    private UpdateInfo updateInfo;
    private AlertDialog dialog;
    // Set in loginOperation and read back in onResponse when a successful login is persisted.
    private String mUserID; //输入的账号
    private String mPwd; //输入的密码
    private NativeLoginBean mLoginBean; //登录获取的信息bean
    // Assigned only on the account-password path of loginOperation; login() uses it to pick the
    // URL and onResponse uses it to decide what to save.
    private boolean mIsTeamLogin; //是否是团队登录
    private CheckBox mCbType;
    private boolean mIsRememberPwd; //是否记住密码
    private TextView mTvTitle;
    private TextView mTv_bottom;
    private CheckBox mCb_login_way;
    private LinearLayout mLl_customerLogin;
    private LinearLayout mLl_mobileLogin;
    private EditTextWithDel mEd_telNumber;
    private EditTextWithDel mEd_validateCode;
    private Button mBt_getCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the intent brought an existing task to the front, this instance finishes at once and
        // none of the setup below runs.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            setTheme(OptionsUtils.getTheme());
            sp = SharePrefsUtil.getInstance();
            SysApplication.getInstance().addActivity(this);
            // From Lollipop on, the layout is drawn behind transparent status and navigation bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
                window.setNavigationBarColor(Color.TRANSPARENT);
            }
            setContentView(R.layout.activity_newlogin);
            mSelf = this;
            // Order matters: initView creates mGson, and getNotice serializes its parameters with
            // it, so initView must run before getNotice.
            checkPermissions();
            initView();
            getNotice();
            loadData();
        }
    }

    private void loadData() {
        HtmlDownLoadUtil.loadImage(mSelf);
    }

    /**
     * 获取首页公告
     */
    private void getNotice() {
        // Asks for page 1 with a page size of 500; the NOTICE case of onResponse shows only the
        // first entry returned.
        Map<String, String> params = new HashMap<String, String>();
        params.put("PageIndex", "1");
        params.put("PageSize", "500");
        params.put("Reader", "3");
        // The reply reaches onResponse with request code WebConstants.NOTICE.
        MyOkHttpUtil.postRequest(mSelf, OptionsUtils.getNotice(), mGson.toJson(params), WebConstants.NOTICE, mSelf);
    }

    public void initView() {
        mParentLl = (LinearLayout) findViewById(R.id.parent_ll);
        mLl_customerLogin = (LinearLayout) findViewById(R.id.ll_customerLogin);
        mLl_mobileLogin = (LinearLayout) findViewById(R.id.ll_mobileLogin);

        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mLoginIv = (ImageView) findViewById(R.id.login_iv);
        mName = (EditTextWithDel) findViewById(R.id.name);
        mPassword = (EditTextWithDel) findViewById(R.id.password);
        mEd_telNumber = (EditTextWithDel) findViewById(R.id.ed_telNumber);
        mEd_validateCode = (EditTextWithDel) findViewById(R.id.ed_validateCode);
        mCbRememberPw = (CheckBox) findViewById(R.id.cb_remember_pw);
        mForgetPw = (TextView) findViewById(R.id.forget_pw);
        mAb = (Button) findViewById(R.id.ab);
        mRs = (TextView) findViewById(R.id.rs);
        mBt_getCode = (Button) findViewById(R.id.bt_getCode);

        mCbType = (CheckBox) findViewById(R.id.cb_type);
        mTv_bottom = (TextView) findViewById(R.id.tv_bottom);
        mCb_login_way = (CheckBox) findViewById(R.id.cb_login_way);


        mLoginIv.setOnClickListener(this);
        mForgetPw.setOnClickListener(this);
        mRs.setOnClickListener(this);
        mAb.setOnClickListener(this);
        mGson = new Gson();
        mName.setHintTextColor(Color.parseColor("#ffffff"));
        mPassword.setHintTextColor(Color.parseColor("#ffffff"));
        mEd_telNumber.setHintTextColor(Color.parseColor("#ffffff"));
        mEd_validateCode.setHintTextColor(Color.parseColor("#ffffff"));

        // Restores the last login mode and account; when is_team is "2" the team checkbox is set
        // here, before its listener is attached further down, so that listener does not fire.
        mPrefsUtil = SharePrefsUtil.getInstance();
        String userID = mPrefsUtil.getString("user_id");
        String pwd = mPrefsUtil.getString("pwd");
        String is_team = mPrefsUtil.getString("is_team");
        if ("2".equals(is_team)) {
            mTvTitle.setText("团队登录");
            mCbType.setChecked(true);
            mCb_login_way.setVisibility(View.INVISIBLE);
            mTv_bottom.setVisibility(View.VISIBLE);
            mLoginIv.setImageResource(R.drawable.icon_portrait_team);
        }
        // The saved password is filled in only when the remember flag was stored as true.
        boolean isRememberPwd = mPrefsUtil.getBoolean("is_remember_pwd", false);
        if (!TextUtils.isEmpty(userID))
            mName.setText(userID);
        if (isRememberPwd) {
            mCbRememberPw.setChecked(true);
            if (!TextUtils.isEmpty(pwd))
                mPassword.setText(pwd);
        }

        // Posts a "reLogin" WebEvent on the default EventBus so that any subscribers learn the
        // login screen is showing.
        EventBus.getDefault().post(new WebEvent("reLogin", "{\"msg\":\"ok\"}"));
        // A failing version check is only logged, so the login screen stays usable.
        try {
            checkVersion();
        } catch (Exception e) {
            LogUtils.e(TAG, "版本更新出错：" + e.getMessage());
        }
        // Persists the mode immediately, "2" for team and "1" for customer; checking it also
        // unchecks the login-way box, which fires that box's listener and returns to the account
        // panel.
        mCbType.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mPrefsUtil.putString("is_team", "2");
                    mTvTitle.setText("团队登录");
                    mCb_login_way.setVisibility(View.INVISIBLE);
                    mTv_bottom.setVisibility(View.VISIBLE);
                    mCb_login_way.setChecked(false);
                    mLl_customerLogin.setVisibility(View.VISIBLE);
                    mLl_mobileLogin.setVisibility(View.GONE);
                    mLoginIv.setImageResource(R.drawable.icon_portrait_team);
                } else {
                    mTv_bottom.setVisibility(View.GONE);
                    mPrefsUtil.putString("is_team", "1");
                    mTvTitle.setText("客户登录");
                    mCb_login_way.setVisibility(View.VISIBLE);
                    mLoginIv.setImageResource(R.drawable.icon_portrait);
                }
            }
        });
        // Checked means phone-and-code login: the account panel and the remember-password box are
        // hidden and the phone panel is shown.
        mCb_login_way.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    mLl_customerLogin.setVisibility(View.GONE);
                    mLl_mobileLogin.setVisibility(View.VISIBLE);
                    mCb_login_way.setText("切换用户名登录");
                    mCbRememberPw.setVisibility(View.GONE);
                } else {
                    mLl_customerLogin.setVisibility(View.VISIBLE);
                    mLl_mobileLogin.setVisibility(View.GONE);
                    mCb_login_way.setText("切换验证码登录");
                    mCbRememberPw.setVisibility(View.VISIBLE);
                }
            }
        });
        mBt_getCode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                String phoneNumber = mEd_telNumber.getText().toString();
                if (!TextUtils.isEmpty(phoneNumber)) {
                    if (AppUtils.isMobileNumber(phoneNumber)) {
                        // Starts the button's countdown with 600 * 1000 = 600,000 ms in total and
                        // ticks every 1,000 ms, then requests the code.
                        AppUtils.getTimer(mBt_getCode, 600 * 1000, 1000).start();
                        getValidateCode(phoneNumber);
                    } else {
                        showMsg("请输入正确的手机号码");
                    }
                } else {
                    showMsg("请填写手机号码");
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getValidateCode(String phoneNumber) {
        // The reply comes back with request code 122; onResponse parses it, but no case of its
        // switch handles that code.
        HashMap<String, Object> params = new HashMap<>();
        params.put("Tel", phoneNumber);
        params.put("code", 1);
        MyOkHttpUtil.postRequest(mSelf, HttpUrls.URL_VALIDATECODE, mGson.toJson(params), 122, mSelf);
    }

    /**
     * 填充已保存的账号和密码
     */
    private void autoLogin() {
        // Called when the update dialog is cancelled; the password is filled in only when both
        // values are non-empty and the remember flag is true.
        boolean isRememberPwd = sp.getBoolean("is_remember_pwd", false);
        String userID = sp.getString("user_id", "");
        String pwd = sp.getString("pwd", "");
        if (!TextUtils.isEmpty(userID) && !TextUtils.isEmpty(pwd)) {
            if (isRememberPwd) {
                mName.setText(userID);
                mPassword.setText(pwd);
                mCbRememberPw.setChecked(true);
            } else {
                mName.setText(userID);
            }
        }
        // The account name is filled in whenever one is saved, even without a saved password.
        if (!TextUtils.isEmpty(userID))
            mName.setText(userID);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Login and register go through separate paths: register opens WebActivity on the
        // registration URL, and forgot-password only shows a toast.
        if (id == R.id.ab) { // 登陆
            //登录操作
            loginOperation();
        } else if (id == R.id.rs) { //注册
            Intent intent = new Intent(mSelf, WebActivity.class);
            intent.putExtra("web_url", HttpUrls.URL_REGISTER);
            startActivity(intent);
        } else if (id == R.id.forget_pw) { //忘记密码
            showMsg("请联系客服");
        }
    }

    /**
     * 登录操作
     */
    private void loginOperation() {
        // Checked means SMS-code login; the phone number is taken untrimmed, unlike the account
        // name below.
        if (mCb_login_way.isChecked()) { //手机号验证码登录
            mUserID = mEd_telNumber.getText().toString();
            mPwd = mEd_validateCode.getText().toString();
            if (TextUtils.isEmpty(mUserID)) {
                showMsg("请输入手机号");
            } else if (TextUtils.isEmpty(mPwd)) {
                showMsg("请输入验证码");
            } else {
                login(true, mUserID, mPwd); //手机验证码登录
            }
        } else {
            mUserID = mName.getText().toString().trim();
            mPwd = mPassword.getText().toString();
            if (TextUtils.isEmpty(mUserID)) {
                showMsg("请输入账号");
            } else if (TextUtils.isEmpty(mPwd)) {
                showMsg("请输入密码");
            } else {
                // The team and remember flags are captured only at this point; onResponse later
                // reads them to decide what to save.
                mIsTeamLogin = mCbType.isChecked();
                mIsRememberPwd = mCbRememberPw.isChecked();
                login(false, mUserID, mPwd); //账号密码 登录
            }
        }
    }

    // Shows a loading dialog and posts the login with request code 1 to the mobile, team or
    // customer URL, then posts the rate request in the same call.
    public void login(boolean isMobileLogin, String name, String pwd) {
        Map<String, String> params = new HashMap<String, String>();
        // Kept in a field so that the code-1 paths of onResponse and onFailure can dismiss it.
        mLoadingDialog = new AlertLoadingDialog(mSelf);
        mLoadingDialog.builder().show();
        String url;
        if (isMobileLogin) {
            url = HttpUrls.NATIVE_LOGIN_MOBILE;
            params.put("Mobile", name);
            params.put("SmsCode", pwd);
        } else {
            if (mIsTeamLogin) {
                url = HttpUrls.NATIVE_LOGIN_TEAM;
            } else {
                url = HttpUrls.NATIVE_LOGIN_CUSTOMER;
            }
            params.put("Name", name);
            params.put("Pwd", pwd);
        }
        MyOkHttpUtil.postRequest(mSelf, url, mGson.toJson(params), 1, mSelf);

        // The map is cleared only after toJson has already produced the login body, so the login
        // request keeps its fields while the map is reused for the rate request.
        params.clear();
        params.put("ConfigProducts", "diamond|parcel|ring|gem|emerald|inlaysettings");
        MyOkHttpUtil.postRequest(mSelf, HttpUrls.NATIVE_GET_RATE, mGson.toJson(params), WebConstants.GET_RATE, mSelf);
    }

    @Override
    public void onResponse(String url, int requestCode, String responseBody) {
        LogUtils.e("TAG", "处理前数据-----" + responseBody);
        // temp is filled only for NOTICE replies; that body skips the unescaping and msgcode check
        // below.
        String temp = "";
        if (requestCode == WebConstants.NOTICE) {
            temp = responseBody.substring(1, responseBody.length() - 1);
        } else {
            //处理返回的数据
            responseBody = responseBody.substring(1, responseBody.length() - 1);
            responseBody = responseBody.replace("\\\\\\", "**");
            responseBody = responseBody.replace("\\", "");
            responseBody = responseBody.replace("**", "\\");
            SimpleResultBean resultBean = mGson.fromJson(responseBody, SimpleResultBean.class);
            // On a failed msgcode only the login request reacts, by dismissing the loading dialog
            // and toasting msginfo when it is a String; the early return silences failures of the
            // other requests.
            if (!resultBean.msgcode) {
                if (requestCode == 1) {
                    mLoadingDialog.dismiss();
                }
                if (resultBean.msginfo != null && resultBean.msginfo instanceof String) {
                    if (requestCode == 1) {
                        showMsg((String) resultBean.msginfo);
                    }
                }
                return;
            }
        }

        switch (requestCode) {
            case 1: //登录接口数据处理
                mLoadingDialog.dismiss();
                // The same cleaned body is parsed again, this time into the login-specific bean.
                mLoginBean = mGson.fromJson(responseBody, NativeLoginBean.class);
                if (mLoginBean.msgcode) { // 登录成功
                    mPrefsUtil.putString("user_id", mUserID);
                    // When remembering is off, an empty string overwrites any previously saved
                    // password.
                    mPrefsUtil.putString("pwd", mIsRememberPwd ? mPwd : "");
                    mPrefsUtil.putBoolean("is_remember_pwd", mIsRememberPwd);
                    mPrefsUtil.putBoolean("is_auto_login", true);
                    if (mIsTeamLogin) {
                        mPrefsUtil.putString("is_team", "2");
                    } else {
                        mPrefsUtil.putString("is_team", "1");
                    }
                    // 保存其他相关登录信息
                    if (mIsTeamLogin) {
                        mPrefsUtil.putString("UserRoles", mLoginBean.data.UserRoles);
                        mPrefsUtil.putString("RoleID", mLoginBean.data.RoleID);
                        mPrefsUtil.putString("SupplierKey", mLoginBean.data.SupplierKey);
                        mPrefsUtil.putString("UserID", mLoginBean.data.UserID + "");
                    } else {
                        mPrefsUtil.putString("UserID", mLoginBean.data.CustomerID + "");
                        mPrefsUtil.putString("Discounts", mLoginBean.data.Discounts + "");
                        mPrefsUtil.putString("CustomerRights", mLoginBean.data.Rights);
                    }

                    //判断密码的复杂度
                    if (mIsTeamLogin || mCb_login_way.isChecked()) { //团队或者验证码登录
                        // CLEAR_TOP plus finish() leaves the login screen out of the back stack
                        // after a successful login.
                        Router.build("homepage").with("islogin", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(mSelf);
                        finish();
                    } else {
                        // Warns when the password is made only of digits or only of letters:
                        // "123456" and "abcdef" trigger it, "abc123" does not. The right button
                        // opens the reset page without finishing, and the left button continues to
                        // the homepage.
                        if (mPwd.matches("^[0-9]+$") || mPwd.matches("^[A-Za-z]+$")) { //提醒密码过于简单并跳转修改密码
                            AlertDialogUtil.showAlertDialog(mSelf, false, "提示", "密码过于简单请更改密码", "取消", "修改",
                                    1, new AlertDialogUtil.AlertDialogItemClickListener() {
                                        @Override
                                        public void onAlertDialogItemClick(boolean isRightBtnClicked, int actionCode) {
                                            if (isRightBtnClicked) {
                                                Intent intent = new Intent(LoginActivity.this, WebActivity.class);
                                                intent.putExtra("web_url", HttpUrls.URL_RESET_PWD);
                                                startActivity(intent);
                                            } else {
                                                Router.build("homepage").with("islogin", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(mSelf);
                                                finish();
                                            }
                                        }
                                    }
                            );
                        } else {
                            Router.build("homepage").with("islogin", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(mSelf);
                            finish();
                        }
                    }
                } else {
                    showMsg(mLoginBean.msginfo.toString());
                }
                break;
            case WebConstants.GET_RATE: // 汇率
                RateBean rateBean = mGson.fromJson(responseBody, RateBean.class);
                if (rateBean.msgcode) {
                    //为了减少网络请求,在这里获取钻石、包裹、戒指的价格比例
                    if (rateBean.msginfo.size() > 0) {
                        // Entries with SysSettingID 1, 2 and 3 are saved as the diamond, parcel
                        // and ring rates; if an ID repeats, the later entry overwrites the earlier
                        // one.
                        for (int i = 0; i < rateBean.msginfo.size(); i++) {
                            //钻石
                            if (1 == rateBean.msginfo.get(i).SysSettingID) {
                                mPrefsUtil.putString("DiasRate", rateBean.msginfo.get(i).Rate + "");
                            }
                            //包裹
                            if (2 == rateBean.msginfo.get(i).SysSettingID) {
                                mPrefsUtil.putString("ParcelRate", rateBean.msginfo.get(i).Rate + "");
                            }
                            //戒指
                            if (3 == rateBean.msginfo.get(i).SysSettingID) {
                                mPrefsUtil.putString("RingRate", rateBean.msginfo.get(i).Rate + "");
                            }
                        }
                        // CurrentSet and the purchase exchange rate are taken from the first entry
                        // only, guarded by the size check above.
                        mPrefsUtil.putInt("CurrentSet", rateBean.msginfo.get(0).CurrentSet);
                        mPrefsUtil.putString("DiaPurchaseExchangerate", rateBean.msginfo.get(0).PurchaseExchangerate + "");
                    }
                }
                break;
            case WebConstants.NOTICE://公告
                // Turns \" into a quote and a doubled backslash before n into a single one, so
                // Gson reads \n as a newline. The body is parsed only when it contains "PageSize".
                temp = temp.replace("\\\"", "\"");
                LogUtils.w("NOTICE", temp.replace("\\\\n", "\\n"));
                if (temp.contains("PageSize")) {
                    NoticeListBean.MsginfoEntity noticeListBean = mGson.fromJson(temp.replace("\\\\n", "\\n"), NoticeListBean.MsginfoEntity.class);
                    if (noticeListBean.Data.size() > 0) {
                        NoticeDialog noticeDialog = new NoticeDialog(this, R.style.TipsDialog);
                        // The dialog shows the first entry's Content, or its Title when the
                        // Content is blank after trimming.
                        noticeDialog.addContent(TextUtils.isEmpty(noticeListBean.Data.get(0).Content.trim()) ? noticeListBean.Data.get(0).Title : noticeListBean.Data.get(0).Content).show();
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onFailure(String url, int requestCode, String errorMsg) {
        LogUtils.e(TAG, "登录异常错误：" + errorMsg);
        // Only login failures react here, by setting the "s" preference, dismissing the loading
        // dialog and showing a toast; failures of the other requests are only logged.
        if (requestCode == 1) {
            SharePrefsUtil.getInstance().putBoolean("s", true);
            mLoadingDialog.dismiss();
            ToastUtils.showShort("登录异常，请稍后重试！");
        }

    }

    // Returns the versionName of this app's own package; a lookup failure propagates to the caller
    // as an exception.
    private String getVersionName() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是当前应用的包名
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        return packInfo.versionName;
    }

    /**
     * 更新提示框
     */
    protected void showUpdateDialog() {
        AlertDialog.Builder builer = new AlertDialog.Builder(this);
        builer.setTitle("版本升级");
        builer.setMessage(updateInfo.getUpInfo());
        // 当点确定按钮时从服务器上下载 新的apk 然后安装
        builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                LogUtils.i(TAG, "下载apk,更新");
                //判断更新权限
                boolean isHavePermissions = PermissionUtil.checkPermissionAllGranted(mSelf, mPermissions);
                if (isHavePermissions) {
                    downLoadApk();
                } else {
                    PermissionUtil.showDialogTipUserGoToAppSetting(mSelf, "手机存储");
                }
            }
        });
        // 当点取消按钮时填充已保存的账号
        builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                autoLogin();
            }
        });
        dialog = builer.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    protected void downLoadApk() {
        final ProgressDialog pd; //进度条对话框
        pd = new ProgressDialog(this);
        pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pd.setMessage("正在下载更新");
        pd.show();
        String path = updateInfo.getApkUrl();
        if (!path.contains("http")) {
            path = "http://" + path;
        }
        // The file is saved to the root of external storage under a fixed name, and onSuccess
        // rebuilds that same path.
        OkUtils.FileDownLoad(path, new FileCallback(Environment
                .getExternalStorageDirectory().getAbsolutePath(), "mellevex.apk") {
            @Override
            public void onSuccess(Response<File> response) {
                pd.dismiss();
                String apkPath = Environment
                        .getExternalStorageDirectory().getAbsolutePath() + "/mellevex.apk";
                // The APK is installed only when its signatures match the running app; otherwise
                // the downloaded file is deleted and a failure message is shown.
                if (hasSameSignatures(apkPath)) {
                    AppUtils.installApp(apkPath, OptionsUtils.getAuthority());
                } else {
                    new File(apkPath).delete();
                    showMsg("下载失败");
                }
            }

            @Override
            public void onError(Response<File> response) {
                pd.dismiss();
                showMsg("下载失败");
            }

            @Override
            public void downloadProgress(Progress progress) {
                // Sizes are in bytes, cast to int for the progress bar and shown in megabytes:
                // 5,242,880 of 10,485,760 bytes displays as "5.00M/10.00M".
                pd.setMax((int) progress.totalSize);
                pd.setProgress((int) progress.currentSize);
                float current = progress.currentSize * 1.0f / 1024.f / 1024.f;
                float total = progress.totalSize * 1.0f / 1024.f / 1024.f;
                pd.setProgressNumberFormat(String.format("%.2fM/%.2fM", current, total));
            }
        });
    }


    // Returns true only when the archive parses, carries at least one signature, has this app's
    // package name and has the same signature set as the installed package. The sets are compared
    // as wholes, so order is ignored, and any exception yields false.
    private boolean hasSameSignatures(String apkPath) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (Exception e) {
            return false;
        }
    }

    // Null or empty messages are dropped without showing a toast.
    public void showMsg(String msg) {
        if (!TextUtils.isEmpty(msg))
            Toast.makeText(mSelf, msg, Toast.LENGTH_SHORT).show();
    }

    private static final int REQUEST_INSTALL_PACKAGES = 1000;
    // The request code that onActivityResult checks for when the user comes back from the app
    // settings screen.
    public static final int OPEN_SETTING = 123;
    private PopupWindow mPopupWindow;
    private String[] mPermissions;

    private void checkPermissions() {
        // mPermissions is kept in a field because the update dialog checks it again before
        // downloading.
        mPermissions = new String[]{
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"};
        boolean isHavePermissions = PermissionUtil.checkPermissionAllGranted(mSelf, mPermissions);
        if (!isHavePermissions) {
            // Asks for both storage permissions with request code 0 when any of them is missing.
            ActivityCompat.requestPermissions(
                    this, new String[]{
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On Marshmallow and later, the write permission is checked again: if granted the download
        // starts, otherwise the settings prompt is shown again; on older versions nothing happens.
        if (requestCode == OPEN_SETTING) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int permissionState = ContextCompat.checkSelfPermission(LoginActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permissionState == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    downLoadApk();
                } else {
                    PermissionUtil.showDialogTipUserGoToAppSetting(LoginActivity.this, "存储权限");
                }
            }
        }
    }

    private void checkVersion() {
        // Runs asynchronously. The body is parsed into updateInfo, and the dialog is shown only
        // when the server version is newer than the installed version name; parse errors are
        // printed and network errors are ignored.
        AppUtils.checkAppVersion(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.w("checkAppVersion", response.body().toString());
                try {
                    updateInfo = UpdateInfoParser.getUpdateInfo(new ByteArrayInputStream(response.body().toString().getBytes()));
                    if (ApkUpdateUtil.isNewerVersion(updateInfo.getVersions(), AppUtils.getAppVersionName())) {
                        // 显示提示对话框
                        showUpdateDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Response<String> response) {
            }
        }, null);
    }

}
