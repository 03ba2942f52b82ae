package com.brivotra.xrecyclerview.progressindicator.indicator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class SemiCircleSpinIndicator extends BaseIndicatorController {

    @Override
    public void draw(Canvas canvas, Paint paint) {
        // The arc starts at -60° and sweeps 120°, so it spans -60° to 60°, centred on the right
        // edge of the bounds.
        canvas.drawArc(new RectF(0, 0, getWidth(), getHeight()), -60, 120, false, paint);
    }

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animators = new ArrayList<>();
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(getTarget(), "rotation", 0f, 180f, 360f);
        rotationAnimator.setDuration(600);
        // -1 repeats forever. With 0→180→360 over 600 ms, each cycle is one full turn.
        rotationAnimator.setRepeatCount(-1);
        rotationAnimator.start();
        animators.add(rotationAnimator);
        return animators;
    }

}
