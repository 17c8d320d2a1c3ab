package brivitor.netlibrary.widget.dialog;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * 对话框出现动画的基类
 */
public abstract class BaseEffects {
    private long mDuration = 700;
    private final AnimatorSet mAnimatorSet = new AnimatorSet();

    protected abstract void setupAnimation(AnimatorSet animatorSet, View view);

    public void start(View view) {
        setupAnimation(mAnimatorSet, view);
        mAnimatorSet.setDuration(mDuration);
        mAnimatorSet.start();
    }

    public BaseEffects setDuration(long duration) {
        this.mDuration = duration;
        return this;
    }
}
