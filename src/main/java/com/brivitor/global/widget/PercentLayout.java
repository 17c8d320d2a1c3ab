/*
 * Sizes a RelativeLayout to a fixed 9:16 portrait box derived from the screen rather than from the
 * parent. On each measure pass it reads the screen width, screen height and navigation bar height,
 * and turns the height-to-width ratio into a whole number. It compares that number with the 16:9
 * threshold and builds EXACTLY specs for both sides. RelativeLayout then measures its children
 * inside that box.
 */
package com.brivitor.global.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import java.math.BigDecimal;

import brivitor.netlibrary.utils.UIUtils;

public class PercentLayout extends RelativeLayout {
    private Context context;
    /**
     * Both spec fields are rewritten on every onMeasure call and are only read by the
     * super.onMeasure call that ends it.
     */
    private int wMeasureSpec;
    private int hMeasureSpec;
    private final String TAG = "PercentLayout";

    public PercentLayout(Context context) {
        super(context);
        this.context = context;
    }

    public PercentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PercentLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * The width and height specs from the parent are never read, so the parent cannot make this
     * layout larger or smaller.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //虚拟按键的高度
        int navigationBarHeight = UIUtils.getNavigationBarHeight(getContext());
        //屏幕的宽度
        int screenWidth = UIUtils.getScreenWidth(getContext());
        //屏幕的高度
        int screenHeight = UIUtils.getScreenHeight(getContext());

        // height-to-width ratio, rounded to 4 places and scaled by 10000 (16:9 = 17778)
        float rate = (screenHeight + navigationBarHeight) / (float) screenWidth;
        // Rounding half up to four places makes an exact 16:9 screen land on 17778. For example,
        // 1920 / 1080 = 1.77777… becomes 1.7778, and a 2340 by 1080 screen gives 2.1667, which
        // scales to 21667.
        BigDecimal bigDecimal = new BigDecimal(rate);
        bigDecimal = bigDecimal.setScale(4, BigDecimal.ROUND_HALF_UP);
        float tempWHeight = Float.parseFloat(bigDecimal.toString());
        float ratee = tempWHeight * 10000;

        if (ratee > 17778) {
            //长屏
            Log.d(TAG, " 长屏" + "  高=" + screenHeight + "  宽= " + screenWidth + "   虚拟按键的高度:  " + navigationBarHeight);
            // A long screen keeps its full width and takes height = width * 16 / 9 with integer
            // division, so a width of 1080 gives a height of 1920.
            wMeasureSpec = MeasureSpec.makeMeasureSpec(screenWidth, MeasureSpec.EXACTLY);
            hMeasureSpec = MeasureSpec.makeMeasureSpec(screenWidth * 16 / 9, MeasureSpec.EXACTLY);
        } else if (ratee < 17778) {
            //宽屏
            Log.d(TAG, " 宽屏" + "  高=" + screenHeight + "  宽= " + screenWidth + "    虚拟按键的高度:  " + navigationBarHeight);
            // A wide screen keeps its full height and takes width = height * 9 / 16, so a height
            // of 1024 gives a width of 576.
            wMeasureSpec = MeasureSpec.makeMeasureSpec(screenHeight * 9 / 16, MeasureSpec.EXACTLY);
            hMeasureSpec = MeasureSpec.makeMeasureSpec(screenHeight, MeasureSpec.EXACTLY);
        } else {
            //正常16:9
            Log.d(TAG, " 正常尺寸16:9" + "  高=" + screenHeight + "  宽= " + screenWidth + "  虚拟按键的高度:  " + navigationBarHeight);
            // On API 21 and above the navigation bar is added back into the height. For example,
            // 1776 + 144 = 1920 tall gives a box 1080 wide.
            if (Build.VERSION.SDK_INT >= 21) {
                wMeasureSpec = MeasureSpec.makeMeasureSpec(((screenHeight + navigationBarHeight) * 9 / 16), MeasureSpec.EXACTLY);
                hMeasureSpec = MeasureSpec.makeMeasureSpec((screenHeight + navigationBarHeight), MeasureSpec.EXACTLY);
            } else {
                wMeasureSpec = MeasureSpec.makeMeasureSpec(screenHeight * 9 / 16, MeasureSpec.EXACTLY);
                hMeasureSpec = MeasureSpec.makeMeasureSpec(screenHeight, MeasureSpec.EXACTLY);
            }
        }
        // Children are measured against the computed exact box.
        super.onMeasure(wMeasureSpec, hMeasureSpec);

    }

    /**
     * onWindowFocusChanged and onDraw only pass through to RelativeLayout.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }
}
