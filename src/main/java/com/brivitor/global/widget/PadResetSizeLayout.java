/*
 * A FrameLayout whose height can be pinned to the available pad area. resetPadSize computes the
 * height and requests layout, and onMeasure then measures at exactly that height while the width
 * follows the parent.
 */
package com.brivitor.global.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitor.global.R;

import com.brivitor.device.util.PadLayoutUtil;

public class PadResetSizeLayout extends FrameLayout {
    private int mHeight = 0;
    public int mWidth = 0;

    public PadResetSizeLayout(@NonNull Context context) {
        super(context);
    }

    public PadResetSizeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PadResetSizeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 24 dp at density 1.5 is 36 + 0.5, truncated to
        // 36.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 重新适应尺寸
     */
    public void resetPadSize(Activity activity) {
        int[] layoutParams = PadLayoutUtil.getPadLayoutParams(activity);
        // The second element of the returned array is taken as the height, and 24 dp is then
        // removed from it.
        int mHeight = layoutParams[1];
        this.mHeight = mHeight - dip2px(getContext(), 24);
        // A result of zero or less falls back to the R.dimen.dp_472 resource, converted to pixels
        // by getDimension.
        if (this.mHeight <= 0) {
            this.mHeight = (int) getContext().getResources().getDimension(R.dimen.dp_472);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Until resetPadSize has run, the height is left as the parent asks.
        if (mHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
