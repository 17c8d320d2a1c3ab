/*
 * An ImageView that either turns to an angle set from a scroll distance or spins about its centre
 * without end.
 */
package com.android.basecomp.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.android.baselibrary.utils.LoggUtils;

/**
 * 转动的控件
 */
public class RefreshRotateView extends ImageView {
    public RefreshRotateView(Context context) {
        this(context, null);
    }

    public RefreshRotateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshRotateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 翻转
     */
    @SuppressLint("WrongConstant")
    public void reverseRorate(int disScroll) {
        // The scroll distance is used directly as degrees, so a value of 90 turns the image a
        // quarter turn.
        LoggUtils.i("滑动的距离  旋转：" + disScroll);
        //计算一下旋转
        setRotation(disScroll);
    }


    public void rotateII() {
        // 36,000,000 degrees over 50,000,000 ms is 720 degrees per second, two turns a second at
        // constant speed, repeated forever. The pivot is in pixels taken from the size at call
        // time, so a call before layout pivots on the top-left corner.
        RotateAnimation animation = new RotateAnimation(0f, 360 * 100000f, this.getWidth() / 2, this.getHeight() / 2);
        animation.setDuration(50000000);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        animation.setRepeatMode(Animation.RESTART);
        animation.setRepeatCount(Animation.INFINITE);
        this.startAnimation(animation);
    }
}
