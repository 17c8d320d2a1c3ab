/*
 * Scrolls a banner list to its next item every six seconds and wraps back to the first. A Timer
 * thread posts message 0x11 to a Handler, which does the scrolling on its own thread. The attach
 * listener stops the timer and drops queued messages while the list is detached, then restarts the
 * timer when it is attached again. attachRec binds the list and adapter and starts the timer at
 * once.
 */
package com.brivitor.global.helper;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.global.adapter.AdsABannerAadapter;
import com.brivitor.global.notification.BannerAdsHelper;

import java.util.Timer;
import java.util.TimerTask;

import brivitor.netlibrary.utils.LoggUtils;

public class BannerAutoSlideHelper {
    public RecyclerView recyclerView;


    private Timer countDownTimer;
    private AdsABannerAadapter adsABannerAadapter;
    /**
     * //广告流助手
     */
    private BannerAdsHelper adsHelper;

    private LinearLayoutManager linearLayoutManager;
    public void attachRec(RecyclerView recyclerView, AdsABannerAadapter adsABannerAadapter) {
        // The listener is removed from the previous list first, so a list that is no longer bound
        // cannot restart the timer.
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

    public void startTimer(Handler handler) {
        // Any running timer is cancelled first, so repeated calls leave a single timer rather than
        // several posting side by side.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
            countDownTimer = new Timer();
        // The first tick fires at once, then one every 6000 ms.
        countDownTimer.schedule(new RTimerTask(handler), 0, 6 * 1000);

    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0x11) {
                if (recyclerView != null) {
                    // With 3 items and item 2 first visible, 2 + 1 > 2, so the list goes back to
                    // 0. With item 0 visible it goes to 1. If nothing is visible the position is
                    // -1, and the list goes to 0.
                    int currentPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    int childCount = adsABannerAadapter.getDatas().size();
                    LoggUtils.i("ads_banner_log","currentPosition："+currentPosition+"  childCount:"+childCount);
                    // An empty adapter leaves the list where it is.
                    if(childCount > 0) {
                        if (currentPosition + 1 > childCount - 1) {
                            LoggUtils.i("ads_banner_log", "position：" + 0);
                            recyclerView.smoothScrollToPosition(0);
                        } else {
                            recyclerView.smoothScrollToPosition(currentPosition+1);
                            LoggUtils.i("ads_banner_log", "position+1：" + (currentPosition + 1));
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
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
            // Removing queued 0x11 messages stops a tick the timer already sent from scrolling the
            // detached list.
            handler.removeMessages(0x11);
        }
    };

    public static class RTimerTask extends TimerTask {
        private Handler handler;

        private RTimerTask(Handler handler) {
            this.handler = handler;
        }

        /**
         * Runs on the Timer's own thread, so it only posts a message and leaves all view work to
         * the Handler.
         */
        @Override
        public void run() {
            if (handler != null) {
                handler.sendEmptyMessage(0x11);
            }

            LoggUtils.i("ads_banner_log","广告页倒计时:" + Thread.currentThread().getName());
        }
    }

}
