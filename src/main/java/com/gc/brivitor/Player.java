/*
 * Wraps a native streaming and control library for a single pad. Each public instance method
 * forwards to a private native overload and puts the pad id from the constructor first. Static
 * natives handle work that takes no pad id, such as initialization, login data, logging and
 * connectivity tests. Outcomes are reported as the integer codes declared below, and notifications
 * go to the handler installed with setEventHandler. Three of the private relay methods throw when
 * no handler is set, so setEventHandler has to be called before any call that leads to an event.
 */
package com.gc.brivitor;

import com.gc.ParentPlayer;
import com.gc.bean.ErrorInfo;

import java.nio.ByteBuffer;

public final class Player extends ParentPlayer {

    /**
     * The input action flags are distinct powers of two (1, 2, 4, 8, 16), so each one occupies its
     * own bit.
     */
    public static int SEND_KEY_DOWN = 1;
    public static int SEND_KEY_UP = 2;
    public static int SEND_PAD_TOUCH_DOWN = 4;
    public static int SEND_PAD_MOVE = 8;
    public static int SEND_PAD_TOUCH_UP = 16;


    /**
     * Result codes are grouped by base value: control service codes start at 0x2000, video service
     * codes at 4096 (0x1000), control checks at 12288 (0x3000), video checks at 12304 (0x3010) and
     * playing service codes at 16385 (0x4001).
     */
    public static final int ERROR_CONNECTSUCCESS = 0x0000;

    public static final int CONTROL_SERVICE_CONNECT_SUCCESS = 0x2000;

    public static final int CONTROL_SERVICE_WRONG_PAD_INFO = 0x2001;

    public static final int CONTROL_SERVICE_WRONG_SERVER_INFO = 0x2002;

    public static final int CONTROL_SERVICE_SOCKET_ERROR = 0x2003;
    public static final int CONTROL_SERVICE_HOSTNAME_UNKNOWN = 0x2004;
    public static final int CONTROL_SERVICE_CONNECT_FAILED = 0x2005;
    public static final int CONTROL_SERVICE_CHECK_OK = 0x2006;
    public static final int CONTROL_SERVICE_ALREADY_CONNECT = 0x2007;
    public static final int CONTROL_SERVICE_INIT_ERROR = 0x2008;

    /**
     * The video service codes run consecutively from VIDEO_SERVICE_OK at 4096 up to 4104, with one
     * value per outcome.
     */
    public static final int VIDEO_SERVICE_OK = 4096;
    public static final int VIDEO_SERVICE_INVALID_ARGUMENTS = 4097;
    public static final int VIDEO_SERVICE_CONNECT_SERVER_FAILED = 4098;
    public static final int VIDEO_SERVICE_CONNECT_VIDEO_FAILED = 4099;
    public static final int VIDEO_SERVICE_FIND_DECODER_FAILED = 4100;
    public static final int VIDEO_SERVICE_REPLAY = 4101;
    public static final int VIDEO_SERVICE_CONNECT_AUTH_ERROR = 4102;
    public static final int VIDEO_SERVICE_CONNECTED_ALREADY = 4103;
    public static final int VIDEO_SERVICE_INIT_ERROR = 4104;

    /**
     * Each check group puts OK at its base and the failures at base+1 through base+5, and the
     * video group repeats the control group shifted by 16 (12288 becomes 12304).
     */
    public static final int CHECK_CONTROL_OK = 12288;
    public static final int CHECK_CONTROL_INFO_ERROR = 12289;
    public static final int CHECK_CONTROL_CREATE_SOCKET_ERROR = 12290;
    public static final int CHECK_CONTROL_ALL_NOT_CONNECTABLE = 12291;
    public static final int CHECK_CONTROL_CONNECT_FAILED = 12292;
    public static final int CHECK_CONTROL_CONNECTFD_NOTMATCH = 12293;

    public static final int CHECK_VIDEO_OK = 12304;
    public static final int CHECK_VIDEO_INFO_ERROR = 12305;
    public static final int CHECK_VIDEO_CREATE_SOCKET_ERROR = 12306;
    public static final int CHECK_VIDEO_ALL_NOT_CONNECTABLE = 12307;
    public static final int CHECK_VIDEO_CONNECT_FAILED = 12308;
    public static final int CHECK_VIDEO_CONNECTFD_NOTMATCH = 12309;

    /**
     * This group starts at 16385 and, unlike the check groups, has no OK value at its base.
     */
    public static final int PLAYING_SERVICE_WRONG_PAD_INFO = 16385;
    public static final int PLAYING_SERVICE_INIT_ERROR = 16386;
    public static final int PLAYING_SERVICE_ALREADY_PLAYING = 16387;
    public static final int PLAYING_ALL_CONTROL_CONNECT_FAILED = 16388;
    public static final int PLAYING_ALL_VIDEO_CONNECT_FAILED = 16389;


    /**
     * Holds only constants, read as Player.EventCode.NAME; these are the event numbers that the
     * relay methods pass to the handler.
     */
    public class EventCode {

        public static final int ECE_RECONNECT_DONE = 0;
        public static final int ECE_TRYING_RECONNECT = 1;

        public static final int NOTIFY_EVENT_BASE = 9216;
        /**
         * Session expiry is the first value of the notify block and equals NOTIFY_EVENT_BASE,
         * 9216.
         */
        public static final int EVENT_SYS_SESSION_EXPIRED = NOTIFY_EVENT_BASE;

        public static final int EVENT_VIDEO_UPDATE_INFO_W_H = 21520;
        public static final int EVENT_VIDEO_UPDATE_DATA = 21521;
        public static final int EVENT_VIDEO_DISCONNECTED = 21505;
        public static final int EVENT_VIDEO_SERVER_ERROR = 21506;
        public static final int EVENT_VIDEO_CONNECTFAILED = 21507;
        public static final int EVENT_VIDEO_TIMEOUT = 21508;
        public static final int EVENT_VIDEO_VIDEO_BEGIN = 21504;
        public static final int EVENT_VIDEO_BAND_WIDTH_LOW = 21522;
        public static final int EVENT_VIDEO_DATA_UMCOMPLETE = 21523;
        public static final int EVENT_VIDEO_REPLAYING = 21524;
        public static final int EVENT_VIDEO_SPEEDMODE_CHANGE = 21525;
        public static final int EVENT_VIDEO_QUALITYLEVEL_CHANGE = 21526;
        public static final int EVENT_CONTROL_QUERY_CONTROL_GRANT = 21527;
        public static final int EVENT_CONTROL_UPDATE_CONTROL_GRANT = 21528;
        public static final int EVENT_CONTROL_DEVICE_OK = 17425;
        public static final int EVENT_AUDIO_UPDATE_DATA = 46096;
        public static final int EVENT_AUDIO_UPDATE_INFO = 46097;

        public static final int EVENT_CONTROL_DELAY = 13328;
        public static final int EVENT_CONTROL_CONNECT_FAILED = 13312;
        public static final int EVENT_CONTROL_DISCONNECT = 13313;
        public static final int EVENT_CONTROL_PAD_OFFLINE = 13314;
        public static final int EVENT_CONTROL_PAD_DISCONNECT = 13315;
        public static final int EVENT_CONTROL_CTL_TIME_LIMITED = 13316;
        public static final int EVENT_CONTROL_PAD_UNCONTROLABLE = 13318;
        public static final int EVENT_CONTROL_PLAY_QUEUE_SIZE_CHANGE = 17411;
        public static final int EVENT_CONTROL_PAD_RECONNECTING = 13328;
        public static final int EVENT_CONTROL_DEVICE_EXPIRED = 17416;
        public static final int EVENT_CONTROL_DEVICE_DISABLED = 17417;
        public static final int EVENT_CONTROL_DEVICE_NOT_BELONG_USER = 17415;
        public static final int EVENT_CONTROL_DEVICE_NOT_EXIST = 17414;
        public static final int EVENT_CONTROL_USER_DISABLED = 17413;
        public static final int EVENT_CONTROL_INVALID_DATA = 17412;
        public static final int EVENT_CONTROL_DROPPED_BY_IDLE = 17409;
        public static final int EVENT_CONTROL_DROPPED_BY_USER = 17410;
        public static final int EVENT_CONTROL_DEVICE_MALFUNCTIONS = 17424;
        public static final int EVENT_CONTROL_DEVICE_FAULTABLE = 17426;
        public static final int EVENT_CONTROL_DEVICE_GRANTEXPIRED = 17427;

        public static final int EVENT_NETWORK_DELAY = 17431;
        public static final int EVENT_INPUT_VIDEO_DATA = 46098;
        public static final int EVENT_INPUT_AUDIO_DATA = 46099;
        public static final int EVENT_PLAY_FAILED = 33792;
        public static final int EVENT_SCREEN_STATUS = 25621;

    }

    /**
     * Stores the pad id in the inherited PadId field, which every per-pad method below passes to
     * native code as its first argument.
     */
    public Player(String padId) {
        PadId = padId;
    }

    @Override
    public void setEventHandler(ParentPlayer.EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    /**
     * Forwards an event number to the installed handler, and throws a plain Exception when no
     * handler is set.
     */
    private void onEvent(int nEvent) throws Exception {
        if (eventHandler == null)
            throw new Exception("Must call setEventHandler first.");
        eventHandler.onEvent(nEvent);
    }

    /**
     * Works like onEvent but carries two integer arguments through unchanged.
     */
    private void onEventII(int nEvent, int arg1, int arg2) throws Exception {
        if (eventHandler == null)
            throw new Exception("Must call setEventHandler first.");

        eventHandler.onEventII(nEvent, arg1, arg2);
    }

    /**
     * The length is passed alongside the buffer rather than taken from it, so the handler receives
     * datalen exactly as given.
     */
    private void onEventPI(int nEvent, ByteBuffer buffer, int datalen) throws Exception {
        if (eventHandler == null)
            throw new Exception("Must call setEventHandler first.");

        eventHandler.onEventPI(nEvent, buffer, datalen);
    }

    /**
     * Unlike the three relays above, this method and onEvent_Telnet call the handler without
     * checking it for null.
     */
    private void onEvent_Ping(int result, String host, String info) throws Exception {
        eventHandler.onEvent_Ping(result, host, info);
    }

    private void onEvent_Telnet(int result, String host, int nPort, int nErrCode) throws Exception {
        eventHandler.onEvent_Telnet(result, host, nPort, nErrCode);
    }


    @Override
    public int play(int nWidth, int nHeight) {
        // Supplies the stored pad id and returns the native result unchanged.
        return this.play(PadId, nWidth, nHeight);
    }

    private native int play(String pad_code, int pixel_width, int pixel_heigh);

    /**
     * This is static and takes only a host and port, so it does not depend on any Player's pad id.
     */
    public native static int telnet(String strIP, int nPort);

    @Override
    public void stop() {
        this.stop(PadId);
    }

    private native void stop(String pad_code);


    /**
     * Indexes 0 to 3 of xs and ys are read unconditionally, so arrays shorter than four throw
     * ArrayIndexOutOfBoundsException before the native call is reached.
     */
    @Override
    public void sendPadTouchEvent(int action, int pointId, int[] xs, int[] ys, float[] pressures) {
        // The native side takes up to four points as flat coordinate pairs
        this.sendPadTouchEvent(PadId, action, xs[0], ys[0], xs[1], ys[1], xs[2], ys[2], xs[3], ys[3]);
    }

    private native void sendPadTouchEvent(String pad_code, int event, int x1, int y1, int pre_x1, int pre_y1, int x2, int y2, int pre_x2, int pre_y2);

    @Override
    public void sendKeyEvent(int keyCode, int action) {
        this.sendKeyEvent(PadId, keyCode, action);
    }

    private native void sendKeyEvent(String padId, int keyCode, int action);

    /**
     * Always returns null here, so callers of this class must handle a null ErrorInfo.
     */
    @Override
    public ErrorInfo getErrMessage(int nErrCode) {
        return null;
    }

    /**
     * These session calls are static and take no pad id, so they are not tied to any Player
     * instance.
     */
    public native static void onInit(String week_key);

    public native static void onWait();

    public native static void onDestory();

    private native static void addPingAddr(String addr);

    public native static void updateLoginData(int tcpPort, String controlToken, String control_url);

    @Override
    public void SendControlAudios(String Audio_id, int Sound_Codec,
                                  int SR, int Channels) {
    }

    public native static void showLog(String strLog);



    /**
     * Both tests return a native int status; unlike the control test, the video test also takes a
     * server code and a token.
     */
    public native static int connectControlTest(String strIP, int nPort);

    public native static int connectVideoTest(String serverCode, String token,
                                              int tcpPort, String serverIp);

    @Override
    public void setupPlay(int pixel_width, int pixel_heigh) {
        this.setupPlay(PadId, pixel_width, pixel_heigh);
    }

    private native void setupPlay(String pad_code, int pixel_width, int pixel_heigh);

    public native static int updatePadList(String server_code);

    /**
     * Maps to the native RequestControlGrant with a capital R. It is distinct from
     * requestControlGrant(String, int) below, which takes a resolution instead of the boolean.
     */
    @Override
    public void setRequestControlGrant(boolean playVideoOnly) {
        this.RequestControlGrant(PadId, playVideoOnly);
    }

    private native void RequestControlGrant(String pad_code, boolean playVideoOnly);

    /**
     * Passes the three arguments after the pad id in the order they are received.
     */
    @Override
    public void sendCharEvent(int nType, String param, int pid) {
        this.sendCharEvent(PadId, nType, param, pid);
    }

    private native void sendCharEvent(String pad_code, int event, String Result, int count);

    @Override
    public void sendClipperEvent(String message) {
        sendClipperEvent(PadId, message);
    }

    private native void sendClipperEvent(String pad_code, String msg);

    /**
     * Returns the native boolean directly.
     */
    @Override
    public boolean controlSharingUser(int encode_type) {
        return controlSharingUser(PadId, encode_type);
    }

    private native boolean controlSharingUser(String pad_code, int encode_type);

    @Override
    public void requestControlGrant(int nXResolution) {
        this.requestControlGrant(PadId, nXResolution);
    }

    private native void requestControlGrant(String pad_code, int nXResolution);

}
