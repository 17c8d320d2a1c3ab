/*
 * Attaches scroll-state listeners to a RecyclerView and turns the raw states into
 * DeviceScrollListener callbacks. When a LinearLayoutManager comes to rest, setPadSliderListener
 * reports a chosen item position first and then the pause. While the list is being dragged or is
 * settling, it reports the scroll instead. setPadVerticalListener only logs state changes.
 */
package com.brivitor.device.helper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.aop.util.LoggerDebug;

public class DeviceScrollListenerHelper {
    /**
     * Log tag shared by both listeners in this class.
     */
    public static final String TAG = "pad_slider_log";

    /**
     * Callbacks fired from setPadSliderListener; nothing in setPadVerticalListener calls them.
     */
    public interface DeviceScrollListener {
        void onPadScroll(RecyclerView recyclerView, int state);
        void onPadScrollPausd(RecyclerView recyclerView);
        void onPadSlidePostion(int current);
    }

    public static void setPadSliderListener(RecyclerView recyclerView, DeviceScrollListener listener) {
        // A null view is ignored, so callers need not check for one first. setPadVerticalListener
        // has no such guard.
        if (recyclerView == null){
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LoggUtils.i(TAG,"正在滑动:"+newState+"   "+0);
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so a position is only computed once
                // scrolling has stopped.
                if (newState == 0){
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        try {
                            // With no visible items, both finders return RecyclerView.NO_POSITION
                            // (-1). The difference is then 0, so -1 is passed on as the position.
                            int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                            int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                            // pick the item in the middle of the visible range
                            int position = lastItemPosition;
                            // Examples: first 3, last 5 gives a difference of 2, so the position
                            // is 4. First 0, last 1 gives 0. First 4, last 5 falls through to the
                            // last item, 5.
                            if ((lastItemPosition-firstItemPosition)>=2){
                                position = firstItemPosition+1;
                            }else if (firstItemPosition == 0 && lastItemPosition == 1){
                                position = firstItemPosition;
                            }
                            LoggerDebug.i(TAG,"显示的位置：firstItemPosition："+firstItemPosition+"  lastItemPosition："+lastItemPosition+"  position:"+position);

                            if (listener != null){
                                listener.onPadSlidePostion(position);
                            }
                        } catch (Throwable e) {
                           // An exception here is only logged, so the pause callback below still
                           // runs.
                           LoggerDebug.e(e.toString());
                        }
                    }
                }
                // On idle, the position callback above has already run, so listeners see
                // onPadSlidePostion before onPadScrollPausd. States 1 and 2 are DRAGGING and
                // SETTLING, and both go to onPadScroll. Layout managers that are not linear still
                // get the pause and scroll callbacks.
                if (newState == 0) {
                    if (listener != null) {
                        listener.onPadScrollPausd(recyclerView);
                    }

                } else if (newState == 1 || newState == 2) {
                    if (listener != null) {
                        LoggerDebug.i(TAG,"回调正在滑动");
                        listener.onPadScroll(recyclerView, newState);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


            }
        });
    }

    /**
     * The listener argument is never invoked; this only logs each state change. recyclerView must
     * be non-null, because it is used without a check.
     */
    public  static void setPadVerticalListener(RecyclerView recyclerView, DeviceScrollListener listener){
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LoggUtils.i(TAG,"正在滑动啊啊啊啊:"+newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


            }
        });
    }
}
