package com.brivitor.global.device.media.camera;

import android.content.Context;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * The accelerometer listener of the local camera; onStop unregisters it.
 */
public class AccSensorControler implements SensorEventListener {
    private static AccSensorControler sInstance;
    private final SensorManager mSensorManager;

    private AccSensorControler(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public static synchronized AccSensorControler getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AccSensorControler(context.getApplicationContext());
        }
        return sInstance;
    }

    public void onStop() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(android.hardware.Sensor sensor, int accuracy) {
    }
}
