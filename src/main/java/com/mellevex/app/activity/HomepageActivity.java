/*
 * Drives the home screen. initViews binds views, sizes the banner, picks the team or customer menu
 * from the stored is_team value and fires the ad request, plus the notice request for customers.
 * Both requests go through MyOkHttpUtil with this activity as listener, and onResponse tells them
 * apart by GET_NOTICELIST and GET_ADS. Menu taps in onClick open search, web or order screens with
 * the URLs chosen in initUrls, and send users who are not logged in to LoginActivity. Contacts are
 * fetched separately through OkUtils and cached in a dialog. A signOut event or a second back
 * press within two seconds closes the screen.
 */
package com.mellevex.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.chenenyu.router.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.mellevex.app.R;
import com.mellevex.app.bean.ContactsBean;
import com.mellevex.app.utils.ContactsDialog;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.activity.GoodsSearchResultActivity;
import main.activity.OrderManagerActivity;
import main.activity.SearchActivity;
import main.activity.WebActivity;
import main.base.BaseActivity;
import main.config.HttpUrls;
import main.model.ImagesBean;
import main.model.NoticeListBean;
import main.model.SimpleResultBean;
import main.model.WebEvent;
import main.utils.ApkUpdateUtil;
import main.utils.MyOkHttpUtil;
import main.utils.OkUtils;
import main.utils.SharePrefsUtil;
import main.utils.utilslibary.util.AppUtils;
import main.utils.utilslibary.util.LogUtils;
import main.utils.utilslibary.util.ScreenUtils;
import main.utils.utilslibary.util.ToastUtils;
import main.view.AlertLoadingDialog;
import main.view.MyAdGallery;

@Route(value = "homepage")
public class HomepageActivity extends BaseActivity implements MyOkHttpUtil.OnDownDataListener {
    private static final String TAG = "HomepageActivity";

    /**
     * Request codes passed to MyOkHttpUtil.postRequest and switched on in onResponse, so the two
     * values must stay distinct.
     */
    private static final int GET_NOTICELIST = 1; // 获取公告
    private static final int GET_ADS = 2;// 获取广告

    @InjectView(R.id.homepage_iv_banner)
    ImageView mHomepage_iv_banner;// banner图片
    @InjectView(R.id.header_ll_back)
    LinearLayout mHeader_ll_back;
    @InjectView(R.id.header_txt_title)
    TextView mHeader_txt_title;
    @InjectView(R.id.hp_ll_stocks)
    LinearLayout mHp_ll_stocks;// 代客开单
    @InjectView(R.id.hp_ll_shopping_cart)
    LinearLayout mHp_ll_shopping_cart;// 购物车
    @InjectView(R.id.hp_ll_order)
    LinearLayout mHp_ll_order;// 订单管理
    @InjectView(R.id.hp_ll_spot)
    LinearLayout mHp_ll_spot;// 现货商品
    @InjectView(R.id.hp_ll_ordering)
    LinearLayout mHp_ll_ordering;// 团队自己下单
    @InjectView(R.id.hp_ll_customer_management)
    LinearLayout mHp_ll_customer_management;// 客户管理
    @InjectView(R.id.hp_ll_customer_more)
    LinearLayout mHp_ll_customer_more;// 更多
    @InjectView(R.id.hp_ll_team_about_me)
    LinearLayout mHp_ll_team_about_me;// 关于我(团队)
    @InjectView(R.id.hp_ll_customer_about_me)
    LinearLayout mHp_ll_customer_about_me;// 关于我(客户)
    @InjectView(R.id.hp_ll_team_menu)
    LinearLayout mHp_ll_team_menu;// 业务员header
    @InjectView(R.id.hp_ll_team_menu2)
    LinearLayout mHp_ll_team_menu2;// 业务员header
    @InjectView(R.id.hp_ll_menu_customer)
    LinearLayout mHp_ll_menu_customer;// 客户header

    @InjectView(R.id.header_iv_img)
    ImageView mHeaderIvImg;

    /**
     * Shown while contacts load, and dismissed in both the success and the error callback of
     * getContactInfo.
     */
    private AlertLoadingDialog mAlertLoadingDialog;
    private LinearLayout mHpLlNotice; // 公告父布局
    private TextView mHpTvNoticeContent;//公告内容
    private TextView mHpTvNoticeTitle;//公告标题

    /**
     * Holds contacts that have a mobile or Qq value; showContacts appends to it and hands it to
     * the dialog when the dialog is first built.
     */
    private List<ContactsBean> mdata = new ArrayList<ContactsBean>();
    /**
     * Built in showContacts only. It stays null until a fetch yields at least one usable contact,
     * so until then each tap on the more button sends a new request.
     */
    private ContactsDialog contactDialog;
    private int width;
    /**
     * Read from preferences in initViews; only the exact string "2" selects the team layout in
     * initUrls.
     */
    private String mIs_team;// 2:业务员
    private SharePrefsUtil mPrefsUtil;
    private String mShoppingCartUrl;
    private String mAboutMeUrl;
    /**
     * Taken from the "islogin" intent extra in onCreate and false when the extra is absent; it
     * gates every tap in onClick.
     */
    private boolean isLogin;
    private HomepageActivity mSelf;

    private Gson mGson = new Gson();

    //bannerLayout
    @InjectView(R.id.homePage_banner_rl)
    RelativeLayout homePage_banner_rl;
    // 轮播图指示点
    @InjectView(R.id.ovalLayout)
    LinearLayout mOvalLayout;
    // 轮播图
    @InjectView(R.id.wellComeFragment_vp)
    MyAdGallery mGallery;



    @Override
    protected int contentView() {
        return R.layout.activity_homepage;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 统计时长
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 统计时长
        MobclickAgent.onPause(this);
    }

    /**
     * Order matters here: the notice views must be looked up before initUrls, which shows or hides
     * mHpLlNotice, and mIs_team must be read before initUrls branches on it.
     */
    @Override
    protected void initViews() {
        super.initViews();
        mHpLlNotice = (LinearLayout) findViewById(R.id.hp_ll_notice);
        mHpTvNoticeTitle = (TextView) findViewById(R.id.hp_tv_notice_title);
        mHpTvNoticeContent = (TextView) findViewById(R.id.hp_tv_notice_content);
        //提交进度dialog
        mAlertLoadingDialog = new AlertLoadingDialog(mContext)
                .builder().setMsg("");
        mSelf = this;
        // 用户信息存SharePreference
        mPrefsUtil = SharePrefsUtil.getInstance();
        mIs_team = mPrefsUtil.getString("is_team");
        initUrls();

        mHeader_ll_back.setVisibility(View.INVISIBLE);
        mHeader_txt_title.setText(getString(R.string.menu_homepage));

        // Only these ten views get this activity as click listener; the menu containers are shown
        // or hidden elsewhere but not clickable here.
        mHp_ll_stocks.setOnClickListener(this);
        mHp_ll_shopping_cart.setOnClickListener(this);
        mHp_ll_order.setOnClickListener(this);
        mHp_ll_spot.setOnClickListener(this);
        mHp_ll_ordering.setOnClickListener(this);
        mHp_ll_customer_management.setOnClickListener(this);
        mHp_ll_customer_more.setOnClickListener(this);
        mHp_ll_customer_about_me.setOnClickListener(this);
        mHp_ll_team_about_me.setOnClickListener(this);
        mHeaderIvImg.setOnClickListener(this);
        // 获取屏幕宽
        width = ScreenUtils.getScreenWidth();
        // The banner image is as wide as the screen and 0.66 of that tall; on a 1080 px screen
        // that is 1080 by 712, since the int cast truncates 712.8.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) (width * 0.66));
        mHomepage_iv_banner.setLayoutParams(params);
        // This cast assumes the banner RelativeLayout sits inside a LinearLayout; any other parent
        // type throws ClassCastException here.
        LinearLayout.LayoutParams linparams = (LinearLayout.LayoutParams) homePage_banner_rl.getLayoutParams();
        //取banner布局当前的布局参数
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screen = dm.widthPixels;
        linparams.width = screen;// 宽度设为屏幕宽
        // The height is 0.53 of the display width, so 1080 px gives 572 after truncating 572.4.
        linparams.height = (int) (0.53 * screen);

        homePage_banner_rl.setLayoutParams(linparams); //使设置好的布局参数应用到banner布局上

        // 获取广告
        getADSImages();
        LogUtils.e(TAG, HttpUrls.URL_BANNER);

        // greenrobot EventBus throws if the same subscriber is registered twice, so this check
        // lets initViews run again without failing.
        if (!de.greenrobot.event.EventBus.getDefault().isRegistered(this)) {//加上判断
            de.greenrobot.event.EventBus.getDefault().register(this);
        }

        mHeaderIvImg.setVisibility(View.GONE);

        if (isLogin) {//登录了
            mHeaderIvImg.setBackgroundResource(R.drawable.user_in);
        } else {
            mHeaderIvImg.setBackgroundResource(R.drawable.user_out);
        }

        // 自动检测更新
        ApkUpdateUtil.checkVersion(mSelf, AppUtils.getAppName() + ".apk");
    }

    /**
     * A user who is not logged in goes to LoginActivity on any tap. For a logged-in user the view
     * id picks the target screen, and ids with no case do nothing.
     */
    @Override
    public void onClick(View v) {

        if (isLogin) {
            Intent intent;
            switch (v.getId()) {

                case R.id.hp_ll_stocks:// 代客开单
                    intent = new Intent(HomepageActivity.this, SearchActivity.class);
                    intent.putExtra("web_is_online_search", true);
                    intent.putExtra("goods_type", 1);
                    startActivity(intent);
                    break;
                case R.id.hp_ll_shopping_cart:// 购物车
                    intent = new Intent(HomepageActivity.this, GoodsSearchResultActivity.class);
                    // The cart URL depends on the team or customer role set in initUrls. Paging is
                    // fixed at page 1 with size 1, and the customer is the stored UserID.
                    intent.putExtra("web_url", mShoppingCartUrl);
                    intent.putExtra("web_is_post_request", false);
                    // 组装请求参数
                    Map<String, Object> shoppingCartRequestMap = new HashMap<>();
                    shoppingCartRequestMap.put("CustomerID", SharePrefsUtil.getInstance().getString("UserID"));
                    shoppingCartRequestMap.put("PageSize", "1");
                    shoppingCartRequestMap.put("PageIndex", "1");
                    // HashMap is Serializable, so this cast lets the map travel as an intent
                    // extra.
                    intent.putExtra("requestMap", (Serializable) shoppingCartRequestMap);
                    startActivity(intent);
                    break;
                case R.id.hp_ll_order:// 订单管理
                    intent = new Intent(HomepageActivity.this, OrderManagerActivity.class);
                    startActivity(intent);
                    break;
                case R.id.hp_ll_customer_more:// 更多
                    // The first tap fetches contacts and shows the dialog on success; later taps
                    // reuse the built dialog without a new request.
                    if (contactDialog == null)
                        getContactInfo();
                    else
                        contactDialog.show();
                    break;
                case R.id.hp_ll_customer_about_me:// 关于我(客户)
                    if (isLogin) {
                        aboutMe();
                    } else {
                        startActivity(new Intent(mSelf, LoginActivity.class));
                    }

                    break;
                case R.id.hp_ll_ordering:// 团队自己下单
                    intent = new Intent(HomepageActivity.this, WebActivity.class);
                    intent.putExtra("web_url", HttpUrls.WEB_URL_TEAM_ORDERING);
                    startActivity(intent);
                    break;
                case R.id.hp_ll_spot:// 现货商品
                    intent = new Intent(HomepageActivity.this, SearchActivity.class);
                    intent.putExtra("web_is_online_search", false);
                    intent.putExtra("goods_type", 0);
                    intent.putExtra("web_title", "库存管理");
                    startActivity(intent);
                    break;
                case R.id.hp_ll_customer_management:// 客户管理
                    intent = new Intent(HomepageActivity.this, WebActivity.class);
                    intent.putExtra("web_url", HttpUrls.WEB_URL_TEAM_CUSTOMER_MANAGEMENT);
                    startActivity(intent);
                    break;
                case R.id.hp_ll_team_about_me:// 关于我(团队)
                    if (isLogin) {
                        aboutMe();
                    } else {
                        startActivity(new Intent(mSelf, LoginActivity.class));
                    }

                    break;
                case R.id.header_iv_img:
                    if (isLogin) {
                        aboutMe();
                    } else {
                        startActivity(new Intent(mSelf, LoginActivity.class));
                    }
                    break;
            }
        } else {
            startActivity(new Intent(mSelf, LoginActivity.class));
        }
    }

    /**
     * Opens WebActivity on the role-specific about-me URL. The request map carries only the stored
     * UserID, sent as CustomerID.
     */
    private void aboutMe() {
        Intent intent;
        intent = new Intent(HomepageActivity.this, WebActivity.class);
        intent.putExtra("web_url", mAboutMeUrl);
        // 组装请求参数
        Map<String, Object> params = new HashMap<>();
        params.put("CustomerID", SharePrefsUtil.getInstance().getString("UserID"));
        intent.putExtra("requestMap", (Serializable) params);
        startActivity(intent);
    }

    /**
     * Runs on the main thread for every WebEvent posted to the default bus. Only the filter
     * "signOut" closes this screen; any other filter is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(WebEvent event) {
        final String filter = event.getFilter();
        if ("signOut".equals(filter)) {
            finish();
        }
    }


    /**
     * Role "2" gets the team cart and about-me URLs, both team menus and no notice bar, and sends
     * no notice request. Any other value gets the customer URLs and menu, shows the notice bar and
     * calls getNotice.
     */
    private void initUrls() {
        if ("2".equals(mIs_team)) {// 业务员
            mShoppingCartUrl = HttpUrls.WEB_URL_TEAM_SHOPPINGCART;
            mAboutMeUrl = HttpUrls.WEB_URL_TEAM_ABOUT_ME;
            mHp_ll_team_menu.setVisibility(View.VISIBLE);
            mHp_ll_team_menu2.setVisibility(View.VISIBLE);
            mHp_ll_menu_customer.setVisibility(View.GONE);
            mHpLlNotice.setVisibility(View.GONE);
        } else {

            getNotice();
            mShoppingCartUrl = HttpUrls.WEB_URL_CUSTOMER_SHOPPINGCART;
            mAboutMeUrl = HttpUrls.WEB_URL_CUSTOMER_ABOUT_ME;
            mHp_ll_team_menu.setVisibility(View.GONE);
            mHp_ll_team_menu2.setVisibility(View.GONE);
            mHp_ll_menu_customer.setVisibility(View.VISIBLE);
            mHpLlNotice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks for the first page of up to 500 notices. The reply reaches onResponse under
     * GET_NOTICELIST, where only the first notice is displayed.
     */
    private void getNotice() {
        Map<String, Object> params = new HashMap<>();
        params.put("PageSize", "500");
        params.put("Reader", "1");
        params.put("PageIndex", "1");
        MyOkHttpUtil.postRequest(mSelf, HttpUrls.URL_NOTICELIST, mGson.toJson(params), GET_NOTICELIST, mSelf);
    }


    // 连点时间
    private long clickTime = 0;// 记录第一次点击的时间

    /**
     * Back is consumed by returning true, so the default back handling does not finish the
     * activity and exit decides instead. Other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 激活系统返回键

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finishes only when back is pressed again within 2000 ms of the last prompt. A press at 10000
     * shows the toast and stores 10000; a press at 11500 (1500 apart) finishes. A press at 12500
     * would prompt again and restart the window.
     */
    private void exit() {
        if ((System.currentTimeMillis() - clickTime) > 2000) {
            ApkUpdateUtil.showMsg(getApplicationContext(), "再按一次后退键退出程序");
            clickTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // isLogin is read before super.onCreate, so it is already set for anything the base class
        // runs there. ButterKnife.inject then fills the @InjectView fields through
        // HomepageActivity$$ViewInjector.
        isLogin = getIntent().getBooleanExtra("islogin", false);
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        // Clears the stored "islogin" and "s" flags before the base teardown runs.
        SharePrefsUtil.getInstance().putBoolean("islogin", false);
        SharePrefsUtil.getInstance().putBoolean("s", false);
        super.onDestroy();
    }


    /**
     * Shows the loading dialog and posts SysStatus 1 as JSON to the customer URL. The dialog is
     * dismissed on both success and error, and each failure path shows the same toast.
     */
    private void getContactInfo() {
        mAlertLoadingDialog.show();
        final HashMap<String, String> params = new HashMap<>();
        params.put("SysStatus", "1");
        OkUtils.postJsonRequest(HttpUrls.URL_CUSTOMER, params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mAlertLoadingDialog.dismiss();
                try {
                    // Strips every backslash so that escaped quotes inside the payload become
                    // plain JSON quotes.
                    String json = response.body().toString().replace("\\", "");

                    LogUtils.e("json", json.substring(1, json.length() - 1));
                    // The presence of "RealName" anywhere in the text is taken as a valid contact
                    // list; otherwise a failure toast is shown without parsing.
                    if (json.contains("RealName")) {
                        Type cardType = new TypeToken<List<ContactsBean>>() {
                        }.getType();
                        // Dropping the first and last characters removes the quotes that wrap the
                        // array. A body shorter than two characters already throws in the
                        // substring call on the line above, and the catch shows the failure toast.
                        List<ContactsBean> datas = new Gson().fromJson(json.substring(1, json.length() - 1), cardType);
                        // A null or empty parse result shows a no-contacts message instead of the
                        // dialog.
                        if (datas != null && datas.size() > 0) {

                            showContacts(datas);
                        } else {
                            showMsg("暂无客服信息");
                        }
                    } else {
                        ToastUtils.showShort("获取信息失败，请稍后重试！");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("获取信息失败，请稍后重试！");
                }
            }

            @Override
            public void onError(Response<String> response) {
                mAlertLoadingDialog.dismiss();
                ToastUtils.showShort("获取信息失败，请稍后重试！");
            }
        });
    }

    /**
     * Contacts with both Mobile and Qq empty are skipped, and the rest are appended to mdata. The
     * dialog is built from mdata only once and then shown; if no entry qualifies, a message is
     * shown instead.
     */
    private void showContacts(List<ContactsBean> contactsBean) {
        for (ContactsBean cb : contactsBean) {
            if (TextUtils.isEmpty(cb.Mobile) && TextUtils.isEmpty(cb.Qq)) {

            } else
                mdata.add(cb);
        }
        if (mdata.size() > 0) {
            if (contactDialog == null) {
                contactDialog = new ContactsDialog(this, R.style.TipsDialog)
                        .addData(mdata);
            }
            contactDialog.show();
        } else {
            showMsg("暂无客服信息");
        }

    }

    /**
     * Sends an empty JSON object to the ads URL; the reply comes back to onResponse under GET_ADS.
     */
    private void getADSImages() {
        Map<String, Object> params = new HashMap<>();
        MyOkHttpUtil.postRequest(mSelf, HttpUrls.URL_ADS, mGson.toJson(params), GET_ADS, mSelf);
    }


    /**
     * Both MyOkHttpUtil requests land here and are told apart by requestCode. Any parse or index
     * error in either branch is caught and only logged.
     */
    @Override
    public void onResponse(String url, int requestCode, String result) {
        switch (requestCode) {
            case GET_NOTICELIST:
                try {
                    // Drops the outer first and last characters and removes backslashes, turning a
                    // quoted, escaped payload into plain JSON. The same text is then parsed twice:
                    // first for msgcode, then as the full notice list.
                    String json = result.substring(1, result.length() - 1).replace("\\", "");
                    SimpleResultBean resultBean = mGson.fromJson(json, SimpleResultBean.class);
                    if (resultBean.msgcode) {
                        NoticeListBean noticeListBean = mGson.fromJson(json, NoticeListBean.class);
                        if (noticeListBean != null) {
                            // Only the first notice is shown, and an empty Data list throws here
                            // and is logged by the catch. A blank title or content leaves the
                            // previous text in place.
                            String title = noticeListBean.msginfo.Data.get(0).Title;
                            String content = noticeListBean.msginfo.Data.get(0).Content;
                            if (!TextUtils.isEmpty(title)) {
                                mHpTvNoticeTitle.setText(title);
                            }
                            if (!TextUtils.isEmpty(content)) {
                                mHpTvNoticeContent.setText(content);
                            }

                        }

                    } else {
                        // msginfo is shown only when it was parsed as a String.
                        if (resultBean.msginfo != null && resultBean.msginfo instanceof String)
                            showMsg((String) resultBean.msginfo);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "获取公告异常：" + e.getMessage());
                }
                break;

            case GET_ADS://  获取广告
                try {
                    LogUtils.e(TAG, "图片地址：" + result);
                    ImagesBean imagesBean = mGson.fromJson(result, ImagesBean.class);

                    // split takes a regex, so the pipe is escaped; "a.jpg|b.jpg" gives two URLs. A
                    // value made only of pipes gives an empty array, so the gallery is not
                    // started, and a null images field throws into the catch.
                    final String[] urls = imagesBean.images.split("\\|");
                    // 添加广告
                    if (urls.length > 0) {
                        List<String> imgUrls = new ArrayList<>();
                        for (String url1 : urls) {
                            imgUrls.add(url1);
                        }

                        int[] imageId = {R.drawable.banner, R.drawable.banner, R.drawable.banner};

                        // The gallery gets the raw URL array, three copies of the banner drawable,
                        // 3000, the dot container and the focused and normal dot drawables.
                        mGallery.start(mSelf, urls, imageId, 3000, mOvalLayout, R.drawable.dot_focused, R.drawable.dot_normal);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "获取广告异常：" + e.getMessage());
                }

                break;
        }
    }

    /**
     * A failure of either request shows errorMsg as a message and is not retried.
     */
    @Override
    public void onFailure(String url, int requestCode, String errorMsg) {
        showMsg(errorMsg);
    }
}
