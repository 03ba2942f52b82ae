/*
 * A ViewPager that start() fills with one ImageView per URL, or one per default image when no URLs
 * are given, plus a matching row of dots in the supplied layout. A page-change listener moves the
 * focused dot, and a Handler runnable advances one page every switchMillis, wrapping from the last
 * page to the first. Calling start() again rebuilds pages and dots, replaces the listeners and
 * restarts the timer; detaching from the window stops the timer.
 */
package main.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动轮播的广告图：加载网络图片（空地址或加载失败用默认图），每隔 switchMillis 切到下一张，下方圆点跟随
 */
public class MyAdGallery extends ViewPager {
    private final Handler mHandler = new Handler();
    private int mSwitchMillis;
    private final Runnable mNextRunnable = new Runnable() {
        @Override
        public void run() {
            // The adapter is read on each run, so a restart with another page count is picked up;
            // with one page nothing moves, but the runnable keeps rescheduling.
            int count = getAdapter().getCount();
            if (count > 1) {
                // With 3 pages the order is 0, 1, 2, 0, 1 and so on.
                setCurrentItem((getCurrentItem() + 1) % count);
            }
            // Posting itself again keeps the loop going until removeCallbacks stops it.
            mHandler.postDelayed(this, mSwitchMillis);
        }
    };

    public MyAdGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(Context context, String[] urls, int[] defaultImageIds, int switchMillis,
                      final LinearLayout dotsLayout, final int focusedDot, final int normalDot) {
        final List<ImageView> images = new ArrayList<ImageView>();
        // URLs decide the page count when present, and the default images are reused in turn: 5
        // URLs with 2 defaults use defaults 0, 1, 0, 1, 0.
        int count = urls != null && urls.length > 0 ? urls.length : defaultImageIds.length;
        dotsLayout.removeAllViews();
        for (int i = 0; i < count; i++) {
            int defaultId = defaultImageIds[i % defaultImageIds.length];
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A null or empty URL shows its default image at once; otherwise Glide shows the
            // default while loading and again on failure.
            if (urls != null && i < urls.length && !TextUtils.isEmpty(urls[i])) {
                Glide.with(context).load(urls[i]).placeholder(defaultId).error(defaultId).into(image);
            } else {
                image.setImageResource(defaultId);
            }
            images.add(image);

            ImageView dot = new ImageView(context);
            // Only the first dot starts focused, matching page 0.
            dot.setImageResource(i == 0 ? focusedDot : normalDot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, not dp.
            params.setMargins(5, 0, 5, 0);
            dotsLayout.addView(dot, params);
        }

        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page view is created once in start(); the adapter only attaches it to the
                // container and detaches it in destroyItem.
                container.addView(images.get(position));
                return images.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Clearing first stops repeated start() calls from stacking dot listeners, and also
        // removes listeners other code added.
        clearOnPageChangeListeners();
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < dotsLayout.getChildCount(); i++) {
                    ((ImageView) dotsLayout.getChildAt(i)).setImageResource(i == position ? focusedDot : normalDot);
                }
            }
        });

        mSwitchMillis = switchMillis;
        // Removing the pending run before posting keeps a single timer when start() is called
        // again.
        mHandler.removeCallbacks(mNextRunnable);
        mHandler.postDelayed(mNextRunnable, switchMillis);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the auto-advance once the view leaves the window; only another start() call
        // restarts it.
        mHandler.removeCallbacks(mNextRunnable);
        super.onDetachedFromWindow();
    }
}
