package com.android.basecomp.media.video;

import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.VideoView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays one video at a time, in a VideoView put into the container of the row that shows it. Its start and end go
 * to the OnVideoPlayListeners; a tap on it pauses or resumes it, and the pause, full screen and sound a person asks
 * for go to the OnPlayOperatorListeners.
 */
public class VideoPlayManager {
    private static VideoPlayManager instance;
    private final List<OnVideoPlayListener> videoPlayListeners = new CopyOnWriteArrayList<>();
    private final List<OnPlayOperatorListener> playOperatorListeners = new CopyOnWriteArrayList<>();
    private VideoView videoView;
    private MediaPlayer mediaPlayer;
    private String playUrl;
    private boolean muted;

    public static synchronized VideoPlayManager getInstance() {
        if (instance == null) {
            instance = new VideoPlayManager();
        }
        return instance;
    }

    public void addOnVideoPlayListener(OnVideoPlayListener listener) {
        if (!videoPlayListeners.contains(listener)) {
            videoPlayListeners.add(listener);
        }
    }

    public void addOnPlayOperatorListener(OnPlayOperatorListener listener) {
        if (!playOperatorListeners.contains(listener)) {
            playOperatorListeners.add(listener);
        }
    }

    public void removeOnVideoPlayListener(OnVideoPlayListener listener) {
        videoPlayListeners.remove(listener);
    }

    public void removeOnPlayOperatorListener(OnPlayOperatorListener listener) {
        playOperatorListeners.remove(listener);
    }

    /** Plays url in container; the video playing before ends. The same url already in container goes on. */
    public void play(ViewGroup container, final String url) {
        if (videoView != null && url != null && url.equals(playUrl) && videoView.getParent() == container) {
            return;
        }
        onDestroy();
        playUrl = url;
        final VideoView view = new VideoView(container.getContext());
        videoView = view;
        view.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            setVolume();
            view.start();
            for (OnVideoPlayListener l : videoPlayListeners) {
                l.onStartPlay(url);
            }
        });
        view.setOnCompletionListener(mp -> {
            for (OnVideoPlayListener l : videoPlayListeners) {
                l.onPlayCompeleted(url);
            }
        });
        view.setOnClickListener(v -> {
            if (view.isPlaying()) {
                view.pause();
                for (OnPlayOperatorListener l : playOperatorListeners) {
                    l.onPause(url);
                }
            } else {
                view.start();
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setVideoPath(url);
    }

    /** Full screen for the video playing. */
    public void playFull() {
        if (playUrl == null) {
            return;
        }
        for (OnPlayOperatorListener l : playOperatorListeners) {
            l.onPlayFull(playUrl);
        }
    }

    /** Mutes the videos, or turns their sound on. */
    public void setMuted(boolean isMuted) {
        muted = isMuted;
        setVolume();
        for (OnPlayOperatorListener l : playOperatorListeners) {
            l.onVoice(isMuted);
        }
    }

    public boolean isMuted() {
        return muted;
    }

    private void setVolume() {
        if (mediaPlayer != null) {
            float volume = muted ? 0f : 1f;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    /** Ends the video playing, if any, and takes its view away. */
    public void onDestroy() {
        if (videoView == null) {
            return;
        }
        videoView.stopPlayback();
        ViewParent parent = videoView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(videoView);
        }
        videoView = null;
        mediaPlayer = null;
        playUrl = null;
    }
}
