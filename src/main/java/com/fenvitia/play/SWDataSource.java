/*
 * Connects a remote play session's Java side to native code. Setters turn play info, login targets
 * and video levels into native calls, and the input methods forward keys, touches, sensor readings
 * and messages. Events reach the static postEventFromNative, which packs them into Messages for an
 * EventHandler bound to the constructing thread's Looper, or else the main Looper, so listener
 * callbacks run on that thread. The stream-change methods build AAC and AVC Format objects and
 * hand them to the base class. Overrides from specificControl must be set before setLoginParams,
 * and start and stop share the inherited lock.
 */
package com.fenvitia.play;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;
import android.view.MotionEvent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Implements SWKeyEvent itself, so getKeyEventHandler returns this instance and key and touch
 * input go straight to the native send methods.
 */
public class SWDataSource extends DataSource implements SWKeyEvent {
    private static final String TAG = "SWDataSourcer-j";
    private long    mNativeContext = 0;
    private SWDataSourceListener mListener = null;
    /**
     * Override address set by specificControl. setLoginParams reads it and config_specificPort at
     * call time, so specificControl must run before setLoginParams to have any effect.
     */
    private String specificControlIp = null;
    private int config_specificPort = 0;
    /**
     * Copy of the last setBusinessType value, kept so OnTouchEvent can decide whether to send
     * pointer-up events.
     */
    private int mBusinessType = 0;

    /**
     * Touch action codes passed to native_sendTouchEvent; OnTouchEvent maps Android MotionEvent
     * actions onto them.
     */
    private static final int SW_ACTION_DOWN = 0;
    private static final int SW_ACTION_UP   = 1;
    private static final int SW_ACTION_MOVE = 2;
    private static final int SW_ACTION_CANCEL = 3;

    /**
     * Binds the event handler to the calling thread's Looper if it has one, and otherwise to the
     * main Looper. With neither, mEventHandler stays null and postEventFromNative drops every
     * event.
     */
    public SWDataSource(int id, SWDataSourceListener listerner) {
        Looper looper;
        if ((looper = Looper.myLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else if ((looper = Looper.getMainLooper()) != null) {
            mEventHandler = new EventHandler(this, looper);
        } else {
            mEventHandler = null;
        }
        mListener = listerner;
        native_setup(id);
    }

    /**
     * Updates the id in the base class and in native code together, so the two sides keep the same
     * id.
     */
    @Override
    void setId(int id) {
        super.setId(id);
        native_setId(id);
    }

    @Override
    protected long getRef() {
        return mNativeContext;
    }

    private native void native_setId(int id);

    private native void native_setup(int id);

    private native int native_setLoginParams(String deviceServerIp, int devicePort,
                                       int userid, String sessionId, String padcode, int padid);
    /**
     * The address and port switch together, and only when specificControl stored a non-null IP and
     * a positive port. For example, specificControl(ip, 0) leaves the caller's address and port in
     * use. The native result is returned unchanged.
     */
    public int setLoginParams(String deviceServerIp, int devicePort,
                              int userid, String sessionId, String padcode, int padid)
    {
        // a specific control address, when set, overrides the one passed in
        String targetIp = (config_specificPort > 0 && specificControlIp != null) ? specificControlIp : deviceServerIp;
        int targetPort = (config_specificPort > 0 && specificControlIp != null) ? config_specificPort : devicePort;

        return native_setLoginParams(targetIp, targetPort, userid, sessionId, padcode, padid);
    }

    private native int native_setPlayParams(String url, int playmode, int streamttl, int authttl, int maxfps, int minfps, int bitrate, int iframe, int resolutionlevel, int videoquality, int audiochannel,int max_video_cnt, int max_audio_cnt);
    /**
     * Maps the boolean to audio channel code 3 when true and 1 when false before the native call.
     */
    public int setPlayParams(String url, int playmode, int streamttl, int authttl, int maxfps, int minfps, int bitrate, int iframe, int resolutionlevel, int videoquality, boolean audiochannel, int max_video_cnt, int max_audio_cnt)
    {
        return native_setPlayParams(url, playmode, streamttl, authttl, maxfps, minfps, bitrate, iframe, resolutionlevel, videoquality, (audiochannel ? 3 : 1), max_video_cnt, max_audio_cnt);
    }
    /**
     * Unlike the boolean overload, which only ever sends 1 or 3, this overload lets the caller
     * pick any code from 0 to 3 directly.
     */
    public int setPlayParams(String url, int playmode, int streamttl, int authttl, int maxfps, int minfps, int bitrate, int iframe, int resolutionlevel, int videoquality, int audiochannel, int max_video_cnt, int max_audio_cnt)
    {
        if (audiochannel < 0 || audiochannel > 3) { //values outside 0..3 fall back to 0
            audiochannel = 0;
        }
        return native_setPlayParams(url, playmode, streamttl, authttl, maxfps, minfps, bitrate, iframe, resolutionlevel, videoquality, audiochannel, max_video_cnt, max_audio_cnt);
    }


    /**
     * Stores an override for the control address used by later setLoginParams calls. A null IP, or
     * a port of 0 or less, leaves the override inactive.
     */
    public void specificControl(String controlIP, int controlPort)
    {
       specificControlIp = controlIP;
       config_specificPort = controlPort;
    }

    /**
     * A nonzero resultCode is returned as-is with no native call. Otherwise login parameters are
     * set, and a nonzero result stops there. Stream and auth TTLs are sent as -1 and padid as 0.
     * playAudio counts as on only when it equals 1. The play-params result is what gets returned.
     */
    public int setPlayParams(SWPlayInfo playinfo, String url, int max_video_cnt, int max_audio_cnt)
    {
        if (playinfo.resultCode != 0) {
            return playinfo.resultCode;
        }

        int ret;
        ret = setLoginParams(playinfo.controlIp, playinfo.controlPort, playinfo.userId, playinfo.sessionId, playinfo.padCode, 0);
        if (ret != 0) {
            return ret;
        }

        ret = setPlayParams(url, playinfo.encodeType,
                -1, -1, playinfo.maxFPS, playinfo.minFPS, playinfo.bitrate, playinfo.gop,
                playinfo.resolutionLevel, playinfo.videoQuality, playinfo.playAudio==1,
                max_video_cnt, max_audio_cnt);

        // Runs even when setPlayParams failed, and its result is ignored. A null videoLevels only
        // makes setVideoLevels return -1, without touching ret.
        setVideoLevels(playinfo.videoLevels);

        return ret;
    }

    public void setExtraData(int type, String data) {
        native_setExtraData(type, data);
    }


    /**
     * Builds a new array on each call, so callers can change the returned levels without affecting
     * later calls. The four entries shrink in value from index 0 to index 3.
     */
    public static SWPlayInfo.VideoLevel[] getDefaultVideoLevels()
    {
        SWPlayInfo.VideoLevel[] videolevels = new SWPlayInfo.VideoLevel[4];
        videolevels[0] = new SWPlayInfo.VideoLevel(2, 720, 1280, 20, 15, 4096, 80, 1);
        videolevels[1] = new SWPlayInfo.VideoLevel(2, 576, 1024, 20, 15, 2048, 80, 2);
        videolevels[2] = new SWPlayInfo.VideoLevel(2, 432, 768, 15, 10, 1024, 80, 3);
        videolevels[3] = new SWPlayInfo.VideoLevel(2, 288, 512, 15, 10, 512, 80, 4);
        return videolevels;
    }

    private native int native_setVideoLevels(byte[] videolevelsbytes, int video_levels_cnt);

    /**
     * Writes each non-null level's fields in the order encodetype, width, height, maxfps, minfps,
     * bitrate, gop, resolutionLevel, videoQuality, maxDelay, minDelay. A null array returns -1
     * without any native call.
     */
    @Override
    public int setVideoLevels(SWPlayInfo.VideoLevel[] videolevels)
    {
        if (videolevels != null) {
            // 11 ints per level
            ByteBuffer byteBuffer = ByteBuffer.allocate(11 * 4 * videolevels.length);
            // Uses the device's own int byte order rather than ByteBuffer's default big-endian
            // order.
            byteBuffer.order(ByteOrder.nativeOrder());
            int null_cnt = 0;
            for (int i = 0; i < videolevels.length; i++) {
                SWPlayInfo.VideoLevel vl = videolevels[i];
                // Null slots are skipped, so later levels move up and the packed levels stay
                // contiguous at the front. The buffer was sized for every slot, so an unused tail
                // stays zero.
                if (vl == null) {
                    null_cnt++;
                    continue;
                }
                byteBuffer.putInt(vl.encodetype);
                byteBuffer.putInt(vl.width);
                byteBuffer.putInt(vl.height);
                byteBuffer.putInt(vl.maxfps);
                byteBuffer.putInt(vl.minfps);
                byteBuffer.putInt(vl.bitrate);
                byteBuffer.putInt(vl.gop);
                byteBuffer.putInt(vl.resolutionLevel);
                byteBuffer.putInt(vl.videoQuality);
                byteBuffer.putInt(vl.maxDelay);
                byteBuffer.putInt(vl.minDelay);
            }
            // The count leaves out nulls. For example, 4 slots with one null allocate 176 bytes,
            // write 132 and report 3 levels.
            return native_setVideoLevels(byteBuffer.array(), videolevels.length - null_cnt);
        }
        return -1;
    }


    private native int native_setVideoLevel(int level);
    @Override
    public int setVideoLevel(int level)
    {
        return native_setVideoLevel(level);
    }


    private native int native_setVideoLevel2(int level, int minfps, int maxfps, int width, int height, int bitrate);
    @Override
    public int setVideoLevel(int level, int minfps, int maxfps, int width, int height, int bitrate)
    {
        return native_setVideoLevel2(level, minfps, maxfps, width, height, bitrate);
    }


    private native int native_getAudioFrameCount();

    private native int native_getVideoFrameCount();

    private native int native_getVideoLevel();
    @Override
    public int getVideoLevel()
    {
        return native_getVideoLevel();
    }

    private native void native_setFixedResolution(boolean use);

    @Override
    public void setFixedResolution(boolean use) {
        native_setFixedResolution(use);
    }

    private native void native_setReconnectable(boolean enabled);

    public void setReconnectable(boolean enabled) {
        native_setReconnectable(enabled);
    }

    private native void native_setBusinessType(int type);

    /**
     * Stored locally as well as sent to native code, because OnTouchEvent reads it on every
     * pointer-up.
     */
    public void setBusinessType(int type) {
        mBusinessType = type;
        native_setBusinessType(type);
    }

    private native void native_setAutoControlVideoQuality(int quality);

    public void setAutoControlVideoQuality(int quality) {
        native_setAutoControlVideoQuality(quality);
    }

    /**
     * Back, home and menu are each sent as one key event with action code 3, unlike OnKeyDown and
     * OnKeyUp, which send 1 and 2.
     */
    @Override
    public int requestBack() {
        return sendKeyEvent(3, KEY_BACK);
    }

    @Override
    public int requestHome() {
        return sendKeyEvent(3, KEY_HOME);
    }

    @Override
    public int requestMenu() {
        return sendKeyEvent(3, KEY_MENU);
    }

    private native int native_sendAudio(int ts, byte[] data);

    @Override
    public int sendAudio(int ts, byte[] data)
    {
        return native_sendAudio(ts, data);
    }

    private native int native_sendVideo(int ts, byte[] data);

    @Override
    public int sendVideo(int ts, byte[] data)
    {
        return native_sendVideo(ts, data);
    }


    private native int native_sendKeyEvent(int action, int keycode);

    @Override
    public int sendKeyEvent(int action, int keycode)
    {
        return native_sendKeyEvent(action, keycode);
    }

    private native int native_sendTouchEvent(int action, int count, int[] xs, int[] ys, float[] ps);
    private native int native_sendInputLocation(
            float lat,
            float lng,
            float alt,
            float speed,
            float direct,
            float hAccuracy,
            float vAccuracy,
            float sAccuracy, String extra);
    private native int native_sendInputAccelerometer(float x, float y, float z);
    private native int native_sendInputAltimeter(float rp, float rpa);
    private native int native_sendInputGyro(float x, float y, float z);
    private native int native_sendInputMagnetometer(float x, float y, float z);
    private native int native_sendInputGravity(float x, float y, float z);
    private native int native_sendInputGameController(int type, int left_right, int up_down, int slash, int backslash,
                                                      int key1, int key2, int wheel, int wheel2);

    private native int native_start();
    /**
     * Serialized with stop on the inherited lock, so a start and a stop never run their native
     * calls at the same time.
     */
    @Override
    public int start()
    {
        synchronized (lock) {
            return native_start();
        }
    }


    private native void native_stop();
    @Override
    public void stop()
    {
        synchronized (lock) {
            native_stop();
            // Clears the messages still queued on the handler after the native stop, so callbacks
            // posted earlier are not delivered. Messages posted after this point are still
            // handled.
            Handler hdl = this.mEventHandler;
            if (hdl != null) {
                hdl.removeCallbacksAndMessages(null);
            }
        }
    }

    private native void native_saveVideo(String filename);

    public void saveVideo(String filename)
    {
        native_saveVideo(filename);
    }

    private native void native_saveAudio(String filename);

    public void saveAudio(String filename)
    {
        native_saveAudio(filename);
    }

    private native void native_saveAV(String filename_without_suffix);

    public void saveAV(String filename_without_suffix)
    {
        native_saveAV(filename_without_suffix);
    }

    private native int native_sendControlGrant(boolean has_granted);
    @Override
    public int sendControlGrant(boolean has_granted)
    {
        return native_sendControlGrant(has_granted);
    }

    private native int native_currentControlMode();
    @Override
    public int currentControlMode()
    {
        return native_currentControlMode();
    }

    private native int native_sendInputString(byte[] text);

    @Override
    public int sendInputString(byte[] text)
    {
        return native_sendInputString(text);
    }

    private native int native_copyToRemote(byte[] text);

    @Override
    public int copyToRemote(byte[] text)
    {
        return native_copyToRemote(text);
    }

    private native int native_screenSharing(int action);

    @Override
    public int screenSharing(int action)
    {
        return native_screenSharing(action);
    }

    private native int native_AVTransReq(int mediaFlag);

    @Override
    @Deprecated
    public int AVTransReq(int mediaFlag)
    {
        return native_AVTransReq(mediaFlag);
    }

    /**
     * Sends the same native request as the deprecated AVTransReq, with mediaFlag unchanged.
     */
    @Override
    public int screenCast(int mediaFlag) {
        return native_AVTransReq(mediaFlag);
    }

    private native int native_sendInputEmpty(byte[] empty);
    /**
     * Sends a freshly allocated 8-byte array through the empty-input native call and returns its
     * result unchanged.
     */
    public int keeplive() {
        byte[] empty_arr = new byte[8];
        return native_sendInputEmpty(empty_arr);
    }

    /**
     * Key codes sent by requestBack, requestHome and requestMenu.
     */
    private static final int KEY_BACK = 158;
    private static final int KEY_HOME = 172;
    private static final int KEY_MENU = 139;

    /**
     * Stays null when the constructor found no Looper. In that case postEventFromNative drops
     * events and stop skips clearing the queue.
     */
    private EventHandler mEventHandler = null;
    /**
     * Turns each message into at most one listener call on the constructor's chosen Looper.
     * msg.what is a PLAY_ code, arg1 and arg2 carry numbers, and obj, when set, is the two-element
     * String array built by postEventFromNative. The listener is read at delivery time, and a null
     * listener makes each case do nothing.
     */
    private static class EventHandler extends Handler {
        private SWDataSource mDataSource;

        EventHandler(SWDataSource source, Looper looper) {
            super(looper);
            mDataSource = source;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PLAY_ONRECONNECTING: {
                    if(mDataSource.mListener != null) {
                        mDataSource.mListener.onReconnecting(msg.arg1, msg.arg2);
                    }
                } break;
                case PLAY_ONCONNECTED: {
                    if(mDataSource.mListener != null) {
                        mDataSource.mListener.onConnected();
                    }
                } break;
                case PLAY_ONDISCONNECTED: {
                    if(mDataSource.mListener != null) {
                        mDataSource.mListener.onDisconnected(msg.arg1);
                    }
                } break;
                case PLAY_ONDISCONNECTED2: {
                    if(mDataSource.mListener != null) {
                        // When no strings came with the event, a fresh two-slot array is used
                        // instead. strInfo[0] and strInfo[1] are then null rather than the read
                        // throwing; the later string cases follow the same rule.
                        String[] strInfo = null;
                        if (msg.obj != null) {
                            strInfo = (String[])msg.obj;
                        } else {
                            strInfo = new String[2];
                        }
                        mDataSource.mListener.onDisconnected(msg.arg1, strInfo[0]);
                    }
                } break;
                case PLAY_ONSENSORINPUT_ON: {
                    if (mDataSource.mListener != null) {
                        // arg2 packs the width in the high 16 bits and the height in the low 16
                        // bits. For example, (1080 << 16) | 1920 gives w 1080 and h 1920. The
                        // second listener argument is 1 here and 0 in the OFF case.
                        int w = msg.arg2 >> 16;
                        int h = msg.arg2 & 0x0000FFFF;
                        mDataSource.mListener.onSensorInput(msg.arg1, 1, w, h);
                    }
                } break;
                case PLAY_ONSENSORINPUT_OFF: {
                    if (mDataSource.mListener != null) {
                        int w = msg.arg2 >> 16;
                        int h = msg.arg2 & 0x0000FFFF;
                        mDataSource.mListener.onSensorInput(msg.arg1, 0, w, h);
                    }
                } break;
                case PLAY_ONSCREENROTATION: {
                    // Rotation goes to the base class's video-stream listener rather than
                    // mListener, so it is delivered even when no SWDataSourceListener was given.
                    DataSource.OnVideoStreamChangedListener l = mDataSource.mOnVideoStreamChangedListener;
                    if (l != null) {
                        l.onScreenRotation(mDataSource, msg.arg1);
                    }
                } break;
                case PLAY_ONINFO: {
                    if (mDataSource.mListener != null) {
                        String[] strInfo = null;
                        if (msg.obj != null) {
                            strInfo = (String[])msg.obj;
                        } else {
                            strInfo = new String[2];
                        }
                        mDataSource.mListener.onPlayInfo(strInfo[0]);
                    }
                } break;
                case PLAY_ONCONTROLUSERCOUNT: {
                    if (mDataSource.mListener != null)
                        mDataSource.mListener.onControlUserCount(msg.arg1);
                } break;
                case PLAY_ONCONTROLQUERYAUTH_REQ: {
                    if (mDataSource.mListener != null)
                        mDataSource.mListener.onControlQueryAuthReq(msg.arg1);
                } break;
                case PLAY_ONCONTROLAUTHCHANGE: {
                    if (mDataSource.mListener != null)
                        mDataSource.mListener.onControlAuthChangeNotify(msg.arg1);
                } break;
                case PLAY_ONCONTROLTIME: {
                    if (mDataSource.mListener != null)
                        mDataSource.mListener.onControlTime(msg.arg1);
                } break;
                case PLAY_ONCOPYTOREMOTE_RES: {
                    if (mDataSource.mListener != null)
                        mDataSource.mListener.onCopyToRemoteRes(msg.arg1);
                } break;
                case PLAY_ONCONTROLVIDEO_RES: {
                    if (mDataSource.mListener != null)
                        mDataSource.mListener.onControlVideo(msg.arg1, msg.arg2);
                } break;
                case PLAY_ONSCREEN_SHARED_RES: {
                    if (mDataSource.mListener != null)
                        mDataSource.mListener.onScreenSharing(msg.arg1 != 0, msg.arg2 != 0);
                } break;
                case PLAY_ONTRANSPARENTMSG_REQ: {
                    if (mDataSource.mListener != null) {
                        String[] strInfo = null;
                        if (msg.obj != null) {
                            strInfo = (String[])msg.obj;
                        } else {
                            strInfo = new String[2];
                        }
                        // Both strings are passed on, in the order postEventFromNative received
                        // them.
                        mDataSource.mListener.onTransparentMsgReq(msg.arg1, strInfo[0], strInfo[1]);
                    }
                } break;
                case PLAY_ONTRANSPARENTMSG_RES: {
                    if (mDataSource.mListener != null) {
                        String[] strInfo = null;
                        if (msg.obj != null) {
                            strInfo = (String[])msg.obj;
                        } else {
                            strInfo = new String[2];
                        }
                        // Passes both ints but only the first string.
                        mDataSource.mListener.onTransparentMsgRes(msg.arg1, msg.arg2, strInfo[0]);
                    }
                } break;
                case PLAY_ONOUTPUTSTRING: {
                    if (mDataSource.mListener != null) {
                        String[] strInfo = null;
                        if (msg.obj != null) {
                            strInfo = (String[])msg.obj;
                        } else {
                            strInfo = new String[2];
                        }
                        mDataSource.mListener.onCloudAppNotification(strInfo[0]);
                    }
                } break;
                case PLAY_ONOUTPUTBRIGHT: {
                    if (mDataSource.mListener != null) {
                        // Float division by BASE_OUTPUTBRIGHT: an arg1 of 500000 arrives as 0.5
                        // and 1000000 as 1.0.
                        mDataSource.mListener.onOutputBright(msg.arg1/BASE_OUTPUTBRIGHT);
                    }
                } break;
                case PLAY_ONOUTPUTCLIPER: {
                    if (mDataSource.mListener != null) {
                        String[] strInfo = null;
                        if (msg.obj != null) {
                            strInfo = (String[])msg.obj;
                        } else {
                            strInfo = new String[2];
                        }
                        // Delivers only the first string, which is null when the event carried
                        // none.
                        mDataSource.mListener.onCopyFromRemote(strInfo[0]);
                    }
                }
            }
        }
    }

    /**
     * Takes the target as an Object and returns early if it is null or has no handler. Otherwise
     * it queues a Message, so the listener runs on the handler's thread and not on the caller's.
     * Strings travel only when str1 is non-null, as a {str1, str2} array. When str1 is null, str2
     * is dropped too and obj is null.
     */
    private static void postEventFromNative(Object source_ref,
                                            int what, int arg1, int arg2, String str1, String str2) {
        SWDataSource source = (SWDataSource)source_ref;
        if (source == null) {
            return;
        }

        if (source.mEventHandler != null) {
            Message m;
            if (str1 != null) {
                m = source.mEventHandler.obtainMessage(what, arg1, arg2, new String[]{str1, str2});
            }else {
                m = source.mEventHandler.obtainMessage(what, arg1, arg2, null);
            }
            source.mEventHandler.sendMessage(m);
        }
    }

    /**
     * Skipped when no listener is set. The String passed on is decoded from the content bytes with
     * the platform default charset, while md5 is handed over as the raw byte array.
     */
    private void onGameScreenshotsNative(byte[] content, byte[] md5) {
        if(this.mListener != null) {
            String md5str = new String(content);
            this.mListener.onGameScreenshots(md5str, md5);
        }
    }

    /**
     * Key down is sent with action 1 and key up with action 2, straight to native code without
     * going through sendKeyEvent.
     */
    @Override
    public void OnKeyDown(int keycode) {
        native_sendKeyEvent(1, keycode);
    }

    @Override
    public void OnKeyUp(int keycode) {
        native_sendKeyEvent(2, keycode);
    }

    /**
     * Sends all count pointer slots with each event. xs, ys and ps are changed in place on up
     * events, so the caller's arrays hold the -1 markers afterwards. Actions with no case here are
     * ignored.
     */
    @Override
    public void OnTouchEvent(int action_, int count, int[] xs, int[] ys, float[] ps, MotionEvent e) {
        switch (action_) {
            case MotionEvent.ACTION_DOWN: {
                native_sendTouchEvent(SW_ACTION_DOWN, count, xs, ys, ps);
            }break;
            case MotionEvent.ACTION_MOVE: {
                native_sendTouchEvent(SW_ACTION_MOVE, count, xs, ys, ps);
            }break;
            // Cancel is reported the same way as up: the first count slots of each array are set
            // to -1 before sending. If count exceeds an array's length, Arrays.fill throws.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                Arrays.fill(xs, 0, count, -1);
                Arrays.fill(ys, 0, count, -1);
                Arrays.fill(ps, 0, count, -1.0f);
                native_sendTouchEvent(SW_ACTION_UP, count, xs, ys, ps);
            } break;
            // Sent only when the business type is 0; otherwise lifting an extra finger sends
            // nothing. The slot is chosen by pointer id, not action index. For example, with three
            // fingers and pointer id 1 lifted, slot 1 becomes -1 and all three slots go out as an
            // up event. An id outside 0..count-1 marks nothing but still sends.
            case MotionEvent.ACTION_POINTER_UP: {
                if (mBusinessType == 0) {
                    int pointId = e.getPointerId(e.getActionIndex());
                    if (pointId >= 0 && pointId < count) {
                        xs[pointId] = -1;
                        ys[pointId] = -1;
                        ps[pointId] = -1.0f;
                    }
                    native_sendTouchEvent(SW_ACTION_UP, count, xs, ys, ps);
                }
            } break;
            // An extra finger sends the same down code as the first one, with every current slot.
            case MotionEvent.ACTION_POINTER_DOWN: {
                native_sendTouchEvent(SW_ACTION_DOWN, count, xs, ys, ps);
            }break;
            default:{

            } break;
        }
    }

    @Override
    public int sendInputLocation(
            float lat,
            float lng,
            float alt,
            float speed,
            float direct,
            float hAccuracy,
            float vAccuracy,
            float sAccuracy, String extra)
    {
        return native_sendInputLocation(lat, lng, alt, speed, direct, hAccuracy, vAccuracy, sAccuracy, extra);
    }

    @Override
    public int sendInputAccelerometer(float x, float y, float z)
    {
        return native_sendInputAccelerometer(x, y, z);
    }

    @Override
    public int sendInputAltimeter(float rp, float rpa)
    {
        return native_sendInputAltimeter(rp, rpa);
    }

    @Override
    public int sendInputGyro(float x, float y, float z)
    {
        return native_sendInputGyro(x, y, z);
    }

    @Override
    public int sendInputMagnetometer(float x, float y, float z)
    {
        return native_sendInputMagnetometer(x, y, z);
    }

    @Override
    public int sendInputGravity(float x, float y, float z)
    {
        return native_sendInputGravity(x, y, z);
    }

    @Override
    public int sendInputGameController(int type, int left_right, int up_down, int slash, int backslash,
                                          int key1, int key2, int wheel, int wheel2)
    {
        return native_sendInputGameController(type, left_right, up_down, slash, backslash, key1, key2, wheel, wheel2);
    }

    @Override
    public int sendTransparentMsgReq(int type, String targetPackageName, String tranMsg)
    {
        return native_sendTransparentMsgReq(type, targetPackageName, tranMsg);
    }
    private native int native_sendTransparentMsgReq(int type, String targetPackageName, String tranMsg);

    /**
     * Base64.DEFAULT inserts a line break every 76 characters and ends the text with a newline.
     * The package name moves to the second native argument.
     */
    @Override
    public int sendTransparentMsgReq(int type, byte[] data, String targetPackageName) {
        return native_sendTransparentMsgReq(type, targetPackageName, Base64.encodeToString(data, Base64.DEFAULT ));
    }


    @Override
    public int sendTransparentMsgRes(int type, int errorCode, String extra)
    {
        return native_sendTransparentMsgRes(type, errorCode, extra);
    }
    private native int native_sendTransparentMsgRes(int type, int errorCode, String extra);

    /**
     * Returns this object because the class itself implements SWKeyEvent.
     */
    @Override
    protected SWKeyEvent getKeyEventHandler() {
        return this;
    }

    private native void native_collectDecodeTime(int decodeTime);
    @Override
    protected void collectDecodeTime(int decodeTime) {
        native_collectDecodeTime(decodeTime);
    }

    private native void native_collectVideoRenderer();
    @Override
    protected void collectVideoRenderer() {
        native_collectVideoRenderer();
    }


    private native void native_release();
    /**
     * Calls only the native release; unlike stop, it neither takes the lock nor clears queued
     * handler messages.
     */
    @Override
    public void release()
    {
        native_release();
    }


    private native int native_popVideoFrame(DecoderInputBuffer buffer, int isplaying);
    @Override
    protected int popVideoFrame(DecoderInputBuffer buffer, int isplaying) {
        return native_popVideoFrame(buffer, isplaying);
    }


    private native int native_popAudioFrame(DecoderInputBuffer buffer, int isplaying);
    @Override
    protected int popAudioFrame(DecoderInputBuffer buffer, int isplaying) {
        return native_popAudioFrame(buffer, isplaying);
    }

    private native void native_setExtraData(int type, String data);

    private static final String MIMETYPE_AUDIO_AAC = "audio/mp4a-latm";
    private static final String MIMETYPE_VIDEO_AVC = "video/avc";

    /**
     * Event codes that postEventFromNative receives as what and that select the EventHandler case.
     * Java requires each one to be unique within the switch.
     */
    private static final int PLAY_ONCONNECTED = 200;
    private static final int PLAY_ONRECONNECTING = 199;
    private static final int PLAY_ONDISCONNECTED = 201;
    private static final int PLAY_ONDISCONNECTED2 = 2011;
    private static final int PLAY_ONSENSORINPUT = 203;
    private static final int PLAY_ONSENSORINPUT_ON = 245;
    private static final int PLAY_ONSENSORINPUT_OFF = 246;
    private static final int PLAY_ONSCREENROTATION = 202;
    private static final int PLAY_ONINFO = 204;
    private static final int PLAY_ONCONTROLUSERCOUNT = 205;
    private static final int PLAY_ONCONTROLQUERYAUTH_REQ = 206;
    private static final int PLAY_ONCONTROLAUTHCHANGE = 207;
    private static final int PLAY_ONCONTROLTIME = 208;
    private static final int PLAY_ONCOPYTOREMOTE_RES = 209;
    private static final int PLAY_ONCONTROLVIDEO_RES = 210;
    private static final int PLAY_ONSCREEN_SHARED_RES = 211;
    private static final int PLAY_ONTRANSPARENTMSG_REQ = 231;
    private static final int PLAY_ONTRANSPARENTMSG_RES = 232;
    private static final int PLAY_ONOUTPUTSTRING = 233;
    private static final int PLAY_ONOUTPUTBRIGHT = 234;
    private static final int PLAY_ONOUTPUTCLIPER = 235;


    /**
     * Divisor that turns the integer brightness in arg1 into a float, so 1000000 maps to 1.0.
     */
    final private static float BASE_OUTPUTBRIGHT = 1000000.0f;

    /**
     * An entry's position is the frequency index written into the AAC config, so the order must
     * not change. 44100 sits at index 4.
     */
    private static final int[] samplingFreq = { // 音频采样频率表
            96000, 88200, 64000, 48000, 44100, 32000, 24000,
            22050, 16000, 12000, 11025, 8000
    };

    /**
     * Codec config from the last video change that passed validation in _onVideoStreamChanged.
     */
    private byte[] sps = null;
    private byte[] pps = null;

    /**
     * Rejects rates outside 8000..96000 and channel counts other than 1 or 2; it logs and returns
     * without changing the format. A rate inside that range but missing from samplingFreq, such as
     * 47000, uses index 4, the 44100 entry.
     */
    private void _onAudioStreamChanged(int samplingfreqindex, int profile, int samplerate, int channelCfg) {
        if (samplerate < 8000 || samplerate > 96000 || channelCfg <= 0 || channelCfg > 2) {
            SWLog.i(TAG, "id:"+mId+", onAudioStreamChanged, sampleRate("+samplerate+") or channelCount("+channelCfg+") invalid");
            return;
        }
        int tgtIndex = samplingFreq.length;
        for (int i = 0; i < samplingFreq.length; i++) {
            if (samplingFreq[i] == samplerate) {
                tgtIndex = i;
                break;
            }
        }
        if (tgtIndex >= samplingFreq.length) {
            tgtIndex = 4;
        }

        // AAC AudioSpecificConfig: object type (5 bits), frequency index (4 bits), channel config (4 bits)
        byte[] sps1 = new byte[2];
        // Example with profile 1, 44100 Hz (index 4) and 2 channels: byte 0 = (2 << 3) | (4 >> 1)
        // = 0x12 and byte 1 = ((4 << 7) & 0x80) | (2 << 3) = 0x10. The index's low bit lands in
        // the top bit of byte 1.
        sps1[0] = (byte)(((profile+1) << 3) | (tgtIndex >> 1));
        sps1[1] = (byte)(((tgtIndex << 7) & 0x80) | (channelCfg << 3));
        ArrayList<byte[]> pps1 = new ArrayList<byte[]>(1);
        pps1.add(sps1);

        // The two-byte config is the only init data entry. The format is stored before the
        // listener is told, so it is already set when the listener runs.
        Format audiofmt = Format.createAudioSampleFormat(MIMETYPE_AUDIO_AAC, channelCfg, samplerate, profile, pps1);
        setAudioFormat(audiofmt);

        if (null != mOnAudioStreamChangedListener) {
            mOnAudioStreamChangedListener.onAudioStreamChanged(this);
        }
    }

    /**
     * Accepts only widths and heights from 1 to 65535 with both sps and pps present. Anything else
     * is logged and ignored, leaving the previous format and the stored sps and pps as they were.
     */
    private void _onVideoStreamChanged(int videoWidth, int videoHeight, byte[] sps, byte[] pps) {
        if (videoWidth <= 0 || videoWidth > 65535 || videoHeight <= 0 || videoHeight > 65535 || sps == null || pps == null) {
            SWLog.i(TAG, "id:"+mId+", onVideoStreamChanged, videoWidth("+videoWidth+") or videoHeight("+videoHeight+") invalid");
            return;
        } else {
            this.sps = sps;
            this.pps = pps;

            // The init data order is sps then pps, and the frame rate is given as 0.0f.
            ArrayList<byte[]> initData = new ArrayList<byte[]>(2);
            initData.add(sps);
            initData.add(pps);

            Format videofmt = Format.createVideoSampleFormat(MIMETYPE_VIDEO_AVC, videoWidth, videoHeight, 0.0f, initData);
            setVideoFormat(videofmt);

            // The listener gets the new dimensions only after the video format has been set.
            if (null != mOnVideoStreamChangedListener) {
                mOnVideoStreamChangedListener.onVideoStreamChanged(this, videoWidth, videoHeight);
            }

            return;
        }
    }
}
