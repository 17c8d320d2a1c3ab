/*
 * A ViewGroup that picks up its first three children by index after inflation, with touch hooks
 * that log and defer to ViewGroup. onLayout positions nothing, so this class does not place its
 * children. A Scroller created in the constructor drives computeScroll, which moves the layout to
 * the scroller's current point on each frame while a scroll runs.
 */
package com.android.basecomp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import com.android.baselibrary.utils.LoggUtils;

/**
 * 滑屏布局
 */
public class VerticalPagerLayout extends ViewGroup {


    private String TAG = "VerticalPagerLayout_log";
    //布局中的三个子View
    //1:最顶部的OPerator View 2:中间显示的广告 3:下面填充内容的View
    private View mOperatorView;
    private View mAdsView;
    private View mContentView;
    private int mTouchSlop;
    //按下时记录的Y
    private float mYDown;
    private float mYMove;
    private int leftBorder;
    private int rightBorder;
    private float mYLastMove;
    private float mXDown;
    private float mXMove;
    private float mXLastMove;
    //容器View
    private ViewGroup mContainerContent;

    private Scroller mScroller;

    public VerticalPagerLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScroller = new Scroller(context);
    }

    public VerticalPagerLayout(Context context) {
        this(context, null);
    }

    public VerticalPagerLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // getChildAt returns null for a missing index, so with fewer than three children the later
        // fields stay null.
        mOperatorView = getChildAt(0);
        mAdsView = getChildAt(1);
        mContentView = getChildAt(2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This holds the height mode (such as EXACTLY or AT_MOST), not a size, and it is only
        // logged.
        int heightSize = MeasureSpec.getMode(heightMeasureSpec);
        LoggUtils.i(TAG, "测量高度：" + heightSize);
    }

    /**
     * 拦截触摸事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        LoggUtils.i(TAG, "onInterceptTouchEvent  ：" + ev.getAction());


        //按下时记录当前Y
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // getY() here is the layout's own vertical position in its parent, not the touch
            // point.
            mYDown = getY();
        }


        // Whether to intercept is left to ViewGroup's default.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LoggUtils.i(TAG, "触发移动");
        return super.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean change, int l, int t, int r, int b) {
    }


    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset returns true while a scroll is running. scrollTo applies the current
        // step, and postInvalidate requests another frame, which calls computeScroll again until
        // the scroll finishes.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }
}
