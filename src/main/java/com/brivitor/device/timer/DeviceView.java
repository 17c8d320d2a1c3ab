/*
 * A FrameLayout that reports every touch event reaching it to an optional listener before normal
 * dispatch. The listener only observes: the return value still comes from FrameLayout's own
 * dispatch, so the listener cannot consume or block the touch.
 */
package com.brivitor.device.timer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DeviceView extends FrameLayout {
    public DeviceView(@NonNull Context context) {
        super(context);
    }

    public DeviceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DeviceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (listener != null) {
            listener.deviceDispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * May be null, in which case events dispatch normally without any report.
     */
    DeviceTounchhListener listener;

    public void setListener(DeviceTounchhListener listener) {
        this.listener = listener;
    }

    public interface DeviceTounchhListener {
            void deviceDispatchTouchEvent(MotionEvent ev);
        }
}
