package com.android.basecomp.media.video;

/** What the video player reports of the video at playUrl. */
public interface OnVideoPlayListener {
    void onStartPlay(String playUrl);

    void onPlayCompeleted(String playUrl);
}
