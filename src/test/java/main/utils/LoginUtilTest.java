package main.utils;

import android.app.Activity;
import android.content.Intent;

import static org.junit.Assert.assertFalse;

/** J11: the same jobs through main.utils.LoginUtil, which routes back to "login" with islogin false. */
public class LoginUtilTest extends com.mellevex.app.utils.LoginUtilTest {

    @Override
    protected void login(Activity caller, boolean mobile, boolean remember, String userType, String name, String pwd) {
        new LoginUtil(caller).login(caller, mobile, remember, userType, name, pwd);
    }

    @Override
    protected void assertBackToLogin(Intent next) {
        super.assertBackToLogin(next);
        assertFalse(next.getBooleanExtra("islogin", true));
    }
}
