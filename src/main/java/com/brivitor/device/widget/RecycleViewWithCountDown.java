/*
 * RecyclerView that drives auto-advancing with a java.util.Timer. startTimer sends message 4369 to
 * a given Handler at once and then every 3 seconds; the timer is cancelled on detach and recreated
 * on re-attach. Touches set a pause flag, exposed by isStop and checked by the built-in handler.
 * On 4369 that handler scrolls smoothly to the item after the first visible one, wrapping to 0
 * after the last.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.recycleview.CommonRecyclerAdapter;
import com.android.baselibrary.utils.BaseOuterHandler;
import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.aop.util.LoggerDebug;

import java.util.Timer;
import java.util.TimerTask;

public class RecycleViewWithCountDown extends RecyclerView {
    public static final String TAG = "RecycleViewWithCountDown";

    private boolean isStop = false;
    private Timer countDownTimer;
    /**
     * Kept so onAttachedToWindow can restart the timer with the same handler.
     */
    private Handler timerHandler;

    public RecycleViewWithCountDown(@NonNull Context context) {
        super(context);
    }

    public RecycleViewWithCountDown(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleViewWithCountDown(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // DOWN and MOVE set the pause flag and UP or CANCEL clears it.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isStop = true;
                LoggUtils.i(TAG, "ACTION_DOWN");
                break;
            case MotionEvent.ACTION_UP:
                LoggUtils.i(TAG, "ACTION_UP");
                isStop = false;
                break;

            case MotionEvent.ACTION_CANCEL:
                isStop = false;
                break;

            case MotionEvent.ACTION_MOVE:
                isStop = true;
                LoggUtils.i(TAG, "ACTION_MOVE");
                break;

            default:
                break;
        }
        // Touch is still passed on, so user dragging works as normal; only the flag changes.
        return super.onTouchEvent(ev);

    }

    public boolean isStop() {
        return isStop;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only when startTimer has run before and a detach cancelled the timer; a view
        // that was never started stays idle.
        if (timerHandler != null && countDownTimer == null) {
            startTimer(timerHandler);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the Timer thread while the view is off-window; timerHandler is kept for the
        // restart.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 每 3 秒向传入的 Handler 发送一次倒计时消息
     */
    public void startTimer(Handler handler) {
        // Cancels any running timer so repeated calls never stack two streams of ticks.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        timerHandler = handler;
        countDownTimer = new Timer();
        // Delay 0 sends the first tick at once. Ticks come from the Timer's own thread, and the
        // Handler delivers them on its looper.
        countDownTimer.schedule(new RTimerTask(handler), 0, 3000);

    }

    private BaseOuterHandler handler = new BaseOuterHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 4369) {
                // While a finger is down or moving, the tick is dropped rather than delayed.
                if (isStop) {
                    return;
                }
                if (getAdapter() == null) {
                    return;
                }
                if (getLayoutManager() == null) {
                    return;
                }
                // Assumes a CommonRecyclerAdapter and a LinearLayoutManager or a subclass; any
                // other type makes these casts throw.
                CommonRecyclerAdapter adapter = (CommonRecyclerAdapter) getAdapter();
                int currentPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                int childCount = adapter.getDatas().size();
                LoggUtils.i("ads_banner_log", "currentPosition：" + currentPosition + "  childCount:" + childCount);
                if (childCount > 0) {
                    // With 5 items, first visible 2 goes to 3, and first visible 4 gives 5, which
                    // wraps to 0. A first visible of -1, when nothing is shown, gives 0.
                    int gotoPosition=currentPosition+1;

                    if(gotoPosition>childCount-1){
                        gotoPosition=0;
                    }
                    smoothScrollToPosition(gotoPosition);
                }
            }
        }
    };

    /**
     * Static, so it holds only the Handler and not the view; only startTimer can create it.
     */
    public static class RTimerTask extends TimerTask {
        private Handler handler;

        private RTimerTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            if (handler != null) {
                handler.sendEmptyMessage(4369);
            }


            LoggerDebug.i(TAG, "倒计时到了:" + Thread.currentThread().getName());
        }
    }

}
