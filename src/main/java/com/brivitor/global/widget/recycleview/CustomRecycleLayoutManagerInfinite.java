/*
 * Lays out adapter items in one horizontal row and scrolls it sideways, optionally wrapping from
 * the last item to the first. onLayoutChildren places children left to right from position 0 until
 * one crosses the width. scrollHorizontallyBy asks fill to attach neighbours on the side being
 * revealed, shifts the children by the amount fill returns, then recycles those wholly off screen.
 * looperEnable chooses between wrapping and stopping each end flush with its edge.
 */
package com.brivitor.global.widget.recycleview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.utils.LoggUtils;

public class CustomRecycleLayoutManagerInfinite extends RecyclerView.LayoutManager {

    /**
     * True makes fill wrap between the last and first positions; false makes it clamp dx so
     * scrolling stops at either end.
     */
    private boolean looperEnable = false;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            return;
        }
        if (getItemCount() == 0 && state.isPreLayout()) {
            return;
        }
        // All attached views are scrapped first, so each layout pass rebuilds the row from
        // position 0 and any scroll offset is dropped.
        detachAndScrapAttachedViews(recycler);

        // yOffset never changes, so every item shares top 0; only xOffset advances.
        int xOffset = 0, yOffset = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            //计算宽高
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            //布局
            layoutDecorated(view, xOffset, yOffset, xOffset + width, yOffset + height);
            //进行界限判定，超过界限就跳出循环
            if (xOffset + width > getWidth()) {
                break;
            }
            //根据逻辑左右布局
            xOffset += width;
        }

    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        //在水平方向上移动了多少，就需要看dx的绝对值了
        int delta = fill(dx, recycler, state);
        // fill runs before any offset so new views attach beside the edge child at its unscrolled
        // position; delta is dx, or a clamped value when looping is off.
        if (delta == 0) {
            return 0;
        }
        // A positive delta slides every child left, bringing the views filled on the right into
        // view.
        offsetChildrenHorizontal(-delta);

        // Recycling follows the offset so the off-screen tests use the children's new positions.
        recyclerHideView(dx, recycler, state);

        return delta;
    }

    /**
     * Adds views on the side being scrolled toward until the gap dx would open is filled, flush to
     * the edge child with top 0. Returns dx, cut when looping is off so the first or last item
     * stops flush with its edge.
     */
    private int fill(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (dx > 0) {
            // dx > 0, 从右侧开始填充View
            View viewIndex = getChildAt(getChildCount() - 1);
            // With no children there is no edge view to anchor new ones to, so no scrolling
            // happens.
            if (viewIndex == null) {
                return 0;
            }
            int posIndex = getPosition(viewIndex);

            View rightView = null;
            // Views are added while the last child's right edge, moved by dx, is inside the width.
            while (viewIndex.getRight() - dx < getWidth()) {
                // 右侧还有空位时才填充下一个View
                if (posIndex == getItemCount() - 1) {
                    // 非循环且到了最后一条Item时 只滚动到最后一条Item的右边缘
                    if (looperEnable) {
                        // Position 0 follows the last item, so the row keeps going past its end.
                        rightView = recycler.getViewForPosition(0);
                    } else {
                        rightView = null;
                        // dx becomes the last item's overhang: right 1200 in width 1000 gives 200,
                        // leaving it flush; an item already flush gives 0, and fill returns at
                        // once.
                        dx = Math.max(viewIndex.getRight() - getWidth(), 0);
                    }
                } else {
                    rightView = recycler.getViewForPosition(posIndex + 1);
                }

                // checkout rightView
                if (rightView == null) {
                    return dx;
                }

                addView(rightView);

                measureChildWithMargins(rightView, 0, 0);
                int width = getDecoratedMeasuredWidth(rightView);
                int height = getDecoratedMeasuredHeight(rightView);

                int left = viewIndex.getRight();
                int right = left + width;

                // Each new view sits flush against the previous right edge at top 0, continuing
                // the row built by onLayoutChildren.
                layoutDecorated(rightView, left, 0, right, height);
                viewIndex = rightView;
                posIndex = getPosition(rightView);
            }

        } else {
            // dx <= 0, 从左侧开始填充View
            View viewIndex = getChildAt(0);
            if (viewIndex == null) {
                return 0;
            }
            int indexPos = getPosition(viewIndex);
            View leftView = null;
            // A left edge, moved by dx, at or right of 0 means a gap opens on the left.
            while (viewIndex.getLeft() - dx >= 0) {
                if (indexPos == 0) {
                    // 已经到第一个布局位置.
                    if (looperEnable) {
                        leftView = recycler.getViewForPosition(getItemCount() - 1);
                    } else {
                        leftView = null;
                        // dx becomes the first item's left overhang: left -150 gives dx -150, so
                        // the offset puts it at 0; a left of 0 gives 0.
                        dx = Math.min(viewIndex.getLeft(), 0);
                    }
                } else {
                    leftView = recycler.getViewForPosition(indexPos - 1);
                }

                // checkout leftView
                if (leftView == null) {
                    return dx;
                }
                // Inserting at index 0 keeps child order matching screen order, so getChildAt(0)
                // stays the leftmost view.
                addView(leftView, 0);
                measureChildWithMargins(leftView, 0, 0);
                int width = getDecoratedMeasuredWidth(leftView);
                int height = getDecoratedMeasuredHeight(leftView);

                int left = viewIndex.getLeft() - width;
                int right = viewIndex.getLeft();

                layoutDecorated(leftView, left, 0, right, height);
                viewIndex = leftView;
                indexPos = getPosition(leftView);
            }
        }
        // When no new view was needed dx comes back unchanged, so scrolling within the laid-out
        // row is not limited.
        return dx;
    }


    /**
     * 回收布局出屏幕的View
     *
     * @param dx
     * @param recycler
     * @param state
     */
    private void recycleOut(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Checks vertical bounds: with dx > 0 a view whose bottom minus dx is above 0 is removed,
        // otherwise one whose top minus dx is below the height.
        for (int i = 0; i < getChildCount(); i++) {
            // 屏幕上的每个View
            View indexView = getChildAt(i);

            if (dx > 0) {
                // 划出屏幕
                if ((indexView.getBottom() - dx) < 0) {
                    LoggUtils.d("feifeifei", "recycleOut " + i);
                    removeAndRecycleView(indexView, recycler);
                }
            } else {
                // 划入屏幕
                if ((indexView.getTop() - dx) > getHeight()) {
                    LoggUtils.d("feifeifei", "recycleOut " + i);
                    removeAndRecycleView(indexView, recycler);
                }
            }
        }
    }

    /**
     * 回收不可见的View
     *
     * @param dx
     * @param recycler
     * @param state
     */
    private void recyclerHideView(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only the side being scrolled away from is checked: dx > 0 removes views whose right edge
        // is left of 0, otherwise views whose left edge is past the width.
        for (int i = 0; i < getChildCount(); i++) {
            // 屏幕上的每个View
            View indexView = getChildAt(i);
            if (indexView == null) {
                continue;
            }
            if (dx > 0) {
                if ((indexView.getRight()) < 0) {
                    // 移出左侧屏幕
                    removeAndRecycleView(indexView, recycler);
                    LoggUtils.d("循环: 移除 一个view  childCount=" + getChildCount());
                }
            } else {
                // 移出右侧屏幕
                if (indexView.getLeft() > getWidth()) {
                    removeAndRecycleView(indexView, recycler);
                    LoggUtils.d("循环: 移除 一个view  childCount=" + getChildCount());
                }
            }
        }
    }

}
