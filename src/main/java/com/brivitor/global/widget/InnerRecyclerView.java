/*
 * Cycles a list of banner items by scrolling to the next position every six seconds and returning
 * to the start after the last item. A background java.util.Timer only posts message 17. A Handler
 * bound to the creating thread does the actual scroll. Touch events toggle a pause flag that the
 * Handler reads, and attach and detach control the Timer's life.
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

import com.brivitor.global.adapter.AdsABannerAadapter;

import java.util.Timer;
import java.util.TimerTask;

import com.android.baselibrary.utils.LoggUtils;

public class InnerRecyclerView extends RecyclerView {
    private Timer countDownTimer;
    /**
     * The no-argument constructor ties this Handler to the constructing thread's Looper. Scrolling
     * therefore happens there, not on the Timer thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 17) {
                if (isStop) {return;}
                if (getAdapter() == null) {return;}
                if (getLayoutManager() == null) {return;}
                // Requires an AdsABannerAadapter adapter and a LinearLayoutManager; any other type
                // makes these casts throw ClassCastException.
                AdsABannerAadapter mAdapter = (AdsABannerAadapter) getAdapter();
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) getLayoutManager();
                int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                int childCount = mAdapter.getDatas().size();
                LoggUtils.i("ads_banner_log", "currentPosition：" + firstVisibleItemPosition + "  childCount:" + childCount);
                // With no items the tick is skipped, and the next one comes six seconds later.
                if (childCount > 0) {
                    // Step forward and wrap. For example, 4 items with item 3 first visible gives
                    // 4 > 3, so the target is 0. Item 1 visible gives 2. A -1 from the finder,
                    // meaning nothing visible, gives 0.
                    int position = ++firstVisibleItemPosition;
                    if (position > --childCount)
                        position = 0;
                    smoothScrollToPosition(position);
                }
            }
        }
    };
    /**
     * Shared between the touch callbacks and the Handler. While it is true, ticks are discarded
     * rather than held for later.
     */
    private boolean isStop = false;

    public InnerRecyclerView(Context context) {
        super(context);
    }

    public InnerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Called only on XML inflation, before attachment. The timer it starts keeps
        // onAttachedToWindow from creating a second one.
        startTimer(handler);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts ticking for views created in code, or when a view is attached again after a
        // detach.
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
        // Clears any message the Timer posted just before it was cancelled, so no scroll runs on a
        // detached view.
        handler.removeMessages(17);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Down pauses ticks from either touch path. ACTION_UP or ACTION_CANCEL resumes them.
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
        // The AT_MOST height with a very large bound lets the list measure to its whole content
        // height. The shift keeps the number inside the size bits of a MeasureSpec.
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
         * Private, but the outer class can still construct it because it is nested.
         */
        private RTimerTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            if (handler != null) {
                // Executes on the Timer thread, so the view work is left to the Handler.
                handler.sendEmptyMessage(17);
            }
            LoggUtils.i("ads_banner_log", "广告页倒计时:" + Thread.currentThread().getName());
        }
    }

    /**
     * 广告页倒计时，无延时，每6秒一次
     */
    public void startTimer(Handler handler) {
        // Timers cannot be rescheduled after cancel, so a new one replaces the old. Repeated calls
        // never leave two timers running.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new Timer();
        // The first tick fires without delay, then every 6000 ms. A null handler only produces log
        // lines.
        countDownTimer.schedule(new RTimerTask(handler), 0, 6000);
    }
}
