package com.brivitor.global.device.media.audio;

/*
Audio record callback listener
 */
public interface AudioRecordListener
{

    /**
     * Receives ADTS-framed AAC packets: 0 for a 2-byte payload, otherwise 1.
     */
    void onRecordData(byte[] audioData, int channelCount);

    /**
     * start record callback
     *
     * @param isSuccess
     */
    void onStartRecordCallback(boolean isSuccess);

}
