/*
 * Refresh placeholder that, after every layout pass, loads an animated refresh GIF into its status
 * image at 51 dp square.
 */
package com.brivitor.device.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.android.baselibrary.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.brivitor.device.R;

/**
 * 加载刷新背景
 */
public class PadRefreshLayout extends LinearLayout {


    public PadRefreshLayout(Context context) {
        super(context);
    }

    public PadRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PadRefreshLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Because onLayout can run many times, the Glide load is issued on each pass. Any
        // exception, such as a missing image view, is swallowed so layout is never interrupted.
        try {
            ImageView IMG = findViewById(R.id.pad_status_imv);
            // The override size is 51 dp converted to pixels, so the GIF is decoded at the
            // displayed size rather than its source size.
            Glide.with(getContext())
                    .asGif()
                    .override(UIUtils.dip2px(getContext(), 51), UIUtils.dip2px(getContext(), 51))
                    .load(R.drawable.icon_refresh_now)
                    .into(IMG);
        } catch (Exception e) {

        }
    }
}
