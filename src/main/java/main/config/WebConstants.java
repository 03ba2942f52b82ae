/*
 * Holds the shared constants for a multi-shop app: per-shop server addresses, preference and
 * cookie keys, page extra names, event tags, request codes and filter indexes. Most members are
 * compile-time constants, but three are set when the class is first initialized: OPTIONS_VALUE
 * calls getOptionsKey once, uuid draws one random value, and isTest is a mutable flag. getWebURL
 * reads isTest on every call and passes it to OptionsUtils.getRequestUrl, so the flag must be set
 * before any code asks for the server address. Several constants repeat the same string under
 * different names, so they are one key wherever they are used.
 */
package main.config;

import java.util.Locale;
import java.util.UUID;

import main.utils.OptionsUtils;

/**
 * Only static members are declared and no instance state is kept; int codes in different groups
 * reuse small values such as 0, 1, 2 and 3, so a code only means something when compared inside
 * its own group.
 */
public class WebConstants
{
    //请求链接
    public static final String REQUEST_YF = "http://wap.india-shop.example/";
    /**
     * Each of the thirteen shops has one entry in this group and one in each of the advert-image,
     * notice, app-name, authority and package groups below, listed in the same order, so a new
     * shop needs an entry added to every group.
     */
    public static final String REQUEST_ZFF = "http://wap.mike-shop.example/";
    public static final String REQUEST_KMGIA = "https://wap.delta-shop.example/";
    public static final String REQUEST_MUSEGIA = "http://wap.echo-shop.example/";
    public static final String REQUEST_EEGIA = "http://wap.charlie-shop.example/";
    public static final String REQUEST_YIYIDIAMOND = "http://wap.juliet-shop.example/";
    public static final String REQUEST_XIAOQIANGIA = "http://wap.hotel-shop.example/";
    public static final String REQUEST_MELLEVEX = "http://wap.foxtrot-shop.example/";
    public static final String REQUEST_XDZGIA = "http://wap.golf-shop.example/";
    public static final String REQUEST_CDDIAM = "http://wap.alpha-shop.example/";
    public static final String REQUEST_COSYGEMS = "http://wap.bravo-shop.example/";
    public static final String REQUEST_YWGIA = "http://wap.kilo-shop.example/";
    public static final String REQUEST_YXYGIA = "http://wap.lima-shop.example/";

    //接受广告图片的链接
    public static final String HOMEPAGEIMG_YFGIA = "wap.india-shop.example/";
    /**
     * Each advert-image value is the matching request address with its scheme part removed,
     * whether that scheme was http or https, and keeps the trailing slash.
     */
    public static final String HOMEPAGEIMG_ZFF = "wap.mike-shop.example/";
    public static final String HOMEPAGEIMG_KMGIA = "wap.delta-shop.example/";
    public static final String HOMEPAGEIMG_MUSEGIA = "wap.echo-shop.example/";
    public static final String HOMEPAGEIMG_EEGIA = "wap.charlie-shop.example/";
    public static final String HOMEPAGEIMG_YIYIDIAMOND = "wap.juliet-shop.example/";
    public static final String HOMEPAGEIMG_XIAOQIANGIA = "wap.hotel-shop.example/";
    public static final String HOMEPAGEIMG_MELLEVEX = "wap.foxtrot-shop.example/";
    public static final String HOMEPAGEIMG_XDZGIA = "wap.golf-shop.example/";
    public static final String HOMEPAGEIMG_CDDIAM = "wap.alpha-shop.example/";
    public static final String HOMEPAGEIMG_COSYGEMS = "wap.bravo-shop.example/";
    public static final String HOMEPAGEIMG_YWGIA = "wap.kilo-shop.example/";
    public static final String HOMEPAGEIMG_YXYGIA = "wap.lima-shop.example/";

    //请求公告webView连接
    public static final String NOTICE_YFGIA = "http://wap.india-shop.example/Team/GetNotices";
    /**
     * Each notice address is a shop host followed by the Team/GetNotices path; it is a fixed,
     * complete address and is not built through getWebURL or isTest.
     */
    public static final String NOTICE_ZFF = "http://wap.mike-shop.example/Team/GetNotices";
    public static final String NOTICE_KMGIA = "http://wap.delta-shop.example/Team/GetNotices";
    public static final String NOTICE_MUSEGIA = "http://wap.echo-shop.example/Team/GetNotices";
    public static final String NOTICE_EEGIA = "http://wap.charlie-shop.example/Team/GetNotices";
    public static final String NOTICE_YIYIDIAMOND = "http://wap.juliet-shop.example/Team/GetNotices";
    public static final String NOTICE_XIAOQIANGIA = "http://wap.hotel-shop.example/Team/GetNotices";
    public static final String NOTICE_MELLEVEX = "http://wap.foxtrot-shop.example/Team/GetNotices";
    public static final String NOTICE_XDZGIA = "http://wap.golf-shop.example/Team/GetNotices";
    public static final String NOTICE_CDDIAM = "http://wap.alpha-shop.example/Team/GetNotices";
    public static final String NOTICE_COSYGEMS = "http://wap.bravo-shop.example/Team/GetNotices";
    public static final String NOTICE_YWGIA = "http://wap.kilo-shop.example/Team/GetNotices";
    public static final String NOTICE_YXYGIA = "http://wap.lima-shop.example/Team/GetNotices";

    //SharedPreferences键值
    public static final String SP_SPNAME = "ApiRequest";
    /**
     * These keys name entries in the preferences file named by SP_SPNAME; renaming one leaves
     * values already stored on a device under the old key, where the new name will not find them.
     */
    public static final String SP_PWD = "pwd";
    public static final String REMEBERPW = "userinfo";
    public static final String SP_USER_ID = "user_id";
    public static final String SP_ROLE_ID = "role_id";
    public static final String SP_USERID = "sp_userId";
    public static final String SP_CUSTOMER_ID = "CustomerID";
    public static final String SP_IS_AUTOLOGIN = "is_auto_login";
    public static final String SP_IS_REMEMBER_PWD = "is_remember_pwd";
    public static final String SP_IS_TEAM = "is_team";
    public static final String LOGIN_IN = "islogin";
    public static final String IS_LOGINED = "is_logined";
    /**
     * LOGIN, SP_TEAM and SP_CUSTOMER form their own small code set of 1, 2 and 3, separate from
     * the other codes in this class that use the same numbers.
     */
    public static final int LOGIN = 1;
    public static final int SP_TEAM = 2;
    public static final int SP_CUSTOMER = 3;
    /**
     * WEB_GOODS and the WEB_GOODS_TYPE codes pick the screen opened from a web advert; the values
     * run 0 to 4 and then 7, so 5 and 6 are not part of this set.
     */
    public static final int WEB_GOODS = 0;//网页广告栏进入：去往普通商品
    public static final int WEB_GOODS_TYPE_STOCKS = 1;//网页广告栏进入：去往石头列表
    public static final int WEB_GOODS_TYPE_PARCEL = 2;//网页广告栏进入：去往成品列表
    public static final int WEB_GOODS_TYPE_INLAYS = 3;//网页广告栏进入：去往镶嵌商品列表
    public static final int WEB_GOODS_TYPE_INLAY = 4;//网页广告栏进入：去往镶嵌商品详情
    public static final int WEB_GOODS_TYPE_INLAYS_EMPTY = 7;//网页广告栏进入：去往镶嵌空包列表

    //region APP名称
    public static final String APP_NAME_YFGIA = "India Shop";
    public static final String APP_NAME_ZFF = "Mike Shop";
    public static final String APP_NAME_KMGIA = "Delta Shop";
    public static final String APP_NAME_MUSEGIA = "Echo Shop";
    public static final String APP_NAME_EEGIA = "Charlie Shop";
    public static final String APP_NAME_YIYIDIAMOND = "Juliet Shop";
    public static final String APP_NAME_XIAOQIANGIA = "Hotel Shop";
    public static final String APP_NAME_MELLEVEX = "Foxtrot Shop";
    public static final String APP_NAME_XDZGIA = "Golf Shop";
    public static final String APP_NAME_CDDIAM = "Alpha Shop";
    public static final String APP_NAME_COSYGEMS = "Bravo Shop";
    public static final String APP_NAME_YWGIA = "Kilo Shop";
    public static final String APP_NAME_YXYGIA = "Lima Shop";
    //endregion

    //region AUTHORITY
    public static final String AUTHORITY_YFGIA = "com.yfgia.app.FileProvider";
    /**
     * An authority must match, character for character, the authority declared for the
     * FileProvider in that shop's manifest, or FileProvider.getUriForFile cannot find the
     * provider.
     */
    public static final String AUTHORITY_ZFF = "com.zuanfeifan.app.FileProvider";
    public static final String AUTHORITY_KMGIA = "com.kmgia.app.FileProvider";
    public static final String AUTHORITY_MUSEGIA = "com.musegia.app.FileProvider";
    public static final String AUTHORITY_EEGIA = "com.eegia.app.FileProvider";
    public static final String AUTHORITY_YIYIDIAMOND = "com.yiyidiamond.app.FileProvider";
    public static final String AUTHORITY_XIAOQIANGIA = "com.xiaoqiangia.app.FileProvider";
    public static final String AUTHORITY_MELLEVEX = "com.mellevex.app.FileProvider";
    public static final String AUTHORITY_XDZGIA = "com.xdzgia.app.FileProvider";
    public static final String AUTHORITY_CDDIAM = "com.cddiam.app.FileProvider";
    public static final String AUTHORITY_COSYGEMS = "com.cosygems.app.FileProvider";
    public static final String AUTHORITY_YWGIA = "com.ywgia.app.FileProvider";
    public static final String AUTHORITY_YXYGIA = "com.yxygia.app.FileProvider";
    //endregion

    //region application包名
    public static final String YF = "com.yfgia.app";
    public static final String ZFF = "com.zuanfeifan.app";
    public static final String KM = "com.kmgia.app";
    public static final String MUSE = "com.musegia.app";
    public static final String EEGIA = "com.eegia.yiyi";
    public static final String YIYI = "com.yiyidiamond.app";
    public static final String XIAOQIAN = "com.xiaoqiangia.app";
    public static final String MELLEVEX = "com.mellevex.app";
    public static final String XDZ = "com.xdzgia.app";
    public static final String CDDIAM = "com.cddiam.app";
    public static final String COSY = "com.cosygems.app";
    public static final String YWGIA = "com.ywgia.app";
    public static final String YXY = "com.yxygia.app";
    //endregion

    //region 开启页面时可传入的参数
    public static final String WEB_URL = "web_url";
    public static final String WEB_TITLE = "web_title";
    public static final String WEB_REGISTER = "web_register";
    public static final String WEB_RESET_PWD = "web_reset_pwd";
    public static final String WEB_EDIT = "web_edit";
    public static final String WEB_LOAD_TYPE = "web_load_type";
    public static final String WEB_ADD = "web_add";//附加关键字实现前端添加
    public static final String WEB_PART = "web_part";//从fragment加载页面时值为true
    public static final String WEB_IS_POST_REQUEST = "web_is_post_request";
    public static final String WEB_LOADING_METHOD = "load_method";//加载url的方式:true:post, false:get
    public static final String WEB_IS_ONLINE_SEARCH = "web_is_online_search";//是否开启搜搜条件的标志 true:开启
    /**
     * Extras are matched by their string value, not by the constant's name, so WEB_IS_TEAM reads
     * and writes the extra called search_is_customer.
     */
    public static final String WEB_IS_TEAM = "search_is_customer";//经销商或是客户搜索值标志
    public static final String WEB_BACK = "web_back";//返回键事件
    public static final String WEB_REFRESH = "web_refresh";
    public static final String WEB_ORDERING_CART = "ordering_cart";
    public static final String WEB_GOODS_SEARCH = "goods_search";
    /**
     * WEB_GOODS_TYPE has the same value as GOODS_TYPE and SEARCH_GOODS_TYPE, so all three names
     * refer to one extra and overwrite each other in the same bundle.
     */
    public static final String WEB_GOODS_TYPE = "goods_type";
    public static final String WEB_ORDER_SEARCH = "order";
    public static final String WEB_SHOWDIALOG = "web_showDialog";
    public static final String WEB_DISMISSDIALOG = "web_dismissDialog";
    public static final String WEB_LOAD_ERROR = "web_error";
    public static final String WEB_LOAD_FINISH = "web_finish";
    public static final String ISHTTPS = "s";
    public static final String WEB_MENU_STOCKS = "web_menu_stocks";//首页菜单：石头列表
    public static final String WEB_MENU_SPOT = "web_menu_spot";//首页菜单：期货保单列表
    public static final String WEB_MENU_INLAYS = "web_menu_inlays";//首页菜单：镶嵌商品列表
    public static final String WEB_MENU_SHOPPING_CART = "web_menu_shopping_cart";//首页菜单：购物车
    public static final String WEB_MENU_ORDER = "web_menu_order";//首页菜单：订单查询
    public static final String WEB_MENU_CUSTOMER_MANAGEMENT = "web_menu_customer_management";//首页菜单：客户管理
    public static final String WEB_MENU_ABOUT_ME = "web_menu_about_me";//首页菜单：关于我
    public static final String WEB_LOGIN_RESULT = "web_login_result";//登录的返回值
    public static final String WEB_LOGOUT_RESULT = "web_logout_result";//退出的返回值
    //endregion

    //region JS注入
    public static final String JAVASCRIPTINTERFACE_NAME = "YiYi_APP";
    //endregion

    //region EventBus的标签值
    public static final String EVENT_BUS_DEFAULT_VALUE = "{\"msg\":\"ok\"}";
    /**
     * Tags are plain strings compared by value; EVENTBUS_ORDER_NUMBER has the same text as
     * ORDER_NUMBER_REFRESH, and the default payload above equals WEB_DEFAULT_CONTENT, so each pair
     * is interchangeable.
     */
    public static final String EVENTBUS_SHARE = "share";
    public static final String EVENTBUS_BACK = "back";
    public static final String EVENTBUS_REFRESH = "refresh";
    public static final String EVENTBUS_FINISH = "finish";
    public static final String EVENTBUS_RELOGIN = "reLogin";
    public static final String EVENTBUS_SIGNOUT = "signOut";
    public static final String EVENTBUS_ORDER_NUMBER = "order_number";
    public static final String EVENTBUS_RESET_PWD = "reset_pwd";
    public static final String EVENTBUS_RELOAD = "reload";
    public static final String EVENTBUS_REGISTER = "register";
    public static final String EVENTBUS_EDIT_GOODS = "edit_goods";//编辑/加号事件
    //endregion

    //region 一些其他常量
    public static final String ISCHECKPORTRAIT = "isCheckPortrait";
    public static final int ERRORCODE_PWDERROR = 40110;
    public static final int NOTICE = 999999;
    public static final String SP_COOKIE_USER_ID = "UserID";//用户ID
    public static final String SP_COOKIE_CUSTOMER_RIGHTS = "CustomerRights";//用户权限
    public static final String SP_COOKIE_RING_RATE = "RingRate";//货币与钻石的汇率
    public static final String SP_COOKIE_PARCEL_RATE = "ParcelRate";//裸石额和货币的汇率
    public static final String SP_COOKIE_CURRENT_SET = "CurrentSet";//当前汇率套装
    public static final String SP_COOKIE_PRODUT_INFO = "info";//产品信息
    public static final String SP_COOKIE_EMERALD_RATE = "EmeraldRate";//祖母绿标准点
    public static final String SP_COOKIE_DIAS_RATE = "DiasRate";//钻石标准点
    public static final String SP_COOKIE_DIA_PURCHASE_EXCHANGE_RATE = "DiaPurchaseExchangerate";//额外汇率
    public static final String SP_COOKIE_SUPPLIER_KEY = "SupplierKey";
    public static final String SP_COOKIE_ROLE_ID = "RoleID";
    public static final String SP_COOKIE_USER_ROLES = "UserRoles";//用户角色
    public static final String SP_COOKIE_DISCOUNTS = "Discounts";//优惠表
    public static final String WEB_DEFAULT_CONTENT = "{\"msg\":\"ok\"}";
    public static final String GOODS_TYPE = "goods_type";
    public static final String ORDER_NUMBER_REFRESH = "order_number";
    public static final String GOODS_TYPE_STOCKS = "goods_type_stocks";
    public static final String GOODS_TYPE_INLAYS = "goods_type_inlays";
    public static final String GOODS_TYPE_INLAYS_EMPTY = "goods_type_inlays_empty";
    public static final int GOODS_GEMS = 10300;//裸石产品ID
    /**
     * SEARCH_GOODSTYPE has no underscore between goods and type, so it is a different key from
     * SEARCH_GOODS_TYPE on the next line.
     */
    public static final String SEARCH_GOODSTYPE = "search_goodsType";
    public static final String SEARCH_GOODS_TYPE = "goods_type";
    public static final String SEARCH_REQUESTMAP = "requestMap";
    public static final String SEARCH_OL = "search_ol";
    /**
     * The request codes in this run (1, 2, 5, 23, 100, 111, 123) are all different, so a single
     * switch on a returned code can tell them apart.
     */
    public static final int GEMS_SEARCHRESULT = 1;//裸石成品和库存扫描搜索字段
    public static final int GET_RATE = 2;//请求汇率
    public static final int GET_ORDER_NUMBER = 5;//请求获取订单数量
    public static final int HP_DATA = 23;//首页主页广告
    public static final int ORDER_SEARCH_ADAPTER = 100;//订单筛选
    public static final int ORDER_SEARCH_COLOR = 111;//颜色
    public static final int ORDER_SEARCH_CLARITY = 123;//钻石净度
    /**
     * The value comes from one call to getOptionsKey during class initialization, so it is 2 if
     * the default language contained "en" at that moment and 1 otherwise; a locale change later in
     * the same process does not update it.
     */
    public static final int OPTIONS_VALUE = getOptionsKey();//值随着语言环境变化
    /**
     * The gem-kind indexes 0 to 4 overlap both OPTIONS_KEY and the attribute indexes below, so an
     * index is only meaningful together with the list it selects from.
     */
    public static final int OPTIONS_GEMS_RUBY = 0;//红宝石
    public static final int OPTIONS_GEMS_SAPPHIRE = 1;//蓝宝石
    public static final int OPTIONS_GEMS_EMERALD = 2;//祖母绿
    public static final int OPTIONS_GEMS_TANZANITE = 3;//坦桑石
    public static final int OPTIONS_GEMS_TOURMALINE = 4;//碧玺
    public static final int OPTIONS_KEY = 0;
    public static final int OPTIONS_GEMS = 10;//裸石筛选
    /**
     * The attribute indexes run without gaps from 0 to 8, giving nine filter slots; for example,
     * OPTIONS_GEMS_WEIGHT selects slot 7.
     */
    public static final int OPTIONS_GEMS_PLACE = 0;//产地
    public static final int OPTIONS_GEMS_COLOR = 1;//颜色
    public static final int OPTIONS_GEMS_PROCESS = 2;//工艺
    public static final int OPTIONS_GEMS_CUT = 3;//切工
    public static final int OPTIONS_GEMS_CUTMETHOD = 4;//切割方式
    public static final int OPTIONS_GEMS_CERTTYPE = 5;//证书
    public static final int OPTIONS_GEMS_SHAPE = 6;//形状
    public static final int OPTIONS_GEMS_WEIGHT = 7;//重量
    public static final int OPTIONS_GEMS_OILY = 8;//油性
    /**
     * The value is generated once when the class is initialized, so it stays the same for the life
     * of the process and differs after a restart.
     */
    public static final String uuid = UUID.randomUUID().toString();
    /**
     * isTest is the only non-final field; each getWebURL call reads its current value, but any
     * address already fetched and stored elsewhere keeps the value from before the change.
     */
    public static boolean isTest = false;
    //endregion

    public static String getWebURL()
    {
        // Locale.getLanguage gives the lower-case language code of the default locale, for example
        // "en" for English or "zh" for Chinese.
        String language = Locale.getDefault().getLanguage();
        String webUrl = "";
        if (language != null)
        {
            // The English branch and the other branch make the same call, so for any language the
            // address comes from OptionsUtils.getRequestUrl with the current isTest.
            if (language.contains("en"))
            {
                webUrl = OptionsUtils.getRequestUrl(isTest);
            }
            else
            {
                webUrl = OptionsUtils.getRequestUrl(isTest);
            }
        }
        return webUrl;
    }

    //英文环境返回2，其他语言返回1
    public static int getOptionsKey()
    {
        // The key starts at 1 and becomes 2 only when the language code contains "en": "en" gives
        // 2 and "zh" gives 1.
        String language = Locale.getDefault().getLanguage();
        int key = 1;
        if (language != null)
        {
            // contains is a substring test, so a code counts as English if "en" appears anywhere
            // in it, not only when the whole code equals "en".
            if (language.contains("en"))
            {
                key = 2;
            }
            else
            {
                key = 1;
            }
        }
        return key;
    }
}
