package brivitor.netlibrary.widget.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * 对话框出现动画类型
 */
public enum Effectstype {

    Fadein {
        @Override
        public BaseEffects getAnimator() {
            return new BaseEffects() {
                @Override
                protected void setupAnimation(AnimatorSet animatorSet, View view) {
                    animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0, 1));
                }
            };
        }
    };

    public abstract BaseEffects getAnimator();
}
