package com.brivitor.libvideorecord;

/**
 * Receives the encoded H.264 data: type 0 is SPS, 1 is PPS, 2 is a key frame, 3 any other frame.
 */
public interface VideoRecordListener {
    void onRecordData(byte[] data, int type);

    interface OnCameraCallback {
        void beforeCameraInit();

        /**
         * @param result CameraManager.START_PREVIEW_SUCCESS, START_PREVIEW_FINA or OPEN_CAMERA_ERROR
         */
        void afterCameraInit(int result);
    }

    interface OnRecordCallback {
        void beforeRecordStart();

        void afterRecordStarted(boolean success);
    }
}
