package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that catches exceptions thrown by the base touch handling and records the horizontal
 * swipe speed.
 */
public class PadListViewPager extends ViewPager {

    private Context context;

    private float LastX;
    private float mSpeed;
    private long downTime;
    private boolean isScroll = false;

    //画面宽高比率设置
    public static final float DEFAULT_SCALE_HEIGHT = 1.78f;
    public static final float DEFALUT_SCALE_WIDTH = 0.56f;


    public PadListViewPager(Context context) {
        this(context, null);
    }

    public PadListViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            // When the base class throws, the event is retried only if isScroll is set. Otherwise,
            // or if the retry throws as well, it is reported as consumed.
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            if (isScroll) {
                try {
                    return super.onTouchEvent(ev);
                } catch (IllegalArgumentException retryException) {
                    retryException.printStackTrace();
                }
            }
        }
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                LastX = x;
                break;
            case MotionEvent.ACTION_UP:
                // Signed speed in px per second. For example, 300 px to the right in 150 ms gives
                // 2000. Down and up in the same millisecond divide by zero in float, which gives
                // infinity or NaN.
                mSpeed = ((x - LastX) * 1000 / (System.currentTimeMillis() - downTime));
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // The flag only decides the fallback after an exception: retry the base class, or do not
        // intercept. A retry that throws again does not intercept either.
        if (isScroll) {
            try {
                return super.onInterceptTouchEvent(ev);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        return false;

    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setSpeed(float mSpeed) {
        this.mSpeed = mSpeed;
    }

    public void setScroll(boolean scroll) {
        this.isScroll = scroll;
    }
}
