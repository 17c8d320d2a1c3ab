/*
 * Horizontal RecyclerView for use inside a scrolling parent, deciding move by move which view owns
 * a drag. In mode 1, the default, dispatchTouchEvent claims the gesture on DOWN. It keeps the
 * gesture while each move step is at least as wide as it is tall, and hands it back to the parent
 * when a step is mostly vertical. It releases the gesture on UP. Any other mode passes events
 * straight through to RecyclerView.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.aop.util.LoggerDebug;

public class HorizationRecycleView extends RecyclerView {
    private static final String TAG = "HorizationRecycleView";
    private int lastX = 0;
    private int lastY = 0;
    private int originX = 0;
    private int originY = 0;
    private int mIntervalDistance = 0;
    private float mSelectedScale = 0.90f;
    //处理模式
    private int model = 1;

    public HorizationRecycleView(@NonNull Context context) {
        super(context);
    }

    public HorizationRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizationRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the value 1 turns on the touch arbitration in dispatchTouchEvent; any other value
     * disables it.
     */
    public void setPadModel(int model) {
        this.model = model;
    }

    public int getPadModel() {
        return model;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (model == 1) {

            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();

            LoggerDebug.i(TAG, "x：" + x);
            LoggerDebug.i(TAG, "y：" + y);

            int action = ev.getAction();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    LoggerDebug.i(TAG, "事件：ACTION_DOWN");
                    originX = (int) ev.getRawX();
                    originY = (int) ev.getRawY();
                    lastX = x;
                    lastY = y;
                    // Claiming the gesture at DOWN stops the parent from intercepting before the
                    // first move can be measured.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    LoggerDebug.i(TAG, "事件：ACTION_MOVE");
                    int deltaX = 0;
                    int deltaY = 0;
                    // The delta is taken against the previous MOVE position, or against the DOWN
                    // position for the first move of a gesture.
                    deltaX += Math.abs(x - lastX);
                    deltaY += Math.abs(y - lastY);


                    LoggerDebug.i(TAG, "x：" + x + " lastX：" + lastX);
                    LoggerDebug.i(TAG, "y：" + y + " lastY：" + lastY);
                    LoggerDebug.i(TAG, "dealtX：" + deltaX + " dealtY：" + deltaY);

                    // Ties go to the list. A step from (100,200) to (130,210) gives 30 against 10
                    // and keeps the drag here. A step from (100,200) to (105,240) gives 5 against
                    // 40 and lets the parent intercept.
                    if (deltaX >= deltaY) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }

                    lastX = x;
                    lastY = y;

                    LoggerDebug.i(TAG, "重新赋值 lastX：" + lastX + " lastY：" + lastY);
                    break;
                case MotionEvent.ACTION_UP:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;

            }

        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Classifies a movement by its larger component and returns a character code: 'r' or 'l' for
     * horizontal, 'b' or 't' for vertical. Equal magnitudes count as vertical.
     */
    public int getOrientation(float dx, float dy) {
        if (Math.abs(dx) > Math.abs(dy)) {
            //X轴移动
            return dx > 0 ? 'r' : 'l';
        } else {
            //Y轴移动
            return dy > 0 ? 'b' : 't';
        }
    }


}
