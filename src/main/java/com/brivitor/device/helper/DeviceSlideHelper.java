/*
 * Adds a scroll listener to a RecyclerView that reports the adapter position of the first visible
 * item to a DeviceSideListener each time scrolling settles. Only a LinearLayoutManager or one of
 * its subclasses produces a callback; other layout managers are ignored.
 */
package com.brivitor.device.helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.utils.LoggUtils;

public class DeviceSlideHelper {
    public static final String TAG = "pad_slider_log";

    public static void setPadSliderListener(RecyclerView recyclerView, DeviceSideListener padSideListener) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LoggUtils.i(TAG, "正在滑动:" + newState + "   0");
                // Reporting only on the idle state gives one callback when a drag or fling stops,
                // not one per frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    if (manager instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) manager;
                        try {
                            layoutManager.findLastVisibleItemPosition();
                            // A partly visible first item counts. With no items shown this is
                            // RecyclerView.NO_POSITION (-1), which is passed on unchanged.
                            int firstFinCompletelyPos = layoutManager.findFirstVisibleItemPosition();
                            if (padSideListener != null) {
                                padSideListener.onPadSlidePostion(firstFinCompletelyPos);
                            }
                        } catch (Throwable throwable) {
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public interface DeviceSideListener {
        void onPadSlidePostion(int firstVisitPosition);
    }

}
