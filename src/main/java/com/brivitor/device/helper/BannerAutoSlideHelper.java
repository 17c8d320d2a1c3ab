/*
 * Advances a banner list by one item every six seconds. attachRec binds the RecyclerView and its
 * adapter and starts a java.util.Timer. The timer thread only posts message 17 to a Handler, and
 * the Handler scrolls the list on the thread whose looper it was created with. An attach-state
 * listener on the bound view cancels the timer when the view leaves its window and restarts it
 * when the view returns. The timer, handler and view fields are shared by all three paths.
 */
package com.brivitor.device.helper;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.device.adapter.AdsABannerAadapter;
import com.brivitor.device.notification.BannerAdsHelper;

import java.util.Timer;
import java.util.TimerTask;

public class BannerAutoSlideHelper {
    private Timer countDownTimer;
    public RecyclerView recyclerView;
    private BannerAdsHelper adsHelper;
    private LinearLayoutManager linearLayoutManager;
    private AdsABannerAadapter adsABannerAadapter;

    /**
     * The listener is moved from the previous view to the new one, so that attach events of a
     * replaced list no longer restart the timer. A null view still starts the timer, but the
     * handler then skips each tick.
     */
    public void attachRec(RecyclerView recyclerView, AdsABannerAadapter adsABannerAadapter) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnAttachStateChangeListener(attachListener);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnAttachStateChangeListener(attachListener);
        }
        this.adsABannerAadapter = adsABannerAadapter;
        startTimer(handler);
    }

    /**
     * The old timer is cancelled first, so each helper runs at most one ticking task. A delay of 0
     * makes the first tick fire immediately.
     */
    public void startTimer(Handler handler) {
        if (countDownTimer != null) {
            // 如果倒计时存在先取消，在进行重新创建
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // 每6秒轮询一次，切换到下一张
        countDownTimer = new Timer();
        countDownTimer.schedule(new RTimerTask(handler), 0, 6 * 1000);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 17) {
                if (recyclerView != null) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int position = linearLayoutManager.findFirstVisibleItemPosition();
                    // The item count comes from the adapter's data list, not from the view's
                    // children.
                    int childCount = adsABannerAadapter.getDatas().size();
                    LoggUtils.i("ads_banner_log", "currentPosition：" + position + "  childCount:" + childCount);
                    if (childCount > 0) {
                        // With 3 items and position 1, ++position gives 2 and --childCount gives
                        // 2, so the list scrolls to 2. At position 2 the test is 3 <= 2, so it
                        // wraps to 0. A position of -1, meaning nothing is visible, becomes 0.
                        if (++position <= --childCount) {
                            LoggUtils.i("ads_banner_log", "position+1：" + position);
                            recyclerView.smoothScrollToPosition(position);
                        } else {
                            LoggUtils.i("ads_banner_log", "position：" + (position = 0));
                            recyclerView.smoothScrollToPosition(position);
                        }

                    }
                }
            }
        }
    };

    /**
     * Stops the timer while the list is detached from its window and starts it again on re-attach.
     */
    private final View.OnAttachStateChangeListener attachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            startTimer(handler);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // Removing queued 17 messages stops a tick that was posted just before detach from
            // scrolling a detached list.
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            handler.removeMessages(17);
        }
    };

    /**
     * The static nested class holds only the Handler and no reference to the helper. run executes
     * on the Timer's background thread, which is why it only posts a message.
     */
    public static class RTimerTask extends TimerTask {
        private Handler handler;

        private RTimerTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            if (handler != null) {
                handler.sendEmptyMessage(17);
            }
            LoggUtils.i("ads_banner_log", "广告页倒计时:" + Thread.currentThread().getName());
        }
    }

}
