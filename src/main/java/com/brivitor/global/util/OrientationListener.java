/*
 * Maps raw accelerometer readings to one of four orientation codes (1, 0, 8, 9) and passes each
 * code to a listener. The code comes from comparing the x and y gravity components against ±4.5
 * m/s². A reading is used only when z lies strictly between 0 and 7, so a device lying nearly flat
 * is ignored. The listener is called on every matching event, even when the code has not changed.
 */
package com.brivitor.global.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class OrientationListener implements SensorEventListener {
    private Context context;
    private OnOrientationChangeListener mListener;
    /**
     * Stores the last code reported; it starts at 1 before any event arrives.
     */
    private int mOrientation = 1;

    public OrientationListener(OnOrientationChangeListener listener, Context context) {
        this.mListener = listener;
        this.context = context;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        if (Sensor.TYPE_ACCELEROMETER == sensor.getType()) {
            float[] values = event.values;
            float x = values[0];
            float y = values[1];
            float z = values[2];
            // Flat face up gives z ≈ 9.8, which is at least 7, so the reading is skipped and
            // mOrientation stays unchanged; z ≤ 0 is skipped too.
            if (!(((z > 0) && (z < 7)))) {

            } else if (((x < 4.5) && (x >= -4.5)) && (y >= 4.5)) {
                if (mListener != null) {
                    try {
                        mListener.orientationChanged(1);
                    } catch (Throwable tr) {
                    }
                }
                mOrientation = 1;
            } else if ((x >= 4.5) && ((y < 4.5) && (y >= -4.5))) {
                if (mListener != null) {
                    mListener.orientationChanged(0);
                }
                mOrientation = 0;
            } else if ((x <= -4.5) && ((y < 4.5) && (y >= -4.5))) {
                try {
                    if (mListener != null) {
                        mListener.orientationChanged(8);
                    }
                } catch (Throwable tr) {
                }
                mOrientation = 8;
            } else if ((x < 4.5) && ((x >= -4.5) && (y <= -4.5))) {
                try {
                    if (mListener != null) {
                        mListener.orientationChanged(9);
                    }
                } catch (Throwable tr) {
                }
                mOrientation = 9;
            }
        }
    }

    /**
     * interface: OnOrientationChangeListener
     *
     * @Description: the orientation listener.
     */
    public interface OnOrientationChangeListener {
        void orientationChanged(int orientation);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
