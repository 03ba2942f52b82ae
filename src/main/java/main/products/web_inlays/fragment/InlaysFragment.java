/*
 * Builds the inlay search screen as a fragment. The arguments set by newInstance pick a goods
 * category, and viewInit uses it to decide which filter rows are shown, filling them with option
 * values through FragmentOptionsUtil_Inlays. The user's choices are held by that helper and by the
 * on-shelves checkbox state until the search button runs searchGoods. searchGoods reads the
 * choices back, packs them into a request map and starts GoodsSearchResultActivity with a title
 * and a web URL chosen from the category, team and online flags. The reset button clears the text
 * fields and the option rows through the same helper.
 */
package main.products.web_inlays.fragment;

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
import main.products.web_inlays.utils.FragmentOptionsUtil_Inlays;
import main.utils.SharePrefsUtil;
import main.utils.utilslibary.util.LogUtils;

/**
 * Its views are looked up and filled in viewInit, and goodsType drives both which rows are visible
 * and which request keys are sent.
 */
public class InlaysFragment extends BaseFragment{

    private static final String TAG = InlaysFragment.class.getSimpleName();
    private static final int SELECT_SUPPLIER_CODE = 1;
    List<String> mWeightList= new ArrayList<>();
    /**
     * Holds the range filters sent under the "between" key. searchGoods replaces it with a fresh
     * map on each search, so ranges from an earlier search are not carried over.
     */
    Map<String,Object> mBetweenMap= new HashMap<>();
    /**
     * Screen width minus 60 px, the base for every option cell width. It is set in viewInit before
     * any row or the on-shelves checkboxes are built.
     */
    private int mWidth;
    private EditText mEdStockId,mEdSupplier,mEdManufactor,mEdStyleNo,mEdSeries;
    private Button mInlaysBtnReset,mInlaysBtnSearch;
    private LinearLayout mInlaysLlShape;
    private LinearLayout mInlaysLlType;
    private LinearLayout mInlaysLlWeight;
    private EditText mInlaysEdWeightMin;
    private EditText mInlaysEdWeightMax;
    private LinearLayout mInlaysLlColor;
    private LinearLayout mInlaysLlMainColor;
    private LinearLayout mInlaysLlClarity;
    private LinearLayout mInlaysLlMainClarity;
    private LinearLayout mInlaysLlDeal;
    private LinearLayout mInlaysLlSell;
    private LinearLayout mInlaysLlStyle;
    private LinearLayout mInlaysLlPrice;
    private LinearLayout mInlaysLlPlace;
    private LinearLayout mInlaysLlMainDeal;
    private LinearLayout mInlaysLlMainPrice;
    private LinearLayout mInlaysLlMainPlace;
    private LinearLayout mInlaysLlStatus;
    private LinearLayout mInlaysLlMainStatus;
    private boolean mIsOnlineSearch;
    private LinearLayout mInlays_technology;
    private LinearLayout mInlays_material;
    private LinearLayout mInlays_main_material;
    private LinearLayout mInlays_main_technology;
    private String mWeb_url;
    private LinearLayout mLlStyleNo;
    private boolean mIsTeam;
    private EditText mInlaysEdWeightModel;
    /**
     * Category number from the arguments, 0 when absent. Values 0 to 8 select different rows,
     * request keys and titles, and 1 is handled as its own case throughout.
     */
    private int goodsType=0;
    private FragmentOptionsUtil_Inlays mFragmentOptionsUtil;
    private boolean isForeground;
    /**
     * Holds at most one value, "1" or "0", from the on-shelves checkboxes. searchGoods sends its
     * first entry as OnShelves.
     */
    private List<String> mOnShelvesList;
    private Map<String, String> mOnShelvesMap;
    private View contentView;
    /**
     * Every option row that clearAllSelected resets, both when the view is set up and when reset
     * is pressed. The on-shelves row is not part of it.
     */
    private LinearLayout[] all_lls;
    private LinearLayout[] options_lls;
    /**
     * Option cell height, computed as (screen height + 50) / 23. For a 1920 px tall screen that is
     * 1970 / 23 = 85 px.
     */
    private int mHeight;
    /**
     * Colour of the 2 px dividers placed after each on-shelves checkbox.
     */
    String viewColor="#ffffff";

    /**
     * 镶嵌Fragment实例化对象
     * @param isOnlineSearch 是否为网上搜索
     * @return 镶嵌Fragment
     */
    public static InlaysFragment newInstance(boolean isOnlineSearch,boolean isTeam,int goodsType,String url) {
        // The bundle keys here must match those read back in viewInit. url may be null, in which
        // case searchGoods picks a URL itself.
        InlaysFragment fragment = new InlaysFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("web_is_online_search", isOnlineSearch);
        bundle.putBoolean("search_is_customer",isTeam);
        bundle.putInt("search_goodsType",goodsType);
        bundle.putString("web_url",url);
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
        // Inflated with no parent, so the layout is returned detached. It is kept in contentView
        // because viewInit looks up every child view from it, so viewInit depends on this having
        // run first.
        contentView = inflater.inflate(R.layout.fragment_inlays, null);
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
        LogUtils.e(TAG,"viewInit");
        //搜索条件
        mInlaysLlShape = contentView.findViewById(R.id.inlays_ll_shape);//形状
        mInlaysLlType = contentView.findViewById(R.id.inlays_ll_type);//种类
        mInlaysEdWeightMin = contentView.findViewById(R.id.inlays_ed_weight_min);//重量区间
        mInlaysEdWeightMax = contentView.findViewById(R.id.inlays_ed_weight_max);//重量区间
        mInlaysEdWeightModel = contentView.findViewById(R.id.inlays_ed_weight_model);//重量区间


        mInlaysLlWeight = contentView.findViewById(R.id.inlays_ll_weight);//重量
        mInlaysLlMainColor = contentView.findViewById(R.id.inlays_ll_main_color);//主色
        mInlaysLlColor = contentView.findViewById(R.id.inlays_ll_color);//主色
        mInlaysLlMainClarity = contentView.findViewById(R.id.inlays_ll_main_clarity);//净度
        mInlaysLlClarity = contentView.findViewById(R.id.inlays_ll_clarity);//净度
        mInlaysLlStyle = contentView.findViewById(R.id.inlays_ll_style);//款式
        mInlaysLlPrice = contentView.findViewById(R.id.inlays_ll_price);//价格
        mInlaysLlMainPlace = contentView.findViewById(R.id.inlays_ll_main_place);//产地
        mInlaysLlMainPrice = contentView.findViewById(R.id.inlays_ll_main_price);//价格
        mInlaysLlPlace = contentView.findViewById(R.id.inlays_ll_place);//产地
        mInlaysLlMainDeal = contentView.findViewById(R.id.inlays_ll_main_deal);//处理
        mInlaysLlDeal = contentView.findViewById(R.id.inlays_ll_deal);//处理
        mInlaysLlSell = contentView.findViewById(R.id.inlays_ll_sell);//是否在售
        mInlaysLlMainStatus = contentView.findViewById(R.id.inlays_ll_main_status);//商家状态
        mInlaysLlStatus = contentView.findViewById(R.id.inlays_ll_status);//商家状态
        mInlays_main_technology = contentView.findViewById(R.id.inlays_ll_main_technology);//工艺
        mInlays_main_material = contentView.findViewById(R.id.inlays_ll_main_material);//材质
        mInlays_technology = contentView.findViewById(R.id.inlays_ll_technology);//工艺
        mInlays_material = contentView.findViewById(R.id.inlays_ll_material);//材质


        mEdStockId = contentView.findViewById(R.id.ed_stockId);
        mEdSupplier = contentView.findViewById(R.id.ed_supplier);
        mEdManufactor = contentView.findViewById(R.id.ed_manufactor);
        mEdStyleNo = contentView.findViewById(R.id.ed_styleNo);
        mEdSeries = contentView.findViewById(R.id.ed_series);

        mLlStyleNo = contentView.findViewById(R.id.ll_styleNo);


        mInlaysBtnReset = contentView.findViewById(R.id.inlays_btn_reset);//重置
        mInlaysBtnSearch = contentView.findViewById(R.id.inlays_btn_search);//搜索

        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance. A missing category falls back to 0.
        mIsOnlineSearch = getArguments().getBoolean("web_is_online_search");//是否为网上搜索界面
        mIsTeam=getArguments().getBoolean("search_is_customer");//是否是团队
        goodsType = getArguments().getInt("search_goodsType",0);
        mWeb_url=getArguments().getString("web_url");

        // The merchant-status row, which hosts the on-shelves checkboxes, is hidden for online
        // search and whenever a URL was passed in. In those cases the user cannot pick a shelf
        // state.
        if (mIsOnlineSearch||mWeb_url!=null) {
            mInlaysLlMainStatus.setVisibility(View.GONE);
        }

        mInlaysBtnSearch.setOnClickListener(this);
        mInlaysBtnReset.setOnClickListener(this);

        // Worked example for a 1080 x 1920 screen: mWidth = 1080 - 60 = 1020 and mHeight = 85.
        // Most option cells then get 1020 / 6 = 170 px, shapes get 1020 * 2 / 15 = 136 px, and the
        // in-sale and on-shelves cells get 510 px.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mWidth=dm.widthPixels;
        mWidth=mWidth-60;
        mHeight=dm.heightPixels;
        mHeight=(mHeight+50)/23;
        // mainType is passed as the second argument of every option lookup except the weight
        // values, which pass 2.
        int mainType=9;
        int goods_type=goodsType;
        LogUtils.e(TAG,"货品类型："+goodsType);
        // The helper is fetched for this category and kept in a field. onClick, searchGoods and
        // the weight focus listeners all work through this same reference.
        mFragmentOptionsUtil = FragmentOptionsUtil_Inlays.getInstance(mContext,goods_type);
        all_lls=new LinearLayout[]{
                mInlaysLlShape,
                mInlaysLlType,
                mInlaysLlWeight,
                mInlaysLlColor,
                mInlaysLlClarity,
                mInlaysLlStyle,
                mInlaysLlPrice,
                mInlaysLlPlace,
                mInlaysLlDeal,
                mInlaysLlSell,
                mInlays_technology,
                mInlays_material,
        };
        // Selections are cleared before the rows are filled, so a newly built view starts with no
        // option or weight range selected.
        mFragmentOptionsUtil.clearAllSelected(goodsType,all_lls,mInlaysEdWeightMin,mInlaysEdWeightMax);
        //获取选项数据
        OptionsBean optionsBean = mFragmentOptionsUtil.getOptionBean();
        // When no option data is available, none of the rows are filled and their visibility stays
        // as in the layout. The on-shelves checkboxes below are still built.
        if (optionsBean!=null){
        String[] weights =mFragmentOptionsUtil.getOptions(optionsBean,2,goods_type,GoodsConstants.OPTIONS_INLAYS_WEIGHT,WebConstants.OPTIONS_VALUE);
        String[] weight_keys =mFragmentOptionsUtil.getOptions(optionsBean,mainType,goods_type,GoodsConstants.OPTIONS_INLAYS_WEIGHT,WebConstants.OPTIONS_KEY);
        String[] shapes =mFragmentOptionsUtil.getOptions(optionsBean,mainType,goods_type,GoodsConstants.OPTIONS_INLAYS_SHAPE,WebConstants.OPTIONS_VALUE);
        String[] types =mFragmentOptionsUtil.getOptions(optionsBean,mainType,goods_type,GoodsConstants.OPTIONS_INLAYS_TYPE,WebConstants.OPTIONS_VALUE);
        String[] materials= null;
        String[] technologys= null;
        // Category 1 is the only one that shows the style-number row and loads material and
        // technology options; it hides the main price row and the supplier field. Every other
        // category hides the material and technology rows and the manufacturer input instead.
        if (goodsType==1){
            mLlStyleNo.setVisibility(View.VISIBLE);
            mInlaysLlMainPrice.setVisibility(View.GONE);
            mEdSupplier.setVisibility(View.GONE);//供应商
            materials =mFragmentOptionsUtil.getOptions(optionsBean,mainType,goods_type,GoodsConstants.OPTIONS_INLAYS_MATERIAL,WebConstants.OPTIONS_VALUE);//材质
            technologys =mFragmentOptionsUtil.getOptions(optionsBean,mainType,goods_type,GoodsConstants.OPTIONS_INLAYS_TECHNOLOGY,WebConstants.OPTIONS_VALUE);//工艺
        }else {
            mInlays_main_technology.setVisibility(View.GONE);
            mInlays_main_material.setVisibility(View.GONE);
            mEdManufactor.setVisibility(View.GONE);
        }
        String[] colors = null;
        // Option arrays are only fetched for the categories that use them and stay null otherwise:
        // colours for categories other than 0 and 1, clarity for 2 and 3, place for 4 and above,
        // and treatment for 4 and 5. Each null array is matched below by hiding its row instead of
        // filling it.
        if (!(goodsType==0||goodsType==1)){
        colors =mFragmentOptionsUtil.getOptions(optionsBean,mainType,goods_type,GoodsConstants.OPTIONS_INLAYS_COLOR,WebConstants.OPTIONS_VALUE);
        }
        String[] claritys=null;
        if (goodsType==2||goodsType==3){
        claritys =mFragmentOptionsUtil.getOptions(optionsBean,mainType,goods_type,GoodsConstants.OPTIONS_INLAYS_CLARITY,WebConstants.OPTIONS_VALUE);
        }
        String[] styles =mFragmentOptionsUtil.getOptions(optionsBean,mainType,goods_type,GoodsConstants.OPTIONS_INLAYS_STYLE,WebConstants.OPTIONS_VALUE);
        String[] prices =mFragmentOptionsUtil.getOptions(optionsBean,mainType,goods_type,GoodsConstants.OPTIONS_INLAYS_PRICE,WebConstants.OPTIONS_VALUE);
        String[] places =null;
        if (!(goodsType==0||goodsType==1||goodsType==2||goodsType==3)){
            places =mFragmentOptionsUtil.getOptions(optionsBean,mainType,goods_type,GoodsConstants.OPTIONS_INLAYS_PLACE,WebConstants.OPTIONS_VALUE);
        }
        String[] deals =null;
        if (goodsType==4||goodsType==5){
            deals =mFragmentOptionsUtil.getOptions(optionsBean,mainType,goods_type,GoodsConstants.OPTIONS_INLAYS_DEAL,WebConstants.OPTIONS_VALUE);
        }
        String[] sells =mFragmentOptionsUtil.getOptions(optionsBean,mainType,goods_type,GoodsConstants.OPTIONS_INLAYS_SELL,WebConstants.OPTIONS_VALUE);
        mFragmentOptionsUtil.getOptions(optionsBean,mainType,goods_type,GoodsConstants.OPTIONS_INLAYS_TECHNOLOGY,WebConstants.OPTIONS_VALUE);
        // Maps each displayed weight value to its key by position, so weights[0] is paired with
        // weight_keys[0] and so on. weights must therefore have at least as many entries as
        // weight_keys.
        Map<String, String> weightMap=new HashMap<String, String>();
        for (int i = 0; i < weight_keys.length; i++) {
            weightMap.put(weights[i],weight_keys[i]);
        }

        //材质
            if (goodsType==1){
        mFragmentOptionsUtil.setOptionsList(mInlays_material,mWidth/6,mHeight,materials,goods_type);
            mFragmentOptionsUtil.setOptionsList(mInlays_technology,mWidth/6,mHeight,technologys,goods_type);
    }
        //形状
    if (goodsType==1){
        // Category 1 fills the shape row with setEmptyOptionsList instead of setOptionsList. Both
        // calls get cells of mWidth * 2 / 15 px.
        mFragmentOptionsUtil.setEmptyOptionsList(mInlaysLlShape,mWidth*2/15,mHeight,shapes,goods_type);
    }else {
        mFragmentOptionsUtil.setOptionsList(mInlaysLlShape,mWidth*2/15,mHeight,shapes,goods_type);
    }
    //种类
       mFragmentOptionsUtil.setOptionsList(mInlaysLlType,mWidth/6,mHeight,types,goods_type);
    //重量
       mFragmentOptionsUtil.setWeightOptionsList(mInlaysLlWeight,mWidth,mHeight,weights,weightMap,mInlaysEdWeightMin,mInlaysEdWeightMax,mInlaysEdWeightModel,goods_type);
    //主色
        if (goodsType==0||goodsType==1){
            mInlaysLlMainColor.setVisibility(View.GONE);
        }else {
       mFragmentOptionsUtil.setOptionsList(mInlaysLlColor,mWidth/6,mHeight,colors,goods_type);
        }
        //净度
        if (goodsType==2||goodsType==3){
            mFragmentOptionsUtil.setOptionsList(mInlaysLlClarity,mWidth/6,mHeight,claritys,goods_type);
        }else {
            mInlaysLlMainClarity.setVisibility(View.GONE);
        }
    //款式
        mFragmentOptionsUtil.setOptionsList(mInlaysLlStyle,mWidth/6,mHeight,styles,goods_type);
    //价格
        mFragmentOptionsUtil.setOptionsList(mInlaysLlPrice,mWidth/6,mHeight,prices,goods_type);
    //产地
        if (goodsType==0||goodsType==1||goodsType==2||goodsType==3){
            mInlaysLlMainPlace.setVisibility(View.GONE);
        }else {
            mFragmentOptionsUtil.setOptionsList(mInlaysLlPlace,mWidth/6,mHeight,places,goods_type);
        }
    //处理
        if ((goodsType==4||goodsType==5)) {
            mFragmentOptionsUtil.setOptionsList(mInlaysLlDeal, mWidth/6, mHeight, deals, goods_type);
        }else{
            mInlaysLlMainDeal.setVisibility(View.GONE);
        }
        //是否在售
        mFragmentOptionsUtil.setOptionsList(mInlaysLlSell,mWidth/2,mHeight,sells,goods_type);
            //监听重量输入框，如果有输入清除复选框痕迹
            mInlaysEdWeightMin.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus){
                        mFragmentOptionsUtil.clearWeightSelected(goods_type,mInlaysLlWeight);
                    }
                }
            });
            mInlaysEdWeightMax.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus){
                        mFragmentOptionsUtil.clearWeightSelected(goods_type,mInlaysLlWeight);
                    }
                }
            });
            options_lls=new LinearLayout[]{
                    mInlaysLlShape,
                    mInlaysLlWeight
            };
      }
        //上架状态
        setOnShelves();
    }

    /**
     * 上架状态
     */
    private void setOnShelves() {
        // The labels double as keys of mOnShelvesMap, which turns a checked label into the value
        // "1" or "0" sent to the search.
        String[] onShelves = {"上架","下架"};
        mOnShelvesMap=new HashMap<String,String>();//初始化状态
        mOnShelvesMap.put("上架","1");
        mOnShelvesMap.put("下架","0");
        mOnShelvesList=new ArrayList<String>();

        int onShelvesStrsNum = onShelves.length;
        final CheckBox[] onShelvesBtn = new CheckBox[onShelvesStrsNum];
        for (int i = 0; i < onShelvesStrsNum; i++) {
            onShelvesBtn[i] = new CheckBox(getActivity());
            onShelvesBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            onShelvesBtn[i].setTextSize(13);
            onShelvesBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            onShelvesBtn[i].setTextColor(getResources().getColorStateList(
                    R.color.text_selector_bg));
            onShelvesBtn[i].setText(onShelves[i]);
            onShelvesBtn[i].setGravity(Gravity.CENTER);
            final int finalI = i;
            // Makes the two checkboxes act as a single choice: checking one clears the list,
            // unchecks every box, rechecks this one and then stores its value. CompoundButton does
            // not call a button's listener again while that listener is running, so unchecking and
            // rechecking finalI here does not recurse. If the other box was checked, it gets its
            // own unchecked callback, which only removes its value from the already cleared list.
            onShelvesBtn[finalI].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {//状态
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    if (isChecked){
                        mOnShelvesList.clear();
                        //每次点击后，清空所有已选条件，并添加新选条件
                        for (int i = 0; i < onShelvesStrsNum; i++) {
                            onShelvesBtn[i].setChecked(false);
                        }
                        onShelvesBtn[finalI].setChecked(true);
                        // getText() returns a CharSequence, and appending "" turns it into a
                        // String so the HashMap lookup by label matches.
                        mOnShelvesList.add(mOnShelvesMap.get(buttonView.getText()+""));
                    }else {
                        // Unchecking the selected box by hand empties the list. searchGoods then
                        // sends no shelf state, unless online search adds "1".
                        mOnShelvesList.remove(mOnShelvesMap.get(buttonView.getText()+""));//移除上架状态
                    }
                }
            });
            // Each checkbox is half the width and one option height, 510 x 85 px in the worked
            // example. It is followed by a 2 px divider that fills the row height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    mWidth/2, mHeight);
            params.setMargins(0, 0, 0, 0);
            mInlaysLlStatus.addView(onShelvesBtn[i], params);
            //分割栏
            View b = new View(getActivity());
            b.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            mInlaysLlStatus.addView(b, vParams);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.inlays_btn_search) { // 搜索按钮
            searchGoods();
        } else if (id == R.id.inlays_btn_reset) {
            // Reset clears the five text inputs and all rows in all_lls. The on-shelves checkboxes
            // and mOnShelvesList are not touched, so a chosen shelf state survives a reset.
            mEdSupplier.setText("");
            mEdStockId.setText("");
            mEdManufactor.setText("");
            mEdStyleNo.setText("");
            mEdSeries.setText("");
            mFragmentOptionsUtil.clearAllSelected(goodsType,all_lls,mInlaysEdWeightMin,mInlaysEdWeightMax);
        }
    }

    /**
     * 跳转到结果列表
     */
    private void searchGoods() {
        // Each selection list comes from the helper for the current goodsType. A key is only added
        // to requestMap when its list or text is non-empty, so unused filters are left out of the
        // request entirely.
        Map<String, Object> requestMap = new HashMap<String, Object>();
        mBetweenMap = new HashMap<>();
        List<String>  shapeList= mFragmentOptionsUtil.getOptionsList(goodsType,GoodsConstants.OPTIONS_INLAYS_SHAPE);//形状项
        List<String>  typeList= mFragmentOptionsUtil.getOptionsList(goodsType,GoodsConstants.OPTIONS_INLAYS_TYPE);//种类项
        List<String>  colorList= mFragmentOptionsUtil.getOptionsList(goodsType,GoodsConstants.OPTIONS_INLAYS_COLOR);//主色项
        List<String>  clarityList= mFragmentOptionsUtil.getOptionsList(goodsType,GoodsConstants.OPTIONS_INLAYS_CLARITY);//净度项
        List<String>  styleList= mFragmentOptionsUtil.getOptionsList(goodsType,GoodsConstants.OPTIONS_INLAYS_STYLE);//款式项
        List<String>  priceList= mFragmentOptionsUtil.getOptionsList(goodsType,GoodsConstants.OPTIONS_INLAYS_PRICE);//价格项
        List<String>  placeList= mFragmentOptionsUtil.getOptionsList(goodsType,GoodsConstants.OPTIONS_INLAYS_PLACE);//产地
        List<String>  dealList= mFragmentOptionsUtil.getOptionsList(goodsType,GoodsConstants.OPTIONS_INLAYS_DEAL);//处理
        List<String>  sellList= mFragmentOptionsUtil.getOptionsList(goodsType,GoodsConstants.OPTIONS_INLAYS_SELL);//是否在售
        List<String>  materialList= mFragmentOptionsUtil.getOptionsList(goodsType,GoodsConstants.OPTIONS_INLAYS_MATERIAL);//材质
        List<String>  technologyList= mFragmentOptionsUtil.getOptionsList(goodsType,GoodsConstants.OPTIONS_INLAYS_TECHNOLOGY);//工艺
        List<String>  weightList= mFragmentOptionsUtil.getWeightListStr(goodsType);//重量区间项

        if (shapeList.size()>0){
            requestMap.put("MainShape",shapeList);
        }

        if (typeList.size()>0){
            requestMap.put("Type",typeList);
        }

        // Each selected price range is split on its hyphen into a two-element [low, high] list, so
        // "1000-5000" becomes ["1000", "5000"]. All pairs go into mBetweenMap under Price, and
        // between is added to the request once any range exists.
        if (priceList.size()>0){
            List list=new ArrayList();
            for (int i = 0; i < priceList.size(); i++) {
                String[] p = priceList.get(i).split("\\-");
                List<String> pl=new ArrayList<>();
                pl.add(p[0]);
                pl.add(p[1]);
                list.add(pl);
            }
            mBetweenMap.put("Price",list);
            requestMap.put("between",mBetweenMap);
        }
        // Weight ranges, preset or typed, are split the same way and stored under MainWeight in
        // the same mBetweenMap. A search with both prices and weights therefore sends one between
        // map holding both keys.
        if (weightList.size()>0){
            List list=new ArrayList();
            for (int i = 0; i < weightList.size(); i++) {
                String[] p = weightList.get(i).split("\\-");
                List<String> pl=new ArrayList<>();
                pl.add(p[0]);
                pl.add(p[1]);
                list.add(pl);
            }
            mBetweenMap.put("MainWeight",list);
            requestMap.put("between",mBetweenMap);
        }

        if (colorList.size()>0){
            requestMap.put("MainColor",colorList);
        }
        if (styleList.size()>0){
            requestMap.put("Style",styleList);
        }
        if (placeList.size()>0){
            requestMap.put("Place",placeList);
        }
        if (dealList.size()>0){
            requestMap.put("Process",dealList);
        }

        // IsStock is sent only when exactly one in-sale option is chosen. Choosing both is treated
        // the same as choosing none.
        if (sellList.size()>0&&sellList.size()<2){
            requestMap.put("IsStock",sellList);
        }
        if (clarityList.size()>0){
            requestMap.put("MainClarity",clarityList);
        }
        // Category is omitted for category 0.
        if (goodsType!=0){
            requestMap.put("Category",goodsType);
        }
        // Online search defaults OnShelves to "1". A value picked in the on-shelves checkboxes, if
        // any, overwrites it on the next step.
        if (mIsOnlineSearch){
            requestMap.put("OnShelves","1");
        }
        if (mOnShelvesList.size()>0){
            requestMap.put("OnShelves",mOnShelvesList.get(0));
        }
        // Text inputs are trimmed, so input of only spaces is treated as empty and not sent.
        String id = mEdStockId.getText().toString().trim();
        if (!TextUtils.isEmpty(id)) {
            requestMap.put("OriginSN",id);//石号
        }
        if (materialList.size()>0){
            requestMap.put("Material",materialList);
        }
        if (technologyList.size()>0){
            requestMap.put("Technics",technologyList);
        }

        String manufactor = mEdManufactor.getText().toString().trim();
        if (!TextUtils.isEmpty(manufactor)) {
            requestMap.put("Manufactor",manufactor);//厂家
        }
        String styleNo = mEdStyleNo.getText().toString().trim();
        if (!TextUtils.isEmpty(styleNo)) {
            requestMap.put("StyleNo",styleNo);//款号
        }
        String series = mEdSeries.getText().toString().trim();
        if (!TextUtils.isEmpty(series)) {
            requestMap.put("Series",series);//系列
        }
        String supplier = mEdSupplier.getText().toString().trim();
        if (!TextUtils.isEmpty(supplier)) {
            requestMap.put("Supplier",supplier);//供应商
        }
        // Outside team mode, the request is limited to the current user by the UserID stored in
        // shared preferences.
        if (!mIsTeam){
            String customerID = SharePrefsUtil.getInstance().getString("UserID");
            requestMap.put("CustomerID",customerID);
        }

        // Category 1 is sent with GoodsType 7 and every other category with 3. The intent below
        // still carries the category itself under goods_category.
        if (goodsType==1){
            requestMap.put("GoodsType",7);
        }else {
        requestMap.put("GoodsType",3);
        }
        requestMap.put("useDict",true);
        requestMap.put("limit","500");
        Intent intent = new Intent(mContext, GoodsSearchResultActivity.class);
        // The whole map travels to the result screen as one Serializable extra under requestMap.
        intent.putExtra("requestMap", (Serializable) requestMap);
        intent.putExtra("isOnlineSearch", mIsOnlineSearch);
        intent.putExtra("goods_type", GoodsConstants.GOODS_INLAYS);//货品类型
        intent.putExtra("goods_category", goodsType);
        // Categories 2 to 8 get their own name appended to the inlays title with a hyphen; for
        // example, goodsType 4 gives inlays + "-" + inlays_Ruby. Category 0 and any value outside
        // 1 to 8 get the plain inlays title, and category 1 replaces the title with inlays_empty.
        String title="";
        if (goodsType==2){
            title=getString(R.string.inlays_white);
        }
        if (goodsType==3){
            title=getString(R.string.inlays_color);
        }
        if (goodsType==4){
            title=getString(R.string.inlays_Ruby);
        }
        if (goodsType==5){
            title=getString(R.string.inlays_Sapphire);
        }
        if (goodsType==6){
            title=getString(R.string.inlays_Emerald);
        }
        if (goodsType==7){
            title=getString(R.string.inlays_Tanzanite);
        }
        if (goodsType==8){
            title=getString(R.string.inlays_Tourmaline);
        }


        if (!TextUtils.isEmpty(title)){
            title=getString(R.string.inlays)+"-"+title;
        }else {
            title=getString(R.string.inlays);
        }
        if (goodsType==1){
            title=getString(R.string.inlays_empty);
        }

        intent.putExtra("web_title",title);
        // A URL passed to newInstance always wins. Otherwise a customer URL is chosen first, the
        // empty variant for category 1, and both branches of the online check pick the same pair.
        // In team mode a later putExtra with the same key replaces it with a team URL, chosen by
        // online versus instant purchase and by whether the category is 1.
        if(mWeb_url!=null){
            intent.putExtra("web_url", mWeb_url);
        }else {

            if (mIsOnlineSearch) {
                if (goodsType==1){
                    intent.putExtra("web_url", HttpUrls.WEB_URL_CUSTOMER_SEARCH_INLAYS_EMPTY);//空托(商家)
                }else {
                    intent.putExtra("web_url", HttpUrls.WEB_URL_CUSTOMER_SEARCH_INLAYS);//商家在线搜索
                }
            } else {
                if (goodsType==1){
                    intent.putExtra("web_url", HttpUrls.WEB_URL_CUSTOMER_SEARCH_INLAYS_EMPTY);//空托
                }else {
                    intent.putExtra("web_url", HttpUrls.WEB_URL_CUSTOMER_SEARCH_INLAYS);//商家自己的库存
                }
            }
            if(mIsTeam){//是否是团队
                if (mIsOnlineSearch) {//是否为在线搜索
                    if (goodsType==1){
                        intent.putExtra("web_url", HttpUrls.WEB_URL_TEAM_SEARCH_OL_INLAYS_EMPTY);//空托(在线)
                    }else {
                        intent.putExtra("web_url", HttpUrls.WEB_URL_TEAM_SEARCH_OL_INLAYS);//在线团队-服务商
                    }
                } else {//即时购买
                    if (goodsType==1){
                        intent.putExtra("web_url", HttpUrls.WEB_URL_TEAM_SEARCH_IM_INLAYS_MEPTY);//空托(即时)
                    }else {
                        intent.putExtra("web_url", HttpUrls.WEB_URL_TEAM_SEARCH_IM_INLAYS);//即时团队-服务商
                    }
                }
            }
        }
        // The result screen is told to load the page with a POST request.
        intent.putExtra("web_is_post_request", true);//是否用POST请求加载网页
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isForeground is true only between onResume and onPause.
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

}
