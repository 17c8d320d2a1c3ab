/*
 * Draws one externally supplied bitmap through an externally supplied matrix and passes key and
 * touch input to a PlayerEventHandler. Every key and touch event is reported as handled, even when
 * no handler is set. The setters only store references; they do not request a redraw.
 */
package com.brivitor.global.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public class PlayerView extends View {
    private Bitmap mRenderBitmap;
    private Matrix mPlayMatrix;
    private PlayerEventHandler playerEventHandler;

    public PlayerView(Context context) {
        super(context);
        setFocusable(true);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setFocusable(true);
    }

    public void setPlayerEventHandler(PlayerEventHandler playerEventHandler) {
        this.playerEventHandler = playerEventHandler;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // The handler receives the hardware scan code, not the keyCode argument.
        if (playerEventHandler != null)
            playerEventHandler.setOnKeyDown(event.getScanCode(), event);
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (playerEventHandler != null)
            playerEventHandler.setOnKeyUp(event.getScanCode(), event);
        return true;
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        if (playerEventHandler != null) playerEventHandler.setOnTouchEvent(event);
        return true;
    }

    /**
     * Overriding draw itself skips View's background and onDraw, so only the bitmap is painted.
     * Nothing is painted until both the bitmap and the matrix are set.
     */
    @Override
    public void draw(@NonNull Canvas canvas) {
        if (getPlayBitmap() != null && getPlayMatrix() != null) {
            canvas.drawBitmap(getPlayBitmap(), getPlayMatrix(), null);
        }
    }

    public void setPlayBitmap(Bitmap mRenderBitmap) {
        this.mRenderBitmap = mRenderBitmap;
    }

    public Bitmap getPlayBitmap() {
        return this.mRenderBitmap;
    }

    public void setPlayMatrix(Matrix mMatrix) {
        this.mPlayMatrix = mMatrix;
    }

    public Matrix getPlayMatrix() {
        return this.mPlayMatrix;
    }

    /**
     * Implemented by the owner of this view to receive its forwarded input. The int passed to the
     * key methods is a scan code.
     */
    public interface PlayerEventHandler {
        void setOnKeyDown(int keyCode, KeyEvent event);

        void setOnKeyUp(int keyCode, KeyEvent event);

        void setOnTouchEvent(MotionEvent event);
    }
}
