// Stand-in for the streaming SDK's DataSource (com.fenvitia.play; the SDK jar and its .so are not in the tree).
// The base of SWDataSource: id, native lock, stream formats and listeners; the device side is native.
package com.fenvitia.play;

public abstract class DataSource {
    protected int mId;
    protected final Object lock = new Object();
    protected OnVideoStreamChangedListener mOnVideoStreamChangedListener;
    protected OnAudioStreamChangedListener mOnAudioStreamChangedListener;
    private Format mVideoFormat;
    private Format mAudioFormat;

    public interface OnVideoStreamChangedListener {
        void onVideoStreamChanged(DataSource source, int width, int height);

        void onScreenRotation(DataSource source, int rotation);
    }

    public interface OnAudioStreamChangedListener {
        void onAudioStreamChanged(DataSource source);
    }

    void setId(int id) {
        mId = id;
    }

    void setOnVideoStreamChangedListener(OnVideoStreamChangedListener listener) {
        mOnVideoStreamChangedListener = listener;
    }

    protected void setVideoFormat(Format format) {
        mVideoFormat = format;
    }

    protected void setAudioFormat(Format format) {
        mAudioFormat = format;
    }

    protected abstract long getRef();

    protected abstract SWKeyEvent getKeyEventHandler();

    public abstract int setVideoLevels(SWPlayInfo.VideoLevel[] videolevels);

    public abstract int setVideoLevel(int level);

    public abstract int setVideoLevel(int level, int minfps, int maxfps, int width, int height, int bitrate);

    public abstract int getVideoLevel();

    public abstract void setFixedResolution(boolean use);

    public abstract int requestBack();

    public abstract int requestHome();

    public abstract int requestMenu();

    public abstract int sendAudio(int ts, byte[] data);

    public abstract int sendVideo(int ts, byte[] data);

    public abstract int sendKeyEvent(int action, int keycode);

    public abstract int start();

    public abstract void stop();

    public abstract int sendControlGrant(boolean has_granted);

    public abstract int currentControlMode();

    public abstract int sendInputString(byte[] text);

    public abstract int copyToRemote(byte[] text);

    public abstract int screenSharing(int action);

    public abstract int AVTransReq(int mediaFlag);

    public abstract int screenCast(int mediaFlag);

    public abstract int sendInputLocation(float lat, float lng, float alt, float speed, float direct,
                                          float hAccuracy, float vAccuracy, float sAccuracy, String extra);

    public abstract int sendInputAccelerometer(float x, float y, float z);

    public abstract int sendInputAltimeter(float rp, float rpa);

    public abstract int sendInputGyro(float x, float y, float z);

    public abstract int sendInputMagnetometer(float x, float y, float z);

    public abstract int sendInputGravity(float x, float y, float z);

    public abstract int sendInputGameController(int type, int left_right, int up_down, int slash, int backslash,
                                                int key1, int key2, int wheel, int wheel2);

    public abstract int sendTransparentMsgReq(int type, String targetPackageName, String tranMsg);

    public abstract int sendTransparentMsgReq(int type, byte[] data, String targetPackageName);

    public abstract int sendTransparentMsgRes(int type, int errorCode, String extra);

    protected abstract void collectDecodeTime(int decodeTime);

    protected abstract void collectVideoRenderer();

    public abstract void release();

    protected abstract int popVideoFrame(DecoderInputBuffer buffer, int isplaying);

    protected abstract int popAudioFrame(DecoderInputBuffer buffer, int isplaying);
}
