/*
 * A RecyclerView that tracks whether a finger is on it. The flag becomes true on down and move and
 * false on up, and callers poll it through isStop(). It follows touch events only, not flings or
 * scrolling started from code.
 */
package com.android.basecomp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.baselibrary.utils.LoggUtils;

public class RecycleViewWithScrollStatus extends RecyclerView {

    /**
     * True between a down or move and the next up.
     */
    private boolean isStop = false;
    public static final String TAG = "RecycleViewWithScrollStatus";

    public RecycleViewWithScrollStatus(@NonNull Context context) {
        super(context);
    }

    public RecycleViewWithScrollStatus(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleViewWithScrollStatus(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        // ACTION_CANCEL is not handled, so a gesture that is cancelled rather than released leaves
        // the flag true until a later up. Because getAction is not masked, multi-pointer actions
        // match no case.
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                //开始滚动
                isStop = true;
                LoggUtils.i(TAG, "ACTION_MOVE");
                break;
            case MotionEvent.ACTION_UP:
                //停止滚动
                LoggUtils.i(TAG, "ACTION_UP");
                isStop = false;
                break;
            case MotionEvent.ACTION_DOWN:
                //开始滚动
                isStop = true;
                LoggUtils.i(TAG, "ACTION_DOWN");
                break;
        }
        // The flag is updated before normal RecyclerView handling, so scrolling behaviour is
        // unchanged.
        return super.onTouchEvent(e);
    }

    public boolean isStop() {
        return isStop;
    }

}
