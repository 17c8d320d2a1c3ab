/*
 * Banner strip that advances one item every six seconds and returns to the start after the last. A
 * java.util.Timer task on a background thread only sends message 0x11, and the Handler, tied to
 * the Looper of the thread that constructed the view, performs the smooth scroll there. While a
 * finger is down isStop makes ticks do nothing; attaching and detaching the window start and stop
 * the timer, and measuring lifts the parent's height limit.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.device.adapter.AdsABannerAadapter;

import java.util.Timer;
import java.util.TimerTask;

public class InnerRecyclerView extends RecyclerView {
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x11) {
                if (isStop) {
                    return;
                }
                // Without an adapter or layout manager the tick is ignored, but the timer is not
                // stopped.
                if (getAdapter() == null) {
                    return;
                }
                if (getLayoutManager() == null) {
                    return;
                }
                // Assumes an AdsABannerAadapter and a LinearLayoutManager; any other type throws
                // ClassCastException.
                AdsABannerAadapter adapter = (AdsABannerAadapter) getAdapter();
                int currentPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                int childCount = adapter.getDatas().size();
                LoggUtils.i("ads_banner_log", "currentPosition：" + currentPosition + "  childCount:" + childCount);
                if (childCount > 0) {
                    int finalNext = ++currentPosition;
                    // E.g. 4 items with item 3 first visible: next is 4, greater than 3, so it
                    // goes to 0; when nothing is visible the manager returns -1, giving 0.
                    finalNext = finalNext > --childCount ? 0 : finalNext;
                    smoothScrollToPosition(finalNext);
                }
            }
        }
    };
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; ticks during that time are lost, not
     * deferred.
     */
    private boolean isStop = false;
    private Timer countDownTimer;

    public InnerRecyclerView(Context context) {
        super(context);
    }

    public InnerRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Called after a view and all of its children has been inflated
     * from XML.
     *
     * <p>If this view delays loading any of its children until even after being
     * inflated, you should do the necessary initialization in this method.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        startTimer(handler);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The timer is null here only after a detach, so reattaching restarts it without stacking
        // a second one.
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
        // Clears a pending tick so a detached view is never scrolled.
        handler.removeMessages(0x11);
    }

    /**
     * 解决嵌套问题
     *
     * @param widthSpec
     * @param heightSpec
     */
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // The shifted maximum stays inside a MeasureSpec's 30 size bits; AT_MOST with it lets the
        // list grow to the height of all its items.
        heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Actions are compared unmasked, so only these exact values flip isStop.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //停止滑动
                isStop = true;
                LoggUtils.i("ads_banner_log", "停止滑动");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //恢复滑动
                LoggUtils.i("ads_banner_log", "恢复滑动");
                isStop = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getAction();
        // Mirrors the interception switch for events handled here, so a press pauses scrolling on
        // either path.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //停止滑动
                isStop = true;
                LoggUtils.i("ads_banner_log", "停止滑动1");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //恢复滑动
                LoggUtils.i("ads_banner_log", "恢复滑动2");
                isStop = false;
                break;
        }
        return super.onTouchEvent(e);
    }

    /**
     * 开启倒计时
     *
     * @param handler
     */
    public void startTimer(Handler handler) {
        // Any earlier timer is cancelled so a view never has two.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new Timer();
        // Zero delay sends the first tick immediately; later ones follow every 6000 ms.
        countDownTimer.schedule(new RTimerTask(handler), 0, 6*1000);
    }

    /**
     * 倒计时TimerTask
     */
    public static class RTimerTask extends TimerTask {
        private Handler handler;

        private RTimerTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            if (handler != null) {
                handler.sendEmptyMessage(0x11);
            }
            LoggUtils.i("ads_banner_log", "广告页倒计时:" + Thread.currentThread().getName());
        }
    }
}
