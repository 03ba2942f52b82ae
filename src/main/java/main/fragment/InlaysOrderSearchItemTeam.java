/*
 * Builds a team-order filter form and turns the chosen filters into a parameter map for a search
 * listener. The constructor inflates the layout, binds the views and fires four option-list
 * requests. onResponse unwraps each reply and fills the supplier, sales and purchase pickers,
 * while BaseOptions lists fill place, colour, clarity and status. Picker choices reach
 * onAdapterClick, which turns display labels into query values kept in the *_str fields. doSearch
 * reads those fields plus the date and text inputs and passes the map to
 * OrderOptionsSelectListener, and reset clears both views and held values.
 */
package main.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.IdRes;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.test.common.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.adapter.CommonAdapter;
import main.adapter.ViewHolder;
import main.base.BaseOptions;
import main.base.BasePage;
import main.config.HttpUrls;
import main.model.CustomerBean;
import main.model.PurchaseBean;
import main.model.SaleBean;
import main.model.SupplierBean;
import main.utils.DatePickerUtil;
import main.utils.JsonArrayDataEntity;
import main.utils.ListScoreViewHelper;
import main.utils.MyOkHttpUtil;
import main.utils.PopupUtil;
import main.utils.RemoveNullKeyUtil;
import main.utils.utilslibary.util.LogUtils;
import main.view.EditTextWithDel;

/**
 * 钻石团队订单
 */

public class InlaysOrderSearchItemTeam extends BasePage implements MyOkHttpUtil.OnDownDataListener, PopupUtil.OnAdapterItemClickListener {
    private static final String TAG = "InlaysOrderSearchItemTeam";
    /**
     * Request codes tag each option-list call so onResponse can route the reply; they are a
     * separate numbering from the OPTION_* picker codes below, even where the numbers match.
     */
    private static final int GET_CUSTOMER_LIST = 1; // 联系人昵称
    private static final int GET_SUPPLIER_LIST = 2; // 供应商名称
    private static final int GET_SALE_LIST = 3; //销售员
    private static final int GET_PURCHASE_LIST = 4; //采购员

    private TextView mTeamOrderTvPurchase; // 采购员
    private TextView mTeamOrderTvSalesman; // 销售员
    private TextView mTeamOrderTvCustomer; // 客户
    private TextView mTeamOrderTvSupplier; // 供应商
    private LinearLayout mTeamOrderLlPlace; // 产地
    private TextView mTeamOrderTvPlace; // 产地
    private TextView mTeamOrderTvKeyColor; // 主石颜色key
    private TextView mTeamOrderTvColor; // 主石颜色
    private TextView mTeamOrderTvKeyClarity; // 主石清晰度key
    private TextView mTeamOrderTvClarity; // 主石清晰度
    private LinearLayout mTeamOrderLlStatus; // 订单状态
    private TextView mTeamOrderTvStatus; //订单状态
    private EditTextWithDel mTeamOrderEdSupplier; // 原产地供应商
    private EditTextWithDel mTeamOrderEdStockId; // 货号
    private EditTextWithDel mTeamOrderEdDeliveryOrder; // 送货单号
    private EditTextWithDel mTeamOrderEdCert; // 证书号
    private TextView mTeamOrderTvOrderDateStart; //订单下单日期
    private TextView mTeamOrderTvOrderDateEnd;
    private TextView mTeamOrderTvDeliveryDateStart; // 订单送货日期
    private TextView mTeamOrderTvDeliveryDateEnd;
    private TextView mTeamOrderTvArrivalDateStart; // 订单到货日期
    private TextView mTeamOrderTvArrivalDateEnd;
    private RelativeLayout mLinearLayout1;
    private View mViewModel;
    private Button mTeamOrderBtnReset;   // 重置按钮
    private Button mTeamOrderBtnSearch;
    private EditTextWithDel mTeam_order_ed_customer;
    private SearchView mTeam_order_sv_customer; // 联系人昵称
    private ListView mTeam_order_lv_customer;

    private RadioGroup mTeamOrderRgStatus; // 状态grouup
    private RadioButton mTeamOrderRbStatusUnpaid;
    private RadioButton mTeamOrderRbStatusPaid;
    private RadioButton mTeamOrderRbStatusUnclear;

    private PopupUtil mPopupUtil;
    public Gson mGson;
    /**
     * Customer RealName to NickName, rebuilt on each customer-list parse.
     */
    private HashMap<String, String> mNickMap;
    /**
     * Sales RealName (the label shown in the popup) to UserID as a string, used by onAdapterClick
     * to send an ID instead of a name.
     */
    private Map<String, String> mSaleMap;
    /**
     * Purchase RealName to UserID string; filled the same way as mSaleMap.
     */
    private Map<String, String> mPurchaseMap;
    private InlaysOrderSearchItemTeam mSelf;
    /**
     * Fixed at construction; the value "goods_type_inlays" selects main-stone colour and clarity
     * options and hides place and status, and any other value uses the plain lists.
     */
    private String mGoods_type;

    /**
     * "1", "0" or "2" from the radio group, or null when nothing is checked.
     */
    private String mOrderStatus_str; // 订单状态
    private String mPurchase_str; // 采购员
    private String mSale_str; // 销售员 salesman
    private String mCustomer_str; // 客户
    private String mSupplier_str; // 供应商
    private String mPlace_str; // 产地
    private String mColor_str; //主石颜色
    private String mClarity_str; // 主石清晰度
    private String mStatus_str; // 状态
    /**
     * The next four are re-read from their edit fields on every doSearch, so their old values
     * never outlive a search.
     */
    private String mPurchaseSupplier_str; // 原产地供应商
    private String mOriginSN_str; // 货号
    private String mShipNo_str; // 送货单号
    private String mCertNo_str; // 证书号

    /**
     * 构造函数
     *
     * @param context
     * @param goods_type 商品类型，决定该界面的显示效果
     * @param user
     */
    public InlaysOrderSearchItemTeam(Context context, String goods_type, String user) {
        super(context);
        // Must be set before initView, because initOptions reads it to pick which option lists to
        // show.
        mGoods_type = goods_type;
        initView(R.layout.fragment_order_search_team);
    }

    @Override
    public void initView(int ResouseId) {
        // The superclass call must come first because it provides mView, which every lookup below
        // reads.
        super.initView(ResouseId);

        mTeamOrderRgStatus = (RadioGroup) mView.findViewById(R.id.team_order_rg_status);
        mTeamOrderRbStatusUnpaid = (RadioButton) mView.findViewById(R.id.team_order_rb_status_unpaid);
        mTeamOrderRbStatusPaid = (RadioButton) mView.findViewById(R.id.team_order_rb_status_paid);
        mTeamOrderRbStatusUnclear = (RadioButton) mView.findViewById(R.id.team_order_rb_status_unclear);
        mTeamOrderTvPurchase = (TextView) mView.findViewById(R.id.team_order_tv_purchase);
        mTeamOrderTvSalesman = (TextView) mView.findViewById(R.id.team_order_tv_salesman);
        mTeamOrderTvCustomer = (TextView) mView.findViewById(R.id.team_order_tv_customer);
        mTeamOrderTvSupplier = (TextView) mView.findViewById(R.id.team_order_tv_supplier);
        mTeamOrderLlPlace = (LinearLayout) mView.findViewById(R.id.team_order_ll_place);
        mTeamOrderTvPlace = (TextView) mView.findViewById(R.id.team_order_tv_place);
        mTeamOrderTvKeyColor = (TextView) mView.findViewById(R.id.team_order_tv_key_color);
        mTeamOrderTvColor = (TextView) mView.findViewById(R.id.team_order_tv_color);
        mTeamOrderTvKeyClarity = (TextView) mView.findViewById(R.id.team_order_tv_key_clarity);
        mTeamOrderTvClarity = (TextView) mView.findViewById(R.id.team_order_tv_clarity);
        mTeamOrderLlStatus = (LinearLayout) mView.findViewById(R.id.team_order_ll_status);
        mTeamOrderTvStatus = (TextView) mView.findViewById(R.id.team_order_tv_status);
        mTeamOrderEdSupplier = (EditTextWithDel) mView.findViewById(R.id.team_order_ed_supplier);
        mTeamOrderEdStockId = (EditTextWithDel) mView.findViewById(R.id.team_order_ed_stockId);
        mTeamOrderEdDeliveryOrder = (EditTextWithDel) mView.findViewById(R.id.team_order_ed_delivery_order);
        mTeamOrderEdCert = (EditTextWithDel) mView.findViewById(R.id.team_order_ed_cert);
        mTeamOrderTvOrderDateStart = (TextView) mView.findViewById(R.id.team_order_tv_order_date_start);
        mTeamOrderTvOrderDateEnd = (TextView) mView.findViewById(R.id.team_order_tv_order_date_end);
        mTeamOrderTvDeliveryDateStart = (TextView) mView.findViewById(R.id.team_order_tv_delivery_date_start);
        mTeamOrderTvDeliveryDateEnd = (TextView) mView.findViewById(R.id.team_order_tv_delivery_date_end);
        mTeamOrderTvArrivalDateStart = (TextView) mView.findViewById(R.id.team_order_tv_arrival_date_start);
        mTeamOrderTvArrivalDateEnd = (TextView) mView.findViewById(R.id.team_order_tv_arrival_date_end);
        mLinearLayout1 = (RelativeLayout) mView.findViewById(R.id.linearLayout1);
        mViewModel = mView.findViewById(R.id.view_model);
        mTeamOrderBtnReset = (Button) mView.findViewById(R.id.team_order_btn_reset);
        mTeamOrderBtnSearch = (Button) mView.findViewById(R.id.team_order_btn_search);
        mTeam_order_sv_customer = (SearchView) mView.findViewById(R.id.team_order_sv_customer);
        mTeam_order_lv_customer = (ListView) mView.findViewById(R.id.team_order_lv_customer);
        mTeam_order_ed_customer = (EditTextWithDel) mView.findViewById(R.id.team_order_ed_customer);

        // mGson is created here before initOptions runs, since netRequest serialises the request
        // body with it.
        mSelf = this;
        mGson = new Gson();

        // Date fields and the two buttons share this page's onClick; the option TextViews get
        // their own listeners later in initTextViewAdapter.
        mTeamOrderTvOrderDateStart.setOnClickListener(this);
        mTeamOrderTvOrderDateEnd.setOnClickListener(this);
        mTeamOrderTvDeliveryDateStart.setOnClickListener(this);
        mTeamOrderTvDeliveryDateEnd.setOnClickListener(this);
        mTeamOrderTvArrivalDateStart.setOnClickListener(this);
        mTeamOrderTvArrivalDateEnd.setOnClickListener(this);
        mTeamOrderBtnReset.setOnClickListener(this);
        mTeamOrderBtnSearch.setOnClickListener(this);

        initOptions();
    }

    /**
     * 初始化联网筛选条件
     */
    private void initOptions() {
        mPopupUtil = new PopupUtil();
        mPopupUtil.setOnAdapterItemClickListener(this);

        // Each reply comes back through onResponse with the request code given here; the order of
        // these calls does not matter because each handler fills only its own picker.
        netRequest(HttpUrls.SUPPLIERS_LIST, this, GET_SUPPLIER_LIST, this); //供应商列表
        netRequest(HttpUrls.CUSTOMERS_LIST, this, GET_CUSTOMER_LIST, this); //客户列表
        netRequest(HttpUrls.PURCHASES_LIST, this, GET_PURCHASE_LIST, this); //采购员列表请求
        netRequest(HttpUrls.SALES_LIST, this, GET_SALE_LIST, this); //销售员列表请求

        if (mGoods_type.equals("goods_type_inlays")) {
            // 隐藏产地和状态选项
            mTeamOrderLlPlace.setVisibility(View.GONE);
            mTeamOrderLlStatus.setVisibility(View.GONE);
            mTeamOrderTvKeyColor.setText("主石颜色");
            mTeamOrderTvKeyClarity.setText("主石净度");
            //主色
            initTextViewAdapter(OPTION_COLOR, mTeamOrderTvColor, BaseOptions.getFrontMainColorList());
            // 主石净度
            initTextViewAdapter(OPTION_CLARITY, mTeamOrderTvClarity, BaseOptions.getFrontMainClarityList());
        } else {
            // 产地
            initTextViewAdapter(OPTION_PLACE, mTeamOrderTvPlace, BaseOptions.getFrontPlaceList());
            // 颜色
            initTextViewAdapter(OPTION_COLOR, mTeamOrderTvColor, BaseOptions.getFrontColorList());
            // 清晰度
            initTextViewAdapter(OPTION_CLARITY, mTeamOrderTvClarity, BaseOptions.getFrontClarityList());
            // 订单状态
            initTextViewAdapter(OPTION_STATUS, mTeamOrderTvStatus, BaseOptions.getFrontStatusList());
        }

        // Checking a button stores its status code; clearCheck in reset passes -1, which matches
        // no branch, so the value is left for reset to null.
        mTeamOrderRgStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == R.id.team_order_rb_status_paid) {
                    mOrderStatus_str = "1";
                } else if (checkedId == R.id.team_order_rb_status_unpaid) {
                    mOrderStatus_str = "0";
                } else if (checkedId == R.id.team_order_rb_status_unclear) {
                    mOrderStatus_str = "2";
                }
            }
        });
    }

   @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // super.onClick runs first, then this chain handles only the ids registered in initView.
        if (id == R.id.team_order_tv_order_date_start) {
            // 显示日历控件
            showDatePicker(mTeamOrderTvOrderDateStart);
        } else if (id == R.id.team_order_tv_order_date_end) {
            // 显示日历控件
            showDatePicker(mTeamOrderTvOrderDateEnd);
        } else if (id == R.id.team_order_tv_delivery_date_start) {
            // 显示日历控件
            showDatePicker(mTeamOrderTvDeliveryDateStart);
        } else if (id == R.id.team_order_tv_delivery_date_end) {
            // 显示日历控件
            showDatePicker(mTeamOrderTvDeliveryDateEnd);
        } else if (id == R.id.team_order_tv_arrival_date_start) {
            // 显示日历控件
            showDatePicker(mTeamOrderTvArrivalDateStart);
        } else if (id == R.id.team_order_tv_arrival_date_end) {
            // 显示日历控件
            showDatePicker(mTeamOrderTvArrivalDateEnd);
        } else if (id == R.id.team_order_btn_reset) {
            // 重置输入框所有数值
            reset();
        } else if (id == R.id.team_order_btn_search) {
            // 根据筛选条件查询商品
            doSearch();
        }
    }

    /**
     * 重置
     */
    private void reset() {
        // Unchecking the buttons and clearing the group fires the listener above without changing
        // the value; the chained assignment that follows is what clears the held status.
        mTeamOrderRbStatusPaid.setChecked(false);
        mTeamOrderRbStatusUnpaid.setChecked(false);
        mTeamOrderRbStatusUnclear.setChecked(false);
        mTeamOrderRgStatus.clearCheck();
        // Only the picker-derived values are cleared here; the four edit-field values are re-read
        // by doSearch, so clearing their text below is enough.
        mOrderStatus_str = mPurchase_str = mSale_str = mCustomer_str = mSupplier_str = mPlace_str = mColor_str = mClarity_str = mStatus_str = null;

        mTeamOrderTvPurchase.setText("");
        mTeamOrderTvSalesman.setText("");
        mTeamOrderTvCustomer.setText("");
        mTeamOrderTvSupplier.setText("");
        mTeamOrderTvPlace.setText("");
        mTeamOrderTvColor.setText("");
        mTeamOrderTvClarity.setText("");
        mTeamOrderTvStatus.setText("");
        mTeamOrderEdSupplier.setText("");
        mTeamOrderEdStockId.setText("");
        mTeamOrderEdDeliveryOrder.setText("");
        mTeamOrderEdCert.setText("");
        mTeamOrderTvArrivalDateEnd.setText("");
        mTeamOrderTvArrivalDateStart.setText("");
        mTeamOrderTvOrderDateStart.setText("");
        mTeamOrderTvOrderDateEnd.setText("");
        mTeamOrderTvDeliveryDateStart.setText("");
        mTeamOrderTvDeliveryDateEnd.setText("");
        mTeam_order_ed_customer.setText("");
    }

    public void showDatePicker(TextView tv) {
        // The chosen date lands in the TextView text, which doSearch reads back.
        DatePickerUtil.chooseDate(mContext, tv);
    }

    /**
     * 向服务器请求筛选条件列表
     */
    public void netRequest(String url, Object tag, int requestCode, MyOkHttpUtil.OnDownDataListener listener) {
        // Customers and suppliers ask for page 1 with up to 500 rows; customers, sales and
        // purchases also send SysStatus. Sales sends it as the number 1, so Gson writes 1 rather
        // than "1".
        HashMap<String, Object> params = new HashMap<>();

        if (requestCode == GET_CUSTOMER_LIST) {
            params.put("PageIndex", "1");
            params.put("PageSize", "500");
            params.put("SysStatus", "1");
        } else if (requestCode == GET_SUPPLIER_LIST) {
            params.put("PageIndex", "1");
            params.put("PageSize", "500");
        }else if(requestCode == GET_SALE_LIST){
            params.put("SysStatus", 1);
        }else if(requestCode == GET_PURCHASE_LIST){
            params.put("SysStatus", "1");
        }

        // The map is sent as a JSON body, and the reply is delivered to listener with the same
        // requestCode.
        MyOkHttpUtil.postRequest(mContext, url, mGson.toJson(params), requestCode, listener);
    }

    @Override
    public void onResponse(String url, int requestCode, String json) {
        // The reply is a JSON string literal. The outer quotes are cut, each triple backslash is
        // kept as one backslash via the "**" placeholder, and the other backslashes are dropped.
        // For example, the reply "[{\"Code\":\"A\"}]" becomes [{"Code":"A"}].
        String substring = json.substring(1, json.length() - 1);
        String out = substring.replace("\\\\\\", "**").replace("\\", "").replace("**", "\\");
        LogUtils.e(TAG, out);
        // Guards against mGson being null, since it is a public field.
        if (mGson == null) {
            mGson = new Gson();
        }
        // Responses for any other request code are only logged above.
        switch (requestCode) {
            //2.获取供应商列表
            case GET_SUPPLIER_LIST:
                getSupplierList(out);
                break;
            case GET_SALE_LIST:
                getSaleList(out);
                break;
            case GET_PURCHASE_LIST:
                getPurchasing(out);
                break;
        }
    }

    @Override
    public void onFailure(String url, int requestCode, String errorMsg) {
    }

    /**
     * 根据选择的筛选条件发出请求, 请求的筛选条件如果没有限制，则参数不传
     */
    private void doSearch() {
        // Date fields hold whatever DatePickerUtil wrote; an empty field adds no time bound.
        String SCreateTime = mTeamOrderTvOrderDateStart.getText().toString().trim();
        String ECreateTime = mTeamOrderTvOrderDateEnd.getText().toString().trim();
        String StartTime = mTeamOrderTvDeliveryDateStart.getText().toString().trim();
        String EndTime = mTeamOrderTvDeliveryDateEnd.getText().toString().trim();
        String SArrivalTime = mTeamOrderTvArrivalDateStart.getText().toString().trim();
        String EArrivalTime = mTeamOrderTvArrivalDateEnd.getText().toString().trim();
        String ECustomer = mTeam_order_ed_customer.getText().toString().trim();
        mPurchaseSupplier_str = mTeamOrderEdSupplier.getText().toString().trim();
        mOriginSN_str = mTeamOrderEdStockId.getText().toString().trim();
        mShipNo_str = mTeamOrderEdDeliveryOrder.getText().toString().trim();
        mCertNo_str = mTeamOrderEdCert.getText().toString().trim();

        HashMap<String, Object> params = new HashMap<>();

        // Put even when null; null entries are handed to removeNullEntry below along with the
        // other unset filters.
        params.put("ReceiptStatus", mOrderStatus_str); // 添加订单状态
        if (!TextUtils.isEmpty(SCreateTime)) {
            // Start dates get midnight and end dates get the last second, so a range picked as day
            // D to day E covers both days in full.
            params.put("SCreateTime", SCreateTime + " 00:00:00");
        }
        if (!TextUtils.isEmpty(ECreateTime)) {
            params.put("ECreateTime", ECreateTime + " 23:59:59");
        }
        if (!TextUtils.isEmpty(StartTime)) {
            params.put("StartTime", StartTime + " 00:00:00");
        }
        if (!TextUtils.isEmpty(EndTime)) {
            params.put("EndTime", EndTime + " 23:59:59");
        }
        if (!TextUtils.isEmpty(SArrivalTime)) {
            params.put("SArrivalTime", SArrivalTime + " 00:00:00");
        }
        if (!TextUtils.isEmpty(EArrivalTime)) {
            params.put("EArrivalTime", EArrivalTime + " 23:59:59");
        }
        if (!TextUtils.isEmpty(ECustomer)) {
            params.put("CustomerNickName", ECustomer);
        }
        // These hold IDs or codes set by onAdapterClick, not the labels shown in the TextViews.
        params.put("PurchaseUserID", mPurchase_str);
        params.put("SalesUserID", mSale_str);
        params.put("SupplierCode", mSupplier_str);
        params.put("Place", mPlace_str);
        // The same colour and clarity fields go under different keys depending on the goods type.
        if (mGoods_type.equals("goods_type_inlays")) {
            params.put("MainColor", mColor_str);
            params.put("MainClarity", mClarity_str);
        } else {
            params.put("Color", mColor_str);
            params.put("Clarity", mClarity_str);
        }
        params.put("Status", mStatus_str);
        params.put("PurchaseSupplier", mPurchaseSupplier_str);
        params.put("OriginSN", mOriginSN_str);
        params.put("ShipNo", mShipNo_str);
        params.put("CertNo", mCertNo_str);

        // The map is logged before and after removeNullEntry so the two can be compared.
        LogUtils.e(TAG, "含有空值的数据：" + mGson.toJson(params));

        RemoveNullKeyUtil.removeNullEntry(params);
        LogUtils.e(TAG, "移除空值的数据" + mGson.toJson(params));

        // Without a listener the map is built and logged but not delivered.
        if (mListener != null) {
            mListener.optionsSelected("搜索", params);
        }
    }

    /**
     * 获取客户列表
     *
     * @param out
     */
    private void getCustomerList(String out) {
        // If the list parse throws, customerBeanList stays null and no view is touched.
        List<CustomerBean> customerBeanList = null;
        Gson gson = new Gson();
        CustomerBean customerBean = gson.fromJson(out, CustomerBean.class);
        LogUtils.e(TAG, "客户获取：" + customerBean.NickName);

        try {
            customerBeanList = JsonArrayDataEntity.jsonToArrayList(out, CustomerBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG, "客户获取异常：" + e.getMessage());
        }
        // 获取所有数据，存进一个数组中
        if (customerBeanList != null) {
            ArrayList<String> realNameList = new ArrayList<>();
            mNickMap = new HashMap<>();
            // arr and realNameList both hold nicknames in list order; a null nickname appears as
            // "null" in the list but as null in arr.
            String[] arr = new String[customerBeanList.size()];
            // 将昵称获取到，存到map中
            for (int i = 0; i < customerBeanList.size(); i++) {
                String realName = customerBeanList.get(i).RealName;
                String nickName = customerBeanList.get(i).NickName;
                realNameList.add("" + nickName);
                // Duplicate real names keep only the last nickname.
                mNickMap.put("" + realName, "" + nickName);
                arr[i] = customerBeanList.get(i).NickName;
            }

            setSearchView(arr, realNameList);     // 设置头部搜索View
        }
    }

    /**
     * 设置头部搜索View
     * @param arr
     * @param realNameList
     */
    private void setSearchView(String[] arr, ArrayList<String> realNameList) {
        // Sizes the ListView to its rows before the adapter is set.
        ListScoreViewHelper.setListViewHeightBasedOnChildren(mTeam_order_lv_customer);
        CustomerAdapter customerAdapter = new CustomerAdapter(mContext, realNameList, R.layout.adapter_order_options);
        mTeam_order_lv_customer.setAdapter(customerAdapter);

        // Filtering relies on the adapter being filterable; setFilterText narrows the rows and
        // clearTextFilter restores them all.
        mTeam_order_lv_customer.setTextFilterEnabled(true);//开启列表过滤

        mTeam_order_sv_customer.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;  //点击搜索按钮时激发
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves the SearchView's default handling in place.
                if (!TextUtils.isEmpty(newText)) {                       //该方法在输入字符的时候执行
                    mTeam_order_lv_customer.setFilterText(newText);
                } else {
                    mTeam_order_lv_customer.clearTextFilter();
                }
                return false;
            }
        });
        //设置searchView的文字
        int id = mTeam_order_sv_customer.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) mTeam_order_sv_customer.findViewById(id);
        if (textView != null) {
            textView.setText("chacha");
        }
    }


    /**
     * 获取供应商列表
     *
     * @param out
     */
    private void getSupplierList(String out) {
        List<SupplierBean> supplierBeanList = JsonArrayDataEntity.jsonToArrayList(out, SupplierBean.class);

        // 获取所有数据，存进一个数组中
        if (supplierBeanList != null) {
            ArrayList<String> realNameList = new ArrayList<>();
            for (int i = 0; i < supplierBeanList.size(); i++) {
                // Supplier codes act as both the shown label and the query value, so
                // onAdapterClick stores the chosen label as it is; a null code becomes the label
                // "null".
                String realName = supplierBeanList.get(i).SupplierCode;  //取里面的值，
                realNameList.add("" + realName);
            }
            initTextViewAdapter(OPTION_SUPPLIER, mTeamOrderTvSupplier, realNameList);

        }
    }

    /**
     * 获取销售员列表
     * @param out
     */
    private void getSaleList(String out) {
        List<SaleBean> saleBeanList = JsonArrayDataEntity.jsonToArrayList(out, SaleBean.class);

        // 获取所有数据，存进一个数组中
        if (saleBeanList != null) {
            ArrayList<String> realNameList = new ArrayList<>();
            // A new map replaces the old one on each successful parse.
            mSaleMap = new HashMap<>();
            // 将UserID,存进一个Map中
            for (int i = 0; i < saleBeanList.size(); i++) {
                String realName = saleBeanList.get(i).RealName;  //取里面的值，
                String userID = "" + saleBeanList.get(i).UserID;
                // Keyed by RealName so the popup can show names while the search sends UserID.
                mSaleMap.put(realName, userID);
                realNameList.add("" + realName);
            }
            // The salesman popup becomes usable only here, after mSaleMap is filled, so
            // onAdapterClick never sees a sales choice before the map exists.
            initTextViewAdapter(OPTION_SALE, mTeamOrderTvSalesman, realNameList);

        }
    }

    /**
     * 获取采购员列表
     * @param out
     */
    private void getPurchasing(String out) {
        // Unlike the supplier and sales handlers, a parse failure here is caught and logged with
        // the raw reply.
        try {
            List<PurchaseBean> purchaseBeanList = JsonArrayDataEntity.jsonToArrayList(out, PurchaseBean.class);

            // 获取所有数据，存进一个数组中
            if (purchaseBeanList != null) {
                ArrayList<String> realNameList = new ArrayList<>();
                mPurchaseMap = new HashMap<>();
                // 将UserID,存进一个Map中
                for (int i = 0; i < purchaseBeanList.size(); i++) {
                    String realName = purchaseBeanList.get(i).RealName;
                    String useID = "" + purchaseBeanList.get(i).UserID;
                    // Two buyers with the same RealName share one key, so the later UserID is sent
                    // for either label.
                    mPurchaseMap.put(realName, useID);
                    realNameList.add("" + realName);
                }
                initTextViewAdapter(OPTION_PURCHASE, mTeamOrderTvPurchase, realNameList);

            }
        } catch (Exception e) {
            LogUtils.e(TAG, "采购列表异常：" + out + "\n" + e.getMessage());
        }
    }

    /**
     * 给选择器设置点击事件
     */
    private void initTextViewAdapter(final int optionCode, TextView view, final List<String> optionList) {
        // Each call replaces the view's click listener; the captured optionCode ties the popup's
        // result back to the right case in onAdapterClick.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be an Activity for the popup; this cast fails otherwise.
                mPopupUtil.showOptionsPopupWindow((Activity) mContext, view, optionCode, optionList);
            }
        });
    }

    @Override
    public void onAdapterClick(String selectItemVal, int optionCode) {
        // Turns the label picked in a popup into the value doSearch sends. Sales and purchase
        // become UserIDs, place, colour, clarity and status go through BaseOptions lookup maps,
        // and supplier and customer labels are kept as they are. A label missing from its map
        // gives null, which doSearch then treats like an unset filter.
        switch (optionCode) {
            case OPTION_PURCHASE: // 采购员
                // 需要将选中的数据传到接口中去，但是它们要用ID接收
                mPurchase_str = mPurchaseMap.get(selectItemVal);
                break;
            case OPTION_SALE: // 销售员
                mSale_str = mSaleMap.get(selectItemVal); // 销售员存

                break;
            case OPTION_CUSTOMER: // 客户昵称
                mCustomer_str = selectItemVal;
                break;
            case OPTION_SUPPLIER: // 供应商名称
                mSupplier_str = selectItemVal;
                break;
            case OPTION_PLACE: // 产地
                mPlace_str = BaseOptions.getNormPlaceMap().get(selectItemVal);  // 返回Option，用作查询
                break;
            case OPTION_COLOR: // 颜色
                // The map used must match the list shown by initOptions for the same goods type,
                // or the lookup returns null.
                mColor_str = (mGoods_type.equals("goods_type_inlays") ? BaseOptions.getNormMainColorMap() : BaseOptions.getNormColorMap()).get(selectItemVal);
                break;
            case OPTION_CLARITY: // 清晰度
                mClarity_str = (mGoods_type.equals("goods_type_inlays") ? BaseOptions.getNormMainClarityMap() : BaseOptions.getNormClarityMap()).get(selectItemVal);
                break;
            case OPTION_STATUS: // 状态
                mStatus_str = BaseOptions.getNormStatusMap().get(selectItemVal);
        }
    }

    /**
     * Picker codes passed to PopupUtil and returned in onAdapterClick; they must be distinct from
     * one another but are unrelated to the request codes.
     */
    private static final int OPTION_PURCHASE = 1; // 采购员
    private static final int OPTION_SALE = 2; // 销售员
    private static final int OPTION_CUSTOMER = 3; // 客户
    private static final int OPTION_SUPPLIER = 4; // 供应商
    private static final int OPTION_PLACE = 5; // 产地
    private static final int OPTION_COLOR = 6; // 颜色
    private static final int OPTION_CLARITY = 7; // 清晰度
    private static final int OPTION_STATUS = 8; // 状态

    /**
     * 客户昵称列表适配器
     */
    public class CustomerAdapter extends CommonAdapter<String> {

        public Context mContext;
        public List<String> mList;


        public CustomerAdapter(Context context, List mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
            mContext = context;
            // mList refers to the same list passed to the base adapter.
            mList = mDatas;
        }

        @Override
        public void convert(ViewHolder helper, String item) {
            // Each row shows the raw string, including "null" for a missing nickname.
            TextView t = helper.getView(R.id.item_order_options_tv);
            t.setText(item);
        }
    }

    /**
     * Receives the filter map from doSearch under the title "搜索"; null until set.
     */
    OrderOptionsSelectListener mListener;

    public interface OrderOptionsSelectListener {
        void optionsSelected(String title, Map<String, Object> params);
    }

    //设置监听器
    public void setOrderOptionsSelectListener(OrderOptionsSelectListener listener) {
        mListener = listener;
    }

}
