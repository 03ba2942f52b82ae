/*
 * Defines compile-time int and String constants with no state or methods. The int groups give
 * option indices for parcels, inlays and gems, plus numeric codes for goods and order address
 * operations. The String constants supply literal keys and values that a sender and its receiver
 * must match exactly. Callers only compare against these values or pass them along, so changing
 * one changes every place that reads it.
 */
package main.products.uitls_product;

public class GoodsConstants {
    /**
     * Values repeat inside this group: OPTIONS_PARCEL_FANCY and OPTIONS_PARCEL_COLOR are both
     * 0x02. So a number alone does not identify one option, and one switch cannot use two equal
     * constants as case labels.
     */
    public static final int OPTIONS_PARCEL = 0x00;
    public static final int OPTIONS_PARCEL_WHITE = 0x01;
    public static final int OPTIONS_PARCEL_FANCY = 0x02;
    public static final int OPTIONS_PARCEL_COLOR = 0x02;
    public static final int OPTIONS_PARCEL_CLARITY = 0x03;
    public static final int OPTIONS_PARCEL_SHAPE = 0x01;
    public static final int OPTIONS_PARCEL_SIZE = 0x05;
    public static final int OPTIONS_PARCEL_WEIGHT = 0x04;
    public static final int OPTIONS_PARCEL_PLACE = 0x06;
    public static final int OPTIONS_PARCEL_OTHERSIZE = 0x07;
    /**
     * The RUBY to TOURMALINE entries reuse 0x03 to 0x07, which CLARITY, WEIGHT, SIZE, PLACE and
     * OTHERSIZE already hold, in that order.
     */
    public static final int OPTIONS_PARCEL_RUBY = 0x03;//红
    public static final int OPTIONS_PARCEL_SAPPHIRE = 0x04;//篮
    public static final int OPTIONS_PARCEL_EMERALD = 0x05;//祖母绿
    public static final int OPTIONS_PARCEL_TANZANITE = 0x06;//黑
    public static final int OPTIONS_PARCEL_TOURMALINE = 0x07;//幻

    /**
     * Static final String and int constants are inlined into calling classes at compile time. A
     * changed value takes effect only after those classes are also recompiled.
     */
    public static final String GOODS_TYPE_DIAMOND = "diamond";
    public static final String GOODS_TYPE_PARCEL = "parcel";
    public static final String GOODS_TYPE_INLAYS = "inlays";
    public static final String GOODS_TYPE_GEMS = "gems";
    /**
     * Shared prefix for the three keys below, which concatenate it. For example, INTENT_GO_PAY
     * becomes "intent_pay".
     */
    public static final String INTENT_ = "intent_";
    public static final String INTENT_GO_PAY = INTENT_ + "pay";
    public static final String INTENT_GO_LOGIN = INTENT_ + "login";
    public static final String INTENT_GO_UPLOAD_DATA = INTENT_ + "upload_data";
    public static final String EMPTY_FILTER = "empty_filer";
    public static final String INLANS_FILTER = "inlays_filer";
    public static final String ADD_GOODS_URL = "add_goods_url";
    public static final String INLAYS_ADD_URL = "inlays_add_url";
    public static final String ADD_GOODS_TYPE = "add_goods_type";
    public static final String WEB_URL = "web_url";
    public static final String WEB_RIGHT_FILTER = "web_right_filter";
    public static final String WEB_TITLE = "web_title";
    public static final String WEB_CONTENT = "web_content";
    public static final String WEB_EDIT = "web_edit";
    public static final String WEB_INTENT = "web_intent";
    /**
     * This is a String, not an int, so a received value must be compared with equals rather than
     * ==.
     */
    public static final String WEB_INTENT_GOODS_DETAIL = "1"; //商品详情HTML
    public static final String SEARCH_ISONLINESEARCH = "isOnlineSearch";
    public static final String SEARCH_REQUESTMAP = "requestMap";
    public static final String SEARCH_GOODS_MAINTYPE = "goods_main_type";
    public static final String SEARCH_GOODS_TYPE = "goods_type";
    public static final String SEARCH_GOODS_CATEGORY = "goods_category";
      public static final String WEB_ISCUSTOM_MSG= "web_isCustom_msg";

    public static final String SUPPLIER = "supplier";


    /**
     * As in the parcel group, inlay values overlap: 0x01 is both EMPTY and SHAPE, and 0x0b is both
     * STATUS and TECHNOLOGY.
     */
    public static final int OPTIONS_INLAYS = 0x00;
    public static final int OPTIONS_INLAYS_EMPTY = 0x01;
    public static final int OPTIONS_INLAYS_TYPE = 0x02;
    public static final int OPTIONS_INLAYS_SHAPE = 0x01;
    public static final int OPTIONS_INLAYS_FANCY = 0x03; //淡彩
    public static final int OPTIONS_INLAYS_WHITE = 0x02; //钻石
    public static final int OPTIONS_INLAYS_PRICE = 0x06;
    public static final int OPTIONS_INLAYS_WEIGHT = 0x03;
    /**
     * Written in hex, 0x0c is 12, the highest index in this group.
     */
    public static final int OPTIONS_INLAYS_MATERIAL = 0x0c;//材质
    public static final int OPTIONS_INLAYS_RUBY = 0x04;//红
    public static final int OPTIONS_INLAYS_SAPPHIRE = 0x05;//篮
    public static final int OPTIONS_INLAYS_EMERALD = 0x06;//祖母绿
    public static final int OPTIONS_INLAYS_TANZANITE = 0x07;//黑
    public static final int OPTIONS_INLAYS_TOURMALINE = 0x08;//幻
    public static final int OPTIONS_INLAYS_PLACE = 0x07;
    public static final int OPTIONS_INLAYS_COLOR = 0x04;
    public static final int OPTIONS_INLAYS_STYLE = 0x05;
    public static final int OPTIONS_INLAYS_CLARITY = 0x0a;
    public static final int OPTIONS_INLAYS_STATUS = 0x0b;
    public static final int OPTIONS_INLAYS_TECHNOLOGY = 0x0b;
    public static final int OPTIONS_INLAYS_SELL = 0x09;
    public static final int OPTIONS_INLAYS_DEAL = 0x08;
    /**
     * Gem indices restart at 0x00. RUBY to TOURMALINE repeat the values of PLACE to CUTMETHOD,
     * 0x00 to 0x04.
     */
    public static final int OPTIONS_GEMS_PLACE = 0x00;
    public static final int OPTIONS_GEMS_COLOR = 0x01;
    public static final int OPTIONS_GEMS_PROCESS = 0x02;
    public static final int OPTIONS_GEMS_CUT = 0x03;
    public static final int OPTIONS_GEMS_CUTMETHOD = 0x04;
    public static final int OPTIONS_GEMS_CERTTYPE = 0x05;
    public static final int OPTIONS_GEMS_SHAPE = 0x06;
    public static final int OPTIONS_GEMS_RUBY = 0x00;//红
    public static final int OPTIONS_GEMS_SAPPHIRE = 0x01;//篮
    public static final int OPTIONS_GEMS_EMERALD = 0x02;//祖母绿
    public static final int OPTIONS_GEMS_TANZANITE = 0x03;//黑
    public static final int OPTIONS_GEMS_TOURMALINE = 0x04;//幻
    public static final int OPTIONS_GEMS_WEIGHT = 0x07;
    public static final int OPTIONS_GEMS_OILY = 0x08;
    /**
     * Each operation code is its group code times 100 plus an offset. 10200 becomes 1020000 for
     * ADD, and DELETE, SEARCH and EDIT add 1, 2 and 3. The gem codes follow the same rule from
     * 10300.
     */
    public static final int GOODS_INLAYS = 10200;
    public static final int GOODS_INLAYS_ADD = 1020000;
    public static final int GOODS_INLAYS_DELETE = 1020001;
    public static final int GOODS_INLAYS_SEARCH = 1020002;
    public static final int GOODS_INLAYS_EDIT = 1020003;
    public static final int GOODS_GEMS = 10300;
    public static final int GOODS_GEMS_ADD = 1030000;
    public static final int GOODS_GEMS_DELETE = 1030001;
    public static final int GOODS_GEMS_SEARCH = 1030002;
    public static final int GOODS_GEMS_EDIT = 1030003;
    /**
     * No operation codes are derived from GOODS_PARCEL in this class.
     */
    public static final int GOODS_PARCEL = 10100;

    /**
     * These hex literals are all distinct, so the four can appear together as case labels in one
     * switch.
     */
    public static final int ORDER_ADDRESS_ADD = 0x349;
    public static final int ORDER_ADDRESS_DELETE = 0x33f;
    public static final int ORDER_ADDRESS_EDIT = 0x335;
    public static final int ORDER_ADDRESS_LIST = 0x36a;


}
