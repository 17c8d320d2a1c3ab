package brivitor.netlibrary.widget;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Toolbar icon that can shake (rotating back and forth around its centre) to draw the eye.
 */
public class ShakeImageView extends AppCompatImageView {

    public ShakeImageView(Context context) {
        super(context);
    }

    public ShakeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shakes until clearAnimation is called.
     */
    public void startShakeAnimation() {
        RotateAnimation shake = new RotateAnimation(0f, 15f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        shake.setDuration(1000);
        shake.setInterpolator(new CycleInterpolator(2));
        shake.setRepeatCount(Animation.INFINITE);
        startAnimation(shake);
    }
}
