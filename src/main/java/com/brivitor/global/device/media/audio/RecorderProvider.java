package com.brivitor.global.device.media.audio;

import android.media.AudioRecord;
import android.media.audiofx.AcousticEchoCanceler;
import android.os.Build;

import com.android.baselibrary.utils.LoggUtils;

public class RecorderProvider
{
    //echo cancellation
    private static AcousticEchoCanceler canceler;

    /**
     * init audio recorder
     *
     * @return the initialized audio collector
     */
    static AudioRecord getAudioRecord()
    {
        // A negative error code here makes the buffer size invalid, so the constructor throws
        // IllegalArgumentException and null is returned.
        int bufferSizeInBytes = AudioRecord.getMinBufferSize(AudioRecordConfig.SAMPLE_RATE, AudioRecordConfig.CHANNEL_CONFIG, AudioRecordConfig.AUDIO_FORMAT);
        LoggUtils.e("bufferSizeInBytes*****", bufferSizeInBytes + "");
        AudioRecord audioRecord;
        try
        {
            audioRecord = new AudioRecord(AudioRecordConfig.AUDIO_SOURCE,
                    AudioRecordConfig.SAMPLE_RATE,
                    AudioRecordConfig.CHANNEL_CONFIG,
                    AudioRecordConfig.AUDIO_FORMAT,
                    bufferSizeInBytes * 4);
        } catch (IllegalArgumentException e)
        {
            LoggUtils.e("AudioRecorder", "AudioRecorder instantiate Exception: " + e);
            audioRecord = null;
        }

        return audioRecord;
    }

    /**
     * Initialize the echo canceler.
     *
     * @param sessionId
     * @return
     */
    public static boolean initAEC(int sessionId) {
        // Only one canceler is kept; an earlier one is released before another is created.
        if (canceler != null) {
            canceler.release();
            canceler = null;
        }

        canceler = AcousticEchoCanceler.create(sessionId);
        if (canceler != null) {
            canceler.setEnabled(true);
        }

        // False when the device offers no echo canceler or enabling it failed.
        return canceler != null && canceler.getEnabled();
    }

    /**
     * whether the AudioEffect system function can be used.
     */
    public static boolean chkNewDev() {
        // AcousticEchoCanceler is available from API 16.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN);
    }
}
