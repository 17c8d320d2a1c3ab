package com.brivitor.global.device.media.camera;

import android.hardware.Camera;

/**
 * Holds the local camera whose frames go to the pad; null while no camera is open.
 */
public class CameraDataUtils {
    private Camera mCamera;

    public Camera getCamera() {
        return mCamera;
    }
}
