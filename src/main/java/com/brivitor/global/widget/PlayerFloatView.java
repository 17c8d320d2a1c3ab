/*
 * Shows a small floating button that can be dragged by moving the layout margins of this view,
 * which must sit in a FrameLayout. A touch on the button image goes through three steps:
 * ACTION_DOWN records the start margins and finger offsets, ACTION_MOVE shifts the margins by the
 * finger's travel, and ACTION_UP decides what the gesture was. If the finger moved, UP snaps the
 * view to the nearest screen edge and saves the margins in SpCache. If it did not move, UP toggles
 * the control panel through TimeCallBack. The controlMode field is the state shared between the
 * touch handler, moveViewWithFinger and the show/close methods.
 */
package com.brivitor.global.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivitor.global.R;

import brivitor.netlibrary.cache.SpCache;

public class PlayerFloatView extends LinearLayout {

    /**
     * The only view that receives touches, and the image that setImage changes.
     */
    private ImageView imageView_option;
    /**
     * The top and left margins captured at ACTION_DOWN, used as the base for the whole gesture.
     */
    int savedTopMargin;
    private View floatView_global;
    private View floatView;
    /**
     * mRawX is the finger's x minus the left margin. mRawY is measured from the bottom:
     * screenHeight minus the raw y minus the top margin.
     */
    private float mRawX;
    private float mRawY;
    private ViewGroup floatView_controller;
    /**
     * The controller's size, measured once in the constructor and used to keep the view inside the
     * screen.
     */
    private int floatView_control_width;
    private int floatView_control_height;
    private ControlMode controlMode;
    private TimeCallBack callBack;
    private int screenWidth;
    private int screenHeight;
    /**
     * Used as a distance in pixels: a margin within 10 px of an edge sticks to that edge while
     * dragging.
     */
    private static final int HOLD_TIME = 10;
    /**
     * Finger travel above 8 px on either axis counts as a drag, and anything less counts as a tap.
     */
    private static final int MOVE_DISTANCE_MIN = 8;
    /**
     * Static, so the double-tap window is shared by every instance.
     */
    private static long lastClickTime;
    int savedLeftMargin;
    private boolean isAlpha = false;
    private boolean isCrossScreen = true;
    int videoLevel;


    public int getFloatView_control_width() {
        return floatView_control_width;
    }

    public int getFloatView_control_height() {
        return floatView_control_height;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setVideoLevel(int videoLevel) {
        this.videoLevel = videoLevel;
    }

    @SuppressLint("InflateParams")
    public PlayerFloatView(Context context, int screenWidth, int screenHeight, int videoLevel) {
        super(context);
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
        this.videoLevel = videoLevel;

        // Inflating with a null root drops the layout root's own LayoutParams, and addView then
        // gives it default ones.
        floatView_global = LayoutInflater.from(context).inflate(R.layout.play_view_float_menu, null);

        floatView_controller = floatView_global.findViewById(R.id.control_container);
        // Measuring with UNSPECIFIED gives the controller's natural size before any layout pass,
        // so drag bounds are known right away.
        floatView_controller.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        floatView_control_width = floatView_controller.getMeasuredWidth();
        floatView_control_height = floatView_controller.getMeasuredHeight();
        floatView = this;
        controlMode = ControlMode.MOVE;
        addView(floatView_global);
        init(floatView_global);
    }

    private void init(View view) {
        imageView_option = view.findViewById(R.id.imageView_close);
        imageView_option.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // This cast throws if the view does not carry FrameLayout.LayoutParams.
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) floatView.getLayoutParams();
                        savedLeftMargin = layoutParams.leftMargin;
                        savedTopMargin = layoutParams.topMargin;
                        mRawX = event.getRawX() - savedLeftMargin;
                        mRawY = screenHeight - event.getRawY() - savedTopMargin;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Dragging starts only after more than 8 px of travel since ACTION_DOWN,
                        // and never while EXPANDED.
                        if ((controlMode == ControlMode.IDLE || controlMode == ControlMode.MOVE)
                                && isNeedUpdateViewPosition(mRawX, event.getRawX() - savedLeftMargin, mRawY, screenHeight - event.getRawY() - savedTopMargin)) {
                            // The arithmetic reduces to new margin = saved margin + finger travel.
                            // For example, with savedTopMargin 300 and the finger going down at y
                            // 500 and moving to y 560, the new top margin is 360.
                            moveViewWithFinger(floatView, event.getRawX() - mRawX, event.getRawY() + mRawY + 2 * savedTopMargin - screenHeight);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (isNeedUpdateViewPosition(mRawX, event.getRawX() - savedLeftMargin, mRawY, screenHeight - event.getRawY() - savedTopMargin)) {
                            if (controlMode == ControlMode.MOVE) {
                                controlMode = ControlMode.IDLE;
                            }
                            // snap the view to the nearest screen edge
                            FrameLayout.LayoutParams viewParams = (FrameLayout.LayoutParams) floatView.getLayoutParams();
                            // high is the gap below the view and width is the gap to its right.
                            // The snap chooses the smaller of the horizontal and vertical
                            // distances, and ties go to the left or right edge. Example: on a
                            // 1080x1920 screen with a 100x100 control at left 200, top 1500, the
                            // view is in the left half, high is 320, 1500 > 320, and 200 ≤ 320, so
                            // left becomes 0.
                            int high = (screenHeight - floatView_control_height - viewParams.topMargin);
                            int width = (screenWidth - floatView_control_width - viewParams.leftMargin);
                            if (viewParams.leftMargin <= screenWidth / 2) {
                                if (viewParams.topMargin <= high) {
                                    if (viewParams.leftMargin <= viewParams.topMargin) {
                                        viewParams.leftMargin = 0;
                                    } else {
                                        viewParams.topMargin = 0;
                                    }
                                } else {
                                    if (viewParams.leftMargin <= high) {
                                        viewParams.leftMargin = 0;
                                    } else {
                                        viewParams.topMargin = screenHeight - floatView_control_height;
                                    }
                                }
                            } else {
                                if (viewParams.topMargin <= high) {
                                    if (width <= viewParams.topMargin) {
                                        viewParams.leftMargin = screenWidth - floatView_control_width;
                                    } else {
                                        viewParams.topMargin = 0;
                                    }
                                } else {
                                    if (width <= high) {
                                        viewParams.leftMargin = screenWidth - floatView_control_width;
                                    } else {
                                        viewParams.topMargin = screenHeight - floatView_control_height;
                                    }
                                }
                            }
                            // After a snap the mode always ends as MOVE.
                            controlMode = ControlMode.MOVE;
                            floatView.setLayoutParams(viewParams);
                            // The margins are stored per pad: each key has the stored mPadCode
                            // value appended, or nothing if none is stored.
                            SpCache.getInstance(getContext()).putInt("leftMarginF"+SpCache.getInstance(getContext()).get("mPadCode",""), viewParams.leftMargin);
                            SpCache.getInstance(getContext()).putInt("topMarginF"+SpCache.getInstance(getContext()).get("mPadCode",""), viewParams.topMargin);
                            if (callBack != null) {
                                callBack.callBack();
                            }
                        } else {
                            // A tap less than 600 ms after the last accepted one is consumed with
                            // no effect.
                            if (isFastDoubleClick()) {
                                return true;
                            }
                            // Taps toggle the panel: from EXPANDED or IDLE they close it and
                            // return to MOVE, and from any other mode they expand it.
                            if (controlMode == ControlMode.EXPANDED || controlMode == ControlMode.IDLE) {
                                closeControllerAndFunction();
                                controlMode = ControlMode.MOVE;
                            } else {
                                showControllerAndFunction();
                            }
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    private void moveViewWithFinger(View view, float marginL, float marginT) {
        // A target outside the screen bounds is dropped rather than clamped, so the view stays
        // where it was.
        if (controlMode == ControlMode.EXPANDED) return;
        if (marginL < 0
                || marginL > screenWidth - floatView_control_width
                || marginT < 0
                || marginT > screenHeight - floatView_control_height) {
            return;
        }
        if (marginL < HOLD_TIME) {
            marginL = 0;
        }
        if (marginL > screenWidth - floatView_control_width - HOLD_TIME) {
            marginL = screenWidth - floatView_control_width;
        }
        if (marginT < HOLD_TIME) {
            marginT = 0;
        }
        if (marginT > screenHeight - floatView_control_height - HOLD_TIME) {
            marginT = screenHeight - floatView_control_height;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.leftMargin = (int) marginL;
        layoutParams.topMargin = (int) marginT;
        controlMode = ControlMode.MOVE;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Either axis alone passing the threshold is enough.
     */
    private boolean isNeedUpdateViewPosition(float x, float x1, float y, float y1) {
        return Math.abs(x1 - x) > MOVE_DISTANCE_MIN || Math.abs(y1 - y) > MOVE_DISTANCE_MIN;
    }

    private enum ControlMode {
        HIDE, IDLE, MOVE, EXPANDED
    }


    public enum Direction {
        LEFT, RIGHT
    }

    public enum MegneticGravity {
        LEFT, RIGHT, TOP, BOTTOM, NONE,
    }

    /**
     * The mode is set to EXPANDED before the callbacks run, so a callback that reads the mode
     * already sees the panel as expanded. This holds even when no callback is set.
     */
    public void showControllerAndFunction() {
        controlMode = ControlMode.EXPANDED;
        if (callBack != null) {
            callBack.onShowAction();
            callBack.callBack();
        }
    }

    /**
     * Does not change the mode; the tap handler resets it to MOVE.
     */
    private void closeControllerAndFunction() {
        if (callBack != null) {
            callBack.onCloseAction();
        }
    }

    public void setImage(int resId) {
        if (imageView_option != null) {
            imageView_option.setImageResource(resId);
        }
    }

    /**
     * Only one listener is kept, and passing null turns off the notifications.
     */
    public void setTimerCallBack(TimeCallBack callBack) {
        this.callBack = callBack;
    }

    public interface TimeCallBack {
        void callBack();

        void onShowAction();

        void onCloseAction();

    }

    /**
     * lastClickTime changes only when a tap is accepted, so a run of rapid taps is measured from
     * the first accepted tap. A gap of zero or less, such as after the clock moves back, counts as
     * a new tap.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 600) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
