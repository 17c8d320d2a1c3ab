/*
 * A FrameLayout that passes touch and key input on to a PlayerView.PlayerEventHandler set through
 * setPlayerEventHandler. Children see touches first because this layout never intercepts. Touches
 * that reach the layout, and key events, are consumed here.
 */
package com.brivitor.global.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;

import com.android.baselibrary.utils.LoggUtils;

public class DeviceTouchLayout extends FrameLayout {
    public DeviceTouchLayout(Context context) {
        super(context);
    }

    public DeviceTouchLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DeviceTouchLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private PlayerView.PlayerEventHandler playerEventHandler;

    public void setPlayerEventHandler(PlayerView.PlayerEventHandler playerEventHandler) {
        this.playerEventHandler = playerEventHandler;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        MotionEventCompat.getActionMasked(ev);
        return false;

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LoggUtils.i("event_log", "移动中1:" + this.getX() + "    " + this.getY());
        if (playerEventHandler != null) {
            LoggUtils.i("event_log", "移动中2:" + this.getX() + "    " + this.getY());
            playerEventHandler.setOnTouchEvent(event);

        }

        super.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (playerEventHandler != null) {

            playerEventHandler.setOnKeyDown(keyCode, event);

        }

        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (playerEventHandler != null) {

            playerEventHandler.setOnKeyUp(keyCode, event);

        }
        return true;
    }
}
