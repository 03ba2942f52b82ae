/*
 * Robolectric tests of LoginActivity against ShopRun's shared server. They cover filling the form
 * from saved prefs, customer, team and SMS login, the weak-password prompt, notices, the register
 * and forgot-password links, and the update dialog. Each test clears the recorded requests, drives
 * the form through its views and waits for asynchronous replies with ShopRun.waitFor. It then
 * checks prefs, toasts, dialogs, started Intents and the request bodies read back through sent and
 * request. The public static helpers are shared with other tests; HomepageActivityTest uses
 * unreachable to point the proxy at a closed port while its steps run.
 */
package com.mellevex.app.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.mellevex.app.R;
import com.mellevex.app.ShopRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;
import java.util.Arrays;
import java.util.List;

import main.activity.WebActivity;
import main.utils.NoticeDialog;
import main.utils.SharePrefsUtil;
import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The same prefs singleton the activity writes, so asserts read what login stored.
     */
    private final SharePrefsUtil prefs = SharePrefsUtil.getInstance();

    @Before
    public void setUp() throws Exception {
        // Drops requests from earlier tests, so sent and request only find this test's traffic.
        ShopRun.server().clear();
    }

    @Test
    public void customerLoginStoresPrefsAndOpensHome() throws Exception {
        LoginActivity activity = launch();
        ((EditText) activity.findViewById(R.id.name)).setText("c2048");
        ((EditText) activity.findViewById(R.id.password)).setText("Gem2019ok");
        // After login, UserID holds the server's id "2048", user_id keeps the typed name, and pwd
        // is stored empty because remember was not checked.
        activity.findViewById(R.id.ab).performClick();
        Intent next = nextStarted(activity);
        assertEquals(HomepageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("islogin", false));
        assertEquals("2048", SharePrefsUtil.getInstance().getString("UserID"));
        assertEquals("c2048", SharePrefsUtil.getInstance().getString("user_id"));
        assertEquals("", SharePrefsUtil.getInstance().getString("pwd"));   // not remembered
    }

    /** J1: the manifest's launcher opens the customer form in the brand's theme and asks for storage. */
    @Test
    public void launcherOpensCustomerFormAndAsksForStorage() {
        LoginActivity a = launch();
        assertEquals(R.style.mellevexAppTheme, (int) Shadows.shadowOf(a).callGetThemeResId());
        assertEquals("客户登录", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(((CheckBox) a.findViewById(R.id.cb_type)).isChecked());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_customerLogin).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_mobileLogin).getVisibility());
        assertEquals("", field(a, R.id.name));
        // launch has already drained the started activities; the permission request is recorded
        // separately, with request code 0.
        assertEquals(0, Shadows.shadowOf(a).getLastRequestedPermission().requestCode);
        assertTrue(Arrays.asList(Shadows.shadowOf(a).getLastRequestedPermission().requestedPermissions)
                .containsAll(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
    }

    /** J1: the saved account is filled in, the password only when remembered; is_team "2" opens team mode. */
    @Test
    public void savedAccountIsFilledInAndTeamModeKept() {
        // The first launch has the password remembered and is_team "2", so every field is filled
        // and team mode is on. The second turns remembering off and sets is_team "1": the name
        // stays and the password is left empty.
        prefs.putString("user_id", "sales01");
        prefs.putString("pwd", "Team2019x");
        prefs.putBoolean("is_remember_pwd", true);
        prefs.putString("is_team", "2");
        LoginActivity team = launch();
        assertEquals("sales01", field(team, R.id.name));
        assertEquals("Team2019x", field(team, R.id.password));
        assertTrue(((CheckBox) team.findViewById(R.id.cb_remember_pw)).isChecked());
        assertTrue(((CheckBox) team.findViewById(R.id.cb_type)).isChecked());
        assertEquals("团队登录", ((TextView) team.findViewById(R.id.tv_title)).getText().toString());
        // In team mode the login-way box is INVISIBLE, not GONE, so it still takes its space.
        assertEquals(View.INVISIBLE, team.findViewById(R.id.cb_login_way).getVisibility());

        prefs.putBoolean("is_remember_pwd", false);
        prefs.putString("is_team", "1");
        LoginActivity customer = launch();
        assertEquals("sales01", field(customer, R.id.name));
        assertEquals("", field(customer, R.id.password));
        assertFalse(((CheckBox) customer.findViewById(R.id.cb_type)).isChecked());
        assertEquals("客户登录", ((TextView) customer.findViewById(R.id.tv_title)).getText().toString());
    }

    /** J2: empty fields are refused before any request; a wrong password and an unreachable server say so. */
    @Test
    public void customerLoginRefusesEmptyFieldsWrongPasswordAndUnreachableServer() throws Throwable {
        LoginActivity a = launch();
        // Empty fields are refused locally: first the name, then the password. settle and the null
        // body show that no request went out.
        a.findViewById(R.id.ab).performClick();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.name, "  c2048 ");
        a.findViewById(R.id.ab).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ShopRun.settle(200);
        assertNull(sent("Customer/CustomerLogin"));

        type(a, R.id.password, "wrong");
        a.findViewById(R.id.ab).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        ShopRun.waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The name typed with spaces is sent trimmed as "c2048". Comparing parsed JSON ignores key
        // order and spacing.
        assertEquals(json("{\"Name\":\"c2048\",\"Pwd\":\"wrong\"}"), json(sent("Customer/CustomerLogin")));
        assertFalse(loading.isShowing());
        assertNull(Shadows.shadowOf(a).peekNextStartedActivity());
        // A refused login stores no user_id.
        assertNull(prefs.getString("user_id"));

        // With the server unreachable, the error toast shows, the loading dialog closes, the s
        // pref is true and nothing starts.
        unreachable(() -> {
            a.findViewById(R.id.ab).performClick();
            Dialog loading2 = ShadowDialog.getLatestDialog();
            ShopRun.waitFor(() -> "登录异常，请稍后重试！".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(loading2.isShowing());
            assertTrue(prefs.getBoolean("s"));
            assertNull(Shadows.shadowOf(a).peekNextStartedActivity());
        });
    }

    /** J3 + J7: team login stores the team's prefs (not the customer's) and the rates, then opens home. */
    @Test
    public void teamLoginStoresTeamPrefsAndRates() throws Exception {
        LoginActivity a = launch();
        // Tapping cb_type switches to the team form and title.
        a.findViewById(R.id.cb_type).performClick();
        assertEquals("团队登录", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        type(a, R.id.name, "sales01");
        type(a, R.id.password, "Team2019x");
        a.findViewById(R.id.ab).performClick();
        Intent next = nextStarted(a);
        assertEquals(HomepageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("islogin", false));
        // Home is opened with FLAG_ACTIVITY_CLEAR_TOP and login finishes. Only Team/UserLogin is
        // requested, and the customer-only CustomerRights is not stored.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(a.isFinishing());
        assertEquals(json("{\"Name\":\"sales01\",\"Pwd\":\"Team2019x\"}"), json(sent("Team/UserLogin")));
        assertNull(sent("Customer/CustomerLogin"));
        assertPrefs("is_team", "2", "UserRoles", "1,3", "RoleID", "2", "SupplierKey", "K01", "UserID", "17", "CustomerRights", null);

        // The rates come from a second request after login, so the test waits until DiasRate is
        // stored. CurrentSet is stored as the integer 1 and read through getAll.
        ShopRun.waitFor(() -> prefs.getString("DiasRate") != null);
        assertEquals(json("{\"ConfigProducts\":\"diamond|parcel|ring|gem|emerald|inlaysettings\"}"), json(sent("Team/GetGlobals")));
        assertPrefs("DiasRate", "6.95", "ParcelRate", "7.0", "RingRate", "7.1", "DiaPurchaseExchangerate", "6.9");
        assertEquals(1, prefs.getAll().get("CurrentSet"));
    }

    /** J4: an all-digit customer password asks for a change: 修改 opens ModifyPwd, 取消 goes home. */
    @Test
    public void weakPasswordAsksForAChange() throws Exception {
        LoginActivity a = launch();
        type(a, R.id.name, "c1024");
        type(a, R.id.password, "123456");
        a.findViewById(R.id.ab).performClick();
        // The all-digit "123456" brings the prompt, but only after the customer prefs are stored;
        // nothing starts until a button is chosen.
        Dialog weak = waitForDialog("密码过于简单请更改密码");
        assertPrefs("is_team", "1", "UserID", "1024", "Discounts", "0.98", "CustomerRights", "1,2,15", "UserRoles", null);
        assertNull(Shadows.shadowOf(a).peekNextStartedActivity());

        // 修改 opens ModifyPwd while login stays open. Logging in again and choosing 取消 opens home
        // and finishes login.
        tap(weak, "修改");
        Intent web = nextStarted(a);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("web_url").endsWith("Customer/ModifyPwd"));
        assertFalse(a.isFinishing());

        a.findViewById(R.id.ab).performClick();
        tap(waitForDialog("密码过于简单请更改密码"), "取消");
        Intent home = nextStarted(a);
        assertEquals(HomepageActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("islogin", false));
        assertTrue(a.isFinishing());
    }

    /** J5: the code button needs a mobile number, then asks the server and counts down. */
    @Test
    public void smsCodeNeedsAMobileNumberThenCountsDown() throws Exception {
        LoginActivity a = launch();
        // The login-way box switches to the mobile form, which hides the remember box.
        a.findViewById(R.id.cb_login_way).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_mobileLogin).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_customerLogin).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.cb_remember_pw).getVisibility());
        TextView button = (TextView) a.findViewById(R.id.bt_getCode);
        button.performClick();
        assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());
        // A ten-digit number is refused locally: no request is sent and the button stays enabled.
        type(a, R.id.ed_telNumber, "1380000000");
        button.performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        ShopRun.settle(200);
        assertNull(sent("Customer/ValidateCode"));
        assertTrue(button.isEnabled());

        type(a, R.id.ed_telNumber, "13800000000");
        button.performClick();
        ShopRun.waitFor(() -> sent("Customer/ValidateCode") != null);
        assertEquals(json("{\"Tel\":\"13800000000\",\"code\":1}"), json(sent("Customer/ValidateCode")));
        // Idling lets the countdown start. The button shows seconds left with an "s"; the value
        // must be between 591 and 600 and drop by exactly 3 after 3 s of looper time.
        ShadowLooper.idleMainLooper();
        assertFalse(button.isEnabled());
        int left = seconds(button);
        assertTrue(left > 590 && left <= 600);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(left - 3, seconds(button));
    }

    /** J6: mobile + SMS code login; empty or wrong code refused; the all-digit code asks no change. */
    @Test
    public void mobileCodeLoginOpensHome() throws Exception {
        LoginActivity a = launch();
        a.findViewById(R.id.cb_login_way).performClick();
        a.findViewById(R.id.ab).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.ed_telNumber, "13800000000");
        a.findViewById(R.id.ab).performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The test waits until the server has issued a code different from the one before, so a
        // code from an earlier request is never used.
        String before = ShopServer.lastCode("13800000000");
        a.findViewById(R.id.bt_getCode).performClick();
        ShopRun.waitFor(() -> ShopServer.lastCode("13800000000") != null && !ShopServer.lastCode("13800000000").equals(before));
        String code = ShopServer.lastCode("13800000000");

        // Appending "9" makes the code wrong, which must give "验证码错误" and start nothing.
        type(a, R.id.ed_validateCode, code + "9");
        a.findViewById(R.id.ab).performClick();
        ShopRun.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(Shadows.shadowOf(a).peekNextStartedActivity());

        type(a, R.id.ed_validateCode, code);
        a.findViewById(R.id.ab).performClick();
        Intent home = nextStarted(a);
        assertEquals(HomepageActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("islogin", false));
        assertEquals(json("{\"SmsCode\":\"" + code + "\",\"Mobile\":\"13800000000\"}"), json(sent("Customer/MobileLogin")));
        assertPrefs("UserID", "1024", "is_team", "1");
        // The code is all digits, yet SMS login shows no weak-password prompt.
        assertNull(findDialog("密码过于简单请更改密码"));
    }

    /** J8: the first notice for readers of the app shows in a NoticeDialog. */
    @Test
    public void noticeDialogShowsTheFirstNotice() throws Exception {
        launch();
        // The notice dialog shows the notice's content, and the request asks for Reader "3".
        ShopRun.waitFor(() -> notice() != null);
        Dialog notice = notice();
        assertTrue(notice.isShowing());
        assertTrue(texts(notice).contains("今晚22:00维护\n请提前下单"));
        assertTrue(sent("Team/GetNotices").contains("\"Reader\":\"3\""));
    }

    /** J8: a notice list without notices shows no dialog; a notice with a title shows title and content. */
    @Test
    public void emptyNoticeListShowsNothingAndTitleShowsAboveContent() {
        LoginActivity a = launch();
        int shown = ShadowDialog.getShownDialogs().size();
        // The reply is a JSON string holding JSON with an empty Data list; the count of shown
        // dialogs must not change.
        a.onResponse("notices", 999999, "\"{\\\"PageIndex\\\":1,\\\"PageSize\\\":10,\\\"Data\\\":[]}\"");
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        // texts joins every TextView with '|', so "公告|" and "内容|" show that title and content sit
        // in views that end with those texts.
        NoticeDialog titled = new NoticeDialog(a, R.style.TipsDialog).addTitle("公告").addContent("内容");
        titled.show();
        assertTrue(texts(titled), texts(titled).contains("公告|") && texts(titled).contains("内容|"));
    }

    /** J9: 注册 opens the register page; 忘记密码 says to call the service. */
    @Test
    public void registerOpensPageAndForgotPasswordSaysCallService() {
        LoginActivity a = launch();
        // rs opens the register page; forget_pw only shows a toast.
        a.findViewById(R.id.rs).performClick();
        Intent web = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("web_url").endsWith("Customer/Register/"));
        a.findViewById(R.id.forget_pw).performClick();
        assertEquals("请联系客服", ShadowToast.getTextOfLatestToast());
    }

    /** J10: 取消 fills the saved account in again; 确定 without storage permission says where to allow it. */
    @Test
    public void updateDialogCancelFillsSavedAccountAndConfirmNeedsStorage() throws Exception {
        // The remembered account is cleared from the form before 取消, which must refill the name,
        // the password and the remember box from prefs.
        prefs.putString("user_id", "c2048");
        prefs.putString("pwd", "Gem2019ok");
        prefs.putBoolean("is_remember_pwd", true);
        LoginActivity a = launch();
        AlertDialog update = waitForUpdateDialog();
        assertEquals("版本升级", Shadows.shadowOf(update).getTitle().toString());
        assertEquals("修复已知问题", Shadows.shadowOf(update).getMessage().toString());
        type(a, R.id.name, "");
        type(a, R.id.password, "");
        ((CheckBox) a.findViewById(R.id.cb_remember_pw)).setChecked(false);
        update.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("c2048", field(a, R.id.name));
        assertEquals("Gem2019ok", field(a, R.id.password));
        assertTrue(((CheckBox) a.findViewById(R.id.cb_remember_pw)).isChecked());

        // Resetting alert dialogs makes waitForUpdateDialog return the new launch's dialog, not
        // the one from the first launch.
        ShadowAlertDialog.reset();
        launch();
        // Without storage permission, 确定 shows "手机存储不可用" and no download is requested.
        waitForUpdateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(findDialog("手机存储不可用"));
        ShopRun.settle(200);
        assertNull(sent("team/DownLoadApp"));
    }

    /** J10: 确定 downloads with a progress dialog; the stand-in's unsigned APK fails the signature check. */
    @Test
    public void updateConfirmDownloadsAndRefusesUnsignedApk() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity a = launch();
        waitForUpdateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShopRun.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // The download is a GET; the progress dialog reached its maximum and closed, no
        // mellevex.apk remains on external storage, and nothing was started.
        assertEquals("GET", request("team/DownLoadApp")[0]);
        ProgressDialog progress = null;
        // Keeps the last ProgressDialog among all dialogs shown during the test.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog) progress = (ProgressDialog) d;
        }
        assertEquals("正在下载更新", Shadows.shadowOf(progress).getMessage().toString());
        assertTrue(progress.getMax() > 0 && progress.getProgress() == progress.getMax());
        assertFalse(progress.isShowing());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "mellevex.apk").exists());
        assertNull(Shadows.shadowOf(a).peekNextStartedActivity());
    }

    /**
     * The manifest's launcher must be LoginActivity. The loop drains every start recorded during
     * setup, so later peeks and nextStarted only see the test's own starts.
     */
    static LoginActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(LoginActivity.class.getName(), launcher.getComponent().getClassName());
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
        while (Shadows.shadowOf(a).getNextStartedActivity() != null) {
            // the storage permission request, seen in J1
        }
        return a;
    }

    /** Asserts the prefs hold these key, value pairs (null: not stored). */
    public static void assertPrefs(String... pairs) {
        // Walks the arguments two at a time as key and value and uses the key as the assert
        // message; an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) {
            assertEquals(pairs[i], pairs[i + 1], SharePrefsUtil.getInstance().getString(pairs[i]));
        }
    }

    /** Runs the steps with the proxy pointed at a closed port, then points it back at the stand-in. */
    public static void unreachable(ThrowingRunnable steps) throws Throwable {
        String port = System.getProperty("http.proxyPort");
        // Opening and closing the socket gives a port with nothing listening; the try closes it
        // before the steps run.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            // Evicting pooled connections makes requests open new connections, which go to the new
            // port, instead of reusing ones already open to the server.
            OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
            steps.run();
        } finally {
            // The saved port is put back in finally, even when the steps fail.
            System.setProperty("http.proxyPort", port);
        }
    }

    public static JsonElement json(String text) {
        return new JsonParser().parse(text);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String field(Activity a, int id) {
        return ((EditText) a.findViewById(id)).getText().toString();
    }

    static int seconds(TextView button) {
        // Strips the "s" from the countdown text, so "597s" gives 597.
        return Integer.parseInt(button.getText().toString().replace("s", ""));
    }

    public static Intent nextStarted(Activity a) throws InterruptedException {
        // Waits until a start is recorded, then consumes it, so the next call sees the following
        // start.
        ShopRun.waitFor(() -> Shadows.shadowOf(a).peekNextStartedActivity() != null);
        return Shadows.shadowOf(a).getNextStartedActivity();
    }

    static Dialog notice() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof NoticeDialog && d.isShowing()) return d;
        }
        return null;
    }

    static AlertDialog waitForUpdateDialog() throws InterruptedException {
        // Returns the most recent alert dialog; it may already be closed.
        ShopRun.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The body of the last request whose path ends so (case-insensitive), or null. */
    public static String sent(String path) {
        // Body (r[3]) of the last matching request, or null when there is none.
        String[] r = request(path);
        return r == null ? null : r[3];
    }

    static String[] request(String path) {
        // Compares paths by case-insensitive suffix and keeps the last match; the checked
        // exception from requests() is rethrown unchecked so callers need no throws.
        String[] last = null;
        List<String[]> all;
        try {
            all = ShopRun.server().requests();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        for (String[] r : all) {
            if (r[1].toLowerCase().endsWith(path.toLowerCase())) last = r;
        }
        return last;
    }

    /** The showing dialog holding this text, or null. */
    public static Dialog findDialog(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Matches a substring of the '|'-joined texts, so part of a message is enough.
            if (d.isShowing() && texts(d).contains(text)) return d;
        }
        return null;
    }

    public static Dialog waitForDialog(String text) throws InterruptedException {
        ShopRun.waitFor(() -> findDialog(text) != null);
        return findDialog(text);
    }

    /** Taps the dialog's button with this text. */
    public static void tap(Dialog d, String text) {
        // Finds the first visible TextView whose whole text equals the button text; the assert
        // uses that text as its message when none is found.
        View button = find(d.getWindow().getDecorView(), text);
        assertNotNull(text, button);
        button.performClick();
    }

    static String texts(Dialog d) {
        StringBuilder out = new StringBuilder();
        // Hidden views are included, because collect does not check visibility.
        collect(d.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static View find(View v, String text) {
        // Only the TextView's own visibility is checked, not its parents', and the search is
        // depth-first, so the first match in layout order wins.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
