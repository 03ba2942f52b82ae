/*
 * Zoomable image view: mBaseMatrix fits the drawable centred, mSuppMatrix holds the user's zoom
 * and pan on top, and their product becomes the image matrix. Pinch and double-tap change the zoom
 * between 1x and 3x, drags pan it, and after each change applyMatrix recentres or pins the picture
 * so no gap shows. The parent is kept from intercepting touches, except at scale 1 or at a left or
 * right edge, where it may page.
 */
package main.products.zoom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：双指缩放、双击放大/还原，放大后可拖动；拖到左右边缘时交给父 ViewPager 翻页
 */
public class PhotoView extends ImageView {
    /**
     * These scales are relative to the fitted picture, as read from mSuppMatrix.
     */
    private static final float MAX_SCALE = 3f;
    private static final float DOUBLE_TAP_SCALE = 2f;
    private static final long ZOOM_DURATION = 200;

    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    /**
     * Scratch matrix for base times supp, shared by getDisplayRect and applyMatrix.
     */
    private final Matrix mDrawMatrix = new Matrix();
    private final float[] mValues = new float[9];
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // Clamps the factor so the new scale stays between 1 and MAX_SCALE. At scale 2.5,
                // a factor of 1.5 becomes 3 / 2.5 = 1.2 and ends at 3; at scale 1.2, a factor of
                // 0.5 becomes 1 / 1.2 and ends at 1.
                factor = Math.max(1f / scale, Math.min(factor, MAX_SCALE / scale));
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                RectF rect = getDisplayRect();
                // Panning is skipped while a pinch runs, so the two gestures don't fight.
                if (mScaleDetector.isInProgress() || rect == null) {
                    return false;
                }
                // dx is the old position minus the new one, so dx < 0 is a drag to the right. With
                // the left edge already at 0 the picture can't follow, and likewise for the right
                // edge, so the parent may take the gesture and page.
                if (getScale() <= 1f || (dx < 0 && rect.left >= 0) || (dx > 0 && rect.right <= getWidth())) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // The picture moves with the finger; applyMatrix then undoes any overshoot past an
                // edge.
                mSuppMatrix.postTranslate(-dx, -dy);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Above 1 it animates back to fit; at 1 it animates to 2 around the tapped point.
                float target = getScale() > 1f ? 1f : DOUBLE_TAP_SCALE;
                SDK16.postOnAnimation(PhotoView.this, new AnimatedZoom(getScale(), target, e.getX(), e.getY()));
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Each gesture starts by blocking the parent's intercept so pinch and pan reach this
            // view; onScroll releases it when paging should win.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        mScaleDetector.onTouchEvent(ev);
        mGestureDetector.onTouchEvent(ev);
        // Always consumes the event, so the detectors see the whole gesture.
        return true;
    }

    /** 图片居中完整显示（fitCenter），并还原缩放 */
    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        // Before layout the width is 0, and a drawable without an intrinsic size can't be fitted;
        // in both cases the matrices stay unchanged.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // Resets the user zoom, so every layout pass and every new image start at fit.
        mSuppMatrix.reset();
        applyMatrix();
    }

    private float getScale() {
        mSuppMatrix.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mDrawMatrix.mapRect(rect);
        return rect;
    }

    /** 限制图片不留空边（小于视图时居中），然后显示 */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        float dx = 0, dy = 0;
        int width = getWidth(), height = getHeight();
        if (rect.width() <= width) {
            // A picture narrower than the view is centred: with width 1080 and a picture 800 wide
            // at left 100, dx = 140 - 100 = 40.
            dx = (width - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            // A wider picture that leaves a gap on one side has that edge moved flush to the view.
            dx = -rect.left;
        } else if (rect.right < width) {
            dx = width - rect.right;
        }
        if (rect.height() <= height) {
            dy = (height - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < height) {
            dy = height - rect.bottom;
        }
        // The correction goes into mSuppMatrix, so the next gesture starts from the corrected
        // position.
        mSuppMatrix.postTranslate(dx, dy);
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDrawMatrix);
    }

    private class AnimatedZoom implements Runnable {
        private final float mFrom, mTo, mFocusX, mFocusY;
        private final long mStart = System.currentTimeMillis();

        AnimatedZoom(float from, float to, float focusX, float focusY) {
            mFrom = from;
            mTo = to;
            mFocusX = focusX;
            mFocusY = focusY;
        }

        @Override
        public void run() {
            // Fraction of ZOOM_DURATION elapsed, capped at 1.
            float t = Math.min(1f, (System.currentTimeMillis() - mStart) / (float) ZOOM_DURATION);
            // Dividing the wanted absolute scale by the current scale gives a relative factor.
            // From 1 to 2 at 100 ms the wanted scale is 1.5, so at a current scale of 1.2 the
            // factor is 1.25.
            float factor = (mFrom + (mTo - mFrom) * t) / getScale();
            mSuppMatrix.postScale(factor, factor, mFocusX, mFocusY);
            applyMatrix();
            // Reposts itself until the full duration has passed; the final frame targets mTo.
            if (t < 1f) {
                SDK16.postOnAnimation(PhotoView.this, this);
            }
        }
    }
}
