/*
 * Returns the current display width in pixels from the application context's display metrics.
 */
package main.utils.utilslibary.util;

import main.utils.SysApplication;

public class ScreenUtils {

    /** 屏幕宽度 (px) */
    public static int getScreenWidth() {
        return SysApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }
}
