/*
 * Builds a centered share-edit popup where the user adjusts a goods item's discount, unit price or
 * total price and sees the profit against the original price. The user also ticks which fields go
 * into a share text, which is passed to a SharePopItemClickListener. showShareEditPopupWindow
 * inflates the layout and seeds per-instance price state from the JavascriptInterfaceBean. A
 * currency radio group swaps that state, and three text watchers each recompute the other fields,
 * while showOptions decides which option rows appear. Popup and view references live in static
 * fields that release() sets back to null. The other static helpers show or hide the soft
 * keyboard, animate a tip view and show a short toast.
 */
package main.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.test.common.R;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import main.model.JavascriptInterfaceBean;

public class PopUtils {
    /**
     * These views and popups are static, so each call to showShareEditPopupWindow overwrites the
     * shared reference, and they stay reachable after the screen closes until release() clears
     * them.
     */
    public static View commentView = null;
    public static View webCommentView = null;
    public static View mCommonPopupWindowView = null;
    public static View mEditPopupWindowView = null;
    private static View mSearchView;
    public static PopupWindow mCommonPopupWindow = null;
    public static PopupWindow webCommentPopup = null;
    public static PopupWindow editPopup = null;
    private static PopupWindow mSearchPopup;
    /**
     * Static field whose type is the liveCommentResult interface declared below; release() resets
     * it to null.
     */
    public static liveCommentResult liveCommentResult = null;
    private static String TAG = "PopUtils";
    /**
     * Listener fields are per instance, so they must be set on the same PopUtils object that later
     * shows the popup.
     */
    OnAdapterItemClickListener onAdapterItemClickListener;
    SharePopItemClickListener sharePopItemClickListener;
    SearchPopItemClickListener mSearchPopItemClickListener;
    /**
     * The price fields and the format are shared state: the currency listener rewrites them, and
     * every text watcher reads them at the moment it fires, so a recalculation always uses the
     * currently selected currency.
     */
    private DecimalFormat mDecimalFormat;
    private double mShare_unit_price;
    private double mShare_total_price;
    private double mShare_international_quotation;
    private double mShare_rate;

    /**
     * Shows the popup over view, wires all listeners, and only returns after the popup is on
     * screen; all edits and the final share text are handled later by the callbacks set up here.
     */
    public void showShareEditPopupWindow(Activity context, View view, final JavascriptInterfaceBean dataBean, final String goodsType) {
        // 一个自定义的布局，作为显示的内容
        mEditPopupWindowView = context.getLayoutInflater().inflate(R.layout.popup_share_edit, null);
        // WRAP_CONTENT in both directions lets the inflated layout decide the popup size.
        editPopup = new PopupWindow(mEditPopupWindowView,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        LinearLayout parent_ll = mEditPopupWindowView.findViewById(R.id.parent_ll);
        final Button share_edit_btn_cancel = mEditPopupWindowView.findViewById(R.id.pop_share_btn_cancel);
        final Button share_edit_btn_confirm = mEditPopupWindowView.findViewById(R.id.pop_share_btn_confirm);

        final RadioGroup pop_share_rg_currency = mEditPopupWindowView.findViewById(R.id.pop_share_rg_currency);
        final RadioButton pop_share_rb_rmb = mEditPopupWindowView.findViewById(R.id.pop_share_rb_rmb);
        final LinearLayout pop_share_ll_certNo  = mEditPopupWindowView.findViewById(R.id.pop_share_ll_certNo);
        final LinearLayout pop_share_ll_color  = mEditPopupWindowView.findViewById(R.id.pop_share_ll_color);
        final LinearLayout pop_share_ll_clarity  = mEditPopupWindowView.findViewById(R.id.pop_share_ll_clarity);
        final LinearLayout pop_share_ll_discount  = mEditPopupWindowView.findViewById(R.id.pop_share_ll_discount);
        final LinearLayout pop_share_ll_unit_price  = mEditPopupWindowView.findViewById(R.id.pop_share_ll_unit_price);

        final CheckBox pop_share_cb_certNo = mEditPopupWindowView.findViewById(R.id.pop_share_cb_certNo);
        final CheckBox pop_share_cb_color = mEditPopupWindowView.findViewById(R.id.pop_share_cb_color);
        final CheckBox pop_share_cb_clarity = mEditPopupWindowView.findViewById(R.id.pop_share_cb_clarity);
        final CheckBox pop_share_cb_discount = mEditPopupWindowView.findViewById(R.id.pop_share_cb_discount);
        final CheckBox pop_share_cb_unit_price = mEditPopupWindowView.findViewById(R.id.pop_share_cb_unit_price);
        final CheckBox pop_share_cb_total_price = mEditPopupWindowView.findViewById(R.id.pop_share_cb_total_price);

        final EditText pop_share_ed_discount = mEditPopupWindowView.findViewById(R.id.pop_share_ed_discount);
        final TextView pop_share_tv_original_discount = mEditPopupWindowView.findViewById(R.id.pop_share_tv_original_discount);
        final EditText pop_share_ed_unit_price = mEditPopupWindowView.findViewById(R.id.pop_share_ed_unit_price);
        final TextView pop_share_tv_original_unit_price = mEditPopupWindowView.findViewById(R.id.pop_share_tv_original_unit_price);
        final EditText pop_share_ed_total_price = mEditPopupWindowView.findViewById(R.id.pop_share_ed_total_price);
        final TextView pop_share_tv_original_total_price = mEditPopupWindowView.findViewById(R.id.pop_share_tv_original_total_price);
        final TextView pop_share_tv_profit = mEditPopupWindowView.findViewById(R.id.pop_share_tv_profit);
        final TextView pop_share_tv_profit_ratio = mEditPopupWindowView.findViewById(R.id.pop_share_tv_profit_ratio);
        final TextView pop_share_ed_goods_info = mEditPopupWindowView.findViewById(R.id.pop_share_ed_goods_info);

        // Prices for both currencies are copied from other_info once, so the currency switch can
        // swap between them without reading the bean again.
        final double original_unit_price_rmb = dataBean.other_info.unit_price_rmb;
        final double original_total_price_rmb =  dataBean.other_info.total_price_rmb;
        final double original_unit_price_dollar =  dataBean.other_info.unit_price_dollar;
        final double original_total_price_dollar =  dataBean.other_info.total_price_dollar;
        final double original_international_quotation_rmb =  dataBean.other_info.international_quotation_rmb;
        final double original_international_quotation_dollar =  dataBean.other_info.international_quotation_dollar;
        final double weight =  dataBean.other_info.weight;
        final int isFancy = dataBean.other_info.isFancy;
        // RMB is checked before the change listener is attached, so no callback fires for this
        // first selection; the fields just below seed the RMB state by hand instead.
        pop_share_rb_rmb.setChecked(true);
        mShare_rate =  dataBean.other_info.rate;


        pop_share_ed_goods_info.setText(dataBean.text);

        mShare_unit_price = original_unit_price_rmb;
        mShare_total_price = original_total_price_rmb;
        mShare_international_quotation = original_international_quotation_rmb;
        // The first display uses one decimal place, but once the currency is switched, RMB values
        // use the whole-number pattern "0" and dollar values keep "0.0".
        mDecimalFormat = new DecimalFormat("0.0");

        // A currency change empties the edited prices and profit labels, loads that currency's
        // original prices and quotation, and rewrites the "(原：…)" labels in the new format.
        pop_share_rg_currency.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The unit-price text is cleared before its focus is dropped, so if that field had
                // focus its watcher fires on an empty string, which the watcher skips; the
                // total-price field loses focus first, so its watcher is already detached when it
                // is cleared.
                pop_share_ed_unit_price.setText("");
                pop_share_ed_unit_price.clearFocus();
                pop_share_ed_total_price.clearFocus();
                pop_share_ed_total_price.setText("");
                pop_share_tv_profit.setText("");
                pop_share_tv_profit_ratio.setText("");

                if(checkedId == R.id.pop_share_rb_rmb){
                    mShare_unit_price = original_unit_price_rmb;
                    mShare_total_price = original_total_price_rmb;
                    mShare_international_quotation = original_international_quotation_rmb;
                    mDecimalFormat = new DecimalFormat("0");
                }else if(checkedId == R.id.pop_share_rb_dollar){
                    mShare_unit_price = original_unit_price_dollar;
                    mShare_total_price = original_total_price_dollar;
                    mShare_international_quotation = original_international_quotation_dollar;
                    mDecimalFormat = new DecimalFormat("0.0");
                }
                pop_share_tv_original_unit_price.setText("(原："+mDecimalFormat.format(mShare_unit_price)+")");
                pop_share_tv_original_total_price.setText("(原："+mDecimalFormat.format(mShare_total_price)+")");
            }
        });

        pop_share_tv_original_unit_price.setText("(原："+mDecimalFormat.format(mShare_unit_price)+")");
        pop_share_tv_original_total_price.setText("(原："+mDecimalFormat.format(mShare_total_price)+")");
        // The original discount is shown as the raw double from the bean, not through
        // mDecimalFormat.
        pop_share_tv_original_discount.setText(""+ dataBean.other_info.discount);

        // Chooses the visible option rows once, from goodsType and isFancy at the time the popup
        // opens.
        showOptions(goodsType,isFancy,pop_share_ll_discount,pop_share_ll_certNo,pop_share_ll_color, pop_share_ll_clarity,pop_share_ll_unit_price);


        //设置折扣
        mDiscount_textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str_discount = s.toString().trim();
                // The check only requires a digit somewhere in the text; text with a digit that is
                // still not a number, such as "1-", reaches Double.valueOf, which throws
                // NumberFormatException.
                if(!TextUtils.isEmpty(str_discount)&&str_discount.matches(".*\\d.*")){
                    double discount = Double.valueOf(str_discount);
                    double unit_price = (100.0+discount)/100.0*mShare_international_quotation;
                    pop_share_ed_unit_price.setText(""+mDecimalFormat.format(unit_price));
                    double total_price = unit_price*weight;
                    pop_share_ed_total_price.setText(""+mDecimalFormat.format(total_price));


                    double international_quotation_total_price = mShare_international_quotation * weight;
                    double profit = total_price - mShare_total_price;
                    pop_share_tv_profit.setText(""+mDecimalFormat.format(profit));
                    // Profit ratio is a percentage of the original total in the selected currency;
                    // an original total of 0 makes this double division produce Infinity or NaN
                    // rather than throw.
                    double profit_ratio = 100*profit/mShare_total_price;
                    pop_share_tv_profit_ratio.setText(mDecimalFormat.format(profit_ratio)+"%");

                    // Negative profit is shown in red, zero or positive in green.
                    if(profit<0.0){
                        pop_share_tv_profit.setTextColor(Color.parseColor("#ff0000"));
                    }else{
                        pop_share_tv_profit.setTextColor(Color.parseColor("#37a963"));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };


        //修改单价，计算折扣
        mUnit_price_textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str_unit_price = s.toString().trim();
                if(!TextUtils.isEmpty(str_unit_price)&&str_unit_price.matches(".*\\d.*")){
                    double unit_price = Double.valueOf(str_unit_price);
                    double total_price = unit_price*weight;
                    pop_share_ed_total_price.setText(""+mDecimalFormat.format(total_price));
                    double profit = total_price - mShare_total_price;
                    if(profit<0.0){
                        pop_share_tv_profit.setTextColor(Color.parseColor("#ff0000"));
                    }else{
                        pop_share_tv_profit.setTextColor(Color.parseColor("#37a963"));
                    }
                    pop_share_tv_profit.setText(""+mDecimalFormat.format(profit));
                    double profit_ratio = 100*profit/mShare_total_price;
                    pop_share_tv_profit_ratio.setText(mDecimalFormat.format(profit_ratio)+"%");

                    if(goodsType.contains("stocks")){
                        // 实际折扣
                        double new_discount = -(1-(total_price/(mShare_international_quotation*weight)))*100;
                        pop_share_ed_discount.setText(""+mDecimalFormat.format(new_discount));
                    }


                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        //总价
        mTotal_price_textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
               String str_total_price = s.toString().trim();
                if(!TextUtils.isEmpty(str_total_price)&&str_total_price.matches(".*\\d.*")){
                   double total_price = Double.valueOf(str_total_price);
                   double unit_price = total_price/weight;
                   pop_share_ed_unit_price.setText(""+mDecimalFormat.format(unit_price));
                   double profit = total_price - mShare_total_price;
                   pop_share_tv_profit.setText(""+mDecimalFormat.format(profit));
                   double profit_ratio = 100*profit/mShare_total_price;
                   pop_share_tv_profit_ratio.setText(mDecimalFormat.format(profit_ratio)+"%");

                   if(profit<0.0){
                       pop_share_tv_profit.setTextColor(Color.parseColor("#ff0000"));
                   }else{
                       pop_share_tv_profit.setTextColor(Color.parseColor("#37a963"));
                   }
                   // The discount is recomputed only for stock goods that are not fancy, matching
                   // when showOptions makes the discount row visible.
                   if(goodsType.contains("stocks")&&isFancy==0) {
                       // Quotation and weight are rounded to two decimals, half up, before the
                       // discount is derived. Example: weight 1.237 becomes 1.24, so the discount
                       // is based on the rounded product rather than the raw one.
                       BigDecimal originalQuotationBig = new BigDecimal(mShare_international_quotation);
                       double originalQuotation = originalQuotationBig.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();

                       BigDecimal weightBig = new BigDecimal(weight);
                       double newWeight = weightBig.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();

                       double new_discount = -(1-(total_price / (originalQuotation * newWeight)))*100;

                       pop_share_ed_discount.setText(""+mDecimalFormat.format(new_discount));
                       // Profit, ratio and colour are written again from the same total, so the
                       // labels end up identical to those set above.
                       double new_profit = total_price - mShare_total_price;
                       pop_share_tv_profit.setText(""+mDecimalFormat.format(new_profit));
                       double new_profit_ratio = 100*new_profit/mShare_total_price;
                       pop_share_tv_profit_ratio.setText(mDecimalFormat.format(new_profit_ratio)+"%");

                       if(profit<0.0){
                           pop_share_tv_profit.setTextColor(Color.parseColor("#ff0000"));
                       }else{
                           pop_share_tv_profit.setTextColor(Color.parseColor("#37a963"));
                       }

                   }



                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };


        // Each watcher is attached only while its field has focus. When a watcher writes into the
        // other fields with setText, those fields have no watcher attached, so the edits don't
        // trigger each other in a loop.
        pop_share_ed_discount.setOnFocusChangeListener( new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    pop_share_ed_discount.addTextChangedListener(mDiscount_textWatcher);
                }else{
                    pop_share_ed_discount.removeTextChangedListener(mDiscount_textWatcher);
                }
            }
        });


        pop_share_ed_unit_price.setOnFocusChangeListener( new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    pop_share_ed_unit_price.addTextChangedListener(mUnit_price_textWatcher);
                }else{
                    pop_share_ed_unit_price.removeTextChangedListener(mUnit_price_textWatcher);
                }
            }
        });


        pop_share_ed_total_price.setOnFocusChangeListener( new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    pop_share_ed_total_price.addTextChangedListener(mTotal_price_textWatcher);
                }else{
                    pop_share_ed_total_price.removeTextChangedListener(mTotal_price_textWatcher);
                }
            }
        });

        /*取消*/
        share_edit_btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPopup.dismiss();
                setBackgroundAlpha(1, context);
            }
        });

        /*确定*/
        share_edit_btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPopup.dismiss();
                setBackgroundAlpha(1, context);
                if(sharePopItemClickListener!=null){
                    String currency;
                    if(pop_share_rb_rmb.isChecked()){
                        currency = "￥ ";
                    }else{
                        currency = "$ ";
                    }
                    // Each unticked option stays an empty string, so it adds nothing to the
                    // concatenated text.
                    String  str_certNo = "",str_discount = "",str_unit_price = "",str_total_price = "",str_color= "",str_clarity = "";


                    if(pop_share_cb_certNo.isChecked()){
                        str_certNo = "   "+dataBean.other_info.certNo ;
                    }

                    if(pop_share_cb_discount.isChecked()){

                        str_discount = "   "+pop_share_ed_discount.getText().toString().trim()+"%";
                    }
                    if(pop_share_cb_unit_price.isChecked()){
                        String unit_price = pop_share_ed_unit_price.getText().toString().trim();
                        // When no edited price was entered, the original-price label is used as it
                        // stands, including its "(原：…)" wrapper.
                        if(TextUtils.isEmpty(unit_price)){
                            unit_price =  pop_share_tv_original_unit_price.getText().toString().trim();
                        }
                        str_unit_price = "   单价"+currency+unit_price;
                    }
                    if(pop_share_cb_total_price.isChecked()){
                        String total_price = pop_share_ed_total_price.getText().toString().trim();
                        if(TextUtils.isEmpty(total_price)){
                            total_price = pop_share_tv_original_total_price.getText().toString().trim();
                        }
                        str_total_price = "   价格"+currency+total_price;
                    }
                    if(pop_share_cb_color.isChecked()){
                        str_color ="   "+ dataBean.other_info.color;
                    }
                    if(pop_share_cb_clarity.isChecked()){
                        str_clarity = "   "+dataBean.other_info.clarity;
                    }

                    // Pieces are joined in a fixed order (cert number, discount, colour, clarity,
                    // unit price, total), each already prefixed with three spaces, after the
                    // bean's own text.
                    String mShare_text = dataBean.text + str_certNo + str_discount+ str_color+ str_clarity + str_unit_price+str_total_price;

                    sharePopItemClickListener.sharePopItemClickListener(mShare_text);

                }




            }
        });

        // A tap on the layout's root container closes the popup like Cancel.
        parent_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPopup.dismiss();
                setBackgroundAlpha(1, context);
            }
        });

        editPopup.setAnimationStyle(R.style.popWindow_animation_in2out);
        // A focusable popup lets its EditTexts take keyboard input.
        editPopup.setFocusable(true);
        // 点击别的地方消失
        editPopup.setOutsideTouchable(true);
        // 背景
        editPopup.setBackgroundDrawable(new BitmapDrawable());

        // 在中间显示View
        editPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
        setBackgroundAlpha(0.8f, context);
        editPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f, context);
            }
        });


    }

    /**
     * 是否显示选项
     * @param goodsType
     * @param isFancy
     * @param pop_share_ll_discount
     * @param pop_share_ll_certNo
     * @param pop_share_ll_color
     * @param pop_share_ll_clarity
     */
    private void showOptions(String goodsType,int isFancy,LinearLayout pop_share_ll_discount,LinearLayout pop_share_ll_certNo,LinearLayout pop_share_ll_color,LinearLayout pop_share_ll_clarity,LinearLayout pop_share_ll_unit_price) {
        if("stocks".equals(goodsType)){
            if(isFancy == 0){
                pop_share_ll_discount.setVisibility(View.VISIBLE);

            }

            pop_share_ll_certNo.setVisibility(View.VISIBLE);

        }
        if("parcels".equals(goodsType)){
            pop_share_ll_unit_price.setVisibility(View.VISIBLE);

        }
        if("inlays".equals(goodsType)){
            pop_share_ll_color.setVisibility(View.VISIBLE);
            pop_share_ll_clarity.setVisibility(View.VISIBLE);

        }
        if("gems".equals(goodsType)){
            pop_share_ll_unit_price.setVisibility(View.VISIBLE);

        }


    }

    /**
     * Kept as fields so the focus listeners can remove the very same watcher instance they added;
     * removeTextChangedListener needs that same object.
     */
    private TextWatcher mDiscount_textWatcher;
    private TextWatcher mUnit_price_textWatcher;
    private TextWatcher mTotal_price_textWatcher;

    /**
     * 显示软件盘
     *
     * @param edittext
     */
    public static void showKeyboard(EditText edittext) {
        // A null EditText is ignored; flags 0 asks for the keyboard without forcing it.
        if (edittext != null) {
            InputMethodManager imm = (InputMethodManager) edittext
                    .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(edittext, 0);
        }
    }

    /**
     * @param context
     * @param token
     * 关闭软键盘
     */
    public static void hideSoftInput(Context context , IBinder token){
        // A null window token makes this a no-op; HIDE_NOT_ALWAYS leaves the keyboard up if it was
        // shown with SHOW_FORCED.
        if(token != null) {
            InputMethodManager manager = (InputMethodManager) context
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            manager.hideSoftInputFromWindow(token,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void setOnAdapterItemClickListener(OnAdapterItemClickListener onAdapterItemClickListener) {
        this.onAdapterItemClickListener = onAdapterItemClickListener;
    }

    public void setSharePopItemClickListener(SharePopItemClickListener sharePopItemClickListener) {
        this.sharePopItemClickListener = sharePopItemClickListener;
    }

    public void setSearchPopItemClickListener(SearchPopItemClickListener searchPopItemClickListener) {
        this.mSearchPopItemClickListener = searchPopItemClickListener;
    }

    /**
     * 空实现，不修改背景透明度
     *
     * @param bgAlpha
     */
    public static void setBackgroundAlpha(float bgAlpha, Activity context) {
    }

    /**
     * 显示提示框
     *
     * @param view
     */
    public static void showTips(View view) {
        // 缩放
        AnimationSet animationSet = new AnimationSet(true);
        // Scales height from 0 to full over 1000 ms while width stays fixed, pivoting at the
        // horizontal center and the top edge, so the view unrolls downward; the view's visibility
        // is not changed here.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 0, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.0f);
        scaleAnimation.setDuration(1000);
        animationSet.addAnimation(scaleAnimation);
        view.startAnimation(animationSet);
    }

    /**
     * 隐藏提示框
     *
     * @param view
     */
    public static void hideTips(View view) {

        // 缩放
        AnimationSet animationSet = new AnimationSet(true);
        // Reverse of showTips over 1500 ms: height shrinks from full to 0 toward the top edge;
        // this only plays the animation and leaves visibility to the caller.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 1, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.0f);
        scaleAnimation.setDuration(1500);
        animationSet.addAnimation(scaleAnimation);

        view.startAnimation(animationSet);

    }

    /**
     * 获取本地吐司
     *
     * @param msg
     */
    public static void showMsg(Context context, String msg) {
        // TextUtils.isEmpty treats null and "" alike, so neither shows a toast.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Callback carrying a name, two positions and an id; it is stored by
     * setOnAdapterItemClickListener but not invoked in this class.
     */
    public interface OnAdapterItemClickListener {
         void onAdapterClick(String name, int lmlPosition, int wridPosition, String labId);
    }

    /**
     * Receives the finished share text when Confirm is pressed.
     */
    public interface SharePopItemClickListener {
         void sharePopItemClickListener(String content);
    }

    public interface SearchPopItemClickListener {
        void searchPopItemClickListener(String content);
    }

    public interface liveCommentResult {
        void onResult(boolean isSuc, String msg);
    }

    /**
     * Drops the static references to inflated views and popups; inflated views hold their Activity
     * context, so clearing them lets that Activity be garbage-collected. Calling it while the
     * popup is showing leaves later dismiss clicks to dereference a null editPopup.
     */
    public static void release() {
        commentView = null;
        webCommentView = null;
        mCommonPopupWindowView = null;
        mEditPopupWindowView = null;
        mCommonPopupWindow = null;
        webCommentPopup = null;
        editPopup = null;
        liveCommentResult = null;
    }


}
