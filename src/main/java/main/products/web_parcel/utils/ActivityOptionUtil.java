/*
 * Shows a centered popup that lists a set of strings as tappable entries, and writes the entry the
 * user picks into a given TextView. getmInstance hands out one shared instance and rebinds its
 * Context on every call. So the popup inflates its layout and loads resources from whichever
 * Context was passed last.
 */
package main.products.web_parcel.utils;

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

public class ActivityOptionUtil {

    private Context mContext;
    private static ActivityOptionUtil mInstance;

    public ActivityOptionUtil(Context context) {
        this.mContext = context;
    }

    /**
     * The class lock and the double null check build the instance once. The Context assignment
     * after them runs on every call, including the first, so a later caller's Context replaces the
     * earlier one.
     */
    public static ActivityOptionUtil getmInstance(Context context) {
        if (mInstance == null) {
            synchronized (ActivityOptionUtil.class) {
                if (mInstance == null) {
                    mInstance = new ActivityOptionUtil(context);
                }
            }
        }
        mInstance.mContext = context;
        return mInstance;
    }


    /**
     * @param optionNames        下拉框的内容(String[]数组)
     * @param targetView         要更新成新选择下拉框内容的View(TextView)
     * @param showAtLocationView 确定PopupWindow显示位置的View(即在哪个View显示)
     */
    public void showPopupWindow(String[] optionNames, final TextView targetView, View showAtLocationView) {


        // 自定义PopupWindow的布局
        final View contentView = LayoutInflater.from(mContext).inflate(R.layout.pupop_window, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);

        // Returning false leaves every touch to the popup's own handling, so a tap outside the
        // popup can still close it.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(
                R.drawable.checkbox_pressed));
        // 往自定义View的PopupWindow中添加内容


        final LinearLayout popupWindow_ll = contentView
                .findViewById(R.id.popupWindow_ll);
        int optionLength = optionNames.length;//获取数组长度
        // One CheckBox is made per option, in array order. An empty array still opens the popup,
        // with no entries in it.
        final CheckBox[] optionsBtn = new CheckBox[optionLength];

        for (int i = 0; i < optionLength; i++) {

            optionsBtn[i] = new CheckBox(mContext);
            // A transparent button drawable hides the check mark, so each entry reads as plain
            // centered text.
            optionsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            optionsBtn[i].setTextSize(14);
            optionsBtn[i].setText(optionNames[i]);
            optionsBtn[i].setGravity(Gravity.CENTER);

            optionsBtn[i].setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only a change to checked does anything: it closes the popup and copies the
                    // entry's label into targetView. Each popup builds new, unchecked boxes, so
                    // the first tap on any entry always reaches this branch.
                    if (isChecked) {
                        popupWindow.dismiss();
                        // 更新指定的TextView内容
                        targetView.setText(buttonView.getText().toString());
                    }
                }
            });

            LinearLayout.LayoutParams btParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            popupWindow_ll.addView(optionsBtn[i], btParams);
        }

        //将弹出框的窗口显示在正中央

        popupWindow.showAtLocation(showAtLocationView,
                Gravity.CENTER, 0, 0);

    }


}
