/*
 * FrameLayout whose height can be pinned to a size derived from the activity. resetPadSize
 * computes and stores that height and requests a layout, and onMeasure then forces it while
 * leaving the width to the parent.
 */
package com.brivitor.device.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitor.device.R;
import com.brivitor.device.util.PadLayoutUtil;

public class PadResetSizeLayout extends FrameLayout {
    public int mWidth = 0;
    private int mHeight = 0;

    public PadResetSizeLayout(@NonNull Context context) {
        super(context);
    }

    public PadResetSizeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PadResetSizeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until resetPadSize has run, the height is left as the parent asks.
        if (mHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void resetPadSize(final Activity activity) {
        // Takes the second value from PadLayoutUtil and subtracts 24 dp. For example, 1000 px at
        // density 3 gives 1000 - 72 = 928 px. A result of 0 or less falls back to the dp_472
        // dimension.
        mHeight = PadLayoutUtil.getPadLayoutParams(activity)[1] - dip2px(getContext(),24);
        if (mHeight <= 0) {
            mHeight = (int) getContext().getResources().getDimension(R.dimen.dp_472);
        }
        requestLayout();
    }

    /**
     * Rounds to the nearest pixel: 24 dp at density 2.75 is 66 + 0.5, which truncates to 66.
     */
    public int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
