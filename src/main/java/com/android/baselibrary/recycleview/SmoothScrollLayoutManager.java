/*
 * LinearLayoutManager whose smoothScrollToPosition uses a LinearSmoothScroller with a custom
 * per-pixel speed, so programmatic scrolls move at a fixed pace.
 */
package com.android.baselibrary.recycleview;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SmoothScrollLayoutManager extends LinearLayoutManager {

    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }

    public SmoothScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller mLinearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel scale inversely with density: at 480 dpi this gives
                // 150/480 = 0.3125 ms per pixel, so 1000 px take about 312 ms.
                return 150f / displayMetrics.densityDpi;
            }
        };
        // A fresh scroller is built on each call, so every scroll starts from clean state.
        mLinearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(mLinearSmoothScroller);
    }
}
