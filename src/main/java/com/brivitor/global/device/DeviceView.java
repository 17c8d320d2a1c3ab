/*
 * A FrameLayout that lets one listener observe every touch event dispatched to it. The listener is
 * called before normal dispatch and cannot consume the event, because the return value still comes
 * from FrameLayout. With no listener set, it behaves as a plain FrameLayout.
 */
package com.brivitor.global.device;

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

    public interface DeviceTounchhListener{
        public void deviceDispatchTouchEvent(MotionEvent motionEvent);
    }


    DeviceTounchhListener listener;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (listener != null) {
            listener.deviceDispatchTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setListener(DeviceTounchhListener listener) {
        this.listener = listener;
    }
}
