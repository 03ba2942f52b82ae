/*
 * Exercises SearchActivity and the pager inside its first SearchFragment_OL under Robolectric,
 * with the recording WebView shadow. A screen is opened as the home menu does, with explicit
 * extras, or as the H5 bridge does, through showExistingPage with ordering_cart, and then the main
 * looper is idled. Tests switch pages through tabs and check boxes, fill rows with the Forms
 * helpers and press search. The request is then read from the Intent the screen starts, sometimes
 * after opening the results page with it. The session set by team() or customer(id, rights)
 * decides which pages, rows and target URLs appear.
 */
package main.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;
import com.google.gson.JsonObject;
import com.test.common.R;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import main.adapter.FragmentAdapter;
import main.fragment.SearchFragment_OL;
import main.utils.webviewutils.YiYi_APP;
import main.view.NoScrollViewPager;

import static main.activity.Forms.*;
import static main.config.HttpUrls.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingWebView.class)
public class SearchActivityTest {

    @Before
    public void setUp() {
        freshBus();
    }

    /** As HomepageActivity starts it: 代客开单 (goods_type 1, online), 现货商品 (0, offline, 库存管理). */
    private static SearchActivity fromHome(int goodsType, boolean online, String title) {
        // Puts web_is_online_search, goods_type and web_title on an explicit-component Intent; a
        // null title is still put as an extra.
        return open(new Intent().setClassName("com.mellevex.app", SearchActivity.class.getName())
                .putExtra("web_is_online_search", online).putExtra("goods_type", goodsType).putExtra("web_title", title));
    }

    /** As the H5 page's YiYi_APP.showExistingPage("ordering_cart") starts it. */
    private static SearchActivity fromPage(String goodsType, String url) {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // The url member is appended only when given, so fromPage("7", null) sends just
        // function_menu and goods_type.
        new YiYi_APP(0, page).showExistingPage("{function_menu:'ordering_cart',goods_type:'" + goodsType + "'"
                + (url == null ? "" : ",url:'" + url + "'") + "}");
        return open(started(page));
    }

    private static SearchActivity open(Intent intent) {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        // Idling after setup lets pending fragment work finish, so pager(...) finds the fragment's
        // view.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static NoScrollViewPager pager(SearchActivity activity) {
        // Takes the first fragment in the support manager as the SearchFragment_OL that holds the
        // pager.
        return ((SearchFragment_OL) activity.getSupportFragmentManager().getFragments().get(0)).getView().findViewById(R.id.search_viewPager);
    }

    private static View page(SearchActivity activity, int index) {
        NoScrollViewPager pager = pager(activity);
        // Selecting the page and idling lets the adapter create that page's view before it is read
        // through getItem.
        pager.setCurrentItem(index);
        ShadowLooper.idleMainLooper();
        return ((FragmentAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** Clicks a tab or check box; returns the page shown. */
    private static int show(SearchActivity activity, int id) {
        // Returns the pager's index after the click, so a tab or check box is judged by the page
        // it lands on.
        click(root(activity), id);
        return pager(activity).getCurrentItem();
    }

    // J33
    @Test
    public void pagesSwitchByGoodsTypeTabsAndCheckBoxRows() {
        customer("2048", "1,2");
        SearchActivity loose = fromHome(1, true, null);
        // With no title extra and goods type 1, the header reads 裸钻搜索 and the pager has two pages.
        assertEquals("裸钻搜索", text(root(loose), R.id.header_txt_title));
        assertEquals(2, pager(loose).getAdapter().getCount());
        assertEquals(1, show(loose, R.id.search_rb_color));
        assertEquals(0, show(loose, R.id.search_rb_white));
        SearchActivity inlays = fromPage("3", "http://wap.brand-k.example/Team/Ring?team=1");
        assertEquals("镶嵌搜索", text(root(inlays), R.id.header_txt_title));
        assertEquals(9, pager(inlays).getAdapter().getCount());
        // For inlays, ticking ruby shows page 4, and ticking sapphire shows page 5 and unticks
        // ruby. Clicking sapphire again leaves both unticked and returns to page 0.
        assertEquals(4, show(inlays, R.id.search_cb_inlays_ruby));
        assertEquals(5, show(inlays, R.id.search_cb_inlays_sapphire));
        assertFalse(((CompoundButton) inlays.findViewById(R.id.search_cb_inlays_ruby)).isChecked());
        assertEquals(0, show(inlays, R.id.search_cb_inlays_sapphire));

        SearchActivity empty = fromPage("7", "http://wap.brand-k.example/Team/InlaySettings?team=1");
        // Title and page count are joined so one check covers both: 空托搜索 with a single page.
        assertEquals("空托搜索" + 1, text(root(empty), R.id.header_txt_title) + pager(empty).getAdapter().getCount());

        SearchActivity parcels = fromHome(2, true, null);
        assertEquals(8, pager(parcels).getAdapter().getCount());
        // Parcels follow the same rule across eight pages: white is page 1, tourmaline page 7, and
        // re-clicking returns to page 0.
        assertEquals(1, show(parcels, R.id.search_cb_parcel_white));
        assertEquals(7, show(parcels, R.id.search_cb_parcel_tourmaline));
        assertFalse(((CompoundButton) parcels.findViewById(R.id.search_cb_parcel_white)).isChecked());
        assertEquals(0, show(parcels, R.id.search_cb_parcel_tourmaline));
    }

    @Test
    public void searchMadeWithTheTwoFlagsHandsThemToItsPages() {
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        SearchFragment_OL search = SearchFragment_OL.newInstance(true, true);
        // commitNow attaches the fragment synchronously, so its view and pager exist on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, search).commitNow();
        NoScrollViewPager pager = search.getView().findViewById(R.id.search_viewPager);
        android.os.Bundle white = ((FragmentAdapter) pager.getAdapter()).getItem(0).getArguments();
        // The two flags given to newInstance reach page 0's arguments under these keys.
        assertTrue(white.getBoolean("web_is_online_search") && white.getBoolean("search_is_customer"));
    }

    // J34
    @Test
    public void whiteFormPostsItsRequestMapAndResetClearsIt() throws Exception {
        customer("2048", "1,2");
        SearchActivity activity = fromHome(1, true, null);
        View v = page(activity, 0);
        tap(v, R.id.hsv_shape, 0);   // 圆形
        tap(v, R.id.hsv_shape, 2);   // 椭圆形
        tick(v, R.id.hsv_weight, "0.50", "1.00");
        // Ticking the 0.50 and 1.00 weights fills the range fields with 0.5 and 1.1.
        assertEquals("0.5-1.1", text(v, R.id.et_small) + "-" + text(v, R.id.et_big));
        tick(v, R.id.hsv_color, "D", "E");
        tick(v, R.id.hsv_clarity, "VVS1");
        tick(v, R.id.hsv_fastSearch, "3EX");
        tick(v, R.id.hsv_Certificates, "GIA");
        tick(v, R.id.hsv_place, "香港");
        tick(v, R.id.hsv_hue, "无");
        ((EditText) v.findViewById(R.id.ed_certNo)).setText("2185");
        assertEquals(View.GONE, shown(v, R.id.ll_status));
        click(v, R.id.white_search_btn);
        // Shape taps 0 and 2 are sent as 1 and 5, 3EX becomes EX for Cut, Polish and Symmetry, and
        // 香港 and 无 go under alias, with 无 setting both Hue and Milky to none.
        assertEquals(json("{limit:'500',useDict:true,CertNo:'2185',Shape:['1','5'],Cut:['EX'],Polish:['EX'],Symmetry:['EX'],"
                + "weightMin:'0.5',weightMax:'1.1',Color:['D','E'],Clarity:['VVS1'],IsFancy:'0',CertType:['gia'],OnShelves:'1',"
                + "alias:{Place:['hk'],Hue:['none'],Milky:['none']}}"), openResults(started(activity, WEB_URL_CUSTOMER_SEARCH_WHITE, null)));

        click(v, R.id.white_reset_btn);
        assertEquals("", text(v, R.id.et_small));
        // After reset the weight fields are empty and no weight or colour boxes are ticked. The
        // next search sends only the fixed members plus IsFancy and OnShelves.
        assertEquals(0, checked(v, R.id.hsv_weight) + checked(v, R.id.hsv_color));
        click(v, R.id.white_search_btn);
        assertEquals(json("{limit:'500',useDict:true,IsFancy:'0',OnShelves:'1'}"), map(started(activity)));
    }

    // J35
    @Test
    public void colourFormOfATeamPostsToTheTeamOnlinePage() throws Exception {
        team();
        SearchActivity activity = fromHome(1, true, null);
        show(activity, R.id.search_rb_color);
        View v = page(activity, 1);
        tap(v, R.id.hsv_color_shape, 0);   // 圆形
        // One 淡 tick is sent as two strengths, LIGHT and VERY LIGHT.
        tick(v, R.id.hsv_color_strength, "淡");
        tick(v, R.id.hsv_color_color, "黄色", "粉色");
        tick(v, R.id.hsv_color_clarity, "VS1");
        tick(v, R.id.hsv_color_Certificates, "GIA");
        tick(v, R.id.hsv_color_place, "香港");
        tick(v, R.id.hsv_color_weight, "0.30");
        type(v, R.id.et_small, "0.5");   // typing drops the chosen weights
        type(v, R.id.et_big, "1.0");
        // Typing a weight range unticks the weight row; the status row shows while the
        // goods-status row stays hidden.
        assertEquals(0, checked(v, R.id.hsv_color_weight));
        assertEquals(View.VISIBLE, shown(v, R.id.ll_status));
        assertEquals(View.GONE, shown(v, R.id.hsv_main_goods_status));
        click(v, R.id.cb_spot);
        click(v, R.id.color_search_btn);
        // cb_spot adds IsStock as the number 1, and a team's colour search goes to the team online
        // page.
        assertEquals(json("{limit:'500',useDict:true,Shape:['1'],Cut:[],IsStock:1,weightMin:'0.5',weightMax:'1.0',"
                + "fancyColor:['YELLOW','PINK'],Clarity:['VS1'],IsFancy:'1',fancyStrength:['LIGHT','VERY LIGHT'],"
                + "CertType:['gia'],OnShelves:'1',alias:{Place:['hk']}}"), openResults(started(activity, WEB_URL_TEAM_SEARCH_OL_WHITE, null)));
    }

    // J36
    @Test
    public void spotGoodsGoToTheStockPagesWithTheStatusRows() throws Exception {
        team();
        SearchActivity activity = fromHome(0, false, "库存管理");
        View v = page(activity, 0);
        assertEquals(View.VISIBLE, shown(v, R.id.hsv_main_goods_status));
        // Ticking two goods statuses leaves one ticked, so a single Status value is sent.
        tick(v, R.id.hsv_goods_status, "借出", "保留");   // one status at a time
        assertEquals(1, checked(v, R.id.hsv_goods_status));
        tick(v, R.id.hsv_paid_status, "未支付");
        tick(v, R.id.hsv_onShelves, "上架");
        click(v, R.id.cb_order);
        click(v, R.id.white_search_btn);
        // cb_order adds IsExclude 1; offline team search goes to the team stock page.
        assertEquals(json("{limit:'500',useDict:true,IsFancy:'0',Status:'4',ReceiptStatus:'0',OnShelves:'1',IsStock:'1',IsExclude:1}"),
                openResults(started(activity, WEB_URL_TEAM_SEARCH_IM_WHITE, null)));

        // A customer with right 15 sees the status rows too; the stock search goes to the customer page.
        customer("1024", "1,2,15");
        // Switching to a customer with right 15 in the same test reopens the screen, which now
        // shows the status rows and sends its stock search to the customer page.
        v = page(activity = fromHome(0, false, "库存管理"), 0);
        assertEquals("库存管理", text(root(activity), R.id.header_txt_title));
        assertEquals(View.VISIBLE, shown(v, R.id.ll_status));
        click(v, R.id.white_search_btn);
        assertEquals(json("{limit:'500',useDict:true,IsFancy:'0',IsStock:'1'}"), map(started(activity, WEB_URL_CUSTOMER_SEARCH_WHITE, null)));
    }

    // J37
    @Test
    public void inlaysAndEmptySettingsPostTheirOptions() throws Exception {
        customer("2048", "1,2");
        String pageUrl = "http://wap.brand-k.example/Customer/Ring?team=0&from=page";
        SearchActivity activity = fromPage("3", pageUrl);
        View v = page(activity, 0);
        tap(v, R.id.inlays_ll_shape, 0);   // 圆形
        tick(v, R.id.inlays_ll_weight, "0.30-0.39");
        // Ticking the 0.30-0.39 range fills the minimum field with 0.3.
        assertEquals("0.3", text(v, R.id.inlays_ed_weight_min));
        tick(v, R.id.inlays_ll_price, "小于3K");
        tick(v, R.id.inlays_ll_sell, "是");
        ((EditText) v.findViewById(R.id.ed_stockId)).setText("R-1");
        click(v, R.id.inlays_btn_search);
        // The price tick 小于3K becomes between Price 0 to 3000, and the results open on the page
        // URL given by the bridge, titled 镶嵌.
        assertEquals(json("{MainShape:['1'],between:{Price:[['0','3000']],MainWeight:[['0.30','0.39']]},IsStock:['1'],"
                + "OnShelves:'1',OriginSN:'R-1',CustomerID:'2048',GoodsType:3,useDict:true,limit:'500'}"),
                openResults(started(activity, pageUrl, "镶嵌")));

        SearchActivity empty = fromPage("7", null);
        v = page(empty, 0);
        tap(v, R.id.inlays_ll_shape, 2);   // 心形
        click(v, R.id.inlays_btn_search);
        // Without a url the empty-setting search goes to its own customer page with Category 1;
        // shape tap 2 is sent as 8.
        assertEquals(json("{MainShape:['8'],Category:1,OnShelves:'1',CustomerID:'2048',GoodsType:7,useDict:true,limit:'500'}"),
                map(started(empty, WEB_URL_CUSTOMER_SEARCH_INLAYS_EMPTY, "空托")));
        click(v, R.id.inlays_btn_reset);
        click(v, R.id.inlays_btn_search);
        // Reset then search drops MainShape.
        assertFalse(map(started(empty)).has("MainShape"));

    }

    @Test
    public void inlaysSearchSendsOnlyTheRangesTickedForIt() throws Exception {
        customer("2048", "1,2");
        SearchActivity activity = fromPage("3", null);
        View v = page(activity, 0);
        tick(v, R.id.inlays_ll_price, "小于3K");
        // started(activity) only consumes the first search's Intent; the checks apply to the
        // second search.
        click(v, R.id.inlays_btn_search);
        started(activity);
        click(v, R.id.inlays_btn_reset);
        tick(v, R.id.inlays_ll_weight, "0.30-0.39");
        click(v, R.id.inlays_btn_search);
        JsonObject between = map(started(activity)).getAsJsonObject("between");
        assertTrue(between.has("MainWeight"));
        // The price range ticked before reset must not carry into the later search.
        assertFalse(between.has("Price"));
    }

    @Test
    public void inlayAndParcelRowsSendTheShapeAndLabelsShown() throws Exception {
        customer("2048", "1,2");
        // An inlay screen is opened first; the next screen's rows must still take that newer
        // activity as their context.
        fromPage("7", null);   // an earlier inlay screen: the next one builds its rows with its own context
        SearchActivity activity = fromPage("3", null);
        View v = page(activity, 0);
        assertSame(activity, ((ViewGroup) v.findViewById(R.id.inlays_ll_shape)).getChildAt(0).getContext());
        tap(v, R.id.inlays_ll_shape, 8);   // the cushion image
        click(v, R.id.inlays_btn_search);
        // Shape tap 8 is sent as 10; on page 5, 北京 is sent as BJ.
        assertEquals("[\"10\"]", map(started(activity)).get("MainShape").toString());
        v = page(activity, 5);
        tick(v, R.id.inlays_ll_place, "北京");
        click(v, R.id.inlays_btn_search);
        assertEquals("[\"BJ\"]", map(started(activity)).get("Place").toString());

        fromHome(2, true, null);
        activity = fromHome(2, true, null);
        v = page(activity, 1);
        assertSame(activity, ((ViewGroup) v.findViewById(R.id.parcel_ll_place)).getChildAt(0).getContext());
        tick(v, R.id.parcel_ll_place, "泰国");
        click(v, R.id.parcel_search_btn);
        // On parcel page 1, 泰国 is sent as THA.
        assertEquals("[\"THA\"]", map(started(activity)).get("Place").toString());
    }

    // J38
    @Test
    public void parcelPagesPostShapeSizeAndCategory() throws Exception {
        customer("2048", "1,2");
        SearchActivity activity = fromHome(2, true, null);
        show(activity, R.id.search_cb_parcel_white);
        View v = page(activity, 1);
        // The weight row is hidden until shape "1" is ticked; a ticked weight range is then sent
        // as Size.
        assertEquals(View.GONE, shown(v, R.id.ll_weight));
        tick(v, R.id.parcel_ll_shape, "1");   // 圆形 shows the weights
        assertEquals(View.VISIBLE, shown(v, R.id.ll_weight));
        tick(v, R.id.parcel_ll_weight, "0.30-0.39");
        tick(v, R.id.parcel_ll_color, "D");
        tick(v, R.id.parcel_ll_clarity, "VVS1");
        tick(v, R.id.parcel_ll_place, "香港");
        click(v, R.id.parcel_search_btn);
        // Parcel white search sends Category 1 to the customer parcel page titled 包裹-白钻.
        assertEquals(json("{Shape:['1'],Color:['D'],Clarity:['VVS1'],Place:['HK'],Size:['0.30-0.39'],Category:1,OnShelves:'1',"
                + "useDict:true,limit:'500'}"), openResults(started(activity, WEB_URL_CUSTOMER_SEARCH_PARCEL, "包裹-白钻")));
    }

    @Test
    public void parcelSizeRowShowsOnlyOnceAShapeIsPicked() throws Exception {
        customer("2048", "1,2");
        SearchActivity activity = fromHome(2, true, null);
        View v = page(activity, 0);
        // On page 0 the size row stays hidden until shape "5" is ticked, and the size label is
        // sent as is.
        assertEquals(View.GONE, shown(v, R.id.ll_size));
        tick(v, R.id.parcel_ll_shape, "5");   // 椭圆形 shows the sizes
        assertEquals(View.VISIBLE, shown(v, R.id.ll_size));
        tick(v, R.id.parcel_ll_size, "5mm");
        click(v, R.id.parcel_search_btn);
        assertEquals("[\"5mm\"]", map(started(activity)).get("Size").toString());
    }

    @Test
    public void diamondFormsDropTheWeightsAndColoursTheUserRemoved() {
        customer("2048", "1,2");
        SearchActivity activity = fromHome(1, true, null);
        // Each pair is {page index, that page's search button}.
        int[][] forms = {{0, R.id.white_search_btn}, {1, R.id.color_search_btn}};
        for (int[] form : forms) {
            View v = page(activity, form[0]);
            type(v, R.id.et_small, "0.5");
            type(v, R.id.et_big, "1");
            click(v, form[1]);
            // A typed 0.5 to 1 range sends weightMax "1"; once both fields are cleared, no
            // weightMax is sent.
            assertEquals("1", map(started(activity)).get("weightMax").getAsString());
            type(v, R.id.et_small, "");
            type(v, R.id.et_big, "");
            click(v, form[1]);
            assertFalse(map(started(activity)).has("weightMax"));
        }
        View v = page(activity, 0);
        tick(v, R.id.hsv_color, "O-Z");
        click(v, R.id.white_search_btn);
        // One O-Z tick sends six colours; ticking it again removes Color entirely.
        assertEquals(6, map(started(activity)).getAsJsonArray("Color").size());
        tick(v, R.id.hsv_color, "O-Z");   // unticked again
        click(v, R.id.white_search_btn);
        assertFalse(map(started(activity)).has("Color"));
    }

    @Test
    public void badWeightRangesStopTheSearchWithAToast() {
        customer("2048", "1,2");
        SearchActivity activity = fromHome(1, true, null);
        int[][] forms = {{0, R.id.white_search_btn}, {1, R.id.color_search_btn}};
        for (int[] form : forms) {
            View v = page(activity, form[0]);
            // Cases are reversed, min only, max only and equal.
            for (String[] range : new String[][]{{"2", "1"}, {"0.5", ""}, {"", "0.5"}, {"1", "1"}}) {
                // Clearing toasts first means the latest toast can only come from this click.
                ShadowToast.reset();
                type(v, R.id.et_small, range[0]);
                type(v, R.id.et_big, range[1]);
                click(v, form[1]);
                if (range[0].equals(range[1])) {
                    // An equal range passes and sends weightMax "1".
                    assertEquals("1", map(started(activity)).get("weightMax").getAsString());
                } else {
                    assertEquals("重量输入有误", ShadowToast.getTextOfLatestToast());
                    // Every other case shows 重量输入有误 and starts no activity.
                    assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
                }
            }
        }
    }
}
