/*
 * Stand-in for the augeapps framework (outside code no registry serves): a drawable that tints
 * another one with one colour normally and a second colour while pressed, selected or focused.
 */
package com.augeapps.fw.ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class StateTintDrawable extends Drawable implements Drawable.Callback {

    private final Drawable source;
    private final int normalColor;
    private final int pressedColor;
    private int currentColor;
    private boolean tinted;

    public StateTintDrawable(Drawable source, int normalColor, int pressedColor) {
        // mutate() keeps the tint off other drawables loaded from the same resource.
        this.source = source.mutate();
        this.normalColor = normalColor;
        this.pressedColor = pressedColor;
        this.source.setCallback(this);
        applyColor(normalColor);
    }

    private boolean applyColor(int color) {
        if (tinted && color == currentColor) {
            return false;
        }
        tinted = true;
        currentColor = color;
        source.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return true;
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] state) {
        boolean active = false;
        for (int s : state) {
            if (s == android.R.attr.state_pressed || s == android.R.attr.state_selected
                    || s == android.R.attr.state_focused) {
                active = true;
                break;
            }
        }
        boolean changed = applyColor(active ? pressedColor : normalColor);
        if (changed) {
            invalidateSelf();
        }
        return changed;
    }

    @Override
    public void draw(Canvas canvas) {
        source.draw(canvas);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        source.setBounds(bounds);
    }

    @Override
    public int getIntrinsicWidth() {
        return source.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return source.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        source.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The tint is this drawable's own colour filter; a filter from outside replaces it until
        // the next tint change.
        tinted = false;
        source.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return source.getOpacity();
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
