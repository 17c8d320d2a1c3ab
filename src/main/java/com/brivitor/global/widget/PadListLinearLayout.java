/*
 * Linear layout that, once inflated, keeps its first child as a header and its second as content;
 * neither reference is read inside this class.
 */
package com.brivitor.global.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class PadListLinearLayout extends LinearLayout {
    public PadListLinearLayout(Context context) {
        super(context);
    }

    public PadListLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PadListLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private View mHeardView;
    private View mContentView;


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount()<2){
            new IllegalArgumentException("必须包含2个字View以上");
        }
        // getChildAt returns null for a missing position, so with fewer than two children one or
        // both fields stay null.
        mHeardView=getChildAt(0);
        mContentView=getChildAt(1);
    }


}
