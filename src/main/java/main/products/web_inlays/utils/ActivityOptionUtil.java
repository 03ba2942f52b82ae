/*
 * Shows a centred popup that lists option strings as checkboxes. Checking one copies its text into
 * a target TextView and closes the popup. getmInstance hands out one shared instance and stores
 * the caller's context on it on each call. showPopupWindow then uses that context to inflate the
 * layout, create the checkboxes and load the background.
 */
package main.products.web_inlays.utils;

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

/**
 * 界面选项公共类
 */
public class ActivityOptionUtil {
    //单例模式

    private static ActivityOptionUtil mInstance;
    private Context mContext;

    public ActivityOptionUtil(Context context) {
        this.mContext = context;
    }

    /**
     * Creation is double-checked under the class lock. The context is overwritten on every call,
     * so the instance uses the context of its latest caller and holds that reference until the
     * next call.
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


    public void showPopupWindow(String[] optionNames, TextView targetView,View parent) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pupop_window, null);
        //处理popWindow 显示内容
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The popup is focusable (the last constructor argument). The interceptor returns false,
        // so it consumes no touch and events reach the popup's own views.
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
              return false;
            }
        });
        popupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.checkbox_pressed));
        final LinearLayout popupWindow_ll = contentView.findViewById(R.id.popupWindow_ll);

        int options = optionNames.length;
        final CheckBox[] optionsBtn = new CheckBox[options];
        // Each call inflates a fresh layout, so checkboxes from an earlier popup do not pile up.
        // An empty optionNames array gives an empty popup.
        for (int i = 0; i < options; i++) {
            optionsBtn[i] = new CheckBox(mContext);
            optionsBtn[i].setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));//去掉按钮
            optionsBtn[i].setTextSize(14);
            optionsBtn[i].setText(optionNames[i]);
            optionsBtn[i].setGravity(Gravity.CENTER);
            optionsBtn[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only checking acts: the chosen label is written into targetView and the
                    // popup closes, so each popup yields one pick.
                    if(isChecked){
                        popupWindow.dismiss();
                        targetView.setText(buttonView.getText().toString());
                    }
                }
            });
            LinearLayout.LayoutParams btParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow_ll.addView(optionsBtn[i], btParams);
        }
        popupWindow.showAtLocation(parent, Gravity.CENTER,0,0);
    }

}
