/*
 * Slides the attached bottom view out of sight when content scrolls down and back in when it
 * scrolls up, as a CoordinatorLayout behavior driven by nested scrolling. onStartNestedScroll
 * accepts only vertical scrolls. onNestedPreScroll then runs a 200 ms translationY animation, but
 * only when the layout's second child is at least 70% of the value at index 1 of
 * UIUtils.getWiowsSizeII. Both animators are created on first use and reused afterwards.
 */
package com.brivitor.netmonitor.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.UIUtils;

public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<View> {
    public static final String TAG = "BottomNavigationBehavior";
    /**
     * Each animator keeps the start and end values captured when it was created, so a later change
     * in the child's height does not change how far it moves.
     */
    private ObjectAnimator inAnimator;
    private ObjectAnimator outAnimator;


    /**
     * The Context and AttributeSet constructor lets the behavior be declared from layout XML.
     */
    public BottomNavigationBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        // Requires a second child, and that child is cast to NestedScrollView.
        if (coordinatorLayout.getChildCount() >= 2) {
            NestedScrollView container = (NestedScrollView) coordinatorLayout.getChildAt(1);
            LoggUtils.i(TAG, container.getHeight()+"   "+UIUtils.getWiowsSizeII(child.getContext())[1]*0.7);
            // Example: if index 1 holds 2000, the container must be at least 1400 tall before the
            // bar reacts. Shorter content leaves the bar where it is.
            if (container.getHeight() >= UIUtils.getWiowsSizeII(child.getContext())[1]*0.7) {
                if (dy > 0) {  //向下滚动
                    if (outAnimator == null) {
                        outAnimator = ObjectAnimator.ofFloat(child, "translationY", 0, (float) (child.getHeight()));
                        outAnimator.setDuration(200);
                    }
                    // Starts only when the bar is fully shown (translationY at or below 0) and not
                    // already animating, so repeated scroll events within one gesture do not
                    // restart it.
                    if (!outAnimator.isRunning() && child.getTranslationY() <= 0) {
                        outAnimator.start();
                    }

                } else if (dy < 0) { //向上滚动
                    if (inAnimator == null) {
                        inAnimator = ObjectAnimator.ofFloat(child, "translationY", child.getHeight(), 0);
                        inAnimator.setDuration(200);
                    }
                    // Mirror of the check above: starts only when the bar is fully hidden at its
                    // own height offset.
                    if (!inAnimator.isRunning() && child.getTranslationY() >= (float) child.getHeight()) {
                        inAnimator.start();
                    }
                }
            }


        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes) {
        // Returns false for horizontal or combined-axis scrolls, so onNestedPreScroll is not
        // called for those.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }


}
