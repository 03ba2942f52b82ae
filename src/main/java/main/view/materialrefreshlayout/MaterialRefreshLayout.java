/*
 * A FrameLayout that adds a ProgressBar at the top as a header and treats its first other child as
 * the content. onInterceptTouchEvent takes over a downward drag only while the content is at its
 * top; onTouchEvent then shifts the content by half the finger distance and, on release, either
 * starts a refresh and calls the listener or springs back. mRefreshing blocks new pulls until
 * finishRefresh() clears it.
 */
package main.view.materialrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * 下拉刷新容器：内容已在顶部时下拉超过头部高度即刷新，刷新中显示转圈，finishRefresh() 后收回
 */
public class MaterialRefreshLayout extends FrameLayout {
    /**
     * The slop keeps taps and small jitters from counting as a pull.
     */
    private final int mTouchSlop;
    private final int mHeaderHeight;
    private ProgressBar mProgress;
    private MaterialRefreshListener mListener;
    private boolean mRefreshing;
    private float mDownY;

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 70 dp in pixels, 175 px at density 2.5; a pull of at least this much triggers a refresh.
        mHeaderHeight = (int) (70 * getResources().getDisplayMetrics().density);
        mProgress = new ProgressBar(context);
        mProgress.setVisibility(View.GONE);
        int size = mHeaderHeight / 2;
        LayoutParams params = new LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // The spinner is half the header high and centred in it: with a 175 px header it is 87 px
        // square with a 44 px top margin.
        params.topMargin = (mHeaderHeight - size) / 2;
        addView(mProgress, params);
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        mListener = listener;
    }

    /** 内容视图：除转圈外的第一个子 View */
    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            // The spinner is skipped because it is added in the constructor, ahead of the children
            // inflated from the layout.
            if (getChildAt(i) != mProgress) {
                return getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        // While refreshing, or with no content, touches are handled as in a plain FrameLayout, so
        // no new pull can start.
        if (mRefreshing || content == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // canScrollVertically(-1) is false only at the content's top, so a downward move
                // past the slop there is taken from the child.
                if (ev.getY() - mDownY > mTouchSlop && !content.canScrollVertically(-1)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (mRefreshing || content == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                // Returning true on DOWN keeps the rest of the gesture coming here when no child
                // took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // The drag is halved and clamped between 0 and 1.5 headers: with a 175 px header,
                // a 300 px pull gives 150 px and a 600 px pull stops at 262.5 px.
                float offset = Math.min(Math.max(0, (ev.getY() - mDownY) / 2), mHeaderHeight * 1.5f);
                content.setTranslationY(offset);
                mProgress.setVisibility(offset > 0 ? View.VISIBLE : View.GONE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The translation at release decides: at or past one header the content settles at
                // exactly one header and the refresh begins; a shorter pull springs back.
                if (content.getTranslationY() >= mHeaderHeight) {
                    mRefreshing = true;
                    content.animate().translationY(mHeaderHeight).setDuration(200).start();
                    if (mListener != null) {
                        // The listener runs during the touch on the UI thread and must later call
                        // finishRefresh(), or pulls stay blocked.
                        mListener.onRefresh(this);
                    }
                } else {
                    // A short pull reuses finishRefresh to hide the spinner and animate back to 0.
                    finishRefresh();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** 结束刷新，收回头部 */
    public void finishRefresh() {
        // Clearing the flag re-enables pulling; with no refresh running, the call only resets the
        // position.
        mRefreshing = false;
        mProgress.setVisibility(View.GONE);
        View content = getContent();
        if (content != null) {
            content.animate().translationY(0).setDuration(200).start();
        }
    }
}
