package com.brivitor.global.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Text view that spreads the characters of each wrapped line, except the last, across the full
 * content width. Centered text, and views with no layout yet, are drawn by the superclass.
 */
public class AutoAlignTextView extends AppCompatTextView {
    private int viewWidth;
    private TextPaint paint;
    private float maxScalePer = 1.4f;


    public AutoAlignTextView(Context context) {
        super(context);
    }

    public AutoAlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoAlignTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // paint and viewWidth are set here and read by the helper methods, so those must only run
        // from onDraw after this point.
        paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        viewWidth = getMeasuredWidth();
        String text = getText().toString();
        Paint.FontMetrics metrics = paint.getFontMetrics();
        Layout layout = getLayout();
        int gravity = getGravity();
        int halign = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int valign = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (layout == null || halign == Gravity.CENTER_HORIZONTAL) {
            super.onDraw(canvas);
        } else {
            // Per-line advance is (descent - ascent) * spacing multiplier + spacing add. Example:
            // ascent -20, descent 5, multiplier 1.0 and add 4 give 29 px, so three lines take 87
            // px.
            float clineheight = (metrics.descent - metrics.ascent) * layout.getSpacingMultiplier();
            float cspacingmult = layout.getSpacingAdd();
            float occupyheight = clineheight + cspacingmult;
            float linenumber = layout.getLineCount();
            float contentheight = linenumber * occupyheight;
            int vieweight = getMeasuredHeight();
            // The first baseline is approximated as top padding plus text size. In a 120 px view
            // with 87 px of content, CENTER_VERTICAL adds 16.5 px and BOTTOM adds 33 px.
            float textheight = getPaddingTop() + getTextSize();
            if (valign == Gravity.CENTER_VERTICAL) {
                if (vieweight > contentheight) {
                    textheight += ((vieweight - contentheight) / 2.0f);
                }
            } else if (valign == Gravity.BOTTOM) {
                if (vieweight > contentheight) {
                    textheight += (vieweight - contentheight);
                }
            }
            for (int index = 0; index < layout.getLineCount(); ++index) {
                int linestartoffset = layout.getLineStart(index);
                int lineendoffset = layout.getLineEnd(index);
                String substr = text.substring(linestartoffset, lineendoffset);
                // The last line is never stretched; it follows the right, end or left alignment
                // below.
                if (isJustifiable(substr) && (index < layout.getLineCount() - 1)) {
                    // may need to be aligned
                    drawJustifiedLine(canvas, substr, getPaddingLeft(), textheight);
                } else if (halign == Gravity.RIGHT || halign == Gravity.END) {
                    canvas.drawText(substr, getPaddingLeft() + getRemainingWidth(substr), textheight, paint);
                } else {
                    canvas.drawText(substr, getPaddingLeft(), textheight, paint);
                }
                textheight += occupyheight;
            }
        }
    }

    /**
     * @param substr content of the line
     * @return Remaining width of line
     */
    private float getRemainingWidth(String substr) {
        float textwidth = StaticLayout.getDesiredWidth(substr, paint);
        return viewWidth - getPaddingLeft() - getPaddingRight() - textwidth;
    }

    /**
     * @param substr content of the line
     * @return true if the content of the line has to be justified
     */
    private boolean isJustifiable(String substr) {

        if (substr == null || substr.length() == 0) {
            return false;
        }
        float textwidth = StaticLayout.getDesiredWidth(substr, paint);
        // Justify only lines of at least 3 characters, not ending in a line break, whose width
        // times maxScalePer reaches the content width. Example: with 300 px available and scale
        // 1.4, a 220 px line (308) is justified and a 200 px line (280) is not.
        if (substr.charAt(substr.length() - 1) != '\n'
                && !(textwidth * maxScalePer < viewWidth - getPaddingLeft() - getPaddingRight())
                && substr.length() >= 3) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Drawing the justified line.
     * The content in the line will be drawn separately
     * <p>
     * <br> attention: this method can only be used for one-line content.
     * For multi-line text, please use onDraw()
     *
     * @param canvas
     * @param substr     the substring in the line
     * @param start_x    start position of x coordinate
     * @param textheight height of the content
     */
    private void drawJustifiedLine(Canvas canvas, String substr,
                                   float start_x, float textheight) {
        if (substr != null && substr.length() >= 1) {
            float textwidth = StaticLayout.getDesiredWidth(substr, paint);
            float per;
            if (substr.length() > 1) {
                // Spare width is split over the gaps between characters. Example: 300 px
                // available, 280 px of text and 11 characters put 2 px after each of the first 10.
                per = (viewWidth - textwidth - getPaddingLeft() - getPaddingRight()) / (substr.length() - 1);
            } else {
                per = 0.0f;
            }
            for (int index = 0; index < substr.length(); index++) {
                String letter = String.valueOf(substr.charAt(index));
                float eachLetterWidth = paint.measureText(letter);
                canvas.drawText(letter, start_x, textheight, paint);
                start_x += (eachLetterWidth + per);
            }
        }
    }

    /**
     * Set the maximum scale per of the original text width.
     * If the original text width multiplied by maxScalePer is less than the content width,
     * the line will not be justified. Values below 1.0 are raised to 1.0. In default, the parameter is 1.4.
     *
     * @param maxScale
     */
    public void setMaxScalePer(float maxScale) {
        maxScalePer = maxScale < 1.0f ? 1.0f : maxScale;
    }
}
