/*
 * ViewPager that catches the IllegalArgumentException its touch handling can throw during
 * multi-finger gestures, prints the trace, and reports the event as not handled instead of
 * crashing.
 */
package main.products.zoom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 多指缩放 PhotoView 时 ViewPager 会抛出 IllegalArgumentException（pointerIndex out of range），这里吞掉
 */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // false tells the parent the event was not consumed.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // false lets the event go on to the child page.
        return false;
    }
}
