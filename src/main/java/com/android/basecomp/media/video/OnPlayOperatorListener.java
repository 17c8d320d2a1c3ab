package com.android.basecomp.media.video;

/** What a person does with the video playing: pause it, ask for full screen, mute it or turn its sound on. */
public interface OnPlayOperatorListener {
    void onPause(String playUrl);

    void onPlayFull(String playUrl);

    void onVoice(boolean isMuted);
}
