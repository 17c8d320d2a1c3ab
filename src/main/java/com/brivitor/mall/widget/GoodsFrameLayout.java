/*
 * Switches a goods list between a fixed height and wrap-content while it shows or hides an overlay
 * layer. After inflation it finds the layer_layout and rv_shop children and records the list's
 * height from a layout pass. collapse and setAutoHeight then rewrite the list's layout params, so
 * inflation must finish first.
 */
package com.brivitor.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.mall.R;

public class GoodsFrameLayout extends FrameLayout {

    /**
     * Recorded list height in pixels; stays 0 until a layout pass reports a positive height.
     */
    private int mHeight = 0;

    private ViewGroup mLayerLayout;
    private ViewGroup mGoodsContentLayout;

    public GoodsFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public GoodsFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public GoodsFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        //初始化 控件
        mLayerLayout = findViewById(R.id.layer_layout);
        mGoodsContentLayout = findViewById(R.id.rv_shop);

        //初始化高度
        mGoodsContentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Sampling stops once a positive height arrives: a first pass of 0 followed by 480
                // leaves mHeight at 480 from then on.
                if (mHeight <= 0) {
                    mHeight = mGoodsContentLayout.getHeight();
                }
            }
        });
    }


    public void collapse(boolean isExtand) {
        try {
            ViewGroup.LayoutParams layoutParams = mGoodsContentLayout.getLayoutParams();
            // True shows the layer and pins the list to the recorded height, which is 0 if none
            // was recorded yet; false hides the layer and lets the list wrap its content.
            if (isExtand) {
                mLayerLayout.setVisibility(VISIBLE);
                layoutParams.height = mHeight;
            } else {
                mLayerLayout.setVisibility(GONE);
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            mGoodsContentLayout.setLayoutParams(layoutParams);
        } catch (Throwable e) {
            LoggerDebug.e(e.toString());
        }
    }


    public void setAutoHeight() {
        try {
            ViewGroup.LayoutParams layoutParams = mGoodsContentLayout.getLayoutParams();
            mLayerLayout.setVisibility(GONE);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mGoodsContentLayout.setLayoutParams(layoutParams);
        } catch (Throwable e) {
            LoggerDebug.e(e.toString());
        }
    }


}
