package com.android.baselibrary.widget;

import android.content.Context;
import android.widget.VideoView;

/**
 * VideoView，可选择画面尺寸模式及开始播放时去掉封面背景
 */
public class RfVideoView extends VideoView {
    /**
     * 保持视频比例（默认）
     */
    public static final int SIZE_MODE_FIT = 0;
    /**
     * 拉伸铺满 View
     */
    public static final int SIZE_MODE_FILL = 1;

    private int videoSizeMode = SIZE_MODE_FIT;
    private boolean useCoverPanel;

    public RfVideoView(Context context) {
        super(context);
    }

    public void setVideoSizeMode(int videoSizeMode) {
        this.videoSizeMode = videoSizeMode;
        requestLayout();
    }

    /**
     * @param useCoverPanel true 时背景作为封面，开始播放后去掉
     */
    public void setUseCoverPanel(boolean useCoverPanel) {
        this.useCoverPanel = useCoverPanel;
    }

    @Override
    public void start() {
        super.start();
        if (useCoverPanel) {
            setBackground(null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (videoSizeMode == SIZE_MODE_FILL) {
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
