/*
 * A single-use thread that reads PCM from an AudioRecord and passes each chunk to an AudioEncoder.
 * The constructor obtains both and releases the recorder if the encoder cannot be built. The
 * thread starts the encoder and then the recorder, reports the start result and reads until
 * isThreadStopped is set. stopRecord, called from another thread, sets the flags, waits up to 2 s
 * for the loop to exit, then releases both resources.
 */
package com.brivitor.global.device.media.audio;

import android.media.AudioRecord;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import com.android.baselibrary.utils.LoggUtils;

/*
Recording thread: reads PCM data from the recorder and feeds it to the encoder
 */
public class AudioRecorder extends Thread {

    private static final String TAG = "AudioRecorder";
    private AudioRecordListener mStartListener;
    private long checkRecordStateDelay;
    private AudioRecord mRecorder;
    private AudioEncoder mEncoder;
    private boolean isReadDataFromMisc = false;
    /**
     * True only between a successful start of encoder and recorder and the next resetState.
     */
    private volatile AtomicBoolean isRecordStarted = new AtomicBoolean(false);//Whether to start recording
    /**
     * Never cleared once set, so a stopped instance cannot record again.
     */
    private volatile AtomicBoolean isThreadStopped = new AtomicBoolean(false);//Whether to stop the thread

    AudioRecorder(AudioRecordListener listener, String filePath, long checkRecordStateDelay) throws IllegalStateException, IOException {
        mRecorder = RecorderProvider.getAudioRecord();
        if (mRecorder == null) {
            throw new IllegalStateException("AudioRecord instantiate failed");
        }
        try {
            mEncoder = new AudioEncoder(listener, filePath);
        } catch (IOException | RuntimeException e) {
            mRecorder.release();
            mRecorder = null;
            throw e;
        }
        this.mStartListener = listener;
        this.checkRecordStateDelay = checkRecordStateDelay;
        super.setName("AudioRecorderThread#" + hashCode());
    }

    /**
     * recording started
     *
     * @return
     */
    boolean isRecording() {
        return isRecordStarted.get();
    }


    @Override
    public void start() {
        // Teardown nulls both fields, so start after a stop does nothing.
        if (mRecorder == null) {
            return;
        }

        if (mEncoder == null) {
            return;
        }

        if (isRecordStarted.get()) {
            return;
        }

        try {
            // A second Thread.start throws IllegalThreadStateException, which is logged rather
            // than passed to the caller.
            super.start();
        } catch (java.lang.IllegalThreadStateException e) {
            LoggUtils.w(TAG, "thread already started:" + e);
        }
    }


    /**
     * Prepare encoder and recorder and start
     */
    private void startRecordEncode() {
        // The encoder starts before the recorder so input buffers exist for the first PCM chunk.
        // If either throws, both are released and the start callback reports false.
        try {
            mEncoder.startEncode();
            mRecorder.startRecording();
        } catch (Exception e) {
            LoggUtils.e(TAG, "AudioRecord Exception:" + e);
            resetState();
            stopRecorder();
            stopEncode();
            // Clearing the field before the callback means the failure is reported once.
            AudioRecordListener listener = mStartListener;
            mStartListener = null;
            if (listener != null)
                listener.onStartRecordCallback(false);
            return;
        }
        isRecordStarted.set(true);
        checkRecordState();
    }

    /**
     * onStartRecordCallback and check the recording state
     */
    private void checkRecordState() {
        // if the system version is less than 6.0
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M && checkRecordStateDelay > 0) {
            // Below API 23 with a positive delay, the start result is decided on the main thread
            // after the delay, 500 ms by default: success needs the recording state and at least
            // one read that returned data.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If recording stopped before the delay ran out, no start callback is sent.
                    if (isRecordStarted.get()) {
                        if (mStartListener != null) {
                            if (mRecorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING || !isReadDataFromMisc) {
                                LoggUtils.e(TAG, "!!! The recorder is not able to record !!!");
                                resetState();
                                try {
                                    // Runs on the main thread and waits up to 2000 ms for the read
                                    // loop to see the stop flag before resources are released.
                                    AudioRecorder.this.join(2000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                stopRecorder();
                                stopEncode();
                                mStartListener.onStartRecordCallback(false);
                            } else {
                                mStartListener.onStartRecordCallback(true);
                            }
                            mStartListener = null;
                        }
                    }
                }
            }, checkRecordStateDelay);
        } else {
            // From API 23, or with a delay of 0 or less, success is reported at once without
            // checking the recorder.
            if (mStartListener != null)
                mStartListener.onStartRecordCallback(true);
        }
    }

    /**
     * reset state and release resource
     */
    void stopRecord() {
        LoggUtils.d(TAG, "begin stop audio record");
        // Teardown nulls both fields, so a second stopRecord does nothing.
        if (mRecorder != null && mEncoder != null) {
            resetState();
            try {
                // Gives the loop up to 2000 ms to see isThreadStopped and leave read before the
                // recorder and encoder are released.
                join(2000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            stopRecorder();
            stopEncode();
            mStartListener = null;
            isReadDataFromMisc = false;
            LoggUtils.d(TAG, "finish stop audio record");
        }
    }

    /**
     * stop record
     */
    private void stopRecorder() {
        // Every exception is caught, so stopEncode still runs afterwards even when mRecorder is
        // already null.
        try {
            mRecorder.setRecordPositionUpdateListener(null);
            mRecorder.stop();
            mRecorder.release();
        } catch (Exception e) {
            LoggUtils.e(TAG, "stopRecorder: " + e);
        }
        mRecorder = null;
    }

    /**
     * stop encode
     */
    private void stopEncode() {
        try {
            mEncoder.stopEncode();
        } catch (Exception e) {
            LoggUtils.e(TAG, "stopEncode: " + e);
        }
        mEncoder = null;
    }

    /**
     * reset state
     */
    private void resetState() {
        // compareAndSet makes repeated calls from the loop, the main-thread check and stopRecord
        // harmless.
        isRecordStarted.compareAndSet(true, false);
        isThreadStopped.compareAndSet(false, true);
        LoggUtils.d(TAG, "resetState done");
    }

    @Override
    public void run() {
        super.run();
        try {
            // Any exception from the loop, including one caused by teardown nulling the fields,
            // ends in the same cleanup.
            doThreadRun();
        } catch (Exception e) {
            LoggUtils.e(TAG, e.toString());
            resetState();
            stopRecorder();
            stopEncode();
        }
    }


    /**
     * record loop: read PCM data and encode it until the thread is stopped
     */
    private void doThreadRun() {
        startRecordEncode();
        // If startRecordEncode failed, resetState already set isThreadStopped, so the loop body
        // never runs.
        while (!isThreadStopped.get()) {
            byte[] audioData = new byte[AudioRecordConfig.SAMPLES_PER_FRAME];
            int readSizeInBytes = mRecorder.read(audioData, 0, AudioRecordConfig.SAMPLES_PER_FRAME);
            // Latches true on the first read that returned data, and the delayed start check
            // relies on it.
            if (!isReadDataFromMisc) {
                isReadDataFromMisc = readSizeInBytes > 0;
            }
            // Error codes are negative, so they are only logged and the loop goes on reading.
            if (readSizeInBytes == AudioRecord.ERROR_BAD_VALUE ||
                    readSizeInBytes == AudioRecord.ERROR_INVALID_OPERATION ||
                    readSizeInBytes == AudioRecord.ERROR_DEAD_OBJECT ||
                    readSizeInBytes == AudioRecord.ERROR) {
                LoggUtils.e(TAG, "Read error: " + readSizeInBytes);
            }
            if (mRecorder != null) {
                if (readSizeInBytes > 0) {
                    try {
                        LoggUtils.d(TAG, "read buffer size: " + readSizeInBytes);
                        // A short read is trimmed so the encoder queues exactly the bytes read,
                        // for example 2048 of 4096.
                        mEncoder.encodeFromPcmData(readSizeInBytes == audioData.length
                                ? audioData : Arrays.copyOf(audioData, readSizeInBytes));
                    } catch (IllegalStateException e) {
                        // Codec state errors, such as those after a concurrent stop, are logged
                        // and the loop goes back to checking the stop flag.
                        LoggUtils.w(TAG, "encodeFromPcmData:" + e);
                    }
                }
            }
        }
        LoggUtils.d(TAG, "AudioRecorder end encode");
    }
}
