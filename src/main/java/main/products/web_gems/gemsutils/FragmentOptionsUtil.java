/*
 * Builds rows of checkable option buttons inside LinearLayouts and records which options the user
 * has ticked. It keeps separate selection lists for each gem sort code 0 to 4, plus a general set
 * for sort 10. Tick listeners route each label into the list chosen by the sort code and the
 * layout's view id. Weight buttons instead add or remove a numeric range and write the running
 * minimum and maximum into two EditTexts. Option data is read from assets/options.json into an
 * OptionsBean when first needed, and getOptionsList turns stored labels back into values through
 * each table row's index 1 and index 0. The shared instance from getInstance holds all lists, so
 * selections last across calls until clearAllSelected empties them.
 */
package main.products.web_gems.gemsutils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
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
 * description: 选择框View工具类
 *
 */
public class FragmentOptionsUtil {

    /**
     * Shared instance handed out by getInstance; the public constructor can still create separate
     * instances that have their own selection lists.
     */
    private static FragmentOptionsUtil instance = null;
    /**
     * Parsed option data, null until getOptionsList or getOptionBean loads it; every lookup helper
     * dereferences it directly, so it must be loaded before they run.
     */
    private OptionsBean mOptionBean;
    /**
     * Set and read only inside getOptionBean, where the bean is built from this object's
     * re-serialised text.
     */
    private JSONObject mJsonObject;
    /**
     * Context used to create every button and resolve colours; each getInstance call replaces it
     * with the caller's Context.
     */
    private Context mContext;

    /**
     * Log tag for the asset-loading errors in getOptionBean.
     */
    private static final String TAG = FragmentOptionsUtil.class.getSimpleName();

    /**
     * Weight bounds for sort 10; each ticked range adds two entries, its lower and upper bound, so
     * the list can hold duplicates such as two 1.0 values from adjacent ranges.
     */
    private List<Double> mWeightList = new ArrayList<>();
    /**
     * Per-sort weight lists; addWeight and removeWeight map sort codes 0 to 4 onto them in field
     * order.
     */
    private List<Double> mWeightList_ruby = new ArrayList<>();
    private List<Double> mWeightList_sapphire = new ArrayList<>();
    private List<Double> mWeightList_emerald = new ArrayList<>();
    private List<Double> mWeightList_tanzanite = new ArrayList<>();
    private List<Double> mWeightList_tourmaline = new ArrayList<>();

    /**
     * Selected shape labels, one list per sort code; the tick listener fills them with the fixed
     * shape names rather than the option text.
     */
    private List<String> mShapeList = new ArrayList<>();
    private List<String> mShapeList_ruby = new ArrayList<>();
    private List<String> mShapeList_sapphire = new ArrayList<>();
    private List<String> mShapeList_emerald = new ArrayList<>();
    private List<String> mShapeList_tanzanite = new ArrayList<>();
    private List<String> mShapeList_tourmaline = new ArrayList<>();


    /**
     * Selected colour labels, one list per sort code, filled from the gems_ll_color layout.
     */
    private List<String> mColorList = new ArrayList<>();
    private List<String> mColorList_ruby = new ArrayList<>();
    private List<String> mColorList_sapphire = new ArrayList<>();
    private List<String> mColorList_emerald = new ArrayList<>();
    private List<String> mColorList_tanzanite = new ArrayList<>();
    private List<String> mColorList_tourmaline = new ArrayList<>();


    /**
     * Selected certificate labels from the gems_ll_cert layout; getOptionsList converts them when
     * asked for subsort code 5.
     */
    private List<String> mCertTypeList = new ArrayList<>();
    private List<String> mCertTypeList_ruby = new ArrayList<>();
    private List<String> mCertTypeList_sapphire = new ArrayList<>();
    private List<String> mCertTypeList_emerald = new ArrayList<>();
    private List<String> mCertTypeList_tanzanite = new ArrayList<>();
    private List<String> mCertTypeList_tourmaline = new ArrayList<>();

    /**
     * Selected place labels from the gems_ll_place layout; getOptionsList converts them for code
     * 0.
     */
    private List<String> mPlaceList = new ArrayList<>();
    private List<String> mPlaceList_ruby = new ArrayList<>();
    private List<String> mPlaceList_sapphire = new ArrayList<>();
    private List<String> mPlaceList_emerald = new ArrayList<>();
    private List<String> mPlaceList_tanzanite = new ArrayList<>();
    private List<String> mPlaceList_tourmaline = new ArrayList<>();

    /**
     * Selected process labels from the gems_ll_deal layout; getOptionsList converts them for code
     * 2.
     */
    private List<String> mProcessList = new ArrayList<>();
    private List<String> mProcessList_ruby = new ArrayList<>();
    private List<String> mProcessList_sapphire = new ArrayList<>();
    private List<String> mProcessList_emerald = new ArrayList<>();
    private List<String> mProcessList_tanzanite = new ArrayList<>();
    private List<String> mProcessList_tourmaline = new ArrayList<>();


    /**
     * True only while clearWeightSelected unticks weight boxes. During that time addWeightOptions
     * records nothing, and removeWeightOptions drops bounds without rewriting the EditTexts.
     */
    private boolean isClearWeightSelected;

    /**
     * Lazily creates the shared instance with double-checked locking on the class. It then points
     * the instance at the caller's Context, so views built afterwards use the most recent caller's
     * Context rather than the first one.
     */
    public static FragmentOptionsUtil getInstance(Context mContext) {

        if (instance == null) {
            synchronized (FragmentOptionsUtil.class) {
                if (instance == null) {
                    instance = new FragmentOptionsUtil(mContext);
                }
            }
        }
        instance.mContext = mContext;
        return instance;
    }

    /**
     * Stores the Context only; option data is loaded on demand by getOptionsList or getOptionBean.
     */
    public FragmentOptionsUtil(Context mContext) {
        this.mContext = mContext;
    }



    /**
     * 设置选项CheckBox
     *
     * @param btnWidth         按钮宽度
     * @param btnHeight        按钮高度
     * @param options          选项文字
     * @param type             类型
     */
    public void setOptionsList(final LinearLayout view, int btnWidth, int btnHeight, final String[] options, final int type) {
        // Builds one CheckBox per option and wires each to the private setOptionsList overload,
        // which records ticks in the list chosen by type and the layout id. Any exception, such as
        // an out-of-range index, is logged and ends the build, keeping the buttons already added.
        try {
            // Builds only into an empty layout, so repeated calls do not add a second row; to
            // rebuild, the caller must first remove the old views.
            if (view.getChildCount() <= 0) {
                final int optionsNum = options.length;
                // Kept as a final array so each listener can reach its own button by index to swap
                // the background.
                final CheckBox[] optionsBtn = new CheckBox[optionsNum];

                // Paired by index with select_bg and shapes: shape button i uses entry i of all
                // three arrays. The shape layout therefore takes at most six options, or the
                // lookup throws and the catch below ends the loop.
                final int[] unselect_bg = {R.drawable.yy_cushion, R.drawable.yy_oval, R.drawable.yy_pear, R.drawable.yy_heart, R.drawable.yy_round, R.drawable.yy_other};
                final int[] select_bg = {R.drawable.selector_cushion, R.drawable.selector_oval, R.drawable.selector_pear, R.drawable.selector_heart, R.drawable.selector_round, R.drawable.selector_other};
                // Fixed labels recorded for shape ticks in place of the option text, because shape
                // buttons are given no text; their order must match the two drawable arrays.
                final String[] shapes = {"垫形", "椭圆形", "梨形", "心形", "圆形", "其它"};

                for (int i = 0; i < optionsNum; i++) {
                    // Copy of the loop index that the anonymous listener can capture.
                    final int finalI = i;
                    optionsBtn[i] = new CheckBox(mContext);
                    // The transparent button drawable hides the tick box, so the background
                    // resource alone shows the checked state.
                    optionsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                    optionsBtn[i].setTextSize(13);
                    optionsBtn[i].setSingleLine();
                    // Shape buttons get an indexed image background and no text; all other layouts
                    // get the shared background and show the option string.
                    if (view.getId() == R.id.gems_ll_shape) {
                        optionsBtn[i].setBackgroundResource(unselect_bg[i]);
                    } else {
                        optionsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
                        optionsBtn[i].setText(options[i]);
                    }
                    // A colour state list lets the text colour follow the checked state.
                    optionsBtn[i].setTextColor(mContext.getResources().getColorStateList(R.color.text_selector_bg));
                    optionsBtn[i].setGravity(Gravity.CENTER);

                    optionsBtn[i].setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (view.getId() == R.id.gems_ll_shape) {
                                // Records the shape before swapping the image. For example,
                                // unticking button 1 removes shapes[1] from this type's shape list
                                // and restores unselect_bg[1].
                                setOptionsList(isChecked, type, view, shapes[finalI]);
                                if (isChecked) {
                                    optionsBtn[finalI].setBackgroundResource(select_bg[finalI]);
                                } else {
                                    optionsBtn[finalI].setBackgroundResource(unselect_bg[finalI]);
                                }
                            } else {
                                // Non-shape buttons record their visible text, converted to a
                                // String so that a later remove() matches the String stored on
                                // tick.
                                setOptionsList(isChecked, type, view, buttonView.getText() + "");
                            }
                        }
                    });
                    // Each button gets the full btnWidth by btnHeight with zero margins.
                    LinearLayout.LayoutParams optionsBtnParams = new LinearLayout.LayoutParams(btnWidth, btnHeight);
                    optionsBtnParams.setMargins(0, 0, 0, 0);
                    view.addView(optionsBtn[i], optionsBtnParams);
                    View divider = new View(mContext);
                    divider.setBackgroundColor(Color.parseColor("#D3D3D3"));
                    LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(2, LinearLayout.LayoutParams.MATCH_PARENT);

                }
            }
        } catch (Exception e) {
            // Failures are logged under the method name and not rethrown, so callers get no signal
            // that the row is incomplete.
            LogUtils.e("setOptionsList", e.toString());
        }
    }

    /**
     * 设置形状选项ImageView
     *
     * @param btnWidth         按钮宽度
     * @param btnHeight        按钮高度
     * @param options          选项文字
     * @param type             类型
     * @param unSelectedIMG    弹起图片
     * @param selectedIMG      按下图片
     * @param defaultValue     默认值
     */
    public void setShapeOptions(final LinearLayout view, int btnWidth, int btnHeight, final String[] options, final int type, int[] unSelectedIMG, final int[] selectedIMG, int[] defaultValue) {

        // Adds one ImageView per option showing unSelectedIMG[i] at btnWidth by btnHeight, so
        // unSelectedIMG needs at least options.length entries. Unlike the CheckBox builders, there
        // is no child-count guard or catch: each call appends another full row, and a short image
        // array throws to the caller.
        final int optionsNum = options.length;
        final ImageView[] ivs = new ImageView[optionsNum];
        for (int i = 0; i < optionsNum; i++) {
            ivs[i] = new ImageView(mContext);
            ivs[i].setImageResource(unSelectedIMG[i]);
            ivs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
            LinearLayout.LayoutParams btParams = new LinearLayout.LayoutParams(btnWidth, btnHeight);
            view.addView(ivs[i], btParams);

            View divider = new View(mContext);
            divider.setBackgroundColor(Color.parseColor("#D3D3D3"));
        }
    }
    /**
     * Builds the weight row. Each CheckBox's text is looked up in valueOptions to get a range
     * string such as "0.5-1". Ticking parses both ends, requests focus on model and adds them to
     * the weight list for type; unticking removes them. ed_small and ed_big then show the minimum
     * and maximum of all remaining bounds. Like the other builder, it fills only an empty layout
     * and logs any exception.
     */
    public void setWeightOptionsList(final LinearLayout view, int btnWidth, int btnHeight, final String[] options,final Map<String, String> valueOptions, final EditText ed_small, final EditText ed_big, final EditText model,final int type) {
        try {
            if (view.getChildCount() <= 0) {
                final int optionsNum = options.length;
                final CheckBox[] optionsBtn = new CheckBox[optionsNum];
                for (int i = 0; i < optionsNum; i++) {
                    optionsBtn[i] = new CheckBox(mContext);
                    optionsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
                    optionsBtn[i].setTextSize(13);
                    // Both branches set the same background; only the non-shape branch sets text,
                    // which the listener needs as its valueOptions key.
                    if(view.getId() == R.id.gems_ll_shape){
                        optionsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
                    }else{
                        optionsBtn[i].setBackgroundResource(R.drawable.cbtn_bg);
                        optionsBtn[i].setText(options[i]);
                    }
                    optionsBtn[i].setTextColor(mContext.getResources().getColorStateList(R.color.text_selector_bg));
                    optionsBtn[i].setGravity(Gravity.CENTER);

                    optionsBtn[i].setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Splits on a literal hyphen, so "0.5-1" gives 0.5 and 1.0. A missing
                            // key, a value without a hyphen or a non-numeric part throws inside
                            // the listener, which the builder's catch below does not cover.
                            final String[] split = valueOptions.get(buttonView.getText() + "").split("\\-");
                            double small = Double.parseDouble(split[0]);
                            double big = Double.parseDouble(split[1]);
                            if (isChecked) {
                                model.requestFocus();
                                addWeight(type,small,big,ed_small,ed_big);

                            } else {
                                removeWeight(type,small,big,ed_small,ed_big);

                            }
                        }
                    });
                    // Each button is one seventh of btnWidth, e.g. 700 px gives 100 px per button,
                    // so a row of more than seven options is wider than btnWidth.
                    LinearLayout.LayoutParams optionsBtnParams = new LinearLayout.LayoutParams(btnWidth/7, btnHeight);
                    optionsBtnParams.setMargins(0, 0, 0, 0);
                    view.addView(optionsBtn[i], optionsBtnParams);
                    View divider = new View(mContext);
                    divider.setBackgroundColor(Color.parseColor("#D3D3D3"));

                }
            }
        } catch (Exception e) {
            // Logged under the same tag as setOptionsList, so log lines from both builders read
            // alike.
            LogUtils.e("setOptionsList", e.toString());
        }
    }

    /**
     * Maps the sort code to its weight list: 0 to 4 in field order, 10 for the general list. Any
     * other code changes nothing.
     */
    private void removeWeight(int type, double small, double big, EditText ed_small, EditText ed_big) {
        switch (type){
            case 0:
                removeWeightOptions(ed_small, ed_big, small, big, mWeightList_ruby);
                break;
            case 1:
                removeWeightOptions(ed_small, ed_big, small, big, mWeightList_sapphire);
                break;
            case 2:
                removeWeightOptions(ed_small, ed_big, small, big, mWeightList_emerald);
                break;
            case 3:
                removeWeightOptions(ed_small, ed_big, small, big, mWeightList_tanzanite);
                break;
            case 4:
                removeWeightOptions(ed_small, ed_big, small, big, mWeightList_tourmaline);
                break;
            case 10:
                removeWeightOptions(ed_small, ed_big, small, big, mWeightList);
                break;
        }
    }

    /**
     * List.remove(Object) on the boxed bounds drops one matching entry each, so a bound shared by
     * two ticked ranges stays until both are unticked. Example: ranges 0.5-1 and 1-2 give [0.5,
     * 1.0, 1.0, 2.0]; unticking 1-2 leaves [0.5, 1.0], so the fields show 0.5 and 1.0.
     */
    private void removeWeightOptions(EditText ed_small, EditText ed_big, double small, double big, List<Double> weightList) {
        weightList.remove(small);
        weightList.remove(big);
        // During a bulk reset the list is still trimmed but the fields are left alone. Otherwise
        // an emptied list blanks both fields, since Collections.min and max throw on an empty
        // collection.
        if (!isClearWeightSelected) {
            if (weightList.size() > 0) {
                ed_small.setText(Collections.min(weightList) + "");
                ed_big.setText(Collections.max(weightList) + "");
            } else {
                ed_small.setText("");
                ed_big.setText("");
            }
        }
    }

    /**
     * Same sort-to-list mapping as removeWeight; the two switches must stay in step when a sort
     * code is added.
     */
    private void addWeight(int type, double small, double big, EditText ed_small, EditText ed_big) {
        switch (type){
            case 0:
                addWeightOptions(ed_small, ed_big, small, big, mWeightList_ruby);
                break;
            case 1:
                addWeightOptions(ed_small, ed_big, small, big, mWeightList_sapphire);
                break;
            case 2:
                addWeightOptions(ed_small, ed_big, small, big, mWeightList_emerald);
                break;
            case 3:
                addWeightOptions(ed_small, ed_big, small, big, mWeightList_tanzanite);
                break;
            case 4:
                addWeightOptions(ed_small, ed_big, small, big, mWeightList_tourmaline);
                break;
            case 10:
                addWeightOptions(ed_small, ed_big, small, big, mWeightList);
                break;
        }
    }

    /**
     * Appends both bounds and shows the overall range. For example, after 0.5-1 then 3-5 the
     * fields read 0.5 and 5.0, even though 1 to 3 was not ticked. A double joined with "" prints
     * in Java's default form, so 1 shows as 1.0.
     */
    private void addWeightOptions(EditText ed_small, EditText ed_big, double small, double big, List<Double> weightList) {
        if(!isClearWeightSelected){
            weightList.add(small);
            weightList.add(big);
            ed_small.setText(Collections.min(weightList) + "");
            ed_big.setText(Collections.max(weightList) + "");
        }
    }

    /**
     * 取消所有CheckBox的选中状态
     */
    public void checkBox(LinearLayout ll) {
        // Unticks direct CheckBox children only, not boxes nested deeper. Each change fires that
        // box's listener synchronously, so the matching list entry is removed during this loop;
        // boxes already unticked fire nothing.
        int childCount = ll.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = ll.getChildAt(i);
            if (v instanceof CheckBox) {
                ((CheckBox) v).setChecked(false);
            }
        }
    }

    /**
     * Adds or removes str in the list chosen by the sort code type (0 to 4, or 10) and the layout
     * id (shape, color, cert, place or deal). Sort 10 handles only the shape and cert layouts, and
     * an unknown type or id changes nothing. Adding allows duplicates and removing drops only the
     * first equal entry, so each list mirrors the ticked boxes only while every box fires once per
     * state change.
     */
    private void setOptionsList(boolean isCheck, int type, LinearLayout view, String str) {
        if (isCheck) {
            if (type == 10) {
                int id = view.getId();
                if (id == R.id.gems_ll_shape) {
                    mShapeList.add(str);
                } else if (id == R.id.gems_ll_cert) {
                    mCertTypeList.add(str);
                }
            } else if (type == 0) {
                int id = view.getId();
                if (id == R.id.gems_ll_shape) {
                    mShapeList_ruby.add(str);
                } else if (id == R.id.gems_ll_color) {
                    mColorList_ruby.add(str);
                } else if (id == R.id.gems_ll_cert) {
                    mCertTypeList_ruby.add(str);
                } else if (id == R.id.gems_ll_place) {
                    mPlaceList_ruby.add(str);
                } else if (id == R.id.gems_ll_deal) {
                    mProcessList_ruby.add(str);
                }
            } else if (type == 1) {
                int id = view.getId();
                if (id == R.id.gems_ll_shape) {
                    mShapeList_sapphire.add(str);
                } else if (id == R.id.gems_ll_color) {
                    mColorList_sapphire.add(str);
                } else if (id == R.id.gems_ll_cert) {
                    mCertTypeList_sapphire.add(str);
                } else if (id == R.id.gems_ll_place) {
                    mPlaceList_sapphire.add(str);
                } else if (id == R.id.gems_ll_deal) {
                    mProcessList_sapphire.add(str);
                }
            } else if (type == 2) {
                int id = view.getId();
                if (id == R.id.gems_ll_shape) {
                    mShapeList_emerald.add(str);
                } else if (id == R.id.gems_ll_color) {
                    mColorList_emerald.add(str);
                } else if (id == R.id.gems_ll_cert) {
                    mCertTypeList_emerald.add(str);
                } else if (id == R.id.gems_ll_place) {
                    mPlaceList_emerald.add(str);
                } else if (id == R.id.gems_ll_deal) {
                    mProcessList_emerald.add(str);
                }
            } else if (type == 3) {
                int id = view.getId();
                if (id == R.id.gems_ll_shape) {
                    mShapeList_tanzanite.add(str);
                } else if (id == R.id.gems_ll_color) {
                    mColorList_tanzanite.add(str);
                } else if (id == R.id.gems_ll_cert) {
                    mCertTypeList_tanzanite.add(str);
                } else if (id == R.id.gems_ll_place) {
                    mPlaceList_tanzanite.add(str);
                } else if (id == R.id.gems_ll_deal) {
                    mProcessList_tanzanite.add(str);
                }
            } else if (type == 4) {
                int id = view.getId();
                if (id == R.id.gems_ll_shape) {
                    mShapeList_tourmaline.add(str);
                } else if (id == R.id.gems_ll_color) {
                    mColorList_tourmaline.add(str);
                } else if (id == R.id.gems_ll_cert) {
                    mCertTypeList_tourmaline.add(str);
                } else if (id == R.id.gems_ll_place) {
                    mPlaceList_tourmaline.add(str);
                } else if (id == R.id.gems_ll_deal) {
                    mProcessList_tourmaline.add(str);
                }
            }
        } else {
            // Removal mirrors the add branch; the type tests run in a different order, but each
            // code still reaches its own lists.
            if (type == 10) {
                int id = view.getId();
                if (id == R.id.gems_ll_shape) {
                    mShapeList.remove(str);
                } else if (id == R.id.gems_ll_cert) {
                    mCertTypeList.remove(str);
                }
            } else if (type == 0) {
                int id = view.getId();
                if (id == R.id.gems_ll_shape) {
                    mShapeList_ruby.remove(str);
                } else if (id == R.id.gems_ll_color) {
                    mColorList_ruby.remove(str);
                } else if (id == R.id.gems_ll_cert) {
                    mCertTypeList_ruby.remove(str);
                } else if (id == R.id.gems_ll_place) {
                    mPlaceList_ruby.remove(str);
                } else if (id == R.id.gems_ll_deal) {
                    mProcessList_ruby.remove(str);
                }
            } else if (type == 1) {
                int id = view.getId();
                if (id == R.id.gems_ll_shape) {
                    mShapeList_sapphire.remove(str);
                } else if (id == R.id.gems_ll_color) {
                    mColorList_sapphire.remove(str);
                } else if (id == R.id.gems_ll_cert) {
                    mCertTypeList_sapphire.remove(str);
                } else if (id == R.id.gems_ll_place) {
                    mPlaceList_sapphire.remove(str);
                } else if (id == R.id.gems_ll_deal) {
                    mProcessList_sapphire.remove(str);
                }
            } else if (type == 3) {
                int id = view.getId();
                if (id == R.id.gems_ll_shape) {
                    mShapeList_tanzanite.remove(str);
                } else if (id == R.id.gems_ll_color) {
                    mColorList_tanzanite.remove(str);
                } else if (id == R.id.gems_ll_cert) {
                    mCertTypeList_tanzanite.remove(str);
                } else if (id == R.id.gems_ll_place) {
                    mPlaceList_tanzanite.remove(str);
                } else if (id == R.id.gems_ll_deal) {
                    mProcessList_tanzanite.remove(str);
                }
            } else if (type == 2) {
                int id = view.getId();
                if (id == R.id.gems_ll_shape) {
                    mShapeList_emerald.remove(str);
                } else if (id == R.id.gems_ll_color) {
                    mColorList_emerald.remove(str);
                } else if (id == R.id.gems_ll_cert) {
                    mCertTypeList_emerald.remove(str);
                } else if (id == R.id.gems_ll_place) {
                    mPlaceList_emerald.remove(str);
                } else if (id == R.id.gems_ll_deal) {
                    mProcessList_emerald.remove(str);
                }
            } else if (type == 4) {
                int id = view.getId();
                if (id == R.id.gems_ll_shape) {
                    mShapeList_tourmaline.remove(str);
                } else if (id == R.id.gems_ll_color) {
                    mColorList_tourmaline.remove(str);
                } else if (id == R.id.gems_ll_cert) {
                    mCertTypeList_tourmaline.remove(str);
                } else if (id == R.id.gems_ll_place) {
                    mPlaceList_tourmaline.remove(str);
                } else if (id == R.id.gems_ll_deal) {
                    mProcessList_tourmaline.remove(str);
                }
            }
        }
    }

    /**
     * For type 6 only, pairs each Shape label at index 1 with the index-0 entry of the Weight row
     * at the same position, then looks up optionList. strList is cleared on every pass, so the
     * result holds at most one value: that of the last entry in optionList. It is empty for other
     * types or an empty optionList. Weight needs at least as many rows as Shape, and mOptionBean
     * must be loaded.
     */
    private List<String> getDefualtValueList(int sort, int type, List<String> optionList) {
        List<String> strList = new ArrayList<>();
        if(type==6){
            int number = mOptionBean.options.gems.get(sort).Shape.size();
            Map<String, String> map_CertType = new HashMap<>();
            for (int i = 0; i < number ;i++) {
                map_CertType.put(mOptionBean.options.gems.get(sort).Shape.get(i).get(1),mOptionBean.options.gems.get(sort).Weight.get(i).get(0));
            }
            for (int i = 0; i < optionList.size(); i++) {
                strList.clear();
                strList.add(map_CertType.get(optionList.get(i)));
            }
        }
        return strList;
    }

    /**
     * 获取所有选项的List集合
     *
     * @param sort
     * @param type
     */
    public List<String> getOptionsList(int sort, int type) {
        // Returns the value codes for one sort's stored labels of one option kind. type uses
        // getGemsOptions' subsort codes: 6 shape, 1 colour, 5 certificate, 0 place, 2 process.
        // Other types, and sort 10 with anything but shape or certificate, give an empty list. The
        // result is a new list, so callers can change it without touching the stored selections.
        List<String> strList = new ArrayList<>();
        if (mOptionBean == null) {
            // If the asset cannot be read, mOptionBean stays null and the helper called below
            // throws.
            mOptionBean = getOptionBean();
        }
        switch (sort) {
            case 0:
                if(type==6){
                    getShapeList(sort, mShapeList_ruby, strList);
                }else if(type==1){
                    getmColorList(sort, mColorList_ruby, strList);
                }else if(type==5){
                    getmCertTypeList(sort, mCertTypeList_ruby, strList);
                }else if(type==0){
                    getmPlaceList(sort, mPlaceList_ruby, strList);
                }else if(type==2){
                    getmProcessList(sort, mProcessList_ruby,strList);
                }
                break;
            case 1:
                if(type==6){
                    getShapeList(sort, mShapeList_sapphire, strList);
                }else if(type==1){
                    getmColorList(sort, mColorList_sapphire, strList);
                }else if(type==5){
                    getmCertTypeList(sort, mCertTypeList_sapphire, strList);
                }else if(type==0){
                    getmPlaceList(sort, mPlaceList_sapphire, strList);
                }else if(type==2){
                    getmProcessList(sort, mProcessList_sapphire,strList);
                }
                break;
            case 2:
                if(type==6){
                    getShapeList(sort, mShapeList_emerald, strList);
                }else if(type==1){
                    getmColorList(sort, mColorList_emerald, strList);
                }else if(type==5){
                    getmCertTypeList(sort, mCertTypeList_emerald, strList);
                }else if(type==0){
                    getmPlaceList(sort, mPlaceList_emerald, strList);
                }else if(type==2){
                    getmProcessList(sort, mProcessList_emerald,strList);
                }
                break;
            case 3:
                if(type==6){
                    getShapeList(sort, mShapeList_tanzanite, strList);
                }else if(type==1){
                    getmColorList(sort, mColorList_tanzanite, strList);
                }else if(type==5){
                    getmCertTypeList(sort, mCertTypeList_tanzanite, strList);
                }else if(type==0){
                    getmPlaceList(sort, mPlaceList_tanzanite, strList);
                }else if(type==2){
                    getmProcessList(sort, mProcessList_tanzanite,strList);
                }
                break;
            case 4:
                if(type==6){
                    getShapeList(sort, mShapeList_tourmaline, strList);
                }else if(type==1){
                    getmColorList(sort, mColorList_tourmaline, strList);
                }else if(type==5){
                    getmCertTypeList(sort, mCertTypeList_tourmaline, strList);
                }else if(type==0){
                    getmPlaceList(sort, mPlaceList_tourmaline, strList);
                }else if(type==2){
                    getmProcessList(sort, mProcessList_tourmaline,strList);
                }
                break;
            // Sort 10 has no gems entry of its own; the shape and certificate helpers read entry 0
            // for it.
            case 10:
                if (type == 6) {
                    getShapeList(sort, mShapeList, strList);
                } else if (type == 5) {
                    getmCertTypeList(sort, mCertTypeList, strList);
                }
                break;
            default:
                break;
        }
        return strList;
    }

    /**
     * Copies one column of a gems entry's option table. sort picks the entry, subsort picks the
     * table (0 Place, 1 Color, 2 Process, 3 Cut, 4 CutMethod, 5 CertType, 6 Shape, 7 Weight), and
     * keyOrValue picks the index read from each row; the lookup helpers treat index 1 as the label
     * and index 0 as the value. An unknown subsort, or a failure before the array exists, returns
     * null. A failure part-way is logged and returns the array with its unfilled slots null.
     */
    public String[] getGemsOptions(OptionsBean optionBean, int type, int sort,int subsort, int keyOrValue) {
        String[] strings = null;
        switch (subsort) {
            case 0:
                try {
                    final int number = optionBean.options.gems.get(sort).Place.size();
                    strings = new String[number];
                    for (int i = 0; i < number; i++) {
                        strings[i] = optionBean.options.gems.get(sort).Place.get(i).get(keyOrValue);
                    }
                } catch (Exception e) {
                    LogUtils.e("getGemsOptions", e.toString());
                }
                break;
            case 1:
                try {
                    final int number = optionBean.options.gems.get(sort).Color.size();
                    strings = new String[number];
                    for (int i = 0; i < number; i++) {
                        strings[i] = optionBean.options.gems.get(sort).Color.get(i).get(keyOrValue);
                    }
                } catch (Exception e) {
                    LogUtils.e("getGemsOptions", e.toString());
                }
                break;
            case 2:
                try {
                    final int number = optionBean.options.gems.get(sort).Process.size();
                    strings = new String[number];
                    for (int i = 0; i < number; i++) {
                        strings[i] = optionBean.options.gems.get(sort).Process.get(i).get(keyOrValue);
                    }
                } catch (Exception e) {
                    LogUtils.e("getGemsOptions", e.toString());
                }
                break;
            case 3:
                try {
                    final int number = optionBean.options.gems.get(sort).Cut.size();
                    strings = new String[number];
                    for (int i = 0; i < number; i++) {
                        strings[i] = optionBean.options.gems.get(sort).Cut.get(i).get(keyOrValue);
                    }
                } catch (Exception e) {
                    LogUtils.e("getGemsOptions", e.toString());
                }
                break;
            case 4:
                try {
                    final int number = optionBean.options.gems.get(sort).CutMethod.size();
                    strings = new String[number];
                    for (int i = 0; i < number; i++) {
                        strings[i] = optionBean.options.gems.get(sort).CutMethod.get(i).get(keyOrValue);
                    }
                } catch (Exception e) {
                    LogUtils.e("getGemsOptions", e.toString());
                }
                break;
            case 5:
                try {
                    final int number = optionBean.options.gems.get(sort).CertType.size();
                    strings = new String[number];
                    for (int i = 0; i < number; i++) {
                        strings[i] = optionBean.options.gems.get(sort).CertType.get(i).get(keyOrValue);
                    }
                } catch (Exception e) {
                    LogUtils.e("getGemsOptions", e.toString());
                }
                break;
            case 6:
                try {
                    final int number = optionBean.options.gems.get(sort).Shape.size();
                    strings = new String[number];
                    for (int i = 0; i < number; i++) {
                        strings[i] = optionBean.options.gems.get(sort).Shape.get(i).get(keyOrValue);
                    }
                } catch (Exception e) {
                    LogUtils.e("getGemsOptions", e.toString());
                }
                break;
            case 7:
                try {
                    final int number = optionBean.options.gems.get(sort).Weight.size();
                    strings = new String[number];
                    for (int i = 0; i < number; i++) {
                        strings[i] = optionBean.options.gems.get(sort).Weight.get(i).get(keyOrValue);
                    }
                } catch (Exception e) {
                    LogUtils.e("getGemsOptions", e.toString());
                }
                break;
        }
        return strings;
    }

    /**
     * Reads assets/options.json through the class loader rather than an AssetManager, so it needs
     * no Context. It decodes the bytes as UTF-8 and maps them onto OptionsBean with Gson. On a
     * read or JSON error the previous mOptionBean, possibly null, is returned unchanged.
     */
    public OptionsBean getOptionBean() {
        //IO流
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream is = getClass().getClassLoader().getResourceAsStream("assets/options.json");
        // Copies in 1 KB chunks until read() returns -1 at end of stream.
        byte[] buf = new byte[1024];
        int len;
        try {
            while ((len = is.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            is.close();
            //建立JSON对象
            mJsonObject = new JSONObject(out.toString("utf-8"));
            Gson gson = new Gson();
            // Gson maps the text re-serialised from the JSONObject onto OptionsBean, replacing any
            // earlier bean.
            mOptionBean = gson.fromJson(mJsonObject.toString(), OptionsBean.class);
        } catch (IOException e) {
            LogUtils.e(TAG, e.getMessage() + "");
        } catch (JSONException e) {
            LogUtils.e(TAG, e.getMessage() + "");
        }
        return mOptionBean;
    }

    /**
     * 获取形状的Value
     *
     * @param sort
     * @param stringList
     * @param strList
     */
    private void getShapeList(int sort, List<String> stringList, List<String> strList) {
        // Sort 10 shares the shape table of gems entry 0.
        if(sort==10){
            sort=0;
        }
        // Builds a label-to-value map from each row (index 1 to index 0), then converts the stored
        // labels in order. For example, rows [["7","X"],["9","Y"]] with stored labels ["Y","X"]
        // give ["9","7"]. A label absent from the table adds null, and for a duplicate label the
        // later row wins.
        int number = mOptionBean.options.gems.get(sort).Shape.size();
        Map<String, String> map_Shape = new HashMap<>();
        for (int i = 0; i < number ;i++) {
            map_Shape.put(mOptionBean.options.gems.get(sort).Shape.get(i).get(1),mOptionBean.options.gems.get(sort).Shape.get(i).get(0));
        }
        // strList is cleared first so the result holds only this conversion.
        strList.clear();
        for (int i = 0; i < stringList.size(); i++) {
            strList.add(map_Shape.get(stringList.get(i)));
        }
    }

    /**
     * 获取颜色的Value
     *
     * @param sort
     * @param stringList
     * @param strList
     */
    private void getmColorList(int sort, List<String> stringList, List<String> strList) {
        // Same label-to-value conversion for the Color table; sort is used as given, so it must be
        // a valid gems index, since 10 is not remapped here.
        int number = mOptionBean.options.gems.get(sort).Color.size();
        Map<String, String> map_Color = new HashMap<>();
        for (int i = 0; i < number ;i++) {
            map_Color.put(mOptionBean.options.gems.get(sort).Color.get(i).get(1),mOptionBean.options.gems.get(sort).Color.get(i).get(0));
        }
        strList.clear();
        for (int i = 0; i < stringList.size(); i++) {
            strList.add(map_Color.get(stringList.get(i)));
        }
    }

    /**
     * 获取重量的Value
     *
     * @param sort
     * @param stringList
     * @param strList
     */
    private void getWeightList(int sort, List<String> stringList, List<String> strList) {
        // Same conversion for the Weight table, keyed on each row's index-1 entry.
        int number = mOptionBean.options.gems.get(sort).Weight.size();
        Map<String, String> map_Weight = new HashMap<>();
        for (int i = 0; i < number ;i++) {
            map_Weight.put(mOptionBean.options.gems.get(sort).Weight.get(i).get(1),mOptionBean.options.gems.get(sort).Weight.get(i).get(0));
        }
        strList.clear();
        for (int i = 0; i < stringList.size(); i++) {
            strList.add(map_Weight.get(stringList.get(i)));
        }
    }

    /**
     * 获取证书的Value
     *
     * @param sort
     * @param stringList
     * @param strList
     */
    private void getmCertTypeList(int sort, List<String> stringList, List<String> strList) {
        // As with shapes, sort 10 reads its certificate options from gems entry 0.
        if(sort==10){
            sort=0;
        }
        int number = mOptionBean.options.gems.get(sort).CertType.size();
        Map<String, String> map_CertType = new HashMap<>();
        for (int i = 0; i < number ;i++) {
            map_CertType.put(mOptionBean.options.gems.get(sort).CertType.get(i).get(1),mOptionBean.options.gems.get(sort).CertType.get(i).get(0));
        }
        strList.clear();
        for (int i = 0; i < stringList.size(); i++) {
            strList.add(map_CertType.get(stringList.get(i)));
        }
    }

    /**
     * 获取产地的Value
     *
     * @param sort
     * @param stringList
     * @param strList
     */
    private void getmPlaceList(int sort, List<String> stringList, List<String> strList) {
        // Same conversion for the Place table; sort must index an existing gems entry.
        int number = mOptionBean.options.gems.get(sort).Place.size();
        Map<String, String> map_Place = new HashMap<>();
        for (int i = 0; i < number ;i++) {
            map_Place.put(mOptionBean.options.gems.get(sort).Place.get(i).get(1),mOptionBean.options.gems.get(sort).Place.get(i).get(0));
        }
        strList.clear();
        for (int i = 0; i < stringList.size(); i++) {
            strList.add(map_Place.get(stringList.get(i)));
        }
    }

    /**
     * 获取处理方式的Value
     *
     * @param sort
     * @param stringList
     * @param strList
     */
    private void getmProcessList(int sort, List<String> stringList, List<String> strList) {
        // Same conversion for the Process table, used for the gems_ll_deal selections.
        int number = mOptionBean.options.gems.get(sort).Process.size();
        Map<String, String> map_Process = new HashMap<>();
        for (int i = 0; i < number ;i++) {
            map_Process.put(mOptionBean.options.gems.get(sort).Process.get(i).get(1),mOptionBean.options.gems.get(sort).Process.get(i).get(0));
        }
        strList.clear();
        for (int i = 0; i < stringList.size(); i++) {
            strList.add(map_Process.get(stringList.get(i)));
        }
    }

    /**
     * 获取油性的Value
     *
     * @param sort
     * @param stringList
     * @param strList
     */
    private void getOilinessList(int sort, List<String> stringList, List<String> strList) {
        // Same conversion for the Oiliness table; a gems entry without an Oiliness table throws
        // here.
        int number = mOptionBean.options.gems.get(sort).Oiliness.size();
        Map<String, String> map_Oiliness = new HashMap<>();
        for (int i = 0; i < number ;i++) {
            map_Oiliness.put(mOptionBean.options.gems.get(sort).Oiliness.get(i).get(1),mOptionBean.options.gems.get(sort).Oiliness.get(i).get(0));
        }
        strList.clear();
        for (int i = 0; i < stringList.size(); i++) {
            strList.add(map_Oiliness.get(stringList.get(i)));
        }
    }

    /**
     * Unticks every box in the weight row while the flag is set, so each listener drops its bounds
     * without rewriting ed_small and ed_big. Resetting the flag afterwards lets later ticks update
     * the fields again.
     */
    public void clearWeightSelected(int sort, LinearLayout options_ll) {
        isClearWeightSelected = true;
        checkBox(options_ll);
        isClearWeightSelected = false;
    }

    /**
     * Unticks every box in the given layouts first, which runs their listeners, so shape images
     * revert and entries leave their lists. Weight boxes unticked here are not under the reset
     * flag, so their fields are rewritten and end blank once the last range leaves the list. The
     * sort's lists are then emptied outright, so they end empty even for entries with no matching
     * box.
     */
    public void clearAllSelected(int sort, LinearLayout[] options_lls) {
        for (LinearLayout ll : options_lls) {
            checkBox(ll);
        }
        // Sort 10 clears only its shape, weight and certificate lists.
        final List[] lists = new List[]{mShapeList, mWeightList, mCertTypeList};

        // Each array holds one sort's six selection lists; raw List types let clearList empty
        // String and Double lists alike.
        final List[] lists_ruby = new List[]{mShapeList_ruby, mColorList_ruby, mWeightList_ruby, mCertTypeList_ruby, mPlaceList_ruby, mProcessList_ruby};

        final List[] lists_sapphire = new List[]{mShapeList_sapphire, mColorList_sapphire, mWeightList_sapphire, mCertTypeList_sapphire, mPlaceList_sapphire, mProcessList_sapphire};

        final List[] lists_emerald = new List[]{mShapeList_emerald, mColorList_emerald, mWeightList_emerald, mCertTypeList_emerald, mPlaceList_emerald, mProcessList_emerald};

        final List[] lists_tanzanite = new List[]{mShapeList_tanzanite, mColorList_tanzanite, mWeightList_tanzanite, mCertTypeList_tanzanite, mPlaceList_tanzanite, mProcessList_tanzanite};

        final List[] lists_tourmaline = new List[]{mShapeList_tourmaline, mColorList_tourmaline, mWeightList_tourmaline, mCertTypeList_tourmaline, mPlaceList_tourmaline, mProcessList_tourmaline};
        // An unknown sort still unticks the boxes but clears no list.
        switch (sort) {
            case 0:
                clearList(lists_ruby);
                break;
            case 1:
                clearList(lists_sapphire);
                break;
            case 2:
                clearList(lists_emerald);
                break;
            case 3:
                clearList(lists_tanzanite);
                break;
            case 4:
                clearList(lists_tourmaline);
                break;
            case 10:
                clearList(lists);
                break;
        }
    }

    /**
     * Empties each list in place, so any other reference to the same list sees it empty.
     */
    private void clearList(List[] lists) {
        for (List list :
                lists) {
            list.clear();
        }
    }

}
