// Stand-in for the streaming SDK's SWPlayer (com.fenvitia.play; SDK not in the tree). A renderer: it joins a
// data source to a display, and when the data source reports its video stream it tells the listener the size
// and the first rendered frame (no real decoding); its display hands touches to the data source. stop/release end
// the data source's session.
package com.fenvitia.play;

import android.content.Context;

public class SWPlayer implements DataSource.OnVideoStreamChangedListener {
    private static int sNextId = 1;

    private final int mId;
    private DataSource mDataSource;
    private SWVideoDisplay mDisplay;
    private OnVideoSizeChangedListener mListener;
    private boolean mStarted;
    private boolean mPaused;
    private boolean mFirstFrame;

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(SWPlayer player, int width, int height);

        void onRenderedFirstFrame(SWPlayer player, int width, int height);
    }

    private SWPlayer(int id) {
        mId = id;
    }

    public static synchronized SWPlayer create(Context context, int decoderType) {
        return new SWPlayer(sNextId++);
    }

    public int getId() {
        return mId;
    }

    public void setDataSource(DataSource dataSource) {
        mDataSource = dataSource;
        dataSource.setOnVideoStreamChangedListener(this);
    }

    public DataSource getDataSource() {
        return mDataSource;
    }

    public void setDisplay(SWVideoDisplay display) {
        mDisplay = display;
        if (display != null) {
            display.setPlayer(this);
        }
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        mListener = listener;
    }

    public int start() {
        if (mDataSource == null || mDisplay == null) {
            return -1;
        }
        mStarted = true;
        return 0;
    }

    public void pause() {
        mPaused = true;
    }

    public void resume() {
        mPaused = false;
    }

    public void stop() {
        mStarted = false;
        if (mDataSource != null) {
            mDataSource.stop();
        }
    }

    public void release() {
        if (mDataSource != null) {
            mDataSource.release();
        }
        mDataSource = null;
        if (mDisplay != null) {
            mDisplay.setPlayer(null);
        }
        mDisplay = null;
    }

    @Override
    public void onVideoStreamChanged(DataSource source, int width, int height) {
        if (mDisplay != null) {
            mDisplay.onVideoSize(width, height);
        }
        if (mListener == null) {
            return;
        }
        mListener.onVideoSizeChanged(this, width, height);
        if (mStarted && !mPaused && !mFirstFrame) {
            mFirstFrame = true;
            mListener.onRenderedFirstFrame(this, width, height);
        }
    }

    @Override
    public void onScreenRotation(DataSource source, int rotation) {
        if (mDisplay != null) {
            mDisplay.onScreenRotation(this, rotation);
        }
    }
}
