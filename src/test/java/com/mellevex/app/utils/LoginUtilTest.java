/*
 * Drives LoginUtil.login from a bare Robolectric activity and checks, for each path, the JSON the
 * server recorded, the values left in SharePrefsUtil and the activity started next. Each test
 * builds a fresh caller and calls login, then reads nextStarted to see where control went. Success
 * opens HomepageActivity with the islogin extra and CLEAR_TOP, failure opens LoginActivity, and
 * confirming the weak-password dialog opens WebActivity. Request and pref checks reuse
 * LoginActivityTest's helpers, so both suites compare the same keys and JSON form. login and
 * assertBackToLogin are protected so a subclass can run these cases through another entry point.
 */
package com.mellevex.app.utils;

import android.app.Activity;
import android.content.Intent;

import com.mellevex.app.ShopRun;
import com.mellevex.app.activity.HomepageActivity;
import com.mellevex.app.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import main.activity.WebActivity;
import main.config.HttpUrls;
import main.utils.MyOkHttpUtil;
import main.utils.SharePrefsUtil;
import shopserver.ShopServer;

import static com.mellevex.app.activity.LoginActivityTest.assertPrefs;
import static com.mellevex.app.activity.LoginActivityTest.json;
import static com.mellevex.app.activity.LoginActivityTest.nextStarted;
import static com.mellevex.app.activity.LoginActivityTest.sent;
import static com.mellevex.app.activity.LoginActivityTest.tap;
import static com.mellevex.app.activity.LoginActivityTest.unreachable;
import static com.mellevex.app.activity.LoginActivityTest.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J11: com.mellevex.app.utils.LoginUtil called by a screen, with the requests, prefs and routing of J2/J3/J6. */
@RunWith(RobolectricTestRunner.class)
public class LoginUtilTest {

    @Before
    public void setUp() throws Exception {
        // Clears what the server recorded, so sent(...) only sees requests made by the current
        // test and a check can't pass on an earlier test's data.
        ShopRun.server().clear();
    }

    @Test
    public void customerLoginStoresPrefsAndRatesAndOpensHome() throws Exception {
        Activity caller = caller();
        // Arguments are mobile=false, remember=true and userType "1", then name and password;
        // userType "1" leads to the customer endpoint checked below.
        login(caller, false, true, "1", "c2048", "Gem2019ok");
        assertHome(caller);
        // Compared as parsed JSON, so key order and spacing in the request body don't matter.
        assertEquals(json("{\"Name\":\"c2048\",\"Pwd\":\"Gem2019ok\"}"), json(sent("Customer/CustomerLogin")));
        // A null value asserts the key is absent, so a customer login must leave no team roles
        // behind.
        assertPrefs("user_id", "c2048", "pwd", "Gem2019ok", "is_team", "1", "UserID", "2048", "Discounts", "0.95",
                "CustomerRights", "1,2", "UserRoles", null);
        assertTrue(SharePrefsUtil.getInstance().getBoolean("is_remember_pwd"));
        assertTrue(SharePrefsUtil.getInstance().getBoolean("is_auto_login"));
        // The rate prefs arrive after home has already been opened, so the test polls until
        // DiasRate is set before checking the other two rates.
        ShopRun.waitFor(() -> SharePrefsUtil.getInstance().getString("DiasRate") != null);
        assertPrefs("RingRate", "7.1", "DiaPurchaseExchangerate", "6.9");
    }

    @Test
    public void teamLoginStoresTeamPrefsAndOpensHome() throws Exception {
        Activity caller = caller();
        // remember=false with userType "2": the stored pwd must be empty and the team endpoint is
        // used instead of the customer one.
        login(caller, false, false, "2", "sales01", "Team2019x");
        assertHome(caller);
        assertEquals(json("{\"Name\":\"sales01\",\"Pwd\":\"Team2019x\"}"), json(sent("Team/UserLogin")));
        // CustomerRights must be null here, mirroring the customer case, so team and customer
        // prefs don't mix.
        assertPrefs("pwd", "", "is_team", "2", "UserRoles", "1,3", "RoleID", "2", "SupplierKey", "K01", "UserID", "17", "CustomerRights", null);
    }

    @Test
    public void mobileCodeLoginOpensHomeWithoutWeakPasswordDialog() throws Exception {
        Activity caller = caller();
        // A code is requested first so the server holds a valid one; login then passes it in the
        // password slot.
        String code = smsCode(caller, "13800000000");
        // mobile=true switches to MobileLogin, where the name argument is sent as Mobile and pwd
        // as SmsCode.
        login(caller, true, false, "1", "13800000000", code);
        assertHome(caller);
        assertEquals(json("{\"Mobile\":\"13800000000\",\"SmsCode\":\"" + code + "\"}"), json(sent("Customer/MobileLogin")));
        assertPrefs("UserID", "1024");
    }

    @Test
    public void weakPasswordAsksForAChange() throws Exception {
        Activity caller = caller();
        // The server accepts 123456, but login still stops on the dialog before routing anywhere.
        login(caller, false, false, "1", "c1024", "123456");
        tap(waitForDialog("密码过于简单请更改密码"), "修改");
        Intent web = nextStarted(caller);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("web_url").endsWith("Customer/ModifyPwd"));
        // Taking the change option opens the modify-password page and also finishes the caller.
        assertTrue(caller.isFinishing());

        // A new caller is needed because the first one is already finishing; the cancel option
        // then takes the normal route home.
        Activity again = caller();
        login(again, false, false, "1", "c1024", "123456");
        tap(waitForDialog("密码过于简单请更改密码"), "取消");
        assertHome(again);
    }

    @Test
    public void missingArgumentWrongPasswordAndUnreachableServerGoBackToLogin() throws Throwable {
        Activity caller = caller();
        // A null name is rejected locally with a toast; the settle pause gives any stray request
        // time to arrive, so the null check that follows means something.
        login(caller, false, false, "1", null, "x");
        assertEquals("参数错误", ShadowToast.getTextOfLatestToast());
        ShopRun.settle(200);
        assertNull(sent("Customer/CustomerLogin"));

        // The same caller is reused because the local rejection did not finish it.
        login(caller, false, false, "1", "c2048", "wrong");
        assertBackToLogin(nextStarted(caller));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // Inside unreachable the server can't be reached, so even correct credentials route back
        // to login and set the "s" flag.
        unreachable(() -> {
            login(caller, false, false, "1", "c2048", "Gem2019ok");
            assertBackToLogin(nextStarted(caller));
            assertTrue(SharePrefsUtil.getInstance().getBoolean("s"));
        });
        // None of the three paths stores user_id, so neither a rejected nor a failed login saves
        // the name.
        assertPrefs("user_id", null);
    }

    /** Calls the LoginUtil under test (main.utils.LoginUtilTest calls the other one). */
    protected void login(Activity caller, boolean mobile, boolean remember, String userType, String name, String pwd) {
        new LoginUtil(caller).login(caller, mobile, remember, userType, name, pwd);
    }

    /**
     * Only the target class is checked; extras and flags are not asserted on the failure route.
     */
    protected void assertBackToLogin(Intent next) {
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    static Activity caller() {
        // setup() brings the plain activity to resumed, so it can start others; a new one per
        // login keeps the isFinishing checks independent.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static void assertHome(Activity caller) throws InterruptedException {
        Intent next = nextStarted(caller);
        // Success means home marked as logged in, CLEAR_TOP set so screens above it are dropped,
        // and the caller finishing.
        assertEquals(HomepageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("islogin", false));
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(caller.isFinishing());
    }

    /** The code the stand-in sends to the mobile, asked for as the login screen does. */
    static String smsCode(Activity caller, String mobile) throws Exception {
        // The previous code is kept so the wait below ends only once a new code has been issued
        // for this number, not on one left by another test.
        String before = ShopServer.lastCode(mobile);
        // Same endpoint and body shape the login screen uses; 122 is the request code handed back
        // to the listener, whose callbacks stay empty because the code is read from the server.
        MyOkHttpUtil.postRequest(caller, HttpUrls.URL_VALIDATECODE, "{\"Tel\":\"" + mobile + "\",\"code\":1}", 122,
                new MyOkHttpUtil.OnDownDataListener() {
                    public void onResponse(String url, int requestCode, String response) {
                    }

                    public void onFailure(String url, int requestCode, String errorMsg) {
                    }
                });
        ShopRun.waitFor(() -> ShopServer.lastCode(mobile) != null && !ShopServer.lastCode(mobile).equals(before));
        return ShopServer.lastCode(mobile);
    }
}
