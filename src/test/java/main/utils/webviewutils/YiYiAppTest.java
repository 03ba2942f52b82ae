/*
 * Calls the YiYi_APP bridge methods through Page.call, the way a page script would, and checks
 * what each call leaves behind. The results checked are started Intents and their extras, stored
 * preferences and cookies, toasts, a written log file, a playing video, counted server requests,
 * reloads, and the share popup's price arithmetic. Each test empties the server's request log
 * first and closes every screen Page opened afterwards. Because Page.call idles the main looper
 * before returning, assertions made straight after a call see its UI effects.
 */
package main.utils.webviewutils;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.CheckBox;
import android.widget.TextView;
import android.view.View;

import com.mellevex.app.R;
import com.mellevex.app.ShopRun;
import com.mellevex.app.activity.HomepageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import main.activity.GoodsSearchResultActivity;
import main.activity.OrderManagerActivity;
import main.activity.SearchActivity;
import main.activity.VideoPlayActivity;
import main.activity.WebActivity;
import main.config.HttpUrls;
import main.utils.SharePrefsUtil;
import shopserver.ShopServer;

import static main.utils.webviewutils.Page.BASE;
import static main.utils.webviewutils.Page.assertOpens;
import static main.utils.webviewutils.Page.next;
import static main.utils.webviewutils.Page.view;
import static main.utils.webviewutils.Page.open;
import static main.utils.webviewutils.Page.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The page bridge YiYi_APP, called as a page calls it (J23, J24, J25, J27, J29, J30). */
@RunWith(RobolectricTestRunner.class)
public class YiYiAppTest {

    /**
     * Values written here are what the bridge reads back to the page and turns into cookies.
     */
    private final SharePrefsUtil prefs = SharePrefsUtil.getInstance();

    @Before
    public void setUp() throws Exception {
        // Empties the server's request log, so the order-number count starts from zero.
        ShopRun.server().clear();
    }

    @After
    public void tearDown() {
        // Closes every screen Page opened during the test.
        Page.closeAll();
    }

    @Test
    public void showExistingPageNewPageAndSubmitOrderOpenTheirScreens() throws Throwable {
        WebActivity a = web(BASE + "Team/Cart?type=1");
        // The order menu opens OrderManagerActivity and passes goods_type on as a string extra.
        Page.call(view(a), "showExistingPage", "{\"function_menu\":\"order\",\"goods_type\":\"3\"}");
        Intent order = next(a);
        assertOpens(OrderManagerActivity.class, order);
        assertEquals("3", order.getStringExtra("goods_type"));

        String[] types = {"1", "3", "7"};
        for (String t : types) {
            // For ordering_cart, goods_type arrives as a JSON string but must be passed on as an
            // int extra. The screen is marked as an online search and keeps the page's url.
            Page.call(view(a), "showExistingPage", "{\"function_menu\":\"ordering_cart\",\"goods_type\":\"" + t
                    + "\",\"url\":\"" + BASE + "Team/ordering?team=1\"}");
            Intent search = next(a);
            assertOpens(SearchActivity.class, search);
            assertEquals(Integer.parseInt(t), search.getIntExtra("goods_type", -1));
            assertTrue(search.getBooleanExtra("web_is_online_search", false));
            assertEquals(BASE + "Team/ordering?team=1", search.getStringExtra("web_url"));
        }

        // goods_search goes home as a signed-in user with CLEAR_TOP.
        Page.call(view(a), "showExistingPage", "{\"function_menu\":\"goods_search\"}");
        Intent home = next(a);
        assertOpens(HomepageActivity.class, home);
        assertTrue(home.getBooleanExtra("islogin", false));
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        for (String method : new String[]{"showExistingPage", "submitOrder"}) {   // showNewPage: WebActivityTest
            // Both methods handle the detail menu alike: url, content and title become web_url,
            // web_content and web_title. The content is unescaped once, so the extra is plain
            // JSON.
            Page.call(view(a), method, "{\"function_menu\":\"detail\",\"url\":\"" + BASE + "Team/OrderDetail\","
                    + "\"content\":\"{\\\"OrderID\\\":5}\",\"title\":\"订单详情\"}");
            Intent web = next(a);
            assertOpens(WebActivity.class, web);
            assertEquals(BASE + "Team/OrderDetail", web.getStringExtra("web_url"));
            assertEquals("{\"OrderID\":5}", web.getStringExtra("web_content"));
            assertEquals("订单详情", web.getStringExtra("web_title"));
        }
    }

    @Test
    public void pageReadsTheAccountAndStoresProductAndRates() throws Throwable {
        prefs.putString("user_id", "sales01");
        prefs.putString("pwd", "Team2019x");
        prefs.putString("is_team", "2");
        prefs.putString("UserRoles", "1,3");
        WebActivity a = web(BASE + "Team/ordering?team=1");
        // getUserInfo rebuilds the account from user_id, pwd and is_team, with is_team reported as
        // type.
        assertEquals("{\"userId\":\"sales01\",\"pwd\":\"Team2019x\",\"type\":\"2\"}", Page.call(view(a), "getUserInfo"));
        assertEquals("1,3", Page.call(view(a), "getUserRoles"));

        Page.call(view(a), "setProductInfo", "{\"GoodsID\":12}");
        // getProductInfo returns exactly the string setProductInfo stored.
        assertEquals("{\"GoodsID\":12}", Page.call(view(a), "getProductInfo"));
        // Each rate is stored under its own key; two of them are spot-checked here and all four
        // below.
        Page.call(view(a), "setRate", "{\"DiasRate\":\"6.8\",\"ParcelRate\":\"7.05\",\"RingRate\":\"7.2\",\"EmeraldRate\":\"7.3\"}");
        assertEquals("6.8", prefs.getString("DiasRate"));
        assertEquals("7.3", prefs.getString("EmeraldRate"));

        // the next page gets them as cookies
        web(BASE + "Team/Ring?team=1");
        // All four stored rates must appear as cookies on the next page's address.
        String cookies = CookieManager.getInstance().getCookie(BASE + "Team/Ring?team=1");
        assertTrue(cookies, cookies.contains("DiasRate=6.8") && cookies.contains("ParcelRate=7.05")
                && cookies.contains("RingRate=7.2") && cookies.contains("EmeraldRate=7.3"));
    }

    @Test
    public void showMsgToastsAndWriteLogWritesACrashLog() throws Throwable {
        WebActivity a = web(BASE + "Team/Order");
        Page.call(view(a), "showMsg", "{\"msg\":\"已加入购物车\"}");
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());

        // The start time is rounded down to a whole second, so a log written in the same second
        // still qualifies even if its modification time has second precision. Older logs from
        // earlier runs are excluded.
        long started = System.currentTimeMillis() / 1000 * 1000;
        Page.call(view(a), "writeLog", "TypeError: x is undefined at order.js:12");
        // the page's log goes to the fixed /sdcard/yiyi/crash/ folder that the bridge names
        File[] logs = new File("/sdcard/yiyi/crash").listFiles((d, n) -> n.matches("\\d{4}(-\\d\\d){5}\\.txt")
                && new File(d, n).lastModified() >= started);
        // Exactly one new log must exist, holding the message verbatim. It is deleted so later
        // runs start from a clean folder.
        assertEquals(1, logs.length);
        assertEquals("TypeError: x is undefined at order.js:12", new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8));
        logs[0].delete();
    }

    @Test
    public void showVideoPlaysTheUrl() throws Throwable {
        WebActivity a = web(BASE + "Team/Ring?team=1");
        Page.call(view(a), "showVideo", "{\"url\":\"" + BASE + "video/r17.mp4\"}");
        // showVideo starts VideoPlayActivity, and opening that Intent leaves its VideoView set to
        // the page's url and in the started state.
        Intent play = next(a);
        assertOpens(VideoPlayActivity.class, play);
        VideoPlayActivity v = open(VideoPlayActivity.class, play);
        ShadowVideoView video = Shadows.shadowOf((android.widget.VideoView) v.findViewById(R.id.video_play_vv));
        assertEquals(BASE + "video/r17.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void emptyAndMalformedJsonAreRefused() throws Throwable {
        WebActivity a = web(BASE + "Team/Order");
        for (String method : new String[]{"showExistingPage", "showNewPage", "submitOrder"}) {
            // The toast is reset before each method so a toast from an earlier call cannot satisfy
            // the check. An empty argument gives 参数为空 for all three methods.
            ShadowToast.reset();
            Page.call(view(a), method, "");
            assertEquals(method, "参数为空", ShadowToast.getTextOfLatestToast());
        }
        Page.call(view(a), "showExistingPage", "null");
        // A JSON null and a truncated object give different toasts, and neither starts a screen.
        assertEquals("参数异常", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        Page.call(view(a), "showExistingPage", "{\"function_menu\":\"order\",");
        assertEquals("参数有误", ShadowToast.getTextOfLatestToast());
        assertNull(next(a));
        Page.call(view(a), "showNewPage", "{\"title\":\"无地址\"}");   // no url: the new page opens without one
        assertOpens(WebActivity.class, next(a));
    }

    @Test
    public void refreshOrderNumberAndReLoadReachTheirScreens() throws Throwable {
        prefs.putString("UserID", "1024");
        OrderManagerActivity o = open(OrderManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderManagerActivity.class).putExtra("goods_type", "1"));
        ShopServer server = ShopRun.server();
        // The screen asks for the order number on its own when opened, and the request goes out
        // asynchronously, so the test polls. Waiting for a count of two shows that the bridge call
        // sent exactly one more.
        ShopRun.waitFor(() -> server.requests().stream().filter(q -> q[1].equals("/Team/OrderNumber")).count() == 1);
        Page.call((WebView) o.findViewById(R.id.order_manage_webView), "refreshOrderNumber");
        ShopRun.waitFor(() -> server.requests().stream().filter(q -> q[1].equals("/Team/OrderNumber")).count() == 2);
        Page.closeAll();

        GoodsSearchResultActivity r = open(GoodsSearchResultActivity.class, BASE + "Customer/DiaCart");
        WebView results = (WebView) r.findViewById(R.id.gw_wv);
        // reLoad loads the url the page passes, and refresh returns to the address the results
        // screen was opened with.
        Page.call(results, "reLoad", "{\"url\":\"" + BASE + "Customer/DiaCart?page=2\"}");
        assertEquals(BASE + "Customer/DiaCart?page=2", Shadows.shadowOf(results).getLastLoadedUrl());
        Page.call(results, "refresh");
        assertEquals(BASE + "Customer/DiaCart", Shadows.shadowOf(results).getLastLoadedUrl());
    }

    /** The fields' texts, joined by '|'. */
    private static String text(View root, int... ids) {
        // Joins the texts of the given fields with '|' so several fields can be checked in one
        // assertion.
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) texts[i] = ((TextView) root.findViewById(ids[i])).getText().toString();
        return String.join("|", texts);
    }

    private static void type(View root, int id, String text) {
        EditText field = (EditText) root.findViewById(id);
        // Focuses the field before setting its text, as a user typing into it would.
        field.requestFocus();
        field.setText(text);
    }

    @Test
    public void shareOnResultsPageEditsPricesAndSharesTheText() throws Throwable {
        // The certificate lookup and the default share image are https addresses of another service, which the
        // stand-in can't answer: no share.jpg is fetched, so the text goes alone.
        new File(HttpUrls.JPG_FILE_DIR, "share.jpg").delete();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        GoodsSearchResultActivity r = open(GoodsSearchResultActivity.class, BASE + "Customer/DiaCart");
        Page.call((WebView) r.findViewById(R.id.gw_wv), "share", "{\"text\":\"GIA 1.50ct D VS1\",\"other_info\":{\"isFancy\":0,"
                + "\"color\":\"D\",\"clarity\":\"VS1\",\"cert_type\":\"GIA\",\"certNo\":\"2141438167\",\"weight\":1.5,\"discount\":-8,"
                + "\"rate\":6.95,\"unit_price_rmb\":4600,\"total_price_rmb\":6900,\"unit_price_dollar\":662,\"total_price_dollar\":993,"
                + "\"international_quotation_rmb\":5000,\"international_quotation_dollar\":720}}");
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View p = popup.getContentView();
        assertEquals("GIA 1.50ct D VS1", text(p, R.id.pop_share_ed_goods_info));
        assertEquals("(原：4600.0)|(原：6900.0)|-8.0", text(p, R.id.pop_share_tv_original_unit_price,
                R.id.pop_share_tv_original_total_price, R.id.pop_share_tv_original_discount));
        assertEquals(View.VISIBLE, p.findViewById(R.id.pop_share_ll_discount).getVisibility());
        assertEquals(View.VISIBLE, p.findViewById(R.id.pop_share_ll_certNo).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.pop_share_ll_color).getVisibility());

        int discount = R.id.pop_share_ed_discount, unit = R.id.pop_share_ed_unit_price, total = R.id.pop_share_ed_total_price;
        int profit = R.id.pop_share_tv_profit, ratio = R.id.pop_share_tv_profit_ratio;
        // A discount of -10 prices from the 5000 quotation: unit 5000×0.90=4500 and total
        // 4500×1.5=6750. Profit is 6750−6900=−150, and the ratio is −150/6900≈−2.2%, shown in red.
        type(p, discount, "-10");
        assertEquals("4500.0|6750.0|-150.0|-2.2%", text(p, unit, total, profit, ratio));
        assertEquals(0xffff0000, ((TextView) p.findViewById(profit)).getCurrentTextColor());
        // A total of 7200 works backwards: unit 7200/1.5=4800 and discount 4800/5000−1=−4%. Profit
        // is 7200−6900=300, and the ratio is 300/6900≈4.3%.
        type(p, total, "7200");
        assertEquals("4800.0|-4.0|300.0|4.3%", text(p, unit, discount, profit, ratio));
        type(p, unit, "4600");
        // A unit price of 4600 restores the originals: total 6900, discount −8 and no profit.
        assertEquals("6900.0|-8.0|0.0|0.0%", text(p, total, discount, profit, ratio));
        type(p, unit, ".");   // a dot or sign before any digit waits for the digit
        type(p, total, ".");
        type(p, discount, "-.");
        // With only a dot or sign typed, the fields keep that text and profit falls to zero.
        assertEquals(".|.|0.0|0.0%", text(p, unit, total, profit, ratio));

        ((RadioButton) p.findViewById(R.id.pop_share_rb_dollar)).setChecked(true);
        assertEquals("||(原：662.0)|(原：993.0)", text(p, unit, total, R.id.pop_share_tv_original_unit_price, R.id.pop_share_tv_original_total_price));
        // In dollars, -5 gives 720×0.95=684 and 684×1.5=1026. Profit is 1026−993=33, and the ratio
        // is 33/993≈3.3%.
        type(p, discount, "-5");
        assertEquals("684.0|1026.0|33.0|3.3%", text(p, unit, total, profit, ratio));

        // Ticking these boxes adds the certificate number, the discount and the total price to the
        // shared text.
        for (int box : new int[]{R.id.pop_share_cb_certNo, R.id.pop_share_cb_discount, R.id.pop_share_cb_total_price}) {
            ((CheckBox) p.findViewById(box)).setChecked(true);
        }
        // Confirming closes the popup and starts a chooser wrapping a plain-text ACTION_SEND.
        p.findViewById(R.id.pop_share_btn_confirm).performClick();
        assertFalse(popup.isShowing());
        Intent chooser = next(r);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text joins the goods text, the certificate number, the discount as a
        // percentage and the total with a dollar sign, separated by three spaces.
        assertEquals("GIA 1.50ct D VS1   2141438167   -5%   价格$ 1026.0", share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/plain", share.getType());
    }
}
