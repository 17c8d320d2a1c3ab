/*
 * A NestedScrollView that lowers its own layout height to a limit read from the max_height
 * attribute, capped at half the screen height. After inflation it listens for global layouts of
 * its first child and calls setMaxHeight, which sets the layout params height to the limit only
 * when the current height exceeds it. The view only ever shrinks: nothing here gives back a larger
 * height when the content gets smaller again.
 */
package com.android.basecomp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.android.basecomp.R;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.UIUtils;

/**
 * Description:  限制最大高度的ScrollView
 */
public class AutoLimitScrollView extends NestedScrollView {

    private View contentView;
    /**
     * A value of 0 means no limit, and setMaxHeight then does nothing.
     */
    private int maxHeight = 0;
    private int minHeight = 0;
    /**
     * Counts global layout callbacks. After the third one, the height is only changed when the view
     * is taller than the limit and the limit has not been applied yet.
     */
    private int resetHeghtSum = 0;

    public AutoLimitScrollView(@NonNull Context context) {
        this(context, null);
    }

    public AutoLimitScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoLimitScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoLimitScrollViewStyle);
        maxHeight = typedArray.getDimensionPixelSize(R.styleable.AutoLimitScrollViewStyle_max_height, 0);
        LoggUtils.i("最大高度：" + maxHeight);
        // Example: with a 2000 px screen, an attribute of 1200 px becomes 1000 px.
        if (maxHeight > UIUtils.getScreenHeight(context) * 0.5) {
            maxHeight = (int) (UIUtils.getScreenHeight(context) * 0.5);
        }

        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The view needs a child declared in XML, because getChildAt(0) returns null without one
        // and the next line would then throw.
        contentView = this.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The first three callbacks always apply the limit. After that it is reapplied
                // only when the view is taller than the limit and the params are not already set
                // to it, which avoids calling setLayoutParams on every layout pass.
                if (resetHeghtSum < 3 || (getHeight() > maxHeight && getLayoutParams().height != maxHeight)) {//执行3次后仅在超出最大高度时修改高度
                    setMaxHeight();
                }
                resetHeghtSum++;
            }
        });
    }


    public void setMaxHeight() {
        LoggUtils.i("测量高度：" + getHeight() + " " + maxHeight);

        if (maxHeight > 0) {
            if (getHeight() > maxHeight) {
                try {
                    // The catch covers the case where the layout params cannot be read or set, for
                    // example when the view has no parent yet, and logs the error instead of
                    // crashing.
                    ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
                    layoutParams.height = maxHeight;
                    this.setLayoutParams(layoutParams);
                } catch (Throwable e) {
                    LoggUtils.i("测量高度错误：" + e);
                }
            }
        }
    }
}
