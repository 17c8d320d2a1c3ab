/*
 * A ScrollView that gives an elastic pull at its ends and reports scroll changes to a listener. On
 * down, dispatchTouchEvent checks whether the content is at the top or bottom. While the user
 * pulls past that end, it shifts the first child by half the finger's travel with layout(). On
 * release it animates the child back to the rectangle saved in onLayout. Every event is still
 * passed to ScrollView afterwards, and onScrollChanged forwards each scroll position to the
 * ScrollViewListener if one is set.
 */
package com.android.basecomp.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

/**
 * 可以监听滑动状态的ScrollView
 */
public class ObservableScrollView extends ScrollView {
    private static final String TAG = "ObservableScrollView";
    /**
     * First child, captured in onFinishInflate; all pull handling is bypassed while it is null.
     */
    private View contentView;

    private static final int ANIM_TIME = 200;

    /**
     * The content moves by this share of the finger's travel, so a 60 px pull shifts it 30 px.
     */
    private static final float MOVE_FACTOR = .5f;


    /**
     * Set on down and re-checked during moves; both are cleared after a gesture that moved the
     * content ends.
     */
    private boolean canPullDown = false;
    private boolean canPullUp = false;

    private boolean isMoved = false;

    private float startY;

    private static final float MINI_DISTANCE = 10f;

    private int deltaY = 0;

    private int colorStart = 0;

    private int colorEnd = 0;

    private ScrollViewListener scrollViewListener = null;


    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context) {
        super(context);
    }

    /**
     * 当ScrollView孩子加载完成调用
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            contentView = getChildAt(0);
        }
    }

    /**
     * Rest position of the content, refreshed on every layout. Each pull lays the content out
     * relative to it, and release restores it.
     */
    private Rect originalRect = new Rect();

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (contentView == null) {
            return;
        }
        originalRect.set(contentView.getLeft(), contentView.getTop(),
                contentView.getRight(), contentView.getBottom());
    }

    private int resultHeight(int height, int currentHeight) {
        return height >= currentHeight ? getHeight() : height;
    }

    /**
     * 判断是否滚动到顶部，或内容高度不足以填满可见区域
     */
    private boolean isCanPullDown() {
        // True at the top, or when the content is shorter than the visible height plus the scroll,
        // so short content can be pulled.
        return getScrollY() == 0
                || contentView.getHeight() < getHeight() + getScrollY();
    }

    /**
     * 判断是否滚动到底部
     */
    private boolean isCanPullUp() {
        // True when the bottom of the viewport reaches or passes the end of the content.
        return (contentView.getHeight() <= getHeight() + getScrollY());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (contentView == null) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                canPullDown = isCanPullDown();
                canPullUp = isCanPullUp();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // If the gesture started mid-content, startY is re-based and the ends re-checked
                // on each move, so the pull distance counts from when an end is reached.
                if (!canPullDown && !canPullUp) {
                    startY = ev.getY();
                    canPullDown = isCanPullDown();
                    canPullUp = isCanPullUp();
                    break;
                }
                float nowY = ev.getY();

                // True means the finger is still within 10 px of startY, and this move is skipped.
                boolean shouldMove = Math.abs(nowY - startY) < MINI_DISTANCE;
                if (shouldMove) {
                    break;
                }
                deltaY = (int) (nowY - startY);
                // Called with false, this only asks whether either pull flag is set.
                boolean taS = isSingleSliping(false, deltaY);
                if (!taS) {
                    break;
                }
                int offset = (int) (deltaY * MOVE_FACTOR);


                // The end is checked live here rather than taken from the flags. At the top only a
                // downward pull (positive deltaY) shifts the content; an upward one holds it at
                // rest.
                if (isCanPullDown()) {
                    if (deltaY > 0) {
                        // 你的位置 该滑动
                        contentView.layout(originalRect.left,
                                originalRect.top + offset,
                                originalRect.right,
                                originalRect.bottom + offset);
                    } else {
                        // 你的位置 不该滑动
                        contentView.layout(originalRect.left,
                                originalRect.top,
                                originalRect.right,
                                originalRect.bottom);
                    }
                } else if (isCanPullUp()) {
                    // At the bottom the reverse holds: only an upward pull (negative deltaY, so a
                    // negative offset) shifts the content.
                    if (deltaY > 0) {
                        // 你的位置 不该滑动
                        contentView.layout(originalRect.left,
                                originalRect.top,
                                originalRect.right,
                                originalRect.bottom);
                    } else {

                        // 你的位置 该滑动
                        contentView.layout(originalRect.left,
                                originalRect.top + offset,
                                originalRect.right,
                                originalRect.bottom + offset);
                    }
                } else {
                    // 你的位置 不该滑动
                    contentView.layout(originalRect.left,
                            originalRect.top,
                            originalRect.right,
                            originalRect.bottom);
                }

                // 表示已经移动
                isMoved = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a gesture that actually shifted the content is animated back; taps and
                // plain scrolls pass straight through.
                if (isMoved) {
                    // 开启动画
                    TranslateAnimation anim = new TranslateAnimation(0, 0,
                            contentView.getTop(),
                            originalRect.top);
                    anim.setDuration(ANIM_TIME);
                    contentView.startAnimation(anim);

                    // 设置回到正常的布局位置
                    contentView.layout(originalRect.left,
                            originalRect.top,
                            originalRect.right,
                            originalRect.bottom);

                    canPullDown = false;
                    canPullUp = false;
                    isMoved = false;
                }
                break;
        }

        // The event always reaches ScrollView as well, so normal scrolling runs alongside the pull
        // effect.
        return super.dispatchTouchEvent(ev);
    }

    private boolean isSingleSliping(boolean canVertical, int distance) {
        boolean result = false;
        if (!canVertical) {
            result = canPullDown || canPullUp ? true : false;
        } else {
            // With true, the direction must also match: down at the top, up at the bottom, or
            // either way when both ends apply.
            if ((canPullDown && distance > 0)
                    || (canPullUp && distance < 0)
                    || (canPullUp && canPullDown)) {
                result = true;
            }
        }
        return result;
    }


    public interface ScrollViewListener {
        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;

    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

}
