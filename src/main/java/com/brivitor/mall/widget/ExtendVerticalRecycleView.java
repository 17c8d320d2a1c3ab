/*
 * RecyclerView subclass that adds no behavior of its own; each constructor forwards its arguments
 * unchanged to the matching RecyclerView constructor, so it can be inflated from XML with or
 * without a default style attribute.
 */
package com.brivitor.mall.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ExtendVerticalRecycleView extends RecyclerView {
    public ExtendVerticalRecycleView(@NonNull Context context) {
        super(context);
    }

    public ExtendVerticalRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendVerticalRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
