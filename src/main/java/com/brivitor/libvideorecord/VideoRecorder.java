package com.brivitor.libvideorecord;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Encoding thread: camera frames queued by addFrame are encoded by a VideoEncoder. Frames are only
 * queued once the codec has started (VideoEncoder calls setStart(true) and unlock()); the thread
 * ends on exit() or when the codec stops.
 */
class VideoRecorder extends Thread {
    /** The encoder's bit rate scale: 64 gives 2764800 bit/s (see VideoEncoder). */
    private static final int SCALE_BIT = 64;

    private final LinkedBlockingQueue<byte[]> mFrames = new LinkedBlockingQueue<>();
    private final VideoRecordListener mListener;
    private final String mSavePath;
    private final int mWidth;
    private final int mHeight;
    private volatile boolean mStarted;
    private volatile boolean mLocked = true;

    VideoRecorder(VideoRecordListener listener, String savePath, int width, int height, int frameRate) {
        mListener = listener;
        mSavePath = savePath;
        mWidth = width;
        mHeight = height;
    }

    boolean isStarted() {
        return mStarted;
    }

    void setStart(boolean started) {
        mStarted = started;
    }

    void unlock() {
        mLocked = false;
    }

    void addFrame(byte[] frame) {
        if (!mLocked && mStarted && frame != null) {
            mFrames.offer(frame);
        }
    }

    void clearFrames() {
        mFrames.clear();
    }

    void exit() {
        mStarted = false;
        interrupt();
    }

    @Override
    public void run() {
        VideoEncoder encoder = new VideoEncoder(this, mListener, mSavePath, mWidth, mHeight, SCALE_BIT);
        encoder.prepare();
        byte[] out = new byte[mWidth * mHeight * 3 / 2];
        try {
            while (mStarted) {
                byte[] frame = mFrames.poll(100, TimeUnit.MILLISECONDS);
                if (frame == null) {
                    continue;
                }
                if (out.length < frame.length) {
                    out = new byte[frame.length];
                }
                if (encoder.yuv420RotateDegrees(frame, out)) {
                    encoder.encodeFrame(out);
                }
            }
        } catch (InterruptedException ignored) {
        } catch (RuntimeException e) {
            VRLog.e("VideoRecorder", "encode exception", e);
        }
        encoder.stopMediaCodec();
    }
}
