/*
 * Runs PCM capture and AAC encoding on a dedicated thread. The constructor acquires an AudioRecord
 * and an AudioEncoder, releasing the recorder if the encoder fails. start() launches run(), which
 * starts both, reports the start result to the listener, then reads 4096-byte chunks and encodes
 * them until isThreadStopped is set. stopRecord, called from another thread, sets the flags, waits
 * up to 2 s for the loop to finish, then releases everything and nulls the fields, which makes
 * later start or stop calls return early.
 */
package com.jalvinia.libaudiorecord;

import android.media.AudioRecord;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

class AudioRecorder extends Thread {

    private static final String TAG = "AudioRecorder";
    private AudioEncoder mEncoder;
    private AudioRecordListener mStartListener;
    private AudioRecord mRecorder;
    /**
     * This latches true after the first read that returns data, and the delayed start check relies
     * on it.
     */
    private boolean isReadDataFromMisc = false;
    private volatile AtomicBoolean isRecordStarted = new AtomicBoolean(false);
    private volatile AtomicBoolean isThreadStopped = new AtomicBoolean(false);
    /**
     * The delay is in milliseconds because it goes straight to postDelayed.
     */
    private long checkRecordStateDelay;

    AudioRecorder(AudioRecordListener startListener, String recordFileZPath,
                  long checkRecordStateDelay
    ) throws IllegalStateException, IOException {

        mRecorder = RecorderProvider.getAudioRecord();

        if (mRecorder == null) {
            throw new IllegalStateException("AudioRecord instantiate failed");
        }

        try {
            mEncoder = new AudioEncoder(startListener, recordFileZPath);
        } catch (IOException | RuntimeException e) {
            mRecorder.release();
            mRecorder = null;
            throw e;
        }

        mStartListener = startListener;

        this.checkRecordStateDelay = checkRecordStateDelay;

        // Adding hashCode gives each instance a distinct thread name.
        super.setName(TAG + "Thread#" + hashCode());
    }

    boolean isRecording() {
        return isRecordStarted.get();
    }

    @Override
    public void start() {
        if (mRecorder == null || mEncoder == null) {
            return;
        }
        if (isRecordStarted.get()) {
            return;
        }
        try {
            super.start();
        } catch (IllegalThreadStateException e) {
            ARLog.w(TAG, "thread already started", e);
        }
    }

    /**
     * The encoder is started before recording so that the first read has a codec ready. On failure
     * everything is torn down and false is reported once; the listener is cleared before the
     * callback so it cannot fire again.
     */
    private void startRecordEncode() {
        try {
            mEncoder.startEncode();
            mRecorder.startRecording();
        } catch (Exception e) {
            ARLog.e(TAG, "AudioRecord Exception:", e);
            resetState();
            stopRecorder();
            stopEncode();
            AudioRecordListener listener = mStartListener;
            mStartListener = null;
            if (listener != null) {
                listener.onStartRecordCallback(false);
            }
            return;
        }
        // This is set only after both the encoder and the recorder have started.
        isRecordStarted.set(true);
        checkRecordState();
    }

    private void checkRecordState() {
        // Below API 23 with a positive delay, success is confirmed later on the main thread. It
        // requires the RECORDING state plus at least one read that returned data, otherwise
        // everything stops and false is reported. In all other cases true is reported at once on
        // the recorder thread.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && checkRecordStateDelay > 0) {
            //启动一个延时器来检测是否能成功获取音频
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isRecordStarted.get()) {
                        if (mStartListener != null) {
                            if (mRecorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING
                                    && isReadDataFromMisc) {
                                mStartListener.onStartRecordCallback(true);
                            } else {
                                ARLog.e(TAG, "!!! The recorder is not able to record !!!");
                                resetState();
                                try {
                                    // Waits up to 2000 ms, on the main thread, for the read loop
                                    // to notice the stop flag before the recorder is released.
                                    AudioRecorder.this.join(2000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                stopRecorder();
                                stopEncode();
                                mStartListener.onStartRecordCallback(false);
                            }
                            // Clearing the listener makes sure the start callback fires at most
                            // once.
                            mStartListener = null;
                        }
                    }
                }
            }, checkRecordStateDelay);
        } else {
            if (mStartListener != null) {
                mStartListener.onStartRecordCallback(true);
            }
        }
    }

    void stopRecord() {
        ARLog.d(TAG, "begin stop audio record");
        if (mRecorder == null || mEncoder == null) {
            return;
        }
        // Stopping the loop first, then joining, lets any read in progress return before stop and
        // release run.
        resetState();
        try {
            join(2000);//等待编码线程执行完阻塞在read动作上的监听事件，再进行stop
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopRecorder();
        stopEncode();
        mStartListener = null;
        isReadDataFromMisc = false;
        ARLog.d(TAG, "finish stop audio record");
    }

    /**
     * Errors are only logged, so mRecorder is always nulled. That null is what makes later start
     * and stopRecord calls return early.
     */
    private void stopRecorder() {
        try {
            mRecorder.setRecordPositionUpdateListener(null);
            mRecorder.stop();
            mRecorder.release();
        } catch (Exception e) {
            ARLog.e(TAG, "stopRecorder: ", e);
        }
        mRecorder = null;
    }

    private void stopEncode() {
        try {
            mEncoder.stopEncode();
        } catch (Exception e) {
            ARLog.e(TAG, "stopEncode: ", e);
        }
        mEncoder = null;
    }

    /**
     * compareAndSet makes repeated calls harmless. Once isThreadStopped is true the loop ends for
     * good and this thread cannot run it again.
     */
    private void resetState() {
        isRecordStarted.compareAndSet(true, false);
        isThreadStopped.compareAndSet(false, true);
        ARLog.d(TAG, "resetState done");
    }

    @Override
    public void run() {
        // Thread.run does nothing here, because this thread was created without a Runnable.
        super.run();
        try {
            doThreadRun();
        } catch (Exception e) {
            ARLog.e(TAG, "", e);
            resetState();
            stopRecorder();
            stopEncode();
        }
    }

    private void doThreadRun() {
        startRecordEncode();
        // The flag is checked once per pass, and each read blocks, so a stop takes effect only
        // after the current read returns.
        while (!isThreadStopped.get()) {

            // 4096 bytes of 16-bit stereo at 8000 Hz is 1024 frames, which is 128 ms of audio.
            byte[] audioData = new byte[4096];
            int readSize = mRecorder.read(audioData, 0, 4096);
            if (!isReadDataFromMisc) {
                isReadDataFromMisc = readSize > 0;
            }

            // Error codes are only logged. Because they are negative, the chunk is skipped and the
            // loop goes on.
            if (readSize == AudioRecord.ERROR_INVALID_OPERATION
                    || readSize == AudioRecord.ERROR_BAD_VALUE
                    || readSize == AudioRecord.ERROR_DEAD_OBJECT
                    || readSize == AudioRecord.ERROR) {
                ARLog.e(TAG, "Read error: " + readSize);
            }
            if (mRecorder != null
                    && readSize > 0
                    ) {
                try {
                    ARLog.d(TAG, "read buffer size: " + readSize);
                    // A short read, say 1000 bytes, is trimmed to a 1000-byte array so the encoder
                    // gets only valid samples; a full read passes the array as is.
                    mEncoder.encodeFromPcmData(readSize == audioData.length
                            ? audioData : Arrays.copyOf(audioData, readSize));
                } catch (IllegalStateException e) {
                    ARLog.w(TAG, "encodeFromPcmData", e);
                }
            }
        }

        ARLog.d(TAG, "AudioRecorder end encode");
    }
}
