/*
 * Opens a year-month-day wheel picker that starts on the current date. On confirm, it writes the
 * picked date into the given view if that view is a TextView.
 */
package main.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 选择时间的工具类
 */
public class DatePickerUtil {

    /**
     * 选择器---仅限日期项目
     */
    public static void chooseDate(final Context context, final View view) {

        TimePickerView pvTime = new TimePickerView.Builder(context, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {

                // The pattern gives a four-digit year, a two-digit month and a two-digit day,
                // joined by hyphens. A view that is not a TextView is left unchanged.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String time = sdf.format(date);
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    tv.setText(time);//将选择的时间显示到控件中
                }
            }
        })
                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(20)
                .setTitleSize(20)
                .setOutSideCancelable(true)
                .isCyclic(true)
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setTitleColor(Color.BLACK)
                .setSubmitColor(OptionsUtils.getThemeColor(context))//确定按钮文字颜色
                .setCancelColor(Color.GRAY)//取消按钮文字颜色
                .isCenterLabel(false)
                .build()
        ;
        // Calendar.getInstance holds the current time, so each opening starts on today.
        Calendar calendar = Calendar.getInstance();//要获取当前系统时间
        pvTime.setDate(calendar);
        pvTime.show();
    }


}
