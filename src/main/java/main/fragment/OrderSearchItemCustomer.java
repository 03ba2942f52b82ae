/*
 * Builds a customer order search form and turns its inputs into a parameter map for a listener.
 * The constructor stores the goods type and then calls initView, which looks up every view and
 * then calls initDatas. initDatas either fills the colour and clarity option lists or hides the
 * stocks block, and it tracks the paid/unpaid radio choice. Clicks go through onClick to the date
 * pickers, reset or doSearch. Colour, clarity and status are kept in string fields between clicks,
 * and doSearch reads them together with the text inputs.
 */
package main.fragment;

import android.content.Context;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.test.common.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.activity.DatasBean;
import main.adapter.OrderOptionsAdapter;
import main.base.BaseOptions;
import main.base.BasePage;
import main.utils.DatePickerUtil;
import main.utils.RemoveNullKeyUtil;
import main.utils.SharePrefsUtil;
import main.view.EditTextWithDelAndClear;
import main.view.MyRecycleView;

public class OrderSearchItemCustomer extends BasePage implements OrderOptionsAdapter.OnRecyclerViewItemClickListener {

    private static final String TAG = "OrderSearchItemCustomer";
    private Button mCustomerOrderBtnReset;
    private Button mCustomerOrderBtnSearch;
    private EditTextWithDelAndClear mCustomerOrderEdCertNumber;
    private EditTextWithDelAndClear mCustomerOrderEdStockId;
    private EditTextWithDelAndClear mCustomerOrderEdWeight;
    private LinearLayout mCustomerOrderLlStocks;
    private RadioButton mCustomerOrderRbStatusPaid;
    private RadioButton mCustomerOrderRbStatusUnpaid;
    private RadioGroup mCustomerOrderRgStatus;
    private MyRecycleView mCustomerOrderRcClarity;
    private MyRecycleView mCustomerOrderRcColor;
    private TextView mCustomerOrderTvOrderDateEnd;
    private TextView mCustomerOrderTvOrderDateStart;
    private LinearLayout mCustomerOrderLlCertType;
    private EditTextWithDelAndClear mCustomerOrderEdCertType;
    /**
     * Only the exact value "goods_type_stocks" turns on the colour and clarity pickers; any other
     * value, including null, gets the layout without the stocks block.
     */
    private String      mGoods_type;
    /**
     * Set to "0" when unpaid is checked and "1" when paid is checked. It is null before any choice
     * and again after reset, so the ReceiptStatus entry then holds null.
     */
    private String      mOrderStatus_str;
    private SharePrefsUtil mPrefsUtil;

    private OrderOptionsAdapter mOptionsMainColorAdapter;
    private OrderOptionsAdapter mOptionsMainClarityAdapter;

    private Map<String,String > mColorMap;
    private Map<String,String > mClarityMap;

    /**
     * Set from mColorMap by onItemClick. reset sets it to an empty string, not null. If the key is
     * not in the map, the lookup stores null.
     */
    private String       mColor_str;
    private String       mClarity_str;
    private String[]     mColors;
    private String[]     mClaritys;

    /**
     * Optional receiver of search results; while it is unset, doSearch builds the map and drops
     * it.
     */
    OrderOptionsSelectListener mListener;
    private OrderSearchItemCustomer mSelf;

    /**
     * extra picks the layout variant: "goods_type_stocks" shows the colour and clarity pickers,
     * anything else hides the stocks block.
     */
    public OrderSearchItemCustomer(Context context, String extra, String user) {
        super(context);
        // Must be stored before initView runs, because initDatas branches on this value.
        mGoods_type = extra;
        initView(R.layout.fragment_order_search_customer);
    }

    @Override
    public void initView(int ResouseId) {
        super.initView(ResouseId);
        // Set before initDatas, because that method registers mSelf as the item click listener on
        // both option adapters.
        mSelf = this;
        mPrefsUtil = SharePrefsUtil.getInstance();
        mCustomerOrderRgStatus = (RadioGroup) mView.findViewById(R.id.customer_order_rg_status);
        mCustomerOrderRbStatusUnpaid = (RadioButton) mView.findViewById(R.id.customer_order_rb_status_unpaid);
        mCustomerOrderRbStatusPaid = (RadioButton) mView.findViewById(R.id.customer_order_rb_status_paid);
        mCustomerOrderTvOrderDateStart = (TextView) mView.findViewById(R.id.customer_order_tv_order_date_start);
        mCustomerOrderTvOrderDateEnd = (TextView) mView.findViewById(R.id.customer_order_tv_order_date_end);
        mCustomerOrderEdStockId = (EditTextWithDelAndClear) mView.findViewById(R.id.customer_order_ed_stockId);

        mCustomerOrderLlCertType = (LinearLayout) mView.findViewById(R.id.customer_order_ll_cert_type);
        mCustomerOrderEdCertType = (EditTextWithDelAndClear) mView.findViewById(R.id.customer_order_ed_cert_type);


        mCustomerOrderEdCertNumber = (EditTextWithDelAndClear) mView.findViewById(R.id.customer_order_ed_cert_number);
        mCustomerOrderEdWeight = (EditTextWithDelAndClear) mView.findViewById(R.id.customer_order_ed_weight);
        mCustomerOrderLlStocks = (LinearLayout) mView.findViewById(R.id.customer_order_ll_stocks);
        mCustomerOrderRcColor = (MyRecycleView) mView.findViewById(R.id.customer_order_rc_color);
        mCustomerOrderRcClarity = (MyRecycleView) mView.findViewById(R.id.customer_order_rc_clarity);

        mCustomerOrderBtnReset = (Button) mView.findViewById(R.id.customer_order_btn_reset);
        mCustomerOrderBtnSearch = (Button) mView.findViewById(R.id.customer_order_btn_search);

        // Runs only after every findViewById above, because initDatas changes visibility on these
        // views and attaches adapters to them.
        initDatas();

        mCustomerOrderTvOrderDateStart.setOnClickListener(this);
        mCustomerOrderTvOrderDateEnd.setOnClickListener(this);
        mCustomerOrderBtnReset.setOnClickListener(this);
        mCustomerOrderBtnSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.customer_order_tv_order_date_start) {
            DatePickerUtil.chooseDate(mContext, mCustomerOrderTvOrderDateStart);
        } else if (i == R.id.customer_order_tv_order_date_end) {
            DatePickerUtil.chooseDate(mContext, mCustomerOrderTvOrderDateEnd);
        } else if (i == R.id.customer_order_btn_reset) {
            reset();
        } else if (i == R.id.customer_order_btn_search) {
            doSearch();
        }
    }

    private void initDatas() {
        // In the stocks variant the cert-type row is hidden, so its field stays empty unless reset
        // or typing changes it. The colour and clarity pickers are shown and filled from
        // BaseOptions.
        if ("goods_type_stocks".equals(mGoods_type)) {
            mCustomerOrderLlCertType.setVisibility(View.GONE);
            mColors = BaseOptions.front_colors;
            mColorMap = BaseOptions.getNormColorMap();
            mClaritys = BaseOptions.norm_claritys;
            mClarityMap = BaseOptions.getNormClarityMap();

            List<DatasBean> mainColorList = new ArrayList<>();
            List<DatasBean> mainClarityList = new ArrayList<>();

            for (String color : mColors) {
                // Each colour item gets code 111 and each clarity item gets code 123. onItemClick
                // uses these codes to decide which map the clicked key is looked up in.
                mainColorList.add(new DatasBean(color, 111));
            }
            for (String clarity : mClaritys) {
                mainClarityList.add(new DatasBean(clarity, 123));
            }

            mOptionsMainColorAdapter = new OrderOptionsAdapter(mContext, mainColorList, 0, "1");
            mOptionsMainColorAdapter.setOnItemClickListener(mSelf);
            mCustomerOrderRcColor.setAdapter(mOptionsMainColorAdapter);

            mOptionsMainClarityAdapter = new OrderOptionsAdapter(mContext, mainClarityList, 0, "1");
            mOptionsMainClarityAdapter.setOnItemClickListener(mSelf);
            mCustomerOrderRcClarity.setAdapter(mOptionsMainClarityAdapter);

        }else {
            mCustomerOrderLlStocks.setVisibility(View.GONE);
        }

        mCustomerOrderRgStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Only the two known radio ids change the status. Any other id, such as the one
                // reported when the group is cleared, leaves the previous value in place.
                if (checkedId == R.id.customer_order_rb_status_unpaid) {
                    mOrderStatus_str = "0";
                } else if (checkedId == R.id.customer_order_rb_status_paid) {
                    mOrderStatus_str = "1";
                }
            }
        });
    }

    @Override
    public void onItemClick(View view, int position, int code, String key) {
        // The two codes match the ones given to the list items in initDatas. For example, a click
        // reporting code 111 with key k stores mColorMap.get(k) in mColor_str and leaves the
        // clarity unchanged.
        if (111 == code) {
            mColor_str = mColorMap.get(key);
        }
        if (123 == code) {
            mClarity_str = mClarityMap.get(key);
        }
    }

    private void reset(){
        mCustomerOrderRbStatusPaid.setChecked(false);
        mCustomerOrderRbStatusUnpaid.setChecked(false);
        // After clearCheck the checked-change listener matches neither radio id and so does not
        // update the status. For that reason the status is cleared by hand a few lines below.
        mCustomerOrderRgStatus.clearCheck();
        mCustomerOrderEdCertType.setText("");
        mCustomerOrderEdStockId.setText("");
        mCustomerOrderEdWeight.setText("");
        mCustomerOrderEdCertNumber.setText("");
        mCustomerOrderTvOrderDateEnd.setText("");
        mCustomerOrderTvOrderDateStart.setText("");
        // Empty strings rather than null, so after a reset the Color and Clarity entries still go
        // into the map, but with empty values.
        mColor_str = "";
        mClarity_str = "";
        mOrderStatus_str = null;
        // the option adapters only exist for the stocks goods type
        if (mOptionsMainColorAdapter != null) {
            mOptionsMainColorAdapter.resetItem();
        }
        if (mOptionsMainClarityAdapter != null) {
            mOptionsMainClarityAdapter.resetItem();
        }
    }

    private void doSearch(){
        // The date text is whatever DatePickerUtil wrote into the view, or empty if no date was
        // picked or reset cleared it.
        String StartTime = mCustomerOrderTvOrderDateStart.getText().toString().trim();
        String EndTime = mCustomerOrderTvOrderDateEnd.getText().toString().trim();
        String cert_number = mCustomerOrderEdCertNumber.getText().toString().trim();
        String stockId = mCustomerOrderEdStockId.getText().toString().trim();
        String cert_type = mCustomerOrderEdCertType.getText().toString().trim();
        String weight = mCustomerOrderEdWeight.getText().toString().trim();

        HashMap<String,Object> params = new HashMap<>();
        params.put("ReceiptStatus",mOrderStatus_str);
        params.put("CertNo",cert_number);

        params.put("CertType",cert_type);
        // A missing date adds no key. A chosen day D gives SCreateTime "D 00:00:00" and
        // ECreateTime "D 23:59:59", so both end days are covered in full. The text fields, by
        // contrast, are always put in, even when empty.
        if(!TextUtils.isEmpty(StartTime)){
            params.put("SCreateTime",StartTime+" 00:00:00");
        }
        if(!TextUtils.isEmpty(EndTime)){
            params.put("ECreateTime",EndTime+" 23:59:59");
        }
        params.put("OriginSN",stockId);
        params.put("Weight",weight);
        // The customer id comes from the shared preference stored under "UserID", not from the
        // user string given to the constructor.
        params.put("CustomerID", mPrefsUtil.getString("UserID"));
        params.put("Color",mColor_str);
        params.put("Clarity",mClarity_str);

        // Called after every entry is put in, so that null status, colour or clarity values reach
        // this utility before the listener sees the map.
        RemoveNullKeyUtil.removeNullEntry(params);
        if (mListener != null) {
            // Always sends the same fixed title together with the map.
            mListener.optionsSelected("搜索", params);
        }

    }
    /**
     * Callback for a finished search: it gets a title and the parameter map built by doSearch.
     */
    public interface OrderOptionsSelectListener {
        void optionsSelected(String title, Map<String, Object> maps);
    }

    public void setOrderOptionsSelectListener(OrderOptionsSelectListener listener) {
        this.mListener = listener;
    }
}
