package com.jalvinia.libaudiorecord;

import android.content.Context;

/**
 * 录音的管理类: one AudioRecorder at a time, its start result and frames going to the listener.
 */
public class AudioRecordManager {
    private static final String TAG = "AudioRecord";
    /**
     * Below Android M, how long after starting the recorder checks that data arrives.
     */
    private static final long CHECK_RECORD_STATE_DELAY = 1000;
    private AudioRecorder mRecorder = null;
    private AudioRecordListener mListener = null;
    private String mAudioSavePath = null;

    private AudioRecordManager() {
    }

    private static class SingletonHolder {
        private static AudioRecordManager INSTANCE = new AudioRecordManager();
    }

    public static AudioRecordManager instance() {
        return SingletonHolder.INSTANCE;
    }

    public AudioRecordManager setRecordListener(AudioRecordListener listener) {
        if (mRecorder != null && mRecorder.isRecording()) {
            return this;
        }
        mListener = listener;
        return this;
    }

    public AudioRecordManager setLogEnabled(boolean enable) {
        ARLog.isLogging = enable;
        return this;
    }

    public boolean start(Context context) {
        if (mRecorder != null && mRecorder.isRecording()) {
            return false;
        }
        try {
            mRecorder = new AudioRecorder(mListener, mAudioSavePath, CHECK_RECORD_STATE_DELAY);
            mRecorder.start();
            return true;
        } catch (Exception e) {
            ARLog.e(TAG, "start exception:", e);
            if (mListener != null) {
                mListener.onStartRecordCallback(false);
            }
            return false;
        }
    }

    public void stop() {
        if (mRecorder != null) {
            mRecorder.stopRecord();
            mRecorder = null;
        }
        mListener = null;
    }
}
