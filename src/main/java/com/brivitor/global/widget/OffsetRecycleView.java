/*
 * RecyclerView that screens touch events before its normal handling. It remembers where a gesture
 * went down, drops move events that fall inside the filter below, and on release records the
 * vertical distance travelled. Callers read that distance and a moved flag afterwards; the flag is
 * set here but only cleared through setMove.
 */
package com.brivitor.global.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.utils.LoggUtils;

public class OffsetRecycleView extends RecyclerView {
    public String TAG="offset_recy_log";
    public OffsetRecycleView(@NonNull Context context) {
        super(context);
    }

    public OffsetRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Holds the same down Y as originY; the up handler measures from this copy.
     */
    float origin_y=0f;
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // getAction() keeps the pointer-index bits, so secondary-finger events match no case and
        // go straight to super.
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                try {
                    origin_y=ev.getY();
                    originY=ev.getY();
                    originX=ev.getX();
                    LoggUtils.i(TAG,"点击的Y1:"+origin_y);
                }catch (Exception exception){
                    LoggUtils.i(TAG,"为啥出错了呢:"+exception.toString());
                }


                LoggUtils.i(TAG,"点击的Y2:"+origin_y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Set on every move, even one filtered out just below, and not reset by a new
                // down.
                isMove=true;
                moveY=ev.getY();
                moveX=ev.getX();

                LoggUtils.i(TAG, "滑动冲突YYYY:" + (moveY-originY));
                LoggUtils.i(TAG, "滑动冲突XXXX:" + (moveX-originX));

                // && binds tighter than ||, so this reads (|dy|<30) || (dy<-30 && dx>30) ||
                // (dx<-30). A move from y=100 to y=120 (dy=20), or up to y=80, is dropped before
                // the list sees it.
                if (Math.abs(moveY-originY)<30f || moveY-originY<-30f && moveX-originX>30f
                        || moveX-originX<-30f){
                    LoggUtils.i(TAG, "扑街啊X:" + originX+"  " +moveX);
                    LoggUtils.i(TAG, "扑街啊Y:" + originY + "  "+moveY);
                    // Returning false skips super.dispatchTouchEvent, so RecyclerView's own
                    // scrolling code never sees this move.
                    return false;
                }

                break;
            case MotionEvent.ACTION_UP:
                LoggUtils.i(TAG,"抬起的Y:"+ev.getY());

                LoggUtils.i(TAG,"滑动距离:"+(ev.getY()-origin_y));
                moveY=ev.getY();
                // Negative when the finger ends higher than it started: down at y=500 and up at
                // y=300 gives -200.
                mDistanceDy=ev.getY()-origin_y;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The down coordinates start at 0 and are replaced on each ACTION_DOWN; moveX and moveY hold
     * the latest move position, and moveY also takes the up position.
     */
    float originX=0,originY=0,moveX,moveY;


    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return super.onTouchEvent(e);
    }

    private boolean isMove=false;
    /**
     * Stays 0 until the first ACTION_UP, then keeps the value from the last gesture.
     */
    private float mDistanceDy;

    public float getDistanceDy() {
        return mDistanceDy;
    }

    public boolean isMove() {
        return isMove;
    }

    public void setMove(boolean move) {
        isMove = move;
    }
}
