/*
 * A GridLayoutManager whose vertical scrolling can be switched off. While it is disabled,
 * canScrollVertically reports false, so the RecyclerView will not scroll vertically. Scrolling
 * starts enabled unless the second constructor is given false.
 */
package com.android.basecomp.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class ScrollverticallyRecycleviewLayoutManager extends GridLayoutManager {

    // 是否允许滚动 true：允许
    private boolean isScrollEnabled = true;

    public ScrollverticallyRecycleviewLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public ScrollverticallyRecycleviewLayoutManager(Context context, int spanCount,  boolean isScrollEnabled) {
        super(context, spanCount);
        this.isScrollEnabled = isScrollEnabled;
    }

    public ScrollverticallyRecycleviewLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean flag) {
        // Takes effect the next time the RecyclerView asks canScrollVertically; no layout is
        // requested here.
        this.isScrollEnabled = flag;
    }

    /**
     * 重写 canScrollVertically 方法，当 isScrollEnabled == false 时禁止上下滑动
     *
     * @return 是否可以上下滑动
     */
    @Override
    public boolean canScrollVertically() {
        // Both checks are needed: the flag, and super's orientation check, so a horizontal grid
        // never reports vertical scrolling even when enabled.
        return isScrollEnabled && super.canScrollVertically();
    }
}
