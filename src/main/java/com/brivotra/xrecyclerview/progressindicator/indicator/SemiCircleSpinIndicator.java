/*
 * Draws a 120-degree arc over the indicator's full bounds and spins the target view one full turn
 * every 600 ms, repeating without end.
 */
package com.brivotra.xrecyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class SemiCircleSpinIndicator extends BaseIndicatorController {

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The arc starts at -60 degrees and sweeps 120, so it spans -60 to 60, centred on the
        // right edge, since canvas angles start there and run clockwise.
        canvas.drawArc(new RectF(0, 0, getWidth(), getHeight()), -60, 120, false, paint);
    }

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<>();
        // The keyframes 0, 180 and 360 make one full turn per cycle, and the animator is already
        // started before it is returned.
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(getTarget(), "rotation", 0f, 180f, 360f);
        rotationAnimator.setDuration(600);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.start();
        animators.add(rotationAnimator);
        return animators;
    }

}
