package com.android.baselibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid divider drawn with the given drawable: its intrinsic width is the gap to the right of
 * each cell that is not last in its row, its intrinsic height the gap below each cell that is
 * not in the last row.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context, int drawableId) {
        mDivider = ContextCompat.getDrawable(context, drawableId);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (!isLastRow(position, spanCount, itemCount)) {
                int left = child.getLeft() - params.leftMargin;
                int right = child.getRight() + params.rightMargin + mDivider.getIntrinsicWidth();
                int top = child.getBottom() + params.bottomMargin;
                mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
                mDivider.draw(c);
            }
            if (!isLastColumn(position, spanCount, itemCount)) {
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, child.getTop() - params.topMargin,
                        left + mDivider.getIntrinsicWidth(), child.getBottom() + params.bottomMargin);
                mDivider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0,
                isLastColumn(position, spanCount, itemCount) ? 0 : mDivider.getIntrinsicWidth(),
                isLastRow(position, spanCount, itemCount) ? 0 : mDivider.getIntrinsicHeight());
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }

    private boolean isLastColumn(int position, int spanCount, int itemCount) {
        return (position + 1) % spanCount == 0 || position == itemCount - 1;
    }

    private boolean isLastRow(int position, int spanCount, int itemCount) {
        int lastRowStart = itemCount - (itemCount % spanCount == 0 ? spanCount : itemCount % spanCount);
        return position >= lastRowStart;
    }
}
