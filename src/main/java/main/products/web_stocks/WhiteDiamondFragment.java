/*
 * Builds a diamond-stock filter form and, on search, starts GoodsSearchResultActivity with the
 * chosen filters; the request always carries IsFancy "0". init inflates the layout and creates,
 * for each criterion, a row of toggle CheckBoxes (ImageViews for shapes). Each box's listener adds
 * or removes a label or API code in that criterion's list. The weight row also writes a min/max
 * range into two text fields through setWeightText, and the fast-search row checks or unchecks
 * linked cut, polish, symmetry and fluorescence boxes. Reset unchecks every row and empties the
 * lists; search calls searchGoods, which turns those lists and fields into a request map and picks
 * the result URL from the three newInstance arguments.
 */
package main.products.web_stocks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
import main.view.MyHorizontalScrollView;

/**
 * Selection state lives in the per-criterion lists below rather than in the widgets: searchGoods
 * reads those lists, the text fields, mCbSpot and mCbOrder, and never walks the button rows.
 */
public class WhiteDiamondFragment extends Fragment {

	private static final String TAG = WhiteDiamondFragment.class.getSimpleName();

	/**
	 * Color of the 2-pixel separator View added after every button in each row.
	 */
	String viewColor = "#ffffff";

	/**
	 * Maps certificate labels shown on the buttons to the lowercase codes kept in
	 * certificatesList; a label with no key here would put null into the list.
	 */
	private Map<String, String> certTypeMap;

	/**
	 * Read from the fragment arguments in init. Online search or a supplied URL hides the
	 * goods-status, paid-status and on-shelves rows, and both flags steer the stock flags and the
	 * result URL chosen in searchGoods.
	 */
	private boolean mIsOnlineSearch;
	private boolean mIsTeam;
	private String mWeb_url;

	private Button white_reset_btn;
	private Button white_search_btn;

	private View view;
	private SharedPreferences pwsp;
	public EditText et_size_small;
	public EditText et_size_big;
	private CheckBox cb_weight;
	private EditText mEd_stockId, mEd_certNo;

	public LinearLayout hsv_shape;
	private CheckBox mCbSpot;
	private CheckBox mCbOrder;
	public LinearLayout hsv_weight;
	public LinearLayout hsv_color;
	public LinearLayout hsv_clarity;
	public LinearLayout hsv_cut;
	public LinearLayout hsv_polish;
	public LinearLayout hsv_Symmetries;
	public LinearLayout hsv_Fluorescencs;
	public LinearLayout hsv_Certificates;
	public LinearLayout hsv_fast_search;
	public LinearLayout hsv_goods_status;
	public LinearLayout hsv_hue;
	public LinearLayout hsv_place;
	public LinearLayout ll_supplierAndCertNo;
	private LinearLayout hsv_onShelves;
	public ScrollView white_search_scrollView;
	public LinearLayout hsv_paid_status; // 支付状态
	private LinearLayout mLlStatus;

	/**
	 * Display size in pixels, read in init; width has 60 taken off, and both are divided to size
	 * every button.
	 */
	private int height;
	private int width;

	private String[] shapeStrs;
	private String[] weightStrs;
	private String[] colorStrs;
	private String[] clarityStrs;
	private String[] siCuttings;
	private String[] siFastSearchtings;
	private String[] siPolishings;
	private String[] siSymmetries;
	private String[] siFluorescencs;
	private String[] siCertificates;
	private String[] siHues;
	private String[] milkies;
	private String[] paidStatus; // 支付状态
	private String[] onShelves;
	private String[] goodsStauts;
	private String[] siPlaces;

	/**
	 * Label-to-code maps used by the listeners, so that these lists hold the codes sent to the
	 * server rather than the displayed text.
	 */
	private HashMap<String, String> huemilkyMap;
	private HashMap<String, String> paidStatusMap;
	private HashMap<String, String> goodsStatusMap;
	private HashMap<String, String> placeMap;
	private HashMap<String, String> onShelvesMap;

	/**
	 * Kept as fields because listeners reach them after init returns: each fast-search listener
	 * walks every fast-search box, and shape clicks and reset swap the shape images.
	 */
	private CheckBox[] fast_searchsBtn;
	private ImageView[] shapesBtn;
	private final int GOODS_TYPE = 17;
	private int shapeSelected = 0;// 图形标志
	private int aa = 0, bb = 0, cc = 0, dd = 0, ee = 0, ff = 0, gg = 0, hh = 0, ii = 0, jj = 0, kk = 0, ll = 0, mm = 0;// 图形标志

	/**
	 * Per-shape click counters, where an odd count means selected. The array copies the zero
	 * values of aa through mm, so later writes to those ints do not change it; reset builds a new
	 * array instead.
	 */
	private int[] shapeClicks = new int[]{aa, bb, cc, dd, ee, ff,gg,hh,ii,jj,kk,ll,mm};

	List<String> shapeList;
	List<String> weightList;
	List myWeight;
	List<String> colorList;
	List<String> clarityList;
	List<String> cutList;
	List<String> polishList;
	List<String> symmetriesList;
	List<String> fluorescencsList;
	List<String> certificatesList;
	List<String> milkyList;
	List<String> hueList;
	List<String> paidStatusList;// 支付状态
	List<String> goodsStatusList;
	List<String> onShelvesList;
	List<String> placeList;
	/**
	 * normalHeight is the divisor for every button height, e.g. (1920 + 50) / 23 = 85 px on a
	 * 1920-pixel-tall display.
	 */
	private int normalHeight = 23, normalWidth = 7;

	/**
	 * All four margins are zero, so buttons sit edge to edge and only the separator Views space
	 * them.
	 */
	private int left = 0, right = 0, to = 0, buttom = 0;
	private boolean mIsMaxWeight;
	/**
	 * Filled by the weight buttons from StocksSearchUtil.mix_weights: minWeightStrList takes
	 * column 0 and maxWeightStrList column 3, each a dash-separated range, and
	 * currentSelectWeightList takes the column-2 label. weightBounds is scratch space that
	 * setWeightText refills on every call.
	 */
	private List<String> currentSelectWeightList = new ArrayList<>();
	private List<String> minWeightStrList = new ArrayList<>();
	private List<String> maxWeightStrList = new ArrayList<>();
	private List<Double> weightBounds = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.e(TAG, "onCreate");
	}

	/* 自定义构造函数 */
	public static WhiteDiamondFragment newInstance(
			boolean isOnlineSearch, boolean isTeam,String url) {
		// The argument keys written here are the ones init reads back: online search, team mode
		// and an optional result URL, which may be null.
		WhiteDiamondFragment fragment = new WhiteDiamondFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("web_is_online_search", isOnlineSearch);
		bundle.putBoolean("search_is_customer", isTeam);
		bundle.putString("web_url", url);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogUtils.e(TAG, "onCreateView");
		// The form is built once and cached, so returning to this fragment keeps every selection.
		// A View can have only one parent, so the cached view is detached from its previous
		// container before being handed back.
		if (view == null) {
			view = init(inflater, container, savedInstanceState);
		}
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}

	public View init(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Builds the whole form. initData must run before the button loops because they size their
		// arrays from the label arrays it fills, and each list must exist before a listener that
		// writes to it can fire.
		View v = inflater
				.inflate(R.layout.fragment_white, container, false);
		/** 获取参数 */
		mIsOnlineSearch = getArguments().getBoolean("web_is_online_search");
		mIsTeam = getArguments().getBoolean("search_is_customer");
		mWeb_url = getArguments().getString("web_url");
		
		et_size_small = v.findViewById(R.id.et_small);
		et_size_big = v.findViewById(R.id.et_big);
		cb_weight = v.findViewById(R.id.cb_weight);

		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 60 px come off the display width before it is split into button widths, e.g. 1080 - 60 =
		// 1020, so a 2/15 button is 1020 * 2 / 15 = 136 px.
		width = dm.widthPixels;
		width = width - 60;
		height = dm.heightPixels;
		cb_weight.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked)
			{
				if (isChecked)
				{
					cb_weight.setText("minWeight");
				} else
				{
					cb_weight.setText("maxWeight");
				}
				setValue();
			}
		});
		initData();
		white_reset_btn = v.findViewById(R.id.white_reset_btn);
		white_search_btn = v.findViewById(R.id.white_search_btn);
		white_search_scrollView = v.findViewById(R.id.white_search_scrollView);
		ll_supplierAndCertNo = v.findViewById(R.id.ll_supplierAndCertNo);
		hsv_shape = v.findViewById(R.id.hsv_shape);
		hsv_weight = v.findViewById(R.id.hsv_weight);
		hsv_color = v.findViewById(R.id.hsv_color);
		hsv_clarity = v.findViewById(R.id.hsv_clarity);
		hsv_fast_search = v.findViewById(R.id.hsv_fastSearch);
		hsv_cut = v.findViewById(R.id.hsv_cut);
		hsv_polish = v.findViewById(R.id.hsv_polish);
		hsv_Symmetries = v.findViewById(R.id.hsv_Symmetries);
		hsv_Fluorescencs = v
				.findViewById(R.id.hsv_Fluorescencs);
		hsv_Certificates = v
				.findViewById(R.id.hsv_Certificates);
		hsv_hue = v
				.findViewById(R.id.hsv_hue);
		hsv_paid_status = v.findViewById(R.id.hsv_paid_status);
		hsv_goods_status = v.findViewById(R.id.hsv_goods_status);
		hsv_place = v
				.findViewById(R.id.hsv_place);
		hsv_onShelves = v.findViewById(R.id.hsv_onShelves);
		mLlStatus = v.findViewById(R.id.ll_status);
		mCbSpot = v.findViewById(R.id.cb_spot);
		mCbOrder = v.findViewById(R.id.cb_order);
		MyHorizontalScrollView myHorizontalScrollView = v.findViewById(R.id.sc_color);
		myHorizontalScrollView.setOnTouchListener(new View.OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// Returning false leaves every touch to the scroll view, so it scrolls as usual;
				// on each move this only logs whether the content's right edge is within 2 px of
				// the visible area.
				switch (event.getAction())
				{

					case MotionEvent.ACTION_MOVE:

						HorizontalScrollView scrollView =(HorizontalScrollView)v;
						View contentView = scrollView.getChildAt(0);
						if(contentView.getMeasuredWidth() <= scrollView.getScrollX() + scrollView.getWidth()+2)
						{
							LogUtils.e( "sss", "到最右：" + contentView.getMeasuredWidth() + "---" + scrollView.getScrollX() + "--------" + scrollView.getWidth());
						}else
						{
							LogUtils.e( "sss", "左：" + contentView.getMeasuredWidth() + "---" + scrollView.getScrollX() + "--------" + scrollView.getWidth());
						}
						break;
					default:
						break;
				}
				return false;
			}
		});
		/*
		* 是否团队
		* */
		if ("2".equals(SharePrefsUtil.getInstance().getString("is_team"))) {
			// The status row is shown when the stored is_team value is "2", or otherwise when the
			// CustomerRights string contains "15" as a substring; with no rights value stored the
			// row keeps its layout visibility.
			mLlStatus.setVisibility(View.VISIBLE);
		} else {
			String CustomerRights = SharePrefsUtil.getInstance().getString("CustomerRights");
			if (CustomerRights!=null){
				if (CustomerRights.contains("15")) {
					mLlStatus.setVisibility(View.VISIBLE);
				}
			}
		}
		mEd_stockId = v.findViewById(R.id.ed_stockId);
		mEd_certNo = v.findViewById(R.id.ed_certNo);
		
		ll_supplierAndCertNo.setVisibility(View.VISIBLE);
		
		shapeList = new ArrayList<String>();
		// Online search or any supplied URL hides the three inventory rows. Their lists then stay
		// empty, so searchGoods adds no ReceiptStatus or Status from them, and OnShelves comes
		// only from the online-search branch.
		if ( mIsOnlineSearch || mWeb_url != null) {
			LinearLayout goods_status = v.findViewById(R.id.hsv_main_goods_status);
			LinearLayout paid_status = v.findViewById(R.id.hsv_main_paid_status);
			LinearLayout hsv_main_onShelves = v.findViewById(R.id.hsv_main_onShelves);
			goods_status.setVisibility(View.GONE);
			paid_status.setVisibility(View.GONE);
			hsv_main_onShelves.setVisibility(View.GONE);
		}
		// Keys are the same localized strings used as place button labels in initData, so a
		// button's text always finds its code; insertion order here has no effect in a HashMap.
		placeMap = new HashMap<>();
		placeMap.put(getString(R.string.mainland), "mainland");
		placeMap.put(getString(R.string.HK), "hk");
		placeMap.put(getString(R.string.IND), "ind");
		placeMap.put(getString(R.string.USA), "usa");
		placeMap.put(getString(R.string.ISR), "isr");
		placeMap.put(getString(R.string.Thailand), "tha");
		placeMap.put(getString(R.string.UAE), "are");
		placeMap.put(getString(R.string.BEL), "bel");
		placeMap.put(getString(R.string.Others), "other");
		// Hue labels map to none, light or other; searchGoods sends the resulting list under both
		// Hue and Milky.
		huemilkyMap = new HashMap<>();
		huemilkyMap.put(getString(R.string.none),"none");
		huemilkyMap.put(getString(R.string.light),"light");
		huemilkyMap.put(getString(R.string.Others), "other");
		myWeight = new ArrayList<>();
		// Paid, goods and shelf status labels map to numeric string codes, each sent as a single
		// value.
		paidStatusMap = new HashMap<>();
		paidStatusMap.put("已支付", "1");
		paidStatusMap.put("未支付", "0");
		goodsStatusMap = new HashMap<>();
		goodsStatusMap.put("在库", "1");
		goodsStatusMap.put("借出", "2");
		goodsStatusMap.put("实验室", "3");
		goodsStatusMap.put("保留", "4");
		goodsStatusMap.put("展会", "5");
		goodsStatusMap.put("报关中", "6");
		onShelvesMap = new HashMap<>();
		onShelvesMap.put("上架", "1");
		onShelvesMap.put("下架", "0");
		
		weightList = new ArrayList<String>();
		colorList = new ArrayList<String>();
		clarityList = new ArrayList<String>();
		cutList = new ArrayList<String>();
		polishList = new ArrayList<String>();
		symmetriesList = new ArrayList<String>();
		fluorescencsList = new ArrayList<String>();
		certificatesList = new ArrayList<String>();
		milkyList = new ArrayList<String>();
		hueList = new ArrayList<String>();
		paidStatusList = new ArrayList<String>();
		goodsStatusList = new ArrayList<String>();
		onShelvesList = new ArrayList<String>();
		placeList = new ArrayList<String>();
		// Flipping this box picks which column of the selected weight rows fills the range fields:
		// checked reads the column-3 ranges, unchecked the column-0 ranges, and the text color
		// changes with it. Both fields are rewritten right away.
		cb_weight.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					mIsMaxWeight = false;
					cb_weight.setTextColor(Color.parseColor("#37a963"));
				}else{
					mIsMaxWeight = true;
					cb_weight.setTextColor(Color.parseColor("#780000"));
				}
				setWeightText(minWeightStrList,maxWeightStrList);
			}
		});
		// Each row of mix_weights supplies a label in column 2 and two dash-separated range
		// strings in columns 0 and 3; the loop builds one toggle per row.
		final String [][] weightStr = StocksSearchUtil.mix_weights;
		final CheckBox[] weightBtn = new CheckBox[weightStr.length];
		for (int i = 0; i < weightStr.length; i++){
			weightBtn[i] = new CheckBox(getActivity());
			final int finalI = i;
			// A transparent button drawable hides the check mark, so only the background selector
			// shows the state; every row below styles its boxes the same way.
			weightBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
			weightBtn[i].setTextSize(13f);
			weightBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
			weightBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
			weightBtn[i].setText(weightStr[i][2]);
			weightBtn[i].setGravity(Gravity.CENTER);
			weightBtn[i]
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton arg0,
								boolean arg1) {
							et_size_big.clearFocus();
							et_size_small.clearFocus();
							// Each toggle adds or removes its row's values in the three lists and
							// then rewrites both range fields from them. remove drops one matching
							// entry, so two rows sharing a range string keep the right count.
							if (arg1) {
								minWeightStrList.add(weightStr[finalI][0]);
								maxWeightStrList.add(weightStr[finalI][3]);
								currentSelectWeightList.add(weightStr[finalI][2]);
							} else {
								minWeightStrList.remove(weightStr[finalI][0]);
								maxWeightStrList.remove(weightStr[finalI][3]);
								currentSelectWeightList.remove(weightStr[finalI][2]);
							}
							setWeightText(minWeightStrList,maxWeightStrList);
						}
					});
			// Example on a 1080 x 1920 display: 1020 * 2 / 15 = 136 px wide and (1920 + 50) / 23 =
			// 85 px tall.
			LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(
					width * 2 / 15, (height+50) / normalHeight);
			Params.setMargins(left, to, right, buttom);
			hsv_weight.addView(weightBtn[i], Params);
			// A 2-pixel, full-height View follows each button as a separator; checkBox skips these
			// because they are not CheckBoxes.
			View b = new View(getActivity());
			b.setBackgroundColor(Color.parseColor(viewColor));
			LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(
					2, LayoutParams.MATCH_PARENT);
			hsv_weight.addView(b, vParams);
		}
		
		//control shape image
		final int pics_a[] = new int[] { R.drawable.a_round, R.drawable.a_oval, R.drawable.a_cushion,
			R.drawable.a_pear, R.drawable.a_heart,R.drawable.a_marqulse, R.drawable.a_princess,R.drawable.a_emerald,R.drawable.a_emerald2,R.drawable.a_radlant,R.drawable.a_radiant2,R.drawable.a_triangle,R.drawable.a_other};
		// pics_a holds unselected images, pics_b selected ones, and shape_int the shape codes sent
		// to the server, all indexed like shapeStrs; the four arrays must keep the same length and
		// order, e.g. index 0 is the round image with code 1.
		final int pics_b[] = new int[] { R.drawable.selector_round, R.drawable.selector_oval,R.drawable.selector_cushion,
			R.drawable.selector_pear, R.drawable.selector_heart,R.drawable.selector_marqulse, R.drawable.selector_princess,R.drawable.selector_emerald,R.drawable.selector_emerald2,R.drawable.selector_lde0_p,R.drawable.selector_lde0_p2,R.drawable.selector_triangle,R.drawable.selector_other };
		final int[] shape_int = {1, 5, 10, 6, 8, 7, 2, 3, 17, 4, 18, 9, 11};
		final int shapeStrsNum = shapeStrs.length;
		shapesBtn = new ImageView[shapeStrsNum];
		for (int i = 0; i < shapeStrsNum; i++) {
			shapesBtn[i] = new ImageView(getActivity());
			shapesBtn[i].setImageResource(pics_a[i]);
			final int finalI = i;
			shapesBtn[i].setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The click counter decides the state: a third click gives 3 % 2 = 1, so the
					// selected image is shown and the code is added; a fourth gives 0 and removes
					// it. shapeSelected is shared by all shapes and only holds the latest result.
					shapeClicks[finalI]++;
					shapeSelected = shapeClicks[finalI] % 2;
					
					if (shapeSelected == 0) {
						shapesBtn[finalI].setImageResource(pics_a[finalI]);
						shapeList.remove("" + shape_int[finalI]);
					} else {
						shapesBtn[finalI].setImageResource(pics_b[finalI]);
						shapeList.add("" + shape_int[finalI]);
					}
				}
			});
			LinearLayout.LayoutParams btParams = new LinearLayout.LayoutParams(
					width * 2 / 15, (height+50) / normalHeight);
			btParams.setMargins(left, to, right, buttom);
			hsv_shape.addView(shapesBtn[i], btParams);
			View b = new View(getActivity());
			b.setBackgroundColor(Color.parseColor(viewColor));
			LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(
					2, LayoutParams.MATCH_PARENT);
			hsv_shape.addView(b, vParams);
		}
		// 重量输入框
		et_size_big.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View arg0, boolean arg1) {

				// On focus the typed values are saved, every weight box is unchecked, and the
				// values are put back. Unchecking runs setWeightText, which would otherwise leave
				// the last range, or 0.30 and 5.50 once nothing is selected, in the fields.
				if (arg1) {

					String small = et_size_small.getText().toString().trim();
					String big = et_size_big.getText().toString().trim();

					checkBox(hsv_weight);
					et_size_small.setText(small);
					et_size_big.setText(big);

				}
			}
		});
		et_size_small.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View arg0, boolean arg1) {

				// Same save, uncheck and restore as the big-weight field, so typing a range by
				// hand drops any weight-box selection.
				if (arg1) {
					String small = et_size_small.getText().toString().trim();
					String big = et_size_big.getText().toString().trim();
					checkBox(hsv_weight);
					et_size_small.setText(small);
					et_size_big.setText(big);

				}
			}
		});

		final int colorStrsNum = colorStrs.length;
		final CheckBox[] colorsBtn = new CheckBox[colorStrsNum];
		// Color buttons store their own text, so colorList holds labels such as D or O-Z;
		// searchGoods expands O-Z before sending.
		for (int i = 0; i < colorStrsNum; i++) {
			colorsBtn[i] = new CheckBox(getActivity());
			colorsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
			colorsBtn[i].setTextSize(13f);
			colorsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
			colorsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
			colorsBtn[i].setText(colorStrs[i]);
			colorsBtn[i].setGravity(Gravity.CENTER);
			colorsBtn[i]
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton arg0,
								boolean arg1) {
							if (arg1) {
								colorList.add("" + arg0.getText());

							} else {
								colorList.remove(""
										+ arg0.getText());
							}
						}
					});
			LinearLayout.LayoutParams colorParams = new LinearLayout.LayoutParams(width * 2 / 15, (height+50) / normalHeight);
			colorParams.setMargins(left, to, right, buttom);
			hsv_color.addView(colorsBtn[i], colorParams);
			View b = new View(getActivity());
			b.setBackgroundColor(Color.parseColor(viewColor));
			LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(
					2, LayoutParams.MATCH_PARENT);
			hsv_color.addView(b, vParams);
		}

		final int clarityStrsNum = clarityStrs.length;
		final CheckBox[] clarityBtn = new CheckBox[clarityStrsNum];
		for (int i = 0; i < clarityStrsNum; i++) {
			clarityBtn[i] = new CheckBox(getActivity());
			clarityBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
			clarityBtn[i].setTextSize(13f);
			clarityBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
			clarityBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
			clarityBtn[i].setText(clarityStrs[i]);
			clarityBtn[i].setGravity(Gravity.CENTER);
			clarityBtn[i]
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton arg0,
								boolean arg1) {
							if (arg1) {
								clarityList.add(""
										+ arg0.getText());
								if (fast_searchsBtn.length > 0) {
								}
							} else {
								clarityList.remove(""
										+ arg0.getText());
							}
						}
					});
			// Clarity and the rows after it use height / normalHeight, while weight, shape, color
			// and place add 50 first, so those four rows are slightly taller.
			LinearLayout.LayoutParams clarityBtnParams = new LinearLayout.LayoutParams(
					width * 2 / 15, height / normalHeight);
			clarityBtnParams.setMargins(left, to, right, buttom);
			hsv_clarity.addView(clarityBtn[i], clarityBtnParams);
			View b = new View(getActivity());
			b.setBackgroundColor(Color.parseColor(viewColor));
			LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(
					2, LayoutParams.MATCH_PARENT);
			hsv_clarity.addView(b, vParams);
		}
		// 切工
		final int cutStrsNum = siCuttings.length;
		final CheckBox[] cutsBtn = new CheckBox[cutStrsNum];
		// Indexes 0 to 2 of the cut, polish and symmetry rows are EX, VG and GD, and index 0 of
		// the fluorescence row is N; the fast-search listeners rely on that order.
		for (int i = 0; i < cutStrsNum; i++) {
			cutsBtn[i] = new CheckBox(getActivity());
			cutsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
			cutsBtn[i].setTextSize(13f);
			cutsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
			cutsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
			cutsBtn[i].setText(siCuttings[i]);
			cutsBtn[i].setGravity(Gravity.CENTER);
			cutsBtn[i]
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton arg0,
								boolean arg1) {
							if (arg1) {
								cutList.add("" + arg0.getText());
							} else {
								cutList.remove(""
										+ arg0.getText());
							}
						}
					});
			LinearLayout.LayoutParams cutParams = new LinearLayout.LayoutParams(width / 6, height / normalHeight);
			cutParams.setMargins(left, to, right, buttom);
			hsv_cut.addView(cutsBtn[i], cutParams);
			View b = new View(getActivity());
			b.setBackgroundColor(Color.parseColor(viewColor));
			LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(
					2, LayoutParams.MATCH_PARENT);
			hsv_cut.addView(b, vParams);
		}
		// 打磨
		final int polishStrsNum = siPolishings.length;
		final CheckBox[] polishsBtn = new CheckBox[polishStrsNum];
		for (int i = 0; i < polishStrsNum; i++) {
			polishsBtn[i] = new CheckBox(getActivity());
			polishsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
			polishsBtn[i].setTextSize(13f);
			polishsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
			polishsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
			polishsBtn[i].setText(siPolishings[i]);
			polishsBtn[i].setGravity(Gravity.CENTER);
			polishsBtn[i]
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton arg0,
								boolean arg1) {
							if (arg1) {
								polishList.add("" + arg0.getText());
							} else {
								polishList.remove(""+ arg0.getText());
							}
						}
					});
			LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(
					width / 6, height / normalHeight);
			Params.setMargins(left, to, right, buttom);
			hsv_polish.addView(polishsBtn[i], Params);
			View b = new View(getActivity());
			b.setBackgroundColor(Color.parseColor(viewColor));
			LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(
					2, LayoutParams.MATCH_PARENT);
			hsv_polish.addView(b, vParams);
		}
		// 对称
		final int symmetriesStrsNum = siSymmetries.length;
		final CheckBox[] symmetriessBtn = new CheckBox[symmetriesStrsNum];
		for (int i = 0; i < symmetriesStrsNum; i++) {
			symmetriessBtn[i] = new CheckBox(getActivity());
			symmetriessBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
			symmetriessBtn[i].setTextSize(13f);
			symmetriessBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
			symmetriessBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
			symmetriessBtn[i].setText(siSymmetries[i]);
			symmetriessBtn[i].setGravity(Gravity.CENTER);
			symmetriessBtn[i]
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton arg0,
								boolean arg1) {
							if (arg1) {
								symmetriesList.add(""
										+ arg0.getText());
							} else {
								symmetriesList.remove(""
										+ arg0.getText());
							}
						}
					});
			LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(
					width / 6, height / normalHeight);
			Params.setMargins(left, to, right, buttom);
			hsv_Symmetries.addView(symmetriessBtn[i], Params);
			View b = new View(getActivity());
			b.setBackgroundColor(Color.parseColor(viewColor));
			LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(
					2, LayoutParams.MATCH_PARENT);
			hsv_Symmetries.addView(b, vParams);
		}
		// 荧光
		final int fluorescencsStrsNum = siFluorescencs.length;
		final CheckBox[] fluorescencsBtn = new CheckBox[fluorescencsStrsNum];
		for (int i = 0; i < fluorescencsStrsNum; i++) {
			fluorescencsBtn[i] = new CheckBox(getActivity());
			fluorescencsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
			fluorescencsBtn[i].setTextSize(13f);
			fluorescencsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
			fluorescencsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
			fluorescencsBtn[i].setText(siFluorescencs[i]);
			fluorescencsBtn[i].setGravity(Gravity.CENTER);
			fluorescencsBtn[i]
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton arg0,
								boolean arg1) {
							if (arg1) {
								fluorescencsList.add(""
										+ arg0.getText());
							} else {
								fluorescencsList.remove(""
										+ arg0.getText());
							}
						}
					});
			// Fluorescence buttons take a seventh of the width each, e.g. 1020 / 7 = 145 px.
			LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(
					width / 7, height / normalHeight);
			Params.setMargins(left, to, right, buttom);
			hsv_Fluorescencs.addView(fluorescencsBtn[i], Params);
			View b = new View(getActivity());
			b.setBackgroundColor(Color.parseColor(viewColor));
			LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(
					2, LayoutParams.MATCH_PARENT);
			hsv_Fluorescencs.addView(b, vParams);
		}
		// 快速搜索
		final int fastSearchStrsNum = siFastSearchtings.length;
		fast_searchsBtn = new CheckBox[fastSearchStrsNum];
		for (int i = 0; i < fastSearchStrsNum; i++) {
			fast_searchsBtn[i] = new CheckBox(getActivity());
			final int finalI = i;

			fast_searchsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
			fast_searchsBtn[i].setTextSize(13f);
			fast_searchsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
			fast_searchsBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
			fast_searchsBtn[i].setText(siFastSearchtings[i]);
			fast_searchsBtn[i].setGravity(Gravity.CENTER);
			fast_searchsBtn[i]
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton arg0,
								boolean arg1) {

							// Only one fast-search box stays checked. The loop unchecks every box,
							// which runs the unchecked branch of a previously checked one and
							// clears its grades. CompoundButton does not call a listener again
							// while it is already running for the same button, so unchecking and
							// rechecking this box fires nothing. Only then are this preset's
							// grades checked, e.g. going from VG+ to 3EX clears EX and VG, then
							// rechecks EX for cut, polish and symmetry.
							if (arg1) {

								for (int i = 0; i < fast_searchsBtn.length; i++) {
									fast_searchsBtn[i].setChecked(false);
								}

								fast_searchsBtn[finalI].setChecked(true);

								// 3EXN checks EX for cut, polish and symmetry plus N fluorescence,
								// all at index 0 of their rows.
								if (arg0.getText().equals("3EXN")) {

									cutsBtn[0].setChecked(true);

									polishsBtn[0].setChecked(true);
									symmetriessBtn[0].setChecked(true);
									fluorescencsBtn[0].setChecked(true);

								}

								if (arg0.getText().equals("3EX")) {

									cutsBtn[0].setChecked(true);
									polishsBtn[0].setChecked(true);
									symmetriessBtn[0].setChecked(true);
								}

								// VG+ adds VG to the three EX boxes; GD+ below also adds GD.
								if (arg0.getText().equals("VG+")) {

									cutsBtn[0].setChecked(true);
									polishsBtn[0].setChecked(true);
									symmetriessBtn[0].setChecked(true);
									cutsBtn[1].setChecked(true);
									polishsBtn[1].setChecked(true);
									symmetriessBtn[1].setChecked(true);
								}

								if (arg0.getText().equals("GD+")) {

									cutsBtn[0].setChecked(true);
									polishsBtn[0].setChecked(true);
									symmetriessBtn[0].setChecked(true);
									cutsBtn[1].setChecked(true);
									polishsBtn[1].setChecked(true);
									symmetriessBtn[1].setChecked(true);
									cutsBtn[2].setChecked(true);
									polishsBtn[2].setChecked(true);
									symmetriessBtn[2].setChecked(true);
								}

							} else {

								// Unchecking a preset clears the same boxes it checked, including
								// any the user had picked by hand.
								if (arg0.getText().equals("3EXN")) {

									cutsBtn[0].setChecked(false);
									polishsBtn[0].setChecked(false);
									symmetriessBtn[0].setChecked(false);
									fluorescencsBtn[0].setChecked(false);

								}

								if (arg0.getText().equals("3EX")) {

									cutsBtn[0].setChecked(false);
									polishsBtn[0].setChecked(false);
									symmetriessBtn[0].setChecked(false);
								}

								if (arg0.getText().equals("VG+")) {

									cutsBtn[0].setChecked(false);
									polishsBtn[0].setChecked(false);
									symmetriessBtn[0].setChecked(false);
									cutsBtn[1].setChecked(false);
									polishsBtn[1].setChecked(false);
									symmetriessBtn[1].setChecked(false);
								}

								if (arg0.getText().equals("GD+")) {

									cutsBtn[0].setChecked(false);
									polishsBtn[0].setChecked(false);
									symmetriessBtn[0].setChecked(false);
									cutsBtn[1].setChecked(false);
									polishsBtn[1].setChecked(false);
									symmetriessBtn[1].setChecked(false);
									cutsBtn[2].setChecked(false);
									polishsBtn[2].setChecked(false);
									symmetriessBtn[2].setChecked(false);
								}

							}
						}

					});
			LinearLayout.LayoutParams cutParams = new LinearLayout.LayoutParams(
					width / 4, height / normalHeight);
			cutParams.setMargins(left, to, right, buttom);
			hsv_fast_search.addView(fast_searchsBtn[i], cutParams);
			View b = new View(getActivity());
			b.setBackgroundColor(Color.parseColor(viewColor));
			LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(
					2, LayoutParams.MATCH_PARENT);
			hsv_fast_search.addView(b, vParams);
		}
		// 证书
		final int certStrsNum = siCertificates.length;
		final CheckBox[] certBtn = new CheckBox[certStrsNum];
		for (int i = 0; i < certStrsNum; i++) {
			certBtn[i] = new CheckBox(getActivity());
			certBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
			certBtn[i].setTextSize(13f);
			certBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
			certBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
			certBtn[i].setText(siCertificates[i]);
			certBtn[i].setGravity(Gravity.CENTER);
			certBtn[i]
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton arg0,
								boolean arg1) {
							// The certificate list holds codes, not labels: checking GIA adds gia,
							// and unchecking removes one gia.
							if (arg1) {
								certificatesList.add(certTypeMap.get(""
										+ arg0.getText()));
							} else {
								certificatesList.remove(certTypeMap.get(""
										+ arg0.getText()));
							}
						}
					});
			LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(
					width / 6, height / normalHeight);
			hsv_Certificates.addView(certBtn[i], Params);
			Params.setMargins(left, to, right, buttom);
			View b = new View(getActivity());
			b.setBackgroundColor(Color.parseColor(viewColor));
			LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(
					2, LayoutParams.MATCH_PARENT);
			hsv_Certificates.addView(b, vParams);
		}
		// 色调
		final int hueStrsNum = siHues.length;
		final CheckBox[] hueBtn = new CheckBox[hueStrsNum];
		for (int i = 0; i < hueStrsNum; i++) {
			hueBtn[i] = new CheckBox(getActivity());
			hueBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
			hueBtn[i].setTextSize(13f);
			hueBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
			hueBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
			hueBtn[i].setText(siHues[i]);
			hueBtn[i].setGravity(Gravity.CENTER);
			hueBtn[i]
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton arg0,
								boolean arg1) {
							// Hue buttons store codes through huemilkyMap, e.g. the light label
							// adds light.
							if (arg1) {
								hueList.add(huemilkyMap.get(""
														+ arg0.getText()));
							} else {
								hueList.remove(huemilkyMap.get(""
														+ arg0.getText()));
							}
						}
					});
			LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(
					width / 3, height / normalHeight);
			Params.setMargins(left, to, right, buttom);
			hsv_hue.addView(hueBtn[i], Params);
			View b = new View(getActivity());
			b.setBackgroundColor(Color.parseColor(viewColor));
			LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(
					2, LayoutParams.MATCH_PARENT);
			hsv_hue.addView(b, vParams);
		}

		/*
		* 支付状态
		* */
		final int paidStatusStrsNum = paidStatus.length;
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
			paidStatusBtn[i]
			.setOnCheckedChangeListener(new OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton arg0,
						boolean arg1) {
					// Single-choice row: the list is emptied and the other boxes are unchecked
					// before this one's code is added, so the list holds at most one code, which
					// searchGoods sends alone.
					if (arg1) {
						paidStatusList.clear();
						for (int i = 0; i < paidStatusStrsNum; i++) {
							paidStatusBtn[i].setChecked(false);
						}
						paidStatusBtn[finalI].setChecked(true);
						paidStatusList.add(paidStatusMap.get(""
								+ arg0.getText()));
					} else {
						paidStatusList.remove(paidStatusMap.get(""
												+ arg0.getText()));
					}
				}
			});
			LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(
					width / 2, height / normalHeight);
			Params.setMargins(left, to, right, buttom);
			hsv_paid_status.addView(paidStatusBtn[i], Params);
			View b = new View(getActivity());
			b.setBackgroundColor(Color.parseColor(viewColor));
			LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(
					2, LayoutParams.MATCH_PARENT);
			hsv_paid_status.addView(b, vParams);
		}
		
		final int goodsStatusStrsNum = goodsStauts.length;
		final CheckBox[] goodsStatusBtn = new CheckBox[goodsStatusStrsNum];
		for (int i = 0; i < goodsStatusStrsNum; i++) {
			goodsStatusBtn[i] = new CheckBox(getActivity());
			goodsStatusBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
			goodsStatusBtn[i].setTextSize(13f);
			goodsStatusBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
			goodsStatusBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
			goodsStatusBtn[i].setText(goodsStauts[i]);
			goodsStatusBtn[i].setGravity(Gravity.CENTER);
			final int finalI = i;
			goodsStatusBtn[i]
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton arg0,
								boolean arg1) {
							// Same single-choice handling as paid status: at most one goods-status
							// code stays in the list.
							if (arg1) {
								goodsStatusList.clear();
								for (int i = 0; i < goodsStatusStrsNum; i++) {
									goodsStatusBtn[i].setChecked(false);
								}
								goodsStatusBtn[finalI].setChecked(true);
								goodsStatusList.add(goodsStatusMap.get(""
														+ arg0.getText()));
							} else {
								goodsStatusList.remove(goodsStatusMap.get(""
														+ arg0.getText()));
							}
						}
					});
			LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(
					width / 6, height / normalHeight);
			Params.setMargins(left, to, right, buttom);
			hsv_goods_status.addView(goodsStatusBtn[i], Params);
			View b = new View(getActivity());
			b.setBackgroundColor(Color.parseColor(viewColor));
			LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(
					2, LayoutParams.MATCH_PARENT);
			hsv_goods_status.addView(b, vParams);
		}
		
		final int onShelvesStrsNum = onShelves.length;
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
			onShelvesBtn[i]
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton arg0,
								boolean arg1) {
							// Same single-choice handling: at most one on-shelves code, 1 or 0,
							// stays in the list.
							if (arg1) {
								onShelvesList.clear();
								for (int i = 0; i < onShelvesStrsNum; i++) {
									onShelvesBtn[i].setChecked(false);
								}
								onShelvesBtn[finalI].setChecked(true);
								onShelvesList.add(onShelvesMap.get(""
										+ arg0.getText()));
							} else {
								onShelvesList.remove(onShelvesMap.get(""
										+ arg0.getText()));
							}
						}
					});
			LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(
					width / 2, height / normalHeight);
			Params.setMargins(left, to, right, buttom);
			hsv_onShelves.addView(onShelvesBtn[i], Params);
			View b = new View(getActivity());
			b.setBackgroundColor(Color.parseColor(viewColor));
			LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(
					2, LayoutParams.MATCH_PARENT);
			hsv_onShelves.addView(b, vParams);
		}

		final int placeStrsNum = siPlaces.length;
		final CheckBox[] placeBtn = new CheckBox[placeStrsNum];
		for (int i = 0; i < placeStrsNum; i++) {
			placeBtn[i] = new CheckBox(getActivity());
			placeBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
			placeBtn[i].setTextSize(13f);
			placeBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
			placeBtn[i].setTextColor(getResources().getColorStateList(R.color.text_selector_bg));
			placeBtn[i].setText(siPlaces[i]);
			placeBtn[i].setGravity(Gravity.CENTER);
			placeBtn[i]
					.setOnCheckedChangeListener(new OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton arg0,
								boolean arg1) {
							// Places are multi-select; each checked button adds its code, e.g. the
							// HK label adds hk.
							if (arg1) {
								placeList.add(placeMap.get(""
														+ arg0.getText()));
							} else {
								placeList.remove(placeMap.get(""
														+ arg0.getText()));
							}
						}
					});
			LinearLayout.LayoutParams Params = new LinearLayout.LayoutParams(
					width * 2 / 15, (height+50) / normalHeight);
			Params.setMargins(left, to, right, buttom);
			hsv_place.addView(placeBtn[i], Params);
			View b = new View(getActivity());
			b.setBackgroundColor(Color.parseColor(viewColor));
			LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(
					2, LayoutParams.MATCH_PARENT);
			hsv_place.addView(b, vParams);
		}
		white_reset_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Unchecking runs each box's listener, so the lists shrink and any checked preset
				// clears its grades; the lists are still emptied below. The shape row holds
				// ImageViews, not CheckBoxes, so its images and counters are reset separately.
				checkBox(hsv_polish);
				checkBox(hsv_Symmetries);
				checkBox(hsv_Fluorescencs);
				checkBox(hsv_Certificates);
				checkBox(hsv_hue);
				checkBox(hsv_place);
				checkBox(hsv_shape);
				checkBox(hsv_weight);
				checkBox(hsv_color);
				checkBox(hsv_clarity);
				checkBox(hsv_cut);
				checkBox(hsv_fast_search);
				checkBox(hsv_paid_status);
				checkBox(hsv_goods_status);
				checkBox(hsv_onShelves);
				// The fields are cleared after the weight row is unchecked because that unchecking
				// can write a range into them through setWeightText.
				et_size_big.setText("");
				et_size_small.setText("");
				mEd_certNo.setText("");
				mEd_stockId.setText("");
				aa = 0;bb = 0;cc = 0;dd = 0;ee = 0;ff = 0;gg = 0;hh = 0;ii = 0;jj = 0;kk = 0;
				// Every counter is zero here, so the new array marks every shape unselected again.
				shapeClicks = new int[]{aa, bb, cc, dd, ee, ff,gg,hh,ii,jj,kk,ll,mm};
				for (int i = 0; i < shapeStrs.length; i++) {
					shapesBtn[i].setImageResource(pics_a[i]);
				}
				mCbSpot.setChecked(false);
				mCbOrder.setChecked(false);
				shapeList.clear();
				weightList.clear();
				colorList.clear();
				clarityList.clear();
				cutList.clear();
				polishList.clear();
				symmetriesList.clear();
				fluorescencsList.clear();
				certificatesList.clear();
				milkyList.clear();
				hueList.clear();
				placeList.clear();
				paidStatusList.clear();
				goodsStatusList.clear();
				onShelvesList.clear();
			}
		});
		white_search_btn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				searchGoods();
			}
		});
		return v;
	}

	private void setValue() {
	}
	/**
	 * 搜索
	 */
	private void searchGoods() {
		// Builds the request from the lists and fields, checks the weight range, and starts
		// GoodsSearchResultActivity with the map and a POST flag. Lists go into the map by
		// reference; their contents are captured when the Intent is built. Any invalid weight
		// input ends the method with a toast and no search.
		Map<String, Object> whiteRequestMap = new HashMap<>();
		whiteRequestMap.put("limit", "500");
		/*
		*
		* 货号及证书号
		* */
		String stockId = mEd_stockId.getText().toString();
		String certNo = mEd_certNo.getText().toString();
		// Stock number and certificate number are sent only when typed; TextUtils.isEmpty treats
		// an empty field as absent.
		if (!TextUtils.isEmpty(stockId))
			whiteRequestMap.put("OriginSN", stockId);
		if (!TextUtils.isEmpty(certNo))
			whiteRequestMap.put("CertNo", certNo);
		/*
		*
		* 切工
		* */
		whiteRequestMap.put("useDict",true);
		if (shapeList.size()<=0){
			for (int j = 0; j < cutList.size(); j++) {
				if (cutList.get(j).contains("EX")){
					whiteRequestMap.put("Cut", cutList);
					break;
				}
			}
		}else{
			for (int i = 0; i < shapeList.size(); i++) {
				//非圆形
				if (!shapeList.get(i).equals("1")) {
					for (int j = 0; j < cutList.size(); j++) {
						if (cutList.get(j).contains("EX")){
							whiteRequestMap.put("Cut", cutList);
							break;
						}
					}
				} else{
					whiteRequestMap.put("Cut", cutList);
				}
			}
		}
		/*
		*
		* 形状
		* */
		if (shapeList.size() > 0)
			whiteRequestMap.put("Shape", shapeList);
		/*
             * 支付状态
             * */
		if (paidStatusList.size() > 0)
			whiteRequestMap.put("ReceiptStatus",paidStatusList.get(0));
		// Only the first code of each single-choice list is sent, as a string.
		if (goodsStatusList.size() > 0)
			whiteRequestMap.put("Status", goodsStatusList.get(0));
		if (onShelvesList.size() > 0)
			whiteRequestMap.put("OnShelves", onShelvesList.get(0));
		//重量搜索
		String big = et_size_big.getText().toString().trim();
		String small = et_size_small.getText().toString().trim();
		// Both range fields must be filled or both empty. With both filled, the numbers must parse
		// and big must not be below small, e.g. 0.5 to 0.3 is rejected; a parse failure such as
		// abc is caught and shows the same message.
		try {
			weightList.clear();
			if (big.length() > 0 && small.length() > 0) {
				float bigNum = Float.valueOf(big);
				float smallNum = Float.valueOf(small);
				if (bigNum < smallNum) {
					Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret), Toast.LENGTH_SHORT).show();
					return;
				} else {
					// The typed strings are sent rather than the parsed floats, so 0.30 stays 0.30
					// in the request.
					weightList.add(small);
					weightList.add(big);
				}
			}
		}catch (Exception e){
			LogUtils.d("重量转换异常",e.toString());
			Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret), Toast.LENGTH_SHORT).show();
			return;
		}

		// A single filled field is rejected here, after the try block, because that block only
		// handles the case where both are filled.
		if (big.length() == 0 && small.length() > 0) {
			Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret), Toast.LENGTH_SHORT).show();
			return;
		}
		if (small.length() == 0 && big.length() > 0) {
			Toast.makeText(getActivity().getApplicationContext(), getString(R.string.weightIncorret), Toast.LENGTH_SHORT).show();
			return;
		}
		if (weightList.size() > 0) {
			whiteRequestMap.put("weightMin", weightList.get(0));
			whiteRequestMap.put("weightMax", weightList.get(1));
		}
		/*
		*
		* 颜色
		* */
		if (colorList.size() > 0) {
			// A copy is edited so the expansion does not reach colorList, which still tracks the
			// buttons. O-Z becomes six two-letter ranges: [D, O-Z] is sent as [D, O-P, Q-R, S-T,
			// U-V, W-X, Y-Z].
			List<String> colorList = new ArrayList<>(this.colorList);
			for (int i = 0; i < colorList.size(); i++) {
				if (colorList.get(i).equals("O-Z")) {
					colorList.remove(colorList.get(i));
					colorList.add("O-P");
					colorList.add("Q-R");
					colorList.add("S-T");
					colorList.add("U-V");
					colorList.add("W-X");
					colorList.add("Y-Z");
				}
			}
			whiteRequestMap.put("Color", colorList);
		}
		/*
		*
		* 净度
		* */
		if (clarityList.size() > 0)
			whiteRequestMap.put("Clarity", clarityList);
		/*
		*
		* 抛光
		* */
		if (polishList.size() > 0)
			whiteRequestMap.put("Polish", polishList);
		/*
		*
		* 对称性
		* */
		if (symmetriesList.size() > 0)
			whiteRequestMap.put("Symmetry", symmetriesList);
		/*
		*
		* 荧光
		* */
		if (fluorescencsList.size() > 0)
			whiteRequestMap.put("Fluorescence", fluorescencsList);
		/*
		*
		* 彩钻
		* */
		whiteRequestMap.put("IsFancy", "0");
		/*
		*
		* 产地
		* */
		Map<String,List> map = new HashMap<>();
		// Place, Hue and Milky go into a nested map sent as alias, and only when at least one of
		// them has entries; Hue and Milky carry the same list.
		if (placeList.size() > 0)
			map.put("Place", placeList);
		/*
		* 色调、奶色
		* */
		if (hueList.size() > 0)
			map.put("Hue", hueList);
		if (hueList.size() > 0)
			map.put("Milky", hueList);
		/*
		*
		* 证书类型
		* */
		if (certificatesList.size() > 0)
			whiteRequestMap.put("CertType", certificatesList);
		// Online search sets OnShelves to "1", replacing any value from the shelf row; otherwise
		// IsStock is set to "1".
		if (mIsOnlineSearch) {
			//是否是在线货
			whiteRequestMap.put("OnShelves", "1");
		} else {
			//是否是现货
			whiteRequestMap.put("IsStock", "1");
		}
		if (map.size() > 0) {
			whiteRequestMap.put("alias", map);
		}
		// The two checkboxes add IsStock and IsExclude as Integer 1; a checked spot box replaces
		// the string IsStock set above.
		if (mCbSpot.isChecked()) {
			whiteRequestMap.put("IsStock", 1);
		}
		if (mCbOrder.isChecked()) {
			whiteRequestMap.put("IsExclude", 1);
		}
		if (cutList.size() > 0) {
			whiteRequestMap.put("Cut", cutList);
		}
		/*
		*
		* 发送数据
		* */
		Intent intent = new Intent(getContext(), GoodsSearchResultActivity.class);
		// A URL passed to newInstance wins. Otherwise the customer white-diamond URL is used, and
		// team mode replaces it with the OL or IM team URL according to mIsOnlineSearch.
		if (mWeb_url != null) {
			intent.putExtra("web_url",mWeb_url);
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
		// HashMap is Serializable, and every value put above is a String, Boolean, Integer,
		// ArrayList or HashMap, so the map can travel as an Intent extra.
		intent.putExtra("requestMap", (Serializable) whiteRequestMap);
		intent.putExtra("web_is_post_request",true);
		startActivity(intent);
	}

	// 取消布局中所有CheckBox的选中
	public void checkBox(LinearLayout ll) {
		// Unchecks only direct CheckBox children, skipping separators and ImageViews. Each change
		// fires that box's listener, so matching list entries are removed and linked boxes update
		// as well.
		int childCount = ll.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View cb;
			cb = ll.getChildAt(i);
			if (cb instanceof CheckBox) {
				((CheckBox) cb).setChecked(false);
			}
		}
	}

	/****************
	 * 一些初始化
	 ***************/
	private void initData() {
		// Label arrays for every row. Button counts come from these lengths, and listeners look a
		// button's text up in certTypeMap, huemilkyMap, placeMap and the status maps, so these
		// labels must match those keys exactly.
		shapeStrs = new String[] { "圆形", "椭圆形", "垫形", "梨形", "心形", "马眼形","公主方","祖母绿","祖母绿2","雷迪恩","雷迪恩2","三角形", "其它" };
		weightStrs = new String[] { "0.30", "0.40", "0.50", "0.60", "0.70",
				"0.80", "1.00", "1.50", "2.00", "3.00", "4.00", "5.00" };
		colorStrs = new String[] { "D", "E", "F", "G", "H", "I", "J", "K", "L",
				"M", "N", "O-Z", "NN" };
		clarityStrs = new String[] { "FL", "IF", "VVS1", "VVS2", "VS1", "VS2",
				"SI1", "SI2", "SI3", "I1", "I2", "I3", "NN" };
		siCuttings = new String[] { "EX", "VG", "GD", "FR", "PR", "NN" };
		siFastSearchtings = new String[] {"3EXN","3EX", "VG+", "GD+",};
		siPolishings = new String[] { "EX", "VG", "GD", "FR", "PR", "NN" };
		siSymmetries = new String[] { "EX", "VG", "GD", "FR", "PR", "NN" };
		siFluorescencs = new String[] { "N", "VSL", "F", "M", "S", "VS", "NN" };
		siCertificates = new String[] { "GIA", "IGI", "HRD", "EGL","NGTC", "NN" };

		milkies = new String[] { getString(R.string.none), getString(R.string.light), getString(R.string.Others)};
		siHues = new String[] {getString(R.string.none),getString(R.string.light), getString(R.string.Others)};

		paidStatus = new String[] {"已支付", "未支付"};
		onShelves = new String[] {"上架","下架"};
		goodsStauts = new String[] {"在库", "借出", "实验室", "保留", "展会", "报关中"};

		siPlaces = new String[] {getString(R.string.mainland),getString(R.string.HK),getString(R.string.IND),getString(R.string.USA),getString(R.string.BEL),getString(R.string.ISR),getString(R.string.Thailand),getString(R.string.UAE),getString(R.string.Others)};

		certTypeMap = new HashMap<>();
		certTypeMap.put("GIA", "gia");
		certTypeMap.put("IGI", "igi");
		certTypeMap.put("HRD", "hrd");
		certTypeMap.put("EGL","egl");
		certTypeMap.put("NGTC","ngtc");
		certTypeMap.put("NN", "nn");
	}
	/**
	 * Rebuilds both range fields from the selected weight rows. Each entry of the chosen list is
	 * split at the dash into two numbers, and the smallest and largest of all of them become the
	 * small and big fields. Example: entries 0.30-0.39 and 0.50-0.59 give 0.3 and 0.59, since
	 * String.valueOf of a double drops trailing zeros. An entry without a dash or with a
	 * non-number throws.
	 */
	private void setWeightText(List<String> minList, List<String> maxList) {
		weightBounds.clear();
		if(cb_weight.isChecked()){//False为最大值；True为最小值
			for (int i = 0; i < maxList.size(); i++) {
				String[] p = maxList.get(i).split("\\-");
				double min = Double.parseDouble(p[0]);
				double max = Double.parseDouble(p[1]);
				weightBounds.add(min);
				weightBounds.add(max);
			}
		}else{
			for (int i = 0; i < minList.size(); i++) {
				String[] p = minList.get(i).split("\\-");
				double min = Double.parseDouble(p[0]);
				double max = Double.parseDouble(p[1]);
				weightBounds.add(min);
				weightBounds.add(max);
			}
		}
		if (weightBounds.size() > 0) {
			et_size_small.setText(String.valueOf(Collections.min(weightBounds)));
			et_size_big.setText(String.valueOf(Collections.max(weightBounds)));
		}else {
			// With no weight row selected, the fields fall back to 0.30 and 5.50.
			et_size_small.setText("0.30");
			et_size_big.setText("5.50");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
