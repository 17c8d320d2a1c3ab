/*
 * Resizes this FrameLayout to the pad area from PadLayoutUtil.getPadLayoutParams, read as width,
 * height and top margin at indexes 0, 1 and 2. Both methods centre the layout with equal side
 * margins, each half the screen width left over after the pad width. resetSize keeps the width and
 * takes 24dp off the height, while resetWidthHeight sets both width and height exactly.
 */
package com.brivitor.global.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitor.device.util.PadLayoutUtil;
import brivitor.netlibrary.utils.UIUtils;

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
     * 重置fragment大小
     *
     * @param activity
     */
    // 针对高度包含最后一项
    public void resetSize(Activity activity, boolean isIncludeLast) {
        // A null activity leaves the layout params unchanged.
        if (null == activity) return;
        this.activity = activity;
        try {
            // The cast assumes a LinearLayout parent; if it or any later step throws, the catch
            // repeats the same steps with FrameLayout params.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getLayoutParams();
            params.gravity = Gravity.CENTER;
            int[] padLayoutParams = PadLayoutUtil.getPadLayoutParams(activity);
            int parentWidth = UIUtils.getScreenWidth(getContext());
            // Integer division drops any odd pixel, so a 1080-pixel screen and a 901-pixel pad
            // give 89 on each side. A pad wider than the screen gives negative margins.
            int sideWidth = (parentWidth - padLayoutParams[0]) / 2;
            // The top margin changes only when isIncludeLast is set; otherwise its existing value
            // stays.
            if (isIncludeLast)
                params.topMargin = padLayoutParams[2];
            params.leftMargin = sideWidth;
            params.rightMargin = sideWidth;
            // The height is the pad height minus 24dp converted to pixels for this screen.
            params.height = padLayoutParams[1] - UIUtils.dip2px(getContext(), 24);
            setLayoutParams(params);
        } catch (Exception e) {
            // LayoutParams here is FrameLayout.LayoutParams, the nested type this class inherits.
            LayoutParams params = (LayoutParams) getLayoutParams();
            params.gravity = Gravity.CENTER;
            int[] padLayoutParams = PadLayoutUtil.getPadLayoutParams(activity);
            int parentWidth = UIUtils.getScreenWidth(getContext());
            int sideWidth = (parentWidth - padLayoutParams[0]) / 2;
            if (isIncludeLast)
                params.topMargin = padLayoutParams[2];
            params.leftMargin = sideWidth;
            params.rightMargin = sideWidth;
            params.height = padLayoutParams[1] - UIUtils.dip2px(getContext(), 24);
            setLayoutParams(params);
        }
    }

    /**
     * 重置fragment大小
     *
     * @param activity
     */
    //针对宽度和高度
    public void resetWidthHeight(Activity activity, boolean isIncludeLast) {
        if (null == activity) return;
        this.activity = activity;
        // Unlike resetSize, there is no fallback here, so params that are not
        // FrameLayout.LayoutParams make this cast throw.
        LayoutParams params = (LayoutParams) getLayoutParams();
        params.gravity = Gravity.CENTER;
        int[] padLayoutParams = PadLayoutUtil.getPadLayoutParams(activity);
        int parentWidth = UIUtils.getScreenWidth(getContext());
        int sideWidth = (parentWidth - padLayoutParams[0]) / 2;
        if (isIncludeLast)
            params.topMargin = padLayoutParams[2];
        params.width = padLayoutParams[0];
        params.height = padLayoutParams[1];
        params.leftMargin = sideWidth;
        params.rightMargin = sideWidth;
        setLayoutParams(params);
    }
}
