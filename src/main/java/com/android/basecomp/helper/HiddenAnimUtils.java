/*
 * Expands and collapses a view by animating its layout height, and turns an optional arrow view
 * 180 degrees to match. An instance fixes the view, the arrow and the open height. toggle() reads
 * the view's visibility to choose the direction, rotates the arrow, starts the height animation,
 * then notifies the listener at once rather than when the animation ends. The static methods do
 * the same without an instance, and closeAnimation turns the arrow only after the collapse
 * finishes.
 */
package com.android.basecomp.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.android.baselibrary.utils.LoggUtils;

/**
 * 布局展开/折叠的属性动画及箭头旋转动画
 */
public class HiddenAnimUtils {

    /**
     * View whose height is animated; its visibility is the open or closed state.
     */
    private View hideView;
    /**
     * Arrow view to rotate; null skips the rotation.
     */
    private View down;
    /**
     * Open height in pixels, converted from the dp value passed in.
     */
    private int mHeight;
    private OnHiddenAnimListener mListener;
    private RotateAnimation animation;
    private static final String TAG = "HiddenAnimUtils";


    public static HiddenAnimUtils newInstance(Context context, View hideView, View down, int openHeight, OnHiddenAnimListener listener) {
        return new HiddenAnimUtils(context, hideView, down, openHeight, listener);
    }

    private HiddenAnimUtils(Context context, View hideView, View down, int openHeight, OnHiddenAnimListener listener) {
        this.hideView = hideView;
        this.down = down;
        //dp转换成px
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: density 1.5 and openHeight 33 give 49.5 + 0.5 = 50.
        mHeight = (int) (density * openHeight + 0.5);
        this.mListener = listener;
    }

    public void toggle() {
        // Must run before openAnim sets the view VISIBLE, or the arrow would pick its direction
        // from the new state.
        startAnimation();
        if (hideView.getVisibility() == View.VISIBLE) {
            closeAnimate(hideView);
            // Listeners fire as the animation starts. The view is still VISIBLE at this point and
            // turns GONE only when the collapse ends.
            if (mListener != null) {
                mListener.onClose();
            }
        } else {
            openAnim(hideView);
            if (mListener != null) {
                mListener.onOpen();
            }
        }
    }

    private void startAnimation() {
        if (down == null) {
            return;
        }
        if (hideView.getVisibility() == View.VISIBLE) {
            // When the view is open the arrow turns from 180 back to 0 degrees about its centre;
            // when it is closed it turns from 0 to 180. Fill-after keeps the final angle once the
            // 30 ms run ends.
            animation = new RotateAnimation(180, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            animation = new RotateAnimation(0f, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        animation.setDuration(30);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        down.startAnimation(animation);
    }

    /**
     * 打开
     */
    private void openAnim(View view) {
        // Made visible first so the growth from 0 to mHeight can be seen. The open height is
        // always the fixed mHeight, not the view's natural height.
        view.setVisibility(View.VISIBLE);
        ValueAnimator dropAnimator = createDropAnimator(view, 0, mHeight);
        dropAnimator.addListener(new AnimatorListenerAdapter() {//添加动画监听器
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                LoggUtils.i(TAG, "展开了布局");
            }
        });
        dropAnimator.start();
    }

    /**
     * 关闭
     */
    private void closeAnimate(View view) {
        // Starts from the current laid-out height. GONE is set in onAnimationEnd, which leaves
        // layout height 0 for the next open.
        ValueAnimator dropAnimator = createDropAnimator(view, view.getHeight(), 0);
        dropAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                LoggUtils.i(TAG, "折叠了布局");
            }
        });
        dropAnimator.start();
    }

    /**
     * Static form of the arrow rotation with the same direction rule, for callers that hold no
     * instance.
     */
    public static void startAnimation(View hideView, View down) {
        if (down == null) {
            return;
        }
        RotateAnimation animation;
        if (hideView.getVisibility() == View.VISIBLE) {
            animation = new RotateAnimation(180, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            animation = new RotateAnimation(0f, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        animation.setDuration(30);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        down.startAnimation(animation);
    }

    public static void closeAnimation(View hideView, View down) {
        ValueAnimator dropAnimator = DropAnimator(hideView, hideView.getHeight(), 0);
        dropAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hideView.setVisibility(View.GONE);
                LoggUtils.i(TAG, "折叠了布局");
                // Runs after hideView is GONE, so the arrow turns from 0 to 180 degrees.
                startAnimation(hideView, down);
            }
        });
        dropAnimator.start();
    }

    /**
     * 创建属性动画
     */
    private ValueAnimator createDropAnimator(final View v, int start, int end) {
        // Each update writes the current int into layoutParams.height and reapplies the params, so
        // the view is laid out again at that height.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);//布局高度渐变
        //添加更新监听器
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //获取每次更新后的当前高度值
                int value = (int) animation.getAnimatedValue();
                //将值赋值给layout的height
                ViewGroup.LayoutParams localLayoutParams = v.getLayoutParams();
                localLayoutParams.height = value;
                v.setLayoutParams(localLayoutParams);
            }
        });
        return animator;
    }

    /**
     * 创建属性动画
     */
    public static ValueAnimator DropAnimator(final View v, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);//布局高度渐变
        //添加更新监听器
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                //获取每次更新后的当前高度值
                int value = (int) animation.getAnimatedValue();
                //将值赋值给layout的height
                ViewGroup.LayoutParams localLayoutParams = v.getLayoutParams();
                localLayoutParams.height = value;
                v.setLayoutParams(localLayoutParams);
            }
        });
        return animator;
    }

    /**
     * Told of an open or a close as each animation starts; only toggle calls it.
     */
    public interface OnHiddenAnimListener {
        void onOpen();

        void onClose();
    }
}
