package com.elnetra.browser.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Circular reveal behind the option menu: a filled circle that grows from a centre until it
 * covers the view, and shrinks back to nothing.
 */
public class HomeCircleMenuButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int centerX;
    private int centerY;
    private long duration = 200L;
    private float radius = 0f;
    private ValueAnimator animator;

    public HomeCircleMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x33808080);
    }

    public void setCircleCenter(int x, int y) {
        centerX = x;
        centerY = y;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Grows the circle from its current radius until it reaches the farthest corner of the view.
     */
    public void openCircleMenu() {
        animateRadius(maxRadius());
    }

    /**
     * Shrinks the circle from its current radius to nothing.
     */
    public void closeCircleMenu() {
        animateRadius(0f);
    }

    private void animateRadius(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(radius, target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                radius = (float) valueAnimator.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * Distance from the centre to the farthest corner of the view.
     */
    private float maxRadius() {
        float dx = Math.max(centerX, getWidth() - centerX);
        float dy = Math.max(centerY, getHeight() - centerY);
        return (float) Math.hypot(dx, dy);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (radius > 0f) {
            canvas.drawCircle(centerX, centerY, radius, paint);
        }
    }
}
