/*
 * A ViewPager that measures how fast the last swipe moved horizontally and swallows exceptions
 * thrown by the framework's touch handling. dispatchTouchEvent records the down time and position
 * and turns the up event into a speed. getSpeed returns that speed and setSpeed can overwrite it,
 * while the setScroll flag decides whether a failed intercept is tried a second time.
 */
package com.brivitor.global.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class PadListViewPager extends ViewPager {
    private long downTime;
    private float LastX;
    private float mSpeed;
    private Context context;
    private boolean isScroll = false;
    public static final float DEFALUT_SCALE_WIDTH = 0.56f;
    public static final float DEFAULT_SCALE_HEIGHT = 1.78f;

    public PadListViewPager(Context context) {
        this(context, null);
    }

    public PadListViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        final float ScrollX = motionEvent.getX();
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                // Speed in pixels per second, signed by direction: down at x 100 and up at x 400
                // after 150 ms gives 300 * 1000 / 150 = 2000, and a leftward swipe gives a
                // negative value.
                mSpeed = (ScrollX - LastX) * 1000 / (System.currentTimeMillis() - downTime);
                break;

            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                LastX = ScrollX;
                break;
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setSpeed(float speed) {
        this.mSpeed = speed;
    }

    //忽略触摸处理时抛出的异常
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
        // After a failed first call, a second attempt is made only when setScroll(true) was
        // called; otherwise, or when the retry also throws, the event is not intercepted.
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

    //忽略触摸处理时抛出的异常
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If the framework throws, returns true so the gesture stays consumed, unless isScroll
        // asks for another try. A retry that throws again also returns true.
        try {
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
            return true;
        }
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }
}
