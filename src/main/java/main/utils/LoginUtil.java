/*
 * Runs the native login flow for an Activity and stores what the server returns. login() chooses
 * the SMS-code, team or customer endpoint, posts the credentials as JSON under request code 1, and
 * right after posts a rate query under WebConstants.GET_RATE, both with this object as listener.
 * onResponse() unwraps each quoted, escaped reply and branches on the request code: a good login
 * is written to SharePrefsUtil and routes on, rate entries become preference strings, and notice
 * replies open a NoticeDialog. The credential and mode fields set by login() are what onResponse()
 * reads back when the login reply arrives.
 */
package main.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.chenenyu.router.Router;
import com.google.gson.Gson;
import com.test.common.R;

import java.util.HashMap;
import java.util.Map;

import main.activity.WebActivity;
import main.config.HttpUrls;
import main.config.WebConstants;
import main.model.NativeLoginBean;
import main.model.NoticeListBean;
import main.model.RateBean;
import main.model.SimpleResultBean;
import main.utils.utilslibary.util.LogUtils;

/**
 * 描    述:  登陆接口
 */

public class LoginUtil implements MyOkHttpUtil.OnDownDataListener {
    private static final String TAG = LoginUtil.class.getSimpleName();
    private SharePrefsUtil mPrefsUtil;
    /**
     * Parsed login reply; its data block supplies the role, supplier and customer values saved to
     * preferences.
     */
    private NativeLoginBean mLoginBean;
    /**
     * Kept from login() so the login reply handler can save the user name and, if remembered, the
     * password.
     */
    private String mUserID;
    private String mPwd;
    /**
     * One Gson instance serialises the request bodies and parses every reply.
     */
    Gson mGson = new Gson();
    private boolean mIsRememberPwd;
    private boolean mIsMobileLogin;
    private boolean mIsTeamLogin;
    /**
     * An Activity rather than a plain Context, because the handlers call finish() on it and attach
     * dialogs to it.
     */
    private Activity mContext;

    public LoginUtil(Activity context) {
        mContext = context;
        // Preferences come from the shared SharePrefsUtil instance, so values saved here are the
        // ones other screens read.
        mPrefsUtil = SharePrefsUtil.getInstance();
    }

    /**
     *
     * @param context 上下文
     * @param isMobileLogin 是否验证码登录
     * @param isRememberPwd 是否记住密码
     * @param isTeamLogin  "2" 表示团队登录
     * @param name  手机号或者用户名
     * @param pwd   验证码或密码
     */
    public void login(Context context, boolean isMobileLogin, boolean isRememberPwd, String isTeamLogin, String name, String pwd) {
        // Any null argument stops the call before any field is changed or any request is sent.
        if (context == null || isTeamLogin == null || name == null || pwd == null) {
            Toast.makeText(context, "参数错误", Toast.LENGTH_SHORT).show();
            return;
        }
        mPwd = pwd;
        mUserID = name;
        mIsRememberPwd = isRememberPwd;
        mIsMobileLogin = isMobileLogin;
        // Only the exact string "2" turns team mode on; any other value leaves mIsTeamLogin as it
        // already was.
        if (isTeamLogin.equals("2")) {
            mIsTeamLogin = true;
        }

        Map<String, String> params = new HashMap<>();
        String url;
        // SMS-code login sends Mobile and SmsCode whatever isTeamLogin says; only password login
        // chooses between the team and customer endpoints.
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
        // Request code 1 is how onResponse and onFailure recognise the login reply among this
        // listener's callbacks.
        MyOkHttpUtil.postRequest(context, url, mGson.toJson(params), 1, this);

        // The map has already been turned into JSON, so clearing it lets the rate request reuse it
        // without the credentials.
        params.clear();
        params.put("ConfigProducts", "diamond|parcel|ring|gem|emerald|inlaysettings");
        MyOkHttpUtil.postRequest(context, HttpUrls.NATIVE_GET_RATE, mGson.toJson(params), WebConstants.GET_RATE, this);

    }

    @Override
    public void onResponse(String url, int requestCode, String response) {
        LogUtils.e("TAG", "处理前数据-----" + response);
        String noticeJson = "";
        // Notice replies only lose their outer quotes here; their escapes are undone later in the
        // NOTICE case.
        if (requestCode == WebConstants.NOTICE) {
            noticeJson = response.substring(1, response.length() - 1);
        } else {
            // 去掉首尾引号并还原转义字符
            response = response.substring(1, response.length() - 1);
            // Triple backslashes are parked as "**", every other backslash is dropped, then the
            // marker becomes one backslash. For example the body "{\"a\":1}" loses its quotes,
            // then its backslashes, and parses as {"a":1}.
            response = response.replace("\\\\\\", "**");
            response = response.replace("\\", "");
            response = response.replace("**", "\\");

            // Every non-notice reply is checked for msgcode first; a false value returns here, so
            // the switch only ever sees successful replies.
            SimpleResultBean resultBean = mGson.fromJson(response, SimpleResultBean.class);
            if (!resultBean.msgcode) {
                // Only a failed login with a text message is shown and sent back to the login
                // route; failed rate replies are dropped without notice.
                if (resultBean.msginfo != null
                        && resultBean.msginfo instanceof String
                        && requestCode == 1) {
                    showMsg((String) resultBean.msginfo);

                    Router.build("login")
                            .with("islogin", false)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .go(mContext);

                }
                return;
            }
        }



        switch (requestCode) {
            case 1: //登录

                mLoginBean = mGson.fromJson(response, NativeLoginBean.class);
                if (mLoginBean.msgcode) {
                    mPrefsUtil.putString("user_id", mUserID);

                    // The password is stored only when remembering is on; otherwise an empty
                    // string overwrites any earlier one.
                    mPrefsUtil.putString("pwd", mIsRememberPwd ? mPwd : "");
                    mPrefsUtil.putBoolean("is_remember_pwd", mIsRememberPwd); //是否记住密码
                    mPrefsUtil.putBoolean("is_auto_login", true); //自动登录
                    if (mIsTeamLogin) {
                        mPrefsUtil.putString("is_team", "2"); //是否团队
                    } else {
                        mPrefsUtil.putString("is_team", "1"); //是否个人

                    }
                    // Team logins store role, supplier key and user ID; customer logins store the
                    // customer ID under the same UserID key, plus discounts and rights.
                    if (mIsTeamLogin) {
                        mPrefsUtil.putString("UserRoles", mLoginBean.data.UserRoles); //用户角色
                        mPrefsUtil.putString("RoleID", mLoginBean.data.RoleID); //Role ID
                        mPrefsUtil.putString("SupplierKey", mLoginBean.data.SupplierKey); // 供应商Key
                        mPrefsUtil.putString("UserID", mLoginBean.data.UserID + ""); // UserID
                    } else {
                        mPrefsUtil.putString("UserID", mLoginBean.data.CustomerID + ""); //客户ID
                        mPrefsUtil.putString("Discounts", mLoginBean.data.Discounts + ""); // Discounts
                        mPrefsUtil.putString("CustomerRights", mLoginBean.data.Rights); //  客户权限
                    }

                    // Customer password logins whose password is all digits or all letters get a
                    // prompt. "123456" and "abcdef" trigger it, "abc123" matches neither pattern
                    // and goes straight to the home page.
                    if (!mIsTeamLogin && !mIsMobileLogin && (mPwd.matches("^[0-9]+$") || mPwd.matches("^[A-Za-z]+$"))) {
                        AlertDialogUtil.showAlertDialog(mContext, false, "提示",
                                "密码过于简单请更改密码", "取消", "修改", 1, new AlertDialogUtil.AlertDialogItemClickListener() {
                            @Override
                            public void onAlertDialogItemClick(boolean isTrue, int actionCode) {
                                // isTrue means the change button was chosen: open the
                                // reset-password page; cancel continues to the home page. Both
                                // paths finish this Activity.
                                if (isTrue) {
                                    Intent intent = new Intent(mContext, WebActivity.class);
                                    intent.putExtra("web_url", HttpUrls.URL_RESET_PWD);
                                    mContext.startActivity(intent);
                                    mContext.finish();
                                } else {
                                    Router.build("homepage")
                                            .with("islogin", true)
                                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                            .go(mContext);
                                    mContext.finish();
                                }
                            }
                        });
                    } else {
                        Router.build("homepage")
                                .with("islogin", true)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .go(mContext);
                        mContext.finish();
                    }

                } else {
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("web_url", HttpUrls.URL_RESET_PWD);
                    mContext.startActivity(intent);
                    mContext.finish();
                }
                break;

            // Entries with SysSettingID 1, 2 and 3 fill DiasRate, ParcelRate and RingRate; other
            // IDs are skipped, and a repeated ID overwrites the earlier value.
            case WebConstants.GET_RATE: // 获取浮动汇率
                RateBean rateBean = mGson.fromJson(response, RateBean.class);
                if (rateBean.msgcode && rateBean.msginfo.size() > 0) {
                    for (int i = 0; i < rateBean.msginfo.size(); i++) {
                        if (1 == rateBean.msginfo.get(i).SysSettingID) {
                            mPrefsUtil.putString("DiasRate", rateBean.msginfo.get(i).Rate + "");
                        }
                        if (2 == rateBean.msginfo.get(i).SysSettingID) {
                            mPrefsUtil.putString("ParcelRate", rateBean.msginfo.get(i).Rate + "");
                        }
                        if (3 == rateBean.msginfo.get(i).SysSettingID) {
                            mPrefsUtil.putString("RingRate", rateBean.msginfo.get(i).Rate + "");
                        }
                    }

                    // CurrentSet and the purchase exchange rate come from the first entry only,
                    // which the size check above guarantees exists.
                    mPrefsUtil.putInt("CurrentSet", rateBean.msginfo.get(0).CurrentSet); // 存当前使用的汇率数据类型
                    mPrefsUtil.putString("DiaPurchaseExchangerate", rateBean.msginfo.get(0).PurchaseExchangerate + "");

                }

                break;
            case WebConstants.NOTICE: // 系统公告

                // Escaped quotes are restored and doubled "\\n" sequences reduced to "\n" so Gson
                // reads them as line breaks.
                noticeJson = noticeJson.replace("\\\"", "\"");
                LogUtils.w("NOTICE",noticeJson.replace("\\\\n", "\\n"));
                // Only a reply containing "PageSize" is parsed as a notice page; the dialog shows
                // just the first notice, using its title when the content is blank after trimming.
                if (noticeJson.contains("PageSize")) {
                    NoticeListBean.MsginfoEntity noticeListBean = mGson.fromJson(noticeJson.replace("\\\\n", "\\n"), NoticeListBean.MsginfoEntity.class);
                    if (noticeListBean.Data.size() > 0) {
                        new NoticeDialog(mContext, R.style.TipsDialog)
                                .addContent(TextUtils.isEmpty(noticeListBean.Data.get(0).Content.trim()) ? noticeListBean.Data.get(0).Title : noticeListBean.Data.get(0).Content)
                                .show();
                    }
                }
                break;
        }

    }


    @Override
    public void onFailure(String url, int requestCode, String errorMsg) {
        LogUtils.e(TAG, "登录异常错误：" + errorMsg);
        // Only a failed login request sets the "s" flag and returns to the login route; failed
        // rate or notice requests are only logged.
        if (requestCode == 1) {
            SharePrefsUtil.getInstance().putBoolean("s", true);
            Router.build("login")
                    .with("islogin", false)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .go(mContext);
        }
    }


    /**
     * Null or empty messages are skipped, so no blank toast appears.
     */
    public void showMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }

    }
}
