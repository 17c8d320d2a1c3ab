/*
 * An ImageView that the user drags inside its FrameLayout parent and that snaps to a parent edge
 * when released. A touch down stores the parent's size and the start point. Each move lays the
 * view out again, shifted by the finger's step and clamped to the parent. On release, a short tap
 * calls the click listener; otherwise the view picks an edge, writes the result into layout
 * margins and saves it to SPCacheManager. setLayoutParamFrist reads those saved values back, using
 * the same key suffix taken from "mPadCode".
 */
package com.android.basecomp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.basecomp.cache.SPCacheManager;

import java.lang.reflect.Field;

/**
 * 拖拽悬浮imageview
 * 松手后贴到屏幕边缘
 */
public class DragImagview extends ImageView {

    //最后的位置
    private int left = 0;
    /**
     * Together with left, these hold the view's rectangle in parent coordinates. They are updated
     * on each move and snapped on release, and ACTION_UP works from the values left by the last
     * move.
     */
    private int top = 0;
    private int right = 0;
    private int bottom = 0;

    //屏幕宽高
    private int screenHeight;
    /**
     * Together with screenHeight, this is the parent's size captured at ACTION_DOWN. Both stay 0
     * until the first touch.
     */
    private int screenWidth;

    //布局param
    private FrameLayout.LayoutParams layoutParams;

    //父布局
    private FrameLayout parent;
    /**
     * When true, onTouchEvent consumes every event without dragging, snapping or clicking.
     */
    private boolean mStatusChange = false;//为true时不处理拖拽

    /**
     * Raw screen position of the previous event. It is updated after each move, so each offset is
     * one step rather than the distance from the start.
     */
    public int lastX, lastY;//上一次触摸的坐标


    public DragImagview(Context context) {
        super(context);
    }

    public DragImagview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragImagview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isStatusChange() {
        return mStatusChange;
    }

    public void setStatusChange(boolean statusChange) {
        mStatusChange = statusChange;
    }

    /**
     * Raw positions at down (x1, y1) and up (x2, y2), compared only to tell a tap from a drag.
     */
    private int x1 = 0;
    private int y1 = 0;

    private int x2 = 0;
    private int y2 = 0;

    /**
     * 触摸移动
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mStatusChange) return true;
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //初始化start位置
                x1 = (int) e.getRawX();
                y1 = (int) e.getRawY();

                lastX = (int) e.getRawX();
                lastY = (int) e.getRawY();

                //初始化父布局
                if (getParent() != null) {
                    // The cast requires a FrameLayout parent; any other parent type throws
                    // ClassCastException here.
                    parent = (FrameLayout) getParent();
                    screenHeight = parent.getHeight();
                    screenWidth = parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //偏移量 = 当前位置 - 上次位置
                int offsetX = (int) e.getRawX() - lastX;
                int offsetY = (int) e.getRawY() - lastY;

                //左上右下偏移量
                left = getLeft() + offsetX;
                top = getTop() + offsetY;
                right = getRight() + offsetX;
                bottom = getBottom() + offsetY;

                //限制在父布局范围内
                if (left < 0) {
                    left = 0;
                    right = left + getWidth();
                }
                if (right > screenWidth) {
                    right = screenWidth;
                    left = right - getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + getHeight();
                }
                if (bottom > screenHeight) {
                    bottom = screenHeight;
                    top = bottom - getHeight();
                }

                //移动时重新layout图标
                layout(left, top, right, bottom);
                // 记录当前坐标
                lastX = (int) e.getRawX();
                lastY = (int) e.getRawY();

                Log.d("FloatImagView", "拖拽开始@@@ left=" + left + " top=" + top + " right=" + right + " bottom=" + bottom);
                break;
            case MotionEvent.ACTION_UP:
                x2 = (int) e.getRawX();
                y2 = (int) e.getRawY();

                Log.d("FloatImagView", "拖拽结束@@@ left=" + left + " top=" + top + " right=" + right + " bottom=" + bottom);
                //检测是否是点击
                if (Math.abs(x2 - x1) < 10 && Math.abs(y2 - y1) < 10) {
                    try {
                        Field field = View.class.getDeclaredField("mListenerInfo");
                        field.setAccessible(true);
                        Object obj = field.get(DragImagview.this);
                        field = obj.getClass().getDeclaredField("mOnClickListener");
                        field.setAccessible(true);
                        obj = field.get(obj);
                        if (obj != null && obj instanceof View.OnClickListener) {
                            ((View.OnClickListener) obj).onClick(DragImagview.this);
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    return false;
                }

                boolean windowCenterOnLeft = false;
                boolean windowOnTop = false;
                boolean windowOnBottom = false;

                // Left side means the view's centre lies left of the parent's centre. With a 1080
                // px parent and a 100 px view, right below 590 (centre below 540) counts as left.
                if (right >= 0 && right < (screenWidth / 2 + (getWidth() / 2))) {
                    windowCenterOnLeft = true;
                }
                // Vertical bands: bottom above a quarter of the height is the top band, below
                // three quarters is the bottom band, and anything else is the middle. With height
                // 1920 the cuts are 480 and 1440. In the middle band the view always snaps to the
                // side edge.
                if (bottom < screenHeight / 4) {
                    windowOnTop = true;
                } else if (bottom > (screenHeight * 3 / 4)) {
                    windowOnBottom = true;
                }

                if (windowCenterOnLeft) {//窗口在左侧
                    if (windowOnTop) {
                        //离左边更近则贴左，否则贴上
                        if (left < top) {
                            left = 0;
                            right = getWidth();
                        } else {
                            top = 0;
                            bottom = getHeight();
                        }
                    } else if (windowOnBottom) {
                        //离左边更近则贴左，否则贴下
                        if (left < screenHeight - bottom) {
                            left = 0;
                            right = getWidth();
                        } else {
                            top = screenHeight - getHeight();
                            bottom = screenHeight;
                        }
                    } else {
                        left = 0;
                        right = getWidth();
                    }
                } else {//窗口在右侧
                    if (windowOnTop) {
                        //离右边更近则贴右，否则贴上
                        if (top > screenWidth - right) {
                            left = screenWidth - getWidth();
                            right = screenWidth;
                        } else {
                            top = 0;
                            bottom = getHeight();
                        }
                    } else if (windowOnBottom) {
                        //离下边更近则贴下，否则贴右
                        if (screenHeight - bottom < screenWidth - right) {
                            top = screenHeight - getHeight();
                            bottom = screenHeight;
                        } else {
                            left = screenWidth - getWidth();
                            right = screenWidth;
                        }
                    } else {
                        left = screenWidth - getWidth();
                        right = screenWidth;
                    }
                }

                // Writes the snapped rectangle into the margins so the next layout pass keeps it.
                setLayoutParam();

                //保存屏幕宽高等相关参数
                String mBoxId = SPCacheManager.getInstance().get("mPadCode", "");
                SPCacheManager.getInstance().putInt("mScreenW" + mBoxId, screenWidth);
                SPCacheManager.getInstance().putInt("mScreenH" + mBoxId, screenHeight);
                SPCacheManager.getInstance().putInt("mLastLeft" + mBoxId, left);
                SPCacheManager.getInstance().putInt("mLastTop" + mBoxId, top);
                SPCacheManager.getInstance().putInt("mLastRight" + mBoxId, right);
                SPCacheManager.getInstance().putInt("mLastBottom" + mBoxId, bottom);

                break;
            default:
                break;

        }

        // Returning true keeps the rest of the gesture coming to this view after ACTION_DOWN.
        return true;
    }

    /**
     * 更新params
     */
    public void setLayoutParam() {
        // Requires FrameLayout.LayoutParams. The right and bottom margins are the gaps to the
        // parent's far edges, so all four margins describe the same rectangle as left, top, right
        // and bottom.
        layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        layoutParams.leftMargin = left;
        layoutParams.topMargin = top;
        layoutParams.rightMargin = screenWidth - right;
        layoutParams.bottomMargin = screenHeight - bottom;
        setLayoutParams(layoutParams);
    }

    /**
     * 初始化时设置位置，需外部调用
     */
    public void setLayoutParamFrist() {
        /**
         * 获取历史上次记录位置
         */
        String mBoxId = SPCacheManager.getInstance().get("mPadCode", "");
        // Defaults when nothing is saved: the view sits at 0,0 with its current size, against the
        // cached parent size. The view's width and height are 0 before it is measured, and
        // screenWidth and screenHeight are 0 before the first touch.
        int lastLeft = SPCacheManager.getInstance().getInt("mLastLeft" + mBoxId, 0);
        int lastTop = SPCacheManager.getInstance().getInt("mLastTop" + mBoxId, 0);
        int lastRight = SPCacheManager.getInstance().getInt("mLastRight" + mBoxId, getWidth());
        int lastBottom = SPCacheManager.getInstance().getInt("mLastBottom" + mBoxId, getHeight());
        int lastScreenWidth = SPCacheManager.getInstance().getInt("mScreenW" + mBoxId, screenWidth);
        int lastScreenHeight = SPCacheManager.getInstance().getInt("mScreenH" + mBoxId, screenHeight);

        //更新位置
        layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
        layoutParams.leftMargin = lastLeft;
        layoutParams.topMargin = lastTop;
        layoutParams.rightMargin = lastScreenWidth - lastRight;
        layoutParams.bottomMargin = lastScreenHeight - lastBottom;
        setLayoutParams(layoutParams);
    }
}
