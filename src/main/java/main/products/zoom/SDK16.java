/*
 * Static helper that schedules a Runnable to run on a View's next animation frame.
 */
package main.products.zoom;

import android.annotation.TargetApi;
import android.view.View;

/**
 * 为了兼容 SDK16
 *
 * 只要包含引用16API的地方，初始化时就会检查
 */

@TargetApi(16)
public class SDK16 {

    public static void postOnAnimation(View v, Runnable runnable) {
        v.postOnAnimation(runnable);
    }

}
