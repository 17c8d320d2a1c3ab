/*
 * A CardView that holds back the up event of a gesture that moved more than 50 pixels vertically.
 */
package com.brivitor.global.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import brivitor.netlibrary.RLog;

public class RCardView extends CardView {
    private float lastX, lastY;

    public RCardView(@NonNull Context context) {
        super(context);
    }

    public RCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX(); // 获取x坐标
        float y = ev.getY(); // 获取y坐标
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                // Both values measure vertical movement, one per direction: down at y 300 and up
                // at y 200 gives -100 and 100, so the second exceeds 50.
                float deltaX = ev.getY() - lastY;
                float deltaY = lastY - ev.getY();
                if (deltaX > 50 || deltaY > 50) {
                    RLog.d("RCardView  向上滑:  " + deltaX + " 向下滑 " + deltaY);
                    // Returning false without calling super means the up event never reaches the
                    // card or its children.
                    return false;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
