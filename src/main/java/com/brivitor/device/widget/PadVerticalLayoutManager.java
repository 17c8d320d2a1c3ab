/*
 * Vertical list layout manager whose smoothScrollToPosition runs a LinearSmoothScroller with a
 * fixed per-pixel scroll time scaled by screen density.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class PadVerticalLayoutManager extends LinearLayoutManager {
    public PadVerticalLayoutManager(Context context) {
        super(context);
    }

    public PadVerticalLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            // 滚动速度：每像素耗时与屏幕密度成反比
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The result is milliseconds per pixel. At densityDpi 480 it is 150/480 = 0.3125
                // ms, so scrolling 960 px takes about 300 ms. At 240 dpi each pixel takes twice as
                // long.
                return 150f / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);

    }
}
