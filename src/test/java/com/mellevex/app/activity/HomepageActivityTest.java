/*
 * Robolectric tests of HomepageActivity against ShopRun's shared ShopServer, whose recorded
 * requests the tests read back to check what the app sent. open stores the prefs that login would
 * store and starts home through the router. It keeps the controller in home, so a test can destroy
 * one home before opening another. Tests that need other data or a failing network move the http
 * proxy port to the bare server or to a closed port, and tearDown points it back at ShopRun's
 * server. Replies arrive on other threads, so checks wait through ShopRun.waitFor and settle.
 */
package com.mellevex.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chenenyu.router.Router;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mellevex.app.R;
import com.mellevex.app.ShopRun;
import com.mellevex.app.utils.ContactsDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import de.greenrobot.event.EventBus;
import main.activity.GoodsSearchResultActivity;
import main.activity.OrderManagerActivity;
import main.activity.SearchActivity;
import main.activity.WebActivity;
import main.model.WebEvent;
import main.utils.SharePrefsUtil;
import main.utils.utilslibary.util.AppUtils;
import main.view.MyAdGallery;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomepageActivityTest {
    /**
     * Prefix of the web_url extras that menu taps pass on; the asserts compare whole URLs built
     * from it.
     */
    private static final String BASE = "http://wap.brand-k.example/";
    /** A second stand-in whose contacts have no phone and no QQ and whose first customer notice has no title. */
    private static ShopServer bare;

    /**
     * Controller of the most recently opened home; tests that open a second home destroy this one
     * first.
     */
    private ActivityController<HomepageActivity> home;
    /** The stand-in the app talks to in this test. */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // Clearing drops requests recorded by earlier tests, so requested and body only see this
        // test's traffic.
        server = ShopRun.server();
        server.clear();
    }

    @After
    public void tearDown() throws Exception {
        // useServer and contactRequestFailureShowsError change the proxy port as a system
        // property, which outlives the test, so it is restored here after every test.
        System.setProperty("http.proxyPort", String.valueOf(ShopRun.server().port()));
    }

    /** Prefs as login stores them, then the router's "homepage" start, as LoginActivity does it. */
    private HomepageActivity open(boolean team, boolean login) {
        // A team login stores is_team "2", UserID "17" and the role prefs; a customer login stores
        // is_team "1" and UserID "1024" and no role prefs.
        SharePrefsUtil prefs = SharePrefsUtil.getInstance();
        prefs.putString("is_team", team ? "2" : "1");
        prefs.putString("UserID", team ? "17" : "1024");
        if (team) {
            prefs.putString("UserRoles", "1,3");
            prefs.putString("RoleID", "2");
            prefs.putString("SupplierKey", "K01");
        }
        // The router only records the start. The test takes the recorded Intent, checks that it
        // targets HomepageActivity and builds home from exactly that Intent, so the islogin extra
        // and the flags reach it.
        Router.build("homepage").with("islogin", login).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .go(RuntimeEnvironment.getApplication());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomepageActivity.class.getName(), intent.getComponent().getClassName());
        home = Robolectric.buildActivity(HomepageActivity.class, intent).setup();
        return home.get();
    }

    /** Taps the view and starts the screen it opened, as the system would, with that Intent. */
    private Intent tapAndStart(Activity activity, int id, Class<? extends Activity> expected) {
        // The tap must start an activity of the expected class. Building that activity from the
        // recorded Intent and checking it is not finishing shows the extras are enough for it to
        // come up. The Intent is returned for extra checks.
        activity.findViewById(id).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity started = Robolectric.buildActivity(expected, next).setup().get();
        assertFalse(started.isFinishing());
        return next;
    }

    private static int visibility(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Compares the request path (r[1]) with "/" + path, ignoring case and requiring an exact
     * match, so a path with a query string does not count.
     */
    private boolean requested(String path) {
        for (String[] r : server.requests()) {
            if (r[1].equalsIgnoreCase("/" + path)) return true;
        }
        return false;
    }

    /**
     * Waits until the path has been requested, then returns the body (r[3]) of the first matching
     * request.
     */
    private String body(String path) throws Exception {
        ShopRun.waitFor(() -> requested(path));
        for (String[] r : server.requests()) {
            if (r[1].equalsIgnoreCase("/" + path)) return r[3];
        }
        return null;
    }

    /**
     * The first ContactsDialog that is still showing, or null; a dismissed one is skipped.
     */
    private static ContactsDialog contactsDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ContactsDialog && d.isShowing()) return (ContactsDialog) d;
        }
        return null;
    }

    /**
     * Switches both the server that requested and body read and the proxy port the app uses, so
     * the app and the checks see the same server.
     */
    private void useServer(ShopServer other) {
        server = other;
        server.clear();
        System.setProperty("http.proxyPort", String.valueOf(other.port()));
    }

    /**
     * Built once and kept in a static. It copies stubs/server/data.json, replaces contacts with
     * one entry whose Mobile and Qq are empty and notices with one untitled notice, and writes the
     * result to a temp file. ShopServer.start reads that file through the shop.data property. The
     * property is cleared in finally so it does not reach later ShopServer starts.
     */
    private static synchronized ShopServer bare() throws Exception {
        if (bare == null) {
            JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            data.add("contacts", new JsonParser().parse(
                    "[{\"UserID\":15,\"RealName\":\"郑十\",\"Mobile\":\"\",\"Qq\":\"\",\"WeChat\":\"wx15\",\"SysStatus\":1}]"));
            data.add("notices", new JsonParser().parse(
                    "[{\"NoticeID\":9,\"UserID\":1,\"Title\":\"\",\"Content\":\"只有内容\",\"Reader\":1}]"));
            File file = File.createTempFile("bare", ".json");
            file.deleteOnExit();
            Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
            System.setProperty("shop.data", file.getPath());
            try {
                bare = ShopServer.start(0);
            } finally {
                System.clearProperty("shop.data");
            }
        }
        return bare;
    }

    // J13, J15: a customer gets the customer menus and the notice strip with the first notice.
    @Test
    public void customerHomeShowsCustomerMenusAndFirstNotice() throws Exception {
        HomepageActivity a = open(false, true);
        assertEquals(View.VISIBLE, visibility(a, R.id.hp_ll_menu_customer));
        assertEquals(View.GONE, visibility(a, R.id.hp_ll_team_menu));
        assertEquals(View.GONE, visibility(a, R.id.hp_ll_team_menu2));
        assertEquals(View.VISIBLE, visibility(a, R.id.hp_ll_notice));
        assertEquals("首页", text(a, R.id.header_txt_title));
        // The notice arrives asynchronously, so the title is awaited before the content and the
        // request's Reader "1" and PageSize "500" are checked.
        ShopRun.waitFor(() -> text(a, R.id.hp_tv_notice_title).equals("春节放假"));
        assertEquals("2月1日至7日休息", text(a, R.id.hp_tv_notice_content));
        JsonObject sent = new JsonParser().parse(body("Team/GetNoticeList")).getAsJsonObject();
        assertEquals("1", sent.get("Reader").getAsString());
        assertEquals("500", sent.get("PageSize").getAsString());
    }

    // J13: team menus, no notice strip and no notice request.
    @Test
    public void teamHomeShowsTeamMenusWithoutNotice() throws Exception {
        HomepageActivity a = open(true, true);
        assertEquals(View.VISIBLE, visibility(a, R.id.hp_ll_team_menu));
        assertEquals(View.VISIBLE, visibility(a, R.id.hp_ll_team_menu2));
        assertEquals(View.GONE, visibility(a, R.id.hp_ll_menu_customer));
        assertEquals(View.GONE, visibility(a, R.id.hp_ll_notice));
        // Waiting for the ads request shows that home's start-up requests have gone out; settle
        // then gives a late notice request time to appear before asserting it never did.
        body("team/getimages");
        ShopRun.settle(200);
        assertFalse(requested("Team/GetNoticeList"));
    }

    // J13: logged out, every tap opens the login screen and nothing else happens.
    @Test
    public void loggedOutEveryTapOpensLogin() throws Exception {
        HomepageActivity a = open(false, false);
        // Each of these customer views must open LoginActivity while logged out.
        for (int id : new int[]{R.id.hp_ll_stocks, R.id.hp_ll_shopping_cart, R.id.hp_ll_order, R.id.hp_ll_customer_more,
                R.id.hp_ll_customer_about_me}) {
            tapAndStart(a, id, LoginActivity.class);
        }
        ShopRun.settle(200);
        // No contacts request shows that tapping hp_ll_customer_more while logged out did not
        // reach the server.
        assertFalse(requested("team/GetSaleList"));
    }

    // J14: the ads from team/getimages fill the carousel, one dot each, and it moves on after 3 s.
    @Test
    public void adCarouselCyclesImagesWithDots() throws Exception {
        HomepageActivity a = open(false, true);
        MyAdGallery gallery = (MyAdGallery) a.findViewById(R.id.wellComeFragment_vp);
        LinearLayout dots = (LinearLayout) a.findViewById(R.id.ovalLayout);
        // The adapter is set only after the getimages reply is handled; "{}" is the request body
        // the app sent.
        ShopRun.waitFor(() -> gallery.getAdapter() != null);
        assertEquals("{}", body("team/getimages"));
        // Two images in the server's reply give two pages and two dots. Advancing the looper by
        // 3000 ms moves the carousel from item 0 to 1, and the focused dot moves with it.
        assertEquals(2, gallery.getAdapter().getCount());
        assertEquals(2, dots.getChildCount());
        assertEquals(0, gallery.getCurrentItem());
        assertEquals(R.drawable.dot_focused, dot(dots, 0));
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(1, gallery.getCurrentItem());
        assertEquals(R.drawable.dot_normal, dot(dots, 0));
        assertEquals(R.drawable.dot_focused, dot(dots, 1));
    }

    /**
     * The resource id the dot's drawable was created from, read through its shadow.
     */
    private static int dot(LinearLayout dots, int i) {
        return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }

    // J16: contacts with a phone or a QQ are listed; phone dials, QQ opens QQ or says it is missing.
    @Test
    public void customerServiceListsContactsDialsAndOpensQq() throws Exception {
        HomepageActivity a = open(false, true);
        a.findViewById(R.id.hp_ll_customer_more).performClick();
        // The contacts request asks for SysStatus "1".
        assertEquals("1", new JsonParser().parse(body("team/GetSaleList")).getAsJsonObject().get("SysStatus").getAsString());
        ShopRun.waitFor(() -> contactsDialog() != null);
        RecyclerView rv = (RecyclerView) contactsDialog().findViewById(R.id.contactRv);
        // The dialog's RecyclerView creates no child views until it is measured and laid out; 800
        // wide and at most 1200 high is enough room for both rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 800, 1200);
        // Only the two contacts with a phone or a qq become rows.
        assertEquals(2, rv.getAdapter().getItemCount());
        View first = rv.getChildAt(0);
        assertEquals("王五", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals("手机：13700000012", ((TextView) first.findViewById(R.id.tel)).getText().toString());
        assertEquals("QQ：10002", ((TextView) rv.getChildAt(1).findViewById(R.id.qq)).getText().toString());

        // The tel view starts ACTION_DIAL with a tel: URI built from the contact's number.
        first.findViewById(R.id.tel).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000012", dial.getDataString());

        // With the package com.tencent.mobileqq absent, the tap only shows a toast and starts
        // nothing. After installPackage, the same tap starts ACTION_VIEW with the contact's number
        // as uin.
        first.findViewById(R.id.qq).performClick();
        assertEquals("未安装QQ应用", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(a.getPackageManager()).installPackage(qq);
        first.findViewById(R.id.qq).performClick();
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=10001&version=1", chat.getDataString());

        // A second tap shows the same dialog again without asking the server.
        ContactsDialog dialog = contactsDialog();
        // Dismissing and clearing recorded requests first means that any new GetSaleList would be
        // seen. The second tap shows the same dialog object again, so home keeps the contacts it
        // loaded.
        dialog.dismiss();
        server.clear();
        a.findViewById(R.id.hp_ll_customer_more).performClick();
        assertTrue(dialog.isShowing());
        ShopRun.settle(200);
        assertFalse(requested("team/GetSaleList"));
    }

    // J16: no contact with a phone or a QQ → 暂无客服信息, and the next tap asks again.
    @Test
    public void noUsableContactSaysNoneAndAsksAgain() throws Exception {
        // The bare server's only contact has neither phone nor qq. That gives a toast and no
        // dialog, and after clearing, the next tap must request contacts again, so an empty result
        // is not kept.
        useServer(bare());
        HomepageActivity a = open(false, true);
        a.findViewById(R.id.hp_ll_customer_more).performClick();
        ShopRun.waitFor(() -> ShadowToast.showedToast("暂无客服信息"));
        assertNull(contactsDialog());
        server.clear();
        a.findViewById(R.id.hp_ll_customer_more).performClick();
        ShopRun.waitFor(() -> requested("team/GetSaleList"));
    }

    // J15: a notice without a title keeps the strip's own title and shows the content.
    @Test
    public void noticeWithEmptyTitleKeepsDefaultTitle() throws Exception {
        // The bare server's notice has an empty Title, so the strip keeps "公告" while the content
        // changes.
        useServer(bare());
        HomepageActivity a = open(false, true);
        ShopRun.waitFor(() -> text(a, R.id.hp_tv_notice_content).equals("只有内容"));
        assertEquals("公告", text(a, R.id.hp_tv_notice_title));
    }

    // J16: the contacts request fails (server unreachable) → 获取信息失败，请稍后重试！
    @Test
    public void contactRequestFailureShowsError() throws Exception {
        // A port taken and released at once has nothing listening on it, so every request through
        // the proxy fails to connect; tearDown restores the port.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        HomepageActivity a = open(false, true);
        a.findViewById(R.id.hp_ll_customer_more).performClick();
        ShopRun.waitFor(() -> ShadowToast.showedToast("获取信息失败，请稍后重试！"));
        assertNull(contactsDialog());
    }

    // J17: the cart opens the results page on the role's cart, by GET, with the stored id.
    @Test
    public void cartOpensTheRolesCartPage() throws Exception {
        // Each extra default is the opposite of the expected value, so a missing extra fails the
        // assert. The customer cart is Customer/DiaCart by GET, with CustomerID from UserID "1024"
        // and PageSize "1".
        Intent customer = tapAndStart(open(false, true), R.id.hp_ll_shopping_cart, GoodsSearchResultActivity.class);
        assertEquals(BASE + "Customer/DiaCart", customer.getStringExtra("web_url"));
        assertFalse(customer.getBooleanExtra("web_is_post_request", true));
        Map<?, ?> map = (Map<?, ?>) customer.getSerializableExtra("requestMap");
        assertEquals("1024", map.get("CustomerID"));
        assertEquals("1", map.get("PageSize"));
        // The first home is destroyed before the team home is opened, so only one home is live
        // when the team cart is tapped.
        home.destroy();
        Intent team = tapAndStart(open(true, true), R.id.hp_ll_shopping_cart, GoodsSearchResultActivity.class);
        assertEquals(BASE + "Team/Cart?type=1", team.getStringExtra("web_url"));
        assertEquals("17", ((Map<?, ?>) team.getSerializableExtra("requestMap")).get("CustomerID"));
    }

    // J18: about me opens the role's info page.
    @Test
    public void aboutMeOpensTheRolesInfoPage() throws Exception {
        Intent customer = tapAndStart(open(false, true), R.id.hp_ll_customer_about_me, WebActivity.class);
        assertEquals(BASE + "customer/info", customer.getStringExtra("web_url"));
        assertEquals("1024", ((Map<?, ?>) customer.getSerializableExtra("requestMap")).get("CustomerID"));
        home.destroy();
        // Customer and team use different view ids for about me, and each sends its own UserID as
        // CustomerID.
        Intent team = tapAndStart(open(true, true), R.id.hp_ll_team_about_me, WebActivity.class);
        assertEquals(BASE + "team/Info", team.getStringExtra("web_url"));
        assertEquals("17", ((Map<?, ?>) team.getSerializableExtra("requestMap")).get("CustomerID"));
    }

    // J19: the team's menus open their screens with HomepageActivity's extras.
    @Test
    public void teamMenusOpenTheirScreens() throws Exception {
        HomepageActivity a = open(true, true);
        Intent ordering = tapAndStart(a, R.id.hp_ll_ordering, WebActivity.class);
        assertEquals(BASE + "Team/ordering?team=1", ordering.getStringExtra("web_url"));
        Intent customers = tapAndStart(a, R.id.hp_ll_customer_management, WebActivity.class);
        assertEquals(BASE + "Team/customer", customers.getStringExtra("web_url"));
        Intent stocks = tapAndStart(a, R.id.hp_ll_stocks, SearchActivity.class);
        // Stocks is an online search with goods_type 1, while spot is offline with goods_type 0
        // and its own title; the defaults again differ from the expected values.
        assertTrue(stocks.getBooleanExtra("web_is_online_search", false));
        assertEquals(1, stocks.getIntExtra("goods_type", -1));
        Intent spot = tapAndStart(a, R.id.hp_ll_spot, SearchActivity.class);
        assertFalse(spot.getBooleanExtra("web_is_online_search", true));
        assertEquals(0, spot.getIntExtra("goods_type", -1));
        assertEquals("库存管理", spot.getStringExtra("web_title"));
        tapAndStart(a, R.id.hp_ll_order, OrderManagerActivity.class);
    }

    // J20: the newer upgrade.xml brings the dialog; 确定 downloads the package, which fails the signature check.
    @Test
    public void updateCheckOffersAndDownloadsTheNewVersion() throws Exception {
        // With storage permission granted, confirming starts the download instead of the storage
        // message.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        HomepageActivity a = open(false, true);
        // ProgressDialog is itself an AlertDialog, so it is excluded here to wait for the update
        // offer.
        ShopRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("版本升级", shadowOf(dialog).getTitle().toString());
        assertEquals("修复已知问题", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        ShopRun.waitFor(() -> ShadowToast.showedToast("下载失败"));
        assertTrue(requested("team/DownLoadApp"));
        // The downloaded file is on external storage and has content, even though the download
        // ended in "下载失败".
        File apk = new File(Environment.getExternalStorageDirectory(), AppUtils.getAppName() + ".apk");
        assertTrue(apk.length() > 0);
        // The latest dialog is the progress dialog, and it has been closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // J20: versions compare part by part: upgrade.xml's 1.0.9 is older than an installed 1.1, so no dialog;
    // a download that fails closes its progress dialog.
    @Test
    public void updateCheckComparesVersionPartsAndFailedDownloadClosesProgress() throws Throwable {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // With 1.1 installed and 1.0.9 offered, the parts compare as 1 = 1, then 1 > 0, so the
        // installed version is newer and no dialog appears; settle gives a wrong dialog time to
        // appear.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionName = "1.1";
        open(false, true);
        ShopRun.waitFor(() -> requested("app/storage/brand-k.example/upgrade.xml"));
        ShopRun.settle(300);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // With 1.0 installed, the parts 1 and 0 match and 1.0.9 has a further part, so the offer
        // counts as newer and the dialog shows.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionName = "1.0";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        open(false, true);
        ShopRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        // The confirm runs inside unreachable, so the download cannot connect; afterwards the
        // latest dialog is still the progress dialog, now closed.
        LoginActivityTest.unreachable(() -> {
            ((AlertDialog) update).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShopRun.waitFor(() -> ShadowToast.showedToast("下载失败"));
        });
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // J14: an ad reply that is not JSON, or has no images, leaves home running.
    @Test
    public void malformedAdReplyKeepsHome() throws Exception {
        HomepageActivity a = open(false, true);
        // The replies are fed straight into onResponse: "{}" has no images and "<html>" is not
        // JSON. Neither may finish home.
        a.onResponse(BASE + "team/getimages", 2, "{}");
        a.onResponse(BASE + "team/getimages", 2, "<html>");
        assertFalse(a.isFinishing());
    }

    // J21: back twice within 2 s exits; a second press later than that only shows the hint again.
    // HomepageActivity is instrumented here so that its System.currentTimeMillis follows Robolectric's clock,
    // which is set to the wall time first, as on a device.
    @Test
    @Config(instrumentedPackages = "com.mellevex.app.activity.HomepageActivity")
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        // Trace of the presses: the first shows the hint. The second comes 2500 ms later, more
        // than 2 s, so it only shows the hint again. The third comes 1500 ms after the second,
        // within 2 s, so home finishes.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        HomepageActivity a = open(false, true);
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次后退键退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        // Resetting toasts makes sure the next assert sees a newly shown hint, not the first one.
        ShadowToast.reset();
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次后退键退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
    }

    // J21: a signOut event closes home; destroying it clears islogin and s.
    @Test
    public void signOutClosesHomeAndDestroyClearsFlags() throws Exception {
        HomepageActivity a = open(false, true);
        // Both flags are set true first, and read back with a default of true, so only a stored
        // false passes.
        SharePrefsUtil.getInstance().putBoolean("islogin", true);
        SharePrefsUtil.getInstance().putBoolean("s", true);
        // The event is posted from another thread and joined, so it has been posted before the
        // wait starts.
        Thread poster = new Thread(() -> EventBus.getDefault().post(new WebEvent("signOut", "")));
        poster.start();
        poster.join();
        ShopRun.waitFor(a::isFinishing);
        home.destroy();
        assertFalse(SharePrefsUtil.getInstance().getBoolean("islogin", true));
        assertFalse(SharePrefsUtil.getInstance().getBoolean("s", true));
    }
}
