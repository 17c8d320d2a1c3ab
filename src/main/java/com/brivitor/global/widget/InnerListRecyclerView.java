/*
 * Moves a list of banner items forward by one position every six seconds, and wraps back to the
 * first item after the last. A java.util.Timer ticks on its own thread and only posts message 17
 * to a Handler. The Handler then reads the layout manager and scrolls on the thread that built the
 * view. The touch callbacks set a pause flag that the Handler checks. The window lifecycle
 * callbacks start and stop the Timer.
 */
package com.brivitor.global.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.adapter.AdsABannerListAadapter;

import java.util.Timer;
import java.util.TimerTask;

import com.android.baselibrary.utils.LoggUtils;

public class InnerListRecyclerView extends RecyclerView {
    private Timer countDownTimer;
    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that constructs
     * the view, normally the main thread. That is how the scroll work triggered by background
     * ticks runs on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 17) {
                if (isStop) {return;}
                if (getAdapter() == null) {return;}
                if (getLayoutManager() == null) {return;}
                // The adapter must be an AdsABannerListAadapter and the layout manager a
                // LinearLayoutManager. Otherwise these casts throw ClassCastException on the first
                // tick.
                AdsABannerListAadapter mAdapter = (AdsABannerListAadapter) getAdapter();
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) getLayoutManager();
                int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                int childCount = mAdapter.getDatas().size();
                LoggUtils.i("ads_banner_log", "currentPosition：" + firstVisibleItemPosition + "  childCount:" + childCount);
                // An empty list does nothing on this tick, and the timer tries again six seconds
                // later.
                if (childCount > 0) {
                    // The target is the next position after the first visible one, wrapped. With 3
                    // items and item 2 visible, 3 > 2, so it goes back to 0. With item 0 visible
                    // it goes to 1. If nothing is visible the finder returns -1, and the step
                    // yields 0.
                    int position = ++firstVisibleItemPosition;
                    if (position > --childCount)
                        position = 0;
                    smoothScrollToPosition(position);
                }
            }
        }
    };
    /**
     * Written by the touch callbacks and read by the Handler. A tick that arrives while it is true
     * is dropped, not delayed.
     */
    private boolean isStop = false;

    public InnerListRecyclerView(Context context) {
        super(context);
    }

    public InnerListRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerListRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only when the view is inflated from XML. It starts the timer before attachment, so
        // onAttachedToWindow then sees a non-null timer and does not start a second one.
        startTimer(handler);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Covers views built in code, where onFinishInflate never runs. It also covers
        // re-attachment after onDetachedFromWindow has cleared the timer.
        if (countDownTimer == null) {
            startTimer(handler);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Removing queued ticks as well as cancelling the timer stops a message posted just before
        // the cancel from scrolling a detached view.
        handler.removeMessages(17);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down in either touch path pauses the auto-scroll. ACTION_UP or ACTION_CANCEL
                // clears the flag again.
                isStop=true;
                LoggUtils.i("ads_banner_log","停止滑动");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isStop = false;
                LoggUtils.i("ads_banner_log","恢复滑动");
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Measures height with a near-unbounded AT_MOST limit, so the list takes its full content
        // height instead of a bounded viewport. The shift keeps the size within the bits a
        // MeasureSpec reserves for size.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isStop=true;
                LoggUtils.i("ads_banner_log","停止滑动1");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isStop = false;
                LoggUtils.i("ads_banner_log","恢复滑动2");
                break;
        }
        return super.onTouchEvent(ev);
    }

    public static class RTimerTask extends TimerTask {
        private Handler handler;

        /**
         * Private, yet startTimer can call it because the class is nested.
         */
        private RTimerTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            if (handler != null) {
                // Runs on the Timer thread, so it only hands a message to the Handler and never
                // touches the view.
                handler.sendEmptyMessage(17);
            }
            LoggUtils.i("ads_banner_log", "广告页倒计时:" + Thread.currentThread().getName());
        }
    }

    /**
     * 广告页倒计时，无延时，每6秒一次
     */
    public void startTimer(Handler handler) {
        // A cancelled Timer cannot be scheduled again, so the old one is dropped and a new Timer
        // is built. Calling this twice therefore leaves only one timer ticking.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new Timer();
        // A delay of 0 makes the first tick arrive at once, then every 6000 ms. With a null
        // handler the task only logs.
        countDownTimer.schedule(new RTimerTask(handler), 0, 6000);
    }
}
