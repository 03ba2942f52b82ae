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
    public static View commentView = null;
    public static View webCommentView = null;
    public static View mCommonPopupWindowView = null;
    public static View mEditPopupWindowView = null;
    private static View mSearchView;
    public static PopupWindow mCommonPopupWindow = null;
    public static PopupWindow webCommentPopup = null;
    public static PopupWindow editPopup = null;
    private static PopupWindow mSearchPopup;
    public static liveCommentResult liveCommentResult = null;
    /**
     * Only the latest popup is kept in these static fields, and a static View keeps its Activity
     * alive until release() nulls it.
     */
    private static String TAG = "PopUtils";
    OnAdapterItemClickListener onAdapterItemClickListener;
    SharePopItemClickListener sharePopItemClickListener;
    SearchPopItemClickListener mSearchPopItemClickListener;
    private DecimalFormat mDecimalFormat;
    private double mShare_unit_price;
    private double mShare_total_price;
    private double mShare_international_quotation;
    private double mShare_rate;

    /**
     * Opens the share editor for one item. Discount, unit price and total price recompute one
     * another through watchers that only run while their own field has focus. dataBean.other_info
     * must be non-null.
     */
    public void showShareEditPopupWindow(Activity context, View view, final JavascriptInterfaceBean dataBean, final String goodsType) {
        // 一个自定义的布局，作为显示的内容
        mEditPopupWindowView = context.getLayoutInflater().inflate(R.layout.popup_share_edit, null);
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

        // Both currencies are captured once, when the popup opens. Later currency switches pick
        // from these finals rather than rereading dataBean.
        final double original_unit_price_rmb = dataBean.other_info.unit_price_rmb;
        final double original_total_price_rmb =  dataBean.other_info.total_price_rmb;
        final double original_unit_price_dollar =  dataBean.other_info.unit_price_dollar;
        final double original_total_price_dollar =  dataBean.other_info.total_price_dollar;
        final double original_international_quotation_rmb =  dataBean.other_info.international_quotation_rmb;
        final double original_international_quotation_dollar =  dataBean.other_info.international_quotation_dollar;
        final double weight =  dataBean.other_info.weight;
        final int isFancy = dataBean.other_info.isFancy;
        // This is checked before the change listener is attached, so it does not fire for the
        // initial selection. The RMB values are seeded by hand below.
        pop_share_rb_rmb.setChecked(true);
        mShare_rate =  dataBean.other_info.rate;


        pop_share_ed_goods_info.setText(dataBean.text);

        // These fields feed every watcher. They start in RMB, and the currency listener swaps
        // them.
        mShare_unit_price = original_unit_price_rmb;
        mShare_total_price = original_total_price_rmb;
        mShare_international_quotation = original_international_quotation_rmb;
        // This starts at one decimal even though RMB is selected. After any currency change, RMB
        // switches to whole numbers and dollar to one decimal.
        mDecimalFormat = new DecimalFormat("0.0");

        pop_share_rg_currency.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Unit price is cleared while it may still have focus, so its watcher sees an
                // empty string and skips it. Total price loses focus first, so its watcher is
                // already detached when the field is cleared. The discount field keeps its text.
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
        pop_share_tv_original_discount.setText(""+ dataBean.other_info.discount);

        // Row visibility depends only on goodsType and isFancy. It is not affected by the
        // currency.
        showOptions(goodsType,isFancy,pop_share_ll_discount,pop_share_ll_certNo,pop_share_ll_color, pop_share_ll_clarity,pop_share_ll_unit_price);


        //设置折扣
        mDiscount_textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str_discount = s.toString().trim();
                // A sign or dot without a digit ("-", ".", "-.") is what a user types first.
                // Double.valueOf would throw on it, so the field waits for a digit.
                if(!TextUtils.isEmpty(str_discount)&&str_discount.matches(".*\\d.*")){
                    double discount = Double.valueOf(str_discount);
                    // The discount is a percentage added to the quotation. For example, discount
                    // -10 on a quotation of 5000 gives 90/100*5000 = 4500. With weight 1.5 the
                    // total is 6750, and against an original total of 6000 the profit is 750 and
                    // the ratio 12.5%.
                    double unit_price = (100.0+discount)/100.0*mShare_international_quotation;
                    pop_share_ed_unit_price.setText(""+mDecimalFormat.format(unit_price));
                    double total_price = unit_price*weight;
                    pop_share_ed_total_price.setText(""+mDecimalFormat.format(total_price));


                    double international_quotation_total_price = mShare_international_quotation * weight;
                    double profit = total_price - mShare_total_price;
                    pop_share_tv_profit.setText(""+mDecimalFormat.format(profit));
                    // The ratio is measured against the original total in the current currency,
                    // not against the new total.
                    double profit_ratio = 100*profit/mShare_total_price;
                    pop_share_tv_profit_ratio.setText(mDecimalFormat.format(profit_ratio)+"%");

                    // Red means a loss. Zero counts as profit and shows green.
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
                // The unit-price watcher sets the total and discount fields. Their own watchers
                // are detached because those fields lack focus, so the update does not loop back.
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

                    // contains() matches any type holding "stocks". showOptions uses exact
                    // equality to decide whether the discount row is visible.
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
                   // The unit price is the total divided by weight. Total 6750 at weight 1.5 gives
                   // 4500.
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
                   // This matches the case where showOptions shows the discount row, except that
                   // contains() is used instead of equals().
                   if(goodsType.contains("stocks")&&isFancy==0) {
                       BigDecimal originalQuotationBig = new BigDecimal(mShare_international_quotation);
                       // The quotation and weight are rounded to two places, half up, before the
                       // discount is derived. For example, weight 1.234 becomes 1.23. This can
                       // give a slightly different discount than the unit-price path, which uses
                       // the raw values.
                       double originalQuotation = originalQuotationBig.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();

                       BigDecimal weightBig = new BigDecimal(weight);
                       double newWeight = weightBig.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();

                       double new_discount = -(1-(total_price / (originalQuotation * newWeight)))*100;

                       pop_share_ed_discount.setText(""+mDecimalFormat.format(new_discount));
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


        // Attaching each watcher only while its field has focus keeps a watcher from running when
        // another watcher calls setText on that field. Without this, the fields would keep
        // rewriting each other.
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
                // The popup is dismissed before the share text is built. The views stay readable
                // after dismissal.
                editPopup.dismiss();
                setBackgroundAlpha(1, context);
                if(sharePopItemClickListener!=null){
                    String currency;
                    // The currency symbol comes from the RMB button alone. Anything else is
                    // treated as dollar.
                    if(pop_share_rb_rmb.isChecked()){
                        currency = "￥ ";
                    }else{
                        currency = "$ ";
                    }
                    String  str_certNo = "",str_discount = "",str_unit_price = "",str_total_price = "",str_color= "",str_clarity = "";


                    if(pop_share_cb_certNo.isChecked()){
                        str_certNo = "   "+dataBean.other_info.certNo ;
                    }

                    if(pop_share_cb_discount.isChecked()){

                        str_discount = "   "+pop_share_ed_discount.getText().toString().trim()+"%";
                    }
                    if(pop_share_cb_unit_price.isChecked()){
                        String unit_price = pop_share_ed_unit_price.getText().toString().trim();
                        // If the field was never edited, the original label is used, including its
                        // "(原：…)" wrapper.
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

                    // Parts are joined in a fixed order: cert number, discount, color, clarity,
                    // unit price, total price. Each unchecked part adds nothing.
                    String mShare_text = dataBean.text + str_certNo + str_discount+ str_color+ str_clarity + str_unit_price+str_total_price;

                    sharePopItemClickListener.sharePopItemClickListener(mShare_text);

                }




            }
        });

        // A click on the popup's root layout dismisses it, the same as cancel.
        parent_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPopup.dismiss();
                setBackgroundAlpha(1, context);
            }
        });

        editPopup.setAnimationStyle(R.style.popWindow_animation_in2out);
        editPopup.setFocusable(true);
        // 点击别的地方消失
        editPopup.setOutsideTouchable(true);
        // 背景
        editPopup.setBackgroundDrawable(new BitmapDrawable());

        // 在中间显示View
        editPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
        // setBackgroundAlpha is empty, so these dim and restore calls change nothing on screen.
        setBackgroundAlpha(0.8f, context);
        // The dismiss listener is attached after showing. Every dismissal path, including outside
        // touches, ends up restoring the alpha through it.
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
        // Rows are only ever made visible here, never hidden. Any row not listed for a type keeps
        // its layout default.
        if("stocks".equals(goodsType)){
            // The discount row is shown only for non-fancy stocks. For fancy stocks only the cert
            // number row appears.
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

    private TextWatcher mDiscount_textWatcher;
    private TextWatcher mUnit_price_textWatcher;
    private TextWatcher mTotal_price_textWatcher;

    /**
     * 显示软件盘
     *
     * @param edittext
     */
    public static void showKeyboard(EditText edittext) {
        // A null field is ignored. showSoftInput with flag 0 is an implicit request, so the system
        // may decline it if the field cannot take input.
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
        // A null window token is ignored. HIDE_NOT_ALWAYS leaves a keyboard open if it was shown
        // with SHOW_FORCED.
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
        AnimationSet aset_3 = new AnimationSet(true);
        // Scales vertically from 0 to full height over 1000 ms, growing downward from the top edge
        // at the horizontal center.
        ScaleAnimation aa_3 = new ScaleAnimation(1.0f, 1.0f, 0, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.0f);
        aa_3.setDuration(1000);
        aset_3.addAnimation(aa_3);
        view.startAnimation(aset_3);
    }

    /**
     * 隐藏提示框
     *
     * @param view
     */
    public static void hideTips(View view) {

        // 缩放
        AnimationSet aset_3 = new AnimationSet(true);
        // Shrinks vertically from full height to 0 over 1500 ms toward the top edge. fillAfter is
        // not set, so the view snaps back to full size when the animation ends.
        ScaleAnimation aa_3 = new ScaleAnimation(1.0f, 1.0f, 1, 0,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.0f);
        aa_3.setDuration(1500);
        aset_3.addAnimation(aa_3);

        view.startAnimation(aset_3);

    }

    /**
     * 获取本地吐司
     *
     * @param msg
     */
    public static void showMsg(Context context, String msg) {
        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public interface OnAdapterItemClickListener {
         void onAdapterClick(String name, int lmlPosition, int wridPosition, String labId);
    }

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
     * Nulls the static views and popups so the Activity they belong to can be collected. It does
     * not dismiss a popup that is still showing, and it leaves mSearchView and mSearchPopup
     * untouched.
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
