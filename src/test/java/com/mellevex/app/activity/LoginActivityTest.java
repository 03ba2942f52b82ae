package com.mellevex.app.activity;

import android.content.Intent;
import android.widget.EditText;

import com.mellevex.app.R;
import com.mellevex.app.ShopRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import main.utils.SharePrefsUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        ShopRun.server().clear();
    }

    @Test
    public void customerLoginStoresPrefsAndOpensHome() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.name)).setText("c2048");
        ((EditText) activity.findViewById(R.id.password)).setText("Gem2019ok");
        activity.findViewById(R.id.ab).performClick();
        ShopRun.waitFor(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(HomepageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("islogin", false));
        assertEquals("2048", SharePrefsUtil.getInstance().getString("UserID"));
        assertEquals("c2048", SharePrefsUtil.getInstance().getString("user_id"));
    }
}
