// Stand-in for the native side of the streaming SDK (the device a SWDataSource talks to; its .so is not in
// the tree): a Robolectric shadow of SWDataSource's native methods. Set with shadows=ShadowSWDataSource and
// instrumentedPackages=com.fenvitia.play. It keeps what the app sends (login and play parameters, keys, touches,
// clipboard, grants, mute requests, audio/video input) and answers start() as a device would: connected in the
// mode the backend gives for the pad's grant, the video stream's format (the player then reports its first
// frame) and a play-info report with the download rate and delay.
// No network, no video. remoteEvent() lets a test raise what the other end would send (grant changes etc.).
package com.fenvitia.play;

import android.os.Handler;
import android.os.Looper;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.brivitor.stub.backend.PlayRoutes;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

@Implements(SWDataSource.class)
public class ShadowSWDataSource {
    public static final List<ShadowSWDataSource> sessions = new ArrayList<>();

    @RealObject
    SWDataSource realObject;

    public String controlIp;
    public int controlPort;
    public int userId;
    public String session;
    public String padCode;
    public int padId;
    public int bitrate;
    public int videoLevel;
    public int controlMode = 1;
    public boolean started;
    public final List<int[]> keys = new ArrayList<>();
    /** Touches: {action, count, x of slot 0, y of slot 0}. */
    public final List<int[]> touches = new ArrayList<>();
    /** AVTransReq media flags (1 sound on, 3 muted). */
    public final List<Integer> mediaFlags = new ArrayList<>();
    public final List<String> copied = new ArrayList<>();
    public final List<Boolean> grants = new ArrayList<>();
    public long audioBytes;
    public long videoBytes;
    private int[] levelBitrates = new int[0];

    @Implementation
    protected void native_setup(int id) {
        ReflectionHelpers.setField(DataSource.class, realObject, "mId", id);
        sessions.add(this);
    }

    @Implementation
    protected void native_setId(int id) {
    }

    @Implementation
    protected int native_setLoginParams(String ip, int port, int userid, String sessionId, String padcode, int padid) {
        controlIp = ip;
        controlPort = port;
        userId = userid;
        session = sessionId;
        padCode = padcode;
        padId = padid;
        return 0;
    }

    @Implementation
    protected int native_setPlayParams(String url, int playmode, int streamttl, int authttl, int maxfps, int minfps,
                                       int bitrate, int iframe, int resolutionlevel, int videoquality, int audiochannel,
                                       int max_video_cnt, int max_audio_cnt) {
        this.bitrate = bitrate;
        return 0;
    }

    @Implementation
    protected int native_setVideoLevels(byte[] bytes, int count) {
        // 11 ints per level, bitrate is the 6th (see SWDataSource.setVideoLevels)
        java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(bytes).order(java.nio.ByteOrder.nativeOrder());
        levelBitrates = new int[count];
        for (int i = 0; i < count; i++) {
            levelBitrates[i] = b.getInt((i * 11 + 5) * 4);
        }
        return 0;
    }

    @Implementation
    protected int native_setVideoLevel(int level) {
        videoLevel = level;
        if (level >= 1 && level <= levelBitrates.length) {
            bitrate = levelBitrates[level - 1];
        }
        return 0;
    }

    @Implementation
    protected int native_getVideoLevel() {
        return videoLevel;
    }

    @Implementation
    protected int native_start() {
        long begin = System.nanoTime();
        if (controlIp == null || controlIp.isEmpty() || controlPort <= 0 || padCode == null) {
            post(201, 1, 0, null, null);
            return -1;
        }
        started = true;
        controlMode = PlayRoutes.controlMode(System.getProperty("brivitor.host"), padCode, String.valueOf(userId));
        post(200, 0, 0, null, null);
        // the stream's format arrives after the connect, on the same thread as the events
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ReflectionHelpers.callInstanceMethod(SWDataSource.class, realObject, "_onVideoStreamChanged",
                        ClassParameter.from(int.class, 720), ClassParameter.from(int.class, 1280),
                        ClassParameter.from(byte[].class, new byte[]{0x67}), ClassParameter.from(byte[].class, new byte[]{0x68}));
            }
        });
        long delay = (System.nanoTime() - begin) / 1000000;
        post(204, 0, 0, "{\"downRate\":" + bitrate + ",\"delayTime\":" + delay + "}", null);
        return 0;
    }

    @Implementation
    protected void native_stop() {
        started = false;
    }

    @Implementation
    protected void native_release() {
        started = false;
    }

    @Implementation
    protected int native_currentControlMode() {
        return controlMode;
    }

    @Implementation
    protected int native_sendKeyEvent(int action, int keycode) {
        keys.add(new int[]{action, keycode});
        return 0;
    }

    @Implementation
    protected int native_sendTouchEvent(int action, int count, int[] xs, int[] ys, float[] ps) {
        touches.add(new int[]{action, count, count > 0 ? xs[0] : -1, count > 0 ? ys[0] : -1});
        return 0;
    }

    @Implementation
    protected int native_AVTransReq(int mediaFlag) {
        mediaFlags.add(mediaFlag);
        return 0;
    }

    @Implementation
    protected int native_copyToRemote(byte[] text) {
        copied.add(new String(text));
        return 0;
    }

    @Implementation
    protected int native_sendControlGrant(boolean granted) {
        grants.add(granted);
        if (granted) {
            controlMode = 0;
            post(207, 0, 0, null, null);
        }
        return 0;
    }

    @Implementation
    protected int native_sendAudio(int ts, byte[] data) {
        audioBytes += data.length;
        return 0;
    }

    @Implementation
    protected int native_sendVideo(int ts, byte[] data) {
        videoBytes += data.length;
        return 0;
    }

    @Implementation
    protected int native_sendInputEmpty(byte[] empty) {
        return started ? 0 : -1;
    }

    /** What the other end sends, e.g. 206 (another client asks for control), 207 (control changed). */
    public void remoteEvent(int what, int arg1, int arg2, String str1) {
        if (what == 207) {
            controlMode = arg1;
        }
        post(what, arg1, arg2, str1, null);
    }

    /**
     * The host's encoders: an AVC encoder (NV12) in Robolectric's codec list, which the camera's frames need to
     * reach the pad, and input buffers of a real encoder's size for it and the microphone's AAC encoder. They
     * pass the raw frames through (no real encoding).
     */
    public static void registerEncoders() {
        MediaFormat avc = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1280, 720);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("host.avc.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc).setIsEncoder(true)
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar}).build())
                .build());
        ShadowMediaCodec.CodecConfig.Codec copy = (in, out) -> out.put(in);
        ShadowMediaCodec.addEncoder("host.avc.encoder", new ShadowMediaCodec.CodecConfig(1280 * 720 * 3 / 2, 1280 * 720 * 3 / 2, copy));
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(8192, 8192, copy));
    }

    public static ShadowSWDataSource last() {
        return sessions.isEmpty() ? null : sessions.get(sessions.size() - 1);
    }

    public static ShadowSWDataSource of(DataSource source) {
        return Shadow.extract(source);
    }

    private void post(int what, int arg1, int arg2, String str1, String str2) {
        ReflectionHelpers.callStaticMethod(SWDataSource.class, "postEventFromNative",
                ClassParameter.from(Object.class, realObject), ClassParameter.from(int.class, what),
                ClassParameter.from(int.class, arg1), ClassParameter.from(int.class, arg2),
                ClassParameter.from(String.class, str1), ClassParameter.from(String.class, str2));
    }
}
