/*
 * Creates the AudioRecord the library records with: microphone input, 8000 Hz, stereo, 16-bit PCM.
 * It returns null if construction throws IllegalArgumentException. It also has acoustic echo
 * cancellation helpers that keep a single static canceler shared by all callers.
 */
package com.jalvinia.libaudiorecord;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.os.Build;

//负责提供对象的操作类
class RecorderProvider {

    /**
     * The instance is kept so that the next initAEC call can release it before creating another.
     */
    private static AcousticEchoCanceler canceler;

    static AudioRecord getAudioRecord() {//获取AudioRecord
        // The buffer is four times the platform minimum to give the capture side extra room.
        int bufferSizeInBytes = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);

        ARLog.e("bufferSizeInBytes*****", bufferSizeInBytes + "");

        try {
            return new AudioRecord(MediaRecorder.AudioSource.MIC,
                    8000,
                    AudioFormat.CHANNEL_IN_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes * 4);
        } catch (IllegalArgumentException e) {
            ARLog.e("AudioRecorder", "AudioRecorder instantiate Exception: ", e);
        }
        return null;
    }

    /**
     * 只有在Android 4.1(API Level 16)及更高的版本才能将AEC打开
     */
    public static boolean chkNewDev() {
        // JELLY_BEAN is API level 16, so this returns true on 16 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            return true;
        }
        return false;
    }

    /**
     * 初始化和打开AEC功能
     */
    public static boolean initAEC(int audioSessionId) {
        // Only one canceler is kept; an earlier one is released before another is created.
        if (canceler != null) {
            canceler.release();
            canceler = null;
        }
        // create returns null when echo cancellation is not available for this session.
        canceler = AcousticEchoCanceler.create(audioSessionId);
        if (canceler != null) {
            canceler.setEnabled(true);
        }
        // Returns true only when a canceler was created and reports itself enabled.
        return canceler != null && canceler.getEnabled();
    }

}
