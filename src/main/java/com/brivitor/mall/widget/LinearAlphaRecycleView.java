/*
 * RecyclerView whose bottom fade is drawn at a constant full strength.
 */
package com.brivitor.mall.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 设置底部渐隐
 */
public class LinearAlphaRecycleView extends RecyclerView {
    public LinearAlphaRecycleView(@NonNull Context context) {
        this(context, null);
    }

    public LinearAlphaRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        // A constant 1 keeps the fade even at the end of the list; it shows only when vertical
        // fading edges are enabled on the view.
        return 1;
    }
}
