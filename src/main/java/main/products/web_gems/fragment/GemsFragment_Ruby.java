/*
 * Builds the ruby search form and turns it into a search request. viewInit reads the online-search
 * and team flags that newInstance stored, fills the shape, color, weight, cert, place and deal
 * rows from the OptionsBean held by FragmentOptionsUtil, and routes both buttons to onClick. The
 * util keeps the chosen options, so searchGoods reads them back with getOptionsList. It adds the
 * typed weight range, stock id and supplier, then opens GoodsSearchResultActivity as a POST
 * request. Every util call here passes index 0, and onDestroy clears the selections under that
 * index.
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

public class GemsFragment_Ruby extends BaseFragment {
    private static final int GOODS_TYPE = 41;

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
     * Reused on every search: the list is cleared and refilled, so the "between" entry only ever
     * carries the latest min/max pair.
     */
    List<String> mWeightList = new ArrayList<String>();
    Map<String, Object> mWeightMap = new HashMap<String, Object>();
    private LinearLayout[] options_lls;
    private boolean isForeground;

    /**
     * viewInit reads these two argument keys back, so the names must stay in step; isTeam is
     * stored under "search_is_customer".
     */
    public static GemsFragment_Ruby newInstance(boolean isOnlineSearch,boolean isTeam) {
        GemsFragment_Ruby mGemsFragment_ruby = new GemsFragment_Ruby();
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("web_is_online_search", isOnlineSearch);
        mBundle.putBoolean("search_is_customer", isTeam);
        mGemsFragment_ruby.setArguments(mBundle);
        return mGemsFragment_ruby;
    }

    @Override
    protected View getChildView(LayoutInflater inflater, ViewGroup container) {
        // With a null parent, the root's layout params are not resolved against container.
        contentView = inflater.inflate(R.layout.fragment_gems, null);
        return contentView;
    }

    @Override
    protected void viewInit() {
        // Relies on contentView having been set by getChildView, since every lookup below goes
        // through it.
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

        // The fragment must be created through newInstance, otherwise getArguments returns null.
        mIsOnlineSearch = getArguments().getBoolean("web_is_online_search");
        mIsTeam = getArguments().getBoolean("search_is_customer");
        //点击监听
        mGemsBtnSearch.setOnClickListener(this);
        mGemsBtnReset.setOnClickListener(this);

        // Example: a 1080x1920 display gives mWidth = 1020 and mHeight = 1920 / 23 = 83 (integer
        // division drops .47).
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //可用宽度：屏幕宽度减去边距
        mWidth = dm.widthPixels - 60;
        //选项高度：屏幕高度的1/23
        mHeight = dm.heightPixels / 23;

        //获取对应产品的搜索条件
        mFragmentOptionsUtil = FragmentOptionsUtil.getInstance(mContext);
        OptionsBean optionsBean = mFragmentOptionsUtil.getOptionBean();
        // Without an OptionsBean no rows are built, no focus listeners are added and options_lls
        // stays null.
        if (optionsBean != null) {
            // Both calls use the same first three arguments, so labels and keys come from the same
            // group and line up by position; only the last argument differs.
            String[] weights = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 0, 7, WebConstants.OPTIONS_VALUE);
            String[] weight_keys = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 0, 7, 0);

            // The third argument picks the group, and searchGoods passes the same number back to
            // getOptionsList: place 0, color 1, process 2, cert 5, shape 6.
            String[] places = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 0, 0, WebConstants.OPTIONS_VALUE);
            String[] colors = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 0, 1, WebConstants.OPTIONS_VALUE);
            String[] process = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 0, 2, WebConstants.OPTIONS_VALUE);
            String[] certTypes = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 0, 5, WebConstants.OPTIONS_VALUE);
            String[] shapes = mFragmentOptionsUtil.getGemsOptions(optionsBean, 10, 0, 6, WebConstants.OPTIONS_VALUE);

            // Option width per row: with mWidth 1020, shapes, colors and certs get 170 px each,
            // places 1020 / 5 = 204 and deals 1020 / 3 = 340.
            mFragmentOptionsUtil.setOptionsList(mGemsLlShape, mWidth / 6, mHeight, shapes, 0);
            mFragmentOptionsUtil.setOptionsList(mGemsLlColor, mWidth / 6, mHeight, colors, 0);
            mFragmentOptionsUtil.setOptionsList(mGemsLlCert, mWidth / 6, mHeight, certTypes, 0);
            mFragmentOptionsUtil.setOptionsList(mGemsLlPlace, mWidth / 5, mHeight, places, 0);
            mFragmentOptionsUtil.setOptionsList(mGemsLlDeal, mWidth / 3, mHeight, process, 0);

            // Maps each displayed weight label to its key. The loop is bounded by weight_keys, so
            // weights must hold at least as many entries.
            Map<String, String> weightMap = new HashMap<String, String>();
            for (int i = 0; i < weight_keys.length; i++) {
                weightMap.put(weights[i], weight_keys[i]);
            }
            // The weight row takes the whole width and is given the three weight fields along with
            // the label-to-key map.
            mFragmentOptionsUtil.setWeightOptionsList(mGemsLlWeight, mWidth, mHeight, weights, weightMap, mGemsEdWeightSmall, mGemsEdWeightBig, mGemsEdWeightModel, 0);

            // Focusing either bound field clears the preset weight choice under index 0, so a
            // typed range replaces a picked one.
            mGemsEdWeightSmall.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus){
                        mFragmentOptionsUtil.clearWeightSelected(0, mGemsLlWeight);
                    }
                }
            });
            mGemsEdWeightBig.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus){
                        mFragmentOptionsUtil.clearWeightSelected(0, mGemsLlWeight);
                    }
                }
            });
            // Kept in a field so the reset button works on the same six rows.
            options_lls = new LinearLayout[]{mGemsLlShape, mGemsLlColor, mGemsLlWeight, mGemsLlCert,  mGemsLlPlace, mGemsLlDeal};
            resetOptions(mFragmentOptionsUtil,0,options_lls);

        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.gems_btn_search) {//查询
            searchGoods();
        } else if (i == R.id.gems_btn_reset) {//重置
            // Weight bounds are emptied, but stock id and supplier are set to a single space.
            // searchGoods trims those two, so a space alone adds no SN or shortName.
            resetOptions(mFragmentOptionsUtil,0,options_lls);
            mGemsEdWeightBig.setText("");
            mGemsEdWeightSmall.setText("");
            mEdStockId.setText(" ");
            mEdSupplier.setText(" ");
        }
    }

    private void searchGoods() {
        Map<String, Object> requestMap = new HashMap<>();
        List<String> shapeList = mFragmentOptionsUtil.getOptionsList(0, 6);
        List<String> colorList = mFragmentOptionsUtil.getOptionsList(0, 1);
        List<String> certTypeList = mFragmentOptionsUtil.getOptionsList(0, 5);
        List<String> placeList = mFragmentOptionsUtil.getOptionsList(0, 0);
        List<String> processList = mFragmentOptionsUtil.getOptionsList(0, 2);

        String weight_min = mGemsEdWeightSmall.getText().toString();
        String weight_max = mGemsEdWeightBig.getText().toString();
        // The range is sent only when both bounds are filled. For example, min "1" with max empty
        // sends no "between" at all, and the values go out as raw strings.
        if (!TextUtils.isEmpty(weight_min) && !TextUtils.isEmpty(weight_max)) {
            mWeightList.clear();
            mWeightList.add(weight_min);
            mWeightList.add(weight_max);
            mWeightMap.put("Weight", mWeightList);
            requestMap.put("between", mWeightMap);
        }
        // Category "1" is always sent for this form.
        requestMap.put("Category", "1");
        // Each list is added only when non-empty, so a group with nothing chosen puts no filter on
        // that field.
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
        // OnShelves "1" is added only for online searches.
        if (mIsOnlineSearch) {
            requestMap.put("OnShelves", "1");
        }
        String id = mEdStockId.getText().toString().trim();
        if(!TextUtils.isEmpty(id)){
            requestMap.put("SN", id);
        }
        String supplier = mEdSupplier.getText().toString().trim();
        if(!TextUtils.isEmpty(supplier)){
            requestMap.put("shortName", supplier);
        }
        // The limit is sent as the string "500", not a number.
        requestMap.put("useDict", true);
        requestMap.put("limit","500");


        Intent intentPostRequest = new Intent(mContext, GoodsSearchResultActivity.class);//过滤条件
        intentPostRequest.putExtra("isOnlineSearch", mIsOnlineSearch);
        // The cast selects the Serializable overload of putExtra. HashMap, ArrayList, String and
        // Boolean all serialize, so the nested map travels whole.
        intentPostRequest.putExtra("requestMap", (Serializable) requestMap);
        intentPostRequest.putExtra("web_title", getString(R.string.gems)+"-"+getString(R.string.gems_Ruby));

        // A later putExtra with the same key replaces the earlier one. Team with online gives
        // TEAM_SEARCH_OL_GEM, team without online gives TEAM_SEARCH_IM_GEM, and otherwise
        // CUSTOMER_SEARCH_GEM is used whatever the online flag.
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
        // True only between onResume and onPause.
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
        // Builds its own array instead of using options_lls, so it still covers all six rows when
        // that field was never set.
        LinearLayout[] options_lls = new LinearLayout[]{mGemsLlShape, mGemsLlColor, mGemsLlWeight, mGemsLlCert,  mGemsLlPlace, mGemsLlDeal};
        mFragmentOptionsUtil.clearAllSelected(0,options_lls);
    }
}
