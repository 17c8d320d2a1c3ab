/*
 * NestedScrollView that logs its current scroll offsets from the touch, nested-fling,
 * nested-scroll-stop and scroll-change callbacks. All scrolling and measuring is left to the
 * parent class. Two child views are looked up by id once inflation finishes.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.device.R;

public class PadVerticalPagerLayout extends NestedScrollView {
    private static final String TAG = PadVerticalPagerLayout.class.getSimpleName();

    /**
     * Both references are null when the matching id is absent from the inflated children.
     */
    private View mNotifyLayout;
    private View mPadsLayout;

    public PadVerticalPagerLayout(@NonNull Context context) {
        super(context);


    }

    public PadVerticalPagerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public PadVerticalPagerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mNotifyLayout = findViewById(R.id.layout_ads);
        mPadsLayout = findViewById(R.id.pad_list_viewpage_layout);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures exactly as NestedScrollView does.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onStopNestedScroll(@NonNull View child) {
        // Logged before super runs, so the offsets are where the nested scroll ended.
        LoggerDebug.i(TAG, "onStopNestedScroll 滑动 X：" + getScrollX() + "  Y: " + getScrollY());
        super.onStopNestedScroll(child);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Runs for every event, so MOVE events log many lines. The offset is read before super
        // applies this event's scroll.
        LoggerDebug.i(TAG, "onTouchEvent 滑动 X：" + getScrollX() + "  Y: " + getScrollY());
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onNestedFling(@NonNull View target, float velocityX, float velocityY, boolean consumed) {
        LoggerDebug.i(TAG, "onNestedFling 滑动 X：" + getScrollX() + "  Y: " + getScrollY());
        return super.onNestedFling(target, velocityX, velocityY, consumed);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // By the time this runs, getScrollX and getScrollY already equal the new l and t.
        LoggerDebug.i(TAG, "onScrollChanged 滑动 X：" + getScrollX() + "  Y: " + getScrollY());
        super.onScrollChanged(l, t, oldl, oldt);
    }
}
