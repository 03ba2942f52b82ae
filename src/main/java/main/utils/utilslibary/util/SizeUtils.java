/*
 * Converts dp to pixels with rounding: 10 dp at density 2.75 gives (int) (27.5 + 0.5) = 28 px.
 */
package main.utils.utilslibary.util;

import main.utils.SysApplication;

public class SizeUtils {

    /** dp 转 px */
    public static int dp2px(float dpValue) {
        float scale = SysApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
