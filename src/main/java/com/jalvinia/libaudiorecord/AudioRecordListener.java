package com.jalvinia.libaudiorecord;

/**
 * Callbacks of an audio recording: whether the microphone started, and each encoded AAC frame
 * (with its ADTS header; flag 0 for the 2-byte codec config, 1 for audio).
 */
public interface AudioRecordListener {
    void onStartRecordCallback(boolean isSuccess);

    void onRecordData(byte[] data, int len);
}
