/*
 * Holds the app's endpoint strings: absolute per-shop upgrade and download addresses, and many API
 * and web-page addresses built by appending a relative path to WebConstants.getWebURL(). Every
 * field is static, so each concatenation runs once during class initialization. The base address,
 * the banner image name from OptionsUtils.getTopImg() and the external storage root are captured
 * at that moment. A later change in what those calls return is not seen by fields that are already
 * initialized. Callers read the strings directly, and the detail-page prefixes at the end expect
 * an ID to be appended.
 */
package main.config;

import android.os.Environment;

import main.utils.OptionsUtils;

/**
 * Has no methods; every member is a static field read through the class name.
 */
public class HttpUrls {
    /**
     * Absolute address that is not derived from getWebURL, so it stays the same whatever base the
     * app is configured with.
     */
    public static final String CERT_CHECK = "https://api.vendor.example/api/v2/certs/";
    /**
     * Each shop host has a pair of entries: the VERSION entry points at that host's upgrade.xml
     * and the DOWNLOAD entry at its DownLoadApp path. Both are absolute plain-http strings,
     * independent of WebConstants.
     */
    public static final String APP_VERSION_XIAOQIANGIA = "http://shop-h.example/app/storage/shop-h.example/upgrade.xml";
    public static final String APP_DOWNLOAD_XIAOQIANGIA = "http://shop-h.example/team/DownLoadApp";

    public static final String APP_VERSION_EEGIA = "http://shop-b.example/app/storage/shop-b.example/upgrade.xml";
    public static final String APP_DOWNLOAD_EEGIA = "http://shop-b.example/team/DownLoadApp";

    public static final String APP_VERSION_COSYGEMS = "http://shop-a.example/app/storage/shop-a.example/upgrade.xml";
    public static final String APP_DOWNLOAD_COSYGEMS = "http://shop-a.example/team/DownLoadApp";

    public static final String APP_VERSION_MUSEGIA = "http://shop-e.example/app/storage/shop-e.example/upgrade.xml";
    public static final String APP_DOWNLOAD_MUSEGIA = "http://shop-e.example/team/DownLoadApp";

    public static final String APP_VERSION_KM = "http://shop-d.example/app/storage/shop-d.example/upgrade.xml";
    public static final String APP_DOWNLOAD_KM = "http://shop-d.example/team/DownLoadApp";

    public static final String APP_VERSION_YXYGIA = "http://shop-l.example/app/storage/shop-l.example/upgrade.xml";
    public static final String APP_DOWNLOAD_YXYGIA = "http://shop-l.example/team/DownLoadApp";
    public static final String APP_VERSION_ZUANFEIFAN =  "http://shop-m.example/app/storage/shop-m.example/upgrade.xml";
    public static final String APP_DOWNLOAD_ZUANFEIFAN = "http://shop-m.example/team/DownLoadApp";
    public static final String APP_VERSION_YIYIGIA = "http://shop-j.example/app/storage/shop-j.example/upgrade.xml";
    public static final String APP_DOWNLOAD_YIYIGIA = "http://shop-j.example/team/DownLoadApp";
    public static final String APP_VERSION_GIA163 = "http://shop-c.example/app/storage/shop-c.example/upgrade.xml";
    public static final String APP_DOWNLOAD_GIA163 = "http://shop-c.example/team/DownLoadApp";
    public static final String APP_VERSION_MELLEVEX = "http://shop-g.example/app/storage/shop-g.example/upgrade.xml";
    public static final String APP_DOWNLOAD_MELLEVEX = "http://shop-g.example/team/DownLoadApp";
    public static final String APP_VERSION_NGTCGIA = "http://shop-f.example/app/storage/shop-f.example/upgrade.xml";
    public static final String APP_DOWNLOAD_NGTCGIA = "http://shop-f.example/team/DownLoadApp";
    public static final String APP_VERSION_YFGIA = "http://shop-i.example/app/storage/shop-i.example/upgrade.xml";
    public static final String APP_DOWNLOAD_YFGIA = "http://shop-i.example/team/DownLoadApp";
    public static final String APP_VERSION_YWGIA = "http://shop-k.example/app/storage/shop-k.example/upgrade.xml";


    /**
     * From here on, paths are appended to the base with no separator of their own, so the
     * separator has to come from the string getWebURL returns.
     */
    public static final String NATIVE_LOGIN_MOBILE = WebConstants.getWebURL() + "Customer/MobileLogin";//客户APP登录
    public static final String NATIVE_LOGIN_CUSTOMER = WebConstants.getWebURL() + "Customer/CustomerLogin";
    public static final String NATIVE_LOGIN_TEAM = WebConstants.getWebURL() + "Team/UserLogin";//判断用户登录
    public static final String NATIVE_GET_RATE = WebConstants.getWebURL() + "Team/GetGlobals";//首页汇率


//首页 公告 广告 联系
    public static final String URL_BANNER = WebConstants.getWebURL() + "ico/"+ OptionsUtils.getTopImg()+"b1.jpg";
    public static final String URL_BANNER_HOMEPAGE = (WebConstants.getWebURL() + "ico/"+ OptionsUtils.getTopImg()+"b1.jpg").replaceAll("https","http");
    public static final String URL_NOTICELIST = WebConstants.getWebURL() + "Team/GetNoticeList";
    public static final String URL_ADS = WebConstants.getWebURL() + "team/getimages";
    public static final String URL_CUSTOMER = WebConstants.getWebURL() + "team/GetSaleList";
    /**
     * Just the base address with no path appended.
     */
    public static final String URL_LOGIN = WebConstants.getWebURL();
    public static final String URL_REGISTER = WebConstants.getWebURL() + "Customer/Register/";
    public static final String URL_VALIDATECODE = WebConstants.getWebURL() + "Customer/ValidateCode";
    public static final String URL_RESET_PWD = WebConstants.getWebURL() + "Customer/ModifyPwd";
    public static final String URL_RESETPWD = WebConstants.getWebURL() + "Customer/Forgot/";
    public static final String URL_CONTACT = WebConstants.getWebURL() + "team/GetLinkInfo";
//个人中心的url
    // 订单
    public static final String URL_ORDER_NUMBER_STOCKS = WebConstants.getWebURL() + "Team/OrderNumber";// 裸钻
    /**
     * This field and the next hold an identical string, so editing one does not change the other.
     */
    public static final String URL_ORDER_NUMBER_INLAYS = WebConstants.getWebURL() + "Team/GetOrderNewNumber";// 成品
    public static final String URL_ORDER_NUMBER_INLAYS_EMPTY = WebConstants.getWebURL() + "Team/GetOrderNewNumber";// 空托

//用于查询小计的webview的web url地址
    public static final String WEB_URL_CUSTOMER_SEARCH_WHITE = WebConstants.getWebURL() + "Customer/WhiteDias?team=0";
    /**
     * The customer search pages all carry team=0, while the Team online searches below use team=1
     * and the My* pages use team=2. A new page should carry the value that matches its group.
     */
    public static final String WEB_URL_CUSTOMER_SEARCH_PARCEL = WebConstants.getWebURL() + "Customer/WhiteParcels?team=0";
    public static final String WEB_URL_CUSTOMER_SEARCH_INLAYS = WebConstants.getWebURL() + "Customer/Ring?team=0";
    public static final String WEB_URL_CUSTOMER_SEARCH_INLAYS_EMPTY = WebConstants.getWebURL() + "Customer/inlaysettings?team=0";
    public static final String WEB_URL_CUSTOMER_SEARCH_GEM = WebConstants.getWebURL() + "Customer/Gem?team=0";

    //所有与custom相关
    public static final String WEB_URL_CUSTOMER_ORDER = WebConstants.getWebURL() + "Customer/DiaOrder";
    public static final String WEB_URL_CUSTOMER_SHOPPINGCART = WebConstants.getWebURL() + "Customer/DiaCart";
    public static final String WEB_URL_CUSTOMER_ABOUT_ME = WebConstants.getWebURL() + "customer/info";
    /**
     * Same string as WEB_URL_CUSTOMER_ORDER. Likewise, WEB_URL_TEAM_ORDER equals
     * WEB_URL_TEAM_ORDER_STOCKS, and WEB_URL_TEAM_SOPT equals WEB_URL_TEAM_SEARCH_IM_PARCEL. Each
     * is a separate constant, so a route change has to be made in every copy.
     */
    public static final String WEB_URL_CUSTOMER_ORDER_STOCKS = WebConstants.getWebURL() + "Customer/DiaOrder";
    public static final String WEB_URL_CUSTOMER_ORDER_INLAYS = WebConstants.getWebURL() + "Customer/RingOrder";
    public static final String WEB_URL_CUSTOMER_ORDER_INLAYS_EMPTY = WebConstants.getWebURL() + "/Customer/InlaySettingsOrder";

    //所有与客户端team有关的url
    public static final String WEB_URL_TEAM_ORDER_STOCKS = WebConstants.getWebURL() + "Team/Order";
    /**
     * The query string is part of the constant, so a caller adding parameters must join them with
     * "&" rather than start a new "?".
     */
    public static final String WEB_URL_TEAM_ORDER_INLAYS = WebConstants.getWebURL() + "Team/RingOrder?type=rings";
    public static final String WEB_URL_TEAM_ORDER_INLAYS_EMPTY = WebConstants.getWebURL() + "Team/InlaySettingsOrder?type=inlaysettings";
    public static final String WEB_URL_TEAM_ORDER = WebConstants.getWebURL() + "Team/Order";
    public static final String WEB_URL_TEAM_SHOPPINGCART = WebConstants.getWebURL() + "Team/Cart?type=1";
    public static final String WEB_URL_TEAM_ORDERING = WebConstants.getWebURL() + "Team/ordering?team=1";
    public static final String WEB_URL_TEAM_CUSTOMER_MANAGEMENT = WebConstants.getWebURL() + "Team/customer";
    public static final String WEB_URL_TEAM_FINANCE = WebConstants.getWebURL() + "/";
    public static final String WEB_URL_TEAM_ABOUT_ME = WebConstants.getWebURL() + "team/Info";
    public static final String WEB_URL_TEAM_SOPT = WebConstants.getWebURL() + "Team/MyParcel?team=2";

    public static final String WEB_URL_TEAM_SEARCH_OL_WHITE = WebConstants.getWebURL() + "Team/WhiteDias?team=1";
    public static final String WEB_URL_TEAM_SEARCH_OL_PARCEL = WebConstants.getWebURL() + "Team/WhiteParcels?team=1";
    public static final String WEB_URL_TEAM_SEARCH_OL_INLAYS = WebConstants.getWebURL() + "Team/Ring?team=1";
    public static final String WEB_URL_TEAM_SEARCH_OL_INLAYS_EMPTY = WebConstants.getWebURL() + "Team/InlaySettings?team=1";
    public static final String WEB_URL_TEAM_SEARCH_OL_GEM = WebConstants.getWebURL() + "Team/Gem?team=1";

    public static final String WEB_URL_TEAM_SEARCH_IM_WHITE = WebConstants.getWebURL() + "Team/MyDias?team=2";
    public static final String WEB_URL_TEAM_SEARCH_IM_PARCEL = WebConstants.getWebURL() + "Team/MyParcel?team=2";
    /**
     * After team=2, MyRing adds type=3 and MyInlaySettings (next line) adds type=7. Both
     * parameters are fixed in the constant.
     */
    public static final String WEB_URL_TEAM_SEARCH_IM_INLAYS = WebConstants.getWebURL() + "Team/MyRing?team=2&type=3";
    public static final String WEB_URL_TEAM_SEARCH_IM_INLAYS_MEPTY = WebConstants.getWebURL() + "Team/MyInlaySettings?team=2&type=7";
    public static final String WEB_URL_TEAM_SEARCH_IM_GEM = WebConstants.getWebURL() + "Team/MyGem?team=2";

    //关于我们的url
    public static final String MENU_ABOUT_US = WebConstants.getWebURL() + "customer/info";

    //*****************************************************team中用到的url****************************************
    public static final String CUSTOMERS_LIST = WebConstants.getWebURL() + "Team/GetCustomerList";
    /**
     * Team-side list endpoints. SALES_LIST uses "Team/GetSaleList", while URL_CUSTOMER above uses
     * the lower-case "team/GetSaleList", so the two strings are not equal.
     */
    public static final String SUPPLIERS_LIST = WebConstants.getWebURL() + "Team/GetSupplierList";
    public static final String GETJOBTITLEINFO_LIST = WebConstants.getWebURL() + "Team/GetJobTitleInfo";
    public static final String SALES_LIST = WebConstants.getWebURL() + "Team/GetSaleList";
    public static final String PURCHASES_LIST = WebConstants.getWebURL() + "Team/GetPurchaseList";
    public static final String USERS_LIST = WebConstants.getWebURL() + "Team/GetUsers";
    public static final String NOTICE = WebConstants.getWebURL() + "Team/GetNotices";

    //files
    public static String PDF_FILE_DIR = Environment.getExternalStorageDirectory()+"/images";
    /**
     * These file locations are not final and can be reassigned at runtime. They come from
     * Environment.getExternalStorageDirectory(), a File that the concatenation turns into its path
     * string, giving "<storage root>/img" here and "<storage root>/images" for PDF_FILE_DIR.
     */
    public static String JPG_FILE_DIR = Environment.getExternalStorageDirectory()+"/img";
    /**
     * Absolute and outside the configurable base, like CERT_CHECK, and also reassignable because
     * it is not final.
     */
    public static String SHARE_DEFAULT_JPG = "https://api.vendor.example/static/img/diamond_share_default.jpg";

    //关于我url接口
    public static final String ABOUTME_GETUSERINFO = WebConstants.getWebURL() + "Team/GetUserInfo";
    /**
     * The profile actions come in Team/… and Customer/… pairs for getting info, editing the user
     * and changing the password. Each side of a pair is a separate string.
     */
    public static final String ABOUTME_GETCUSTOMERINFO = WebConstants.getWebURL() + "Customer/GetCustomerInfo";
    public static final String ABOUTME_EDITUSERTEAM = WebConstants.getWebURL() + "Team/EditUser";
    public static final String ABOUTME_EDITUSERCUSTOMER = WebConstants.getWebURL() + "Customer/EditUser";
    public static final String ABOUTME_TEAMMODIFYPASSWORD = WebConstants.getWebURL() + "Team/TeamModifyPassword";
    public static final String ABOUTME_CUSTOMERMODIFYPASSWORD = WebConstants.getWebURL() + "Customer/CustomerModifyPassword";

    //成品首页、裸钻首页的信息
    public static final String HP_DATA = WebConstants.getWebURL() + "team/GetAllProducts";


    /**
     * These prefixes end in "?ID=" and are completed by appending an ID. For example, ID 42 yields
     * base + "Customer/InlaySettingsDetails/?ID=42". The INLAY fields point at
     * InlaySettingsDetails and the INLAYS fields at RingDetails, with one Customer and one Team
     * variant of each.
     */
    public static final String PRODUCT_INLAY_HEAD_URL_CUSTOMER = WebConstants.getWebURL()+"Customer/InlaySettingsDetails/?ID=";
    public static final String PRODUCT_INLAYS_HEAD_URL_CUSTOMER = WebConstants.getWebURL()+"Customer/RingDetails/?ID=";
    public static final String PRODUCT_INLAY_HEAD_URL_TEAM = WebConstants.getWebURL()+"Team/InlaySettingsDetails/?ID=";
    public static final String PRODUCT_INLAYS_HEAD_URL_TEAM = WebConstants.getWebURL()+"Team/RingDetails/?ID=";


}
