package com.android.basecomp.widget.verticalpagerlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical stack of items scrolled one item at a time: a drag moves the stack and on release it
 * settles with the nearest item at the top (only the next or previous one unless cross-item
 * drag is enabled). The selected item is the one at the top.
 */
public class VerticalPagerLayout extends LinearLayout {
    private static final String TAG = "VerticalPagerLayout";

    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final List<OnItemScrollListener> mScrollListeners = new ArrayList<>();
    private int mDefaultSelectedItem;
    private int mLastSelectedItemIndex = -1;
    private boolean mLogMoveEvents;
    private boolean mLogging;
    private boolean mCrossItemDragEnabled = true;
    private boolean mIsLastItemBottomSticky = true;
    private float mDownY;
    private float mLastY;
    private boolean mDragging;
    private boolean mLaidOut;

    public VerticalPagerLayout(Context context) {
        this(context, null);
    }

    public VerticalPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mScroller = new OverScroller(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDefaultSelectedItem(int position) {
        mDefaultSelectedItem = position;
        if (mLaidOut) {
            scrollToItem(position, false);
        }
    }

    public void setLogMoveEvents(boolean logMoveEvents) {
        mLogMoveEvents = logMoveEvents;
    }

    public void setLogging(boolean logging) {
        mLogging = logging;
    }

    public void setCrossItemDragEnabled(boolean crossItemDragEnabled) {
        mCrossItemDragEnabled = crossItemDragEnabled;
    }

    /**
     * When true the last item may be scrolled to the top even if that leaves space below it;
     * when false the scroll stops where the last item's bottom meets the layout's bottom.
     */
    public void setIsLastItemBottomSticky(boolean isLastItemBottomSticky) {
        mIsLastItemBottomSticky = isLastItemBottomSticky;
    }

    public void addOnScrollListener(OnItemScrollListener listener) {
        mScrollListeners.add(listener);
    }

    public int getLastSelectedItemIndex() {
        return mLastSelectedItemIndex;
    }

    public void scrollToItem(int position, boolean smooth) {
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        int target = clampScroll(getChildAt(position).getTop());
        if (mLogging) {
            Log.i(TAG, "scrollToItem " + position + " smooth " + smooth);
        }
        mScroller.forceFinished(true);
        if (smooth) {
            mScroller.startScroll(0, getScrollY(), 0, target - getScrollY());
            postInvalidateOnAnimation();
        } else {
            scrollTo(0, target);
        }
        select(position);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!mLaidOut && getChildCount() > 0) {
            mLaidOut = true;
            scrollToItem(Math.min(mDefaultSelectedItem, getChildCount() - 1), false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Items are measured at their own height; the layout shows a window onto them.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? getMeasuredHeight() : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        int position = itemAt(t);
        if (position >= 0) {
            View item = getChildAt(position);
            for (OnItemScrollListener listener : mScrollListeners) {
                listener.onItemScrolled(item, position, t - item.getTop());
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = mLastY = event.getY();
                mScroller.forceFinished(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mLogMoveEvents) {
                    Log.i(TAG, "move y " + event.getY());
                }
                if (!mDragging && Math.abs(event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    scrollTo(0, clampScroll(getScrollY() + (int) (mLastY - event.getY())));
                }
                mLastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    settle();
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void settle() {
        int nearest = 0;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            int distance = Math.abs(clampScroll(getChildAt(i).getTop()) - getScrollY());
            if (distance < best) {
                best = distance;
                nearest = i;
            }
        }
        if (!mCrossItemDragEnabled && mLastSelectedItemIndex >= 0) {
            nearest = Math.max(mLastSelectedItemIndex - 1, Math.min(mLastSelectedItemIndex + 1, nearest));
        }
        scrollToItem(nearest, true);
    }

    private void select(int position) {
        if (mLastSelectedItemIndex == position) {
            return;
        }
        mLastSelectedItemIndex = position;
        View item = getChildAt(position);
        for (OnItemScrollListener listener : mScrollListeners) {
            listener.onItemSelected(item, position);
        }
    }

    private int itemAt(int scrollY) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i).getTop() <= scrollY) {
                return i;
            }
        }
        return getChildCount() > 0 ? 0 : -1;
    }

    private int clampScroll(int y) {
        if (getChildCount() == 0) {
            return 0;
        }
        View last = getChildAt(getChildCount() - 1);
        int max = mIsLastItemBottomSticky ? last.getTop() : Math.max(0, last.getBottom() - getHeight());
        return Math.max(0, Math.min(y, max));
    }
}
