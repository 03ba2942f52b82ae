/*
 * Order-management screen that shows one order list in a WebView, fed by a JSON POST, plus
 * per-status order counts fetched over HTTP. initViews wires the views, builds the horizontal
 * status strip (initStatus), then init picks the goods type (stock, inlay or empty inlay) and
 * team/customer URL, requests counts and posts the first page. Counts come back through onResponse
 * to showData, which fills mData for FilterAdapter. The header items, strip items, option grid and
 * EventBus messages from the page all change the shared mCurrentStatus, mWeb_params and
 * mCurrent_order_url, then call loadH5 to re-post.
 */
package main.activity;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chenenyu.router.Router;
import com.google.gson.Gson;
import com.test.common.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.adapter.FilterAdapter;
import main.adapter.OrderOptionsAdapter;
import main.base.BaseActivity;
import main.config.HttpUrls;
import main.model.OrderNumberBean;
import main.model.SimpleResultBean;
import main.model.WebEvent;
import main.utils.MyOkHttpUtil;
import main.utils.OptionsUtils;
import main.utils.SharePrefsUtil;
import main.utils.utilslibary.util.AppUtils;
import main.utils.utilslibary.util.LogUtils;
import main.utils.webviewutils.MyWebViewClient;
import main.utils.webviewutils.WebViewUtil;
import main.utils.webviewutils.YiYi_APP;
import main.view.MyRecycleView;
import main.view.MyWebView;

import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

/**
 * Description:订单管理界面
 */

public class OrderManagerActivity extends BaseActivity implements OrderOptionsAdapter.OnRecyclerViewItemClickListener, MyOkHttpUtil.OnDownDataListener {

    private static final String TAG = OrderManagerActivity.class.getSimpleName();

    private TextView mFiltermore;
    private OrderManagerActivity mSelf;
    private MyWebView mOrderManageWebView;
    private SharePrefsUtil mPrefsUtil;
    private RadioButton mOrderManageRbStocks;
    private RadioButton mOrderManageRbInlays;

    private String mIs_team;
    private RadioButton mOrderManageRbInlays_empty;
    private TextView mTvempty;
    private TextView mItemall;
    private TextView mItemnormal;
    private TextView mItemabnormal;
    private TextView mItemfilter;
    private LinearLayout mLlTeam;
    private RadioButton mRbTeam1;
    private RadioButton mRbTeam2;
    private RadioButton mRbTeam3;
    private RadioButton mRbTeam4;
    private RadioButton mRbTeam5;
    private RadioButton mRbTeam6;
    private RadioButton mRbTeam7;
    private RadioButton mRbTeam8;
    private RadioButton mRbTeam9;
    private RadioButton mRbTeam10;
    private TextView mRbTeam11;
    private LinearLayout mLlCustomer;
    private RadioButton mRbCustomer1;
    private RadioButton mRbCustomer2;
    private RadioButton mRbCustomer3;
    private RadioButton mRbCustomer4;
    private RadioButton mRbCustomer5;
    private RadioButton mRbCustomer6;
    private RadioButton mRbCustomer7;
    private RadioButton mRbCustomer8;
    private TextView mRbCustomer9;
    private MyRecycleView mOrderManageRcOptions;

    /**
     * URL every loadH5 posts to; picked from the goods type and whether mIs_team is "2".
     */
    private String mCurrent_order_url;
    /**
     * Holds one key, "orderParams". An empty map tells loadH5 to rebuild it from mCurrentStatus; a
     * filled map is posted as it is.
     */
    private Map<String, Object> mWeb_params;
    /**
     * One of "goods_type_stocks", "goods_type_inlays" or "goods_type_inlays_empty"; drives
     * getOrderNumber and is passed to the filter screen.
     */
    private String mCurrent_goods_type;
    private RadioGroup mOrderManageRgGoodsType;
    private TextView mHeaderTvSave;
    /**
     * These codes are sent as OrderStatus; 0 asks for all orders. Normal and abnormal are sent as
     * the literals 8 and 9, and the filter entry as 10.
     */
    private static final int ORDER_STATUS_TOTAL = 0;
    private static final int ORDER_STATUS_TO_BE_PURCHASED = 1;//待采购
    private static final int ORDER_STATUS_TO_BE_DELIVERED = 2;//待到货
    private static final int ORDER_STATUS_TO_BE_SHIPPED = 3;//待出货
    private static final int ORDER_STATUS_SHIPPED = 4;//已出货
    private static final int ORDER_STATUS_ABOLISHED = 5;//取消成功、已作废
    private static final int ORDER_STATUS_HAS_BEEN_RETAINED = 6;//已自留
    private static final int ORDER_STATUS_HAS_BEEN_RETURNED = 7;//退货成功、已退回
    private static final int ORDER_STATUS_NORMAL = 22;//正常
    private static final int ORDER_STATUS_ABNORMAL = 33;//异常
    private Gson mGson;
    private Map<String, Integer> mOrderNumberMap;
    private LinearLayout mHeaderLlBack;
    private TextView mHeaderTxtTitle;
    private MyRecycleView mRv;
    /**
     * Status sent with the next rebuilt page request; starts at 0 (all).
     */
    private int mCurrentStatus = ORDER_STATUS_TOTAL;
    /**
     * Seven entries with OrderStatus 1 to 7, rebuilt by initOption and shared with FilterAdapter,
     * which shows their Number counts.
     */
    private List<OrderNumberBean.MsginfoEntity> mData = new ArrayList<>();
    private FilterAdapter mFilterAdapter;
    /**
     * Parallel to mOrderStatus: label i in the option grid maps to status code mOrderStatus[i].
     * Both are filled by initData.
     */
    private String[] mOrderOptions;
    private OrderOptionsAdapter mOptionsAdapter;
    private List<DatasBean> mOptionsList;
    private int[] mOrderStatus;


    @Override
    protected int contentView() {
        return R.layout.activity_order_manage;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mHeaderTvSave = (TextView) findViewById(R.id.header_tv_save);
        mRv = (MyRecycleView) findViewById(R.id.rv);
        // Hides the "more" hint once the status strip is scrolled to its right end, and shows it
        // again otherwise.
        mRv.addOnScrollListener(new RecyclerView.OnScrollListener() { //横向滑动监听
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isSlideToBottom(mRv)) {
                    mFiltermore.setVisibility(View.GONE);
                } else {
                    mFiltermore.setVisibility(View.VISIBLE);
                }
            }
        });
        mHeaderLlBack = (LinearLayout) findViewById(R.id.header_ll_back);
        mHeaderTxtTitle = (TextView) findViewById(R.id.header_txt_title);
        mOrderManageRgGoodsType = (RadioGroup) findViewById(R.id.order_manage_rg_goods_type);
        mOrderManageRbStocks = (RadioButton) findViewById(R.id.order_manage_rb_stocks);
        mOrderManageRbInlays = (RadioButton) findViewById(R.id.order_manage_rb_inlays);
        mOrderManageRbInlays_empty = (RadioButton) findViewById(R.id.order_manage_rb_inlays_empty);
        mItemall = (TextView) findViewById(R.id.itemall);
        mItemnormal = (TextView) findViewById(R.id.itemnormal);
        mItemabnormal = (TextView) findViewById(R.id.itemabnormal);
        mItemfilter = (TextView) findViewById(R.id.itemfilter);
        mTvempty = (TextView) findViewById(R.id.tvempty);
        mFiltermore = (TextView) findViewById(R.id.filtermore);
        mLlTeam = (LinearLayout) findViewById(R.id.ll_team);
        mRbTeam1 = (RadioButton) findViewById(R.id.rb_team_1);
        mRbTeam2 = (RadioButton) findViewById(R.id.rb_team_2);
        mRbTeam3 = (RadioButton) findViewById(R.id.rb_team_3);
        mRbTeam4 = (RadioButton) findViewById(R.id.rb_team_4);
        mRbTeam5 = (RadioButton) findViewById(R.id.rb_team_5);
        mRbTeam6 = (RadioButton) findViewById(R.id.rb_team_6);
        mRbTeam7 = (RadioButton) findViewById(R.id.rb_team_7);
        mRbTeam8 = (RadioButton) findViewById(R.id.rb_team_8);
        mRbTeam9 = (RadioButton) findViewById(R.id.rb_team_9);
        mRbTeam10 = (RadioButton) findViewById(R.id.rb_team_10);
        mRbTeam11 = (TextView) findViewById(R.id.rb_team_11);
        mLlCustomer = (LinearLayout) findViewById(R.id.ll_customer);
        mRbCustomer1 = (RadioButton) findViewById(R.id.rb_customer_1);
        mRbCustomer2 = (RadioButton) findViewById(R.id.rb_customer_2);
        mRbCustomer3 = (RadioButton) findViewById(R.id.rb_customer_3);
        mRbCustomer4 = (RadioButton) findViewById(R.id.rb_customer_4);
        mRbCustomer5 = (RadioButton) findViewById(R.id.rb_customer_5);
        mRbCustomer6 = (RadioButton) findViewById(R.id.rb_customer_6);
        mRbCustomer7 = (RadioButton) findViewById(R.id.rb_customer_7);
        mRbCustomer8 = (RadioButton) findViewById(R.id.rb_customer_8);
        mRbCustomer9 = (TextView) findViewById(R.id.rb_customer_9);
        mOrderManageRcOptions = (MyRecycleView) findViewById(R.id.order_manage_rc_options);
        mOrderManageWebView = (MyWebView) findViewById(R.id.order_manage_webView);
        // Inlay orders are offered only when the app runs under one of these package names.
        if ("com.xdzgia.app".equals(AppUtils.getAppPackageName()) ||
                "com.musegia.app".equals(AppUtils.getAppPackageName()) ||
                "com.kmgia.app".equals(AppUtils.getAppPackageName()) ||
                "com.eegia.yiyi".equals(AppUtils.getAppPackageName()) ||
                "com.zuanfeifan.app".equals(AppUtils.getAppPackageName())) {//这些应用显示镶嵌
            mOrderManageRbInlays.setVisibility(View.VISIBLE);
        }
        if ("com.eegia.yiyi".equals(AppUtils.getAppPackageName()) ||
                "com.zuanfeifan.app".equals(AppUtils.getAppPackageName())) {//这些应用显示空镶订单
            mOrderManageRbInlays_empty.setVisibility(View.VISIBLE);
        }
        mSelf = this;
        mGson = new Gson();
        mOrderNumberMap = new HashMap<>();
        mWeb_params = new HashMap<>();
        mPrefsUtil = SharePrefsUtil.getInstance();
        mOptionsList = new ArrayList<>();
        mHeaderTxtTitle.setText("订单管理");
        mHeaderTvSave.setText("首页");
        // "2" marks a team (staff) user; any other value, including a missing one, is treated as a
        // customer.
        mIs_team = mPrefsUtil.getString("is_team");
        LogUtils.e("ssss", "客户：" + mIs_team);
        // initStatus must run first so the strip adapter exists before counts arrive. init must
        // run before the loop below, because initData inside it fills mOrderOptions.
        initStatus();
        // The goods-type radio group gets its listener only further down, so the setChecked calls
        // inside init do not trigger a second count request or page load.
        init();
        //设置监听器
        mHeaderLlBack.setOnClickListener(this);
        mHeaderTvSave.setOnClickListener(this);
        mItemall.setOnClickListener(this);
        mItemnormal.setOnClickListener(this);
        mItemabnormal.setOnClickListener(this);
        mItemfilter.setOnClickListener(this);
        // Both branches hide the team and customer rows. Only the normal and abnormal header items
        // differ: team users see them.
        if ("2".equals(mIs_team)) {
            mLlTeam.setVisibility(View.GONE);
            mLlCustomer.setVisibility(View.GONE);
            mRbTeam2.setChecked(true);
            mItemnormal.setVisibility(View.VISIBLE);
            mItemabnormal.setVisibility(View.VISIBLE);
        } else {
            mLlCustomer.setVisibility(View.GONE);
            mLlTeam.setVisibility(View.GONE);
            mRbCustomer1.setChecked(true);
            mItemabnormal.setVisibility(View.GONE);//客户加载隐藏正常异常
            mItemnormal.setVisibility(View.GONE);//客户加载隐藏正常异常
        }

        // Each grid label starts with a "(0)" count placeholder, e.g. "全部(0)".
        for (String orderOption : mOrderOptions) {
            mOptionsList.add(new DatasBean(orderOption + "(0)"));
        }
        mOptionsAdapter = new OrderOptionsAdapter(mSelf, mOptionsList, 100, mIs_team);
        mOptionsAdapter.setOnItemClickListener(mSelf);
        // Four columns, so the team's 11 options take three rows.
        mOrderManageRcOptions.setLayoutManager(new GridLayoutManager(mContext, 4));
        mOrderManageRcOptions.setHasFixedSize(true);
        mOrderManageRcOptions.setAdapter(mOptionsAdapter);
        // Returns false from onInterceptTouchEvent, so touches pass through to the grid items
        // unchanged.
        mOrderManageRcOptions.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        // Switching goods type re-picks the URL, refetches counts and reloads. mWeb_params is
        // usually non-empty here, so the current status or search parameters are posted again to
        // the new URL.
        mOrderManageRgGoodsType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.order_manage_rb_stocks) {//库存
                    if ("2".equals(mIs_team)) {//是团队
                        mCurrent_order_url = HttpUrls.WEB_URL_TEAM_ORDER_STOCKS;
                    } else {
                        mCurrent_order_url = HttpUrls.WEB_URL_CUSTOMER_ORDER_STOCKS;
                    }
                    mCurrent_goods_type = "goods_type_stocks";
                    getOrderNumber(mCurrent_goods_type);
                    loadH5(mCurrent_order_url, mWeb_params);
                } else if (checkedId == R.id.order_manage_rb_inlays) {//镶嵌
                    if ("2".equals(mIs_team)) {//是团队
                        mCurrent_order_url = HttpUrls.WEB_URL_TEAM_ORDER_INLAYS;
                    } else {
                        mCurrent_order_url = HttpUrls.WEB_URL_CUSTOMER_ORDER_INLAYS;
                    }
                    mCurrent_goods_type = "goods_type_inlays";
                    getOrderNumber(mCurrent_goods_type);
                    loadH5(mCurrent_order_url, mWeb_params);
                } else if (checkedId == R.id.order_manage_rb_inlays_empty) {//空镶
                    if ("2".equals(mIs_team)) {//是团队
                        mCurrent_order_url = HttpUrls.WEB_URL_TEAM_ORDER_INLAYS_EMPTY;
                    } else {
                        mCurrent_order_url = HttpUrls.WEB_URL_CUSTOMER_ORDER_INLAYS_EMPTY;
                    }
                    mCurrent_goods_type = "goods_type_inlays_empty";
                    getOrderNumber(mCurrent_goods_type);
                    loadH5(mCurrent_order_url, mWeb_params);
                }
            }
        });
        mItemfilter.setSelected(true);
    }

    /**
     * Maps a grid position to its status code. Clearing mWeb_params makes loadH5 rebuild default
     * params, so any earlier search is dropped. For a team user, position 3 gives status 1.
     */
    private void refresh(int position) {
        mCurrentStatus = mOrderStatus[position];
        mWeb_params.clear();
        loadH5(mCurrent_order_url, mWeb_params);
    }

    /**
     * 设置按钮点击监听器
     */
    private void setListener(final RadioButton[] rbs) {
        // Each button, when clicked, unchecks its siblings and reloads with its own index as the
        // status position.
        for (int i = 0; i < rbs.length; i++) {
            final int finalI = i;
            rbs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderManagerActivity.this.setSelectedStatus(rbs, finalI);
                    OrderManagerActivity.this.refresh(finalI);
                }
            });
        }
        // The last customer and team entries open the filter screen for the current goods type
        // instead of filtering by status.
        mRbCustomer9.setOnClickListener(new View.OnClickListener() {//条件筛选
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mSelf, OrderSearchFilterActivity.class);
                intent.putExtra("goods_type", mCurrent_goods_type);
                startActivity(intent);
            }
        });
        mRbTeam11.setOnClickListener(new View.OnClickListener() {//条件筛选
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mSelf, OrderSearchFilterActivity.class);
                intent.putExtra("goods_type", mCurrent_goods_type);
                startActivity(intent);
            }
        });
    }

    /**
     * Only unchecks the other buttons. The clicked RadioButton checks itself, so the group behaves
     * as single-choice even when the buttons are not in one RadioGroup.
     */
    private void setSelectedStatus(RadioButton[] rbs, int index) {
        for (int i = 0; i < rbs.length; i++) {
            if (i != index) {
                rbs[i].setChecked(false);
            }
        }
        LogUtils.e(TAG, "次数：" + index);
    }

    /**
     * initData first builds the option arrays and default mWeb_params for mCurrentStatus. Stock is
     * the default, and the "goods_type" extra can override it: "1" stock, "7" empty inlay, "3"
     * inlay. Any other value keeps stock.
     */
    private void init() {
        initData();
        if ("2".equals(mIs_team)) {//是团队
            mCurrent_order_url = HttpUrls.WEB_URL_TEAM_ORDER_STOCKS;//默认库存
        } else {
            mCurrent_order_url = HttpUrls.WEB_URL_CUSTOMER_ORDER_STOCKS;//默认库存
        }
        mCurrent_goods_type = "goods_type_stocks";
        mOrderManageRbStocks.setChecked(true);
        String goods_type = getIntent().getStringExtra("goods_type");
        if (goods_type != null) {
            if (goods_type.equals("1")) {
                mCurrent_goods_type = "goods_type_stocks";
                mOrderManageRbStocks.setChecked(true);
                if ("2".equals(mIs_team)) {//是团队
                    mCurrent_order_url = HttpUrls.WEB_URL_TEAM_ORDER_STOCKS;//库存
                } else {
                    mCurrent_order_url = HttpUrls.WEB_URL_CUSTOMER_ORDER_STOCKS;//库存
                }
            }
            if (goods_type.equals("7")) {
                mCurrent_goods_type = "goods_type_inlays_empty";
                mOrderManageRbInlays_empty.setChecked(true);
                if ("2".equals(mIs_team)) {//是团队
                    mCurrent_order_url = HttpUrls.WEB_URL_TEAM_ORDER_INLAYS_EMPTY;//镶嵌空托
                } else {
                    mCurrent_order_url = HttpUrls.WEB_URL_CUSTOMER_ORDER_INLAYS_EMPTY;//镶嵌空托
                }
            }
            if (goods_type.equals("3")) {
                mCurrent_goods_type = "goods_type_inlays";
                mOrderManageRbInlays.setChecked(true);
                if ("2".equals(mIs_team)) {//是团队
                    mCurrent_order_url = HttpUrls.WEB_URL_TEAM_ORDER_INLAYS;//镶嵌
                } else {
                    mCurrent_order_url = HttpUrls.WEB_URL_CUSTOMER_ORDER_INLAYS;//镶嵌
                }
            }
        }
        getOrderNumber(mCurrent_goods_type);
        webViewInit(mCurrent_order_url, mWeb_params);
    }

    /**
     * Cookies are synced for the URL before the first load. The EventBus check avoids registering
     * twice. The page gets a "YiYi_APP" JavaScript object and a client that relays page events
     * back, which arrive in onEventMainThread.
     */
    private void webViewInit(String url, Map<String, Object> params) {
        WebViewUtil.synCookies(mContext, url);
        WebViewUtil.webSettings(mContext, mOrderManageWebView);//抽取的专门的webview方法
        if (!EventBus.getDefault().isRegistered(this)) {//注册对象
            EventBus.getDefault().register(this);
        }
        mOrderManageWebView.addJavascriptInterface(new YiYi_APP(1, mContext), "YiYi_APP");//js接口
        mOrderManageWebView.setWebViewClient(new MyWebViewClient(mContext, 0, null));//webview事件监听类 监听返回本地js调用
        loadH5(url, params);
    }

    /**
     * Given an empty map, it rebuilds mWeb_params from mCurrentStatus and copies it in. The map is
     * sent as a UTF-8 JSON body, e.g.
     * {"orderParams":{"OrderStatus":"0","CustomerID":…,"PageIndex":"1","PageSize":"200"}}.
     */
    private void loadH5(String url, Map<String, Object> params) {
        if (params.size() == 0) {
            initParams("" + mCurrentStatus);
            params.putAll(mWeb_params);
        }
        String json = new Gson().toJson(params);
        try {
            StringEntity entity = new StringEntity(json, "UTF-8");
            entity.setContentType("application/json");
            // postUrl takes raw bytes, so the JSON entity is turned into a byte array. If encoding
            // fails, the error is only logged and no page load happens.
            byte[] array = EntityUtils.toByteArray(entity);
            mOrderManageWebView.postUrl(url, array);
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(TAG, "h5加载异常：" + e.getMessage());
        } catch (IOException e) {
            LogUtils.e(TAG, "h5加载异常：" + e.getMessage());
        }
        LogUtils.e(TAG, "加载地址：" + url + "------post参数：" + json);
    }

    /**
     * Stock uses its own URL with no GoodsType. Inlay sends GoodsType "3" and empty inlay "7",
     * matching the codes init accepts from the intent. The result comes back to this activity's
     * onResponse or onFailure under request code 5.
     */
    private void getOrderNumber(String goods_type) {
        String url;
        Map<String, String> params = new HashMap<>();
        if (goods_type.equals("goods_type_inlays_empty")) {
            url = HttpUrls.URL_ORDER_NUMBER_INLAYS_EMPTY;
            params.put("GoodsType", "7");
        } else if (goods_type.equals("goods_type_inlays")) {
            params.put("GoodsType", "3");
            url = HttpUrls.URL_ORDER_NUMBER_INLAYS;
        } else {
            url = HttpUrls.URL_ORDER_NUMBER_STOCKS;
        }

        mOrderNumberMap.clear();
        // The user ID goes under CustomerID for customers and under UserID for team users; the
        // flag is read from preferences again here.
        if (!"2".equals(mPrefsUtil.getString("is_team"))) {//不是店员
            params.put("CustomerID", mPrefsUtil.getString("UserID"));
        } else {
            params.put("UserID", mPrefsUtil.getString("UserID"));
        }
        MyOkHttpUtil.postRequest(mSelf, url, mGson.toJson(params), 5, mSelf);
    }

    @Override
    public void onResponse(String url, int requestCode, String response) {
        // initData also resets mWeb_params to default params for mCurrentStatus. After a count
        // refresh, the next loadH5 posts defaults rather than an earlier search.
        initData();
        // The body arrives as a JSON string literal. The first and last characters (the outer
        // quotes) are cut off and every backslash is removed, so \"msgcode\" becomes "msgcode"
        // before parsing.
        String s = response.substring(1, response.length() - 1).replace("\\", "");
        SimpleResultBean resultBean = mGson.fromJson(s, SimpleResultBean.class);
        // On failure, the server message is shown unless it contains "无法统计", which is suppressed
        // silently.
        if (resultBean.msgcode) {
            OrderNumberBean orderNumberBean = mGson.fromJson(s, OrderNumberBean.class);
            refreshOrderNumber(orderNumberBean);
        } else {
            if (resultBean.msginfo != null && resultBean.msginfo instanceof String) {
                String info = (String) resultBean.msginfo;
                if (info != null && !info.contains("无法统计")) {
                    showMsg(info);
                }
            }
            resetData();
        }
    }

    private void resetData() {

    }

    private void refreshOrderNumber(OrderNumberBean orderNumberBean) {//刷新当前订单数量
        showData(orderNumberBean);
    }

    /**
     * Network failures are only shown as a message; counts and page stay as they were.
     */
    @Override
    public void onFailure(String url, int requestCode, String errorMsg) {
        showMsg(errorMsg);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.header_ll_back) {
            finish();
        } else if (i == R.id.header_tv_save) {
            // Returns to the "homepage" route with islogin true. CLEAR_TOP drops activities above
            // it.
            Router.build("homepage")
                    .with("islogin", true)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).go(mContext);
        } else if (i == R.id.itemall) {
            // The three header items act as one exclusive choice. Each clears any strip selection,
            // filters by 0, 8 or 9, then highlights itself and un-highlights the other two.
            clearCheckStatus();
            filterClickItem(ORDER_STATUS_TOTAL);
            mItemnormal.setSelected(false);
            mItemabnormal.setSelected(false);
            mItemall.setSelected(true);
        } else if (i == R.id.itemnormal) {
            clearCheckStatus();
            filterClickItem(8);
            mItemnormal.setSelected(true);
            mItemall.setSelected(false);
            mItemabnormal.setSelected(false);
        } else if (i == R.id.itemabnormal) {
            clearCheckStatus();
            filterClickItem(9);
            mItemnormal.setSelected(false);
            mItemall.setSelected(false);
            mItemabnormal.setSelected(true);
        } else if (i == R.id.itemfilter) {
            filterData();
        }
    }

    /**
     * The last grid entry is the filter screen; every other position maps to its status code. For
     * a team user, position 1 gives status 8 (normal).
     */
    @Override
    public void onItemClick(View view, int position, int code, String value) {
        if (position == mOrderOptions.length - 1) {//条件筛选
            Intent intent = new Intent(mSelf, OrderSearchFilterActivity.class);
            intent.putExtra("goods_type", mCurrent_goods_type);
            startActivity(intent);
        } else {
            mCurrentStatus = mOrderStatus[position];
            mWeb_params.clear();
            loadH5(mCurrent_order_url, mWeb_params);
        }
    }

    /**
     * Always rebuilds mWeb_params from scratch. The status is sent as a string, the page is always
     * the first, and page size is 200.
     */
    private void initParams(String status) {
        mWeb_params.clear();
        Map<String, String> orderParams = new HashMap<>();
        orderParams.put("OrderStatus", status);
        if (!"2".equals(mIs_team)) {//不是店员
            orderParams.put("CustomerID", mPrefsUtil.getString("UserID"));
        } else {
            orderParams.put("UserID", mPrefsUtil.getString("UserID"));
        }
        orderParams.put("PageIndex", "1");
        orderParams.put("PageSize", "200");
        mWeb_params.put("orderParams", orderParams);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Team users get 11 options and customers 9. In each branch the labels and codes have
        // equal length, so a grid position indexes both arrays.
        if ("2".equals(mIs_team)) {//是团队
            mOrderOptions = new String[]{"全部", "正常", "异常", "待采购", "待到货", "待出货", "已出货", "已作废", "已自留", "已退回", "筛选"};
            mOrderStatus = new int[]{ORDER_STATUS_TOTAL, 8, 9, ORDER_STATUS_TO_BE_PURCHASED,
                    ORDER_STATUS_TO_BE_DELIVERED, ORDER_STATUS_TO_BE_SHIPPED, ORDER_STATUS_SHIPPED, ORDER_STATUS_ABOLISHED,
                    ORDER_STATUS_HAS_BEEN_RETAINED, ORDER_STATUS_HAS_BEEN_RETURNED, 10};
            initParams("" + mCurrentStatus);
        } else {
            mOrderOptions = new String[]{"全部", "待采购", "待到货", "待出货", "已出货", "取消成功", "已自留", "已退回", "筛选"};
            mOrderStatus = new int[]{ORDER_STATUS_TOTAL, ORDER_STATUS_TO_BE_PURCHASED,
                    ORDER_STATUS_TO_BE_DELIVERED, ORDER_STATUS_TO_BE_SHIPPED, ORDER_STATUS_SHIPPED, ORDER_STATUS_ABOLISHED,
                    ORDER_STATUS_HAS_BEEN_RETAINED, ORDER_STATUS_HAS_BEEN_RETURNED, 10};
            initParams("" + mCurrentStatus);
        }
    }

    /**
     * "order_number" refetches counts, "web_finish" is only logged and "web_error" is ignored. Any
     * other non-null filter that carries a map is treated as a search from the page. A null filter
     * is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(WebEvent event) {
        String filter = event.getFilter();
        Map<String, Object> params = event.getMap();
        if (filter != null) {
            if ("order_number".equals(filter)) {//刷新订单数量
                getOrderNumber(mCurrent_goods_type);
            } else {
                if (filter.equals("web_finish")) {//网页加载完成
                    LogUtils.e(TAG, "加载网页完成");
                } else if (filter.equals("web_error")) {//网页加载错误，不处理
                } else if (params != null) {//h5搜索
                    orderSearch(params);
                }
            }
        }
    }

    /**
     * Takes the page's search map and modifies it in place, adding the current status (as an
     * Integer, unlike initParams) and first-page paging. The map is then posted as is, because
     * mWeb_params is non-empty.
     */
    private void orderSearch(Map<String, Object> orderParams) {
        mWeb_params.clear();
        orderParams.put("OrderStatus", mCurrentStatus);
        orderParams.put("PageIndex", "1");
        orderParams.put("PageSize", "200");
        mWeb_params.put("orderParams", orderParams);
        loadH5(mCurrent_order_url, mWeb_params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in webViewInit, so events stop once the screen is gone.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Rebuilds mData as fresh status 1–7 entries and copies each server Number onto the entry with
     * the same status. The total adds every returned entry, including statuses outside 1–7. For
     * example, entries {1:3, 4:2} give the all item a count of 5.
     */
    public void showData(OrderNumberBean orderNumberBean) {
        initOption();
        int count = 0;
        for (OrderNumberBean.MsginfoEntity data : mData) {
            for (OrderNumberBean.MsginfoEntity temp : orderNumberBean.msginfo) {
                if (data.OrderStatus == temp.OrderStatus) {
                    data.Number = temp.Number;
                }
            }
        }
        for (OrderNumberBean.MsginfoEntity temp : orderNumberBean.msginfo) {
            count += temp.Number;
        }
        mItemall.setText(OptionsUtils.getFilterItme(ORDER_STATUS_TOTAL, mContext) + "(" + count + ")");
        // initOption replaced the entries, so the strip's checked flag is restored on the new item
        // at the adapter's remembered position.
        if (mFilterAdapter != null && mFilterAdapter.getProPosition() != -1) {
            mData.get(mFilterAdapter.getProPosition()).isChecked = true;
        }
        setAdapter();
    }


    /**
     * Creates the adapter only once; later calls just notify, because the adapter already holds
     * mData.
     */
    private void setAdapter() {
        if (mFilterAdapter == null) {
            mFilterAdapter = new FilterAdapter(this, mData, this);
            mRv.setAdapter(mFilterAdapter);
        } else {
            mFilterAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 筛选数据
     */
    public void filterData() {
        Intent intent = new Intent(mSelf, OrderSearchFilterActivity.class);
        intent.putExtra("goods_type", mCurrent_goods_type);
        startActivity(intent);
    }

    /**
     * 筛选0-全部，8-正常，9-异常
     * @param orderStatus
     */
    public void filterClickItem(int orderStatus) {
        // For any code other than 0, 8 or 9, none of the three header items is highlighted.
        // Clearing mWeb_params then makes loadH5 rebuild default params with the new status.
        if (orderStatus != ORDER_STATUS_TOTAL && orderStatus != 8 && orderStatus != 9) {
            mItemall.setSelected(false);
            mItemabnormal.setSelected(false);
            mItemnormal.setSelected(false);
        }

        mCurrentStatus = orderStatus;
        mWeb_params.clear();
        loadH5(mCurrent_order_url, mWeb_params);
    }


    /**
     * 初始化状态1-7的选项
     */
    private void initOption() {
        // Clears and refills the same list object, so FilterAdapter, which holds mData, sees the
        // new entries.
        mData.clear();
        for (int i = 1; i < 8; i++) {
            OrderNumberBean.MsginfoEntity msginfoBean = new OrderNumberBean.MsginfoEntity();
            msginfoBean.OrderStatus = i;
            mData.add(msginfoBean);
        }
    }

    /**
     * The strip scrolls horizontally. Its adapter is created here, before any count response, so
     * clearCheckStatus and showData can use mFilterAdapter.
     */
    private void initStatus() {
        initOption();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRv.setLayoutManager(layoutManager);

        mFilterAdapter = new FilterAdapter(this, mData, this);
        mRv.setAdapter(mFilterAdapter);

    }

    // 清除选中状态
    private void clearCheckStatus() {
        // -1 means no strip item is selected. Otherwise that item is unchecked, redrawn and the
        // remembered position reset.
        if (mFilterAdapter.getProPosition() != -1) {
            mData.get(mFilterAdapter.getProPosition()).isChecked = false;
            mFilterAdapter.notifyDataSetChanged();
            mFilterAdapter.resetPosition();
        }
    }


    // 水平滑动是否已经到底部
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // True once visible width plus scroll offset reaches the content width. For example,
        // extent 300 plus offset 700 against range 1000 counts as the end.
        if (recyclerView.computeHorizontalScrollExtent() + recyclerView.computeHorizontalScrollOffset()
                >= recyclerView.computeHorizontalScrollRange())
            return true;
        return false;
    }


}
