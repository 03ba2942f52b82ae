/*
 * Builds a search form for parcel goods of one category, then packs the chosen filters into a map
 * and opens GoodsSearchResultActivity with it as a POST request. newInstance stores the online,
 * team and category flags as arguments. viewInit reads them, sizes cells from the screen metrics
 * and asks FragmentOptionsUtil_Parcel for the option values it lays out as checkbox rows. The
 * shape checkboxes are built here: their listeners keep mShapeList and shapeStatus current and
 * choose which of the weight, other-size and size rows is visible. searchGoods later reads both,
 * so the Size filter it sends comes from the row that matches the last shape selection.
 */
package main.products.web_parcel.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.test.common.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.activity.GoodsSearchResultActivity;
import main.base.BaseFragment;
import main.config.HttpUrls;
import main.config.WebConstants;
import main.products.uitls_product.GoodsConstants;
import main.products.web_gems.model.OptionsBean;
import main.products.web_parcel.utils.FragmentOptionsUtil_Parcel;
import main.utils.utilslibary.util.LogUtils;

/**
 * 合成、拼配、切磨料
 */

public class ParcelFragment extends BaseFragment {
    private static final String TAG = ParcelFragment.class.getSimpleName();
    private View contentView;
    private LinearLayout[] all_lls;
    private LinearLayout mParcelLlShape,mParcelLlColor,mLlClarity,mParcelLlClarity,mLlWeight,
            mParcelLlWeight,mLlOtherSize,mParcelLlOtherSize,mLlSize,mParcelLlSize,mParcelLlPlace,mLlSupplierAndStockId;
    private Button mParcelResetBtn,mParcelSearchBtn;
    private FragmentOptionsUtil_Parcel mFragmentOptionsUtil;
    private int mWidth;
    private int mHeight;
    private int mGoodsType;
    private int goods_type;
    private boolean isForeground;
    private static final int SELECT_SUPPLIER_CODE = 0x000001;
    private boolean mIsOnlineSearch;
    private boolean mIsTeam;
    private EditText mEdSupplier;
    private EditText mEdStockId;
    List<String> mShapeList = new ArrayList<>();
    /**
     * This is the case last chosen by shapeStatus(List) or by reset: 1 is the weight row, 2 the
     * other-size row, 3 the size row and 4 none. It stays 0 until a shape is toggled or reset
     * runs, and searchGoods then sends no Size.
     */
    private int shapeStatus;

    /**
     * The keys written here must match the ones read in viewInit; note that isTeam is stored under
     * "search_is_customer".
     */
    public static ParcelFragment newInstance(boolean isOnlineSearch, boolean isTeam, int goodsType) {//为了给Fragment传递数据
        ParcelFragment fragment = new ParcelFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("web_is_online_search", isOnlineSearch);
        bundle.putBoolean("search_is_customer", isTeam);
        bundle.putInt("search_goodsType", goodsType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.e(TAG,"onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup container) {
        contentView = inflater.inflate(R.layout.fragment_parcel, null);
        LogUtils.e(TAG,"getChildView");
        return contentView;
    }

    @Override
    protected void initData() {
        super.initData();
        LogUtils.e(TAG,"initData");
    }

    @Override
    protected void viewInit() {
        super.viewInit();
        mParcelLlShape = contentView.findViewById(R.id.parcel_ll_shape);
        mParcelLlColor = contentView.findViewById(R.id.parcel_ll_color);
        mLlClarity = contentView.findViewById(R.id.ll_clarity);
        mParcelLlClarity = contentView.findViewById(R.id.parcel_ll_clarity);
        mLlWeight = contentView.findViewById(R.id.ll_weight);
        mParcelLlWeight = contentView.findViewById(R.id.parcel_ll_weight);
        mLlOtherSize = contentView.findViewById(R.id.ll_other_size);
        mParcelLlOtherSize = contentView.findViewById(R.id.parcel_ll_other_size);
        mLlSize = contentView.findViewById(R.id.ll_size);
        mParcelLlSize = contentView.findViewById(R.id.parcel_ll_size);
        mParcelLlPlace = contentView.findViewById(R.id.parcel_ll_place);//产地
        mLlSupplierAndStockId = contentView.findViewById(R.id.ll_supplierAndStockId);//供货商和货号
        mEdSupplier = contentView.findViewById(R.id.ed_supplier);//供货商
        mEdStockId = contentView.findViewById(R.id.ed_stockId);//货号
        mParcelResetBtn = contentView.findViewById(R.id.parcel_reset_btn);//重置按钮
        mParcelSearchBtn = contentView.findViewById(R.id.parcel_search_btn);//搜索
        LogUtils.e(TAG,"viewInit");

        //获取传递过来的参数
        mIsOnlineSearch = getArguments().getBoolean("web_is_online_search");
        // These read the flags stored by newInstance. getArguments() returns null if the fragment
        // was created without that method, and these reads would then throw.
        mIsTeam = getArguments().getBoolean("search_is_customer");
        mGoodsType = getArguments().getInt("search_goodsType",0);

        //设置监听事件
        mParcelSearchBtn.setOnClickListener(this);//搜索
        mParcelResetBtn.setOnClickListener(this);//重置

        //获取手机尺寸
        DisplayMetrics dm = new DisplayMetrics();
        // Example: a 1080 x 1920 screen gives mWidth 1020 and mHeight 1920/23 = 83 (integer
        // division). Each option cell set below is then 1020/6 = 170 px wide and 83 px high.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth = dm.widthPixels;//当前手机宽;
        mWidth = mWidth - 60;
        mHeight = dm.heightPixels;//当前手机高;
        mHeight = mHeight / 23;//每个CheckBox的高
        // This value is passed as the main type to every getOptions call below.
        int mainType = 9;

        goods_type = mGoodsType;
        LogUtils.e(TAG,"货品类型："+ mGoodsType);
        //配置相应类型的界面
        mFragmentOptionsUtil = FragmentOptionsUtil_Parcel.getInstance(mContext,goods_type);
        // These are the rows handed to clearAllSelected, both here and on reset. The shape row is
        // not among them because its checkboxes are built and tracked in this class.
        all_lls = new LinearLayout[]{mParcelLlColor, mParcelLlClarity, mParcelLlWeight, mParcelLlSize , mParcelLlPlace};
        mFragmentOptionsUtil.clearAllSelected(mGoodsType,all_lls);
        OptionsBean optionsBean = mFragmentOptionsUtil.getOptionBean();
        // If the util holds no options bean, the form shows no option rows and no shape
        // checkboxes, because setShapeOptions runs only inside this branch.
        if (optionsBean != null) {
            //对应主类型里的Shape类型数组
            mFragmentOptionsUtil.getOptions(optionsBean, mainType, goods_type, GoodsConstants.OPTIONS_PARCEL_SHAPE, WebConstants.OPTIONS_VALUE);
            //对应主类型里的Color类型数组
            String[] colors = mFragmentOptionsUtil.getOptions(optionsBean, mainType, goods_type, GoodsConstants.OPTIONS_PARCEL_COLOR, WebConstants.OPTIONS_VALUE);
            //对应主类型里的Weight类型数组
            String[] weights = mFragmentOptionsUtil.getOptions(optionsBean, mainType, goods_type, GoodsConstants.OPTIONS_PARCEL_WEIGHT, WebConstants.OPTIONS_VALUE);
            //对应主类型里的其他尺寸类型数组
            String[] otherSizes = mFragmentOptionsUtil.getOptions(optionsBean, mainType, goods_type, GoodsConstants.OPTIONS_PARCEL_OTHERSIZE, WebConstants.OPTIONS_VALUE);
            //对应主类型里的Size类型数组
            String[] sizes = mFragmentOptionsUtil.getOptions(optionsBean, mainType, goods_type, GoodsConstants.OPTIONS_PARCEL_SIZE, WebConstants.OPTIONS_VALUE);
            //对应主类型里的Place类型数组
            String[] places = mFragmentOptionsUtil.getOptions(optionsBean, mainType, goods_type, GoodsConstants.OPTIONS_PARCEL_PLACE, WebConstants.OPTIONS_VALUE);
            // Only categories 1 and 2 get a clarity row; for other categories the whole clarity
            // block is hidden. searchGoods uses the same test to skip the Clarity filter.
            if (goods_type == 1 || goods_type == 2) {//判断是否有净度选项
                String[] claritys = mFragmentOptionsUtil.getOptions(optionsBean, mainType, goods_type, GoodsConstants.OPTIONS_PARCEL_CLARITY, WebConstants.OPTIONS_VALUE);
                mFragmentOptionsUtil.setOptionsList(mParcelLlClarity, mWidth/6, mHeight, claritys, goods_type);
            } else {
                mLlClarity.setVisibility(View.GONE);
            }
            mFragmentOptionsUtil.setOptionsList(mParcelLlColor, mWidth/6, mHeight, colors, goods_type);//颜色
            mFragmentOptionsUtil.setOptionsList(mParcelLlWeight, mWidth/6, mHeight, weights,goods_type);//重量
            mFragmentOptionsUtil.setOptionsList(mParcelLlOtherSize, mWidth/6, mHeight, otherSizes,goods_type);//尺寸（例如：4x4）
            mFragmentOptionsUtil.setOptionsList(mParcelLlSize, mWidth/6, mHeight, sizes,goods_type);//大小（例如：3mm,5mm）
            mFragmentOptionsUtil.setOptionsList(mParcelLlPlace, mWidth/6, mHeight, places,goods_type);//产地

            // This sets the first visibility of the weight, other-size and size rows. After that,
            // shapeStatus(List) and reset in onClick change it.
            mFragmentOptionsUtil.setShapeStatus(mLlWeight, mLlOtherSize, mLlSize,goods_type);
            setShapeOptions();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isForeground is only written in this class, on resume and on pause.
        isForeground = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /*
     *形状
     */
    public void setShapeOptions() {
        // unselect_bg, select_bg and shapeStr are parallel by index, with 11 entries each.
        // Checkbox i shows unselect_bg[i] or select_bg[i] and carries shapeStr[i] as its shape
        // code, so all three arrays must keep the same length and order.
        int[] unselect_bg = {    R.drawable.yy_round, R.drawable.yy_heart, R.drawable.yy_oval,
                R.drawable.yy_pear, R.drawable.yy_cushion, R.drawable.yy_emerald,       //    相应形状不选择图片
                R.drawable.yy_marqulse , R.drawable.yy_princess, R.drawable.yy_triangle ,
                R.drawable.yy_other,R.drawable.yy_tifang};
        int[] select_bg = { R.drawable.selector_round, R.drawable.selector_heart, R.drawable.selector_oval,
                R.drawable.selector_pear, R.drawable.selector_cushion , R.drawable.selector_emerald,       //    相应形状选择图片
                R.drawable.selector_marqulse , R.drawable.selector_princess, R.drawable.selector_triangle, R.drawable.selector_other,
                R.drawable.selector_tifang};
        String[] shapeStr = new String[]{         "1",                "8",                   "5",
                "6",          "10",       "3",    //    显示的文字
                "7",            "2",               "9",
                "11",        "13"};

        int shapeNumber = shapeStr.length;
        final CheckBox[] shapeCBs = new CheckBox[shapeNumber];
        for (int i = 0; i < shapeNumber; i++) {
            shapeCBs[i] = new CheckBox(getActivity());
            shapeCBs[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));//去掉按钮
            // Text size 1 keeps the code on the checkbox, where the listener reads it back with
            // getText, while the background image is what the user sees.
            shapeCBs[i].setTextSize(1);
            shapeCBs[i].setBackgroundResource(unselect_bg[i]);
            shapeCBs[i].setTextColor(getResources().getColorStateList(R.color.white));
            shapeCBs[i].setText(shapeStr[i]);
            shapeCBs[i].setGravity(Gravity.CENTER);
            // finalI lets the listener pick the background that belongs to this checkbox from the
            // arrays above.
            final int finalI = i;
            shapeCBs[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The code is added on check and removed on uncheck. shapeStatus then chooses
                    // the visible size row again from the whole list. mShapeList is the same list
                    // object that searchGoods sends as Shape.
                    if (isChecked) {
                        mShapeList.add(buttonView.getText().toString());
                        shapeStatus(mShapeList);
                        shapeCBs[finalI].setBackgroundResource(select_bg[finalI]);
                    } else {
                        mShapeList.remove(buttonView.getText().toString());
                        shapeStatus(mShapeList);
                        shapeCBs[finalI].setBackgroundResource(unselect_bg[finalI]);
                    }
                }
            });
            // Each shape cell is mWidth*2/15 wide (for example 1020*2/15 = 136 px) and mHeight
            // high, and the cells are added left to right into the shape row.
            LinearLayout.LayoutParams shapeParams = new LinearLayout.LayoutParams(mWidth*2/15, mHeight);
            mParcelLlShape.addView(shapeCBs[i], shapeParams);
            View b = new View(getActivity());
            b.setBackgroundColor(Color.parseColor("#D3D3D3"));
        }
    }

    /**
     * This picks the size row from the selected codes. Only "1" gives case 1 (weight row) and only
     * "13" gives case 2 (other-size row). Neither "1" nor "13", including an empty list, gives
     * case 3 (size row). A list that mixes "1" or "13" with any other code gives case 4, with all
     * three rows hidden. Example: ["1","8"] sets isRound, but its size of 2 fails the first two
     * tests and it fails the third, so it gives case 4; ["8","5"] gives case 3.
     */
    private void shapeStatus(List<String> shapeList) {
        boolean isRound = false;
        boolean isZhifang = false;
        for (int i = 0; i < shapeList.size(); i++) {
            if (shapeList.get(i).equals("1")) {
                isRound = true;
            }else if(shapeList.get(i).equals("13")){//方晶
                isZhifang = true;
            }
        }
        if (isRound && shapeList.size() == 1) {
            shapeStatus = 1;
            mLlWeight.setVisibility(View.VISIBLE);
            mLlOtherSize.setVisibility(View.GONE);
            mLlSize.setVisibility(View.GONE);
            LogUtils.e(TAG,"形状选择1");
        } else if (isZhifang && shapeList.size() == 1) {//有选择方晶（尺寸是三个数字，例如：30x20x4.8）
            shapeStatus = 2;
            mLlWeight.setVisibility(View.GONE);
            mLlOtherSize.setVisibility(View.VISIBLE);
            mLlSize.setVisibility(View.GONE);
            LogUtils.e(TAG,"形状选择2");
        } else if (!isRound && !isZhifang) {
            shapeStatus = 3;
            mLlWeight.setVisibility(View.GONE);
            mLlOtherSize.setVisibility(View.GONE);
            mLlSize.setVisibility(View.VISIBLE);
            LogUtils.e(TAG,"形状选择3");
        } else if (shapeList.size() == 0) {//为空则为其他，形状选择3
            mLlWeight.setVisibility(View.GONE);
            mLlOtherSize.setVisibility(View.GONE);
            mLlSize.setVisibility(View.VISIBLE);
            LogUtils.e(TAG,"形状选择3");
        } else {
            shapeStatus = 4;
            mLlWeight.setVisibility(View.GONE);
            mLlOtherSize.setVisibility(View.GONE);
            mLlSize.setVisibility(View.GONE);
            LogUtils.e(TAG,"形状选择4");
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons got this fragment as their listener in viewInit; any other id does nothing.
        int id = v.getId();
        if (id == R.id.parcel_search_btn) {//搜索按钮
            searchGoods();
        } else if (id == R.id.parcel_reset_btn) {//重置按钮
            // Reset clears the util-managed rows and both text fields, hides all size rows and
            // sets case 4, then unchecks the shapes.
            mFragmentOptionsUtil.clearAllSelected(mGoodsType,all_lls);
            mLlWeight.setVisibility(View.GONE);
            mLlOtherSize.setVisibility(View.GONE);
            mLlSize.setVisibility(View.GONE);
            shapeStatus = 4;
            mEdSupplier.setText("");
            mEdStockId.setText("");
            // Unchecking fires each checked shape's listener, which removes its code and reruns
            // shapeStatus. So if any shape was checked, reset ends in case 3 with the size row
            // visible. Case 4 remains only when no shape was checked.
            checkBox(mParcelLlShape);
        }
    }

    /**
     * 取消CheckBox勾选
     */
    public void checkBox(LinearLayout ll){
        // Only direct CheckBox children of the row are unchecked. setChecked(false) on a box that
        // is already unchecked fires no listener.
        int shapeCount = ll.getChildCount();
        for (int i = 0; i < shapeCount; i++) {
            View cb = ll.getChildAt(i);
            if(cb instanceof CheckBox){
                ((CheckBox)cb).setChecked(false);
            }
        }
    }

    /**
     * 搜索
     */
    private void searchGoods() {
        // Each filter is added only when it is non-empty, so the map never holds an empty list.
        // Size is taken from one of three lists, chosen by shapeStatus.
        Map<String, Object> requestMap = new HashMap<>();
        List<String> colorList = mFragmentOptionsUtil.getOptionsList(mGoodsType,GoodsConstants.OPTIONS_PARCEL_COLOR);
        List<String> placeList = mFragmentOptionsUtil.getOptionsList(mGoodsType,GoodsConstants.OPTIONS_PARCEL_PLACE);
        List<String> sizeList = mFragmentOptionsUtil.getOptionsList(mGoodsType,GoodsConstants.OPTIONS_PARCEL_SIZE);
        List<String> otherSizeList = mFragmentOptionsUtil.getOptionsList(mGoodsType,GoodsConstants.OPTIONS_PARCEL_OTHERSIZE);
        List<String> weightList = mFragmentOptionsUtil.getOptionsList(mGoodsType,GoodsConstants.OPTIONS_PARCEL_WEIGHT);
        if(goods_type == 1 || goods_type == 2) {//有净度选项
            List<String> clarityList = mFragmentOptionsUtil.getOptionsList(mGoodsType,GoodsConstants.OPTIONS_PARCEL_CLARITY);
            if (clarityList.size() > 0) {
                requestMap.put("Clarity", clarityList);
            }
        }
        // The live mShapeList is put into the map, and putExtra below serializes it into the
        // intent.
        if (mShapeList.size() > 0) {
            requestMap.put("Shape", mShapeList);
        }
        if (colorList.size() > 0) {
            requestMap.put("Color", colorList);
        }
        if (placeList.size() > 0) {
            requestMap.put("Place", placeList);
        }
        // Example: with only "1" checked, shapeStatus is 1 and the checked weights are sent as
        // Size. In case 4, or before any shape change, no Size is sent.
        switch (shapeStatus) {
            case 1:
                if (weightList.size() > 0) {
                    requestMap.put("Size", weightList);
                }
                break;
            case 2:
                if (otherSizeList.size() > 0) {
                    requestMap.put("Size", otherSizeList);
                }
                break;
            case 3:
                if (sizeList.size() > 0) {
                    requestMap.put("Size", sizeList);
                }
                break;
            case 4:
                break;
            default:
                break;
        }

        // Category 0 is the default read in viewInit and is left out of the request.
        if (mGoodsType != 0) {
            requestMap.put("Category", mGoodsType);
        }

        // Exactly one of OnShelves or IsMyStock is sent, chosen by the online flag.
        if (mIsOnlineSearch) {
            requestMap.put("OnShelves", "1");
        } else {
            requestMap.put("IsMyStock", true);
        }

        String stockId = mEdStockId.getText().toString();
        String shortName = mEdSupplier.getText().toString();
        if (!TextUtils.isEmpty(shortName)) {
            requestMap.put("shortName", shortName);
        }
        if (!TextUtils.isEmpty(stockId)) {
            requestMap.put("OriginSN", stockId);
        }

        // These two keys are added on every search; limit is sent as a string.
        requestMap.put("useDict",true);
        requestMap.put("limit", "500");

        Intent intent = new Intent(mContext, GoodsSearchResultActivity.class);
        intent.putExtra("isOnlineSearch", mIsOnlineSearch);
        intent.putExtra("goods_type",GoodsConstants.GOODS_PARCEL);
        intent.putExtra("goods_category",mGoodsType);
        // Categories 1 to 7 each pick a title suffix; for 3 the title is parcels + "-" +
        // parcels_Ruby. Any other category shows the plain parcels title.
        String title = "";
        if (mGoodsType == 1) {
            title = getString(R.string.parcels_white);
        }
        if (mGoodsType == 2) {//彩钻
            title = getString(R.string.parcels_Fancy);
        }
        if (mGoodsType == 3) {
            title = getString(R.string.parcels_Ruby);
        }
        if (mGoodsType == 4) {
            title = getString(R.string.parcels_Sapphire);
        }
        if (mGoodsType == 5) {
            title = getString(R.string.parcels_Emerald);
        }
        if (mGoodsType == 6) {
            title = getString(R.string.parcels_Tanzanite);
        }
        if (mGoodsType == 7) {
            title = getString(R.string.parcels_Tourmaline);
        }

        if (!TextUtils.isEmpty(title)) {
            title = getString(R.string.parcels) + "-" + title;
        } else {
            title = getString(R.string.parcels);
        }

        intent.putExtra("web_title", title);

        if (mIsOnlineSearch) { // 在线搜索的url
            intent.putExtra("web_url", HttpUrls.WEB_URL_CUSTOMER_SEARCH_PARCEL);
        } else {           // 即时库存的url
            intent.putExtra("web_url", HttpUrls.WEB_URL_CUSTOMER_SEARCH_PARCEL);
        }
        // When the team flag is set, it replaces the URL chosen above with the team online or team
        // immediate URL, according to the online flag.
        if (mIsTeam) { // 团队搜索的url
            if (mIsOnlineSearch) {  // 团队在线搜索
                intent.putExtra("web_url", HttpUrls.WEB_URL_TEAM_SEARCH_OL_PARCEL);
            } else {                // 团队即时搜索
                intent.putExtra("web_url", HttpUrls.WEB_URL_TEAM_SEARCH_IM_PARCEL);
            }
        }
        // The cast picks the Serializable overload of putExtra, since Map has none of its own.
        // HashMap and every value placed in it must be serializable for the extra to be written.
        intent.putExtra("requestMap", (Serializable) requestMap);
        intent.putExtra("web_is_post_request",true);
        startActivity(intent);
    }
}
