/*
 * A ProgressBar that paints a white text string centered over the normal bar drawing and sizes its
 * width from that text. setTextValue only stores the string; it does not call invalidate or
 * requestLayout, so a new value appears only after the next draw or measure pass.
 */
package com.elnetra.browser.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.elnetra.browser.util.DensityUtil;

public class TextProgressBar extends ProgressBar {

    private Paint textPaint;
    private Context context;
    private String text;

    public TextProgressBar(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public TextProgressBar(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        this.context = context;
        initPaint();
    }

    public TextProgressBar(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        initPaint();
    }

    /**
     * The 14 dp text size is converted to pixels once. The text starts empty so that onDraw and
     * onMeasure can measure it straight away, whereas a later setTextValue(null) would make
     * getTextBounds throw.
     */
    private void initPaint(){
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DensityUtil.dpToPx(context, 14.0F));
        text = "";
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // The bounds are relative to the baseline, so subtracting their center centers the glyphs.
        // Example: width 300 with centerX 40 gives x 110. Height 40 with bounds from -14 to 2
        // gives centerY -6, so the baseline lands at y 26.
        int x = (getWidth() / 2 - bounds.centerX());
        int y = (getHeight() / 2 - bounds.centerY());
        canvas.drawText(text, x, y, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Rect bounds = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        // The width is the text width plus twice the combined left and right padding. For example,
        // 80 px of text with 10 px padding on each side gives 120. The height takes the spec's
        // size whatever its mode.
        setMeasuredDimension(
                bounds.width() + (getPaddingLeft() + getPaddingRight()) * 2, MeasureSpec.getSize(heightMeasureSpec)
        );
    }

    public void setTextValue(String text){
        this.text = text;
    }

}
