/*
 * Builds the emerald search form from the fragment_gems layout. It fills the shape, color,
 * certificate, place and weight option rows from FragmentOptionsUtil under group 2, then packs the
 * chosen options, the weight range and the text filters into a POST request that opens
 * GoodsSearchResultActivity. newInstance stores the online and team flags, getChildView inflates
 * the layout, and viewInit reads the flags and builds the rows. searchGoods reads the choices back
 * through getOptionsList with group 2 and each row's code. onDestroy clears the group's
 * selections.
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

public class GemsFragment_Emerald extends BaseFragment {
	private EditText mEdSupplier;
	private EditText mEdStockId;

	private EditText mGemsEdWeightSmall;
	private EditText mGemsEdWeightBig;
	private EditText mGemsEdWeightModel;

	private LinearLayout mGemsLlColor;
	private LinearLayout mGemsLlShape;
	private LinearLayout mGemsLlWeight;
	private LinearLayout mGemsLlCert;
	private LinearLayout mGemsLlPlace;
	private LinearLayout mGemsLlMainDeal;

	private View contentView;
	private Button mGemsBtnReset;
	private Button mGemsBtnSearch;

	private int mHeight;

	private int mWidth;

	private LinearLayout[] options_lls;

	private FragmentOptionsUtil mFragmentOptionsUtil;
	private boolean mIsTeam;
	private boolean mIsOnlineSearch;
	private boolean isForeground;

	/**
	 * Stores the two flags under the keys viewInit reads; if the fragment is created any other
	 * way, getArguments() returns null.
	 */
	public static GemsFragment_Emerald newInstance(boolean isOnlineSearch,
			boolean isTeam) {

		GemsFragment_Emerald fragment = new GemsFragment_Emerald();
		Bundle bundle = new Bundle();
		bundle.putBoolean("web_is_online_search", isOnlineSearch);
		bundle.putBoolean("search_is_customer", isTeam);
		fragment.setArguments(bundle);
		return fragment;
	}

	private final static int GOODS_TYPE = 1;

	/**
	 * contentView has to be set here before viewInit, which finds every view through it.
	 */
	@Override
	protected View getChildView(LayoutInflater inflater, ViewGroup container) {
		contentView = inflater.inflate(R.layout.fragment_gems, null);
		return contentView;
	}

	@Override
	protected void viewInit() {
		super.viewInit();
		mGemsLlShape = contentView
				.findViewById(R.id.gems_ll_shape);
		mGemsLlColor = contentView
				.findViewById(R.id.gems_ll_color);
		mGemsEdWeightSmall = contentView
				.findViewById(R.id.gems_ed_weight_small);
		mGemsEdWeightBig = contentView
				.findViewById(R.id.gems_ed_weight_big);
		mGemsEdWeightModel = contentView
				.findViewById(R.id.gems_ed_weight_model);
		mGemsLlWeight = contentView
				.findViewById(R.id.gems_ll_weight);
		mGemsLlCert = contentView
				.findViewById(R.id.gems_ll_cert);
		mGemsLlPlace = contentView
				.findViewById(R.id.gems_ll_place);
		mGemsLlMainDeal = contentView
				.findViewById(R.id.gems_ll_main_deal);

		mEdSupplier = contentView.findViewById(R.id.ed_supplier);
		mEdStockId = contentView.findViewById(R.id.ed_stockId);

		mGemsBtnReset = contentView.findViewById(R.id.gems_btn_reset);
		mGemsBtnSearch = contentView
				.findViewById(R.id.gems_btn_search);

		mIsOnlineSearch = getArguments().getBoolean(
				"web_is_online_search");
		mIsTeam = getArguments().getBoolean("search_is_customer");

		mGemsBtnSearch.setOnClickListener(this);
		mGemsBtnReset.setOnClickListener(this);
		// Width minus 60 and one 23rd of the height size the cells. On 1080 by 1920 that gives
		// 1020 and 83, so shape and certificate cells are 170 pixels wide and color and place
		// cells 340.
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		mWidth = dm.widthPixels;
		mWidth = mWidth - 60;
		mHeight = dm.heightPixels;
		mHeight = mHeight / 23;

		// Only the deal row is hidden; color and place stay visible and are sent as filters.
		mGemsLlMainDeal.setVisibility(View.GONE);

		mFragmentOptionsUtil = FragmentOptionsUtil.getInstance(mContext);
		OptionsBean optionsBean = mFragmentOptionsUtil.getOptionBean();
		// Without option data, the rows stay empty, no focus listener is set and options_lls stays
		// null.
		if (optionsBean != null) {

			// Each lookup uses group 2 and one row code: 7 weight, 0 place, 1 color, 5
			// certificate, 6 shape. searchGoods passes the same codes back to getOptionsList. The
			// two weight calls differ only in the last argument, value or key, so their indexes
			// line up.
			String[] weights = mFragmentOptionsUtil.getGemsOptions(
					optionsBean, 10, 2, 7,
					WebConstants.OPTIONS_VALUE);
			String[] weight_keys = mFragmentOptionsUtil.getGemsOptions(
					optionsBean, 10, 2, 7, 0);
			String[] places = mFragmentOptionsUtil.getGemsOptions(
					optionsBean, 10, 2, 0,
					WebConstants.OPTIONS_VALUE);
			String[] colors = mFragmentOptionsUtil.getGemsOptions(
					optionsBean, 10, 2, 1,
					WebConstants.OPTIONS_VALUE);
			String[] certTypes = mFragmentOptionsUtil.getGemsOptions(
					optionsBean, 10, 2, 5,
					WebConstants.OPTIONS_VALUE);
			String[] shapes = mFragmentOptionsUtil.getGemsOptions(optionsBean,
					10, 2, 6, WebConstants.OPTIONS_VALUE);
			mFragmentOptionsUtil.setOptionsList(mGemsLlShape, mWidth / 6,
					mHeight, shapes, 2);
			mFragmentOptionsUtil.setOptionsList(mGemsLlColor, mWidth / 3,
					mHeight, colors, 2);
			mFragmentOptionsUtil.setOptionsList(mGemsLlCert, mWidth / 6,
					mHeight, certTypes, 2);
			mFragmentOptionsUtil.setOptionsList(mGemsLlPlace, mWidth / 3,
					mHeight, places, 2);
			// Pairs each weight label with its key by index; weights must be at least as long as
			// weight_keys, and a repeated label keeps only the last key.
			Map<String, String> weightMap = new HashMap<String, String>();
			for (int i = 0; i < weight_keys.length; i++) {
				weightMap.put(weights[i], weight_keys[i]);
			}
			mFragmentOptionsUtil.setWeightOptionsList(mGemsLlWeight, mWidth,
					mHeight, weights, weightMap, mGemsEdWeightSmall,
					mGemsEdWeightBig, mGemsEdWeightModel, 2);
			// Focusing a typed weight box clears the preset weight choice in group 2, so the typed
			// range replaces it.
			mGemsEdWeightSmall
					.setOnFocusChangeListener(new View.OnFocusChangeListener() {
						@Override
						public void onFocusChange(View v, boolean hasFocus) {
							if (hasFocus) {
								mFragmentOptionsUtil.clearWeightSelected(2,
										mGemsLlWeight);
							}

						}
					});

			mGemsEdWeightBig
					.setOnFocusChangeListener(new View.OnFocusChangeListener() {
						@Override
						public void onFocusChange(View v, boolean hasFocus) {
							if (hasFocus) {
								mFragmentOptionsUtil.clearWeightSelected(2,
										mGemsLlWeight);
							}

						}
					});

			// The Reset button resets these five rows through options_lls.
			options_lls = new LinearLayout[] { mGemsLlShape, mGemsLlColor,
					mGemsLlWeight, mGemsLlCert, mGemsLlPlace };
			resetOptions(mFragmentOptionsUtil, 2, options_lls);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.gems_btn_search) {
			searchGoods();
		} else if (id == R.id.gems_btn_reset) {
			// Stock id and supplier get a single space, which the trim in searchGoods treats as
			// empty.
			resetOptions(mFragmentOptionsUtil, 2, options_lls);
			mGemsEdWeightBig.setText("");
			mGemsEdWeightSmall.setText("");
			mEdStockId.setText(" ");
			mEdSupplier.setText(" ");
		}
	}

	/**
	 * Apart from Category 3, useDict and limit 500, every key is added only when it has a value,
	 * and OnShelves 1 is sent only for online searches.
	 */
	private void searchGoods() {
		Map<String, Object> requestMap = new HashMap<>();
		List<String> shapeList = mFragmentOptionsUtil.getOptionsList(2,
				6);
		List<String> colorList = mFragmentOptionsUtil.getOptionsList(2,
				1);
		List<String> certTypeList = mFragmentOptionsUtil.getOptionsList(
				2, 5);
		List<String> placeList = mFragmentOptionsUtil.getOptionsList(2,
				0);
		String weight_min = mGemsEdWeightSmall.getText().toString();
		String weight_max = mGemsEdWeightBig.getText().toString();
		// The range is sent only when both ends are typed. Min 2 and max 5 give between, then
		// Weight, then 2 and 5, while an empty max drops the range. The reused list is cleared so
		// bounds from an earlier search do not build up.
		if (!TextUtils.isEmpty(weight_min) && !TextUtils.isEmpty(weight_max)) {
			mWeightList.clear();
			mWeightList.add(weight_min);
			mWeightList.add(weight_max);
			mWeightMap.put("Weight", mWeightList);
			requestMap.put("between", mWeightMap);
		}

		requestMap.put("Category", "3");
		if (shapeList.size() > 0) {
			requestMap.put("Shape", shapeList);
		}
		if (colorList.size() > 0) {
			requestMap.put("Color", colorList);
		}
		if (placeList.size() > 0) {
			requestMap.put("Place", placeList);
		}
		if (certTypeList.size() > 0) {
			requestMap.put("CertType", certTypeList);
		}
		if (mIsOnlineSearch) {
			requestMap.put("OnShelves", "1");
		}

		// The trimmed stock id goes out under OriginSN.
		String id = mEdStockId.getText().toString().trim();
		if (!TextUtils.isEmpty(id)) {
			requestMap.put("OriginSN", id);
		}
		String supplier = mEdSupplier.getText().toString().trim();
		if (!TextUtils.isEmpty(supplier)) {
			requestMap.put("shortName", supplier);
		}
		requestMap.put("useDict", true);
		requestMap.put("limit", "500");

		Intent intent = new Intent(mContext, GoodsSearchResultActivity.class);
		intent.putExtra("isOnlineSearch", mIsOnlineSearch);
		// HashMap, ArrayList, String and Boolean are all Serializable, so the whole map can travel
		// as one extra.
		intent.putExtra("requestMap", (Serializable) requestMap);
		intent.putExtra("web_title", getString(R.string.gems)+"-"+getString(R.string.gems_Emerald));
		// Both branches put the customer URL. A team search then overwrites web_url, since a later
		// putExtra with the same key replaces the value: online gives TEAM_SEARCH_OL_GEM,
		// otherwise TEAM_SEARCH_IM_GEM.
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

		intent.putExtra("web_is_post_request", true);
		startActivity(intent);
	}

	/**
	 * Clears every group 2 selection held by mFragmentOptionsUtil. The local array lists the five
	 * rows itself, so the call works even when option data was missing and options_lls was never
	 * set.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		LinearLayout[] options_lls = { mGemsLlShape, mGemsLlColor, mGemsLlWeight,
				mGemsLlCert, mGemsLlPlace };
		mFragmentOptionsUtil.clearAllSelected(2, options_lls);
	}

	/**
	 * Holders for the weight range, kept as fields and reused across searches.
	 */
	List<String> mWeightList = new ArrayList<>();
	Map<String, Object> mWeightMap = new HashMap<>();

	/**
	 * isForeground tracks whether the fragment is between onResume and onPause.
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

}
