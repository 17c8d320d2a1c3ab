package com.brivitor.global.device.media.camera;

/**
 * Receives encoded camera frames to send to the pad.
 */
public interface CameraEncoderListener {
    void frameCallback(int type, byte[] bytes);
}
