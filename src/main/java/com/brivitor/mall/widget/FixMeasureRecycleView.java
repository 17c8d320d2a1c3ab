/*
 * RecyclerView subclass that changes only measuring: it records the incoming width and height
 * specs as the measured dimension, then runs RecyclerView's own measurement with the same specs.
 */
package com.brivitor.mall.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class FixMeasureRecycleView extends RecyclerView {

    public FixMeasureRecycleView(@NonNull Context context) {
        super(context);
    }

    public FixMeasureRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(widthSpec, heightSpec);
        super.onMeasure(widthSpec, heightSpec);
    }
}
