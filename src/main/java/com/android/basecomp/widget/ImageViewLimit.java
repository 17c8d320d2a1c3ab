/*
 * An ImageView whose measured width and height are capped by the maxWidth and maxHeight
 * attributes, which are themselves limited to 80% of the screen width and 60% of the screen
 * height. onMeasure passes each incoming MeasureSpec through limit before normal ImageView
 * measuring.
 */
package com.android.basecomp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.android.basecomp.R;
import com.android.baselibrary.utils.UIUtils;

/**
 * Description:  图片View限制最大宽高
 */
public class ImageViewLimit extends ImageView {

    private int maxHeight = 0;

    private int maxWidth = 0;

    public ImageViewLimit(Context context) {
        this(context, null);
    }

    public ImageViewLimit(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewLimit(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageViewLimitStyle);

        maxHeight = typedArray.getDimensionPixelSize(R.styleable.ImageViewLimitStyle_maxHeight, 0);
        maxWidth = typedArray.getDimensionPixelSize(R.styleable.ImageViewLimitStyle_maxWidth, 0);
        typedArray.recycle();

        // Example: on a 2000 px tall screen, a maxHeight of 1500 px is cut to 1200 px.
        if (maxHeight > UIUtils.getScreenHeight(context) * 0.6) {
            maxHeight = (int) (UIUtils.getScreenHeight(context) * 0.6);
        }

        if (maxWidth > UIUtils.getScreenWidth(context) * 0.8) {
            maxWidth = (int) (UIUtils.getScreenWidth(context) * 0.8);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(limit(widthMeasureSpec, maxWidth), limit(heightMeasureSpec, maxHeight));
    }

    /**
     * Caps a side at its limit; a limit of 0 leaves the side as the parent asks.
     */
    private int limit(int measureSpec, int max) {
        int mode = MeasureSpec.getMode(measureSpec);
        // The spec passes through unchanged when there is no limit or the parent already asks for
        // no more than the limit. An UNSPECIFIED spec is always replaced when a limit is set.
        if (max <= 0 || (mode != MeasureSpec.UNSPECIFIED && MeasureSpec.getSize(measureSpec) <= max)) {
            return measureSpec;
        }
        // EXACTLY stays exact at the limit; AT_MOST and UNSPECIFIED become AT_MOST the limit. For
        // example, AT_MOST 1500 with a limit of 1000 becomes AT_MOST 1000, so a smaller image can
        // still measure smaller.
        return MeasureSpec.makeMeasureSpec(max, mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }
}
