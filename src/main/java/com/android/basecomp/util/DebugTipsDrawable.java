package com.android.basecomp.util;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A debug overlay: the given text in the given colour at the top (or, with atBottom, the bottom)
 * left of the bounds it is drawn in.
 */
public class DebugTipsDrawable extends Drawable {
    private final String text;
    private final boolean atBottom;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DebugTipsDrawable(String text, int color, boolean atBottom) {
        this.text = text;
        this.atBottom = atBottom;
        paint.setColor(color);
        paint.setTextSize(30f);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float y = atBottom ? bounds.bottom - paint.descent() : bounds.top - paint.ascent();
        canvas.drawText(text, bounds.left, y, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
