/*
 * Builds and tracks the filter selections of the inlay goods screens. Rows of CheckBoxes inside
 * LinearLayouts are created from option labels, and each check or uncheck adds or removes that
 * label in a list chosen by goods type (0 to 8) and by the row's view id. The labels come from
 * options.json, loaded into an OptionsBean by getOptionBean and read out by getOptions;
 * getOptionsList later maps the checked labels back to their paired values. Weight rows work on
 * numeric min-max ranges instead and keep two EditTexts showing the overall bounds. All lists live
 * on one shared instance, and unchecking boxes is how clearWeightSelected and clearAllSelected
 * reset them.
 */
package main.products.web_inlays.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.test.common.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.products.web_gems.model.OptionsBean;
import main.utils.utilslibary.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The selection lists are plain ArrayLists changed from CheckBox change listeners, which Android
 * runs on the main thread, so reads through getOptionsList and getWeightListStr are meant for that
 * thread too.
 */
public class FragmentOptionsUtil_Inlays {
    private final static String TAG = FragmentOptionsUtil_Inlays.class.getSimpleName();
    /**
     * True only while clearWeightSelected is unchecking boxes; addWeightOptions does nothing and
     * removeWeightOptions leaves the fields alone while it is set.
     */
    private boolean isClearWeightSelected;// 是否正在清空选择
    /**
     * Replaced by getInstance on every call; every CheckBox, ImageView and divider is created with
     * the context current at build time, and the builders read the text colour state list through
     * it.
     */
    private Context mContext;
    /**
     * Held in a static field, so the checked labels and weight ranges stay recorded across screens
     * until the boxes are unchecked or clearAllSelected empties the lists.
     */
    private static FragmentOptionsUtil_Inlays instance;
    // 镶嵌
    private List<String> mShapeList = new ArrayList();// 形状
    /**
     * Each category has one list per goods type, picked by suffix: no suffix for type 0, then
     * _empty 1, _white 2, _fancy 3, _ruby 4, _sapphire 5, _emerald 6, _tanzanite 7 and _tourmaline
     * 8, as the switches in setOptionsList, getOptionsList and clearAllSelected choose them. The
     * string lists hold the labels of checked boxes in the order they were checked.
     */
    private List<String> mShapeList_empty = new ArrayList();// 形状
    private List<String> mShapeList_white = new ArrayList();// 形状
    private List<String> mShapeList_fancy = new ArrayList();// 形状
    private List<String> mShapeList_ruby = new ArrayList();// 形状
    private List<String> mShapeList_sapphire = new ArrayList();// 形状
    private List<String> mShapeList_emerald = new ArrayList();// 形状
    private List<String> mShapeList_tanzanite = new ArrayList();// 形状
    private List<String> mShapeList_tourmaline = new ArrayList();// 形状

    private List<String> mTypeList = new ArrayList();// 类型
    private List<String> mTypeList_empty = new ArrayList();// 类型
    private List<String> mTypeList_white = new ArrayList();// 类型
    private List<String> mTypeList_fancy = new ArrayList();// 类型
    private List<String> mTypeList_ruby = new ArrayList();// 类型
    private List<String> mTypeList_sapphire = new ArrayList();// 类型
    private List<String> mTypeList_emerald = new ArrayList();// 类型
    private List<String> mTypeList_tanzanite = new ArrayList();// 类型
    private List<String> mTypeList_tourmaline = new ArrayList();// 类型

    /**
     * Weight lists hold the two numeric endpoints of every checked range rather than labels; a
     * value appears twice when two checked ranges share it, which lets removeWeightOptions drop
     * one range without losing the other range's endpoint.
     */
    private List<Double> mWeightList = new ArrayList<>();// 重量
    private List<Double> mWeightList_empty = new ArrayList<>();// 重量
    private List<Double> mWeightList_white = new ArrayList<>();// 重量
    private List<Double> mWeightList_fancy = new ArrayList<>();// 重量
    private List<Double> mWeightList_ruby = new ArrayList<>();// 重量
    private List<Double> mWeightList_sapphire = new ArrayList<>();// 重量
    private List<Double> mWeightList_emerald = new ArrayList<>();// 重量
    private List<Double> mWeightList_tanzanite = new ArrayList<>();// 重量
    private List<Double> mWeightList_tourmaline = new ArrayList<>();// 重量

    private List<String> mColorList = new ArrayList<>();// 颜色
    private List<String> mColorList_empty = new ArrayList<>();// 颜色
    private List<String> mColorList_white = new ArrayList<>();// 颜色
    private List<String> mColorList_fancy = new ArrayList<>();// 颜色
    private List<String> mColorList_ruby = new ArrayList<>();// 颜色
    private List<String> mColorList_sapphire = new ArrayList<>();// 颜色
    private List<String> mColorList_emerald = new ArrayList<>();// 颜色
    private List<String> mColorList_tanzanite = new ArrayList<>();// 颜色
    private List<String> mColorList_tourmaline = new ArrayList<>();// 颜色

    private List<String> mStyleList = new ArrayList<>();// 车工
    private List<String> mStyleList_empty = new ArrayList<>();// 车工
    private List<String> mStyleList_white = new ArrayList<>();// 车工
    private List<String> mStyleList_fancy = new ArrayList<>();// 车工
    private List<String> mStyleList_ruby = new ArrayList<>();// 车工
    private List<String> mStyleList_sapphire = new ArrayList<>();// 车工
    private List<String> mStyleList_emerald = new ArrayList<>();// 车工
    private List<String> mStyleList_tanzanite = new ArrayList<>();// 车工
    private List<String> mStyleList_tourmaline = new ArrayList<>();// 车工

    private List<String> mPriceList = new ArrayList<>();// 价格
    private List<String> mPriceList_empty = new ArrayList<>();// 价格
    private List<String> mPriceList_white = new ArrayList<>();// 价格
    private List<String> mPriceList_fancy = new ArrayList<>();// 价格
    private List<String> mPriceList_ruby = new ArrayList<>();// 价格
    private List<String> mPriceList_sapphire = new ArrayList<>();// 价格
    private List<String> mPriceList_emerald = new ArrayList<>();// 价格
    private List<String> mPriceList_tanzanite = new ArrayList<>();// 价格
    private List<String> mPriceList_tourmaline = new ArrayList<>();// 价格

    /**
     * Only goods types 2 and 3 have a clarity branch in setOptionsList, so the clarity lists of
     * the other types are never filled from a row.
     */
    private List<String> mClarityList = new ArrayList<>();// 净度
    private List<String> mClarityList_empty = new ArrayList<>();// 净度
    private List<String> mClarityList_white = new ArrayList<>();// 净度
    private List<String> mClarityList_fancy = new ArrayList<>();// 净度
    private List<String> mClarityList_ruby = new ArrayList<>();// 净度
    private List<String> mClarityList_sapphire = new ArrayList<>();// 净度
    private List<String> mClarityList_emerald = new ArrayList<>();// 净度
    private List<String> mClarityList_tanzanite = new ArrayList<>();// 净度
    private List<String> mClarityList_tourmaline = new ArrayList<>();// 净度

    /**
     * The sell lists back the IsStock options: getSellList maps their labels through the IsStock
     * pairs, and getOptionsList reads them for option code 9.
     */
    private List<String> mSellList = new ArrayList<>();// 是否期货
    private List<String> mSellList_empty = new ArrayList<>();// 是否期货
    private List<String> mSellList_white = new ArrayList<>();// 是否期货
    private List<String> mSellList_fancy = new ArrayList<>();// 是否期货
    private List<String> mSellList_ruby = new ArrayList<>();// 是否期货
    private List<String> mSellList_sapphire = new ArrayList<>();// 是否期货
    private List<String> mSellList_emerald = new ArrayList<>();// 是否期货
    private List<String> mSellList_tanzanite = new ArrayList<>();// 是否期货
    private List<String> mSellList_tourmaline = new ArrayList<>();// 是否期货

    /**
     * Only goods type 1 has technology and material rows; getOptionsList reads these two lists for
     * option codes 11 and 12.
     */
    private List<String> mTechnologyList_empty = new ArrayList<>();// 镶嵌工艺
    private List<String> mMaterialList_empty = new ArrayList<>();// 镶嵌材质

    /**
     * Place lists are filled for types 4 to 8 from the place row; among the process lists,
     * setOptionsList adds only to the ruby one, from the deal row.
     */
    private List<String> mPlaceList = new ArrayList<>();// 产地
    private List<String> mPlaceList_ruby = new ArrayList<>();// 产地
    private List<String> mPlaceList_sapphire = new ArrayList<>();// 产地
    private List<String> mPlaceList_emerald = new ArrayList<>();// 产地
    private List<String> mPlaceList_tanzanite = new ArrayList<>();// 产地
    private List<String> mPlaceList_tourmaline = new ArrayList<>();// 产地

    private List<String> mProcessList = new ArrayList<>();// 处理工艺
    private List<String> mProcessList_ruby = new ArrayList<>();// 处理工艺
    private List<String> mProcessList_sapphire = new ArrayList<>();// 处理工艺
    private List<String> mProcessList_emerald = new ArrayList<>();// 处理工艺
    private List<String> mProcessList_tanzanite = new ArrayList<>();// 处理工艺
    private List<String> mProcessList_tourmaline = new ArrayList<>();// 处理工艺

    /**
     * Weight string lists keep the raw min-max value of every checked weight box, in step with the
     * numeric weight lists, and getWeightListStr hands them out.
     */
    private List<String> mWeightStrList = new ArrayList();// 重量值集
    private List<String> mWeightStrList_empty = new ArrayList();// 重量值集
    private List<String> mWeightStrList_white = new ArrayList();// 重量值集
    private List<String> mWeightStrList_fancy = new ArrayList();// 重量值集
    private List<String> mWeightStrList_ruby = new ArrayList();// 重量值集
    private List<String> mWeightStrList_sapphire = new ArrayList();// 重量值集
    private List<String> mWeightStrList_emerald = new ArrayList();// 重量值集
    private List<String> mWeightStrList_tanzanite = new ArrayList();// 重量值集
    private List<String> mWeightStrList_tourmaline = new ArrayList();// 重量值集

    /**
     * Set only by the constructor, so with getInstance it keeps the goods type of the very first
     * call.
     */
    private int mGoods_type;//货品类型
    /**
     * Loaded lazily by getOptionsList through getOptionBean; the private get*List helpers and
     * getDefualtValueList dereference it without a null check, so one of those two public methods
     * must have run first.
     */
    private OptionsBean mOptionBean;
    /**
     * Holds the parsed options.json from the last successful getOptionBean call.
     */
    private JSONObject mJsonObject;

    /**
     * Double-checked creation keeps the goods_type of the first call; each call's context replaces
     * the stored one, so the views built next belong to the screen that asked. All selection lists
     * live on this one shared object.
     */
    public static FragmentOptionsUtil_Inlays getInstance(Context context, int goods_type) {
        if (instance == null) {
            synchronized (FragmentOptionsUtil_Inlays.class) {
                if (instance == null) {
                    instance = new FragmentOptionsUtil_Inlays(context, goods_type);
                }
            }
        }
        instance.mContext = context;
        return instance;
    }

    /**
     * Public, so a caller can also build a separate instance whose lists are not shared with the
     * one getInstance returns.
     */
    public FragmentOptionsUtil_Inlays(Context context, int goods_type) {
        mContext = context;
        mGoods_type = goods_type;
    }

    /**
     * Builds one CheckBox per option label, but only while the row is still empty, so a second
     * call on the same row keeps the existing boxes and their checked state. On the shape row
     * (inlays_ll_shape) boxes show picture backgrounds and record fixed shape names; on other rows
     * they show and record the label text. Any exception, for example from a null options array,
     * is caught and logged, and boxes added before it stay in the row.
     */
    public void setEmptyOptionsList(final LinearLayout view, int width, int height, final String[] options, final int type) {
        try {
            if (view.getChildCount() <= 0) {
                // Kept in an array so each listener can reach its own box by the captured index to
                // swap its background.
                final int optionsNum = options.length;
                final CheckBox[] optionsBtn = new CheckBox[optionsNum];
                // The two drawable arrays and the shape names are matched by position: option i on
                // the shape row uses unselect_bg[i], select_bg[i] and shapes[i], so options there
                // must have at most nine entries; a longer array throws at the index and ends in
                // the catch below.
                final int[] unselect_bg = new int[]{R.drawable.a_round, R.drawable.a_heart, R.drawable.a_oval, R.drawable.a_pear, R.drawable.a_marqulse, R.drawable.yy_rectangle, R.drawable.yy_square, R.drawable.a_other, R.drawable.a_combination};
                final int[] select_bg = new int[]{R.drawable.selector_round, R.drawable.selector_heart, R.drawable.selector_oval, R.drawable.selector_pear, R.drawable.selector_marqulse, R.drawable.selector_rectangle, R.drawable.selector_square, R.drawable.selector_other, R.drawable.selector_combination};
                // These names are what the shape lists store; getShapeList turns them into values
                // only if they equal the labels at index 1 of the MainShape pairs of that goods
                // type, and adds null otherwise.
                final String[] shapes = new String[]{"圆形", "心形", "椭圆形", "梨形", "马眼形", "长方形", "正方形", "其它", "组合"};
                for (int i = 0; i < optionsNum; i++) {
                    final int finalI = i;
                    optionsBtn[i] = new CheckBox(mContext);
                    // A transparent button drawable hides the check mark, so the background alone
                    // shows whether a box is checked.
                    optionsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                    optionsBtn[i].setTextSize(13);
                    optionsBtn[i].setSingleLine();
                    if (view.getId() == R.id.inlays_ll_shape) {
                        optionsBtn[i].setBackgroundResource(unselect_bg[i]);
                    } else {
                        optionsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
                        optionsBtn[i].setText(options[i]);
                    }

                    // A colour state list lets the text colour follow the box state without code
                    // in the listener.
                    optionsBtn[i].setTextColor(mContext.getResources().getColorStateList(R.color.text_selector_bg));
                    optionsBtn[i].setGravity(Gravity.CENTER);

                    // Runs on every state change, including unchecking by checkBox during
                    // clearAllSelected, which keeps the selection lists in step with what the
                    // boxes show.
                    optionsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (view.getId() == R.id.inlays_ll_shape) {
                                // Shape boxes carry no text, so the recorded name comes from
                                // shapes through the captured index finalI.
                                setOptionsList(isChecked, type, view, shapes[finalI]);
                                if (isChecked) {
                                    // The picture is swapped here by hand, so the shape picture
                                    // follows the checked flag only through this listener.
                                    optionsBtn[finalI].setBackgroundResource(select_bg[finalI]);
                                } else {
                                    optionsBtn[finalI].setBackgroundResource(unselect_bg[finalI]);
                                }
                            } else {
                                // Appending an empty string turns the CharSequence text into a
                                // String, so the later remove in setOptionsList matches it by
                                // equals.
                                setOptionsList(isChecked, type, view, buttonView.getText() + "");
                            }
                        }
                    });
                    // Each box takes the caller's full width and height with no margins, so the
                    // caller sizes the row through these two numbers.
                    LinearLayout.LayoutParams optionsBtnParams = new LinearLayout.LayoutParams(width, height);
                    optionsBtnParams.setMargins(0, 0, 0, 0);
                    view.addView(optionsBtn[i], optionsBtnParams);
                    // Only the shape row gets a 3-pixel white divider after each box, so its child
                    // count is twice the option count; checkBox skips these plain Views.
                    if (view.getId() == R.id.inlays_ll_shape) {

                        View b = new View(mContext);
                        b.setBackgroundColor(Color.parseColor("#ffffff"));
                        LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(3, ViewGroup.LayoutParams.MATCH_PARENT);
                        view.addView(b, vParams);
                    }

                }
            }
        } catch (Exception e) {
            LogUtils.e("setOptionsList", "货品类型:" + type + ",货品类型：" + view.getId() + ",异常：" + e.toString());
        }

    }

    /**
     * Same builder as setEmptyOptionsList with ten shape pictures and names instead of nine, and a
     * null options array skips building instead of reaching the catch. It shares its name with the
     * private setOptionsList that records selections; the listeners reach that one through its
     * boolean first argument.
     */
    public void setOptionsList(final LinearLayout view, int width, int height, final String[] options, final int type) {
        try {
            // The empty-row check makes repeated calls harmless: once the row has children nothing
            // is rebuilt, even if options changed.
            if (view.getChildCount() <= 0 && options != null) {
                final int optionsNum = options.length;
                final CheckBox[] optionsBtn = new CheckBox[optionsNum];

                // Ten positions here: option i on the shape row must line up with unselect_bg[i],
                // select_bg[i] and shapes[i], and an eleventh option throws at the index, which
                // the catch logs.
                final int[] unselect_bg = new int[]{R.drawable.a_round, R.drawable.a_princess, R.drawable.a_heart, R.drawable.a_oval, R.drawable.a_cushion, R.drawable.a_pear, R.drawable.a_emerald, R.drawable.a_marqulse, R.drawable.a_other, R.drawable.a_combination};
                final int[] select_bg = new int[]{R.drawable.selector_round, R.drawable.selector_princess, R.drawable.selector_heart, R.drawable.selector_oval, R.drawable.selector_cushion, R.drawable.selector_pear, R.drawable.selector_emerald, R.drawable.selector_marqulse, R.drawable.selector_other, R.drawable.selector_combination};
                final String[] shapes = new String[]{"圆形", "公主方", "心形", "椭圆形", "垫形", "梨形", "祖母绿", "马眼形", "其它", "组合"};
                for (int i = 0; i < optionsNum; i++) {
                    final int finalI = i;
                    optionsBtn[i] = new CheckBox(mContext);
                    optionsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                    optionsBtn[i].setTextSize(13);
                    optionsBtn[i].setSingleLine();
                    if (view.getId() == R.id.inlays_ll_shape) {
                        optionsBtn[i].setBackgroundResource(unselect_bg[i]);
                    } else {
                        optionsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
                        optionsBtn[i].setText(options[i]);
                    }

                    optionsBtn[i].setTextColor(mContext.getResources().getColorStateList(R.color.text_selector_bg));
                    optionsBtn[i].setGravity(Gravity.CENTER);

                    optionsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (view.getId() == R.id.inlays_ll_shape) {
                                setOptionsList(isChecked, type, view, shapes[finalI]);
                                if (isChecked) {
                                    optionsBtn[finalI].setBackgroundResource(select_bg[finalI]);
                                } else {
                                    optionsBtn[finalI].setBackgroundResource(unselect_bg[finalI]);
                                }
                            } else {
                                setOptionsList(isChecked, type, view, buttonView.getText() + "");
                            }
                        }
                    });

                    LinearLayout.LayoutParams optionsBtnParams = new LinearLayout.LayoutParams(width, height);
                    optionsBtnParams.setMargins(0, 0, 0, 0);
                    view.addView(optionsBtn[i], optionsBtnParams);
                    // The divider is created for every option but added to the row only when it is
                    // the shape row.
                    View b = new View(mContext);
                    b.setBackgroundColor(Color.parseColor("#ffffff"));
                    LinearLayout.LayoutParams vParams = new LinearLayout.LayoutParams(3, ViewGroup.LayoutParams.MATCH_PARENT);
                    if (view.getId() == R.id.inlays_ll_shape) {
                        view.addView(b, vParams);
                    }

                }
            }
        } catch (Exception e) {
            LogUtils.e("setOptionsList", "货品类型:" + type + ",货品类型：" + view.getId() + ",异常：" + e.toString());
        }

    }

    /**
     * Adds one ImageView per option showing unSelectedIMG[i] at the given size, so unSelectedIMG
     * must be at least as long as options. Unlike the CheckBox builders it has no child-count
     * check, so each call appends another full set, and exceptions here are not caught.
     */
    public void setShapeOptions(final LinearLayout view, int width, int height, final String[] options, final int type, final int[] unSelectedIMG, final int[] selectedIMG, int[] defaultValue) {
        final int optionsNum = options.length;
        ImageView[] ivs = new ImageView[optionsNum];
        for (int i = 0; i < optionsNum; i++) {
            ivs[i] = new ImageView(mContext);
            ivs[i].setImageResource(unSelectedIMG[i]);
            ivs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            LinearLayout.LayoutParams btParams = new LinearLayout.LayoutParams(width, height);
            view.addView(ivs[i], btParams);
            View b = new View(mContext);
            b.setBackgroundColor(Color.parseColor("#D3D3D3"));
        }

    }

    /**
     * Builds the weight row once: one CheckBox per label, each a seventh of width wide.
     * valueOptions maps each label to a min-max string; checking a box merges that range into the
     * selection of goods type type and writes the lowest and highest endpoint over all checked
     * ranges into ed_small and ed_big, while unchecking removes the range and recomputes them.
     */
    public void setWeightOptionsList(final LinearLayout view, int width, int height, final String[] options, final Map<String, String> valueOptions, final EditText ed_small, final EditText ed_big, final EditText model, final int type) {
        try {
            if (view.getChildCount() <= 0) {
                final int optionsNum = options.length;
                final CheckBox[] optionsBtn = new CheckBox[optionsNum];
                for (int i = 0; i < optionsNum; i++) {
                    optionsBtn[i] = new CheckBox(mContext);
                    optionsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                    optionsBtn[i].setTextSize(13);
                    // Both branches use the same background; only the non-shape branch sets the
                    // label text, which the listener needs to look up valueOptions.
                    if (view.getId() == R.id.inlays_ll_shape) {
                        optionsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
                    } else {
                        optionsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
                        optionsBtn[i].setText(options[i]);
                    }

                    optionsBtn[i].setTextColor(mContext.getResources().getColorStateList(R.color.text_selector_bg));
                    optionsBtn[i].setGravity(Gravity.CENTER);

                    optionsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // The listener runs later, outside this method's try, so every label
                            // must be a key of valueOptions and its value must split on "-" into
                            // exactly two numbers; a missing key or an unparsable number throws
                            // from the listener. Example: "0.3-0.5" gives min 0.3 and max 0.5.
                            final String value = valueOptions.get(buttonView.getText() + "");
                            final String[] values = value.split("\\-");
                            final double min = Double.parseDouble(values[0]);
                            final double max = Double.parseDouble(values[1]);
                            if (isChecked) {
                                // Focus moves to model first, so neither edit field holds focus
                                // when its text is replaced.
                                model.requestFocus();
                                addWeight(type, min, max, ed_small, ed_big, value);
                            } else {
                                removeWeight(type, min, max, ed_small, ed_big, value);

                            }
                        }
                    });

                    // Dividing by seven fits seven boxes across the given width; any further boxes
                    // extend past it.
                    LinearLayout.LayoutParams optionsBtnParams = new LinearLayout.LayoutParams(width / 7, height);
                    optionsBtnParams.setMargins(0, 0, 0, 0);
                    view.addView(optionsBtn[i], optionsBtnParams);
                    View b = new View(mContext);
                    b.setBackgroundColor(Color.parseColor("#D3D3D3"));
                }
            }
        } catch (Exception e) {
            LogUtils.e("setOptionsList", e.toString());
        }

    }

    /**
     * Picks the numeric and string weight lists for goods type 0 to 8 and removes one range from
     * them; any other type changes nothing.
     */
    private void removeWeight(int type, double min, double max, EditText ed_min, EditText ed_max, String weightStr) {
        switch (type) {
            case 0:
                removeWeightOptions(ed_min, ed_max, min, max, mWeightList, weightStr, mWeightStrList);
                break;
            case 1:
                removeWeightOptions(ed_min, ed_max, min, max, mWeightList_empty, weightStr, mWeightStrList_empty);
                break;
            case 2:
                removeWeightOptions(ed_min, ed_max, min, max, mWeightList_white, weightStr, mWeightStrList_white);
                break;
            case 3:
                removeWeightOptions(ed_min, ed_max, min, max, mWeightList_fancy, weightStr, mWeightStrList_fancy);
                break;
            case 4:
                removeWeightOptions(ed_min, ed_max, min, max, mWeightList_ruby, weightStr, mWeightStrList_ruby);
                break;
            case 5:
                removeWeightOptions(ed_min, ed_max, min, max, mWeightList_sapphire, weightStr, mWeightStrList_sapphire);
                break;
            case 6:
                removeWeightOptions(ed_min, ed_max, min, max, mWeightList_emerald, weightStr, mWeightStrList_emerald);
                break;
            case 7:
                removeWeightOptions(ed_min, ed_max, min, max, mWeightList_tanzanite, weightStr, mWeightStrList_tanzanite);
                break;
            case 8:
                removeWeightOptions(ed_min, ed_max, min, max, mWeightList_tourmaline, weightStr, mWeightStrList_tourmaline);
                break;
        }
    }

    /**
     * List.remove with a double argument boxes it to Double and removes the first equal element by
     * value, not by index. Example: ranges 0.1-0.3 and 0.3-0.5 checked give [0.1, 0.3, 0.3, 0.5];
     * unchecking the first removes 0.1 and one 0.3, leaving [0.3, 0.5], so the fields show 0.3 and
     * 0.5. Removing a value not in the list does nothing.
     */
    private void removeWeightOptions(EditText ed_min, EditText ed_max, double min, double max, List<Double> weightList, String weightStr, List<String> weightStrList) {
        weightStrList.remove(weightStr);
        weightList.remove(min);
        weightList.remove(max);
        if (!isClearWeightSelected) {
            if (weightList.size() > 0) {
                // Collections.min and max need a non-empty list, which the size check ensures; the
                // doubles print in Java's default form, such as 0.3 or 1.0.
                ed_min.setText(Collections.min(weightList) + "");
                ed_max.setText(Collections.max(weightList) + "");
            } else {
                // With no range left both fields are emptied rather than showing stale bounds.
                ed_min.setText("");
                ed_max.setText("");
            }
        }
    }

    /**
     * Mirror of removeWeight with the same type-to-list mapping; types outside 0 to 8 are ignored.
     */
    private void addWeight(int type, double min, double max, EditText ed_min, EditText ed_max, String weightStr) {
        switch (type) {
            case 0:
                addWeightOptions(ed_min, ed_max, min, max, mWeightList, weightStr, mWeightStrList);
                break;
            case 1:
                addWeightOptions(ed_min, ed_max, min, max, mWeightList_empty, weightStr, mWeightStrList_empty);
                break;
            case 2:
                addWeightOptions(ed_min, ed_max, min, max, mWeightList_white, weightStr, mWeightStrList_white);
                break;
            case 3:
                addWeightOptions(ed_min, ed_max, min, max, mWeightList_fancy, weightStr, mWeightStrList_fancy);
                break;
            case 4:
                addWeightOptions(ed_min, ed_max, min, max, mWeightList_ruby, weightStr, mWeightStrList_ruby);
                break;
            case 5:
                addWeightOptions(ed_min, ed_max, min, max, mWeightList_sapphire, weightStr, mWeightStrList_sapphire);
                break;
            case 6:
                addWeightOptions(ed_min, ed_max, min, max, mWeightList_emerald, weightStr, mWeightStrList_emerald);
                break;
            case 7:
                addWeightOptions(ed_min, ed_max, min, max, mWeightList_tanzanite, weightStr, mWeightStrList_tanzanite);
                break;
            case 8:
                addWeightOptions(ed_min, ed_max, min, max, mWeightList_tourmaline, weightStr, mWeightStrList_tourmaline);
                break;
        }
    }

    /**
     * Adds the raw string and both endpoints, then shows the smallest and largest endpoint over
     * all checked ranges. Example: 0.5-1.0 then 0.1-0.3 give [0.5, 1.0, 0.1, 0.3], so the fields
     * read 0.1 and 1.0. Duplicate endpoints are kept, which removeWeightOptions depends on to keep
     * shared bounds.
     */
    private void addWeightOptions(EditText ed_min, EditText ed_max, double min, double max, List<Double> weightList, String weightStr, List<String> weightStrList) {
        if (!isClearWeightSelected) {
            weightStrList.add(weightStr);
            weightList.add(min);
            weightList.add(max);
            ed_min.setText(Collections.min(weightList) + "");
            ed_max.setText(Collections.max(weightList) + "");
        }
    }

    /**
     * Unchecks every CheckBox child and skips divider Views. setChecked fires the change listener
     * only when the state really changes, so only boxes that were checked call back into the
     * selection lists.
     */
    public void checkBox(LinearLayout ll) {
        final int shapeCount = ll.getChildCount();
        for (int i = 0; i < shapeCount; i++) {
            final View cb = ll.getChildAt(i);
            if (cb instanceof CheckBox) {
                ((CheckBox) cb).setChecked(false);
            }
        }
    }

    /**
     * Adds str to, or removes one copy of it from, the list chosen by goods type and the row's
     * view id. Each type answers only its own rows: technology and material for type 1, clarity
     * for types 2 and 3, place for types 4 to 8 and deal for type 4; a row id outside the type's
     * branch, or a type outside 0 to 8, changes nothing.
     */
    private void setOptionsList(boolean isCheck, int type, LinearLayout view, String str) {
        // R.id values of the library module are not constants, so plain comparisons are used
        final int id = view.getId();
        // ArrayList.add keeps duplicates, so a label recorded twice needs two unchecks before it
        // disappears.
        if (isCheck) {
            if (type == 0) {
                if (id == R.id.inlays_ll_shape) {
                    mShapeList.add(str);
                } else if (id == R.id.inlays_ll_type) {
                    mTypeList.add(str);
                } else if (id == R.id.inlays_ll_color) {
                    mColorList.add(str);
                } else if (id == R.id.inlays_ll_style) {
                    mStyleList.add(str);
                } else if (id == R.id.inlays_ll_price) {
                    mPriceList.add(str);
                } else if (id == R.id.inlays_ll_sell) {
                    mSellList.add(str);
                }
            } else if (type == 1) {
                if (id == R.id.inlays_ll_shape) {
                    mShapeList_empty.add(str);
                } else if (id == R.id.inlays_ll_type) {
                    mTypeList_empty.add(str);
                } else if (id == R.id.inlays_ll_color) {
                    mColorList_empty.add(str);
                } else if (id == R.id.inlays_ll_style) {
                    mStyleList_empty.add(str);
                } else if (id == R.id.inlays_ll_price) {
                    mPriceList_empty.add(str);
                } else if (id == R.id.inlays_ll_sell) {
                    mSellList_empty.add(str);
                } else if (id == R.id.inlays_ll_technology) {
                    mTechnologyList_empty.add(str);
                } else if (id == R.id.inlays_ll_material) {
                    mMaterialList_empty.add(str);
                }
            } else if (type == 2) {
                if (id == R.id.inlays_ll_shape) {
                    mShapeList_white.add(str);
                } else if (id == R.id.inlays_ll_type) {
                    mTypeList_white.add(str);
                } else if (id == R.id.inlays_ll_color) {
                    mColorList_white.add(str);
                } else if (id == R.id.inlays_ll_clarity) {
                    mClarityList_white.add(str);
                } else if (id == R.id.inlays_ll_style) {
                    mStyleList_white.add(str);
                } else if (id == R.id.inlays_ll_price) {
                    mPriceList_white.add(str);
                } else if (id == R.id.inlays_ll_sell) {
                    mSellList_white.add(str);
                }
            } else if (type == 3) {
                if (id == R.id.inlays_ll_shape) {
                    mShapeList_fancy.add(str);
                } else if (id == R.id.inlays_ll_type) {
                    mTypeList_fancy.add(str);
                } else if (id == R.id.inlays_ll_color) {
                    mColorList_fancy.add(str);
                } else if (id == R.id.inlays_ll_clarity) {
                    mClarityList_fancy.add(str);
                } else if (id == R.id.inlays_ll_style) {
                    mStyleList_fancy.add(str);
                } else if (id == R.id.inlays_ll_price) {
                    mPriceList_fancy.add(str);
                } else if (id == R.id.inlays_ll_sell) {
                    mSellList_fancy.add(str);
                }
            } else if (type == 4) {
                if (id == R.id.inlays_ll_shape) {
                    mShapeList_ruby.add(str);
                } else if (id == R.id.inlays_ll_type) {
                    mTypeList_ruby.add(str);
                } else if (id == R.id.inlays_ll_color) {
                    mColorList_ruby.add(str);
                } else if (id == R.id.inlays_ll_style) {
                    mStyleList_ruby.add(str);
                } else if (id == R.id.inlays_ll_price) {
                    mPriceList_ruby.add(str);
                } else if (id == R.id.inlays_ll_place) {
                    mPlaceList_ruby.add(str);
                } else if (id == R.id.inlays_ll_deal) {
                    mProcessList_ruby.add(str);
                } else if (id == R.id.inlays_ll_sell) {
                    mSellList_ruby.add(str);
                }
            } else if (type == 5) {
                if (id == R.id.inlays_ll_shape) {
                    mShapeList_sapphire.add(str);
                } else if (id == R.id.inlays_ll_type) {
                    mTypeList_sapphire.add(str);
                } else if (id == R.id.inlays_ll_color) {
                    mColorList_sapphire.add(str);
                } else if (id == R.id.inlays_ll_style) {
                    mStyleList_sapphire.add(str);
                } else if (id == R.id.inlays_ll_price) {
                    mPriceList_sapphire.add(str);
                } else if (id == R.id.inlays_ll_place) {
                    mPlaceList_sapphire.add(str);
                } else if (id == R.id.inlays_ll_sell) {
                    mSellList_sapphire.add(str);
                }
            } else if (type == 6) {
                if (id == R.id.inlays_ll_shape) {
                    mShapeList_emerald.add(str);
                } else if (id == R.id.inlays_ll_type) {
                    mTypeList_emerald.add(str);
                } else if (id == R.id.inlays_ll_color) {
                    mColorList_emerald.add(str);
                } else if (id == R.id.inlays_ll_style) {
                    mStyleList_emerald.add(str);
                } else if (id == R.id.inlays_ll_price) {
                    mPriceList_emerald.add(str);
                } else if (id == R.id.inlays_ll_place) {
                    mPlaceList_emerald.add(str);
                } else if (id == R.id.inlays_ll_sell) {
                    mSellList_emerald.add(str);
                }
            } else if (type == 7) {
                if (id == R.id.inlays_ll_shape) {
                    mShapeList_tanzanite.add(str);
                } else if (id == R.id.inlays_ll_type) {
                    mTypeList_tanzanite.add(str);
                } else if (id == R.id.inlays_ll_color) {
                    mColorList_tanzanite.add(str);
                } else if (id == R.id.inlays_ll_style) {
                    mStyleList_tanzanite.add(str);
                } else if (id == R.id.inlays_ll_price) {
                    mPriceList_tanzanite.add(str);
                } else if (id == R.id.inlays_ll_place) {
                    mPlaceList_tanzanite.add(str);
                } else if (id == R.id.inlays_ll_sell) {
                    mSellList_tanzanite.add(str);
                }
            } else if (type == 8) {
                if (id == R.id.inlays_ll_shape) {
                    mShapeList_tourmaline.add(str);
                } else if (id == R.id.inlays_ll_type) {
                    mTypeList_tourmaline.add(str);
                } else if (id == R.id.inlays_ll_color) {
                    mColorList_tourmaline.add(str);
                } else if (id == R.id.inlays_ll_style) {
                    mStyleList_tourmaline.add(str);
                } else if (id == R.id.inlays_ll_price) {
                    mPriceList_tourmaline.add(str);
                } else if (id == R.id.inlays_ll_place) {
                    mPlaceList_tourmaline.add(str);
                } else if (id == R.id.inlays_ll_sell) {
                    mSellList_tourmaline.add(str);
                }
            }

        } else {
            // remove(Object) drops the first equal string and does nothing when str is absent.
            if (type == 0) {
                if (id == R.id.inlays_ll_shape) {
                    mShapeList.remove(str);
                } else if (id == R.id.inlays_ll_type) {
                    mTypeList.remove(str);
                } else if (id == R.id.inlays_ll_color) {
                    mColorList.remove(str);
                } else if (id == R.id.inlays_ll_style) {
                    mStyleList.remove(str);
                } else if (id == R.id.inlays_ll_price) {
                    mPriceList.remove(str);
                } else if (id == R.id.inlays_ll_sell) {
                    mSellList.remove(str);
                }
            } else if (type == 1) {
                if (id == R.id.inlays_ll_shape) {
                    mShapeList_empty.remove(str);
                } else if (id == R.id.inlays_ll_type) {
                    mTypeList_empty.remove(str);
                } else if (id == R.id.inlays_ll_color) {
                    mColorList_empty.remove(str);
                } else if (id == R.id.inlays_ll_style) {
                    mStyleList_empty.remove(str);
                } else if (id == R.id.inlays_ll_price) {
                    mPriceList_empty.remove(str);
                } else if (id == R.id.inlays_ll_sell) {
                    mSellList_empty.remove(str);
                } else if (id == R.id.inlays_ll_technology) {
                    mTechnologyList_empty.remove(str);
                } else if (id == R.id.inlays_ll_material) {
                    mMaterialList_empty.remove(str);
                }
            } else if (type == 2) {
                if (id == R.id.inlays_ll_shape) {
                    mShapeList_white.remove(str);
                } else if (id == R.id.inlays_ll_type) {
                    mTypeList_white.remove(str);
                } else if (id == R.id.inlays_ll_color) {
                    mColorList_white.remove(str);
                } else if (id == R.id.inlays_ll_clarity) {
                    mClarityList_white.remove(str);
                } else if (id == R.id.inlays_ll_style) {
                    mStyleList_white.remove(str);
                } else if (id == R.id.inlays_ll_price) {
                    mPriceList_white.remove(str);
                } else if (id == R.id.inlays_ll_sell) {
                    mSellList_white.remove(str);
                }
            } else if (type == 3) {
                if (id == R.id.inlays_ll_shape) {
                    mShapeList_fancy.remove(str);
                } else if (id == R.id.inlays_ll_type) {
                    mTypeList_fancy.remove(str);
                } else if (id == R.id.inlays_ll_color) {
                    mColorList_fancy.remove(str);
                } else if (id == R.id.inlays_ll_clarity) {
                    mClarityList_fancy.remove(str);
                } else if (id == R.id.inlays_ll_style) {
                    mStyleList_fancy.remove(str);
                } else if (id == R.id.inlays_ll_price) {
                    mPriceList_fancy.remove(str);
                } else if (id == R.id.inlays_ll_sell) {
                    mSellList_fancy.remove(str);
                }
            } else if (type == 4) {
                if (id == R.id.inlays_ll_shape) {
                    mShapeList_ruby.remove(str);
                } else if (id == R.id.inlays_ll_type) {
                    mTypeList_ruby.remove(str);
                } else if (id == R.id.inlays_ll_color) {
                    mColorList_ruby.remove(str);
                } else if (id == R.id.inlays_ll_style) {
                    mStyleList_ruby.remove(str);
                } else if (id == R.id.inlays_ll_price) {
                    mPriceList_ruby.remove(str);
                } else if (id == R.id.inlays_ll_place) {
                    mPlaceList_ruby.remove(str);
                } else if (id == R.id.inlays_ll_deal) {
                    mProcessList_ruby.remove(str);
                } else if (id == R.id.inlays_ll_sell) {
                    mSellList_ruby.remove(str);
                }
            } else if (type == 5) {
                if (id == R.id.inlays_ll_shape) {
                    mShapeList_sapphire.remove(str);
                } else if (id == R.id.inlays_ll_type) {
                    mTypeList_sapphire.remove(str);
                } else if (id == R.id.inlays_ll_color) {
                    mColorList_sapphire.remove(str);
                } else if (id == R.id.inlays_ll_style) {
                    mStyleList_sapphire.remove(str);
                } else if (id == R.id.inlays_ll_price) {
                    mPriceList_sapphire.remove(str);
                } else if (id == R.id.inlays_ll_place) {
                    mPlaceList_sapphire.remove(str);
                } else if (id == R.id.inlays_ll_sell) {
                    mSellList_sapphire.remove(str);
                }
            } else if (type == 6) {
                if (id == R.id.inlays_ll_shape) {
                    mShapeList_emerald.remove(str);
                } else if (id == R.id.inlays_ll_type) {
                    mTypeList_emerald.remove(str);
                } else if (id == R.id.inlays_ll_color) {
                    mColorList_emerald.remove(str);
                } else if (id == R.id.inlays_ll_style) {
                    mStyleList_emerald.remove(str);
                } else if (id == R.id.inlays_ll_price) {
                    mPriceList_emerald.remove(str);
                } else if (id == R.id.inlays_ll_place) {
                    mPlaceList_emerald.remove(str);
                } else if (id == R.id.inlays_ll_sell) {
                    mSellList_emerald.remove(str);
                }
            } else if (type == 7) {
                if (id == R.id.inlays_ll_shape) {
                    mShapeList_tanzanite.remove(str);
                } else if (id == R.id.inlays_ll_type) {
                    mTypeList_tanzanite.remove(str);
                } else if (id == R.id.inlays_ll_color) {
                    mColorList_tanzanite.remove(str);
                } else if (id == R.id.inlays_ll_style) {
                    mStyleList_tanzanite.remove(str);
                } else if (id == R.id.inlays_ll_price) {
                    mPriceList_tanzanite.remove(str);
                } else if (id == R.id.inlays_ll_place) {
                    mPlaceList_tanzanite.remove(str);
                } else if (id == R.id.inlays_ll_sell) {
                    mSellList_tanzanite.remove(str);
                }
            } else if (type == 8) {
                if (id == R.id.inlays_ll_shape) {
                    mShapeList_tourmaline.remove(str);
                } else if (id == R.id.inlays_ll_type) {
                    mTypeList_tourmaline.remove(str);
                } else if (id == R.id.inlays_ll_color) {
                    mColorList_tourmaline.remove(str);
                } else if (id == R.id.inlays_ll_style) {
                    mStyleList_tourmaline.remove(str);
                } else if (id == R.id.inlays_ll_price) {
                    mPriceList_tourmaline.remove(str);
                } else if (id == R.id.inlays_ll_place) {
                    mPlaceList_tourmaline.remove(str);
                } else if (id == R.id.inlays_ll_sell) {
                    mSellList_tourmaline.remove(str);
                }
            }
        }
    }

    /**
     * For type 1 it pairs each MainShape label (index 1) of goods type mainType with index 0 of
     * the Weight pair at the same position, so Weight must be at least as long as MainShape.
     * valueList is cleared on each pass, so the result holds at most one entry, for the last label
     * of list, or null when that label is not in the map; any other type returns an empty list.
     */
    private List<String> getDefualtValueList(int mainType, int type, List<String> list) {
        List<String> valueList = new ArrayList<>();
        if (type == 1) {
            final int number = mOptionBean.options.inlays.get(mainType).MainShape.size();
            Map<String, String> map = new HashMap<String, String>();
            for (int i = 0; i < number; i++) {
                map.put(mOptionBean.options.inlays.get(mainType).MainShape.get(i).get(1), mOptionBean.options.inlays.get(mainType).Weight.get(i).get(0));
            }
            for (int i = 0; i < list.size(); i++) {
                valueList.clear();
                valueList.add(map.get(list.get(i)));
            }
        }
        return valueList;
    }

    /**
     * Returns a fresh list of values for the labels checked under goods_type in category
     * option_type, whose codes match the thirdType codes of getOptions: 1 shape, 2 type, 4 colour,
     * 5 style, 6 price, 7 place, 8 process, 9 stock, 10 clarity, 11 technics, 12 material. Weight
     * (3) is not handled here; getWeightListStr gives the raw ranges. A code outside a goods
     * type's branch, or a goods type outside 0 to 8, yields an empty list.
     */
    public List<String> getOptionsList(int goods_type, int option_type) {
        List<String> list = new ArrayList<>();
        // The options load on first use; if loading fails mOptionBean stays null and the helper
        // called below throws a NullPointerException.
        if (mOptionBean == null) {
            mOptionBean = getOptionBean();
        }
        switch (goods_type) {
            case 0:
                if (option_type == 1) {
                    getShapeList(goods_type, mShapeList, list);
                } else if (option_type == 2) {
                    getTypeList(goods_type, mTypeList, list);
                } else if (option_type == 5) {
                    getStyleList(goods_type, mStyleList, list);
                } else if (option_type == 6) {
                    getPriceList(goods_type, mPriceList, list);
                } else if (option_type == 9) {
                    getSellList(goods_type, mSellList, list);
                }
                break;
            case 1:
                if (option_type == 1) {
                    getShapeList(goods_type, mShapeList_empty, list);
                } else if (option_type == 2) {
                    getTypeList(goods_type, mTypeList_empty, list);
                } else if (option_type == 5) {
                    getStyleList(goods_type, mStyleList_empty, list);
                } else if (option_type == 6) {
                    getPriceList(goods_type, mPriceList_empty, list);
                } else if (option_type == 9) {
                    getSellList(goods_type, mSellList_empty, list);
                } else if (option_type == 11) {
                    getTechnologyList(goods_type, mTechnologyList_empty, list);
                } else if (option_type == 12) {
                    getMaterialList(goods_type, mMaterialList_empty, list);
                }

                break;
            case 2:
                if (option_type == 1) {
                    getShapeList(goods_type, mShapeList_white, list);
                } else if (option_type == 2) {
                    getTypeList(goods_type, mTypeList_white, list);
                } else if (option_type == 4) {
                    getColorList(goods_type, mColorList_white, list);
                } else if (option_type == 10) {
                    getClarityList(goods_type, mClarityList_white, list);
                } else if (option_type == 5) {
                    getStyleList(goods_type, mStyleList_white, list);
                } else if (option_type == 6) {
                    getPriceList(goods_type, mPriceList_white, list);
                } else if (option_type == 9) {
                    getSellList(goods_type, mSellList_white, list);
                }
                break;
            case 3:
                if (option_type == 1) {
                    getShapeList(goods_type, mShapeList_fancy, list);
                } else if (option_type == 2) {
                    getTypeList(goods_type, mTypeList_fancy, list);
                } else if (option_type == 4) {
                    getColorList(goods_type, mColorList_fancy, list);
                } else if (option_type == 10) {
                    getClarityList(goods_type, mClarityList_fancy, list);
                } else if (option_type == 5) {
                    getStyleList(goods_type, mStyleList_fancy, list);
                } else if (option_type == 6) {
                    getPriceList(goods_type, mPriceList_fancy, list);
                } else if (option_type == 9) {
                    getSellList(goods_type, mSellList_fancy, list);
                }
                break;
            case 4:
                if (option_type == 1) {
                    getShapeList(goods_type, mShapeList_ruby, list);
                } else if (option_type == 2) {
                    getTypeList(goods_type, mTypeList_ruby, list);
                } else if (option_type == 4) {
                    getColorList(goods_type, mColorList_ruby, list);
                } else if (option_type == 5) {
                    getStyleList(goods_type, mStyleList_ruby, list);
                } else if (option_type == 6) {
                    getPriceList(goods_type, mPriceList_ruby, list);
                } else if (option_type == 7) {
                    getPlaceList(goods_type, mPlaceList_ruby, list);
                } else if (option_type == 8) {
                    getProcessList(goods_type, mProcessList_ruby, list);
                } else if (option_type == 9) {
                    getSellList(goods_type, mSellList_ruby, list);
                }
                break;
            case 5:
                if (option_type == 1) {
                    getShapeList(goods_type, mShapeList_sapphire, list);
                } else if (option_type == 2) {
                    getTypeList(goods_type, mTypeList_sapphire, list);
                } else if (option_type == 4) {
                    getColorList(goods_type, mColorList_sapphire, list);
                } else if (option_type == 5) {
                    getStyleList(goods_type, mStyleList_sapphire, list);
                } else if (option_type == 6) {
                    getPriceList(goods_type, mPriceList_sapphire, list);
                } else if (option_type == 7) {
                    getPlaceList(goods_type, mPlaceList_sapphire, list);
                } else if (option_type == 8) {
                    getProcessList(goods_type, mProcessList_sapphire, list);
                } else if (option_type == 9) {
                    getSellList(goods_type, mSellList_sapphire, list);
                }
                break;
            case 6:
                if (option_type == 1) {
                    getShapeList(goods_type, mShapeList_emerald, list);
                } else if (option_type == 2) {
                    getTypeList(goods_type, mTypeList_emerald, list);
                } else if (option_type == 4) {
                    getColorList(goods_type, mColorList_emerald, list);
                } else if (option_type == 5) {
                    getStyleList(goods_type, mStyleList_emerald, list);
                } else if (option_type == 6) {
                    getPriceList(goods_type, mPriceList_emerald, list);
                } else if (option_type == 7) {
                    getPlaceList(goods_type, mPlaceList_emerald, list);
                } else if (option_type == 9) {
                    getSellList(goods_type, mSellList_emerald, list);
                }
                break;
            case 7:
                if (option_type == 1) {
                    getShapeList(goods_type, mShapeList_tanzanite, list);
                } else if (option_type == 2) {
                    getTypeList(goods_type, mTypeList_tanzanite, list);
                } else if (option_type == 4) {
                    getColorList(goods_type, mColorList_tanzanite, list);
                } else if (option_type == 5) {
                    getStyleList(goods_type, mStyleList_tanzanite, list);
                } else if (option_type == 6) {
                    getPriceList(goods_type, mPriceList_tanzanite, list);
                } else if (option_type == 7) {
                    getPlaceList(goods_type, mPlaceList_tanzanite, list);
                } else if (option_type == 9) {
                    getSellList(goods_type, mSellList_tanzanite, list);
                }
                break;
            case 8:
                if (option_type == 1) {
                    getShapeList(goods_type, mShapeList_tourmaline, list);
                } else if (option_type == 2) {
                    getTypeList(goods_type, mTypeList_tourmaline, list);
                } else if (option_type == 4) {
                    getColorList(goods_type, mColorList_tourmaline, list);
                } else if (option_type == 5) {
                    getStyleList(goods_type, mStyleList_tourmaline, list);
                } else if (option_type == 6) {
                    getPriceList(goods_type, mPriceList_tourmaline, list);
                } else if (option_type == 7) {
                    getPlaceList(goods_type, mPlaceList_tourmaline, list);
                } else if (option_type == 9) {
                    getSellList(goods_type, mSellList_tourmaline, list);
                }
                break;
        }
        return list;
    }

    /**
     * Copies one element from each option pair of goods type secondType into an array: thirdType
     * picks the category (1 shape to 12 material) and keyOrValue picks the element, index 1 being
     * the text the get*List helpers treat as a box label and index 0 the value they return. An
     * unknown thirdType returns null; an exception such as a null bean or a bad index is logged
     * and returns null or an array filled up to the failing entry.
     */
    public String[] getOptions(OptionsBean bean, int maintype, int secondType, int thirdType, int keyOrValue) {
        String[] options = null;
        try {
            switch (thirdType) {
                case 1:
                    // number is declared in this case and reused by the later cases, because all
                    // cases share the switch block's scope.
                    int number = bean.options.inlays.get(secondType).MainShape.size();
                    options = new String[number];
                    for (int i = 0; i < number; i++) {
                        options[i] = bean.options.inlays.get(secondType).MainShape.get(i).get(keyOrValue);
                    }
                    break;
                case 2:
                    number = bean.options.inlays.get(secondType).Type.size();
                    options = new String[number];
                    for (int i = 0; i < number; i++) {
                        options[i] = bean.options.inlays.get(secondType).Type.get(i).get(keyOrValue);
                    }
                    break;
                case 3:
                    number = bean.options.inlays.get(secondType).Weight.size();
                    options = new String[number];
                    for (int i = 0; i < number; i++) {
                        options[i] = bean.options.inlays.get(secondType).Weight.get(i).get(keyOrValue);
                    }
                    break;
                case 4:
                    number = bean.options.inlays.get(secondType).MainColor.size();
                    options = new String[number];
                    for (int i = 0; i < number; i++) {
                        options[i] = bean.options.inlays.get(secondType).MainColor.get(i).get(keyOrValue);
                    }
                    break;
                case 5:
                    number = bean.options.inlays.get(secondType).Style.size();
                    options = new String[number];
                    for (int i = 0; i < number; i++) {
                        options[i] = bean.options.inlays.get(secondType).Style.get(i).get(keyOrValue);
                    }
                    break;
                case 6:
                    number = bean.options.inlays.get(secondType).Price.size();
                    options = new String[number];
                    for (int i = 0; i < number; i++) {
                        options[i] = bean.options.inlays.get(secondType).Price.get(i).get(keyOrValue);
                    }
                    break;
                case 7:
                    number = bean.options.inlays.get(secondType).Place.size();
                    options = new String[number];
                    for (int i = 0; i < number; i++) {
                        options[i] = bean.options.inlays.get(secondType).Place.get(i).get(keyOrValue);
                    }
                    break;
                case 8:
                    number = bean.options.inlays.get(secondType).Process.size();
                    options = new String[number];
                    for (int i = 0; i < number; i++) {
                        options[i] = bean.options.inlays.get(secondType).Process.get(i).get(keyOrValue);
                    }
                    break;
                case 9:
                    number = bean.options.inlays.get(secondType).IsStock.size();
                    options = new String[number];
                    for (int i = 0; i < number; i++) {
                        options[i] = bean.options.inlays.get(secondType).IsStock.get(i).get(keyOrValue);
                    }
                    break;
                case 10:
                    number = bean.options.inlays.get(secondType).Clarity.size();
                    options = new String[number];
                    for (int i = 0; i < number; i++) {
                        options[i] = bean.options.inlays.get(secondType).Clarity.get(i).get(keyOrValue);
                    }
                    break;
                case 11:
                    number = bean.options.inlays.get(secondType).Technics.size();
                    options = new String[number];
                    for (int i = 0; i < number; i++) {
                        options[i] = bean.options.inlays.get(secondType).Technics.get(i).get(keyOrValue);
                    }
                    break;
                case 12:
                    number = bean.options.inlays.get(secondType).Material.size();
                    options = new String[number];
                    for (int i = 0; i < number; i++) {
                        options[i] = bean.options.inlays.get(secondType).Material.get(i).get(keyOrValue);
                    }
                    break;

            }
        } catch (Exception e) {
            LogUtils.e("getInlaysOptions", "货品类型：" + secondType + "，货品参数：" + thirdType + "，异常：" + e.toString());
        }
        return options;
    }

    /**
     * Reads assets/options.json through the class loader as a resource, decodes it as UTF-8 and
     * converts it with Gson into OptionsBean, storing both the JSONObject and the bean. On an
     * IOException or JSONException the trace is printed and the earlier mOptionBean, possibly
     * null, is returned.
     */
    public OptionsBean getOptionBean() {
        ByteArrayOutputStream sb = new ByteArrayOutputStream();
        InputStream is = getClass().getClassLoader().getResourceAsStream("assets/options.json");
        byte[] buf = new byte[1024];
        int len = 0;
        try {
            // Copies in 1 KB chunks until read returns -1, so the whole file is in memory before
            // decoding; decoding chunk by chunk could split a multi-byte UTF-8 character.
            while ((len = is.read(buf)) != -1) {
                sb.write(buf, 0, len);
            }
            is.close();
            // Parsing into JSONObject first turns malformed text into a JSONException; Gson then
            // maps the re-serialized text onto the OptionsBean fields by name.
            mJsonObject = new JSONObject(sb.toString("utf-8"));
            Gson gson = new Gson();
            mOptionBean = gson.fromJson(mJsonObject.toString(), OptionsBean.class);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mOptionBean;
    }

    /**
     * Maps checked labels back to values: each MainShape pair of mainType becomes label (index 1)
     * to value (index 0), then list is cleared and refilled with the value of each checked label,
     * in checking order. A label not in the map adds null, and when two pairs share a label the
     * later pair wins. Example: pairs ["a", "X"] and ["b", "Y"] with selection ["Y"] give ["b"].
     */
    private void getShapeList(int mainType, List<String> optionList, List<String> list) {
        if (mainType == 0) {
            mainType = 0;
        }
        int number = mOptionBean.options.inlays.get(mainType).MainShape.size();
        Map<String, String> map = new HashMap<String, String>();
        int i = 0;
        for (i = 0; i < number; i++) {
            map.put(mOptionBean.options.inlays.get(mainType).MainShape.get(i).get(1), mOptionBean.options.inlays.get(mainType).MainShape.get(i).get(0));
        }
        list.clear();
        for (i = 0; i < optionList.size(); i++) {
            list.add(map.get(optionList.get(i)));
        }
    }

    /**
     * Same label-to-value mapping as getShapeList, over the Type pairs.
     */
    private void getTypeList(int mainType, List<String> optionList, List<String> list) {

        int number = mOptionBean.options.inlays.get(mainType).Type.size();
        Map<String, String> map = new HashMap<String, String>();
        int i = 0;
        for (i = 0; i < number; i++) {
            map.put(mOptionBean.options.inlays.get(mainType).Type.get(i).get(1), mOptionBean.options.inlays.get(mainType).Type.get(i).get(0));
        }
        list.clear();
        for (i = 0; i < optionList.size(); i++) {
            list.add(map.get(optionList.get(i)));
        }
    }

    /**
     * Same label-to-value mapping over the Weight pairs; getOptionsList has no weight code, so
     * weight selections are read through getWeightListStr instead.
     */
    private void getWeightList(int goods_type, List<String> optionList, List<String> list) {

        int number = mOptionBean.options.inlays.get(goods_type).Weight.size();
        Map<String, String> map = new HashMap<String, String>();
        int i = 0;
        for (i = 0; i < number; i++) {
            map.put(mOptionBean.options.inlays.get(goods_type).Weight.get(i).get(1), mOptionBean.options.inlays.get(goods_type).Weight.get(i).get(0));
        }
        list.clear();
        for (i = 0; i < optionList.size(); i++) {
            list.add(map.get(optionList.get(i)));
        }
    }

    /**
     * Returns the stored weight-string list of goods_type itself, not a copy, so changes by the
     * caller alter the recorded selection and later box changes show up in the returned list. A
     * type outside 0 to 8 gets a new empty list.
     */
    public List<String> getWeightListStr(int goods_type) {
        List<String> list = new ArrayList<>();
        switch (goods_type) {
            case 0:
                list = mWeightStrList;
                break;
            case 1:
                list = mWeightStrList_empty;
                break;
            case 2:
                list = mWeightStrList_white;
                break;
            case 3:
                list = mWeightStrList_fancy;
                break;
            case 4:
                list = mWeightStrList_ruby;
                break;
            case 5:
                list = mWeightStrList_sapphire;
                break;
            case 6:
                list = mWeightStrList_emerald;
                break;
            case 7:
                list = mWeightStrList_tanzanite;
                break;
            case 8:
                list = mWeightStrList_tourmaline;
                break;
        }
        return list;
    }

    /**
     * Same label-to-value mapping over the MainColor pairs; getOptionsList calls it for option
     * code 4.
     */
    private void getColorList(int mainType, List<String> optionList, List<String> list) {

        int number = mOptionBean.options.inlays.get(mainType).MainColor.size();
        Map<String, String> map = new HashMap<String, String>();
        int i = 0;
        for (i = 0; i < number; i++) {
            map.put(mOptionBean.options.inlays.get(mainType).MainColor.get(i).get(1), mOptionBean.options.inlays.get(mainType).MainColor.get(i).get(0));
        }
        list.clear();
        for (i = 0; i < optionList.size(); i++) {
            list.add(map.get(optionList.get(i)));
        }
    }

    /**
     * Same label-to-value mapping over the Style pairs, for option code 5.
     */
    private void getStyleList(int mainType, List<String> optionList, List<String> list) {

        int number = mOptionBean.options.inlays.get(mainType).Style.size();
        Map<String, String> map = new HashMap<String, String>();
        int i = 0;
        for (i = 0; i < number; i++) {
            map.put(mOptionBean.options.inlays.get(mainType).Style.get(i).get(1), mOptionBean.options.inlays.get(mainType).Style.get(i).get(0));
        }
        list.clear();
        for (i = 0; i < optionList.size(); i++) {
            list.add(map.get(optionList.get(i)));
        }
    }

    /**
     * Same label-to-value mapping over the Price pairs, for option code 6.
     */
    private void getPriceList(int mainType, List<String> optionList, List<String> list) {

        int number = mOptionBean.options.inlays.get(mainType).Price.size();
        Map<String, String> map = new HashMap<String, String>();
        int i = 0;
        for (i = 0; i < number; i++) {
            map.put(mOptionBean.options.inlays.get(mainType).Price.get(i).get(1), mOptionBean.options.inlays.get(mainType).Price.get(i).get(0));
        }
        list.clear();
        for (i = 0; i < optionList.size(); i++) {
            list.add(map.get(optionList.get(i)));
        }
    }

    /**
     * Same label-to-value mapping over the Place pairs, for option code 7.
     */
    private void getPlaceList(int mainType, List<String> optionList, List<String> list) {

        int number = mOptionBean.options.inlays.get(mainType).Place.size();
        Map<String, String> map = new HashMap<String, String>();
        int i = 0;
        for (i = 0; i < number; i++) {
            map.put(mOptionBean.options.inlays.get(mainType).Place.get(i).get(1), mOptionBean.options.inlays.get(mainType).Place.get(i).get(0));
        }
        list.clear();
        for (i = 0; i < optionList.size(); i++) {
            list.add(map.get(optionList.get(i)));
        }
    }

    /**
     * Same label-to-value mapping over the Process pairs, for option code 8.
     */
    private void getProcessList(int mainType, List<String> optionList, List<String> list) {

        int number = mOptionBean.options.inlays.get(mainType).Process.size();
        Map<String, String> map = new HashMap<String, String>();
        int i = 0;
        for (i = 0; i < number; i++) {
            map.put(mOptionBean.options.inlays.get(mainType).Process.get(i).get(1), mOptionBean.options.inlays.get(mainType).Process.get(i).get(0));
        }
        list.clear();
        for (i = 0; i < optionList.size(); i++) {
            list.add(map.get(optionList.get(i)));
        }
    }

    /**
     * Same label-to-value mapping over the IsStock pairs, for option code 9 and the sell lists.
     */
    private void getSellList(int goods_type, List<String> optionList, List<String> list) {

        int number = mOptionBean.options.inlays.get(goods_type).IsStock.size();
        Map<String, String> map = new HashMap<String, String>();
        int i = 0;
        for (i = 0; i < number; i++) {
            map.put(mOptionBean.options.inlays.get(goods_type).IsStock.get(i).get(1), mOptionBean.options.inlays.get(goods_type).IsStock.get(i).get(0));
        }
        list.clear();
        for (i = 0; i < optionList.size(); i++) {
            list.add(map.get(optionList.get(i)));
        }
    }

    /**
     * Same label-to-value mapping over the Technics pairs, used only for goods type 1 and option
     * code 11.
     */
    private void getTechnologyList(int goods_type, List<String> optionList, List<String> list) {

        int number = mOptionBean.options.inlays.get(goods_type).Technics.size();
        Map<String, String> map = new HashMap<String, String>();
        int i = 0;
        for (i = 0; i < number; i++) {
            map.put(mOptionBean.options.inlays.get(goods_type).Technics.get(i).get(1), mOptionBean.options.inlays.get(goods_type).Technics.get(i).get(0));
        }
        list.clear();
        for (i = 0; i < optionList.size(); i++) {
            list.add(map.get(optionList.get(i)));
        }
    }

    /**
     * Same label-to-value mapping over the Material pairs, used only for goods type 1 and option
     * code 12.
     */
    private void getMaterialList(int goods_type, List<String> optionList, List<String> list) {

        int number = mOptionBean.options.inlays.get(goods_type).Material.size();
        Map<String, String> map = new HashMap<String, String>();
        int i = 0;
        for (i = 0; i < number; i++) {
            map.put(mOptionBean.options.inlays.get(goods_type).Material.get(i).get(1), mOptionBean.options.inlays.get(goods_type).Material.get(i).get(0));
        }
        list.clear();
        for (i = 0; i < optionList.size(); i++) {
            list.add(map.get(optionList.get(i)));
        }
    }

    /**
     * Same label-to-value mapping over the Clarity pairs, used for goods types 2 and 3 with option
     * code 10.
     */
    private void getClarityList(int mainType, List<String> optionList, List<String> list) {

        int number = mOptionBean.options.inlays.get(mainType).Clarity.size();
        Map<String, String> map = new HashMap<String, String>();
        int i = 0;
        for (i = 0; i < number; i++) {
            map.put(mOptionBean.options.inlays.get(mainType).Clarity.get(i).get(1), mOptionBean.options.inlays.get(mainType).Clarity.get(i).get(0));
        }
        list.clear();
        for (i = 0; i < optionList.size(); i++) {
            list.add(map.get(optionList.get(i)));
        }
    }

    /**
     * Unchecks every box in options_ll and drops their ranges without touching the min/max fields.
     */
    public void clearWeightSelected(final int type, final LinearLayout options_ll) {
        // The flag must be set before unchecking, because each uncheck runs removeWeightOptions
        // right away inside setChecked; it is reset straight after, so later clicks by the user
        // update the fields again.
        isClearWeightSelected = true;
        checkBox(options_ll);
        isClearWeightSelected = false;
    }

    /**
     * Empties the min and max fields, unchecks every box in options_lls, then clears all lists of
     * goods_type.
     */
    public void clearAllSelected(final int goods_type, final LinearLayout[] options_lls, EditText min, EditText max) {
        min.setText("");
        max.setText("");
        // Unchecking runs each box's listener, so labels and weight ranges leave their lists
        // through setOptionsList and removeWeight first. Since isClearWeightSelected is false
        // here, each weight uncheck rewrites the fields captured by setWeightOptionsList, and the
        // last one empties them. Example: [0.1, 0.3, 0.3, 0.5] shows 0.3 and 0.5 after the first
        // uncheck and empty fields after the second.
        for (final LinearLayout ll : options_lls
                ) {
            checkBox(ll);
        }
        // Arrays for all nine types are built on every call and only the one for goods_type is
        // cleared; the weight-string lists are in none of them, so their entries leave only
        // through the weight boxes' listeners.
        List[] lists = {mShapeList, mTypeList, mWeightList, mColorList, mClarityList, mStyleList, mPriceList, mPlaceList, mProcessList, mSellList};
        List[] lists_empty = {mShapeList_empty, mTypeList_empty, mWeightList_empty, mStyleList_empty, mPriceList_empty, mSellList_empty, mMaterialList_empty, mTechnologyList_empty};
        List[] lists_white = {mShapeList_white, mTypeList_white, mWeightList_white, mColorList_white, mClarityList_white, mStyleList_white, mPriceList_white, mSellList_white};
        List[] lists_fancy = {mShapeList_fancy, mTypeList_fancy, mWeightList_fancy, mColorList_fancy, mClarityList_fancy, mStyleList_fancy, mPriceList_fancy, mSellList_fancy};
        List[] lists_ruby = {mShapeList_ruby, mTypeList_ruby, mWeightList_ruby, mColorList_ruby, mStyleList_ruby, mPriceList_ruby, mPlaceList_ruby, mProcessList_ruby, mSellList_ruby};
        List[] lists_sapphire = {mShapeList_sapphire, mTypeList_sapphire, mWeightList_sapphire, mColorList_sapphire, mStyleList_sapphire, mPriceList_sapphire, mPlaceList_sapphire, mProcessList_sapphire, mSellList_sapphire};
        List[] lists_emerald = {mShapeList_emerald, mTypeList_emerald, mWeightList_emerald, mColorList_emerald, mStyleList_emerald, mPriceList_emerald, mPlaceList_emerald, mSellList_emerald};
        List[] lists_tanzanite = {mShapeList_tanzanite, mTypeList_tanzanite, mWeightList_tanzanite, mColorList_tanzanite, mStyleList_tanzanite, mPriceList_tanzanite, mPlaceList_tanzanite, mSellList_tanzanite};
        List[] lists_tourmaline = {mShapeList_tourmaline, mTypeList_tourmaline, mWeightList_tourmaline, mColorList_tourmaline, mStyleList_tourmaline, mPriceList_tourmaline, mPlaceList_tourmaline, mSellList_tourmaline};
        // A goods type outside 0 to 8 clears no list, although the boxes above have already been
        // unchecked.
        switch (goods_type) {
            case 0://inlays
                clearList(lists);
                break;
            case 1://inlays_empty
                clearList(lists_empty);
                break;
            case 2://white
                clearList(lists_white);
                break;
            case 3://fancy
                clearList(lists_fancy);
                break;
            case 4://ruby
                clearList(lists_ruby);
                break;
            case 5://sapphire
                clearList(lists_sapphire);
                break;
            case 6://emerald
                clearList(lists_emerald);
                break;
            case 7://tanzanite
                clearList(lists_tanzanite);
                break;
            case 8://tourmaline
                clearList(lists_tourmaline);
                break;
        }
    }

    /**
     * The raw List type lets lists of String and Double share one array; clear empties each list
     * in place, so any reference to these lists held elsewhere sees them empty.
     */
    private void clearList(List[] list) {
        for (List l : list
                ) {
            l.clear();
        }
    }
}
