/*
 * Wraps the native player library for one pad under the same ParentPlayer contract as Player, with
 * a smaller set of codes. Its play entry point, startPlay, folds the audio and rate choices into
 * integer flags before it calls native play. The pad id is held in a static field, so every
 * instance shares it and the most recent constructor sets it. The event relays throw until
 * setEventHandler has run. getErrMessage pairs native error text with the current network state,
 * and static senders accept raw video and audio packets.
 */
package com.gc.new_brivitor;

import com.gc.ParentPlayer;
import com.gc.bean.ErrorInfo;
import com.brivitor.global.BriviTor;

import java.nio.ByteBuffer;

import brivitor.netlibrary.utils.Network;

public final class NewPlayer extends ParentPlayer {

    /**
     * The play type flags are separate bits combined with OR; startPlay and setPlayType produce
     * only 1 (video) or 3 (video with audio).
     */
    public static int PLAY_VIDEO = 1;
    public static int PLAY_AUDIO = 2;
    public static int PLAY_SUBTITLE = 4;

    public static int SEND_KEY_DOWN = 1;
    public static int SEND_KEY_UP = 2;
    public static int SEND_PAD_TOUCH_DOWN = 4;

    public static int SEND_PAD_MOVE = 8;
    public static int SEND_PAD_TOUCH_UP = 16;

    public static final int ERROR_CONNECTSUCCESS = 0x0000;

    /**
     * These are the same control values as in Player, written in decimal: 8192 is 0x2000 and 8197
     * is 0x2005.
     */
    public static final int CONTROL_SERVICE_CONNECT_SUCCESS = 8192;
    public static final int CONTROL_SERVICE_WRONG_PAD_INFO = 8193;
    public static final int CONTROL_SERVICE_WRONG_SERVER_INFO = 8194;
    public static final int CONTROL_SERVICE_CONNECT_FAILED = 8197;

    /**
     * EVENT_CONTROL_DELAY is 17431 here, the value of Player's EVENT_NETWORK_DELAY, whereas
     * Player's EVENT_CONTROL_DELAY is 13328, so the same name means different numbers in the two
     * classes.
     */
    public class EventCode {

        public static final int NOTIFY_EVENT_BASE                   = 9216;

        public static final int EVENT_VIDEO_UPDATE_INFO_W_H         = 21520;

        public static final int EVENT_VIDEO_UPDATE_DATA             = 21521;

        public static final int EVENT_VIDEO_FRAME_INFO              = 21529;

        public static final int EVENT_VIDEO_QUALITYLEVEL_CHANGE     = 21526;

        public static final int EVENT_AUDIO_UPDATE_DATA             = 46096;
        public static final int EVENT_AUDIO_UPDATE_INFO             = 46097;

        public static final int EVENT_CONTROL_QUERY_CONTROL_GRANT   = 21527;

        public static final int EVENT_CONTROL_UPDATE_CONTROL_GRANT  = 21528;

        public static final int EVENT_CONTROL_SHARE_AVTRANS         = 21531;

        public static final int EVENT_INPUT_CLIPPER_RESULT          = 26624;

        public static final int EVENT_PLAY_FAILED                   = 33792;
        public static final int EVENT_PLAY_RECONNECT                = 33793;

        public static final int EVENT_CONTROL_USER_AMOUNT           = 21530;
        public static final int EVENT_CONTROL_CTL_TIME_LIMITED      = 13316;
        public static final int EVENT_CONTROL_NETWORK_QUALITY       = 17448;

        public static final int EVENT_CONTROL_DEVICE_OK             = 17425;

        public static final int EVENT_SCREEN_STATUS                 = 25621;

        public static final int EVENT_CONTROL_DELAY                 = 17431;

    }

    /**
     * This field is static and hides the inherited PadId, so it holds one value for the whole
     * class instead of one per object.
     */
    private static String PadId = "";

    /**
     * For example, after new NewPlayer("a") and then new NewPlayer("b"), both instances send "b"
     * to native code.
     */
    public NewPlayer(String padId) {
        PadId = padId;
    }

    @Override
    public void setEventHandler(ParentPlayer.EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    /**
     * Relays the event to the installed handler, and throws when setEventHandler has not been
     * called.
     */
    private void onEventII(int event, int arg1, int arg2) throws Exception {
        if (eventHandler == null)
            throw new Exception("Must call setEventHandler first.");

        eventHandler.onEventII(event, arg1, arg2);
    }

    private void onEventPI(int event, ByteBuffer pBuffer, int length) throws Exception {
        if (eventHandler == null)
            throw new Exception("Must call setEventHandler first.");

        eventHandler.onEventPI(event, pBuffer, length);
    }


    /**
     * With playAudio true and autoConfigRate false, play_type is 3 and play_option is 65792; with
     * autoConfigRate true the option is one higher, 65793. The token and turboSpeed go to native
     * code unchanged and are not stored.
     */
    public int startPlay(int pixel_lenth, int pixel_width, String token, boolean playAudio, boolean autoConfigRate, boolean turboSpeed) {
        int play_type = playAudio ? PLAY_VIDEO | PLAY_AUDIO : PLAY_VIDEO;
        int play_option = autoConfigRate ? 65793 : 65792;
        return play(PadId, token, pixel_lenth, pixel_width, play_type, play_option, turboSpeed);
    }

    private native int play(String pad_code, String token, int pixel_width, int pixel_height, int play_type, int play_option, boolean turboSpeed);

    public native static int telnet(String strIP, int nPort);

    /**
     * Uses the same mapping as startPlay, so it sends 1 or 3.
     */
    public void setPlayType(boolean playAudio) {
        int play_type = playAudio ? PLAY_VIDEO | PLAY_AUDIO : PLAY_VIDEO;
        this.setPlayType(PadId, play_type);
    }

    private native void setPlayType(String pad_code, int play_type);

    @Override
    public void stop() {
        this.stop(PadId);
    }

    private native void stop(String pad_code);


    /**
     * Unlike Player, the arrays go to native code whole, so Java enforces no minimum length, and
     * pointerId comes before action.
     */
    @Override
    public void sendPadTouchEvent(int pointerId, int action, int[] xs, int[] ys, float[] pressures) {
        this.sendPadTouchEvent(PadId, pointerId, action, xs, ys, pressures);
    }

    private native void sendPadTouchEvent(String pad_code, int event, int point_id, int[] x_list, int[] y_list, float[] pressure);


    @Override
    public void sendKeyEvent(int keyCode, int action) {
        this.sendKeyEvent(PadId, keyCode, action);
    }


    private native void sendKeyEvent(String pad_code, int key_code, int event);

    private native void sendCharEvent(String pad_code, int event, String Result, int count);

    public native static void onInit(String week_key, String str);

    public native static void updateLoginData(int tcpPort, String controlToken, String control_url);



    public native static int connectControlTest(final String strIP, final int nPort);






    /**
     * Any exception from the static native call is caught and discarded, so this method returns
     * normally either way.
     */
    @Override
    public void SendControlAudios(String Audio_id, int Sound_Codec,
                                  int SR, int Channels) {
        try {
            SendControlAudio(Audio_id, Sound_Codec, SR, Channels);
        } catch (Exception e) {
            return;
        }
    }

    public native static void SendControlAudio(String Audio_id,
                                               int Sound_Codec, int SR, int Channels);

    public native static void showLog(String strLog);

    @Override
    public void setupPlay(int pixel_width, int pixel_height) {
        this.setupPlay(PadId, pixel_width, pixel_height);
    }

    private native void setupPlay(String pad_code, int pixel_width, int pixel_height);

    @Override
    public void setRequestControlGrant(boolean playVideoOnly) {
        this.requestControlGrant(PadId, playVideoOnly);
    }

    private native void requestControlGrant(String pad_code, boolean playVideoOnly);

    @Override
    public void sendClipperEvent(String message) {
        sendClipperEvent(PadId, message);
    }

    public native static int updatePadList(String server_code);

    private native void sendClipperEvent(String pad_code, String msg);

    @Override
    public boolean controlSharingUser(int encode_type) {
        return controlSharingUser(PadId, encode_type);
    }

    private native boolean controlSharingUser(String pad_code, int encode_type);

    @Override
    public int play(int nWidth, int nHeight) {
        return 0;
    }


    @Override
    public void requestControlGrant(int nXResolution) {

    }


    @Override
    public void sendCharEvent(int nType, String strResult, int nCount) {

    }

    /**
     * The message text comes from native code. The network state is read from the BriviTor
     * instance at the moment of each call, so two calls can report different types.
     */
    @Override
    public ErrorInfo getErrMessage(int nErrCode) {
        String strMsg = getErrMsg(nErrCode);
        int type = Network.getNetworkState(BriviTor.getInstance());
        return new ErrorInfo(nErrCode, strMsg, true, type, 0, 0);
    }

    private static native String getErrMsg(int nErrCode);

    /**
     * These wrappers take padCode explicitly instead of the stored PadId and drop the native int
     * status; calling the static sendVideo or sendAudio directly returns that status.
     */
    public void sendVideos(String padCode, int packetType, byte[] packetData) {
        sendVideo(padCode, packetType, packetData);
    }

    public void sendAudios(String padCode, int packetType, byte[] packetData) {
        sendAudio(padCode, packetType, packetData);
    }

    public static native int sendVideo(String padCode, int packetType, byte[] packetData);

    public static native int sendAudio(String padCode, int packetType, byte[] packetData);


    /**
     * This interface is separate from ParentPlayer.EventHandler, which setEventHandler requires,
     * so an object that implements only this one cannot be installed.
     */
    public interface EventHandler {
        public void onEventII(int event, int arg1, int arg2);

        public void onEventPI(int event, ByteBuffer buf, int datalen);
    }

}
