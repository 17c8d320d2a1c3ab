/*
 * A LinearLayout whose only addition is refresh, which spins a given view with the
 * rotate_self_anim animation at constant speed.
 */
package com.android.basecomp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.android.basecomp.R;

public class PadMainToolBarLayout extends LinearLayout {

    public PadMainToolBarLayout(Context context) {
        super(context);
    }

    public PadMainToolBarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PadMainToolBarLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void refresh(View ivRefresh) {
        // A new Animation is loaded on each call, so each call restarts the spin; the view passed
        // in need not be a child of this layout.
        Animation rotate = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_self_anim);
        LinearInterpolator lin = new LinearInterpolator();
        // The linear interpolator replaces any interpolator set in the XML, so the speed does not
        // ease in or out at each turn.
        rotate.setInterpolator(lin);
        ivRefresh.startAnimation(rotate);
    }
}
