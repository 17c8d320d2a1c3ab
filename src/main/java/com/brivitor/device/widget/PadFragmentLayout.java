/*
 * Sizes and centers this frame inside its parent from the pad layout values returned by
 * PadLayoutUtil for the given activity. The same margin and height math runs against LinearLayout
 * parameters first, and against FrameLayout parameters if that cast fails.
 */
package com.brivitor.device.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.baselibrary.utils.UIUtils;
import com.brivitor.device.util.PadLayoutUtil;

public class PadFragmentLayout extends FrameLayout {
    private Activity activity;
    public PadFragmentLayout(@NonNull Context context) {
        super(context);
    }

    public PadFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PadFragmentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Does nothing for a null activity. The top margin changes only when isShowTopView is true, so
     * a false call keeps whatever top margin was set before. The layout must already have
     * parameters attached.
     */
    public void resetSize(Activity activity, boolean isShowTopView) {
        if (activity == null)
            return;
        this.activity = activity;
        try {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
            params.gravity = Gravity.CENTER;
            int[] layoutParams = PadLayoutUtil.getPadLayoutParams(activity);
            int screenWidth = UIUtils.getScreenWidth(getContext());
            // Entry 0 of the returned array is the content width, and the leftover screen width is
            // split evenly: a 1080 px screen with entry 0 at 900 gives 90 px on each side.
            int margin = (screenWidth - layoutParams[0]) / 2;
            if (isShowTopView) {
                params.topMargin = layoutParams[2];
            }
            params.leftMargin = margin;
            params.rightMargin = margin;
            // The height is entry 1 minus 24 dp: with entry 1 at 1800 and a density of 3, this is
            // 1800 - 72 = 1728 px.
            params.height = layoutParams[1] - UIUtils.dip2px(getContext(), 24);
            setLayoutParams(params);
        } catch (Exception e) {
            // Parent is not a LinearLayout: fall back to FrameLayout params
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
            params.gravity = Gravity.CENTER;
            int[] layoutParams = PadLayoutUtil.getPadLayoutParams(activity);
            int screenWidth = UIUtils.getScreenWidth(getContext());
            int margin = (screenWidth - layoutParams[0]) / 2;
            if (isShowTopView) {
                params.topMargin = layoutParams[2];
            }
            params.leftMargin = margin;
            params.rightMargin = margin;
            params.height = layoutParams[1] - UIUtils.dip2px(getContext(), 24);
            setLayoutParams(params);
        }
    }



}
