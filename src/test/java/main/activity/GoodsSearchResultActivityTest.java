/*
 * Runs GoodsSearchResultActivity under Robolectric with PostingWebView shadowing its WebView; the
 * shadow records each POST body and the last loaded URL. Intents are built the way the search
 * forms (POST with a requestMap) and the cart (GET) build them. The tests then drive the screen by
 * page load, pull-to-refresh, the retry button, EventBus WebEvents and lifecycle changes. They
 * count posts or read the last URL to see what the screen reloaded. setUp resets the bus and
 * stores customer prefs before each activity is built, so every screen subscribes to a new bus and
 * sees a customer login.
 */
package main.activity;

import android.Manifest;
import android.content.Intent;
import android.view.*;
import android.webkit.WebView;
import com.test.common.R;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.*;
import de.greenrobot.event.EventBus;
import main.config.HttpUrls;
import main.model.WebEvent;

import static main.activity.Forms.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingWebView.class)
public class GoodsSearchResultActivityTest {

    private static final String LIST = "http://wap.brand-k.example/Customer/WhiteDias?team=0";

    @Before
    public void setUp() {
        freshBus();
        customer("2048", "1,2");
    }

    /** As the forms (POST) and HomepageActivity's 购物车 (GET) start it. */
    private static Intent intent(String url, boolean post, Map<String, Object> requestMap) {
        // The explicit class name targets the screen directly; requestMap is cast to Serializable
        // for putExtra, which lets a HashMap or null pass through.
        return new Intent().setClassName("com.mellevex.app", GoodsSearchResultActivity.class.getName())
                .putExtra("web_url", url).putExtra("web_is_post_request", post).putExtra("requestMap", (Serializable) requestMap);
    }

    private static void pull(View layout, float distance) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        // The finger goes down at y=10, moves a little, moves to 10+distance and lifts there; with
        // distance 400 it ends at 410, a 400 px downward pull.
        float[] ys = {10, 60, 10 + distance, 10 + distance};
        // Events are 10 ms apart starting at time 0, all at x=100.
        for (int i = 0; i < actions.length; i++) layout.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, actions[i], 100, ys[i], 0));
        ShadowLooper.idleMainLooper();
    }

    private static void post(String filter, String json) {
        // Posts on the default bus as the page does; idling the looper lets main-thread
        // subscribers finish before the asserts.
        EventBus.getDefault().post(new WebEvent(filter, json));
        ShadowLooper.idleMainLooper();
    }

    // J40
    @Test
    public void postedSearchReloadsOnPullRetryHomeAndPageEvents() throws Exception {
        Map<String, Object> search = new HashMap<>();
        search.put("limit", "500");
        search.put("Color", Arrays.asList("D", "E"));
        ActivityController<GoodsSearchResultActivity> controller = Robolectric.buildActivity(GoodsSearchResultActivity.class, intent(LIST, true, search)).setup();
        GoodsSearchResultActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        WebView webView = activity.findViewById(R.id.gw_wv);
        PostingWebView web = PostingWebView.of(webView);
        // The first body is kept so later reloads can be checked to resend the same search.
        String body = web.lastBody();
        assertEquals(1, web.posts.size());
        assertEquals(LIST, web.lastPostUrl());
        // Compared as JSON so the result doesn't depend on HashMap key order.
        assertEquals(json("{limit:'500',Color:['D','E']}"), json(web.lastDecodedBody()));

        // The page finished: the tip goes; pulling the list down posts the search again.
        assertEquals(View.VISIBLE, shown(root, R.id.web_rl_tip));
        web.getWebViewClient().onPageFinished(webView, LIST);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, shown(root, R.id.web_rl_tip));
        pull(activity.findViewById(R.id.gw_refresh_rl), 400);
        assertEquals(2, web.posts.size());
        assertEquals(body, web.lastBody());

        // Retry posts the search again.
        click(root, R.id.web_btn_refresh);
        assertEquals(3, web.posts.size());
        assertEquals(body, web.lastBody());

        // Page events: refresh posts again; reload posts the page's content or opens its URL; edit_goods opens the editor.
        post("refresh", "{}");
        assertEquals(4, web.posts.size());
        // A reload with content posts that content as the new body, still URL-encoded, and brings
        // the post count to 5.
        post("reload", "{content:'{\"Shape\":[\"1\"]}'}");
        assertEquals(URLEncoder.encode("{\"Shape\":[\"1\"]}", "UTF-8"), web.lastBody());
        // A reload with url loads that page by GET instead of posting.
        post("reload", "{url:'http://wap.brand-k.example/Customer/WhiteDias?page=2'}");
        assertEquals("http://wap.brand-k.example/Customer/WhiteDias?page=2", web.getLastLoadedUrl());
        post("edit_goods", "{url:'http://wap.brand-k.example/Team/EditGoods?id=5'}");
        assertEquals(WebActivity.class.getName(), started(activity, "http://wap.brand-k.example/Team/EditGoods?id=5", null).getComponent().getClassName());

        // A refresh asked while another screen is in front runs when the list comes back.
        controller.pause().stop();
        // The count stays at 5 (the content reload made it 5), so the refresh is held back while
        // stopped. It posts on resume as the 6th, and the body check shows it resends the original
        // search rather than the reloaded content.
        post("refresh", "{}");
        assertEquals(5, web.posts.size());
        controller.restart().resume();
        assertEquals(6, web.posts.size());
        assertEquals(body, web.lastBody());

        // 首页 goes back to the logged-in home screen.
        click(root, R.id.header_tv_save);
        // Home is started marked logged in with CLEAR_TOP, the same route a successful login
        // takes.
        Intent home = started(activity);
        assertEquals(com.mellevex.app.activity.HomepageActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("islogin", false));
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void shareLeavesOutTheImageOfAnEarlierShare() throws Exception {
        // An empty share.jpg is left in the share image folder before the screen opens, to check
        // that it isn't attached to a later share.
        File earlier = new File(HttpUrls.JPG_FILE_DIR, "share.jpg");
        earlier.getParentFile().mkdirs();
        new FileOutputStream(earlier).close();
        // Read permission is granted so the share step can reach the image folder without a
        // permission prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        GoodsSearchResultActivity activity = Robolectric.buildActivity(GoodsSearchResultActivity.class, intent(LIST, false, null)).setup().get();
        // the certificate service can't be reached here, so no image is fetched for this share
        post("share", "{text:'GIA 1.50ct D VS1',other_info:{cert_type:'GIA',certNo:'2141438167'}}");
        // The share event shows a popup; confirming it launches a chooser whose wrapped intent is
        // in EXTRA_INTENT.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.pop_share_btn_confirm).performClick();
        Intent share = started(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        // text/plain means no image was attached, so the earlier file was not reused.
        assertEquals("text/plain", share.getType());
    }

    @Test
    public void cartOpensByGetAndRefreshesByGet() {
        GoodsSearchResultActivity activity = Robolectric.buildActivity(GoodsSearchResultActivity.class,
                intent(HttpUrls.WEB_URL_CUSTOMER_SHOPPINGCART, false, new HashMap<>())).setup().get();
        WebView webView = activity.findViewById(R.id.gw_wv);
        PostingWebView web = PostingWebView.of(webView);
        // With web_is_post_request false the URL is loaded by GET, even though a requestMap is
        // present.
        assertEquals(HttpUrls.WEB_URL_CUSTOMER_SHOPPINGCART, web.getLastLoadedUrl());
        // Loading a blank page first shows that the refresh really reloads the cart URL, not just
        // the first load.
        webView.loadUrl("about:blank");
        post("refresh", "{}");
        assertEquals(HttpUrls.WEB_URL_CUSTOMER_SHOPPINGCART, web.getLastLoadedUrl());
        // Neither the open nor the refresh posted anything.
        assertEquals(0, web.posts.size());
    }
}
