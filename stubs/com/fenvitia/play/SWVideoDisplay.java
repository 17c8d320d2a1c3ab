// Stand-in for the streaming SDK's SWVideoDisplay (com.fenvitia.play; SDK not in the tree): the view a player
// renders into. A renderer: this one draws no video; it keeps the stream's size and orientation and passes
// rotation reports on.
package com.fenvitia.play;

import android.content.Context;
import android.widget.FrameLayout;

public class SWVideoDisplay extends FrameLayout {
    private OnScreenRotationChangedListener mRotationListener;
    private int mOrientation;
    private int mVideoWidth;
    private int mVideoHeight;

    public interface OnScreenRotationChangedListener {
        void onScreenRotation(SWPlayer player, int rotation);
    }

    public SWVideoDisplay(Context context) {
        super(context);
    }

    public void setOnScreenRotationChangedListener(OnScreenRotationChangedListener listener) {
        mRotationListener = listener;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
        requestLayout();
    }

    void onVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        requestLayout();
    }

    void onScreenRotation(SWPlayer player, int rotation) {
        if (mRotationListener != null) {
            mRotationListener.onScreenRotation(player, rotation);
        }
    }
}
