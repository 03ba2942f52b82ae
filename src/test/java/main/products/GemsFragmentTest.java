/*
 * Hosts each gem search form in a bare FragmentActivity and checks the JSON body each one sends to
 * its search page. Before each form is hosted, the helpers from Forms set up the account with
 * customer(...) or team(). The expected search URL changes with that account and with the form's
 * second flag. After the test changes choices with tap, tick and type, search clicks the search
 * button and reads the started Intent. openResults or map then turn it into the body compared with
 * json(...). The first newInstance flag decides whether OnShelves is sent: it appears in every
 * case shown where that flag is true, and is absent where it is false.
 */
package main.products;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import com.test.common.R;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import main.activity.PostingWebView;
import main.products.web_gems.fragment.*;

import static main.activity.Forms.*;
import static main.config.HttpUrls.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingWebView.class)
public class GemsFragmentTest {

    /**
     * The activity created by the most recent host() call. started() reads the started Intent from
     * it, so a search must follow the host call for the same form.
     */
    private FragmentActivity host;

    @Before
    public void setUp() {
        // Calls Forms.freshBus before every test.
        freshBus();
    }

    /** Nothing in the app hosts the gem forms: a plain FragmentActivity hosts one, as a caller would. */
    private View host(Fragment form) {
        // setup() drives the activity to resumed. commitNow attaches the form synchronously, and
        // idling the looper runs any posted work, so getView returns the built form.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        ShadowLooper.idleMainLooper();
        return form.getView();
    }

    private Intent search(View form, String url, String title) {
        // Clicks search, then checks the Intent started by the current host against the expected
        // URL and title.
        click(form, R.id.gems_btn_search);
        return started(host, url, title);
    }

    // J39
    @Test
    public void gemFormsPostTheirChoicesToTheGemPages() throws Exception {
        // The account is set before the form is built, and the customer search URL is expected for
        // it.
        customer("2048", "1,2");
        View v = host(GemsFragment.newInstance(true, false));
        // The main-colour row is hidden in this form.
        assertEquals(View.GONE, shown(v, R.id.gems_ll_main_color));
        // tap picks by position within the row, and the trailing comment names the label at that
        // position.
        tap(v, R.id.gems_ll_shape, 1);   // 椭圆形
        tick(v, R.id.gems_ll_weight, "0.30-0.39");
        // Ticking a weight range fills the lower weight box with its start, so 0.30 appears as
        // 0.3.
        assertEquals("0.3", text(v, R.id.gems_ed_weight_small));
        tick(v, R.id.gems_ll_cert, "GIA");
        ((EditText) v.findViewById(R.id.ed_supplier)).setText("HK");
        // The weight tick goes out as a between pair. The certificate is lower-cased, and the
        // supplier text is sent as shortName.
        assertEquals(json("{between:{Weight:['0.3','0.39']},Shape:['5'],CertType:['gia'],OnShelves:'1',shortName:'HK',useDict:true,limit:'500'}"),
                openResults(search(v, WEB_URL_CUSTOMER_SEARCH_GEM, "彩宝")));

        team();
        v = host(GemsFragment_Ruby.newInstance(true, true));
        tap(v, R.id.gems_ll_shape, 0);   // 垫形
        tick(v, R.id.gems_ll_color, "帕拉伊巴");
        tick(v, R.id.gems_ll_place, "香港");
        tick(v, R.id.gems_ll_cert, "IGI");
        tick(v, R.id.gems_ll_weight, "0.50-0.59");
        // Typed bounds clear the ticked weights, so Weight is sent as between 1 and 2 rather than
        // the ticked range.
        type(v, R.id.gems_ed_weight_small, "1");   // typing drops the chosen weights
        type(v, R.id.gems_ed_weight_big, "2");
        assertEquals(0, checked(v, R.id.gems_ll_weight));
        assertEquals(json("{between:{Weight:['1','2']},Category:'1',Shape:['10'],Color:['PARAIBA'],Place:['HK'],CertType:['igi'],"
                + "OnShelves:'1',useDict:true,limit:'500'}"), openResults(search(v, WEB_URL_TEAM_SEARCH_OL_GEM, "彩宝-红宝石")));
        // Reset clears shape and colour, leaving only the form's fixed keys in the next search,
        // and that search is expected with no title.
        click(v, R.id.gems_btn_reset);
        assertEquals(0, checked(v, R.id.gems_ll_shape) + checked(v, R.id.gems_ll_color));
        assertEquals(json("{Category:'1',OnShelves:'1',useDict:true,limit:'500'}"), map(search(v, WEB_URL_TEAM_SEARCH_OL_GEM, null)));

        // With the first flag false, this form sends neither OnShelves nor a weight range, and the
        // stock field goes out as OriginSN to the team's other search URL.
        v = host(GemsFragment_Sapphire.newInstance(false, true));
        tap(v, R.id.gems_ll_shape, 2);   // 梨形
        tick(v, R.id.gems_ll_place, "印度");
        ((EditText) v.findViewById(R.id.ed_stockId)).setText("S-9");
        assertEquals(json("{Category:'2',Shape:['6'],Place:['IND'],OriginSN:'S-9',useDict:true,limit:'500'}"),
                map(search(v, WEB_URL_TEAM_SEARCH_IM_GEM, "彩宝-蓝宝石")));

        customer("2048", "1,2");
        v = host(GemsFragment_Emerald.newInstance(true, false));
        type(v, R.id.gems_ed_weight_small, "0.5");
        type(v, R.id.gems_ed_weight_big, "3");
        assertEquals(json("{between:{Weight:['0.5','3']},Category:'3',OnShelves:'1',useDict:true,limit:'500'}"),
                map(search(v, WEB_URL_CUSTOMER_SEARCH_GEM, "彩宝-祖母绿")));
    }

    @Test
    public void gemFormsSendTheChoicesTheyShowAndOnlineOnesOnlyOnShelf() throws Exception {
        customer("2048", "1,2");
        View v = host(GemsFragment_Ruby.newInstance(false, false));
        assertFalse(map(search(v, WEB_URL_CUSTOMER_SEARCH_GEM, null)).has("OnShelves"));

        v = host(GemsFragment_Sapphire.newInstance(true, false));
        // The colour options are built with the hosting activity as their context.
        assertSame(host, ((ViewGroup) v.findViewById(R.id.gems_ll_color)).getChildAt(0).getContext());
        tick(v, R.id.gems_ll_color, "双色");
        // 双色 is sent as TWO-TONE.
        assertEquals("[\"TWO-TONE\"]", map(search(v, WEB_URL_CUSTOMER_SEARCH_GEM, null)).get("Color").toString());

        v = host(GemsFragment_Emerald.newInstance(true, false));
        tick(v, R.id.gems_ll_color, "绿色");
        tick(v, R.id.gems_ll_place, "香港");
        assertEquals(json("{Category:'3',Color:['GREEN'],Place:['HK'],OnShelves:'1',useDict:true,limit:'500'}"),
                map(search(v, WEB_URL_CUSTOMER_SEARCH_GEM, null)));
    }
}
