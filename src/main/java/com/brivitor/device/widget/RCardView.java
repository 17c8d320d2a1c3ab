/*
 * A CardView that drops the ACTION_UP from its normal dispatch when the finger has moved more than
 * 50px vertically since ACTION_DOWN. It returns false for that event and passes every other event
 * to the normal dispatch. The down position is saved in fields and read back at the up.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.android.baselibrary.utils.LoggUtils;

public class RCardView extends CardView {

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

        float x = ev.getX();
        float y = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
                // a vertical swipe of more than 50px is not passed on to the children
                float toDown = ev.getY() - lastY;
                float toUp = lastY - ev.getY();
                if (toDown > 50 || toUp > 50) {

                    LoggUtils.d("RCardView  向上滑:  "+ toDown +" 向下滑 "+ toUp );
                    return false;

                }
                break;
            default:
                break;

        }


        return super.dispatchTouchEvent(ev);
    }
    private float lastX;
    /**
     * Holds the y of the latest ACTION_DOWN in view coordinates. It is 0 until a down arrives.
     */
    private float lastY;


}
