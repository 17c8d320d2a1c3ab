// Replacement for EasyFloat (com.lzf.easyfloat, not served by any registry here): the members the app calls.
// EasyFloat.with(activity)...show() inflates the layout, hands it to OnInvokeView and adds it to the window
// manager (an application overlay for ShowPattern.ALL_TIME, else a panel of the activity), at the gravity or
// location set; its root sees each touch before the content, reports it to the callbacks and drags the window.
// One app float at a time.
package com.lzf.easyfloat;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lzf.easyfloat.anim.AppFloatDefaultAnimator;
import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

public class EasyFloat {
    private static View sFloatView;
    private static WindowManager sWindowManager;
    private static OnFloatCallbacks sCallbacks;

    private final Activity activity;
    private ShowPattern showPattern = ShowPattern.CURRENT_ACTIVITY;
    private int gravity = Gravity.TOP | Gravity.START;
    private int x;
    private int y;
    private boolean hasLocation;
    private DefaultAnimator animator;
    private int layoutId;
    private OnInvokeView invokeView;
    private OnFloatCallbacks callbacks;

    private EasyFloat(Activity activity) {
        this.activity = activity;
    }

    public static EasyFloat with(Activity activity) {
        return new EasyFloat(activity);
    }

    public EasyFloat setShowPattern(ShowPattern showPattern) {
        this.showPattern = showPattern;
        return this;
    }

    public EasyFloat setSidePattern(SidePattern sidePattern) {
        return this;
    }

    public EasyFloat setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public EasyFloat setLocation(int x, int y) {
        this.x = x;
        this.y = y;
        hasLocation = true;
        return this;
    }

    public EasyFloat setAnimator(DefaultAnimator animator) {
        this.animator = animator;
        return this;
    }

    public EasyFloat setAppFloatAnimator(AppFloatDefaultAnimator animator) {
        if (showPattern == ShowPattern.ALL_TIME) {
            this.animator = animator;
        }
        return this;
    }

    public EasyFloat setLayout(int layoutId, OnInvokeView invokeView) {
        this.layoutId = layoutId;
        this.invokeView = invokeView;
        return this;
    }

    public EasyFloat registerCallbacks(OnFloatCallbacks callbacks) {
        this.callbacks = callbacks;
        return this;
    }

    public void show() {
        if (sFloatView != null) {
            if (callbacks != null) {
                callbacks.createdResult(false, "float already shown", null);
            }
            return;
        }
        Context context = showPattern == ShowPattern.ALL_TIME ? activity.getApplicationContext() : activity;
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                showPattern == ShowPattern.ALL_TIME ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_APPLICATION_PANEL,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        if (hasLocation) {
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = x;
            params.y = y;
        } else {
            params.gravity = gravity;
        }
        if (showPattern != ShowPattern.ALL_TIME) {
            params.token = activity.getWindow().getDecorView().getWindowToken();
        }
        final OnFloatCallbacks cb = callbacks;
        final int slop = ViewConfiguration.get(activity).getScaledTouchSlop();
        // The window's root, as a drag-window library has it: it sees each touch on the float before the content
        // does and takes the gesture over once it drags; a tap that a view with no click of its own took (the
        // picture) clicks the view under the finger that takes clicks.
        final FrameLayout view = new FrameLayout(activity) {
            float lastX;
            float lastY;
            boolean dragged;

            @Override
            public boolean onInterceptTouchEvent(MotionEvent event) {
                return touched(event);
            }

            @Override
            public boolean onTouchEvent(MotionEvent event) {
                touched(event);
                return true;
            }

            private boolean touched(MotionEvent event) {
                if (cb != null) {
                    cb.touchEvent(this, event);
                }
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        dragged = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!dragged && Math.hypot(event.getRawX() - lastX, event.getRawY() - lastY) < slop) {
                            break;
                        }
                        params.gravity = Gravity.TOP | Gravity.START;
                        params.x += (int) (event.getRawX() - lastX);
                        params.y += (int) (event.getRawY() - lastY);
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        dragged = true;
                        sWindowManager.updateViewLayout(this, params);
                        if (cb != null) {
                            cb.drag(this, event);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        View clickable = dragged ? null : clickableAt(this, event.getX(), event.getY());
                        if (clickable != null && !clickable.isPressed()) { // pressed: it took the touch and clicks itself
                            clickable.performClick();
                        }
                        // and it ends a drag, as a cancel does
                    case MotionEvent.ACTION_CANCEL:
                        if (dragged && cb != null) {
                            cb.dragEnd(this);
                        }
                        break;
                }
                return dragged;
            }
        };
        LayoutInflater.from(activity).inflate(layoutId, view, true);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        try {
            wm.addView(view, params);
        } catch (RuntimeException e) {
            if (cb != null) {
                cb.createdResult(false, e.toString(), null);
            }
            return;
        }
        sWindowManager = wm;
        sFloatView = view;
        sCallbacks = cb;
        if (invokeView != null) {
            invokeView.invoke(view);
        }
        if (animator != null) {
            animator.enterAnim(view).start();
        }
        if (cb != null) {
            cb.createdResult(true, null, view);
            cb.show(view);
        }
    }

    public static void dismissAppFloat() {
        View view = sFloatView;
        if (view == null) {
            return;
        }
        sFloatView = null;
        sWindowManager.removeView(view);
        OnFloatCallbacks cb = sCallbacks;
        sCallbacks = null;
        if (cb != null) {
            cb.dismiss();
        }
    }

    /**
     * The topmost view at (x, y) of v's parent that takes clicks, the innermost first; as the framework's dispatch
     * does, a view that is not shown still takes touches while it holds an animation.
     */
    private static View clickableAt(View v, float x, float y) {
        if (v.getVisibility() != View.VISIBLE && v.getAnimation() == null || x < v.getLeft() || y < v.getTop() || x >= v.getRight() || y >= v.getBottom()) {
            return null;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View child = clickableAt(((ViewGroup) v).getChildAt(i), x - v.getLeft() + v.getScrollX(), y - v.getTop() + v.getScrollY());
                if (child != null) {
                    return child;
                }
            }
        }
        return v.isClickable() ? v : null;
    }

    public static View getAppFloatView() {
        return sFloatView;
    }
}
