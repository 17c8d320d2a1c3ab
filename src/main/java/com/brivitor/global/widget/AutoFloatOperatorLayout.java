/*
 * A LinearLayout that treats its second child as an ImageView and sets the space around it from
 * the screen size. After inflation, onFinishInflate captures that child. setAutoLevel then
 * rewrites either its side margins or its top and bottom margins and applies the layout params
 * again. The screen helpers read the context's display metrics, and the nested interface declares
 * back, scale and rotate callbacks.
 */
package com.brivitor.global.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class AutoFloatOperatorLayout extends LinearLayout {
    private OnFloatOperatorListener listener;
    /**
     * The second child, cast to ImageView. It stays null when fewer than two children are
     * inflated, and setAutoLevel writes its margins.
     */
    private ImageView mScaleImv;

    public AutoFloatOperatorLayout(Context context) {
        super(context);
    }

    public AutoFloatOperatorLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoFloatOperatorLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        int count = getChildCount();
        if (count >= 2) {
            // Index 1 is the second child. The cast throws ClassCastException if that child is not
            // an ImageView.
            mScaleImv = (ImageView) getChildAt(1);
        } else {
            new IllegalArgumentException("必须包含至少2个子view");
        }
    }

    /**
     * Needs mScaleImv, which onFinishInflate sets only when there are two or more children;
     * otherwise this throws NullPointerException. Levels 1 to 3 use a fraction of the screen in
     * raw pixels, and any other level keeps 12 px. Example: on a 1080 px wide screen, horizontal
     * level 3 gives 151 px on each side.
     */
    public void setAutoLevel(int level, boolean isHorizontal) {
        LinearLayout.LayoutParams tvParams = (LayoutParams) mScaleImv.getLayoutParams();
        // Horizontal mode gives the left and right margins the same value, and vertical mode does
        // the same for the top and bottom margins.
        if(isHorizontal){
            int margin = 12;
            if (level == 3) {
                margin = (int) (getScreenWidth(getContext()) * 0.14);
            } else if (level == 2) {
                margin = (int) (getScreenWidth(getContext()) * 0.09);
            } else if (level == 1) {
                margin = (int) (getScreenWidth(getContext()) * 0.034);
            }
            // Sets a floor of 4 px for tiny screens: level 1 on a 100 px wide screen gives (int)
            // 3.4 = 3, which is raised to 4.
            if (margin < 4) {
                margin = 4;
            }
            tvParams.leftMargin = margin;
            tvParams.rightMargin = margin;
        }else {
            int margin = 12;
            // Level 3 scales with screen height, while levels 2 and 1 scale with screen width. On
            // a 1080 x 2340 screen, level 3 gives (int) 187.2 = 187 px and level 1 gives (int)
            // 13.5 = 13 px.
            if (level == 3) {
                margin = (int) (getScreenHeight(getContext()) * 0.08);
            } else if (level == 2) {
                margin = (int) (getScreenWidth(getContext()) * 0.0666);
            } else if (level == 1) {
                margin = (int) (getScreenWidth(getContext()) * 0.0125);
            }
            if (margin < 4) {
                margin = 4;
            }
            tvParams.topMargin = margin;
            tvParams.bottomMargin = margin;
        }
        // Setting the params again asks for a new layout pass, so the changed margins take effect.
        mScaleImv.setLayoutParams(tvParams);

    }

    /**
     * Converts dp to px, rounding to the nearest pixel by adding 0.5 before truncating: 10 dp at
     * density 2.75 gives 27.5 + 0.5, which is 28.
     */
    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Raw pixel width from the context's display metrics. The height helper below reads
     * heightPixels the same way.
     */
    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public void setListener(OnFloatOperatorListener listener) {
        this.listener = listener;
    }

    public interface OnFloatOperatorListener {
        void onBack();

        void onScale();

        void onRoate();
    }

}
