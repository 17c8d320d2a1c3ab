/*
 * Reports which pad a scrolled pad list has settled on. setPadSliderListener adds a scroll
 * listener that passes the first visible item position to DeviceSideListener each time scrolling
 * stops.
 */
package com.brivitor.global.device;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.utils.LoggUtils;

public class DeviceSlideHelper {
    public static final String TAG = "pad_slider_log";

    /**
     * 为填充的view添加滑动监听
     */
    public static void setPadSliderListener(RecyclerView padListRecycle, DeviceSideListener sideListener) {
        padListRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LoggUtils.i(TAG, "正在滑动:" + newState + "   " + RecyclerView.SCROLL_STATE_IDLE);

                // Only the idle state is reported, so a fling gives one callback when it stops
                // rather than one per frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager padLayoutManager = recyclerView.getLayoutManager();
                    // Other layout managers give no callback. The first visible position is
                    // reported, and it is -1 (RecyclerView.NO_POSITION) when nothing is visible;
                    // the last visible position is only logged.
                    if (padLayoutManager instanceof LinearLayoutManager) {
                        int lastVisibleItemPosition = ((LinearLayoutManager) padLayoutManager).findLastVisibleItemPosition();
                        int firstVisibleItemPosition = ((LinearLayoutManager) padLayoutManager).findFirstVisibleItemPosition();
                        if (sideListener != null) {
                            sideListener.onPadSlidePostion(firstVisibleItemPosition);
                        }
                        LoggUtils.i(TAG, "正在显示的位置:" + lastVisibleItemPosition + "   " + firstVisibleItemPosition);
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
        public void onPadSlidePostion(int postion);
    }
}
