/*
 * Builds a filter form for fancy-colour stock searches and turns the user's choices into a request
 * map for GoodsSearchResultActivity. init inflates the layout, calls initData for the label arrays
 * and lookup maps, then creates one row of toggle tiles per attribute; each tile's listener adds
 * or removes a request code in a matching field list. The weight row also drives the two range
 * fields through setWeightText, and focus listeners on those fields uncheck the weight tiles
 * again. The reset button empties the rows and lists. The search button runs searchGoods, which
 * validates the weight range, assembles the map and starts the result screen with a URL chosen
 * from the fragment arguments.
 */
package main.products.web_stocks;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.test.common.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.activity.GoodsSearchResultActivity;
import main.config.HttpUrls;
import main.utils.SharePrefsUtil;
import main.utils.StocksSearchUtil;
import main.utils.utilslibary.util.LogUtils;

/**
 * Must be created through newInstance, because init reads its three arguments without a null
 * check. onCreateView hands off to init, which builds every dynamic row each time the view is
 * created and assigns fresh empty lists to most selection fields.
 */
public class ColorDiamondFragment extends Fragment {
    private static String TAG = "ColorDiamondFragment";
    private static final int GOODS_TYPE = 13;
    private LinearLayout mLlStatus;
    private CheckBox mCbSpot;
    private CheckBox mCbOrder;
    private EditText mEd_stockId;
    private EditText mEd_certNo;
    String viewColor = "#ffffff";
    /**
     * Map localized strength and colour labels to the upper-case codes sent as fancyStrength and
     * fancyColor; lookups use the tile text, so a label with no key yields null from HashMap.get.
     */
    public Map<String, String> intensityMap = null;
    public Map<String, String> overtoneMap = null;
    /**
     * Result of the latest shape click: 1 when that shape became selected, 0 when it was cleared.
     * All shape tiles share it, so it only means something inside one click handler.
     */
    private int shapeSelected = 0;
    /**
     * Per-shape click counters, one for each of the 13 shape tiles; a shape counts as selected
     * while its counter is odd.
     */
    private int aa = 0, bb = 0, cc = 0, dd = 0, ee = 0, ff = 0, gg = 0, hh = 0, ii = 0, jj = 0, kk = 0, ll = 0, mm = 0;
    /**
     * The array holds copies of aa..mm taken at construction, all zero, so assigning those fields
     * later does not change it; the reset handler therefore rebuilds the array.
     */
    private int shapeClicks[] = {aa, bb, cc, dd, ee, ff, gg, hh, ii, jj, kk, ll, mm};
    /**
     * normalHeight divides the screen height to give tile heights; for example a 1920 px high
     * screen gives 1920 / 23 = 83 px.
     */
    private int normalHeight = 23, normalWidth = 7;
    /**
     * Usable width is the screen width minus 60 px, set in init and used as the base of every tile
     * width.
     */
    private int width;
    private int height;
    public Button color_reset_btn;
    public Button color_search_btn;
    public LinearLayout hsv_color_Symmetries, hsv_color_Fluorescencs, hsv_color_Certificates;
    public LinearLayout hsv_color_shape, hsv_color_weight, hsv_color_color, hsv_color_strength, hsv_color_clarity, hsv_color_cut, hsv_color_polish, hsv_color_place;
    public LinearLayout hsv_goods_status, hsv_onShelves, hsv_paid_status;
    /**
     * Tile margins, all zero, passed to setMargins for every dynamically added tile.
     */
    private int left = 0, right = 0, to = 0, buttom = 0;
    /**
     * Label arrays for each row, filled by initData; their lengths decide how many tiles each row
     * gets.
     */
    private String[] shapeStrs, weightStrs, strength, colorStrs, clarityStrs, siCuttings, siPolishings, siSymmetries, siFluorescencs, siCertificates, paidStatus, goodsStatus, siPlaces, onShelves;
    private RadioGroup rg_fastSearch;
    private RadioButton rb_exn, rb_ex, rb_vg, rb_gd;
    private CheckBox cb_weight;
    private boolean mIsMaxWeight;
    List myWeight;
    /**
     * Selection lists: tile listeners add and remove request codes here, searchGoods copies the
     * non-empty ones into the request, and the reset handler clears them. remove(Object) drops
     * only the first equal element, so each add must be paired with a remove of the same value.
     */
    List<String> weightList;
    List<String> colorList;
    List<String> cStrength;
    List<String> clarityList;
    List<String> cutList;
    List<String> polishList;
    List<String> symmetriesList;
    List<String> fluorescencsList;
    List<String> certificatesList;
    /**
     * Certificate tile label to the lower-case code sent as CertType; built in initData.
     */
    private Map<String, String> certTypeMap;
    private Map<String, String> paidStatusMap;
    /**
     * Three parallel arrays indexed like shapeStrs: unselected image, selected image and the
     * numeric shape code sent in Shape. All must keep the same length as shapeStrs and
     * shapeClicks.
     */
    private int[] pics_a, pics_b, shape_int;
    List<String> shapeList;
    List<String> placeList;
    List<String> paidStatusList;
    List<String> goodsStatusList;
    /**
     * Labels of the checked weight tiles, kept in step with minWeightStrList and maxWeightStrList
     * by the weight tile listener.
     */
    private List<String> currentSelectWeightList = new ArrayList<>();
    private Map<String, String> goodsStatusMap;
    private Map<String, String> onShelvesMap;
    List<String> onShelvesList;

    /**
     * Place tile label to the lower-case code that searchGoods nests under alias.Place.
     */
    private HashMap<String, String> placeMap;
    /**
     * Weight range fields: setWeightText writes them from the checked weight tiles and searchGoods
     * reads them as the final range. Also exposed through getSizeSmall and getSizeBig.
     */
    public EditText et_size_small, et_size_big;
    /**
     * Shape tiles in shapeStrs order, kept so the click and reset handlers can swap their images.
     */
    private ImageView[] shapesBtn;

    private int shapeStrsNum;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Copied from the arguments in init: online mode, team flag and an optional result URL that
     * takes precedence over the built-in ones.
     */
    private boolean mIsOnlineSearch;
    private String mWeb_url;
    private boolean mIsTeam;
    private boolean isForeground;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return init(inflater, container, savedInstanceState);

    }

    /**
     * Stores the three values under the keys init reads back; a null mWeb_url makes searchGoods
     * pick a URL from the two flags instead.
     */
    public static ColorDiamondFragment newInstance(boolean isOnlineSearch, boolean isTeam, String mWeb_url) {
        ColorDiamondFragment fragment = new ColorDiamondFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("web_is_online_search", isOnlineSearch);
        bundle.putBoolean("search_is_customer", isTeam);
        bundle.putString("web_url", mWeb_url);
        fragment.setArguments(bundle);
        return fragment;
    }

    public EditText getSizeSmall() {
        return et_size_small;
    }

    public EditText getSizeBig() {
        return et_size_big;
    }

    /**
     * Builds the whole form and returns the inflated root for onCreateView. The lookup maps and
     * lists are created before any listener is attached, so a listener never finds them null.
     */
    public View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_fancy, container, false);
        // getArguments() is null when the fragment was not made by newInstance, and this call
        // would then throw.
        mIsOnlineSearch = getArguments().getBoolean("web_is_online_search");
        mIsTeam = getArguments().getBoolean("search_is_customer");
        mWeb_url = getArguments().getString("web_url");

        et_size_small = v.findViewById(R.id.et_small);
        et_size_big = v.findViewById(R.id.et_big);

        // Screen metrics drive tile sizes; for example a 1080 x 1920 screen gives width 1020 and
        // height 1920.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        width = dm.widthPixels;
        width = width - 60;

        height = dm.heightPixels;

        // initData fills shapeStrs, strength and the other arrays the tile loops below read, so it
        // must stay before them.
        initData();
        color_reset_btn = v.findViewById(R.id.color_reset_btn);
        color_search_btn = v.findViewById(R.id.color_search_btn);

        hsv_color_shape = v.findViewById(R.id.hsv_color_shape);
        hsv_color_weight = v.findViewById(R.id.hsv_color_weight);
        hsv_color_color = v.findViewById(R.id.hsv_color_color);
        hsv_color_strength = v.findViewById(R.id.hsv_color_strength);
        hsv_color_clarity = v.findViewById(R.id.hsv_color_clarity);
        hsv_color_cut = v.findViewById(R.id.hsv_color_cut);
        hsv_color_polish = v.findViewById(R.id.hsv_color_polish);
        hsv_color_Symmetries = v.findViewById(R.id.hsv_color_Symmetries);
        hsv_color_Fluorescencs = v.findViewById(R.id.hsv_color_Fluorescencs);
        hsv_color_Certificates = v.findViewById(R.id.hsv_color_Certificates);
        hsv_color_place = v.findViewById(R.id.hsv_color_place);
        hsv_paid_status = v.findViewById(R.id.hsv_paid_status);
        hsv_goods_status = v.findViewById(R.id.hsv_goods_status);
        hsv_onShelves = v.findViewById(R.id.hsv_onShelves);
        mLlStatus = v.findViewById(R.id.ll_status);
        mCbSpot = v.findViewById(R.id.cb_spot);
        mCbOrder = v.findViewById(R.id.cb_order);
        cb_weight = v.findViewById(R.id.cb_weight);

        // The status block is shown for team users (is_team equal to "2") or when CustomerRights
        // contains "15" anywhere as a substring; otherwise it keeps the visibility set in the
        // layout.
        if ("2".equals(SharePrefsUtil.getInstance().getString("is_team"))) {
            mLlStatus.setVisibility(View.VISIBLE);
        } else {
            String rightStr = SharePrefsUtil.getInstance().getString("CustomerRights");
            if (rightStr != null && rightStr.contains("15")) {
                mLlStatus.setVisibility(View.VISIBLE);
            }
        }
        // In online mode, or when a result URL was passed in, the goods-status, paid-status and
        // on-shelves rows are hidden.
        if (mIsOnlineSearch || mWeb_url != null) {
            LinearLayout goods_status = v.findViewById(R.id.hsv_main_goods_status);
            LinearLayout paid_status = v.findViewById(R.id.hsv_main_paid_status);
            LinearLayout hsv_main_onShelves = v.findViewById(R.id.hsv_main_onShelves);
            goods_status.setVisibility(View.GONE);
            paid_status.setVisibility(View.GONE);
            hsv_main_onShelves.setVisibility(View.GONE);
        }
        mEd_stockId = v.findViewById(R.id.ed_stockId);
        mEd_certNo = v.findViewById(R.id.ed_certNo);

        rg_fastSearch = v.findViewById(R.id.rg_fastSearch);
        rb_exn = v.findViewById(R.id.rb_exn);
        rb_ex = v.findViewById(R.id.rb_ex);
        rb_vg = v.findViewById(R.id.rb_vg);
        rb_gd = v.findViewById(R.id.rb_gd);
        shapeList = new ArrayList<>();
        // Keys are the same string resources the strength tiles display, so lookups by tile text
        // match; veryLight has an entry although no tile shows it, because the light tile adds
        // that code too.
        intensityMap = new HashMap<>();
        intensityMap.put(getString(R.string.faint), "FAINT");
        intensityMap.put(getString(R.string.veryLight), "VERY LIGHT");
        intensityMap.put(getString(R.string.light), "LIGHT");
        intensityMap.put(getString(R.string.fancyLight), "FANCY LIGHT");
        intensityMap.put(getString(R.string.fancy), "FANCY");
        intensityMap.put(getString(R.string.fancyIntense), "FANCY INTENSE");
        intensityMap.put(getString(R.string.fancyVivid), "FANCY VIVID");
        intensityMap.put(getString(R.string.fancyDark), "FANCY DARK");
        intensityMap.put(getString(R.string.fancyDeep), "FANCY DEEP");
        // Colour tile label to the code sent in fancyColor.
        overtoneMap = new HashMap<>();
        overtoneMap.put(getString(R.string.yellow), "YELLOW");
        overtoneMap.put(getString(R.string.pink), "PINK");
        overtoneMap.put(getString(R.string.orange_c), "ORANGE");
        overtoneMap.put(getString(R.string.green), "GREEN");
        overtoneMap.put(getString(R.string.gray), "GRAY");
        overtoneMap.put(getString(R.string.black), "BLACK");
        overtoneMap.put(getString(R.string.brown_c), "BROWN");
        overtoneMap.put(getString(R.string.blue), "BLUE");
        overtoneMap.put(getString(R.string.purple), "PURPLE");
        overtoneMap.put(getString(R.string.Others), "OTHER");
        // Keys are the same resources used for siPlaces, so a place tile's text finds its code
        // here.
        placeMap = new HashMap<>();
        placeMap.put(getString(R.string.mainland), "mainland");
        placeMap.put(getString(R.string.HK), "hk");
        placeMap.put(getString(R.string.IND), "ind");
        placeMap.put(getString(R.string.USA), "usa");
        placeMap.put(getString(R.string.ISR), "isr");
        placeMap.put(getString(R.string.Thailand), "tha");
        placeMap.put(getString(R.string.BEL), "bel");
        placeMap.put(getString(R.string.UAE), "are");
        placeMap.put(getString(R.string.Others), "other");
        myWeight = new ArrayList();
        weightList = new ArrayList<>();
        colorList = new ArrayList<>();
        cStrength = new ArrayList<>();
        clarityList = new ArrayList<>();
        cutList = new ArrayList<>();
        polishList = new ArrayList<>();
        symmetriesList = new ArrayList<>();
        fluorescencsList = new ArrayList<>();
        certificatesList = new ArrayList<>();
        paidStatusList = new ArrayList<>();
        goodsStatusList = new ArrayList<>();
        onShelvesList = new ArrayList<>();
        milkyList = new ArrayList<>();
        hueList = new ArrayList<>();
        placeList = new ArrayList<>();
        // Switches which column of each checked weight entry feeds the range fields, then rewrites
        // the fields at once. setWeightText reads cb_weight.isChecked() itself: checked uses
        // maxWeightStrList, unchecked uses minWeightStrList.
        cb_weight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mIsMaxWeight = false;//选中最小值
                    cb_weight.setTextColor(Color.parseColor("#37a963"));
                } else {
                    mIsMaxWeight = true;
                    cb_weight.setTextColor(Color.parseColor("#780000"));
                }
                setWeightText(minWeightStrList, maxWeightStrList);
            }
        });
        // Weight tiles come from StocksSearchUtil.mix_weights: column 2 is the label, and columns
        // 0 and 3 must be strings of the form low-high, because setWeightText splits them on '-'
        // and parses both halves.
        final String[][] weightStr = StocksSearchUtil.mix_weights;
        CheckBox[] weightBtn = new CheckBox[weightStr.length];
        for (int i = 0; i < weightStr.length; i++) {
            weightBtn[i] = new CheckBox(getActivity());
            // A transparent button drawable hides the check mark, so each CheckBox appears as a
            // text tile whose look comes from its background and colour selector.
            weightBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            weightBtn[i].setTextSize(13f);
            weightBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            weightBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            weightBtn[i].setText(weightStr[i][2]);
            weightBtn[i].setGravity(Gravity.CENTER);
            // Copy of the loop index for the listener, which runs after the loop has finished.
            final int finalI = i;
            weightBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Focus is dropped from both range fields so that the next tap into either one
                    // counts as gaining focus and fires their listeners, which uncheck the weight
                    // tiles.
                    et_size_big.clearFocus();
                    et_size_small.clearFocus();
                    if (isChecked) {
                        // Each checked tile contributes one value to each of the three weight
                        // lists; unchecking removes the same three values.
                        minWeightStrList.add(weightStr[finalI][0]);
                        maxWeightStrList.add(weightStr[finalI][3]);
                        currentSelectWeightList.add(weightStr[finalI][2]);
                    } else {
                        minWeightStrList.remove(weightStr[finalI][0]);
                        maxWeightStrList.remove(weightStr[finalI][3]);
                        currentSelectWeightList.remove(weightStr[finalI][2]);
                    }
                    // Every change recomputes both range fields from all checked tiles, so a tile
                    // click overwrites any typed range.
                    setWeightText(minWeightStrList, maxWeightStrList);
                }
            });
            // Tile size example: width 1020 gives 1020 * 2 / 15 = 136 px wide, and height 1920
            // gives (1920 + 50) / 23 = 85 px high after integer division.
            LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(width * 2 / 15, (height + 50) / normalHeight);
            Params.setMargins(left, to, right, buttom);
            hsv_color_weight.addView(weightBtn[i], Params);
            // A 2 px divider follows each weight tile, so this row alternates CheckBox and plain
            // View children; checkBox uses an instanceof test for that reason.
            View b = new View(getActivity());
            b.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_color_weight.addView(b, vParams);
        }
        pics_a = new int[]{R.drawable.a_round, R.drawable.a_oval, R.drawable.a_cushion, R.drawable.a_pear,
                R.drawable.a_heart, R.drawable.a_marqulse, R.drawable.a_princess, R.drawable.a_emerald, R.drawable.a_emerald2, R.drawable.a_radlant,
                R.drawable.a_radiant2, R.drawable.a_triangle, R.drawable.a_other};
        pics_b = new int[]{R.drawable.selector_round, R.drawable.selector_oval, R.drawable.selector_cushion, R.drawable.selector_pear,
                R.drawable.selector_heart, R.drawable.selector_marqulse, R.drawable.selector_princess, R.drawable.selector_emerald, R.drawable.selector_emerald2, R.drawable.selector_lde0_p,
                R.drawable.selector_lde0_p2, R.drawable.selector_triangle, R.drawable.selector_other};

        // Shape codes sent in Shape, in the same order as pics_a, pics_b and shapeStrs; for
        // example the second tile sends "5".
        shape_int = new int[]{1, 5, 10, 6, 8, 7, 2, 3, 17, 4, 18, 9, 11};
        // Row size comes from shapeStrs, so adding a shape needs matching entries in pics_a,
        // pics_b, shape_int and shapeClicks, or the loop indexes past their ends.
        shapeStrsNum = shapeStrs.length;
        shapesBtn = new ImageView[shapeStrsNum];
        for (int i = 0; i < shapeStrsNum; i++) {
            shapesBtn[i] = new ImageView(getActivity());
            shapesBtn[i].setImageResource(pics_a[i]);
            final int finalI = i;
            shapesBtn[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Toggle by parity: the first click makes the count 1, so the tile shows its
                    // selected image and its code is added; the second makes it 2, so the image
                    // reverts and the code is removed.
                    shapeClicks[finalI]++;
                    shapeSelected = shapeClicks[finalI] % 2;
                    if (shapeSelected == 0) {
                        shapesBtn[finalI].setImageResource(pics_a[finalI]);
                        // Codes are stored as Strings, so removal matches by string equality; 5 +
                        // "" gives "5".
                        shapeList.remove(shape_int[finalI] + "");
                    } else {
                        shapesBtn[finalI].setImageResource(pics_b[finalI]);
                        shapeList.add(shape_int[finalI] + "");
                    }
                }
            });
            LinearLayout.LayoutParams btParams = new LinearLayout.LayoutParams(width * 2 / 15, (height + 50) / normalHeight);
            btParams.setMargins(left, to, right, buttom);
            hsv_color_shape.addView(shapesBtn[i], btParams);
            View b = new View(getActivity());
            b.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        // When a range field gains focus, all weight tiles are unchecked so the typed range alone
        // sets the weight filter.
        et_size_big.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String small = et_size_small.getText().toString().trim();
                    String big = et_size_big.getText().toString().trim();
                    // Unchecking tiles fires their listeners, and once none is left setWeightText
                    // writes 0.30 and 5.50 into the fields; reading the text first and writing it
                    // back keeps what the user had typed.
                    checkBox(hsv_color_weight);
                    et_size_small.setText(small);
                    et_size_big.setText(big);
                }
            }
        });
        et_size_small.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    String small = et_size_small.getText().toString().trim();
                    String big = et_size_big.getText().toString().trim();
                    checkBox(hsv_color_weight);
                    et_size_small.setText(small);
                    et_size_big.setText(big);
                }
            }
        });


        // Strength row; its labels come from strength in initData, which has no separate very
        // light tile.
        int strengthStrsNum = strength.length;
        CheckBox[] strengthBtn = new CheckBox[strengthStrsNum];
        for (int i = 0; i < strengthStrsNum; i++) {
            strengthBtn[i] = new CheckBox(getActivity());
            strengthBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            strengthBtn[i].setTextSize(13f);
            strengthBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            strengthBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            strengthBtn[i].setText(strength[i]);
            strengthBtn[i].setGravity(Gravity.CENTER);
            strengthBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The light tile stands for two codes: checking it adds both LIGHT and
                        // VERY LIGHT, and unchecking removes both.
                        if (buttonView.getText().equals(getString(R.string.light))) {
                            cStrength.add(intensityMap.get("" + buttonView.getText()));
                            cStrength.add(intensityMap.get(getString(R.string.veryLight)));
                        } else
                            cStrength.add(intensityMap.get("" + buttonView.getText()));
                    } else {
                        cStrength.remove(intensityMap.get("" + buttonView.getText()));//cStrength 所选的Strength
                        if (buttonView.getText().equals(getString(R.string.light))) {
                            cStrength.remove(intensityMap.get(getString(R.string.veryLight)));
                        }
                    }
                }
            });
            // Colour, strength and clarity tiles use height / normalHeight without the +50 the
            // weight row adds, so they come out slightly shorter, e.g. 83 px instead of 85.
            LinearLayout.LayoutParams colorParams = new LinearLayout.LayoutParams(width * 2 / 15, height / normalHeight);
            colorParams.setMargins(left, to, right, buttom);
            hsv_color_strength.addView(strengthBtn[i], colorParams);
            View b = new View(getActivity());
            b.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        }


        int colorStrsNum = colorStrs.length;
        CheckBox[] colorsBtn = new CheckBox[colorStrsNum];
        for (int i = 0; i < colorStrsNum; i++) {
            colorsBtn[i] = new CheckBox(getActivity());
            colorsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            colorsBtn[i].setTextSize(13f);
            colorsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            colorsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            colorsBtn[i].setText(colorStrs[i]);
            colorsBtn[i].setGravity(Gravity.CENTER);
            colorsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The stored value is the translated code from overtoneMap, not the
                        // displayed tile text.
                        colorList.add(overtoneMap.get("" + buttonView.getText()));//YELLOW
                    } else {
                        colorList.remove(overtoneMap.get("" + buttonView.getText()));
                    }
                }
            });
            LinearLayout.LayoutParams colorParams = new LinearLayout.LayoutParams(width * 2 / 15, height / normalHeight);
            colorParams.setMargins(left, to, right, buttom);
            hsv_color_color.addView(colorsBtn[i], colorParams);
            View b = new View(getActivity());
            b.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        }


        int clarityStrsNum = clarityStrs.length;
        CheckBox[] clarityBtn = new CheckBox[clarityStrsNum];
        for (int i = 0; i < clarityStrsNum; i++) {
            clarityBtn[i] = new CheckBox(getActivity());
            clarityBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            clarityBtn[i].setTextSize(13f);
            clarityBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            clarityBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            clarityBtn[i].setText(clarityStrs[i]);
            clarityBtn[i].setGravity(Gravity.CENTER);
            clarityBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Clarity, cut, polish, symmetry and fluorescence tiles send their own
                        // text unchanged, since their labels already are the request codes.
                        clarityList.add(buttonView.getText() + "");
                    } else {
                        clarityList.remove(buttonView.getText() + "");
                    }
                }
            });
            LinearLayout.LayoutParams clarityBtnParams = new LinearLayout.LayoutParams(width * 2 / 15, height / normalHeight);
            clarityBtnParams.setMargins(left, to, right, buttom);
            hsv_color_clarity.addView(clarityBtn[i], clarityBtnParams);
            View b = new View(getActivity());
            b.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        }

        int cutStrsNum = siCuttings.length;
        CheckBox[] cutsBtn = new CheckBox[cutStrsNum];
        for (int i = 0; i < cutStrsNum; i++) {
            cutsBtn[i] = new CheckBox(getActivity());
            cutsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            cutsBtn[i].setTextSize(13f);
            cutsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            cutsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            cutsBtn[i].setText(siCuttings[i]);
            cutsBtn[i].setGravity(Gravity.CENTER);
            cutsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        cutList.add(buttonView.getText() + "");
                    } else {
                        cutList.remove(buttonView.getText() + "");
                    }
                }
            });
            // Cut, polish, symmetry, certificate and goods-status tiles are width / 6 wide, e.g.
            // 1020 / 6 = 170 px.
            LinearLayout.LayoutParams cutParams = new LinearLayout.LayoutParams(width / 6, height / normalHeight);
            cutParams.setMargins(left, to, right, buttom);
            hsv_color_cut.addView(cutsBtn[i], cutParams);
            View b = new View(getActivity());
            b.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        int polishStrsNum = siPolishings.length;
        CheckBox[] polishsBtn = new CheckBox[polishStrsNum];
        for (int i = 0; i < polishStrsNum; i++) {
            polishsBtn[i] = new CheckBox(getActivity());
            polishsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            polishsBtn[i].setTextSize(13f);
            polishsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            polishsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            polishsBtn[i].setText(siPolishings[i]);
            polishsBtn[i].setGravity(Gravity.CENTER);
            polishsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        polishList.add(buttonView.getText() + "");
                    } else {
                        polishList.remove(buttonView.getText() + "");
                    }
                }
            });
            LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(width / 6, height / normalHeight);
            Params.setMargins(left, to, right, buttom);
            hsv_color_polish.addView(polishsBtn[i], Params);
            View b = new View(getActivity());
            b.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        }

        int symmetriesStrsNum = siSymmetries.length;
        CheckBox[] symmetriessBtn = new CheckBox[symmetriesStrsNum];
        for (int i = 0; i < symmetriesStrsNum; i++) {
            symmetriessBtn[i] = new CheckBox(getActivity());
            symmetriessBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            symmetriessBtn[i].setTextSize(13f);
            symmetriessBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            symmetriessBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            symmetriessBtn[i].setText(siSymmetries[i]);
            symmetriessBtn[i].setGravity(Gravity.CENTER);
            symmetriessBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        symmetriesList.add(buttonView.getText() + "");
                    } else {
                        symmetriesList.remove(buttonView.getText() + "");
                    }
                }
            });
            LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(width / 6, height / normalHeight);
            Params.setMargins(left, to, right, buttom);
            hsv_color_Symmetries.addView(symmetriessBtn[i], Params);
            View b = new View(getActivity());
            b.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        int fluorescencsStrsNum = siFluorescencs.length;
        CheckBox[] fluorescencsBtn = new CheckBox[fluorescencsStrsNum];
        for (int i = 0; i < fluorescencsStrsNum; i++) {
            fluorescencsBtn[i] = new CheckBox(getActivity());
            fluorescencsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            fluorescencsBtn[i].setTextSize(13f);
            fluorescencsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            fluorescencsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            fluorescencsBtn[i].setText(siFluorescencs[i]);
            fluorescencsBtn[i].setGravity(Gravity.CENTER);
            fluorescencsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        fluorescencsList.add(buttonView.getText() + "");
                    } else {
                        fluorescencsList.remove(buttonView.getText() + "");
                    }
                }
            });
            // Fluorescence has seven labels, so its tiles are narrower: 1020 / 7 = 145 px.
            LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(width / 7, height / normalHeight);
            Params.setMargins(left, to, right, buttom);
            hsv_color_Fluorescencs.addView(fluorescencsBtn[i], Params);
            View b = new View(getActivity());
            b.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        int certStrsNum = siCertificates.length;
        CheckBox[] certBtn = new CheckBox[certStrsNum];
        for (int i = 0; i < certStrsNum; i++) {
            certBtn[i] = new CheckBox(getActivity());
            certBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            certBtn[i].setTextSize(13f);
            certBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            certBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            certBtn[i].setText(siCertificates[i]);
            certBtn[i].setGravity(Gravity.CENTER);
            certBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Certificate labels are translated to lower-case codes through
                        // certTypeMap before being stored.
                        certificatesList.add(certTypeMap.get("" + buttonView.getText()));
                    } else {
                        certificatesList.remove(certTypeMap.get("" + buttonView.getText()));
                    }
                }
            });
            LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(width / 6, height / normalHeight);
            Params.setMargins(left, to, right, buttom);
            hsv_color_Certificates.addView(certBtn[i], Params);
            View b = new View(getActivity());
            b.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        int paidStatusStrsNum = paidStatus.length;
        final CheckBox[] paidStatusBtn = new CheckBox[paidStatusStrsNum];

        for (int i = 0; i < paidStatusStrsNum; i++) {
            paidStatusBtn[i] = new CheckBox(getActivity());
            paidStatusBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            paidStatusBtn[i].setTextSize(13f);
            paidStatusBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            paidStatusBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            paidStatusBtn[i].setText(paidStatus[i]);
            paidStatusBtn[i].setGravity(Gravity.CENTER);
            final int finalI = i;
            paidStatusBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Single-choice row: the list is cleared and every tile unchecked, which fires
                    // the other tiles' listeners with false so they remove their codes. This tile
                    // is then set checked again, because the loop unchecked it too, and its code
                    // is added, so the list ends with one code.
                    if (isChecked) {
                        paidStatusList.clear();
                        for (int i = 0; i < paidStatusStrsNum; i++) {
                            paidStatusBtn[i].setChecked(false);
                        }
                        paidStatusBtn[finalI].setChecked(true);
                        paidStatusList.add(paidStatusMap.get("" + buttonView.getText()));
                    } else {
                        paidStatusList.remove(paidStatusMap.get("" + buttonView.getText()));
                    }
                }
            });
            // The two paid-status tiles are half the usable width each, e.g. 1020 / 2 = 510 px.
            LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(width / 2, height / normalHeight);
            Params.setMargins(left, to, right, buttom);
            hsv_paid_status.addView(paidStatusBtn[i], Params);
            View b = new View(getActivity());
            b.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_paid_status.addView(b, vParams);
        }

        int goodsStatusStrsNum = goodsStatus.length;
        final CheckBox[] goodsStatusBtn = new CheckBox[goodsStatusStrsNum];

        for (int i = 0; i < goodsStatusStrsNum; i++) {
            goodsStatusBtn[i] = new CheckBox(getActivity());
            goodsStatusBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            goodsStatusBtn[i].setTextSize(13f);
            goodsStatusBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            goodsStatusBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            goodsStatusBtn[i].setText(goodsStatus[i]);
            goodsStatusBtn[i].setGravity(Gravity.CENTER);
            final int finalI = i;
            goodsStatusBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Same single-choice scheme as paid status, with codes taken from
                        // goodsStatusMap.
                        goodsStatusList.clear();
                        for (int i = 0; i < goodsStatusStrsNum; i++) {
                            goodsStatusBtn[i].setChecked(false);
                        }
                        goodsStatusBtn[finalI].setChecked(true);
                        goodsStatusList.add(goodsStatusMap.get("" + buttonView.getText()));
                    } else {
                        goodsStatusList.remove(goodsStatusMap.get("" + buttonView.getText()));
                    }
                }
            });
            LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(width / 6, height / normalHeight);
            Params.setMargins(left, to, right, buttom);
            hsv_goods_status.addView(goodsStatusBtn[i], Params);
            View b = new View(getActivity());
            b.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_goods_status.addView(b, vParams);
        }


        int onShelvesStrsNum = onShelves.length;
        final CheckBox[] onShelvesBtn = new CheckBox[onShelvesStrsNum];

        for (int i = 0; i < onShelvesStrsNum; i++) {
            onShelvesBtn[i] = new CheckBox(getActivity());
            onShelvesBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            onShelvesBtn[i].setTextSize(13f);
            onShelvesBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            onShelvesBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            onShelvesBtn[i].setText(onShelves[i]);
            onShelvesBtn[i].setGravity(Gravity.CENTER);
            final int finalI = i;
            onShelvesBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Same single-choice scheme; searchGoods sends only the first element as
                        // OnShelves.
                        onShelvesList.clear();
                        for (int i = 0; i < onShelvesStrsNum; i++) {
                            onShelvesBtn[i].setChecked(false);
                        }
                        onShelvesBtn[finalI].setChecked(true);
                        onShelvesList.add(onShelvesMap.get("" + buttonView.getText()));
                    } else {
                        onShelvesList.remove(onShelvesMap.get("" + buttonView.getText()));
                    }
                }
            });
            LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(width / 2, height / normalHeight);
            Params.setMargins(left, to, right, buttom);
            hsv_onShelves.addView(onShelvesBtn[i], Params);
            View b = new View(getActivity());
            b.setBackgroundColor(Color.parseColor(viewColor));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
            hsv_onShelves.addView(b, vParams);
        }

        int placeStrsNum = siPlaces.length;
        CheckBox[] placeBtn = new CheckBox[placeStrsNum];
        for (int i = 0; i < placeStrsNum; i++) {
            placeBtn[i] = new CheckBox(getActivity());
            placeBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            placeBtn[i].setTextSize(13f);
            placeBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
            placeBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
            placeBtn[i].setText(siPlaces[i]);
            placeBtn[i].setGravity(Gravity.CENTER);
            placeBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Place codes are collected here and later nested as alias.Place rather
                        // than sent at the top level.
                        placeList.add(placeMap.get("" + buttonView.getText()));
                    } else {
                        placeList.remove(placeMap.get("" + buttonView.getText()));
                    }
                }
            });
            LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(width * 2 / 15, (height + 50) / normalHeight);
            Params.setMargins(left, to, right, buttom);
            hsv_color_place.addView(placeBtn[i], Params);
            View b = new View(getActivity());
            b.setBackgroundColor(Color.parseColor("#D3D3D3"));
            LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);
        }

        // Returns the form to its empty state: tiles, check boxes, text fields, shape counters and
        // lists.
        color_reset_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking each row fires the tile listeners, so their codes leave the lists
                // through remove; the explicit clears below also cover shapes, which are image
                // tiles with no checked state.
                checkBox(hsv_color_weight);
                checkBox(hsv_color_color);
                checkBox(hsv_color_strength);
                checkBox(hsv_color_clarity);
                checkBox(hsv_color_cut);
                checkBox(hsv_color_polish);
                checkBox(hsv_color_Symmetries);
                checkBox(hsv_color_Fluorescencs);
                checkBox(hsv_color_Certificates);
                checkBox(hsv_color_place);
                setImage(hsv_color_shape);
                checkBox(hsv_paid_status);
                checkBox(hsv_goods_status);
                checkBox(hsv_onShelves);
                mCbSpot.setChecked(false);
                mCbOrder.setChecked(false);
                // The range fields are cleared only after the weight row, because unchecking the
                // weight tiles writes default bounds into them.
                et_size_big.setText("");
                et_size_small.setText("");
                mEd_certNo.setText("");
                mEd_stockId.setText("");

                // Counters are zeroed and the array rebuilt because shapeClicks holds copies of
                // these fields; without it, the next click on a previously selected shape would
                // clear it instead of selecting it.
                aa = 0;
                bb = 0;
                cc = 0;
                dd = 0;
                ee = 0;
                ff = 0;
                gg = 0;
                hh = 0;
                ii = 0;
                jj = 0;
                kk = 0;
                ll = 0;
                mm = 0;
                shapeClicks = new int[]{aa, bb, cc, dd, ee, ff, gg, hh, ii, jj, kk, ll, mm};
                // Shape images are restored here, since checkBox only touches CheckBox children
                // and the shape tiles are ImageViews.
                for (int i = 0; i < shapeStrsNum; i++) {
                    shapesBtn[i].setImageResource(pics_a[i]);
                }
                shapeList.clear();
                weightList.clear();
                colorList.clear();
                clarityList.clear();
                cutList.clear();
                polishList.clear();
                symmetriesList.clear();
                fluorescencsList.clear();
                certificatesList.clear();
                placeList.clear();
                cStrength.clear();
                onShelvesList.clear();
            }
        });
        color_search_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                searchGoods();
            }
        });
        return v;
    }

    /**
     * Validates the weight range, builds the request map from the selection lists and opens
     * GoodsSearchResultActivity with it. An invalid range ends with a toast and no search; a range
     * with only one bound filled shows the same toast and also does not search.
     */
    private void searchGoods() {

        String big = et_size_big.getText().toString().trim();
        String small = et_size_small.getText().toString().trim();
        try {
            // weightList is rebuilt from the range fields on every search; tile selections reach
            // it only through the text setWeightText wrote.
            weightList.clear();
            // Both bounds must parse as floats with small <= big: "0.5" and "1.2" give weightList
            // ["0.5", "1.2"], while "1.2" and "0.5" stop with a toast. Equal values pass.
            if (big.length() > 0 && small.length() > 0) {
                float bigNum = Float.valueOf(big);
                float smallNum = Float.valueOf(small);
                if (bigNum < smallNum) {
                    Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret),
                            Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    // Index 0 is the minimum and index 1 the maximum, read back as weightMin and
                    // weightMax below; the raw trimmed text is sent, not the parsed float.
                    weightList.add(small);
                    weightList.add(big);
                }
            }
        } catch (Exception e) {
            // A non-numeric bound ends here with the same toast and no search.
            LogUtils.d("重量转换异常", e.toString());
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        // Exactly one filled bound is rejected; two empty bounds mean no weight filter at all.
        if (big.length() == 0 && small.length() > 0) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret), Toast.LENGTH_SHORT)
                    .show();
        } else if (small.length() == 0 && big.length() > 0) {
            Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret), Toast.LENGTH_SHORT)
                    .show();
        } else {
            Map<String, Object> colorRequestMap = new HashMap<>();
            String SN = mEd_stockId.getText().toString();
            String certNo = mEd_certNo.getText().toString();
            // Stock number and certificate number are sent only when non-empty.
            if (!TextUtils.isEmpty(SN)) {
                colorRequestMap.put("OriginSN", SN);
            }
            if (!TextUtils.isEmpty(certNo)) {
                colorRequestMap.put("CertNo", certNo);
            }
            // Keys sent on every search: limit "500", useDict true, IsFancy "1" further down, and
            // Shape even when no shape is chosen, as an empty list.
            colorRequestMap.put("limit", "500");
            colorRequestMap.put("useDict", true);
            colorRequestMap.put("Shape", shapeList);

            // A checked spot box sends IsStock as the integer 1; outside online mode it is
            // replaced further down by the string "1".
            if (mCbSpot.isChecked()) {
                colorRequestMap.put("IsStock", 1);//勾选现货，根据现货搜索
            }
            if (mCbOrder.isChecked()) {
                colorRequestMap.put("IsExclude", 1);//勾选排除货
            }
            // Decides whether Cut is sent. Together with the unconditional step after it, the
            // outcome is: Cut carries cutList whenever a cut is checked, and with no cut checked
            // it is still sent, as an empty list, only when shape code "1" is among the chosen
            // shapes.
            if (shapeList.size() <= 0) {
                for (int j = 0; j < cutList.size(); j++) {
                    if (cutList.get(j).contains("EX")) {
                        colorRequestMap.put("Cut", cutList);
                        break;
                    }
                }
            } else {
                for (int i = 0; i < shapeList.size(); i++) {
                    if (!shapeList.get(i).equals("1")) {
                        for (int j = 0; j < cutList.size(); j++) {
                            if (cutList.get(j).contains("EX")) {
                                colorRequestMap.put("Cut", cutList);
                                break;
                            }
                        }
                    } else {
                        colorRequestMap.put("Cut", cutList);
                    }
                }
            }
            // Any checked cut is sent, whatever the shape-based step above decided.
            if (cutList.size() > 0) {
                colorRequestMap.put("Cut", cutList);
            }
            if (weightList.size() > 0) {
                colorRequestMap.put("weightMin", weightList.get(0));
                colorRequestMap.put("weightMax", weightList.get(1));
            }
            if (colorList.size() > 0) {
                colorRequestMap.put("fancyColor", colorList);
            }
            if (clarityList.size() > 0) {
                colorRequestMap.put("Clarity", clarityList);
            }
            if (polishList.size() > 0) {
                colorRequestMap.put("Polish", polishList);
            }
            if (symmetriesList.size() > 0) {
                colorRequestMap.put("Symmetry", symmetriesList);
            }
            if (fluorescencsList.size() > 0) {
                colorRequestMap.put("Fluorescence", fluorescencsList);
            }
            colorRequestMap.put("IsFancy", "1");

            if (cStrength.size() > 0) {
                colorRequestMap.put("fancyStrength", cStrength);
            }
            if (certificatesList.size() > 0) {
                colorRequestMap.put("CertType", certificatesList);
            }
            // Online mode sends OnShelves "1"; otherwise IsStock is set to the string "1",
            // overwriting the integer the spot box may have set.
            if (mIsOnlineSearch) {
                colorRequestMap.put("OnShelves", "1");
            } else {
                colorRequestMap.put("IsStock", "1");
            }
            // Place is nested under alias, and alias is sent only when Place has entries.
            Map<String, List> map = new HashMap<>();
            if (placeList.size() > 0) {
                map.put("Place", placeList);
            }
            if (map.size() > 0) {
                colorRequestMap.put("alias", map);
            }
            // Single-choice rows send their one code as a plain string rather than a list.
            if (paidStatusList.size() > 0) {
                colorRequestMap.put("ReceiptStatus", paidStatusList.get(0));
            }
            if (goodsStatusList.size() > 0) {
                colorRequestMap.put("Status", goodsStatusList.get(0));
            }
            // An on-shelves choice replaces the OnShelves value set for online mode.
            if (onShelvesList.size() > 0) {
                colorRequestMap.put("OnShelves", onShelvesList.get(0));
            }


            // URL choice: an explicit web_url argument wins; otherwise users who are not team
            // members get the customer search URL in both modes, and team users get the online or
            // inventory team URL.
            Intent intent = new Intent(getContext(), GoodsSearchResultActivity.class);
            if (mWeb_url != null) {
                intent.putExtra("web_url", mWeb_url);
            } else {
                if (mIsOnlineSearch) {
                    intent.putExtra("web_url", HttpUrls.WEB_URL_CUSTOMER_SEARCH_WHITE);
                } else {
                    intent.putExtra("web_url", HttpUrls.WEB_URL_CUSTOMER_SEARCH_WHITE);
                }
                if (mIsTeam) {
                    if (mIsOnlineSearch) {
                        intent.putExtra("web_url", HttpUrls.WEB_URL_TEAM_SEARCH_OL_WHITE);
                    } else {
                        intent.putExtra("web_url", HttpUrls.WEB_URL_TEAM_SEARCH_IM_WHITE);

                    }
                }
            }

            // HashMap is Serializable, and the values placed in it here are Strings, Integers, a
            // Boolean, ArrayLists and a HashMap, so the map can be passed as an extra, together
            // with web_is_post_request set to true.
            intent.putExtra("requestMap", (Serializable) colorRequestMap);
            intent.putExtra("web_is_post_request", true);
            startActivity(intent);


        }
    }


    /**
     * 初始化数据内容
     */
    private void initData() {
        // Fills the label arrays and label-to-code maps that init reads. The paid-status,
        // on-shelves and goods-status labels are literal strings that also serve as keys in their
        // maps, so a label and its key must be edited together.
        shapeStrs = new String[]{"圆形", "椭圆形", "垫形", "梨形", "心形", "马眼形", "公主方", "祖母绿", "祖母绿2", "雷迪恩", "雷迪恩2", "三角形", "其它"};
        weightStrs = new String[]{"0.30", "0.40", "0.50", "0.60", "0.70", "0.80", "1.00", "1.50", "2.00", "3.00", "4.00", "5.00"};
        // Eight strength labels; veryLight is left out because the light tile adds its code.
        strength = new String[]{getResources().getString(R.string.faint), getResources().getString(R.string.light), getResources().getString(R.string.fancyLight),
                getResources().getString(R.string.fancy), getResources().getString(R.string.fancyIntense), getResources().getString(R.string.fancyVivid),
                getResources().getString(R.string.fancyDark), getResources().getString(R.string.fancyDeep)};
        colorStrs = new String[]{getResources().getString(R.string.yellow), getResources().getString(R.string.pink), getResources().getString(R.string.orange_c),
                getResources().getString(R.string.green), getResources().getString(R.string.gray), getResources().getString(R.string.black),
                getResources().getString(R.string.brown_c), getResources().getString(R.string.blue), getResources().getString(R.string.purple),
                getResources().getString(R.string.other)};
        clarityStrs = new String[]{"FL", "IF", "VVS1", "VVS2", "VS1", "VS2", "SI1", "SI2", "SI3", "I1", "I2", "I3", "NN"};
        siCuttings = new String[]{"EX", "VG", "GD", "FR", "PR", "NN"};
        siPolishings = new String[]{"EX", "VG", "GD", "FR", "PR", "NN"};
        siSymmetries = new String[]{"EX", "VG", "GD", "FR", "PR", "NN"};
        siFluorescencs = new String[]{"N", "VSL", "F", "M", "S", "VS", "NN"};
        // Certificate labels mix literals with a localized Others entry; each one is also a key in
        // certTypeMap below.
        siCertificates = new String[]{"GIA", "IGI", "HRD", "EGL", "NGTC", getString(R.string.Others), "NN"};
        paidStatus = new String[]{"已支付", "未支付"};
        onShelves = new String[]{"上架", "下架"};
        goodsStatus = new String[]{"在库", "借出", "实验室", "保留", "展会", "报关中"};

        // Place labels come from string resources that are also the keys of placeMap, which init
        // builds.
        siPlaces = new String[]{getString(R.string.mainland), getString(R.string.HK), getString(R.string.IND),
                getString(R.string.USA), getString(R.string.BEL), getString(R.string.ISR),
                getString(R.string.Thailand), getString(R.string.UAE), getString(R.string.Others)};
        certTypeMap = new HashMap<>();
        certTypeMap.put("GIA", "gia");
        certTypeMap.put("IGI", "igi");
        certTypeMap.put("HRD", "hrd");
        certTypeMap.put("EGL", "egl");
        certTypeMap.put("NGTC", "ngtc");
        certTypeMap.put(getString(R.string.Others), "other");
        certTypeMap.put("NN", "nn");
        // Status codes are strings; searchGoods sends the single selected one as is.
        paidStatusMap = new HashMap<>();
        paidStatusMap.put("已支付", "1");
        paidStatusMap.put("未支付", "0");
        onShelvesMap = new HashMap<>();
        onShelvesMap.put("上架", "1");
        onShelvesMap.put("下架", "0");
        goodsStatusMap = new HashMap();
        goodsStatusMap.put("在库", "1");
        goodsStatusMap.put("借出", "2");
        goodsStatusMap.put("实验室", "3");
        goodsStatusMap.put("保留", "4");
        goodsStatusMap.put("展会", "5");
        goodsStatusMap.put("报关中", "6");

    }


    /**
     * Filled by the weight tiles from columns 0 and 3 of mix_weights. Field initializers run at
     * construction, so these exist before init attaches listeners, and init does not reset them.
     */
    private List<String> minWeightStrList = new ArrayList<>();
    private List<String> maxWeightStrList = new ArrayList<>();
    /**
     * Scratch buffer that setWeightText rebuilds on each call.
     */
    private List<Double> weightBounds = new ArrayList<>();


    /**
     * Unchecks every CheckBox child of a row. setChecked(false) fires each tile's listener, so
     * this also removes the tiles' codes from their lists.
     */
    public void checkBox(LinearLayout ll) {
        int childCount = ll.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View cb = ll.getChildAt(i);
            // The instanceof test skips the plain View dividers some rows contain.
            if (cb instanceof CheckBox) {
                ((CheckBox) cb).setChecked(false);
            }
        }
    }

    public void setImage(LinearLayout ll) {
        int childCount = ll.getChildCount();
    }

    /**
     * Rewrites the range fields from the checked weight entries. Each entry is split into two
     * doubles and all of them are pooled, so the fields show the smallest and largest bound over
     * every checked tile, not one range per tile.
     */
    private void setWeightText(List<String> minList, List<String> maxList) {
        weightBounds.clear();
        if (cb_weight.isChecked()) {
            for (int i = 0; i < maxList.size(); i++) {
                // An entry without '-' leaves p with one element and p[1] throws; a non-numeric
                // half throws NumberFormatException.
                String[] p = maxList.get(i).split("\\-");
                double min = Double.parseDouble(p[0]);
                double max = Double.parseDouble(p[1]);
                weightBounds.add(min);
                weightBounds.add(max);
            }
        } else {
            for (int i = 0; i < minList.size(); i++) {
                String[] p = minList.get(i).split("\\-");
                double min = Double.parseDouble(p[0]);
                double max = Double.parseDouble(p[1]);
                weightBounds.add(min);
                weightBounds.add(max);
            }
        }
        // Example: entries 0.30-0.39 and 1.00-1.49 give bounds {0.3, 0.39, 1.0, 1.49}, so the
        // fields read 0.3 and 1.49; Double's toString gives 0.3, not 0.30.
        if (weightBounds.size() > 0) {
            et_size_small.setText(Collections.min(weightBounds) + "");
            et_size_big.setText(Collections.max(weightBounds) + "");
        } else {
            // With no tile checked the fields get fixed defaults of 0.30 and 5.50, which is why
            // the focus listeners and the reset handler write their own text afterwards.
            et_size_small.setText("0.30");
            et_size_big.setText("5.50");
        }
    }


    List<String> milkyList;
    List<String> hueList;

}
