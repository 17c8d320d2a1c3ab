/*
 * A LinearLayout that plays the refresh GIF in its pad_status_imv child and starts the load again
 * after each layout pass.
 */
package com.brivitor.global.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.brivitor.global.R;

import brivitor.netlibrary.utils.UIUtils;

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
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs on every layout pass, so each pass issues a new Glide request into the same image
        // view.
        setLoad();

    }

    /**
     * 加载状态
     */
    private void setLoad() {
        try {
            ImageView imageView = findViewById(R.id.pad_status_imv);
            // The GIF is sized to 60 dp square through UIUtils.dip2px and tied to this view by
            // Glide.with(this); any exception is dropped, and the image is then left as it was.
            Glide.with(this)
                    .asGif()
                    .override(UIUtils.dip2px(getContext(), 60),
                            UIUtils.dip2px(getContext(), 60))
                    .load(R.drawable.icon_refresh_now)
                    .into(imageView);

        } catch (Exception e) {

        }
    }
}
