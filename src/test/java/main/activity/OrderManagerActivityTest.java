/*
 * Drives the order screen under Robolectric with the PostingWebView shadow, so every postUrl made
 * by the screen's WebView is recorded and its JSON body can be read back. Before each test the
 * event bus is reset and the shared ShopServer's log is cleared. Each test then sets up a session
 * with team() or customer(...) and opens the screen the way the home menu or the H5 bridge would.
 * It taps tabs, status rows and filter controls, then compares the orderParams of the latest post,
 * the counts shown in the lists and the request bodies the server logged. The filter tests build
 * OrderSearchFilterActivity from the Intent the order screen started, and check what its search
 * button sends back to the order screen.
 */
package main.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;
import com.google.gson.JsonObject;
import com.mellevex.app.ShopRun;
import com.test.common.R;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import java.util.*;
import main.utils.webviewutils.YiYi_APP;
import shopserver.ShopServer;

import static main.activity.Forms.*;
import static main.config.HttpUrls.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostingWebView.class)
public class OrderManagerActivityTest {

    /**
     * Shared test server taken in setUp; bodies() reads its request log.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        freshBus();
        server = ShopRun.server();
        // Clearing matters because checks such as bodies(...).get(0) and the wait for exactly two
        // OrderNumber bodies assume the log holds only this test's requests.
        server.clear();
    }

    /** As HomepageActivity's 订单管理 starts it (no extras). */
    static OrderManagerActivity fromHome() {
        // The Intent has an explicit component name and no extras. setup() runs the lifecycle
        // through resume, so views and the first post exist when the test reads them.
        return Robolectric.buildActivity(OrderManagerActivity.class,
                new Intent().setClassName("com.mellevex.app", OrderManagerActivity.class.getName())).setup().get();
    }

    /** As the H5 page's YiYi_APP.showExistingPage("order") starts it, with the page's goods type. */
    private static OrderManagerActivity fromPage(String goodsType) {
        // A bare host Activity lets the YiYi_APP bridge run showExistingPage. started(page) then
        // returns the Intent the bridge launched, so the order screen gets exactly the bridge's
        // extras. For example, goodsType "3" gives the argument
        // {function_menu:'order',goods_type:'3'}.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        new YiYi_APP(0, page).showExistingPage("{function_menu:'order',goods_type:'" + goodsType + "'}");
        return Robolectric.buildActivity(OrderManagerActivity.class, started(page)).setup().get();
    }

    static PostingWebView page(OrderManagerActivity activity) {
        // This works only because the class is configured with shadows = PostingWebView.class;
        // otherwise the extracted shadow would not be a PostingWebView.
        return PostingWebView.of(activity.findViewById(R.id.order_manage_webView));
    }

    static JsonObject orderParams(OrderManagerActivity activity) {
        // Idling first lets work posted after a click run, so lastBody() is the newest post; only
        // its orderParams member is returned. It throws if the WebView has posted nothing yet.
        ShadowLooper.idleMainLooper();
        return json(page(activity).lastBody()).getAsJsonObject("orderParams");
    }

    static void counted(OrderManagerActivity activity, String all) throws InterruptedException {
        // Polls until the 全部 item reads, for example, "全部(4)". The counts arrive asynchronously
        // from the server, so tests use this as their wait point before reading status rows.
        ShopRun.waitFor(() -> all.equals(text(activity.getWindow().getDecorView(), R.id.itemall)));
    }

    static TextView status(OrderManagerActivity activity, int i) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Idling lets the RecyclerView lay out its holders; a position that has not been laid out
        // yields null and the chained call would throw.
        ShadowLooper.idleMainLooper();
        return rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.itemcontent);
    }

    private List<String> bodies(String path) {
        List<String> out = new ArrayList<>();
        // Each logged request is an array: index 1, the path, is matched ignoring case, and index
        // 3, the body, is collected in log order.
        for (String[] r : server.requests()) if (r[1].equalsIgnoreCase(path)) out.add(r[3]);
        return out;
    }

    // J41
    @Test
    public void teamOrdersShowCountsAndPostTheChosenStatus() throws Exception {
        team();
        // With goods type 3 the first post goes to the inlays page, with status 0, page 1 and size
        // 200 for UserID 17.
        OrderManagerActivity activity = fromPage("3");
        View root = activity.getWindow().getDecorView();
        assertEquals(WEB_URL_TEAM_ORDER_INLAYS, page(activity).lastPostUrl());
        assertEquals(json("{OrderStatus:'0',UserID:'17',PageIndex:'1',PageSize:'200'}"), orderParams(activity));
        counted(activity, "全部(1)");
        // The count request for this tab carries GoodsType and UserID, while the stocks tab's
        // request at the next count check carries only UserID.
        assertEquals(json("{GoodsType:'3',UserID:'17'}"), json(bodies("/Team/GetOrderNewNumber").get(0)));
        assertEquals("待出货(1)", status(activity, 2).getText().toString());

        // Switching to the stocks tab changes the post URL and triggers a separate count request.
        click(root, R.id.order_manage_rb_stocks);   // the stocks tab
        assertEquals(WEB_URL_TEAM_ORDER_STOCKS, page(activity).lastPostUrl());
        counted(activity, "全部(4)");
        assertEquals(json("{UserID:'17'}"), json(bodies("/Team/OrderNumber").get(0)));
        // Seven status rows in this order; their counts 2+0+0+1+1+0+0 add up to the 4 shown on 全部.
        String[] counts = {"待采购(2)", "待到货(0)", "待出货(0)", "已出货(1)", "已作废(1)", "已自留(0)", "已退回(0)"};
        for (int i = 0; i < counts.length; i++) assertEquals(counts[i], status(activity, i).getText().toString());
        assertEquals(View.VISIBLE, shown(root, R.id.itemnormal));

        // Each status control replaces only OrderStatus in the next post: row 3 gives 4,
        // itemnormal gives 8, itemabnormal gives 9. itemall restores the whole initial parameter
        // set.
        status(activity, 3).performClick();
        assertEquals("4", orderParams(activity).get("OrderStatus").getAsString());
        click(root, R.id.itemnormal);
        assertEquals("8", orderParams(activity).get("OrderStatus").getAsString());
        click(root, R.id.itemabnormal);
        assertEquals("9", orderParams(activity).get("OrderStatus").getAsString());
        click(root, R.id.itemall);
        assertEquals(json("{OrderStatus:'0',UserID:'17',PageIndex:'1',PageSize:'200'}"), orderParams(activity));

        // The page asks for fresh counts through its bridge, on the bridge's own thread.
        Thread bridge = new Thread(((YiYi_APP) page(activity).getJavascriptInterface("YiYi_APP"))::refreshOrderNumber);
        bridge.start();
        bridge.join();
        ShopRun.waitFor(() -> bodies("/Team/OrderNumber").size() == 2);

        click(root, R.id.itemfilter);
        // started(activity) gives the Intent the order screen launched; from the stocks tab it
        // names the filter screen and carries goods_type "goods_type_stocks".
        Intent filter = started(activity);
        assertEquals(OrderSearchFilterActivity.class.getName(), filter.getComponent().getClassName());
        assertEquals("goods_type_stocks", filter.getStringExtra("goods_type"));
    }


    @Test
    public void customerOptionGridLoadsEachLabelledStatusAndKeepsAReCheckedBox() throws Exception {
        // Customer 1024 with rights 1, 2 and 15, opened from home with no extras.
        customer("1024", "1,2,15");
        OrderManagerActivity orders = fromHome();
        RecyclerView grid = orders.findViewById(R.id.order_manage_rc_options);
        // Position 6 in the option grid is the 已自留 item with count 0; clicking its label posts
        // OrderStatus 6.
        View retained = grid.findViewHolderForAdapterPosition(6).itemView;
        assertEquals("已自留(0)", text(retained, R.id.item_tv));
        click(retained, R.id.item_tv);
        assertEquals("6", orderParams(orders).get("OrderStatus").getAsString());

        CheckBox box = retained.findViewById(R.id.item_cb);
        // Three clicks toggle the box checked, unchecked and checked, so it must end checked.
        box.performClick();
        box.performClick();
        box.performClick();   // checked, unchecked and checked again
        assertTrue(box.isChecked());
    }


    /**
     * Decor view of the most recently opened filter screen. openFilter sets it, and pick, date and
     * the filter tests read it, so openFilter must run before those helpers.
     */
    private View root;   // of the filter screen


    /** The order screen's 筛选 item opens the filter screen. */
    private OrderSearchFilterActivity openFilter(OrderManagerActivity orders) {
        click(orders.getWindow().getDecorView(), R.id.itemfilter);
        // The filter activity is built from the very Intent the click started, so it gets the
        // extras the order screen chose for the current tab.
        OrderSearchFilterActivity filter = Robolectric.buildActivity(OrderSearchFilterActivity.class, started(orders)).setup().get();
        root = filter.getWindow().getDecorView();
        return filter;
    }

    /** Opens a selector's popup and picks a line of it. */
    private void pick(int selector, String line) {
        // The click should open a popup; the latest popup known to the application shadow is taken
        // and must be showing. Every adapter item equal to the line is clicked. The final check
        // fails if the line was not in the list, because the selector's text stays unchanged.
        click(root, selector);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = popup.getContentView().findViewById(R.id.order_options_lv);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (line.equals(list.getAdapter().getItem(i))) list.performItemClick(null, i, i);
        }
        assertEquals(line, text(root, selector));
    }

    /** Opens a date field's picker (the TimePickerView stand-in), turns the wheels and confirms. */
    private void date(int field, int... ymd) {
        // The click opens a dialog whose views are gathered depth-first. The NumberPickers are set
        // from ymd in that order, e.g. 2019, 1, 20 for three wheels, so ymd needs at least one
        // value per picker or indexing throws. Every button labelled 确定 is then clicked.
        click(root, field);
        List<View> views = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        int wheel = 0;
        for (View v : views) if (v instanceof NumberPicker) ((NumberPicker) v).setValue(ymd[wheel++]);
        for (View v : views) if (v instanceof Button && "确定".contentEquals(((Button) v).getText())) v.performClick();
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        // Pre-order walk over the view tree. It does not descend into a NumberPicker, so the
        // picker's own inner views are not collected and each picker counts as one wheel.
        for (int i = 0; v instanceof ViewGroup && !(v instanceof NumberPicker) && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    // J42
    @Test
    public void teamFilterSendsItsChoicesToTheOrderScreen() throws Exception {
        team();
        OrderManagerActivity orders = fromHome();
        counted(orders, "全部(4)");
        OrderSearchFilterActivity filter = openFilter(orders);
        // Waits until the purchase, salesman and supplier selectors have click listeners; before
        // that, pick would click a view that opens no popup.
        ShopRun.waitFor(() -> root.findViewById(R.id.team_order_tv_purchase).hasOnClickListeners()
                && root.findViewById(R.id.team_order_tv_salesman).hasOnClickListeners()
                && root.findViewById(R.id.team_order_tv_supplier).hasOnClickListeners());
        pick(R.id.team_order_tv_supplier, "BE02");
        pick(R.id.team_order_tv_salesman, "赵六");
        pick(R.id.team_order_tv_purchase, "钱八");
        pick(R.id.team_order_tv_place, "香港");
        pick(R.id.team_order_tv_color, "黄色");
        pick(R.id.team_order_tv_clarity, "VS1");
        pick(R.id.team_order_tv_status, "借出");
        click(root, R.id.team_order_rb_status_paid);
        date(R.id.team_order_tv_order_date_start, 2019, 1, 20);
        date(R.id.team_order_tv_order_date_end, 2019, 2, 28);
        assertEquals("2019-01-20", text(root, R.id.team_order_tv_order_date_start));
        ((TextView) root.findViewById(R.id.team_order_ed_customer)).setText("一号店");
        ((TextView) root.findViewById(R.id.team_order_ed_stockId)).setText("A-7");
        click(root, R.id.team_order_btn_search);
        assertTrue(filter.isFinishing());
        // The expected params turn labels into codes: 香港 becomes Place HK, 黄色 becomes Color
        // YELLOW, 赵六 becomes SalesUserID 13, 钱八 becomes PurchaseUserID 21 and 借出 becomes Status 2.
        // The paid button sets ReceiptStatus 1, dates get 00:00:00 and 23:59:59 appended, and
        // OrderStatus is sent as a number.
        assertEquals(json("{ReceiptStatus:'1',SCreateTime:'2019-01-20 00:00:00',ECreateTime:'2019-02-28 23:59:59',"
                + "CustomerNickName:'一号店',PurchaseUserID:'21',SalesUserID:'13',SupplierCode:'BE02',Place:'HK',Color:'YELLOW',"
                + "Clarity:'VS1',Status:'2',OriginSN:'A-7',OrderStatus:0,PageIndex:'1',PageSize:'200'}"), orderParams(orders));
    }

    @Test
    public void teamRingFilterSendsTheMainStoneColourAndClarity() throws Exception {
        team();
        OrderManagerActivity orders = fromHome();
        counted(orders, "全部(4)");
        // On the inlays tab the same colour and clarity selectors are sent as MainColor and
        // MainClarity, with 鸽血红 becoming VIVIDRED.
        click(orders.getWindow().getDecorView(), R.id.order_manage_rb_inlays);
        openFilter(orders);
        pick(R.id.team_order_tv_color, "鸽血红");
        pick(R.id.team_order_tv_clarity, "VS");
        click(root, R.id.team_order_btn_search);
        assertEquals(json("{MainColor:'VIVIDRED',MainClarity:'VS',OrderStatus:0,PageIndex:'1',PageSize:'200'}"), orderParams(orders));
    }

    @Test
    public void customerFilterKeepsItsIdAndTheChosenStatus() throws Exception {
        customer("1024", "1,2,15");
        OrderManagerActivity orders = fromHome();
        counted(orders, "全部(3)");
        // Row 3 sets OrderStatus 4, which the customer filter keeps in each of its later searches.
        status(orders, 3).performClick();   // 已出货
        openFilter(orders);
        // The certificate-type row is hidden for this customer's filter.
        assertEquals(View.GONE, shown(root, R.id.customer_order_ll_cert_type));
        // An empty filter sends only the customer's id with the status chosen on the order screen.
        click(root, R.id.customer_order_btn_search);
        assertEquals(json("{CustomerID:'1024',OrderStatus:4,PageIndex:'1',PageSize:'200'}"), orderParams(orders));

        openFilter(orders);
        click(root, R.id.customer_order_rb_status_unpaid);
        RecyclerView colours = root.findViewById(R.id.customer_order_rc_color);
        // Position 1 in the colour grid is E.
        colours.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_tv).performClick();   // E
        date(R.id.customer_order_tv_order_date_start, 2019, 1, 2);
        ((TextView) root.findViewById(R.id.customer_order_ed_cert_number)).setText("2185");
        ((TextView) root.findViewById(R.id.customer_order_ed_weight)).setText("1.01");
        click(root, R.id.customer_order_btn_search);
        // The unpaid button gives ReceiptStatus 0; with only a start date set, only SCreateTime is
        // sent.
        assertEquals(json("{ReceiptStatus:'0',CertNo:'2185',SCreateTime:'2019-01-02 00:00:00',Weight:'1.01',CustomerID:'1024',"
                + "Color:'E',OrderStatus:4,PageIndex:'1',PageSize:'200'}"), orderParams(orders));

        // Reset: nothing picked before is sent.
        openFilter(orders);
        click(root, R.id.customer_order_rb_status_paid);
        // Reset after choosing paid: the search then sends the same params as the empty filter.
        click(root, R.id.customer_order_btn_reset);
        click(root, R.id.customer_order_btn_search);
        assertEquals(json("{CustomerID:'1024',OrderStatus:4,PageIndex:'1',PageSize:'200'}"), orderParams(orders));
    }

    @Test
    public void statusPickedAgainAfterResetShowsChecked() throws Exception {
        customer("1024", "1,2,15");
        openFilter(fromHome());
        click(root, R.id.customer_order_rb_status_paid);
        click(root, R.id.customer_order_btn_reset);
        // After reset the same radio button must still be checkable again.
        click(root, R.id.customer_order_rb_status_paid);
        assertTrue(((RadioButton) root.findViewById(R.id.customer_order_rb_status_paid)).isChecked());
    }

    @Test
    public void resetTeamFilterSendsNoFilters() throws Exception {
        team();
        OrderManagerActivity orders = fromHome();
        counted(orders, "全部(4)");
        openFilter(orders);
        pick(R.id.team_order_tv_place, "香港");
        pick(R.id.team_order_tv_status, "借出");
        click(root, R.id.team_order_rb_status_paid);
        ((TextView) root.findViewById(R.id.team_order_ed_cert)).setText("2185");
        click(root, R.id.team_order_btn_reset);
        // Reset empties the place text; the later search sends no filter members at all, only
        // OrderStatus 0 and paging.
        assertEquals("", text(root, R.id.team_order_tv_place));
        click(root, R.id.team_order_btn_search);
        assertEquals(json("{OrderStatus:0,PageIndex:'1',PageSize:'200'}"), orderParams(orders));
    }
}
