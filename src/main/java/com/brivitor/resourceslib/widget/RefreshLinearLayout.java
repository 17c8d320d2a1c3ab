/*
 * A LinearLayout that, each time it is laid out, finds the image view with id pad_status_imv among
 * itself and its descendants and loads an animated GIF into it through Glide at a 60dp square
 * size. Any failure during the lookup or the load is caught and logged.
 */
package com.brivitor.resourceslib.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.UIUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brivitor.resourceslib.R;

//只用于包裹刷新的gif图
public class RefreshLinearLayout extends LinearLayout {
    public RefreshLinearLayout(Context context) {
        super(context);
    }

    public RefreshLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    @SuppressLint("CheckResult")
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        try {

            ImageView padStatusView = findViewById(R.id.pad_status_imv);
            // The GIF is decoded at 60dp by 60dp, converted to pixels for this screen, and
            // fitCenter scales it to fit those bounds without changing its aspect ratio.
            // DiskCacheStrategy.RESOURCE keeps the decoded, resized result in Glide's disk cache.
            Glide.with(getContext()).asGif().override(UIUtils.dip2px(getContext(), 60), UIUtils.dip2px(getContext(), 60))
                    .load(R.drawable.icon_refresh_now).fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(padStatusView);
        } catch (Throwable throwable) {
            // Catching Throwable keeps a missing view or a failed load from breaking the layout
            // pass. Only a fixed message is logged, not the exception itself.
            LoggUtils.i("error load gif");
        }
    }
}
