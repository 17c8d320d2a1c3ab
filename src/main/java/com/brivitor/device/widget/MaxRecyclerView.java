/*
 * RecyclerView that measures exactly like its superclass: onMeasure forwards the width and height
 * specs it receives, unchanged, to RecyclerView.onMeasure.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class MaxRecyclerView extends RecyclerView {
    public MaxRecyclerView(@NonNull Context context) {
        super(context);
    }

    public MaxRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        //生成的测量规则未被使用
        View.MeasureSpec.makeMeasureSpec(~(Integer.MAX_VALUE << 29 ) ,
                View.MeasureSpec.AT_MOST);
        // Because the incoming specs pass through untouched, the list sizes itself as its parent
        // and layout params allow.
        super.onMeasure(widthSpec, heightSpec);
    }
}
