/*
 * An ImageSpan that draws its drawable centred on the vertical middle of the text's ascent and
 * descent rather than sitting on the baseline.
 */
package com.android.basecomp.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

/**
 * Description: 继承ImageSpan可以实现图片与文字对齐的效果
 *               在文字中插入图片,可以实现图片与文字的垂直方向上居中
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    public VerticalImageSpan(@NonNull Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    public VerticalImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        Rect bounds = drawable.getBounds();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // y is the baseline and ascent is negative, so the first half is the text's vertical
        // centre; subtracting half of bounds.bottom centres the drawable, treating bounds.bottom
        // as its height. Example: y 100, ascent -30, descent 8 gives 89; with a 20 px image,
        // transY is 79, so the image spans 79 to 99.
        int transY = (y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2
                - bounds.bottom / 2;
        // save and restore keep the translation from affecting later drawing on the same canvas.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }
}
