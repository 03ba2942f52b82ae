package main.utils;

import android.app.Activity;

/**
 * App-level helpers (the utilslibary AppUtils is another class).
 */
public class AppUtils {

    /** 状态栏设为主题色 */
    public static void setStatusBar(Activity activity) {
        StatusBarUtils.setWindowStatusBarColor(activity, OptionsUtils.getThemeColor(activity));
    }
}
