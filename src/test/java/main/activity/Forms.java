/*
 * Static helpers that set up state and drive views for Robolectric activity tests. freshBus, team
 * and customer reset the process-wide EventBus and the login prefs a screen reads. tick, tap,
 * click and type act on views found by id, while checked, shown and text read them back. json and
 * map turn bodies and intent extras into JsonObject for comparisons that ignore key order. started
 * and openResults inspect the next activity a screen launched; openResults does this by running
 * that screen and returning the body its web view posted.
 */
package main.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.*;
import android.widget.*;
import com.google.gson.*;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import de.greenrobot.event.EventBus;
import main.utils.SharePrefsUtil;

import static org.junit.Assert.*;

/** Set-up and form filling shared by the search and order tests. */
public final class Forms {

    public static void freshBus() {
        // Nulls the cached default bus so the next EventBus.getDefault() builds a new one,
        // dropping subscribers that activities from earlier tests registered.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    public static void team() {
        // Only these three keys are written, so a CustomerRights value set earlier stays in place.
        SharePrefsUtil p = SharePrefsUtil.getInstance();
        p.putString("is_team", "2");
        p.putString("UserID", "17");
        p.putString("UserRoles", "1,3");
    }

    public static void customer(String customerId, String rights) {
        SharePrefsUtil p = SharePrefsUtil.getInstance();
        p.putString("is_team", "1");
        p.putString("UserID", customerId);
        p.putString("CustomerRights", rights);
    }

    public static void tick(View root, int row, String... labels) {
        for (String label : labels) {
            // Looked up again for each label; if several boxes in the row match a label, the last
            // one is clicked.
            ViewGroup group = root.findViewById(row);
            View box = null;
            for (int i = 0; i < group.getChildCount(); i++) {
                View v = group.getChildAt(i);
                if (v instanceof CompoundButton && label.contentEquals(((TextView) v).getText())) box = v;
            }
            assertNotNull("no option " + label, box);
            box.performClick();
        }
    }

    public static void tap(View root, int row, int i) {
        ((ViewGroup) root.findViewById(row)).getChildAt(i).performClick();
    }

    /**
     * Counts only checked CompoundButton children, so labels and other views in the row are
     * ignored; an empty row gives 0.
     */
    public static int checked(View root, int rowId) {
        ViewGroup row = root.findViewById(rowId);
        int n = 0;
        for (int i = 0; i < row.getChildCount(); i++) {
            View v = row.getChildAt(i);
            if (v instanceof CompoundButton && ((CompoundButton) v).isChecked()) n++;
        }
        return n;
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idles the main looper so work the click posted has run before the test checks results.
        ShadowLooper.idleMainLooper();
    }

    public static void type(View root, int id, String text) {
        EditText field = root.findViewById(id);
        field.requestFocus();
        field.setText(text);
    }

    public static int shown(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static JsonObject json(String text) {
        return new JsonParser().parse(text).getAsJsonObject();
    }

    public static JsonObject map(Intent intent) {
        // The requestMap extra goes through Gson so a Serializable map compares as JSON; a missing
        // extra becomes JSON null, and getAsJsonObject then throws.
        return json(new Gson().toJson(intent.getSerializableExtra("requestMap")));
    }

    public static Intent started(Activity activity) {
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    public static Intent started(Activity activity, String url, String title) {
        Intent intent = started(activity);
        assertEquals(url, intent.getStringExtra("web_url"));
        // A null title skips the title check.
        if (title != null) assertEquals(title, intent.getStringExtra("web_title"));
        return intent;
    }

    public static JsonObject openResults(Intent intent) throws Exception {
        // Opens the results screen with the intent, checks it posted to the intent's web_url, and
        // finishes it before returning the decoded body.
        GoodsSearchResultActivity results = Robolectric.buildActivity(GoodsSearchResultActivity.class, intent).setup().get();
        PostingWebView web = PostingWebView.of(results.findViewById(com.test.common.R.id.gw_wv));
        assertEquals(intent.getStringExtra("web_url"), web.lastPostUrl());
        results.finish();
        return json(web.lastDecodedBody());
    }
}
