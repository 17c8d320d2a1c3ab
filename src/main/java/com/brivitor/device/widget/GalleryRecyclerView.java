/*
 * Gallery-style list that scales and fades each child while drawing it, based on where the child
 * sits across the width. The centred item is full size and opaque, and items toward the sides
 * shrink and dim.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class GalleryRecyclerView extends RecyclerView {

    private int mIntervalDistance = 0;
    /**
     * Smallest scale, reached when a child's right edge touches the list's left edge or its left
     * edge touches the right edge; a centred child gets 1.0.
     */
    private float mSelectedScale = 0.5f;

    public GalleryRecyclerView(@NonNull Context context) {
        super(context);
    }

    public GalleryRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        final int childWidth = child.getWidth() - child.getPaddingLeft() - child.getPaddingRight();
        final int childHeight = child.getHeight() - child.getPaddingTop() - child.getPaddingBottom();
        final int width = getWidth();
        if (width <= child.getWidth()) {
            return super.drawChild(canvas, child, drawingTime);
        }
        //实际需要居中的位置
        int itemCenter = (width - childWidth) / 2;
        int childLeft = child.getLeft();
        //第N个item距离居中位置的距离
        int childLeftStart = Math.abs(childLeft - itemCenter);
        // With width 1000 and childWidth 200, itemCenter is 400. A child at left 400 gets alpha 1
        // and scale 0.5 + 1.0*600/1200 = 1.0. A child at left 0 or 800 gets alpha 0.4 and scale
        // 0.5 + 200/1200 ≈ 0.67.
        float radio = 1 - childLeftStart * 0.6f / itemCenter;
        float scale = childLeft <= itemCenter ?
                (mSelectedScale + 2 * (1 - mSelectedScale) * (childLeft + childWidth) / (width + childWidth)) :
                (mSelectedScale + 2 * (1 - mSelectedScale) * (width - childLeft) / (width + childWidth));

        child.setPivotX(childWidth / 2);
        child.setPivotY(childHeight / 2);
        child.setScaleX(scale);
        child.setScaleY(scale);
        child.setAlpha(radio);
        return super.drawChild(canvas, child, drawingTime);
    }
}
