/*
 * Plays 16-bit stereo PCM chunks by streaming them into an AudioTrack on its own thread. Producers
 * call onPlaying, which fills a queue and wakes the player once enough frames are cached. The run
 * loop drains the queue into the track, but it writes only after prepare has started playback.
 * release stops the track and ends the thread. The track and the thread are shared, and both sides
 * lock on the track so that a write and a release never overlap.
 */
package com.brivitor.global.util;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Semaphore;

public class AudioPlayerHandler implements Runnable {

    // 采样频率
    public static int sampleRateInHz = 44100;
    // 声道 立体声
    private final static int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
    // 音频格式
    private final static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    private static final int streamType = AudioManager.STREAM_MUSIC;
    private static final int mode = AudioTrack.MODE_STREAM;

    /**
     * Has a single permit, which the constructor takes and release() gives back.
     */
    private Semaphore semaphore = new Semaphore(1);

    private AudioTrack track;
    private Thread thread;

    private boolean release = false;
    private boolean isPlaying = false;
    /**
     * True while the queue is refilling after running dry; the player is not woken until more than
     * CACHE_SIZE frames are queued.
     */
    private boolean inBuffering = true;

    private ConcurrentLinkedQueue<byte[]> soundDataQueue = new ConcurrentLinkedQueue<>();

    // 播放缓存大小
    private int CACHE_SIZE = 7;
    // 缓存最大值
    private int MAX_CACHE_SIZE = 10;
    // 缓存太多时候每次丢弃的帧数
    public int DROP_FRAME = 5;

    public AudioPlayerHandler() {
        // 获得构建对象的最小缓冲区大小
        int minBufSize = AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);

        // On an unsupported format the handler is left with no track and no thread, and every
        // later call does nothing.
        if (minBufSize == AudioTrack.ERROR_BAD_VALUE) {
            return;
        }
        synchronized (this) {
            if (track == null) {
                // Twice the minimum buffer gives the track extra room between writes from the
                // player thread.
                track = new AudioTrack(streamType, sampleRateInHz, channelConfig, audioFormat, minBufSize * 2, mode);
            }
        }

        try {
            semaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (thread == null) {
            thread = new Thread(this);
            thread.start();
        }

    }

    /**
     * A chunk that takes the queue past MAX_CACHE_SIZE drops DROP_FRAME of the oldest chunks. For
     * example, the 11th queued chunk makes the size 11, five are polled, and 6 remain. The notify
     * must run inside synchronized(soundDataQueue) to match the wait in run().
     */
    public synchronized void onPlaying(byte[] audioData) {
        soundDataQueue.add(audioData);

        int cache = soundDataQueue.size();
        if (cache > CACHE_SIZE) {
            inBuffering = false;
        }
        if (cache > MAX_CACHE_SIZE)
            for (int i = 0; i < DROP_FRAME; i++)
                soundDataQueue.poll();
        if (!inBuffering)
            synchronized (soundDataQueue) {
                soundDataQueue.notify();
            }
    }

    public void prepare() {
        // Starts the track only once and only if it initialized; until then run() consumes
        // nothing.
        if (track != null && !isPlaying) {
            int stateCode = track.getState();
            if (stateCode == AudioTrack.STATE_UNINITIALIZED)
                return;
            track.play();
            isPlaying = true;
        }
    }

    /**
     * The flags are set before the track is freed so the player loop sees them and exits. The
     * interrupt breaks a wait on an empty queue, after which run() checks release and returns.
     */
    public void release() {
        isPlaying = false;
        release = true;
        semaphore.release();

        if (track != null) {
            // Locking the track makes this wait for any write that is in progress before stop and
            // release.
            synchronized (track) {
                if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                    track.stop();
                }
                track.release();
            }
            track = null;
        }

        if (thread != null) {
            thread.interrupt();
        }
    }

    @Override
    public void run() {
        while (!release) {
            if (soundDataQueue.isEmpty()) {
                inBuffering = true;
                synchronized (soundDataQueue) {
                    try {
                        soundDataQueue.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
            if (release) return;
            // Copies the field so that release() nulling it mid-loop cannot cause a null
            // dereference here.
            AudioTrack track = this.track;
            if (track != null) {
                synchronized (track) {
                    if (track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                        byte[] sound = soundDataQueue.poll();
                        if (sound == null || sound.length == 0) continue;
                        track.write(sound, 0, sound.length);
                    } else if (!isPlaying || release)
                        return;
                }
            }
        }
    }

    public void setSampleRateInHz(int sampleRateInHz) {
        AudioPlayerHandler.sampleRateInHz = sampleRateInHz;
    }
}
