/*
 * Bridges a WebView page to the native app: each @JavascriptInterface method takes a JSON string,
 * or no argument, from page script. Depending on the method, it only logs, posts a WebEvent on the
 * default EventBus for whichever screen subscribes, reads or writes SharePrefsUtil keys, or starts
 * an Activity with the held Context. Most parsing goes through getBean, which turns a parse
 * exception into an empty JavascriptInterfaceBean plus a toast; several methods call Gson directly
 * and get no such fallback. Some methods share state only through preferences: registerResult
 * fills the keys getUserInfo reads, and setProductInfo fills the key getProductInfo returns.
 */
package main.utils.webviewutils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.chenenyu.router.Router;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import main.activity.OrderManagerActivity;
import main.activity.SearchActivity;
import main.activity.ShowImagesDetailActivity;
import main.activity.VideoPlayActivity;
import main.activity.WebActivity;
import main.config.WebConstants;
import main.model.JavascriptInterfaceBean;
import main.model.WebEvent;
import main.model.YiYiBean;
import main.utils.SharePrefsUtil;
import main.utils.VolleyUtils;
import main.utils.utilslibary.util.LogUtils;

/**
 * js交互工具类
 */
public class YiYi_APP implements VolleyUtils.OnDownDataCompletedListener {

    private static final String TAG = YiYi_APP.class.getSimpleName();
    private int mFilter;
    /**
     * Every Activity launch and every toast in this class goes through this context, which is held
     * for the bridge's lifetime.
     */
    private Context mContext;
    /**
     * Shared by getBean, setRate and showAlert; getBean and setRate recreate it if it is null.
     */
    private Gson mGson = new Gson();
    private JavascriptInterfaceBean bean;


    public YiYi_APP(int filter,Context context) {
        mFilter=filter;
        mContext = context;
    }


    /**
     * 客户详情
     */
    @JavascriptInterface
    public void showSupplier(String json) {
        LogUtils.e("showSupplier", "--showSupplier----------" + json);
    }


    /**
     * 同步当前用户信息到app
     */
    @JavascriptInterface
    public void showUser(String json) {
        LogUtils.e(TAG, "--showUser----------" + json);
    }


    /**
     * 刷新订单数量
     */
    @JavascriptInterface
    public void refreshOrderNumber() {
        LogUtils.e(TAG, "--refreshOrderNumber----------刷新订单界面");
        // The page sends no data here, so the event always carries the fixed payload {"msg":"ok"}.
        EventBus.getDefault().post(new WebEvent("order_number", "{\"msg\":\"ok\"}"));
    }


    @JavascriptInterface
    public void finish(String json) {
        LogUtils.e(TAG, "--finish----------" + json);
        // The argument is only logged; this posts the same event as the no-argument finish(), so
        // script may call either form.
        EventBus.getDefault().post(new WebEvent("finish", "{\"msg\":\"ok\"}"));
    }


    /**
     * @获取用户信息
     * userId
     * type 0 单人 1 团队
     * pwd
     */
    @JavascriptInterface
    public String getUserInfo() {
        // Any key missing from preferences reads as "", so the page always receives all three
        // fields as strings. type comes from is_team, which registerResult writes.
        YiYiBean bean = new YiYiBean();
        SharePrefsUtil sharePrefsUtil=SharePrefsUtil.getInstance();
        bean.userId=sharePrefsUtil.getString("user_id","");
        bean.pwd=sharePrefsUtil.getString("pwd","");
        bean.type=sharePrefsUtil.getString("is_team","");
        String userInfo = new Gson().toJson(bean);
        LogUtils.e(TAG, "--getUserInfo----------" + bean.userId);
        return userInfo;//此处回传字符串{"userId": "演示帐号", "pwd": "演示密码", "type": "1"}
    }


    /**
     * app浏览大图
     */
    @JavascriptInterface
    public void showImages(String json) {
        LogUtils.e(TAG, "--showImages----------" + json);
        final Intent mIntent = new Intent(mContext, ShowImagesDetailActivity.class);
        Gson gson = new Gson();
        // Gson returns null for a null or empty string, which the check below tolerates; text that
        // is not JSON throws out of this method instead.
        JavascriptInterfaceBean jb = gson.fromJson(json, JavascriptInterfaceBean.class);
        String[] imgStr=null;
        // The list is copied into a String[] for the "urls" extra. A null bean, a null list or an
        // empty list leaves imgStr null, and no screen opens. For example,
        // {"images":["a","b"],"index":1} sends two urls with ID 1.
        if(jb!=null&&jb.images!=null&&jb.images.size()>0){
            int img_number=jb.images.size();
            imgStr = new String[img_number];
            for(int i=0;i<img_number;i++){
                imgStr[i]=jb.images.get(i);
            }
        }
        if (imgStr!=null&&imgStr.length > 0) {
            mIntent.putExtra("ID", jb.index);
            mIntent.putExtra("urls", imgStr);
            mContext.startActivity(mIntent);
        }
    }


    /**
     * 商品详情
     */
    @JavascriptInterface
    public void showGoodsDetail(String json) {
        LogUtils.e(TAG, "--showGoodsDetail----------" + json);
    }


    /**
     * 分享页面
     */
    @JavascriptInterface
    public void share(String json) {
        LogUtils.e(TAG, "--share----------" + json);
        EventBus.getDefault().post(new WebEvent("share", json));
    }


    /**
     * 获取网页源码
     */
    @JavascriptInterface
    public void showSource(String html) {
        LogUtils.e(TAG, "--showSource----------" + html);
        LogUtils.e("", "______" + html+ "____");
    }


    /**
     * 现有页面
     * ordering_cart
     * order
     */
    @JavascriptInterface
    public void showExistingPage(String json) {
        LogUtils.e(TAG, "--showExistingPage----------" + json);
        // A null or empty string only shows a toast; nothing is parsed or opened.
        if (!TextUtils.isEmpty(json))
        {
            // getBean already maps malformed text to an empty bean, so null here comes only from
            // input Gson reads as null, such as the literal null.
            JavascriptInterfaceBean bean=getBean(json);
            if(bean==null){
                toastMsg("参数异常");
            }else{
                // Dispatches on function_menu: "order" opens order management, "ordering_cart"
                // opens search, "goods_search" goes to the homepage route, and any other value,
                // including null, opens a web page.
                String function_menu=bean.function_menu;
                if("order".equals(function_menu)){
                    Intent mIntent=new Intent(mContext,OrderManagerActivity.class);
                    mIntent.putExtra("goods_type", bean.goods_type);
                    mContext.startActivity(mIntent);
                }else if ("ordering_cart".equals(function_menu)) {
                    final Intent mIntent = new Intent(mContext, SearchActivity.class);
                    mIntent.putExtra("web_url", bean.url);
                    mIntent.putExtra("web_is_online_search", true);
                    // Only page codes 1, 3 and 7 are mapped to WebConstants values; any other code
                    // starts SearchActivity with no goods_type extra.
                    if ("1".equals(bean.goods_type)) {
                        mIntent.putExtra("goods_type", WebConstants.WEB_GOODS_TYPE_STOCKS);
                    } else if ("3".equals(bean.goods_type)) {
                        mIntent.putExtra("goods_type", WebConstants.WEB_GOODS_TYPE_INLAYS);
                    } else if ("7".equals(bean.goods_type)) {
                        mIntent.putExtra("goods_type", WebConstants.WEB_GOODS_TYPE_INLAYS_EMPTY);
                    }
                    mContext.startActivity(mIntent);
                }else if("goods_search".equals(function_menu)) {
                    //主页 搜索（搜索结果页的）
                    Router.build("homepage").with("islogin", true).
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).
                            go(mContext);
                } else {
                    final Intent mIntent = new Intent(mContext, WebActivity.class);
                    mIntent.putExtra("isOnlineSearch", true);
                    // Each getBean(json) call parses the string again. A page is opened only when
                    // url is non-empty; content and title may be null.
                    String url = getBean(json).url;
                    if (TextUtils.isEmpty(url)) {
                        toastMsg("参数有误");
                    } else {
                        mIntent.putExtra("web_url", url);
                        mIntent.putExtra("web_content", getBean(json).content);
                        mIntent.putExtra("web_title", getBean(json).title);
                        mContext.startActivity(mIntent);
                    }
                }
            }
        } else {
            toastMsg("参数为空");
        }
    }


    /**
     * 忘记密码
     */
    @JavascriptInterface
    public void resetPwd(String json) {
        LogUtils.e(TAG, "--resetPwd----------" + json);
        EventBus.getDefault().post(new WebEvent("reset_pwd", json));
    }

    /**
     * app传递登录信息给YY
     * object:
     * userId 用户名
     * pwd 密码
     * type 0 为单人登录 1 为团队登录
     */
    @JavascriptInterface
    public void signIn(String json) {
        LogUtils.e(TAG, "signIn-----" + json);
        EventBus.getDefault().post(new WebEvent("signIn", json));

    }

    /**
     * 登录结果
     * //用户名userId
     * //密码pwd
     * //单独0、团队1type
     * // 登录result
     */
    @JavascriptInterface
    public void signInResult(String json) {
        LogUtils.e(TAG, "signInResult------" + json);
    }

    /**
     * 登出结果
     * result 布尔值 true false
     */
    @JavascriptInterface
    public void signOutResult(String json) {
        // Auto-login is switched off whatever the payload's result says, and it is switched off
        // before the signOut event is posted.
        LogUtils.e(TAG, "signOutResult--------" + json);
        // 关闭自动登录
        SharePrefsUtil.getInstance().putBoolean("is_auto_login", false);

        EventBus.getDefault().post(new WebEvent("signOut", json));
    }

    /**
     * 新页面----重载整个Activity
     * //url
     * //content
     * //title
     */
    @JavascriptInterface
    public void showNewPage(String json) {
        LogUtils.e(TAG, "--showNewPage----------" + json);
        if (!TextUtils.isEmpty(json)) {
            final Intent mIntent;
            // The input is known to be non-empty here, but a missing url still yields null, and
            // the page is opened with a null web_url.
            String url = getBean(json).url;
            if (url != null && url.contains("ViewCert?certType")) {//证书
                mIntent = new Intent(mContext, WebActivity.class);
            } else {
                mIntent = new Intent(mContext, WebActivity.class);
            }
            // These are the same four extras the fallback branch of showExistingPage sends to
            // WebActivity.
            mIntent.putExtra("isOnlineSearch", true);
            mIntent.putExtra("web_url", url);
            mIntent.putExtra("web_content", getBean(json).content);
            mIntent.putExtra("web_title", getBean(json).title);
            mContext.startActivity(mIntent);
        } else {
            toastMsg("参数为空");
        }
    }

    @JavascriptInterface
    public void back() {
        LogUtils.e(TAG, "---back------");
        // Like refresh and finish, the back event carries no page data, only the fixed ok payload.
        EventBus.getDefault().post(new WebEvent("back", "{\"msg\":\"ok\"}"));
    }

    /**
     * 写日志
     */
    @JavascriptInterface
    public void writeLog(String json) {
        // Writes the raw string as one file in a fixed crash directory, creating the directory
        // first if it is missing.
        try {
            String errorStr = json;
            String savepath = "/sdcard/yiyi/crash/";


            // The file name is the local time to the second, so two calls within the same second
            // write the same path and the later one replaces the earlier file.
            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
            String nowTime = formatter.format(new Date());//这个是你要转成后的时间的格式


            File file = new File(savepath);
            if (!file.exists()) {
                file.mkdirs();
            }
            FileOutputStream fout = new FileOutputStream(savepath + nowTime + ".txt");
            // getBytes uses the platform default charset. A null json fails here, and that
            // exception is caught and logged like any other write error.
            byte[] bytes = errorStr.getBytes();
            fout.write(bytes);
            fout.close();


        } catch (Exception e) {
            LogUtils.e(TAG, "网页错误日志写入异常：" + e.getMessage());
        }
    }


    /**
     * 注册结果
     * userId pwd type result result 为布尔值
     */
    @JavascriptInterface
    public void registerResult(String json) {
        LogUtils.e(TAG, "registerResult--------");
        // The event is posted before parsing, so subscribers see every registration result,
        // successful or not.
        EventBus.getDefault().post(new WebEvent("register", json));
        Gson gson = new Gson();
        JavascriptInterfaceBean	bean = gson.fromJson(json, JavascriptInterfaceBean.class);
        // Only a true result stores userId, pwd and type under user_id, pwd and is_team;
        // getUserInfo later reads these back.
        if(bean.result){
            String userId = bean.userId;
            String pwd = bean.pwd;
            String type = bean.type;

            SharePrefsUtil.getInstance().putString("user_id", userId);
            SharePrefsUtil.getInstance().putString("pwd", pwd);
            SharePrefsUtil.getInstance().putString("is_team", type);

        }

    }


    /**
     * 显示toast
     * msg
     */
    @JavascriptInterface
    public void showMsg(String json) {
        // toastMsg ignores a null or empty msg, so {} shows nothing. Malformed text shows only
        // getBean's own error toast.
        toastMsg(getBean(json).msg);
    }

    /**
     * 开启进度
     * msg
     */
    @JavascriptInterface
    public void showLoadingDialog(String json) {
        LogUtils.e(TAG, "--showLoadingDialog----------" + json);
    }


    /**
     * 提交订单
     */
    @JavascriptInterface
    public void submitOrder(String json) {
        LogUtils.e(TAG, "--submitOrder----------" + json);
        if (!TextUtils.isEmpty(json)) {
            // Unlike showExistingPage, this opens WebActivity without checking that url is
            // present.
            final Intent mIntent = new Intent(mContext, WebActivity.class);
            mIntent.putExtra("isOnlineSearch", true);
            String url = getBean(json).url;
            mIntent.putExtra("web_url", url);
            mIntent.putExtra("web_content", getBean(json).content);
            mIntent.putExtra("web_title", getBean(json).title);
            mContext.startActivity(mIntent);
        } else {
            toastMsg("参数为空");
        }
    }

    /**
     * 设置4种类型的比价系数
     * DiasRate(钻石)
     * ParcelRate(成品金)
     * RingRate(勋章金)
     * EmeraldRate(翡翠)
     */
    @JavascriptInterface
    public void setRate(String json) {
        LogUtils.e(TAG, "--setRate----------" + json);
        // Fields absent from the JSON are null in the bean and are passed on as null. The four
        // strings are stored verbatim, without parsing numbers.
        if (mGson == null) mGson = new Gson();
        JavascriptInterfaceBean bean = mGson.fromJson(json, JavascriptInterfaceBean.class);
        SharePrefsUtil.getInstance().putString("DiasRate", bean.DiasRate);
        SharePrefsUtil.getInstance().putString("ParcelRate", bean.ParcelRate);
        SharePrefsUtil.getInstance().putString("RingRate", bean.RingRate);
        SharePrefsUtil.getInstance().putString("EmeraldRate", bean.EmeraldRate);
    }

    /**
     * 关闭加载
     */
    @JavascriptInterface
    public void dismissLoadingDialog() {

    }

    /**
     * 重新登录（暂未处理）
     */
    @JavascriptInterface
    public void reLogin() {
        LogUtils.e(TAG, "--reLogin-----暂未处理------");
    }

    /**
     * 刷新界面
     */
    @JavascriptInterface
    public void refresh() {
        LogUtils.e(TAG, "--refresh-----------");
        // Both refresh overloads post the identical event; the string variant only logs its
        // argument.
        EventBus.getDefault().post(new WebEvent("refresh", "{\"msg\":\"ok\"}"));
    }

    /**
     * 刷新界面
     */
    @JavascriptInterface
    public void refresh(String json) {
        LogUtils.e(TAG, "--refresh-----------"+json);
        EventBus.getDefault().post(new WebEvent("refresh", "{\"msg\":\"ok\"}"));
    }


    /**
     * 关闭界面
     */
    @JavascriptInterface
    public void finish() {
        LogUtils.e(TAG, "--finish-----------");
        EventBus.getDefault().post(new WebEvent("finish", "{\"msg\":\"ok\"}"));
    }

    /**
     * 编辑某商品
     */
    @JavascriptInterface
    public void editGoods(String json) {
        LogUtils.e(TAG, "--editGoods----------" + json);
        // The raw JSON is forwarded untouched, so subscribers must parse it themselves.
        EventBus.getDefault().post(new WebEvent("edit_goods", json));
    }

    /**
     * 网页报错结果
     * url
     * content
     */
    @JavascriptInterface
    public void reLoad(String json) {
        LogUtils.e(TAG, "--reLoad----------" + json);
        // Like editGoods, the page's JSON is passed through unchanged under the "reload" key.
        EventBus.getDefault().post(new WebEvent("reload", json));
    }


    /**
     * Both VolleyUtils callbacks have empty bodies, so any response or failure delivered to this
     * listener is dropped.
     */
    @Override
    public void onResponse(String url, int requestCode, String json) {
    }

    @Override
    public void onFailure(String url, int requestCode, String errorMsg) {
    }


    /**
     * Null and empty strings are skipped, which lets callers pass possibly-missing bean fields
     * directly.
     */
    private void toastMsg(String str) {
        if (!TextUtils.isEmpty(str)) {
            Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
        }

    }

    /*解析json串*/
    private JavascriptInterfaceBean getBean(String json) {
        // Parse failures return a fresh empty bean, so callers may read fields without a null
        // check. A null result from Gson itself is still returned as null.
        JavascriptInterfaceBean JSBean;
        try {
            if (mGson == null) mGson = new Gson();
            JSBean = mGson.fromJson(json, JavascriptInterfaceBean.class);
        } catch (Exception e) {
            JSBean = new JavascriptInterfaceBean();
            toastMsg("参数有误");
        }
        return JSBean;
    }

    /**
     * app去浏览大视频
     * url
     * */
    @JavascriptInterface
    public void showVideo(String json) {
        LogUtils.e(TAG, "showVideo----------" + json);
        final Intent mIntent = new Intent(mContext, VideoPlayActivity.class);
        Gson gson = new Gson();
        // The video screen opens whenever url is non-null, even if it is empty.
        JavascriptInterfaceBean jb = gson.fromJson(json, JavascriptInterfaceBean.class);
        String video_url=jb.url;
        if (video_url != null) {
            mIntent.putExtra("url", video_url);
            mContext.startActivity(mIntent);
        }
    }

    /**
     * 获取用户权限
     * */
    @JavascriptInterface
    public String getUserRoles() {
        LogUtils.e(TAG, "getUserRoles----------");
        // Returns whatever string is stored under UserRoles; this class never writes that key.
        return SharePrefsUtil.getInstance().getString("UserRoles");
    }

    /**
     * 保存商品对象
     */
    @JavascriptInterface
    public void setProductInfo(String json) {
        LogUtils.e(TAG, "setProductInfo----------" + json);
        // The raw JSON is stored under "info" and getProductInfo returns it unchanged; each call
        // replaces the previous value.
        SharePrefsUtil.getInstance().putString("info",json);
    }


    /**
     * 读取商品对象
     */
    @JavascriptInterface
    public String  getProductInfo() {

        LogUtils.e(TAG, "getProductInfo----------" );
     return   SharePrefsUtil.getInstance().getString("info");
    }

    /**
     * 弹出对话框
     * title
     * message
     * okBtn
     * cancelBtn
     * intent
     * url
     * idsArrayString
     *
     */
    @JavascriptInterface
    public void showAlert(String json) {
        LogUtils.e(TAG, "showAlert----------" + json);
        // Parses with the shared mGson directly rather than through getBean, so malformed input
        // gets no toast fallback.
        JavascriptInterfaceBean bean = mGson.fromJson(json, JavascriptInterfaceBean.class);
        String it=bean.intent;
        if(it!=null&&it.equals("inlays_filer")){
        }

    }

}
