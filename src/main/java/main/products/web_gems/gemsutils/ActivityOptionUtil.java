/*
 * Shows a centered popup of text options and writes the chosen option into a TextView.
 * getmInstance hands out one shared instance created on the first call, and it swaps in the
 * caller's context on every call, so showPopupWindow inflates views with the most recently passed
 * context. Each showPopupWindow call builds a new popup and new option views, so no checked state
 * carries over between calls.
 */
package main.products.web_gems.gemsutils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.test.common.R;

//显示选项工具类
public class ActivityOptionUtil {
    private Context mContext;

    private static ActivityOptionUtil mInstance;

    public ActivityOptionUtil(Context mContext) {
        this.mContext = mContext;

    }

    /**
     * The null check is repeated inside the lock so that two threads passing the first check
     * together still create only one instance.
     */
    public static ActivityOptionUtil getmInstance(Context mContext){
        if (mInstance == null){
            synchronized (ActivityOptionUtil.class){
                if (mInstance == null){
                    mInstance = new ActivityOptionUtil(mContext);
                }
            }
        }
        // This runs on every call, not just the first, so the stored context always belongs to the
        // latest caller.
        mInstance.mContext = mContext;

        return mInstance;
    }

    //参数一:每一项选项的内容
    //参数二:显示所选内容的控件
    //参数三:弹出窗口所依附的控件
    public void showPopupWindow(String[] name,TextView tv,View view) {
        // Example: name {"A","B"} adds two option views, and tapping the second dismisses the
        // popup and sets tv to "B". An empty array shows a popup with no options, and a null array
        // throws at name.length.
        final TextView targetView = tv;//用于让用户了解他选择的是什么
        View popupWindowView = LayoutInflater.from(mContext).inflate(R.layout.pupop_window, null);
        final PopupWindow popupWindow = new PopupWindow(popupWindowView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // Returning false means the interceptor consumes nothing, so touches go on to the popup's
        // normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.checkbox_pressed));
        LinearLayout popupWindow_ll = popupWindowView.findViewById(R.id.popupWindow_ll);
        int length = name.length;
        CheckBox optionsBtn[] = new CheckBox[length];


        for (int i = 0; i < length; i++) {
            optionsBtn[i] = new CheckBox(mContext);
            optionsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));//去除原格式使其无横向拉伸
            optionsBtn[i].setTextSize(14);//字号
            optionsBtn[i].setText(name[i]);//内容
            optionsBtn[i].setGravity(Gravity.CENTER);//居中

            //为每个控件设置选中监听
            optionsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {//只有在选中的情况下
                        popupWindow.dismiss();//去除popupWindow
                        targetView.setText(buttonView.getText().toString());//让已经选择了的进行自动显示他选择的是什么
                    }
                }
            });

            LinearLayout.LayoutParams btParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow_ll.addView(optionsBtn[i], btParams);
        }

        // The view is used only to find the window to attach to; the popup is centered in that
        // window with zero offset, not placed next to the view.
        popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
    }


}
