/*
 * Defines the contract for a remote pad player: subclasses implement playback setup, start and
 * stop, touch, key, character, clipboard and audio control, and control-grant handling. Static
 * native methods handle session-level work such as init, login data, pad list updates and
 * connectivity tests. Results and notifications reach callers through one settable EventHandler.
 */
package com.gc;

import com.gc.bean.ErrorInfo;

import java.nio.ByteBuffer;

public abstract class ParentPlayer {
    /**
     * Null until setEventHandler is called, so subclasses must check it before calling it.
     */
    protected EventHandler eventHandler = null;
    protected String PadId = "";

    /**
     * Called before play, with the frame rate and the codec identifier.
     */
    public abstract void setupPlay(int fps, int videoCodec);

    //开始播放
    public abstract int play(int videoOnly, int width);

    //停止播放
    public abstract void stop();

    //发送触摸事件
    public abstract void sendPadTouchEvent(int action, int fingerCount, int fingerIds[], int xs[], float ys[]);

    //发送按键事件
    public abstract void sendKeyEvent(int type, int keycode);

    public abstract void sendClipperEvent(String model);

    public abstract void SendControlAudios(String mute, int volume, int padindex, int type);

    public abstract void sendCharEvent(int key, String keyValue, int keyType);

    //设置是否请求控制授权
    public abstract void setRequestControlGrant(boolean isRequest);

    //请求控制授权
    public abstract void requestControlGrant(int type);

    public abstract boolean controlSharingUser(int withOwnerUserId);

    public abstract ErrorInfo getErrMessage(int padIndex);

    /*************************************** jni方法 ************************************************/
    public static native void onInit(String localStoragePath);

    //更新登录数据
    public static native void updateLoginData(int appId, String walletUserId, String token);

    public static native void showLog(String sw);

    public static native void onWait();

    public static native void onDestory();

    //更新设备列表
    public static native int updatePadList(String dbPath);

    //判断是否连接到视频流IP
    public static native int connectVideoTest(String videoCodeC, String ip, int port, String timeOut);

    //判断是否连接到指令IP
    public static native int connectControlTest(String ip, int port);

    //telnet 测试
    public static native int telnet(String ip, int timeOut);

    /**
     * The variants differ only in payload: no arguments, two ints, a ByteBuffer with its valid
     * length, or identifiers with a state for ping and telnet results.
     */
    public interface EventHandler {
        void onEvent(int what);

        void onEventII(int what, int arg1, int arg2);

        void onEventPI(int what, ByteBuffer buffer, int length);

        void onEvent_Ping(int what, String organizationId, String state);//事件通知

        void onEvent_Telnet(int what, String organizationId, int port, int state);//事件通知
    }

    public EventHandler getEventHandler() {
        return eventHandler;
    }

    public void setEventHandler(EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }
}
