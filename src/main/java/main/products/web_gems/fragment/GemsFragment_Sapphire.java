/*
 * Builds the sapphire search form and turns it into a search request. viewInit reads the flags
 * stored by newInstance, fills the option rows from the OptionsBean in FragmentOptionsUtil and
 * wires the two buttons to onClick. searchGoods reads the selections back from the util, adds the
 * typed weight range, stock id and supplier, and starts GoodsSearchResultActivity as a POST
 * request. Every util call passes index 1, so these selections are kept under a different index
 * from those made under index 0.
 */
package main.products.web_gems.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import main.products.web_gems.gemsutils.FragmentOptionsUtil;
import main.products.web_gems.model.OptionsBean;

public class GemsFragment_Sapphire extends BaseFragment {
    private static final int GOODS_TYPE = 71;

    private Button mGemsBtnReset;
    private Button mGemsBtnSearch;
    private EditText mEdStockId;
    private View contentView;
    private LinearLayout mGemsLlShape;
    private LinearLayout mGemsLlColor;
    private EditText mGemsEdWeightSmall;
    private EditText mGemsEdWeightBig;
    private EditText mGemsEdWeightModel;
    private LinearLayout mGemsLlWeight;
    private LinearLayout mGemsLlCert;
    private LinearLayout mGemsLlPlace;
    private LinearLayout mGemsLlDeal;

    private int mWidth ;
    private int mHeight ;
    private EditText mEdSupplier;
    private FragmentOptionsUtil mFragmentOptionsUtil;

    private boolean mIsOnlineSearch;
    private boolean mIsTeam;

    /**
     * Shared across searches: the list is cleared and refilled each time, so "between" only holds
     * the latest bounds.
     */
    List<String> mWeightList = new ArrayList<String>();
    Map<String, Object> mWeightMap = new HashMap<String, Object>();
    private LinearLayout[] options_lls;
    private boolean isForeground;

    /**
     * viewInit reads back the same two keys; isTeam is stored under "search_is_customer".
     */
    public static GemsFragment_Sapphire newInstance(boolean isOnlineSearch,boolean isTeam) {
        GemsFragment_Sapphire fragment = new GemsFragment_Sapphire();
        Bundle bundle = new Bundle();
        bundle.putBoolean("web_is_online_search", isOnlineSearch);
        bundle.putBoolean("search_is_customer", isTeam);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup container) {
        // A null parent means container's layout params are not applied to the inflated root.
        contentView = inflater.inflate(R.layout.fragment_gems, null);
        return contentView;
    }

    @Override
    protected void viewInit() {
        // The lookups below depend on getChildView having set contentView first.
        super.viewInit();
        mGemsLlShape = contentView.findViewById(R.id.gems_ll_shape);
        mGemsLlColor = contentView.findViewById(R.id.gems_ll_color);
        mGemsEdWeightSmall = contentView.findViewById(R.id.gems_ed_weight_small);
        mGemsEdWeightBig = contentView.findViewById(R.id.gems_ed_weight_big);
        mGemsEdWeightModel = contentView.findViewById(R.id.gems_ed_weight_model);
        mGemsLlWeight = contentView.findViewById(R.id.gems_ll_weight);
        mGemsLlCert = contentView.findViewById(R.id.gems_ll_cert);
        mGemsLlPlace = contentView.findViewById(R.id.gems_ll_place);
        mGemsLlDeal = contentView.findViewById(R.id.gems_ll_deal);
        mEdSupplier = contentView.findViewById(R.id.ed_supplier);
        mEdStockId = contentView.findViewById(R.id.ed_stockId);
        mGemsBtnReset = contentView.findViewById(R.id.gems_btn_reset);
        mGemsBtnSearch = contentView.findViewById(R.id.gems_btn_search);

        // Requires the arguments from newInstance, since getArguments is null without them.
        mIsOnlineSearch = getArguments().getBoolean("web_is_online_search");
        mIsTeam = getArguments().getBoolean("search_is_customer");
        //点击监听
        mGemsBtnSearch.setOnClickListener(this);
        mGemsBtnReset.setOnClickListener(this);

        // For a 1080x1920 display: mWidth = 1080 - 60 = 1020, mHeight = 1920 / 23 = 83 after
        // integer truncation.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //可用宽度：屏幕宽度减去边距
        mWidth = dm.widthPixels - 60;
        //选项高度：屏幕高度的1/23
        mHeight = dm.heightPixels / 23;

        //获取对应产品的搜索条件
        mFragmentOptionsUtil = FragmentOptionsUtil.getInstance(mContext);
        OptionsBean optionsBean = mFragmentOptionsUtil.getOptionBean();
        // If there is no OptionsBean, nothing is built and options_lls stays null.
        if (optionsBean != null) {
            // Same group arguments for labels and keys, so the two arrays match index by index;
            // only the last argument differs.
            String[] weights = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 1, 7, WebConstants.OPTIONS_VALUE);
            String[] weight_keys = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 1, 7, 0);

            // Group numbers match the second argument of getOptionsList in searchGoods: place 0,
            // color 1, process 2, cert 5, shape 6.
            String[] places = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 1, 0, WebConstants.OPTIONS_VALUE);
            String[] colors = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 1, 1, WebConstants.OPTIONS_VALUE);
            String[] process = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 1, 2, WebConstants.OPTIONS_VALUE);
            String[] certTypes = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 1, 5, WebConstants.OPTIONS_VALUE);
            String[] shapes = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 1, 6, WebConstants.OPTIONS_VALUE);

            // With mWidth 1020, shapes and certs get 170 px, colors 1020 / 7 = 145, places 170 and
            // deals 340.
            mFragmentOptionsUtil.setOptionsList(mGemsLlShape, mWidth / 6, mHeight, shapes, 1);
            mFragmentOptionsUtil.setOptionsList(mGemsLlColor, mWidth / 7, mHeight, colors, 1);
            mFragmentOptionsUtil.setOptionsList(mGemsLlCert, mWidth / 6, mHeight, certTypes, 1);
            mFragmentOptionsUtil.setOptionsList(mGemsLlPlace, mWidth / 6, mHeight, places, 1);
            mFragmentOptionsUtil.setOptionsList(mGemsLlDeal, mWidth / 3, mHeight, process, 1);

            // Maps each label to its key. It is bounded by weight_keys.length, so weights must be
            // at least that long.
            Map<String, String> weightMap = new HashMap<String, String>();
            for (int i = 0; i < weight_keys.length; i++) {
                weightMap.put(weights[i], weight_keys[i]);
            }
            mFragmentOptionsUtil.setWeightOptionsList(mGemsLlWeight, mWidth, mHeight, weights, weightMap, mGemsEdWeightSmall, mGemsEdWeightBig, mGemsEdWeightModel, 1);
            // Shape and cert rows are populated a second time, now with the full mWidth as the
            // option width instead of mWidth / 6.
            mFragmentOptionsUtil.setOptionsList(mGemsLlShape, mWidth, mHeight, shapes, 1);
            mFragmentOptionsUtil.setOptionsList(mGemsLlCert, mWidth, mHeight, certTypes, 1);

            // Focusing a bound field clears the picked preset weight under index 1, so the typed
            // range takes over.
            mGemsEdWeightSmall.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus){
                        mFragmentOptionsUtil.clearWeightSelected(1, mGemsLlWeight);
                    }
                }
            });
            mGemsEdWeightBig.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus){
                        mFragmentOptionsUtil.clearWeightSelected(1, mGemsLlWeight);
                    }
                }
            });

            // Stored so the reset button acts on the same six rows.
            options_lls = new LinearLayout[]{mGemsLlShape, mGemsLlColor, mGemsLlWeight, mGemsLlCert,  mGemsLlPlace, mGemsLlDeal};
            resetOptions(mFragmentOptionsUtil,1,options_lls);

        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.gems_btn_search) {//查询
            searchGoods();
        } else if (i == R.id.gems_btn_reset) {//重置
             // Stock id and supplier get a single space rather than "". The trim in searchGoods
             // makes them count as empty, so no OriginSN or shortName is sent.
             resetOptions(mFragmentOptionsUtil,1,options_lls);
            mGemsEdWeightBig.setText("");
            mGemsEdWeightSmall.setText("");
            mEdStockId.setText(" ");
            mEdSupplier.setText(" ");
        }
    }

    private void searchGoods() {
        Map<String, Object> requestMap = new HashMap<>();
        List<String> shapeList = mFragmentOptionsUtil.getOptionsList(1, 6);
        List<String> colorList = mFragmentOptionsUtil.getOptionsList(1, 1);
        List<String> certTypeList = mFragmentOptionsUtil.getOptionsList(1, 5);
        List<String> placeList = mFragmentOptionsUtil.getOptionsList(1, 0);
        List<String> processList = mFragmentOptionsUtil.getOptionsList(1, 2);

        String weight_min = mGemsEdWeightSmall.getText().toString();
        String weight_max = mGemsEdWeightBig.getText().toString();
        // Both bounds must be non-empty for a range to be sent; one empty bound drops the weight
        // filter entirely.
        if (!TextUtils.isEmpty(weight_min) && !TextUtils.isEmpty(weight_max)) {
            mWeightList.clear();
            mWeightList.add(weight_min);
            mWeightList.add(weight_max);
            mWeightMap.put("Weight", mWeightList);
            requestMap.put("between", mWeightMap);
        }
        // Category "2" identifies this form; it is put again further down with the same value, so
        // the final map holds "2".
        requestMap.put("Category", "2");
        // Empty groups are left out, so they put no limit on the search.
        if (shapeList.size() > 0) {
            requestMap.put("Shape", shapeList);
        }
        if (colorList.size() > 0) {
            requestMap.put("Color", colorList);
        }
        if (placeList.size() > 0) {
            requestMap.put("Place", placeList);
        }
        if (processList.size() > 0) {
            requestMap.put("Process", processList);
        }
        if (certTypeList.size() > 0) {
            requestMap.put("CertType", certTypeList);
        }
        // Only online searches restrict results to OnShelves "1".
        if (mIsOnlineSearch) {
            requestMap.put("OnShelves", "1");
        }
        String id = mEdStockId.getText().toString().trim();
        if(!TextUtils.isEmpty(id)){
            // The stock id goes out as OriginSN here, not SN.
            requestMap.put("OriginSN", id);
        }
        String supplier = mEdSupplier.getText().toString().trim();
        if(!TextUtils.isEmpty(supplier)){
            requestMap.put("shortName", supplier);
        }
        // limit travels as the string "500".
        requestMap.put("useDict", true);
        requestMap.put("limit","500");
        requestMap.put("Category","2");


        Intent intentPostRequest = new Intent(mContext, GoodsSearchResultActivity.class);//过滤条件
        intentPostRequest.putExtra("isOnlineSearch", mIsOnlineSearch);
        // The Serializable cast picks the matching putExtra overload; every value in the map is
        // serializable.
        intentPostRequest.putExtra("requestMap", (Serializable) requestMap);
        intentPostRequest.putExtra("web_title", getString(R.string.gems)+"-"+getString(R.string.gems_Sapphire));

        // Later puts overwrite earlier ones. Team with online gives TEAM_SEARCH_OL_GEM, team
        // without online gives TEAM_SEARCH_IM_GEM, and otherwise CUSTOMER_SEARCH_GEM is used in
        // both cases.
        if(mIsOnlineSearch){
            intentPostRequest.putExtra("web_url", HttpUrls.WEB_URL_CUSTOMER_SEARCH_GEM);
        }else{
            intentPostRequest.putExtra("web_url", HttpUrls.WEB_URL_CUSTOMER_SEARCH_GEM);
        }
        if(mIsTeam){
            if(mIsOnlineSearch){
                intentPostRequest.putExtra("web_url", HttpUrls.WEB_URL_TEAM_SEARCH_OL_GEM);
            }else{
                intentPostRequest.putExtra("web_url", HttpUrls.WEB_URL_TEAM_SEARCH_IM_GEM);
            }
        }
        intentPostRequest.putExtra("web_is_post_request",true);
        startActivity(intentPostRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set true here and false in onPause, so it reflects whether the fragment is resumed.
        isForeground = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
    }

    @Override
    public void onDestroy() {
        // Only delegates to super; no option selections are cleared here.
        super.onDestroy();
    }
}
