/*
 * Exercises WebActivity under Robolectric with the PostingWebView shadow, which records pages
 * loaded by POST. Screens are opened through Page, which keeps each controller so tearDown can
 * close them. Bridge methods are fired with Page.call, which runs them on a separate looper thread
 * and then idles the main looper so their effects can be checked right away. The tests cover the
 * initial GET load with cookies from shared preferences, the header buttons and title, POSTed
 * pages from showNewPage, a refresh deferred until resume, and the account storage and routing
 * after sign-in and sign-out events. They also cover the file chooser's permission, camera,
 * gallery and video branches.
 */
package main.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.TextView;

import com.mellevex.app.R;
import com.mellevex.app.ShopRun;
import com.mellevex.app.activity.HomepageActivity;
import com.mellevex.app.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import main.config.HttpUrls;
import main.utils.SharePrefsUtil;
import main.utils.webviewutils.Page;

import static main.utils.webviewutils.Page.BASE;
import static main.utils.webviewutils.Page.assertOpens;
import static main.utils.webviewutils.Page.next;
import static main.utils.webviewutils.Page.view;
import static main.utils.webviewutils.Page.web;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** WebActivity: the page load, the header, the bridge events it handles, the file chooser (J22, J25, J26, J31). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingWebView.class)
public class WebActivityTest {

    /**
     * The tests write account and rate values through this instance, and the screen reads them
     * when it builds cookies and handles account events.
     */
    private final SharePrefsUtil prefs = SharePrefsUtil.getInstance();

    @Before
    public void setUp() throws Exception {
        // Empties the server's request log before each test.
        ShopRun.server().clear();
    }

    @After
    public void tearDown() {
        // Closes every screen Page opened, so activities do not leak from one test into the next.
        Page.closeAll();
    }

    /**
     * The shadow exposes the last GET-loaded URL, the registered JavaScript interfaces and the
     * chrome client, none of which a real WebView offers under Robolectric.
     */
    private static ShadowWebView shadow(Activity a) {
        return Shadows.shadowOf(view(a));
    }

    /**
     * Reads the header title the screen shows above the page.
     */
    private static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.header_txt_title)).getText().toString();
    }

    @Test
    public void loadsPageByGetWithCookiesBridgeAndHeader() throws Exception {
        // Cookies are built from these stored values when the page loads, so they must be written
        // before web() opens the screen.
        prefs.putString("UserID", "1024");
        prefs.putString("DiasRate", "6.95");
        WebActivity a = web(BASE + "customer/info");
        ShadowWebView w = shadow(a);
        assertEquals(BASE + "customer/info", w.getLastLoadedUrl());
        // One bridge object is registered under both names, so a page using either name reaches
        // the same instance.
        assertSame(w.getJavascriptInterface("YiYi_APP"), w.getJavascriptInterface("CG_APP"));
        String cookies = CookieManager.getInstance().getCookie(BASE + "customer/info");
        assertTrue(cookies, cookies.contains("UserID=1024") && cookies.contains("DiasRate=6.95"));

        // Feeding a title through the chrome client stands in for the page reporting its own
        // title. With no title in the Intent, the header adopts it.
        w.getWebChromeClient().onReceivedTitle(view(a), "我的资料");
        assertEquals("我的资料", title(a));

        // Loading another address first gives the refresh check its meaning: the refresh button
        // reloads the address the screen was opened with, not the current one.
        view(a).loadUrl(BASE + "customer/other");   // the page went on elsewhere
        a.findViewById(R.id.web_btn_refresh).performClick();
        assertEquals(BASE + "customer/info", w.getLastLoadedUrl());

        // The home button starts HomepageActivity as signed in, with CLEAR_TOP, so screens stacked
        // above an existing home screen are removed.
        a.findViewById(R.id.header_ll_img).performClick();
        Intent home = next(a);
        assertOpens(HomepageActivity.class, home);
        assertTrue(home.getBooleanExtra("islogin", false));
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        a.findViewById(R.id.header_ll_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void opensWithoutAnAddressAndGoesBack() {
        // An Intent with no web_url still opens the screen without failing; only the back button's
        // finish is checked.
        WebActivity a = Page.open(WebActivity.class, new Intent(RuntimeEnvironment.getApplication(), WebActivity.class));
        a.findViewById(R.id.header_ll_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void showNewPagePostsItsContentUnderItsTitle() throws Throwable {
        WebActivity a = web(BASE + "Team/Cart?type=1");
        // The content value is itself a JSON string, so its quotes are escaped twice in this Java
        // literal.
        Page.call(view(a), "showNewPage",
                "{\"url\":\"" + BASE + "Team/SubmitOrder\",\"content\":\"{\\\"OrderID\\\":5}\",\"title\":\"提交订单\"}");
        WebActivity b = Page.open(WebActivity.class, next(a));
        // The new screen must load by POST. The last POST URL is the given url, the decoded body
        // is the content as a JSON string literal, and getLastLoadedUrl stays null because no GET
        // happened.
        PostingWebView w = (PostingWebView) shadow(b);
        assertEquals(BASE + "Team/SubmitOrder", w.lastPostUrl());
        assertEquals("\"{\\\"OrderID\\\":5}\"", w.lastDecodedBody());
        assertNull(w.getLastLoadedUrl());
        // A title passed by the caller wins over the title the page reports.
        w.getWebChromeClient().onReceivedTitle(view(b), "page title");
        assertEquals("提交订单", title(b));
    }

    @Test
    public void bridgeEventsReachTheScreenOnTheMainThread() throws Throwable {
        // start keeps the controller, so the test can pause and resume the screen itself.
        ActivityController<WebActivity> c = Page.start(WebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("web_url", BASE + "Team/Order"));
        WebActivity a = c.get();
        // editGoods opens another WebActivity on the url the page passes.
        Page.call(view(a), "editGoods", "{\"url\":\"" + BASE + "Team/EditGoods?id=3\"}");
        Intent edit = next(a);
        assertOpens(WebActivity.class, edit);
        assertEquals(BASE + "Team/EditGoods?id=3", edit.getStringExtra("web_url"));

        // refresh while another screen is in front: the page loads again when this one comes back
        c.pause();
        view(a).loadUrl(BASE + "Team/OrderDetail");
        // The refresh arrives while the screen is paused. After resume, the check expects the
        // screen's opening address rather than the Team/OrderDetail page loaded in between.
        Page.call(view(a), "refresh");
        c.resume();
        assertEquals(BASE + "Team/Order", shadow(a).getLastLoadedUrl());

        Page.call(view(a), "back");
        assertTrue(a.isFinishing());
        // The first screen is destroyed here before a second one is opened to check the finish
        // event on its own.
        Page.closeAll();

        WebActivity b = web(BASE + "Team/Order");
        Page.call(view(b), "finish");
        assertTrue(b.isFinishing());
    }

    @Test
    public void signInResetPwdRegisterAndSignOutStoreTheAccountAndRoute() throws Throwable {
        WebActivity a = web(BASE + "Customer/Register/");
        // The page's type value is stored as is_team next to user_id and pwd. After this the
        // screen routes to login and finishes.
        Page.call(view(a), "signIn", "{\"userId\":\"sales01\",\"pwd\":\"Team2019x\",\"type\":\"2\"}");
        // The three stored values are joined with '|' so a single assertion checks all of them.
        assertEquals("sales01|Team2019x|2", prefs.getString("user_id") + "|" + prefs.getString("pwd") + "|" + prefs.getString("is_team"));
        assertOpens(LoginActivity.class, next(a));
        assertTrue(a.isFinishing());
        Page.closeAll();

        WebActivity r = web(HttpUrls.URL_RESET_PWD);
        // resetPwd stores the account the same way and opens login; whether this screen finishes
        // is not checked.
        Page.call(view(r), "resetPwd", "{\"userId\":\"c1024\",\"pwd\":\"Abc12345\",\"type\":\"1\",\"result\":true}");
        assertEquals("c1024|Abc12345|1", prefs.getString("user_id") + "|" + prefs.getString("pwd") + "|" + prefs.getString("is_team"));
        assertOpens(LoginActivity.class, next(r));
        Page.closeAll();

        WebActivity g = web(BASE + "Customer/Register/");
        Page.call(view(g), "registerResult", "{\"userId\":\"c4096\",\"pwd\":\"New2019ok\",\"type\":\"1\",\"result\":true}");
        assertEquals("c4096|New2019ok|1", prefs.getString("user_id") + "|" + prefs.getString("pwd") + "|" + prefs.getString("is_team"));
        assertOpens(LoginActivity.class, next(g));
        assertTrue(g.isFinishing());
        Page.closeAll();

        // is_auto_login starts true, and the read below defaults to true. Only a handler that
        // wrote false can make that check pass.
        prefs.putBoolean("is_auto_login", true);
        WebActivity o = web(BASE + "customer/info");
        Page.call(view(o), "signOutResult", "{\"result\":true}");
        assertFalse(prefs.getBoolean("is_auto_login", true));
        Intent home = next(o);
        assertOpens(HomepageActivity.class, home);
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(o.isFinishing());
    }

    @Test
    public void failedSignOutAndRegistrationKeepTheScreen() throws Throwable {
        // A stored user_id that differs from the payload's shows that a failed registration leaves
        // the account untouched.
        prefs.putString("user_id", "c1024");
        WebActivity a = web(BASE + "Customer/Register/");
        Page.call(view(a), "registerResult", "{\"userId\":\"c4096\",\"pwd\":\"x\",\"type\":\"1\",\"result\":false}");
        assertEquals("c1024", prefs.getString("user_id"));
        // A failed sign-out shows the page's msg as a toast, starts no screen and keeps this one
        // open.
        Page.call(view(a), "signOutResult", "{\"result\":false,\"msg\":\"退出失败\"}");
        assertEquals("退出失败", ShadowToast.getTextOfLatestToast());
        assertNull(next(a));
        assertFalse(a.isFinishing());
    }

    /**
     * Builds open-mode chooser parameters with a single accept type, so each call chooses the
     * image or video branch by type alone. Capture is off, and no title, hint or intent is
     * supplied.
     */
    private static WebChromeClient.FileChooserParams accepting(final String type) {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{type}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
    }

    /** The texts shown in a view tree, each followed by '|'. */
    private static String texts(View v) {
        // Hidden and gone views add nothing, so only what the user sees is compared. A TextView
        // ends the descent (buttons are TextViews too), and other groups are walked in child
        // order.
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    /**
     * Collects the visible texts of the most recently shown dialog.
     */
    private static String dialogText() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * The chooser's first initial intent is the camera capture, and its EXTRA_OUTPUT is the URI
     * the photo is written to.
     */
    private static Uri photoOf(Intent chooser) {
        return ((Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0]).getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    @Test
    public void fileChooserOffersCameraOrGalleryAndVideoRecordOrPick() throws Exception {
        // public folders lie in the external storage, as on a device; FileProvider forgets the folders of an
        // earlier test (Robolectric gives each test its own)
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // sCache is FileProvider's static map from authority to path roots. Clearing it by
        // reflection makes the next lookup rebuild the roots against this test's external
        // directory.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        WebActivity a = web(BASE + "Team/RingManagement?id=1");
        StringBuilder shown = new StringBuilder();
        // Opening the screen already showed a permission dialog listing the camera among the
        // permissions asked for; every shown dialog is searched because it may not be the latest.
        for (Dialog d : ShadowDialog.getShownDialogs()) shown.append(texts(d.getWindow().getDecorView()));
        assertTrue(shown.toString(), shown.toString().contains("权限申请|请允许开启以下权限！|照相机|"));
        // Each answer the page receives is appended here and removed as it is checked, so each
        // check takes the oldest answer delivered.
        final List<Uri[]> chosen = new ArrayList<>();
        ValueCallback<Uri[]> callback = chosen::add;
        WebChromeClient chrome = shadow(a).getWebChromeClient();

        // no storage / camera permission: the app points to its settings, the page gets nothing
        chrome.onShowFileChooser(view(a), callback, accepting("image/*"));
        // Without permissions, the image chooser shows a dialog and answers the page at once with
        // an empty array rather than null.
        assertTrue(dialogText(), dialogText().startsWith("相机、手机存储不可用|"));
        assertArrayEquals(new Uri[0], chosen.remove(0));
        chrome.onShowFileChooser(view(a), callback, accepting("video/*"));
        // For video the screen first asks which source to use. Picking the camera without the
        // camera permission also ends in an empty answer once the main looper runs the queued
        // work.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_neg).performClick();   // 照相机
        ShadowLooper.idleMainLooper();
        assertArrayEquals(new Uri[0], chosen.remove(0));

        // Granting the permissions and registering an activity for ACTION_IMAGE_CAPTURE lets the
        // screen find a camera app, so it can offer capture beside the gallery.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        ShadowPackageManager apps = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        apps.addActivityIfNotPresent(camera);
        apps.addIntentFilterForActivity(camera, new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));

        // image: the gallery, with the camera offered beside it
        chrome.onShowFileChooser(view(a), callback, accepting("image/*"));
        Intent chooser = next(a);
        Intent gallery = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps a GET_CONTENT for images as its main intent. The camera intent's
        // output URI comes from the app's FileProvider authority.
        assertEquals(Intent.ACTION_GET_CONTENT + " image/*", gallery.getAction() + " " + gallery.getType());
        assertEquals("com.mellevex.app.FileProvider", photoOf(chooser).getAuthority());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // A result that carries data is treated as a gallery pick, and exactly that URI reaches
        // the page.
        Shadows.shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, chosen.remove(0));

        chrome.onShowFileChooser(view(a), callback, accepting("image/*"));
        chooser = next(a);
        // A result with no data means the camera wrote to the prepared output, so the page
        // receives that output URI.
        Shadows.shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, null);   // the camera took it
        assertArrayEquals(new Uri[]{photoOf(chooser)}, chosen.remove(0));

        // video: 照相机 records, 本地文件 picks
        chrome.onShowFileChooser(view(a), callback, accepting("video/*"));
        // The video prompt offers 照相机 and 本地文件 as its two buttons, in that order.
        assertEquals("提示|请选取打开方式|照相机|本地文件|", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_neg).performClick();
        ShadowLooper.idleMainLooper();
        // Recording starts ACTION_VIDEO_CAPTURE, and the URI in the returned data is passed to the
        // page unchanged.
        Intent record = next(a);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, record.getAction());
        Uri video = Uri.parse("content://media/external/video/media/9");
        Shadows.shadowOf(a).receiveResult(record, Activity.RESULT_OK, new Intent().setData(video));
        assertArrayEquals(new Uri[]{video}, chosen.remove(0));

        chrome.onShowFileChooser(view(a), callback, accepting("video/*"));
        // The positive button, 本地文件, picks from the device's video collection instead.
        ShadowDialog.getLatestDialog().findViewById(R.id.alert_btn_pos).performClick();
        ShadowLooper.idleMainLooper();
        Intent pick = next(a);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, pick.getData());
    }
}
