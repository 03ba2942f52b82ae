/*
 * Builds the tap-to-select option rows of a parcel filter screen and turns what the user picks
 * back into option keys. setOptionsList fills a LinearLayout with CheckBoxes, and each check or
 * uncheck adds or removes that option's display text in one of many lists, chosen by goods type
 * and by the row's view id. getOptionsList loads OptionsBean from options.json the first time it
 * is needed, then maps each stored display text to its key through the matching [key, value]
 * pairs. getOptions reads the same bean to produce the labels or keys a row is built from.
 * clearAllSelected unchecks the rows and empties one goods type's lists; because the class is
 * shared through getInstance, selections persist between screens until that call.
 */
package main.products.web_parcel.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.test.common.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import main.products.web_gems.model.OptionsBean;
import main.utils.utilslibary.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentOptionsUtil_Parcel {

    private static final String TAG = FragmentOptionsUtil_Parcel.class.getSimpleName();

    /**
     * Replaced on every getInstance call; each CheckBox and ImageView built afterwards is created
     * with the latest context.
     */
    private Context mContext;

    /**
     * Written only by setShapeStatus; the constructor does not set it from its goods_type
     * argument.
     */
    private int mGoodType;

    /**
     * Holds the parsed options.json after getOptionBean succeeds; it is an intermediate step
     * before the Gson conversion.
     */
    private JSONObject mJsonObject;

    /**
     * Loaded lazily: getOptionsList calls getOptionBean only while this is null, so the file is
     * read once per instance unless getOptionBean is called again directly. Every get*List helper
     * dereferences it, so those helpers need a loaded bean.
     */
    private OptionsBean mOptionBean;

    /**
     * Selected display texts, one list per field and goods type. The private setOptionsList and
     * getOptionsList map the suffixes to types this way: none is 0, _white is 1, _fancy is 2,
     * _ruby is 3, _sapphire is 4, _emerald is 5, _tanzanite is 6 and _tourmaline is 7.
     */
    private List<String> mWeightList = new ArrayList<>();
    private List<String> mWeightList_white = new ArrayList<>();
    private List<String> mWeightList_fancy = new ArrayList<>();
    private List<String> mWeightList_ruby = new ArrayList<>();
    private List<String> mWeightList_sapphire = new ArrayList<>();
    private List<String> mWeightList_emerald = new ArrayList<>();
    private List<String> mWeightList_tanzanite = new ArrayList<>();
    private List<String> mWeightList_tourmaline = new ArrayList<>();

    private List<String> mSizeList = new ArrayList<>();
    private List<String> mSizeList_white = new ArrayList<>();
    private List<String> mSizeList_fancy = new ArrayList<>();
    private List<String> mSizeList_ruby = new ArrayList<>();
    private List<String> mSizeList_sapphire = new ArrayList<>();
    private List<String> mSizeList_emerald = new ArrayList<>();
    private List<String> mSizeList_tanzanite = new ArrayList<>();
    private List<String> mSizeList_tourmaline = new ArrayList<>();

    private List<String> mOtherSizeList = new ArrayList<>();
    private List<String> mOtherSizeList_white = new ArrayList<>();
    private List<String> mOtherSizeList_fancy = new ArrayList<>();
    private List<String> mOtherSizeList_ruby = new ArrayList<>();
    private List<String> mOtherSizeList_sapphire = new ArrayList<>();
    private List<String> mOtherSizeList_emerald = new ArrayList<>();
    private List<String> mOtherSizeList_tanzanite = new ArrayList<>();
    private List<String> mOtherSizeList_tourmaline = new ArrayList<>();

    private List<String> mColorList = new ArrayList<>();
    private List<String> mColorList_white = new ArrayList<>();
    private List<String> mColorList_fancy = new ArrayList<>();
    private List<String> mColorList_ruby = new ArrayList<>();
    private List<String> mColorList_sapphire = new ArrayList<>();
    private List<String> mColorList_emerald = new ArrayList<>();
    private List<String> mColorList_tanzanite = new ArrayList<>();
    private List<String> mColorList_tourmaline = new ArrayList<>();

    private List<String> mClarityList = new ArrayList<>();
    private List<String> mClarityList_white = new ArrayList<>();
    private List<String> mClarityList_fancy = new ArrayList<>();
    private List<String> mClarityList_ruby = new ArrayList<>();
    private List<String> mClarityList_sapphire = new ArrayList<>();
    private List<String> mClarityList_emerald = new ArrayList<>();
    private List<String> mClarityList_tanzanite = new ArrayList<>();
    private List<String> mClarityList_tourmaline = new ArrayList<>();

    private List<String> mPlaceList = new ArrayList<>();
    private List<String> mPlaceList_white = new ArrayList<>();
    private List<String> mPlaceList_fancy = new ArrayList<>();
    private List<String> mPlaceList_ruby = new ArrayList<>();
    private List<String> mPlaceList_sapphire = new ArrayList<>();
    private List<String> mPlaceList_emerald = new ArrayList<>();
    private List<String> mPlaceList_tanzanite = new ArrayList<>();
    private List<String> mPlaceList_tourmaline = new ArrayList<>();

    /**
     * Single shared instance. Because of it, all the selection lists above outlive any one
     * fragment.
     */
    private static FragmentOptionsUtil_Parcel instance;

    /**
     * Double-checked creation. The first call builds the instance, and every later call returns
     * that same instance whatever goods_type is passed; each call's context replaces the stored
     * one, so the views built next belong to the screen that asked.
     */
    public static FragmentOptionsUtil_Parcel getInstance(Context context, int goods_type) {
        if (instance == null) {
            synchronized (FragmentOptionsUtil_Parcel.class) {
                if (instance == null) {
                    instance = new FragmentOptionsUtil_Parcel(context, goods_type);
                }
            }
        }
        instance.mContext = context;
        return instance;
    }

    /**
     * goods_type is accepted but not kept; only the context is stored.
     */
    public FragmentOptionsUtil_Parcel(Context context, int goods_type) {
        mContext = context;
    }

    /**
     * 设置参数选项，根据不同商品类型不同参数, 选择对应的参数列表
     *
     * @param options 选项列表，由数组组成
     * @param type    商品类型，
     *                0-裸石,1-白钻,2-彩钻，3-红宝石，4-蓝宝石，5-祖母绿，6-坦桑石，7-碧玺
     */
    public void setOptionsList(final LinearLayout view, int width, int height, final String[] options, final int type) {
        try {
            // A row is built only while the layout has no children. A second call for the same row
            // therefore adds no duplicate buttons and leaves the existing check states untouched.
            if (view.getChildCount() <= 0) {
                int optionsNum = options.length;
                // Kept final so each listener can reach its own button by index and swap that
                // button's background.
                final CheckBox[] optionsBtn = new CheckBox[optionsNum];

                // 设置形状未选中时的icon
                final int unselect_bg[] = new int[]{
                        R.drawable.yy_round, R.drawable.yy_heart, R.drawable.yy_oval,
                        R.drawable.yy_pear, R.drawable.a_cushion, R.drawable.yy_emerald,
                        R.drawable.yy_marqulse, R.drawable.yy_princess,
                        R.drawable.a_triangle, R.drawable.yy_other, R.drawable.a_tifang
                };

                // 设置形状选中时的icon
                final int select_bg[] = new int[]{
                        R.drawable.selector_round, R.drawable.selector_heart, R.drawable.selector_oval,
                        R.drawable.selector_pear, R.drawable.selector_cushion, R.drawable.selector_emerald,
                        R.drawable.selector_marqulse, R.drawable.selector_princess,
                        R.drawable.selector_triangle, R.drawable.selector_other, R.drawable.selector_tifang
                };

                // 形状选项,和形状选项背景一一对应
                final String[] shapes = new String[]{"圆形", "心形", "椭圆形", "梨形",
                        "垫形", "祖母绿", "马眼形", "公主方", "三角形", "其它", "直方"};

                // Builds one CheckBox per entry of options, so the row's length follows
                // options.length.
                for (int i = 0; i < optionsNum; i++) {
                    optionsBtn[i] = new CheckBox(mContext);
                    // A transparent button drawable hides the default check mark, so the
                    // background resource alone shows the state.
                    optionsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                    optionsBtn[i].setTextSize(13);
                    optionsBtn[i].setSingleLine();
                    // 如果是选择形状只设置背景图标
                    if (view.getId() == R.id.parcel_ll_shape) {
                        // For the shape row, the icon is chosen by position, so options must have
                        // at most 11 entries to match unselect_bg, select_bg and shapes. A longer
                        // array throws here; the catch below logs it, and the buttons already
                        // added stay.
                        optionsBtn[i].setBackgroundResource(unselect_bg[i]);
                        // 如果不是选择形状才显示文字
                    } else {
                        optionsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
                        // Other rows show the option text, and the listener records that same
                        // text, so the labels must match the value column that the get*List
                        // helpers use as map keys.
                        optionsBtn[i].setText(options[i]);
                    }

                    // Colour state list, so the text colour follows the checked state without code
                    // in the listener.
                    optionsBtn[i].setTextColor(
                            mContext.getResources().getColorStateList(R.color.text_selector_bg));
                    optionsBtn[i].setGravity(Gravity.CENTER);
                    // Copy of the loop index for the anonymous listener, because it needs an
                    // effectively final value.
                    final int finalI = i;
                    optionsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // 如果是选择形状需要设置背景图片
                            if (view.getId() == R.id.parcel_ll_shape) {
                                // The shape row records a name from the fixed shapes array, not
                                // from options. The private setOptionsList has no branch for the
                                // shape row's id, so this call leaves every list unchanged.
                                setOptionsList(isChecked, type, view, shapes[finalI]);
                                if (isChecked) {
                                    // Shape icons carry the state themselves, so the background is
                                    // swapped by hand on every change.
                                    optionsBtn[finalI].setBackgroundResource(select_bg[finalI]);
                                } else {
                                    optionsBtn[finalI].setBackgroundResource(unselect_bg[finalI]);
                                }
                                // 如果不是选择形状，直接添加item即可
                            } else {
                                // Appending "" turns the CharSequence text into a String, so the
                                // later remove(Object) finds it by equals.
                                setOptionsList(isChecked, type, view, buttonView.getText() + "");
                            }
                        }
                    });

                    // Every button gets the caller's fixed width and height and zero margins.
                    LinearLayout.LayoutParams optionsBtnParams =
                            new LinearLayout.LayoutParams(width, height);
                    optionsBtnParams.setMargins(0, 0, 0, 0);
                    view.addView(optionsBtn[i], optionsBtnParams);

                    // 分割线视图，未添加到布局中
                    View b = new View(mContext);
                    b.setBackgroundColor(Color.parseColor("#D3D3D3"));
                }
            }

        } catch (Exception e) {
            // Any exception while building the row is logged with the goods type and view id.
            // Buttons created before the failure remain in the layout.
            LogUtils.e("setOptionsList", "货品类型:" + type + ",货品类型：" + view.getId() + ",异常：" + e.toString());
        }

    }

    /**
     * 在line布局下面添加形状图标, 点击不做处理
     *
     * @param view          布局文件
     * @param width         宽度
     * @param height        高度
     * @param options       图标的名字
     * @param type          类型
     * @param unSelectedIMG 图标未选中
     * @param selectedIMG   图标选中
     * @param defaultValue  默认值
     */
    public void setShapeOptions(final LinearLayout view, int width, int height, final String[] options,
                                final int type, final int[] unSelectedIMG,
                                final int[] selectedIMG, int[] defaultValue) {

        // Adds one ImageView per option showing only its unSelectedIMG icon. The click listener is
        // empty, so taps change nothing, and unSelectedIMG must be at least as long as options.
        int optionsNum = options.length;
        final ImageView[] ivs = new ImageView[optionsNum];
        for (int i = 0; i < optionsNum; i++) {

            ivs[i] = new ImageView(mContext);
            ivs[i].setImageResource(unSelectedIMG[i]);
            ivs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            LinearLayout.LayoutParams btParams = new LinearLayout.LayoutParams(width, height);
            view.addView(ivs[i], btParams);

            // 分割线视图，未添加到布局中
            View b = new View(mContext);
            b.setBackgroundColor(Color.parseColor("#D3D3D3"));
        }
    }

    /**
     * 保存形状联动所需的布局和商品类型
     *
     * @param ll_weight    重量布局
     * @param ll_otherSize 其他尺寸布局
     * @param ll_size      尺寸布局
     * @param goodType     商品类型 0:裸石,1:白钻,2:彩钻,3:红宝石,4:蓝宝石,5:祖母绿,6:坦桑石,7:碧玺
     */
    public void setShapeStatus(final LinearLayout ll_weight, final LinearLayout ll_otherSize,
                               final LinearLayout ll_size, int goodType) {
        // Only stores the three layouts and the goods type in fields; nothing else in this class
        // reads them.
        this.mLl_weight = ll_weight;
        this.mLl_other_size = ll_otherSize;
        this.mLl_size = ll_size;
        this.mGoodType = goodType;
    }

    private LinearLayout mLl_weight, mLl_other_size, mLl_size;

    /**
     * 把线性布局下面的多选框清空
     */
    public void checkBox(LinearLayout ll) {
        // 获取这个线性布局下面多选框的个数
        int shapeCount = ll.getChildCount();
        // Unchecks every CheckBox child and skips any other view. setChecked(false) fires a box's
        // listener only when that box was checked, so this also removes its text from the matching
        // selection list.
        for (int i = 0; i < shapeCount; i++) {
            // 获取每一个多选框
            View cb = ll.getChildAt(i);
            // 如果是多选框类型的view才设置不选中状态
            if (cb instanceof CheckBox) {
                ((CheckBox) cb).setChecked(false);
            }
        }
    }

    /**
     * 设置参数选项列表
     */
    private void setOptionsList(boolean isCheck, int type, LinearLayout view, String str) {
        // Called from the CheckBox listeners. The list is chosen by type (0 to 7) and then by the
        // row's view id; a type outside 0 to 7, or an id other than the six fields, changes
        // nothing.
        if (isCheck) {// 如果是选中状态，添加item
            // Each type branch repeats the same six-way id dispatch against its own suffixed
            // lists.
            if (type == 0) {//裸石
                if (view.getId() == R.id.parcel_ll_color) {//颜色选项
                    mColorList.add(str);
                } else if (view.getId() == R.id.parcel_ll_clarity) {// 净度选项
                    mClarityList.add(str);
                } else if (view.getId() == R.id.parcel_ll_weight) {// 重量选项
                    mWeightList.add(str);
                } else if (view.getId() == R.id.parcel_ll_other_size) {// 其他尺寸传入数组
                    mOtherSizeList.add(str);
                } else if (view.getId() == R.id.parcel_ll_size) {// 尺寸传入数组
                    mSizeList.add(str);
                } else if (view.getId() == R.id.parcel_ll_place) {// 产地
                    mPlaceList.add(str);
                }
            } else if (type == 1) {//白钻
                if (view.getId() == R.id.parcel_ll_color) {//颜色选项
                    mColorList_white.add(str);
                } else if (view.getId() == R.id.parcel_ll_clarity) {// 净度选项
                    mClarityList_white.add(str);
                } else if (view.getId() == R.id.parcel_ll_weight) {// 重量选项
                    mWeightList_white.add(str);
                } else if (view.getId() == R.id.parcel_ll_other_size) {// 其他尺寸传入数组
                    mOtherSizeList_white.add(str);
                } else if (view.getId() == R.id.parcel_ll_size) {// 尺寸传入数组
                    mSizeList_white.add(str);
                } else if (view.getId() == R.id.parcel_ll_place) {// 产地
                    mPlaceList_white.add(str);
                }
            } else if (type == 2) {//彩钻
                if (view.getId() == R.id.parcel_ll_color) {//颜色选项
                    mColorList_fancy.add(str);
                } else if (view.getId() == R.id.parcel_ll_clarity) {// 净度选项
                    mClarityList_fancy.add(str);
                } else if (view.getId() == R.id.parcel_ll_weight) {// 重量选项
                    mWeightList_fancy.add(str);
                } else if (view.getId() == R.id.parcel_ll_other_size) {// 其他尺寸传入数组
                    mOtherSizeList_fancy.add(str);
                } else if (view.getId() == R.id.parcel_ll_size) {// 尺寸传入数组
                    mSizeList_fancy.add(str);
                } else if (view.getId() == R.id.parcel_ll_place) {// 产地
                    mPlaceList_fancy.add(str);
                }
            } else if (type == 3) {//红宝石
                if (view.getId() == R.id.parcel_ll_color) {//颜色选项
                    mColorList_ruby.add(str);
                } else if (view.getId() == R.id.parcel_ll_clarity) {// 净度选项
                    mClarityList_ruby.add(str);
                } else if (view.getId() == R.id.parcel_ll_weight) {// 重量选项
                    mWeightList_ruby.add(str);
                } else if (view.getId() == R.id.parcel_ll_other_size) {// 其他尺寸传入数组
                    mOtherSizeList_ruby.add(str);
                } else if (view.getId() == R.id.parcel_ll_size) {// 尺寸传入数组
                    mSizeList_ruby.add(str);
                } else if (view.getId() == R.id.parcel_ll_place) {// 产地
                    mPlaceList_ruby.add(str);
                }
            } else if (type == 4) {//蓝宝石
                if (view.getId() == R.id.parcel_ll_color) {//颜色选项
                    mColorList_sapphire.add(str);
                } else if (view.getId() == R.id.parcel_ll_clarity) {// 净度选项
                    mClarityList_sapphire.add(str);
                } else if (view.getId() == R.id.parcel_ll_weight) {// 重量选项
                    mWeightList_sapphire.add(str);
                } else if (view.getId() == R.id.parcel_ll_other_size) {// 其他尺寸传入数组
                    mOtherSizeList_sapphire.add(str);
                } else if (view.getId() == R.id.parcel_ll_size) {// 尺寸传入数组
                    mSizeList_sapphire.add(str);
                } else if (view.getId() == R.id.parcel_ll_place) {// 产地
                    mPlaceList_sapphire.add(str);
                }
            } else if (type == 5) {//祖母绿
                if (view.getId() == R.id.parcel_ll_color) {//颜色选项
                    mColorList_emerald.add(str);
                } else if (view.getId() == R.id.parcel_ll_clarity) {// 净度选项
                    mClarityList_emerald.add(str);
                } else if (view.getId() == R.id.parcel_ll_weight) {// 重量选项
                    mWeightList_emerald.add(str);
                } else if (view.getId() == R.id.parcel_ll_other_size) {// 其他尺寸传入数组
                    mOtherSizeList_emerald.add(str);
                } else if (view.getId() == R.id.parcel_ll_size) {// 尺寸传入数组
                    mSizeList_emerald.add(str);
                } else if (view.getId() == R.id.parcel_ll_place) {// 产地
                    mPlaceList_emerald.add(str);
                }
            } else if (type == 6) {//坦桑石
                if (view.getId() == R.id.parcel_ll_color) {//颜色选项
                    mColorList_tanzanite.add(str);
                } else if (view.getId() == R.id.parcel_ll_clarity) {// 净度选项
                    mClarityList_tanzanite.add(str);
                } else if (view.getId() == R.id.parcel_ll_weight) {// 重量选项
                    mWeightList_tanzanite.add(str);
                } else if (view.getId() == R.id.parcel_ll_other_size) {// 其他尺寸传入数组
                    mOtherSizeList_tanzanite.add(str);
                } else if (view.getId() == R.id.parcel_ll_size) {// 尺寸传入数组
                    mSizeList_tanzanite.add(str);
                } else if (view.getId() == R.id.parcel_ll_place) {// 产地
                    mPlaceList_tanzanite.add(str);
                }
            } else if (type == 7) {//碧玺
                if (view.getId() == R.id.parcel_ll_color) {//颜色选项
                    mColorList_tourmaline.add(str);
                } else if (view.getId() == R.id.parcel_ll_clarity) {// 净度选项
                    mClarityList_tourmaline.add(str);
                } else if (view.getId() == R.id.parcel_ll_weight) {// 重量选项
                    mWeightList_tourmaline.add(str);
                } else if (view.getId() == R.id.parcel_ll_other_size) {// 其他尺寸传入数组
                    mOtherSizeList_tourmaline.add(str);
                } else if (view.getId() == R.id.parcel_ll_size) {// 尺寸传入数组
                    mSizeList_tourmaline.add(str);
                } else if (view.getId() == R.id.parcel_ll_place) {// 产地
                    mPlaceList_tourmaline.add(str);
                }
            }
        } else {// 删除item
            // On uncheck, remove(Object) drops the first equal string, and does nothing if the
            // string is not present.
            if (type == 0) {//裸石
                if (view.getId() == R.id.parcel_ll_color) {//颜色选项
                    mColorList.remove(str);
                } else if (view.getId() == R.id.parcel_ll_clarity) {// 净度选项
                    mClarityList.remove(str);
                } else if (view.getId() == R.id.parcel_ll_weight) {// 重量选项
                    mWeightList.remove(str);
                } else if (view.getId() == R.id.parcel_ll_other_size) {// 其他尺寸传入数组
                    mOtherSizeList.remove(str);
                } else if (view.getId() == R.id.parcel_ll_size) {// 尺寸传入数组
                    mSizeList.remove(str);
                } else if (view.getId() == R.id.parcel_ll_place) {// 产地
                    mPlaceList.remove(str);
                }
            } else if (type == 1) {//白钻
                if (view.getId() == R.id.parcel_ll_color) {//颜色选项
                    mColorList_white.remove(str);
                } else if (view.getId() == R.id.parcel_ll_clarity) {// 净度选项
                    mClarityList_white.remove(str);
                } else if (view.getId() == R.id.parcel_ll_weight) {// 重量选项
                    mWeightList_white.remove(str);
                } else if (view.getId() == R.id.parcel_ll_other_size) {// 其他尺寸传入数组
                    mOtherSizeList_white.remove(str);
                } else if (view.getId() == R.id.parcel_ll_size) {// 尺寸传入数组
                    mSizeList_white.remove(str);
                } else if (view.getId() == R.id.parcel_ll_place) {// 产地
                    mPlaceList_white.remove(str);
                }
            } else if (type == 2) {//彩钻
                if (view.getId() == R.id.parcel_ll_color) {//颜色选项
                    mColorList_fancy.remove(str);
                } else if (view.getId() == R.id.parcel_ll_clarity) {// 净度选项
                    mClarityList_fancy.remove(str);
                } else if (view.getId() == R.id.parcel_ll_weight) {// 重量选项
                    mWeightList_fancy.remove(str);
                } else if (view.getId() == R.id.parcel_ll_other_size) {// 其他尺寸传入数组
                    mOtherSizeList_fancy.remove(str);
                } else if (view.getId() == R.id.parcel_ll_size) {// 尺寸传入数组
                    mSizeList_fancy.remove(str);
                } else if (view.getId() == R.id.parcel_ll_place) {// 产地
                    mPlaceList_fancy.remove(str);
                }
            } else if (type == 3) {//红宝石
                if (view.getId() == R.id.parcel_ll_color) {//颜色选项
                    mColorList_ruby.remove(str);
                } else if (view.getId() == R.id.parcel_ll_clarity) {// 净度选项
                    mClarityList_ruby.remove(str);
                } else if (view.getId() == R.id.parcel_ll_weight) {// 重量选项
                    mWeightList_ruby.remove(str);
                } else if (view.getId() == R.id.parcel_ll_other_size) {// 其他尺寸传入数组
                    mOtherSizeList_ruby.remove(str);
                } else if (view.getId() == R.id.parcel_ll_size) {// 尺寸传入数组
                    mSizeList_ruby.remove(str);
                } else if (view.getId() == R.id.parcel_ll_place) {// 产地
                    mPlaceList_ruby.remove(str);
                }
            } else if (type == 4) {//蓝宝石
                if (view.getId() == R.id.parcel_ll_color) {//颜色选项
                    mColorList_sapphire.remove(str);
                } else if (view.getId() == R.id.parcel_ll_clarity) {// 净度选项
                    mClarityList_sapphire.remove(str);
                } else if (view.getId() == R.id.parcel_ll_weight) {// 重量选项
                    mWeightList_sapphire.remove(str);
                } else if (view.getId() == R.id.parcel_ll_other_size) {// 其他尺寸传入数组
                    mOtherSizeList_sapphire.remove(str);
                } else if (view.getId() == R.id.parcel_ll_size) {// 尺寸传入数组
                    mSizeList_sapphire.remove(str);
                } else if (view.getId() == R.id.parcel_ll_place) {// 产地
                    mPlaceList_sapphire.remove(str);
                }
            } else if (type == 5) {//祖母绿
                if (view.getId() == R.id.parcel_ll_color) {//颜色选项
                    mColorList_emerald.remove(str);
                } else if (view.getId() == R.id.parcel_ll_clarity) {// 净度选项
                    mClarityList_emerald.remove(str);
                } else if (view.getId() == R.id.parcel_ll_weight) {// 重量选项
                    mWeightList_emerald.remove(str);
                } else if (view.getId() == R.id.parcel_ll_other_size) {// 其他尺寸传入数组
                    mOtherSizeList_emerald.remove(str);
                } else if (view.getId() == R.id.parcel_ll_size) {// 尺寸传入数组
                    mSizeList_emerald.remove(str);
                } else if (view.getId() == R.id.parcel_ll_place) {// 产地
                    mPlaceList_emerald.remove(str);
                }
            } else if (type == 6) {//坦桑石
                if (view.getId() == R.id.parcel_ll_color) {//颜色选项
                    mColorList_tanzanite.remove(str);
                } else if (view.getId() == R.id.parcel_ll_clarity) {// 净度选项
                    mClarityList_tanzanite.remove(str);
                } else if (view.getId() == R.id.parcel_ll_weight) {// 重量选项
                    mWeightList_tanzanite.remove(str);
                } else if (view.getId() == R.id.parcel_ll_other_size) {// 其他尺寸传入数组
                    mOtherSizeList_tanzanite.remove(str);
                } else if (view.getId() == R.id.parcel_ll_size) {// 尺寸传入数组
                    mSizeList_tanzanite.remove(str);
                } else if (view.getId() == R.id.parcel_ll_place) {// 产地
                    mPlaceList_tanzanite.remove(str);
                }
            } else if (type == 7) {//碧玺
                if (view.getId() == R.id.parcel_ll_color) {//颜色选项
                    mColorList_tourmaline.remove(str);
                } else if (view.getId() == R.id.parcel_ll_clarity) {// 净度选项
                    mClarityList_tourmaline.remove(str);
                } else if (view.getId() == R.id.parcel_ll_weight) {// 重量选项
                    mWeightList_tourmaline.remove(str);
                } else if (view.getId() == R.id.parcel_ll_other_size) {// 其他尺寸传入数组
                    mOtherSizeList_tourmaline.remove(str);
                } else if (view.getId() == R.id.parcel_ll_size) {// 尺寸传入数组
                    mSizeList_tourmaline.remove(str);
                } else if (view.getId() == R.id.parcel_ll_place) {// 产地
                    mPlaceList_tourmaline.remove(str);
                }
            }
        }
    }

    /**
     * 根据选择的商品类型、选项列表，对应获取到默认值列表
     *
     * @param mainType   商品总类型
     * @param type       类型
     * @param optionList 选项列表
     */
    private List<String> getDefualtValueList(int mainType, int type, List<String> optionList) {
        // Returns a new list on every call; for any type other than 4 it comes back empty.
        List<String> valueList = new ArrayList<>();
        int number, i;
        // Maps shape display text to the weight key at the same index, so it assumes Weight has at
        // least as many entries as Shape in parcels[mainType].
        if (type == 4) {
            number = mOptionBean.options.parcels.get(mainType).Shape.size();
            Map<String, String> map = new HashMap<>();
            for (i = 0; i < number; i++) {
                // Each pair is [key, value]: index 1 of a Shape pair becomes the map key, and
                // index 0 of the Weight pair at the same position becomes the map value.
                map.put(mOptionBean.options.parcels.get(mainType).Shape.get(i).get(1),
                        mOptionBean.options.parcels.get(mainType).Weight.get(i).get(0));
            }
            // valueList is cleared on every pass, so only the last entry of optionList
            // contributes. For example, ["a", "b"] yields [map.get("b")], which is null if "b" is
            // not a shape value, and an empty optionList yields an empty list.
            for (i = 0; i < optionList.size(); i++) {
                valueList.clear();
                valueList.add(map.get(optionList.get(i)));
            }
        }
        return valueList;
    }

    /***
     * 获取筛选条件列表
     *
     * @param goods_type  货品的类型，分：
     *                    0-裸石,1-白钻,2-彩钻，3-红宝石，4-蓝宝石，5-祖母绿，6-坦桑石，7-碧玺
     * @param option_type 货品的参数，2-颜色,3-净度，4-重量，5-尺寸，6-产地，7-其他尺寸
     */
    public List<String> getOptionsList(int goods_type, int option_type) {
        // Returns a new list on every call. The helpers clear it and then fill it with the keys
        // for the selected display texts of one field and goods type.
        List<String> list = new ArrayList<>();

        // Lazy load, so callers need not call getOptionBean first. If loading fails, mOptionBean
        // stays null and the helpers below throw.
        if (mOptionBean == null) {
            mOptionBean = getOptionBean();
        }

        // A goods type outside 0 to 7, or a field that a type does not handle, leaves the list
        // empty.
        switch (goods_type) {
            case 0://裸石
                // Type 0 handles only place, weight, other size and size; it has no colour or
                // clarity branch.
                if (option_type == 6) {//产地
                    getPlaceList(goods_type, mPlaceList, list);
                } else if (option_type == 4) {//重量
                    getWeightList(goods_type, mWeightList, list);
                } else if (option_type == 7) {//其他尺寸
                    getOtherSizeList(goods_type, mOtherSizeList, list);
                } else if (option_type == 5) {// 尺寸
                    getSizeList(goods_type, mSizeList, list);
                }
                break;
            case 1://白钻
                if (option_type == 4) {// 重量
                    getWeightList(goods_type, mWeightList_white, list);
                } else if (option_type == 7) {//其他尺寸
                    getOtherSizeList(goods_type, mOtherSizeList_white, list);
                } else if (option_type == 5) {// 尺寸
                    getSizeList(goods_type, mSizeList_white, list);
                } else if (option_type == 3) {//净度
                    getClarityList(goods_type, mClarityList_white, list);
                } else if (option_type == 2) {//颜色
                    getColorList(goods_type, mColorList_white, list);
                } else if (option_type == 6) {//产地
                    getPlaceList(goods_type, mPlaceList_white, list);
                }
                break;
            case 2://彩钻
                if (option_type == 4) {// 重量
                    getWeightList(goods_type, mWeightList_fancy, list);
                } else if (option_type == 7) {//其他尺寸
                    getOtherSizeList(goods_type, mOtherSizeList_fancy, list);
                } else if (option_type == 5) {// 尺寸
                    getSizeList(goods_type, mSizeList_fancy, list);
                } else if (option_type == 3) {//净度
                    getClarityList(goods_type, mClarityList_fancy, list);
                } else if (option_type == 2) {//颜色
                    getColorList(goods_type, mColorList_fancy, list);
                } else if (option_type == 6) {//产地
                    getPlaceList(goods_type, mPlaceList_fancy, list);
                }
                break;
            // Types 3, 4 and 5 handle colour but have no clarity branch (option_type 3), unlike
            // types 1, 2, 6 and 7.
            case 3://红宝石
                if (option_type == 4) {// 重量
                    getWeightList(goods_type, mWeightList_ruby, list);
                } else if (option_type == 7) {//其他尺寸
                    getOtherSizeList(goods_type, mOtherSizeList_ruby, list);
                } else if (option_type == 5) {// 尺寸
                    getSizeList(goods_type, mSizeList_ruby, list);
                } else if (option_type == 2) {//颜色
                    getColorList(goods_type, mColorList_ruby, list);
                } else if (option_type == 6) {//产地
                    getPlaceList(goods_type, mPlaceList_ruby, list);
                }
                break;
            case 4://蓝宝石
                if (option_type == 4) {// 重量
                    getWeightList(goods_type, mWeightList_sapphire, list);
                } else if (option_type == 7) {//其他尺寸
                    getOtherSizeList(goods_type, mOtherSizeList_sapphire, list);
                } else if (option_type == 5) {// 尺寸
                    getSizeList(goods_type, mSizeList_sapphire, list);
                } else if (option_type == 2) {//颜色
                    getColorList(goods_type, mColorList_sapphire, list);
                } else if (option_type == 6) {//产地
                    getPlaceList(goods_type, mPlaceList_sapphire, list);
                }
                break;
            case 5://祖母绿
                if (option_type == 4) {// 重量
                    getWeightList(goods_type, mWeightList_emerald, list);
                } else if (option_type == 7) {//其他尺寸
                    getOtherSizeList(goods_type, mOtherSizeList_emerald, list);
                } else if (option_type == 5) {// 尺寸
                    getSizeList(goods_type, mSizeList_emerald, list);
                } else if (option_type == 2) {//颜色
                    getColorList(goods_type, mColorList_emerald, list);
                } else if (option_type == 6) {//产地
                    getPlaceList(goods_type, mPlaceList_emerald, list);
                }
                break;
            case 6://坦桑石
                if (option_type == 4) {// 重量
                    getWeightList(goods_type, mWeightList_tanzanite, list);
                } else if (option_type == 7) {//其他尺寸
                    getOtherSizeList(goods_type, mOtherSizeList_tanzanite, list);
                } else if (option_type == 5) {// 尺寸
                    getSizeList(goods_type, mSizeList_tanzanite, list);
                } else if (option_type == 3) {//净度
                    getClarityList(goods_type, mClarityList_tanzanite, list);
                } else if (option_type == 2) {//颜色
                    getColorList(goods_type, mColorList_tanzanite, list);
                } else if (option_type == 6) {//产地
                    getPlaceList(goods_type, mPlaceList_tanzanite, list);
                }
                break;
            case 7://碧玺
                if (option_type == 4) {// 重量
                    getWeightList(goods_type, mWeightList_tourmaline, list);
                } else if (option_type == 7) {//其他尺寸
                    getOtherSizeList(goods_type, mOtherSizeList_tourmaline, list);
                } else if (option_type == 5) {// 尺寸
                    getSizeList(goods_type, mSizeList_tourmaline, list);
                } else if (option_type == 3) {//净度
                    getClarityList(goods_type, mClarityList_tourmaline, list);
                } else if (option_type == 2) {//颜色
                    getColorList(goods_type, mColorList_tourmaline, list);
                } else if (option_type == 6) {//产地
                    getPlaceList(goods_type, mPlaceList_tourmaline, list);
                }
                break;
        }
        // Each key sits at the same position as its text in the selection list, which is the order
        // the boxes were checked.
        return list;
    }


    /***
     * 获取筛选条件列表
     *
     * @param bean
     * @param maintype
     * @param secondType   货品的子类型，0-裸石,1-白钻,2-彩钻，3-红宝石，4-蓝宝石，5-祖母绿，6-坦桑石，7-碧玺
     * @param thirdType    货品的参数，1-形状,2-颜色,3-净度，4-重量，5-尺寸，6-产地，7-其他尺寸
     * @param keyOrValue   0-Key,1-Value
     */
    public String[] getOptions(OptionsBean bean,
                               int maintype,
                               int secondType,
                               int thirdType,
                               int keyOrValue) {
        // Returns one column of a field's [key, value] pairs for parcels[secondType]. The maintype
        // argument is not used.
        int i, number;
        String[] options = null;
        try {

            // thirdType picks the field (1 shape, 2 colour, 3 clarity, 4 weight, 5 size, 6 place,
            // 7 other size). Any other value leaves options null.
            switch (thirdType) {
                case 1://形状
                    number = bean.options.parcels.get(secondType).Shape.size();
                    options = new String[number];
                    for (i = 0; i < number; i++) {
                        // keyOrValue is the index into each pair: 0 returns keys and 1 returns
                        // display texts, which are what setOptionsList shows and records.
                        options[i] = bean.options.parcels.get(secondType).Shape.get(i).get(keyOrValue);
                    }
                    break;
                case 2://颜色
                    number = bean.options.parcels.get(secondType).Color.size();
                    options = new String[number];
                    for (i = 0; i < number; i++) {
                        options[i] = bean.options.parcels.get(secondType).Color.get(i).get(keyOrValue);
                    }
                    break;
                case 3://净度
                    number = bean.options.parcels.get(secondType).Clarity.size();
                    options = new String[number];
                    for (i = 0; i < number; i++) {
                        options[i] = bean.options.parcels.get(secondType).Clarity.get(i).get(keyOrValue);
                    }
                    break;
                case 4://重量
                    number = bean.options.parcels.get(secondType).Weight.size();
                    options = new String[number];
                    for (i = 0; i < number; i++) {
                        options[i] = bean.options.parcels.get(secondType).Weight.get(i).get(keyOrValue);
                    }
                    break;
                case 5://尺寸
                    number = bean.options.parcels.get(secondType).Size.size();
                    options = new String[number];
                    for (i = 0; i < number; i++) {
                        options[i] = bean.options.parcels.get(secondType).Size.get(i).get(keyOrValue);
                    }
                    break;
                case 6://产地
                    number = bean.options.parcels.get(secondType).Place.size();
                    options = new String[number];
                    for (i = 0; i < number; i++) {
                        options[i] = bean.options.parcels.get(secondType).Place.get(i).get(keyOrValue);
                    }
                    break;
                case 7://其他尺寸
                    number = bean.options.parcels.get(secondType).OtherSize.size();
                    options = new String[number];
                    for (i = 0; i < number; i++) {
                        options[i] = bean.options.parcels.get(secondType).OtherSize.get(i).get(keyOrValue);
                    }
                    break;
            }

        } catch (Exception e) {
            // A null bean, a secondType outside parcels, or a short pair lands here. The method
            // then returns null, or a partly filled array if the failure came after the array was
            // allocated.
            LogUtils.e("getInlaysOptions", "货品类型：" + secondType + "，货品参数：" + thirdType + "，异常：" + e.toString());
        }
        return options;
    }

    /**
     * 读取assets目录下的options.json并解析成OptionsBean
     */
    public OptionsBean getOptionBean() {

        // Reads options.json into memory in 1 KB chunks and then decodes the bytes as a whole, so
        // a multi-byte UTF-8 character split across two chunks is still decoded correctly.
        ByteArrayOutputStream sb = new ByteArrayOutputStream();
        // Looked up through the class loader at the classpath path "assets/options.json", not
        // through Android's AssetManager.
        InputStream is = this.getClass().getClassLoader().getResourceAsStream("assets/options.json");
        byte[] buf = new byte[1024];
        int len = 0;

        try {
            // read returns -1 at end of stream; each chunk copies only len bytes, so a short last
            // read adds no stale bytes.
            while ((len = is.read(buf)) != -1) {
                sb.write(buf, 0, len);
            }
            is.close();
            // Parsing with JSONObject first means malformed JSON raises JSONException here, before
            // Gson runs.
            mJsonObject = new JSONObject(sb.toString("utf-8"));
            Gson gson = new Gson();
            // The JSONObject is turned back into a string and mapped onto OptionsBean by Gson
            // using its field names.
            mOptionBean = gson.fromJson(mJsonObject.toString(), OptionsBean.class);

        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Only IOException and JSONException are caught; after either one, the field keeps its
        // earlier value, which is null on a first load.
        return this.mOptionBean;
    }

    /***
     * 获取形状参数列表，根据选择的货品类型
     *
     * @param mainType
     */
    private void getShapeList(int mainType,
                              List<String> optionList,
                              List<String> list) {
        // Same value-to-key mapping as the other helpers, applied to the Shape pairs. Setting
        // mainType to 0 when it is already 0 has no effect.
        int number, i;
        if (mainType == 0) {//裸石
            mainType = 0;
        }
        // Requires mOptionBean to be loaded and mainType to be a valid index into parcels.
        number = mOptionBean.options.parcels.get(mainType).Shape.size();
        Map<String, String> map = new HashMap<>();
        for (i = 0; i < number; i++) {
            map.put(mOptionBean.options.parcels.get(mainType).Shape.get(i).get(1),
                    mOptionBean.options.parcels.get(mainType).Shape.get(i).get(0));
        }
        // The output list is cleared before filling, so leftover entries from the caller do not
        // remain.
        list.clear();
        for (i = 0; i < optionList.size(); i++) {
            list.add(map.get(optionList.get(i)));
        }
    }

    /***
     * 获取重量参数列表，根据选择的货品类型
     *
     * @param goods_type 货品的类型
     * @param optionList
     */
    private void getWeightList(int goods_type,
                               List<String> optionList,
                               List<String> list) {
        // Translates the selected weight texts in optionList into weight keys and writes them into
        // list.
        int number, i;
        number = mOptionBean.options.parcels.get(goods_type).Weight.size();
        Map<String, String> map = new HashMap<>();
        for (i = 0; i < number; i++) {
            // The map goes from display text (index 1) to key (index 0). If two pairs share a
            // display text, the later pair wins, because HashMap.put replaces the value.
            map.put(mOptionBean.options.parcels.get(goods_type).Weight.get(i).get(1),
                    mOptionBean.options.parcels.get(goods_type).Weight.get(i).get(0));
        }
        // list is cleared and refilled in the order of optionList, one entry per selection.
        list.clear();
        for (i = 0; i < optionList.size(); i++) {
            // A selected text with no matching pair adds null, so the output keeps the same length
            // as optionList.
            list.add(map.get(optionList.get(i)));
        }
    }

    /***
     * 获取其他尺寸参数列表，根据选择的货品类型
     *
     * @param goods_type         货品的类型
     * @param optionList
     */
    private void getOtherSizeList(int goods_type,
                                  List<String> optionList,
                                  List<String> list) {
        // Same mapping as getWeightList over the OtherSize pairs of parcels[goods_type]; an empty
        // optionList leaves list empty.
        int number, i;
        number = mOptionBean.options.parcels.get(goods_type).OtherSize.size();
        Map<String, String> map = new HashMap<>();
        for (i = 0; i < number; i++) {
            map.put(mOptionBean.options.parcels.get(goods_type).OtherSize.get(i).get(1),
                    mOptionBean.options.parcels.get(goods_type).OtherSize.get(i).get(0));
        }
        list.clear();
        for (i = 0; i < optionList.size(); i++) {
            list.add(map.get(optionList.get(i)));
        }
    }

    /***
     * 获取尺寸参数列表，根据选择的货品类型
     *
     * @param goods_type
     * @param optionList
     */
    private void getSizeList(int goods_type,
                             List<String> optionList,
                             List<String> list) {
        int number, i;

        // Same mapping over the Size pairs: each selected size text becomes its key, and a text
        // not found becomes null.
        number = mOptionBean.options.parcels.get(goods_type).Size.size();
        Map<String, String> map = new HashMap<>();
        for (i = 0; i < number; i++) {
            map.put(mOptionBean.options.parcels.get(goods_type).Size.get(i).get(1),
                    mOptionBean.options.parcels.get(goods_type).Size.get(i).get(0));
        }
        list.clear();
        for (i = 0; i < optionList.size(); i++) {
            list.add(map.get(optionList.get(i)));
        }

    }

    /***
     * 获取颜色参数列表，根据选择的货品类型
     *
     * @param mainType
     * @param optionList
     */
    private void getColorList(int mainType,
                              List<String> optionList,
                              List<String> list) {
        int number, i;

        // Same mapping over the Color pairs of parcels[mainType]; getOptionsList passes the colour
        // list of the matching suffix.
        number = mOptionBean.options.parcels.get(mainType).Color.size();
        Map<String, String> map = new HashMap<>();
        for (i = 0; i < number; i++) {
            map.put(mOptionBean.options.parcels.get(mainType).Color.get(i).get(1),
                    mOptionBean.options.parcels.get(mainType).Color.get(i).get(0));
        }
        list.clear();
        for (i = 0; i < optionList.size(); i++) {
            list.add(map.get(optionList.get(i)));
        }
    }

    /***
     * 获取产地列表，根据选择的货品类型
     *
     * @param mainType
     * @param optionList
     */
    private void getPlaceList(int mainType,
                              List<String> optionList,
                              List<String> list) {
        int number, i;

        // Same mapping over the Place pairs, which is the only field that every goods type in
        // getOptionsList handles.
        number = mOptionBean.options.parcels.get(mainType).Place.size();
        Map<String, String> map = new HashMap<>();
        for (i = 0; i < number; i++) {
            map.put(mOptionBean.options.parcels.get(mainType).Place.get(i).get(1),
                    mOptionBean.options.parcels.get(mainType).Place.get(i).get(0));
        }
        list.clear();
        for (i = 0; i < optionList.size(); i++) {
            list.add(map.get(optionList.get(i)));
        }
    }

    /***
     * 获取净度参数列表，根据选择的货品类型
     *
     * @param mainType  类型
     * @param optionList
     */
    private void getClarityList(int mainType,
                                List<String> optionList,
                                List<String> list) {
        int number, i;

        // Same mapping over the Clarity pairs; getOptionsList reaches it only for types 1, 2, 6
        // and 7.
        number = mOptionBean.options.parcels.get(mainType).Clarity.size();
        Map<String, String> map = new HashMap<>();
        for (i = 0; i < number; i++) {
            map.put(mOptionBean.options.parcels.get(mainType).Clarity.get(i).get(1),
                    mOptionBean.options.parcels.get(mainType).Clarity.get(i).get(0));
        }
        list.clear();
        for (i = 0; i < optionList.size(); i++) {
            list.add(map.get(optionList.get(i)));
        }
    }

    /**
     * Unchecks every CheckBox in the given layouts first, and those listeners remove their texts,
     * each using the type its row was built with. It then empties all lists of goods_type, so that
     * type ends with no selections even for texts that had no checked box behind them.
     */
    public void clearAllSelected(int goods_type, LinearLayout[] options_lls) {
        for (LinearLayout ll : options_lls) {
            checkBox(ll);
        }
        // The type-0 group contains mWeightList twice; clearing it a second time has no further
        // effect.
        List[] lists = new List[]{
                mWeightList, mOtherSizeList, mSizeList,
                mWeightList, mColorList, mClarityList, mPlaceList
        };
        List[] lists_white = new List[]{
                mWeightList_white, mOtherSizeList_white, mSizeList_white,
                mColorList_white, mClarityList_white, mPlaceList_white
        };
        List[] lists_fancy = new List[]{
                mWeightList_fancy, mOtherSizeList_fancy, mSizeList_fancy,
                mColorList_fancy, mClarityList_fancy, mPlaceList_fancy
        };
        List[] lists_ruby = new List[]{
                mWeightList_ruby, mOtherSizeList_ruby, mSizeList_ruby,
                mColorList_ruby, mClarityList_ruby, mPlaceList_ruby
        };
        List[] lists_sapphire = new List[]{
                mWeightList_sapphire, mOtherSizeList_sapphire, mSizeList_sapphire,
                mColorList_sapphire, mClarityList_sapphire, mPlaceList_sapphire
        };
        List[] lists_emerald = new List[]{
                mWeightList_emerald, mOtherSizeList_emerald, mSizeList_emerald,
                mColorList_emerald, mClarityList_emerald, mPlaceList_emerald
        };
        List[] lists_tanzanite = new List[]{
                mWeightList_tanzanite, mOtherSizeList_tanzanite, mSizeList_tanzanite,
                mColorList_tanzanite, mClarityList_tanzanite, mPlaceList_tanzanite
        };
        List[] lists_tourmaline = new List[]{
                mWeightList_tourmaline, mOtherSizeList_tourmaline, mSizeList_tourmaline,
                mColorList_tourmaline, mClarityList_tourmaline, mPlaceList_tourmaline
        };
        // Only the group for goods_type is cleared; a value outside 0 to 7 clears no list,
        // although the checkboxes have already been unchecked.
        switch (goods_type) {
            case 0://裸石
                clearList(lists);
                break;
            case 1://白钻
                clearList(lists_white);
                break;
            case 2://彩钻
                clearList(lists_fancy);
                break;
            case 3://红宝石
                clearList(lists_ruby);
                break;
            case 4://蓝宝石
                clearList(lists_sapphire);
                break;
            case 5://祖母绿
                clearList(lists_emerald);
                break;
            case 6://坦桑石
                clearList(lists_tanzanite);
                break;
            case 7://碧玺
                clearList(lists_tourmaline);
                break;
        }
    }

    /**
     * Empties each list in place, so the same list objects stay referenced by the fields and by
     * the listeners.
     */
    private void clearList(List[] list) {
        for (List l : list) {
            l.clear();
        }
    }
}
