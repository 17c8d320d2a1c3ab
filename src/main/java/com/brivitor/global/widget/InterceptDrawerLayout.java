/*
 * Drawer layout that, while the start drawer is open, takes a finger-up event away from the normal
 * drawer handling and hands it straight to the menu child. The children are captured once
 * inflation finishes: the one at position 0 as content and the one at position 1 as menu.
 */
package com.brivitor.global.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.baselibrary.utils.LoggUtils;

public class InterceptDrawerLayout extends DrawerLayout {

    private ViewGroup mContentView;
    private ViewGroup mMenuView;
    private String TAG="InterceptDrawerLayout";
    public InterceptDrawerLayout(@NonNull Context context) {
        super(context);
    }

    public InterceptDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both casts need the first two children to be ViewGroups; a plain View in either slot
        // throws ClassCastException here.
        mContentView = (ViewGroup) getChildAt(0);
        mMenuView = (ViewGroup) getChildAt(1);


    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        LoggUtils.i(TAG,mMenuView.getVisibility()+"事件;"+ev.getAction());
        // Only an exact ACTION_UP matches. Returning true marks the release as intercepted, and by
        // then the menu has already received it.
        if (ev.getAction() == MotionEvent.ACTION_UP && this.isDrawerOpen(Gravity.START)) {
            mMenuView.dispatchTouchEvent(ev);
            return true;
        }

        return super.onInterceptTouchEvent(ev);
    }
}
