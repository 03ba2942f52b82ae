/*
 * Builds a gem search form and turns its choices into a POST search request that opens
 * GoodsSearchResultActivity. newInstance stores the online and team flags in the arguments bundle,
 * getChildView inflates the layout, and viewInit finds the views, reads those flags, sizes the
 * option cells from the screen and fills the shape, certificate and weight rows from
 * FragmentOptionsUtil under group 10. searchGoods reads the chosen options back through
 * getOptionsList with group 10 and the same row codes. It takes the weight range and text filters
 * straight from the edit fields.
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
import main.utils.utilslibary.util.LogUtils;

public class GemsFragment extends BaseFragment {
	private EditText mEdSupplier;
	private EditText mEdStockId;

	private EditText mGemsEdWeightSmall;
	private EditText mGemsEdWeightBig;
	private EditText mGemsEdWeightModel;

	private LinearLayout mGemsLlMainColor;
	private LinearLayout mGemsLlShape;
	private LinearLayout mGemsLlWeight;
	private LinearLayout mGemsLlCert;
	private LinearLayout mGemsLlMainPlace;
	private LinearLayout mGemsLlMainDeal;

	private View mContentView;
	private Button mGemsBtnReset;
	private Button mGemsBtnSearch;

	private int mHeight;

	private int mWidth;

	private static final String TAG = GemsFragment.class.getSimpleName();

	private LinearLayout[] options_lls;

	private FragmentOptionsUtil mFragmentOptionsUtil;

	private LinearLayout mLlSupplierAndStockId;

	private boolean mIsOnlineSearch;
	private boolean mIsTeam;
	private boolean isForeground;

	/**
	 * The two keys written here are the ones viewInit reads back, so the fragment has to be
	 * created through this method; otherwise getArguments() returns null and viewInit throws.
	 */
	public static GemsFragment newInstance(boolean isOnlineSearch,
			boolean isTeam) {
		GemsFragment fragment = new GemsFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean("web_is_online_search", isOnlineSearch);
		bundle.putBoolean("search_is_customer", isTeam);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogUtils.e(TAG, "onCreateView");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * Keeps the inflated root in mContentView because viewInit looks up every view through it.
	 */
	@Override
	protected View getChildView(LayoutInflater inflater, ViewGroup container) {
		mContentView = inflater.inflate(R.layout.fragment_gems, null);
		LogUtils.e(TAG, "getChildView");
		return mContentView;
	}

	@Override
	protected void initData() {
		super.initData();
		LogUtils.e(TAG, "initData");
	}

	@Override
	protected void viewInit() {
		super.viewInit();
		mGemsLlShape = mContentView
				.findViewById(R.id.gems_ll_shape);
		mGemsLlMainColor = mContentView
				.findViewById(R.id.gems_ll_main_color);
		mGemsEdWeightSmall = mContentView
				.findViewById(R.id.gems_ed_weight_small);
		mGemsEdWeightBig = mContentView
				.findViewById(R.id.gems_ed_weight_big);
		mGemsEdWeightModel = mContentView
				.findViewById(R.id.gems_ed_weight_model);
		mGemsLlWeight = mContentView
				.findViewById(R.id.gems_ll_weight);
		mGemsLlCert = mContentView
				.findViewById(R.id.gems_ll_cert);
		mGemsLlMainPlace = mContentView
				.findViewById(R.id.gems_ll_main_place);
		mGemsLlMainDeal = mContentView
				.findViewById(R.id.gems_ll_main_deal);

		mLlSupplierAndStockId = mContentView
				.findViewById(R.id.ll_supplierAndStockId);
		mEdSupplier = mContentView.findViewById(R.id.ed_supplier);
		mEdStockId = mContentView.findViewById(R.id.ed_stockId);

		mGemsBtnReset = mContentView.findViewById(R.id.gems_btn_reset);
		mGemsBtnSearch = mContentView
				.findViewById(R.id.gems_btn_search);

		LogUtils.e(TAG, "viewInit");

		// The value under search_is_customer goes into mIsTeam, which later selects the team
		// search URLs.
		mIsOnlineSearch = getArguments().getBoolean(
				"web_is_online_search");
		mIsTeam = getArguments().getBoolean("search_is_customer");

		mGemsBtnSearch.setOnClickListener(this);
		mGemsBtnReset.setOnClickListener(this);

		// Cell sizes come from the display: width minus 60 pixels and one 23rd of the height. A
		// 1080 by 1920 screen gives mWidth 1020 and mHeight 83, so each shape or certificate cell
		// is 1020 / 6 = 170 pixels wide.
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		mWidth = dm.widthPixels;
		mWidth = mWidth - 60;
		mHeight = dm.heightPixels;
		mHeight = mHeight / 23;

		// The color, place and deal rows exist in the layout but are hidden here, and searchGoods
		// sends no filter for them.
		hideLL();

		mFragmentOptionsUtil = FragmentOptionsUtil.getInstance(mContext);
		// Without option data, no row is filled, no focus listener is set and options_lls stays
		// null.
		OptionsBean optionsBean = mFragmentOptionsUtil.getOptionBean();
		if (optionsBean != null) {
			// Both weight lookups pass the same arguments except the last, which picks the
			// displayed value or the key, so index i in one array matches index i in the other.
			String[] weights = mFragmentOptionsUtil.getGemsOptions(
					optionsBean, 10, 0, 7, WebConstants.OPTIONS_VALUE);
			String[] weight_keys = mFragmentOptionsUtil.getGemsOptions(
					optionsBean, 10, 0, 7, 0);

			String[] certTypes = mFragmentOptionsUtil.getGemsOptions(
					optionsBean, 10, 0, 5, WebConstants.OPTIONS_VALUE);
			String[] shapes = mFragmentOptionsUtil.getGemsOptions(optionsBean,
					10, 0, 6, WebConstants.OPTIONS_VALUE);

			// Maps each displayed weight label to its key for setWeightOptionsList. The loop
			// relies on weights being at least as long as weight_keys, and a repeated label keeps
			// only the last key.
			Map<String, String> weightMap = new HashMap<String, String>();
			for (int i = 0; i < weight_keys.length; i++) {
				weightMap.put(weights[i], weight_keys[i]);
			}
			mFragmentOptionsUtil.setWeightOptionsList(mGemsLlWeight, mWidth,
					mHeight, weights, weightMap, mGemsEdWeightSmall,
					mGemsEdWeightBig, mGemsEdWeightModel, 10);

			mFragmentOptionsUtil.setOptionsList(mGemsLlShape, mWidth / 6,
					mHeight, shapes, 10);
			mFragmentOptionsUtil.setOptionsList(mGemsLlCert, mWidth / 6,
					mHeight, certTypes, 10);

			// Focusing either typed weight box clears the preset weight choice in group 10, so the
			// typed range replaces the preset.
			mGemsEdWeightSmall
					.setOnFocusChangeListener(new View.OnFocusChangeListener() {
						@Override
						public void onFocusChange(View v, boolean hasFocus) {
							if (hasFocus) {
								mFragmentOptionsUtil.clearWeightSelected(10,
										mGemsLlWeight);
							}

						}
					});

			mGemsEdWeightBig
					.setOnFocusChangeListener(new View.OnFocusChangeListener() {
						@Override
						public void onFocusChange(View v, boolean hasFocus) {
							if (hasFocus) {
								mFragmentOptionsUtil.clearWeightSelected(10,
										mGemsLlWeight);
							}

						}
					});

			options_lls = new LinearLayout[] { mGemsLlShape, mGemsLlWeight,
					mGemsLlCert };
			// options_lls keeps the same three rows for the Reset button.
			resetOptions(mFragmentOptionsUtil, 10, options_lls);
		}

	}

	/**
	 * Runs before the option rows are filled and hides the rows this fragment does not search on.
	 */
	private void hideLL() {
		mGemsLlMainColor.setVisibility(View.GONE);
		mGemsLlMainPlace.setVisibility(View.GONE);
		mGemsLlMainDeal.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.gems_btn_search) {
			searchGoods();
		} else if (id == R.id.gems_btn_reset) {
			// The weight boxes are emptied, but stock id and supplier get a single space;
			// searchGoods trims both, so a space counts as no filter.
			resetOptions(mFragmentOptionsUtil, 10, options_lls);
			mGemsEdWeightBig.setText("");
			mGemsEdWeightSmall.setText("");
			mEdStockId.setText(" ");
			mEdSupplier.setText(" ");
		}
	}

	/**
	 * Every filter key is optional and is added only when it has a value; OnShelves 1, useDict and
	 * limit 500 are always sent.
	 */
	private void searchGoods() {
		Map<String, Object> requestMap = new HashMap<>();
		// Group 10 with codes 6 and 5 matches the codes viewInit used to fill the shape and
		// certificate rows.
		List<String> shapeList = mFragmentOptionsUtil.getOptionsList(10, 6);
		List<String> certTypeList = mFragmentOptionsUtil.getOptionsList(10, 5);
		String weight_min = mGemsEdWeightSmall.getText().toString();
		String weight_max = mGemsEdWeightBig.getText().toString();
		// The range is sent only when both ends are filled. Min 1.5 with an empty max adds no
		// between entry. The text goes on as typed, with no number check.
		if (!TextUtils.isEmpty(weight_min) && !TextUtils.isEmpty(weight_max)) {
			// mWeightList and mWeightMap are fields reused by every search, so the list is cleared
			// first to stop older bounds piling up. The result nests as between, then Weight, then
			// the two bounds.
			mWeightList.clear();
			mWeightList.add(weight_min);
			mWeightList.add(weight_max);
			mWeightMap.put("Weight", mWeightList);
			requestMap.put("between", mWeightMap);
		}

		if (shapeList.size() > 0) {
			requestMap.put("Shape", shapeList);
		}
		if (certTypeList.size() > 0) {
			requestMap.put("CertType", certTypeList);
		}

		requestMap.put("OnShelves", "1");
		// Trimming makes the single space left by Reset count as empty, so no SN or shortName key
		// is added.
		String id = mEdStockId.getText().toString().trim();
		if (!TextUtils.isEmpty(id)) {
			requestMap.put("SN", id);
		}
		String supplier = mEdSupplier.getText().toString().trim();
		if (!TextUtils.isEmpty(supplier)) {
			requestMap.put("shortName", supplier);
		}
		requestMap.put("useDict", true);
		requestMap.put("limit", "500");

		Intent intent = new Intent(mContext, GoodsSearchResultActivity.class);
		intent.putExtra("web_is_post_request", true);
		// The map can travel as one Serializable extra because it only holds HashMap, ArrayList,
		// String and Boolean values.
		intent.putExtra("requestMap", (Serializable) requestMap);
		intent.putExtra("isOnlineSearch", mIsOnlineSearch);
		intent.putExtra("goods_type", WebConstants.GOODS_GEMS);

		// Both branches put the customer URL. For a team search the block below overwrites
		// web_url, because a later putExtra with the same key replaces the earlier value: online
		// gives TEAM_SEARCH_OL_GEM, otherwise TEAM_SEARCH_IM_GEM.
		if (mIsOnlineSearch) {
			intent.putExtra("web_url",
					HttpUrls.WEB_URL_CUSTOMER_SEARCH_GEM);
		} else {
			intent.putExtra("web_url",
					HttpUrls.WEB_URL_CUSTOMER_SEARCH_GEM);
		}

		if (mIsTeam) {
			if (mIsOnlineSearch) {
				intent.putExtra("web_url",
						HttpUrls.WEB_URL_TEAM_SEARCH_OL_GEM);
			} else {
				intent.putExtra("web_url",
						HttpUrls.WEB_URL_TEAM_SEARCH_IM_GEM);
			}
		}
		intent.putExtra("web_title", getString(R.string.gems));
		startActivity(intent);
	}

	/**
	 * Holders for the weight range, kept as fields and reused by each search.
	 */
	List<String> mWeightList = new ArrayList<>();
	Map<String, Object> mWeightMap = new HashMap<>();

	/**
	 * isForeground is true between onResume and onPause.
	 */
	@Override
	public void onResume() {
		super.onResume();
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
