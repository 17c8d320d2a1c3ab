package com.brivitor.global.device.media.audio;

import android.media.AudioFormat;
import android.media.MediaFormat;
import android.media.MediaRecorder;

/*
Records the audio configuration parameters, including sample rate, encoding format,
channel count and average bit rate.
 */
public class AudioRecordConfig {

    //collection audio parameters
    public static final int SAMPLE_RATE = 8000;
    public static final String ENCODE_TYPE = MediaFormat.MIMETYPE_AUDIO_AAC;
    public static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_STEREO;
    public static final int AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
    public static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    /**
     * Must agree with CHANNEL_IN_STEREO above.
     */
    public static final int CHANNEL_COUNT = 2;
    public static final int BIT_RATE = 96 * 1000;
    /**
     * Also the byte size of each PCM read. At 8000 Hz stereo 16-bit, 4096 bytes is 1024 sample
     * frames, or 128 ms.
     */
    public static final int SAMPLES_PER_FRAME = 4096;

}
