/*
 * Performs a native login and stores the resulting session in shared preferences. login sends two
 * POSTs through MyOkHttpUtil with this object as the callback: the credentials under request code
 * 1, and an exchange-rate query under GET_RATE. Both replies come back through onResponse, which
 * strips the server's string wrapping, checks msgcode, then branches on the request code. A
 * successful login saves user and role data, then navigates to the home page or a reset-password
 * page and finishes the constructor's activity. NOTICE replies show the first notice in a dialog.
 */
package com.mellevex.app.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.chenenyu.router.Router;
import com.google.gson.Gson;
import com.mellevex.app.R;
import com.mellevex.app.activity.LoginActivity;

import java.util.HashMap;
import java.util.Map;

import main.activity.WebActivity;
import main.config.HttpUrls;
import main.config.WebConstants;
import main.model.NativeLoginBean;
import main.model.NoticeListBean;
import main.model.RateBean;
import main.model.SimpleResultBean;
import main.utils.AlertDialogUtil;
import main.utils.MyOkHttpUtil;
import main.utils.NoticeDialog;
import main.utils.SharePrefsUtil;
import main.utils.utilslibary.util.LogUtils;

public class LoginUtil implements MyOkHttpUtil.OnDownDataListener {
    private static final String TAG = LoginUtil.class.getSimpleName();
    Gson mGson = new Gson();
    /**
     * These fields are copied from the last login call and read again when the code-1 reply
     * arrives, so login must come before that reply.
     */
    private String mUserID;
    private String mPwd;
    private SharePrefsUtil mPrefsUtil;
    private NativeLoginBean mLoginBean;
    private boolean mIsRememberPwd;
    private boolean mIsMobileLogin;
    private boolean mIsTeamLogin;
    private Activity mContext;

    public LoginUtil(Activity context) {
        mContext = context;
        mPrefsUtil = SharePrefsUtil.getInstance();
    }

    /**
     * The context argument is used only for the requests and the error toast; navigation later
     * uses the constructor's activity. If any argument is null, a toast is shown and nothing is
     * sent.
     */
    public void login(Context context, boolean isMobileLogin, boolean isRememberPwd, String userType, String name, String pwd) {
        if (context != null && userType != null && name != null && pwd != null) {
            this.mPwd = pwd;
            this.mUserID = name;
            this.mIsRememberPwd = isRememberPwd;
            this.mIsMobileLogin = isMobileLogin;
            // Only userType "2" selects team login. isMobileLogin still takes priority over it
            // when choosing the URL below.
            if (userType.equals("2"))
                this.mIsTeamLogin = true;
            String url;
            Map<String, String> params = new HashMap<>();
            if (isMobileLogin) {
                url = HttpUrls.NATIVE_LOGIN_MOBILE;
                params.put("Mobile", name);
                // For mobile login, pwd carries the SMS code, and it is still stored as mPwd.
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
            MyOkHttpUtil.postRequest(context, url, mGson.toJson(params), 1, this);
            // The map can be cleared and reused because the login body was already serialized to a
            // JSON string.
            params.clear();
            params.put("ConfigProducts", "diamond|parcel|ring|gem|emerald|inlaysettings");
            // The rate request goes out right away without waiting for the login reply; its reply
            // is handled on its own under GET_RATE.
            MyOkHttpUtil.postRequest(context, HttpUrls.NATIVE_GET_RATE, mGson.toJson(params), WebConstants.GET_RATE, this);
        } else {
            Toast.makeText(context, "参数错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResponse(String url, int requestCode, String result) {
        LogUtils.e("TAG", "处理前数据-----" + result);
        String temp = "";
        if (requestCode == WebConstants.NOTICE) {//通知信息
            // Notice text keeps its inner escapes at this point; the NOTICE case below undoes
            // them. Notice replies also skip the msgcode check.
            temp = result.substring(1, result.length() - 1);//去掉外边的双引号（这里不能替换，否则里面有引号的内部也会变）
        } else {
            // The reply arrives as a quoted string holding JSON. Example: the quoted text
            // {\"msgcode\":false} loses its outer quotes here, and then every backslash is
            // dropped, giving {"msgcode":false}. A run of three backslashes is first parked as **
            // so that one backslash survives.
            result = result.substring(1, result.length() - 1);
            result = result.replace("\\\\\\", "**");//去掉一个斜杠
            result = result.replace("\\", "");//再去掉一个斜杠
            result = result.replace("**", "\\");//恢复最外层的转义斜杠
            SimpleResultBean resultBean = mGson.fromJson(result, SimpleResultBean.class);
            // Any non-notice reply with msgcode false returns here, so the switch only sees
            // replies whose msgcode is true.
            if (!resultBean.msgcode) {
                // Only login replies with a string msginfo show the message and reopen
                // LoginActivity. Other failed replies return without any feedback.
                if (resultBean.msginfo != null && resultBean.msginfo instanceof String && requestCode == 1) {//只要获取到的是字符串 无论正确与否都应该是错误信息（正确时是null）
                    showMsg((String) resultBean.msginfo);
                    Intent i = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(i);
                }
                return;
            }
        }
        switch (requestCode) {
            case 1:
                // result is the already unescaped text, parsed again into the full login bean.
                mLoginBean = mGson.fromJson(result, NativeLoginBean.class);
                if (mLoginBean.msgcode) {//登陆成功
                    //保存当前用户相关信息
                    mPrefsUtil.putString("user_id", mUserID);
                    // The password is stored only when remembering is on; otherwise an empty
                    // string overwrites any earlier saved password.
                    mPrefsUtil.putString("pwd", mIsRememberPwd ? mPwd : "");
                    mPrefsUtil.putBoolean("is_remember_pwd", mIsRememberPwd);
                    mPrefsUtil.putBoolean("is_auto_login", true);
                    // is_team stores "2" for a team login and "1" for a customer login, matching
                    // the userType values.
                    if (mIsTeamLogin) {//是否团队登录
                        mPrefsUtil.putString("is_team", "2");
                    } else
                        mPrefsUtil.putString("is_team", "1");
                    // Team and customer accounts store their id under the same UserID key, taken
                    // from UserID or CustomerID respectively. The ""+ concatenation turns the
                    // value into text.
                    if (mIsTeamLogin) {
                        mPrefsUtil.putString("UserRoles", mLoginBean.data.UserRoles);
                        mPrefsUtil.putString("RoleID", mLoginBean.data.RoleID);
                        mPrefsUtil.putString("SupplierKey", mLoginBean.data.SupplierKey);
                        mPrefsUtil.putString("UserID", "" + mLoginBean.data.UserID);
                    } else {
                        mPrefsUtil.putString("UserID", "" + mLoginBean.data.CustomerID);
                        mPrefsUtil.putString("Discounts", "" + mLoginBean.data.Discounts);
                        mPrefsUtil.putString("CustomerRights", mLoginBean.data.Rights);//客户权限字符串
                    }

                    // This is true when a customer password login uses only digits, e.g. 123456,
                    // or when any login's password uses only letters, e.g. abcdef. A mix such as
                    // abc123 matches neither pattern.
                    if ((!mIsTeamLogin && !mIsMobileLogin && mPwd.matches("^[0-9]+$")) || mPwd.matches("^[A-Za-z]+$")) {//弱密码提示修改
                        // Either button finishes this activity: confirm opens the reset-password
                        // page and cancel goes to the home page.
                        AlertDialogUtil.showAlertDialog(mContext, false, "提示", "密码过于简单请更改密码", "取消", "修改", 1, new AlertDialogUtil.AlertDialogItemClickListener() {
                            @Override
                            public void onAlertDialogItemClick(boolean isTrue, int actionCode) {
                                if (isTrue) {
                                    Intent intent = new Intent(mContext, WebActivity.class);
                                    intent.putExtra("web_url", HttpUrls.URL_RESET_PWD);
                                    mContext.startActivity(intent);
                                    mContext.finish();
                                } else {
                                    // CLEAR_TOP with islogin=true brings back an existing home
                                    // page instance, if one exists, and clears the activities
                                    // above it.
                                    Router.build("homepage").with("islogin", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(mContext);
                                    mContext.finish();
                                }
                            }
                        });
                    } else {
                        Router.build("homepage").with("islogin", true).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(mContext);
                        mContext.finish();
                    }
                } else {//登录失败 跳转修改密码
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("web_url", HttpUrls.URL_RESET_PWD);
                    mContext.startActivity(intent);
                    mContext.finish();
                }
                break;
            case WebConstants.GET_RATE:
                //获取汇率字段
                RateBean rateBean = mGson.fromJson(result, RateBean.class);
                // The size check guards the get(0) reads below.
                if (rateBean.msgcode && rateBean.msginfo.size() > 0) {
                    // Ids other than 1 to 3 are ignored. If an id repeats, the last entry's rate
                    // wins.
                    for (int i = 0; i < rateBean.msginfo.size(); i++) {
                        //1钻石 2配件 3戒托
                        if (1 == rateBean.msginfo.get(i).SysSettingID)
                            mPrefsUtil.putString("DiasRate", "" + rateBean.msginfo.get(i).Rate);
                        if (2 == rateBean.msginfo.get(i).SysSettingID)
                            mPrefsUtil.putString("ParcelRate", "" + rateBean.msginfo.get(i).Rate);
                        if (3 == rateBean.msginfo.get(i).SysSettingID)
                            mPrefsUtil.putString("RingRate", "" + rateBean.msginfo.get(i).Rate);
                    }
                    // CurrentSet and the purchase exchange rate come from the first entry only.
                    mPrefsUtil.putInt("CurrentSet", rateBean.msginfo.get(0).CurrentSet);
                    mPrefsUtil.putString("DiaPurchaseExchangerate", "" + rateBean.msginfo.get(0).PurchaseExchangerate);
                }
                break;
            case WebConstants.NOTICE:
                // This undoes the escaped quotes that were kept earlier: \" becomes a plain quote.
                // The later replace turns a doubled backslash before n into a single one, so Gson
                // reads it as a newline escape.
                temp = temp.replace("\\\"", "\"");
                LogUtils.w("NOTICE",temp.replace("\\\\n","\\n"));
                // Only payloads containing PageSize are parsed as a notice list; any other payload
                // is only logged.
                if (temp.contains("PageSize")) {
                    NoticeListBean.MsginfoEntity noticeListBean = mGson.fromJson(temp.replace("\\\\n","\\n"), NoticeListBean.MsginfoEntity.class);
                    if (noticeListBean.Data.size() > 0) {
                        // Only the first notice is shown, using its title when its content is
                        // blank after trimming.
                        new NoticeDialog(mContext,R.style.TipsDialog).addContent(TextUtils.isEmpty(noticeListBean.Data.get(0).Content.trim())?noticeListBean.Data.get(0).Title:noticeListBean.Data.get(0).Content).show();
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(String url, int code, String result) {
        LogUtils.e(TAG, "登录异常错误：" + result);
        // Only a failed login request (code 1) sets flag "s" and reopens LoginActivity. A failed
        // rate request is only logged.
        if (code == 1) {
            SharePrefsUtil.getInstance().putBoolean("s", true);
            Intent i = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(i);
        }
    }

    public void showMsg(String msg) {
        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
