/*
 * Collapses and expands itself by animating its own height between zero and a set pixel height,
 * and can turn an indicator view 180 degrees to match. The expanded height starts at 96 dp
 * converted to pixels and can be replaced through init or setExtendHeight. toggle picks the open
 * or the close animation from the isExpansion flag and then flips the flag. Every animation frame
 * rewrites the layout height and reports the flag to an OnExtendChange listener. The flag starts
 * as true, so it must match the layout's real starting height, and setExpansion can set it when it
 * doesn't.
 */
package com.brivitor.basepay.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.android.baselibrary.utils.UIUtils;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.util.LoggerDebug;

/**
 * desc   : 固定高度的动画扩展布局
 */
public class FixHeightExtendLayout extends LinearLayout {
    private static final String TAG = "RecommendSoftLayout";
    private boolean isExpansion = true;

    private ViewGroup mContentLayout;
    private int mExtendHeight;

    public FixHeightExtendLayout(Context context) {
        this(context, null);
    }

    public FixHeightExtendLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixHeightExtendLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mExtendHeight = UIUtils.dip2px(getContext(), 96);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only logs the height mode and size; the measuring itself is left entirely to
        // LinearLayout.
        int sepcHeight = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        if (sepcHeight == MeasureSpec.EXACTLY) {
            LoggerDebug.i("高度模式：EXACTLY:"+specSize);
        } else if (sepcHeight == MeasureSpec.AT_MOST) {
            LoggerDebug.i("高度模式：AT_MOST:"+specSize);
        } else {
            LoggerDebug.i("高度模式：UNSPECIFIED:"+specSize);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public boolean isExpansion() {
        return isExpansion;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Animations always resize this layout itself, and toggle relies on inflation having set
        // this field first.
        mContentLayout = this;
    }

    public void init(int extendHeight) {
        setExtendHeight(extendHeight);
    }

    public void toggle() {
        LoggerDebug.i(TAG, "展开状态：" + isExpansion);
        // When collapsed it opens from 0 to mExtendHeight, and when expanded it closes from
        // mExtendHeight to 0. The flag flips after the animator has started.
        if (!isExpansion) {
            openAnim(mContentLayout);
        } else {
            closeAnimate(mContentLayout);
        }
        isExpansion = !isExpansion;
    }

    /**
     * Changes only the flag, with no animation, so the next toggle runs in the opposite direction.
     */
    public void setExpansion(boolean expansion) {
        isExpansion = expansion;
    }

    @BuriedTrace(action = "games_pannel",scrren = "PlanList",
            category = "goods",label = "collapse")
    public void closeAnimate(View view) {
        ValueAnimator animator = createDropAnimator(view, mExtendHeight, 0);
        animator.start();
    }

    /**
     * 开启动画
     *
     * @param view
     */
    @BuriedTrace(category = "goods",action = "games_pannel",label = "expand",scrren = "PlanList")
    public void openAnim(View view) {
        ValueAnimator animator = createDropAnimator(view, 0, mExtendHeight);
        animator.start();
    }

    /**
     * 创建动画逻辑
     *
     * @param view
     * @param start
     * @param end
     * @return
     */
    private ValueAnimator createDropAnimator(View view, int start, int end) {
        // Runs for 300 ms on an accelerating curve. For example, closing with mExtendHeight at 288
        // steps the height from 288 down to 0.
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                // Setting the params back makes the layout update on every frame, so the view must
                // already have layout params.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);

                if (listener != null) {
                    // Reports isExpansion as it is read at each frame, not the direction of this
                    // animator, so the listener is called many times per toggle.
                    listener.onExtend(isExpansion);
                }
            }
        });
        return animator;
    }

    public void startAnimation(View v, boolean isExpand) {
        if (v == null) {
            return;
        }
        RotateAnimation animation;
        // Collapsing turns the view from 180 back to 0 degrees and expanding turns it from 0 to
        // 180, both about its centre. fillAfter keeps the final angle after the 300 ms run.
        if (!isExpand) {
            animation = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        } else {
            animation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }

        animation.setDuration(300);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatMode(Animation.REVERSE);
        animation.setFillAfter(true);
        v.startAnimation(animation);
    }

    public void setExtendHeight(int extendHeight) {
        this.mExtendHeight = extendHeight;
    }

    public void setListener(OnExtendChange listener) {
        this.listener = listener;
    }

    private OnExtendChange listener;

    public interface OnExtendChange {
        /**
         * 状态回调
         * @param isExtend
         */
        void onExtend(boolean isExtend);
    }
}
