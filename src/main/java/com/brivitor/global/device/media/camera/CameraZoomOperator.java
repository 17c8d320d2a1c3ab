package com.brivitor.global.device.media.camera;

import android.hardware.Camera;
import android.view.MotionEvent;

/**
 * Pinch zoom of the local camera: the spacing of the first two fingers is compared with the
 * spacing when the second finger went down.
 */
public class CameraZoomOperator {
    private float mOldDist = 1f;

    public void setOldDist(float oldDist) {
        mOldDist = oldDist;
    }

    public float getFingerSpacing(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return 0f;
        }
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * True when the fingers moved apart (zoom in), and the new spacing becomes the reference.
     */
    public boolean zoom(MotionEvent event) {
        float newDist = getFingerSpacing(event);
        boolean zoomIn = newDist > mOldDist;
        mOldDist = newDist;
        return zoomIn;
    }

    public void handleZoom(boolean isZoomIn, Camera camera) {
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        if (!params.isZoomSupported()) {
            return;
        }
        int zoom = params.getZoom();
        if (isZoomIn && zoom < params.getMaxZoom()) {
            zoom++;
        } else if (!isZoomIn && zoom > 0) {
            zoom--;
        }
        params.setZoom(zoom);
        camera.setParameters(params);
    }
}
