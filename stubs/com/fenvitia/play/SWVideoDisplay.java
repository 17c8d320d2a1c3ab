// Stand-in for the streaming SDK's SWVideoDisplay (com.fenvitia.play; SDK not in the tree): the view a player
// renders into. A renderer: this one draws no video; it keeps the stream's size and orientation and passes
// rotation reports on, and hands the touches it gets to its player's data source (SWKeyEvent.OnTouchEvent).
package com.fenvitia.play;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.Arrays;

public class SWVideoDisplay extends FrameLayout {
    private OnScreenRotationChangedListener mRotationListener;
    private int mOrientation;
    private int mVideoWidth;
    private int mVideoHeight;
    private SWPlayer mPlayer;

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

    /** As a video surface does, the display takes the room it is offered (also under a wrap_content parent). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }

    void setPlayer(SWPlayer player) {
        mPlayer = player;
    }

    /**
     * A touch goes to the data source in the stream's pixels, its arrays indexed by pointer id (as
     * SWDataSource.OnTouchEvent reads ACTION_POINTER_UP); slots of ids not down are released (-1).
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        DataSource source = mPlayer == null ? null : mPlayer.getDataSource();
        if (source == null) {
            return super.onTouchEvent(e);
        }
        int count = 0;
        for (int i = 0; i < e.getPointerCount(); i++) {
            count = Math.max(count, e.getPointerId(i) + 1);
        }
        int[] xs = new int[count];
        int[] ys = new int[count];
        float[] ps = new float[count];
        Arrays.fill(xs, -1);
        Arrays.fill(ys, -1);
        Arrays.fill(ps, -1.0f);
        float sx = mVideoWidth > 0 && getWidth() > 0 ? (float) mVideoWidth / getWidth() : 1f;
        float sy = mVideoHeight > 0 && getHeight() > 0 ? (float) mVideoHeight / getHeight() : 1f;
        for (int i = 0; i < e.getPointerCount(); i++) {
            int id = e.getPointerId(i);
            xs[id] = (int) (e.getX(i) * sx);
            ys[id] = (int) (e.getY(i) * sy);
            ps[id] = e.getPressure(i);
        }
        source.getKeyEventHandler().OnTouchEvent(e.getActionMasked(), count, xs, ys, ps, e);
        return true;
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
