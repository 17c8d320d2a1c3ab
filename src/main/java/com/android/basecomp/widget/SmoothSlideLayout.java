/*
 * A LinearLayout that slides itself vertically with 300 ms translationY animations: showExpant
 * moves it down by its own height, and hide brings it back to its untranslated place.
 */
package com.android.basecomp.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * 丝滑控件
 */
public class SmoothSlideLayout extends LinearLayout {


    public SmoothSlideLayout(Context context) {
        this(context, null);
    }

    public SmoothSlideLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmoothSlideLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void hide() {
        scrollToHide();

    }

    public void showExpant() {
        scrollToFullHeight();
    }

    private void scrollToFullHeight() {
        // This always starts from 0 rather than the current translation, so a call made mid-slide
        // first jumps back to the top.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", 0, this.getHeight());
        animator.setDuration(300);
        animator.start();
    }

    private void scrollToHide() {
        // Slides from the current translationY back to 0 over 300 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", this.getTranslationY(), 0);
        animator.setDuration(300);
        animator.start();
    }

}
