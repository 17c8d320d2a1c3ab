/*
 * Connects to a remote device and shows its video stream, then carries keys, audio, video, picture
 * quality and clipboard traffic between the app and that device. initPlay builds a display view,
 * picks the first control node in the pad's list that has a usable IP and port, and hands it to
 * setDeviceSetting, which creates an SWPlayer with an SWDataSource and starts both. Data source
 * callbacks are turned into Messages on playMessageHandler and handled in handleMessage, which
 * reports to DeviceControllerListener, shows toasts and answers grant requests. On certain
 * disconnect codes it advances controlNodeIndex and rebuilds the player and view for the next
 * node. Set the listener before initPlay so that early failures are reported; until a player
 * exists, the forwarding methods do nothing.
 */
package com.fenvitia.play;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.brivitor.global.clipboard.ClipboardInterfact;
import com.brivitor.global.clipboard.FixClipboardHelper;
import com.brivitor.global.device.DeviceControllerListener;
import com.brivitor.global.device.DeviceGrantHelper;
import com.brivitor.global.device.DevicePictureQualityHelper;
import com.brivitor.global.device.GrantDialogHelper;
import com.brivitor.global.device.SoundHelper;

import java.util.List;

import brivitor.netlibrary.bean.ControlBean;
import brivitor.netlibrary.bean.ControlInfoBean;
import brivitor.netlibrary.bean.DeviceBean;
import brivitor.netlibrary.cache.SpCache;
import brivitor.netlibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.StringUtil;
import brivitor.netlibrary.utils.hanlder.BaseOuterHandler;

/**
 * Receives connection callbacks because setDeviceSetting passes this object to each SWDataSource
 * it creates, and receives its own queued messages back through IMsgCallback.handleMessage.
 */
public class DeviceControllerManager extends SWDataSourceListener implements SWPlayer.OnVideoSizeChangedListener, BaseOuterHandler.IMsgCallback, DataSource.OnAudioStreamChangedListener, DataSource.OnVideoStreamChangedListener, SWViewDisplay.OnScreenRotationChangedListener {
    private String TAG = "device_controller_log";
    /**
     * Key codes passed to sendKeyEvent by onBack, onMenu, onHome, onVolumeDown and onVolumeUp.
     */
    public static final int ON_BACK_EVENT = 158;
    public static final int ON_MENU_EVENT = 139;
    public static final int ON_HOME_EVENT = 172;
    public static final int ON_VOLUME_DOWM = 114;
    public static final int ON_VOLUME_UP = 115;
    /**
     * Kept only so that the display view can be rebuilt on reconnect; mContext is the Activity
     * used for toasts, preferences and setDeviceSetting.
     */
    private Context context;

    /**
     * Sensor types compared in onSensorInput to choose between the audio and video input messages.
     */
    public class MESSAGE_TYPE {
        public final static int MESSAGE_SENSOR_AUDIO = 211;
        public final static int MESSAGE_SENSOR_VIDEO = 212;
    }

    /**
     * Message codes that handleMessage switches on, while DEVICE_UNABILABLE is not a message code
     * but the reason passed to onDisconnected when pad data is missing.
     */
    public class MESSAGE_WHAT {
        public final static int BASE_MESSAGE_BASE = 1024;
        public final static int TIPS_ADVERTISEMENT_EVENT = BASE_MESSAGE_BASE + 1;
        public final static int ACCORDING_EVENT = BASE_MESSAGE_BASE + 2; // 连接成功
        public final static int SWITCH_PAD_EVENT = BASE_MESSAGE_BASE + 3; // 切换设备
        public final static int SCREEN_SHARE_EVENT = BASE_MESSAGE_BASE + 5; // 投屏
        public final static int CLIPBOARD_EVENT = BASE_MESSAGE_BASE + 4;// 剪切板
        public final static int CONTROL_VIDEO_EVENT = BASE_MESSAGE_BASE + 6; // 获取信息 画质切换
        public final static int CONTROL_TIME_EVENT = BASE_MESSAGE_BASE + 7; // 时间更新
        public final static int GRANT_CHANGE_EVENT = BASE_MESSAGE_BASE + 8; // 授权
        public final static int GRANT_REQ_EVENT = BASE_MESSAGE_BASE + 9; // 获取授权
        public final static int SCREEN_SHARE_NUM_EVENT = BASE_MESSAGE_BASE + 16; // 投屏次数
        /**
         * Written as plain numbers, these continue after SCREEN_SHARE_NUM_EVENT: 1024 + 16 = 1040,
         * so the next code is 1041.
         */
        public final static int CONTROL_DISCONNECT_EVENT = 1041; // 断开连接
        public final static int PLAY_INFO_EVENT = 1042; // 播放信息事件
        public final static int PLAY_VIDEO_INPUT = 1043; // 视频输入事件
        public final static int PLAY_AUDIO_INPUT = 1044; // 音频输入事件
        public final static int DEVICE_UNABILABLE = 1; // 设备不可用
    }

    /**
     * Chooses the display class in initDecoder and is also passed as suit to SWPlayer.create and
     * setPlayParams; on a first initPlay, any other value leaves mPlayerView null, and init then
     * fails with a toast.
     */
    public static final int DECODER_SOFT = 1;
    public static final int DECODER_HARD = 2;

    private ViewGroup mContentView;
    private Activity mContext;
    /**
     * Kept after initPlay so that a reconnect can reuse the pad code, and so that grant requests
     * can read the pad's grant status.
     */
    private DeviceBean.PadListBean mPad;
    private SWPlayer player = null;
    private ClipboardInterfact mSwClipboardHelper;
    /**
     * The player that mSwClipboardHelper was built for, compared in clipboardDialog so that a
     * helper tied to a replaced player is thrown away.
     */
    private SWPlayer mClipboardPlayer;
    private SWVideoDisplay mPlayerView;
    private GrantDialogHelper grantDialogHelper;
    /**
     * Makes the mode toast appear only on the first connect after stopPlay, which sets it back to
     * true, so each reconnect to another node shows the toast again.
     */
    private boolean isFirst = true;
    private int mDecoder;

    /**
     * IP of the control node in use, updated by init and by each reconnect in handleMessage.
     */
    public String mCurrentControllerNode;
    private List<ControlInfoBean> controlInfoBeans;

    //读取保存的画质等级，默认为1
    public static int getVideoQuailty(Context context) {
        // Written by saveVideoQuailty under the same key; initVideoQualityLevel clamps whatever is
        // read here before using it as an index.
        return SpCache.getInstance(context.getApplicationContext()).getInt("video_quailty_tag", 1);
    }

    /**
     * Created in the constructor with this class as its callback; every data source callback posts
     * here, so all reactions run through handleMessage.
     */
    private BaseOuterHandler playMessageHandler;
    public DeviceControllerListener mDeviceControllerListener;

    public String getCurrentControllerNode() {
        return mCurrentControllerNode;
    }

    public SWPlayer getPlayer() {
        return player;
    }

    public DeviceControllerManager() {
        super();
        playMessageHandler = new BaseOuterHandler(this);
    }

    public void setDeviceControllerListener(DeviceControllerListener listener) {
        mDeviceControllerListener = listener;
    }

    /**
     * 初始化播放器，传入当前显示的view容器，选择软解还是硬解
     */
    public boolean initPlay(Activity mContext, DeviceBean.PadListBean padListBean, ViewGroup rootView, int decoder) {
        // A null pad fails at once, and the listener is told DEVICE_UNABILABLE only if one is set;
        // false is returned either way.
        if (padListBean == null) {
            if (mDeviceControllerListener != null) {
                mDeviceControllerListener.onDisconnected(MESSAGE_WHAT.DEVICE_UNABILABLE);
                return false;
            }
            return false;
        }
        // The view is created and added at index 0 before any field is stored, which places it
        // below the container's other children in drawing order; init checks that it exists.
        initDecoder(mContext, decoder, rootView);
        mContentView = rootView;
        context = mContext;
        mPad = padListBean;
        mDecoder = decoder;
        // True only when a usable node was found and setDeviceSetting ran; the result of
        // player.start is logged, not returned.
        boolean isSuccess = init(mContext, padListBean, decoder);
        return isSuccess;
    }

    private boolean init(Activity mContext, DeviceBean.PadListBean padListBean, int decoder) {
        LoggUtils.i(TAG, "\u5f53\u524d\u63a7\u5236\u7684\u8bbe\u5907:" + padListBean.toString());
        // mPlayerView is null here when initDecoder received a decoder value other than soft or
        // hard.
        if (mPlayerView == null) {
            Toast.makeText(mContext, "\u64ad\u653e\u63a7\u4ef6\u4e3a\u7a7a,\u8fde\u63a5\u5931\u8d25!", Toast.LENGTH_LONG).show();
            return false;
        }
        // Stored only after the view check, so every toast before this line uses the parameter
        // rather than the field.
        this.mContext = mContext;
        ControlBean controlBeanList = padListBean.getControlBeanList();
        if (controlBeanList == null) {
            if (mDeviceControllerListener != null) {
                mDeviceControllerListener.onDisconnected(MESSAGE_WHAT.DEVICE_UNABILABLE);
                return false;
            }
            return false;
        }
        controlInfoBeans = controlBeanList.getControlInfoList();
        if (controlInfoBeans == null) {
            if (mDeviceControllerListener != null) {
                mDeviceControllerListener.onDisconnected(MESSAGE_WHAT.DEVICE_UNABILABLE);
                return false;
            }
            return false;
        }
        //查找第一个IP和端口都有效的控制节点
        String controlIp = "";
        int controlPort = 0;
        boolean found = false;
        // Takes the first node whose IP is non-empty and whose port is positive; for example, with
        // a first node that has an empty IP, a second with port 0 and a third with both valid,
        // controlNodeIndex becomes 2.
        for (int i = 0; i < controlInfoBeans.size(); i++) {
            ControlInfoBean controlInfoBean = controlInfoBeans.get(i);
            controlIp = controlInfoBean.getControlIp();
            controlPort = controlInfoBean.getControlPort();
            if (!StringUtil.isEmpty(controlIp) && !StringUtil.isEmpty(String.valueOf(controlPort)) && controlPort > 0) {
                controlNodeIndex = i;
                found = true;
                break;
            }
        }
        // Without this reset, the loop would leave the last node's values in place; clearing them
        // makes the empty-IP check below reject the pad.
        if (!found) {
            controlIp = "";
            controlPort = 0;
        }
        if (StringUtil.isEmpty(controlIp)) {
            Toast.makeText(mContext, "\u6ca1\u6709\u53ef\u7528\u7684\u63a7\u5236\u8282\u70b9IP,\u8fde\u63a5\u5931\u8d25!", Toast.LENGTH_LONG).show();
            return false;
        }
        if (controlPort <= 0) {
            Toast.makeText(mContext, "\u6ca1\u6709\u53ef\u7528\u7684\u63a7\u5236\u8282\u70b9\u7aef\u53e3,\u8fde\u63a5\u5931\u8d25!", Toast.LENGTH_LONG).show();
            return false;
        }
        // Set before setDeviceSetting so that the node is recorded even while the connection is
        // still starting.
        mCurrentControllerNode = controlIp;
        setDeviceSetting(mContext, padListBean.getPadCode(), controlIp, controlPort, decoder);
        return true;
    }

    /**
     * Each call makes a new display object; the reconnect path removes the old view from the
     * container before calling this.
     */
    private void initDecoder(Context mContext, int decoder, ViewGroup rootView) {
        if (decoder == DECODER_SOFT) {
            mPlayerView = new SWViewDisplay(mContext);
            rootView.addView((View) mPlayerView, 0);
        } else if (decoder == DECODER_HARD) {
            mPlayerView = new SWGLDisplay(mContext);
            rootView.addView((View) mPlayerView, 0);
        }
    }

    /**
     * The four levels differ only in the sixth argument (4096, 2048, 1024, 512) and the ninth (1
     * to 4). The stored quality is clamped to 0..4, with 1 as the fallback, and then mapped
     * through VIDEO_QUALITY_MAP_2_SDK; a stored 7 becomes 1, and a stored 3 stays 3. This does
     * nothing until the player has a data source.
     */
    private void initVideoQualityLevel() {
        SWPlayInfo.VideoLevel[] video_level = new SWPlayInfo.VideoLevel[]{
                new SWPlayInfo.VideoLevel(2, 720, 1280, 20, 15, 4096, 60, 1, 1, 100, 50),
                new SWPlayInfo.VideoLevel(2, 720, 1280, 20, 15, 2048, 60, 1, 2, 100, 50),
                new SWPlayInfo.VideoLevel(2, 720, 1280, 20, 15, 1024, 60, 1, 3, 100, 50),
                new SWPlayInfo.VideoLevel(2, 720, 1280, 20, 15, 512, 60, 1, 4, 100, 50)};
        if (player != null && player.getDataSource() != null) {
            player.getDataSource().setVideoLevels(video_level);
            int quality = getVideoQuailty(mContext.getApplicationContext());
            if (quality > 4 || quality < 0) {
                quality = 1;
            }
            player.getDataSource().setVideoLevel(DevicePictureQualityHelper.VIDEO_QUALITY_MAP_2_SDK[quality]);
        }
    }

    /**
     * Builds a new player on every call and overwrites the player field, so reconnect calls
     * stopPlay first to stop and release the old one.
     */
    public void setDeviceSetting(Activity mContext, String padCode, String ip, int port, int suit) {
        player = SWPlayer.create(null, suit);
        SWDataSource source = new SWDataSource(player.getId(), this);
        LoggUtils.i(TAG, "\u6211\u4f20\u8fdb\u6765\u7684\u503c\uff1a" + padCode + "    " + ip + "   " + port);
        boolean isMute = SoundHelper.checkSoundSetting(mContext);
        String userId = SpCache.getInstance(mContext.getApplicationContext()).get("userId", "");
        String userSession = SpCache.getInstance(mContext.getApplicationContext()).get("userSession", "");
        // Integer.parseInt throws NumberFormatException when the stored userId is not a decimal
        // integer, which includes the empty default, so a userId must be stored before connecting.
        int userID = Integer.parseInt(userId);
        source.setLoginParams(ip, port, userID, userSession, padCode, 65793);
        LoggUtils.i(TAG, "\u4f7f\u7528\u6211\u4f20\u8fdb\u6765\u7684\u503c\uff1a" + padCode + "    " + ip + "   " + port);
        // The mute flag read from SoundHelper is passed in here, so the stream starts muted or not
        // according to the saved sound setting.
        source.setPlayParams("", suit, 720, 1280, 20, 10, 4096, 60, 1, 0, isMute, 1, 0);
        source.setBusinessType(1); // 业务线
        source.setReconnectable(true);// 设置重连
        source.setFixedResolution(true); // 设置固定分辨率
        // The order matters: the data source must be attached before initVideoQualityLevel can set
        // levels on it, and the display and listeners are attached before source.start and play
        // begin streaming.
        player.setDataSource(source);
        player.setDisplay(mPlayerView);
        player.setOnVideoSizeChangedListener(this);
        mPlayerView.setOnScreenRotationChangedListener(this);
        LoggUtils.i(TAG, "\u8fde\u63a5\u4e91\u624b\u673a\uff1a" + padCode + "    " + ip + "   " + port);
        initVideoQualityLevel();
        source.start();
        play();
    }

    public static void saveVideoQuailty(Context context, int quality) {
        SpCache.getInstance(context.getApplicationContext()).putInt("video_quailty_tag", quality);
        LoggUtils.i("video_quailty_log", "\u4fdd\u5b58\u4e86\uff1a" + quality);
    }

    /**
     * 播放
     */
    public void play() {
        // The start result is only logged; failures surface later through onDisconnected.
        if (player != null) {
            int startResult = player.start();
            LoggUtils.i(TAG, "\u64ad\u653e\u7ed3\u679c\uff1a" + startResult);
        }
    }


    @Override
    public void onDisconnected(int reason) {
        // Sends the reason on in arg1 so that handleMessage can decide between retrying another
        // node and reporting an error.
        super.onDisconnected(reason);
        LoggUtils.i(TAG, "\u8fde\u63a5\u5931\u8d25:" + reason);
        Message message = Message.obtain();
        message.what = MESSAGE_WHAT.CONTROL_DISCONNECT_EVENT;
        message.arg1 = reason;
        if (playMessageHandler != null)
            playMessageHandler.sendMessage(message);//交给handler处理

    }

    @Override
    public void onControlVideo(int level, int fps) {
        super.onControlVideo(level, fps);
        LoggUtils.i(TAG, "\u753b\u8d28\u66f4\u6539:" + level + "   fps:" + fps);
    }

    @Override
    public void onPlayInfo(String info) {
        super.onPlayInfo(info);
        LoggUtils.i(TAG, "\u753b\u9762\u6b63\u5728\u66f4\u65b0\u4e2d!" + info);
        Message message = Message.obtain();
        message.what = MESSAGE_WHAT.PLAY_INFO_EVENT;
        message.obj = info;
        if (playMessageHandler != null)
            playMessageHandler.sendMessage(message);
    }

    @Override
    public void onConnected() {
        // Carries no data; handleMessage reads the control mode from the data source when the
        // message arrives.
        super.onConnected();
        LoggUtils.i(TAG, "\u94fe\u63a5\u6210\u529f!" + Thread.currentThread().getName());
        Message message = Message.obtain();
        message.what = MESSAGE_WHAT.ACCORDING_EVENT;
        if (playMessageHandler != null)
            playMessageHandler.sendMessage(message);//交给handler处理
    }

    @Override
    public void onControlAuthChangeNotify(int controlType) {
        // arg1 carries the control type; handleMessage treats 1 as control regained and any other
        // value as control lost.
        super.onControlAuthChangeNotify(controlType);
        Message message = Message.obtain();
        message.what = MESSAGE_WHAT.GRANT_CHANGE_EVENT;
        message.arg1 = controlType;
        if (playMessageHandler != null)
            playMessageHandler.sendMessage(message);
    }

    @Override
    public void onControlQueryAuthReq(int srcUserId) {
        LoggUtils.d(TAG, "\u6388\u6743\u7ba1\u7406 onControlQueryAuthReq:" + srcUserId);
        Message message = Message.obtain();
        message.what = MESSAGE_WHAT.GRANT_REQ_EVENT;
        if (playMessageHandler != null)
            playMessageHandler.sendMessage(message);
    }

    @Override
    public void onSensorInput(int type, int data) {
        super.onSensorInput(type, data);
        Message message = Message.obtain();
        if (MESSAGE_TYPE.MESSAGE_SENSOR_AUDIO == type) {
            message.what = MESSAGE_WHAT.PLAY_AUDIO_INPUT;
        } else if (MESSAGE_TYPE.MESSAGE_SENSOR_VIDEO == type) {
            message.what = MESSAGE_WHAT.PLAY_VIDEO_INPUT;
        }
        message.obj = data;
        if (playMessageHandler != null) {
            playMessageHandler.sendMessage(message);
        }
    }


    @Override
    public void onScreenRotation(int screenRotation) {
        super.onScreenRotation(screenRotation);
        LoggUtils.i(TAG, "\u753b\u9762\u65b9\u5411:" + screenRotation);

    }

    @Override
    public void onRenderedFirstFrame(SWPlayer swPlayer, int width, int height) {
        LoggUtils.d(TAG, "onRenderedFirstFrame, width:" + width + ", height:" + height);
    }

    @Override
    public void onReconnecting(int reason) {
        super.onReconnecting(reason);
        LoggUtils.i(TAG, "\u91cd\u8fde:" + reason);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_WHAT.PLAY_INFO_EVENT://播放信息
                String playInfo = (String) msg.obj;
                if (mDeviceControllerListener != null)
                    mDeviceControllerListener.onPlayInfo(playInfo);
                break;

            case MESSAGE_WHAT.PLAY_VIDEO_INPUT://视频输入
                int videoInput = (int) msg.obj;
                if (mDeviceControllerListener != null)
                    mDeviceControllerListener.onVideo(videoInput);
                break;

            case MESSAGE_WHAT.PLAY_AUDIO_INPUT://音频输入
                int audioInput = (int) msg.obj;
                if (mDeviceControllerListener != null)
                    mDeviceControllerListener.onAudio(audioInput);
                break;

            // Codes accepted by isNeedConnect move on to the next node; all other codes go to
            // onPlayError. For example, with three nodes, starting at index 0, a retryable code
            // moves to index 1 and reconnects. A later failure moves to 2, and one more makes the
            // index 3, which is at least the list size, so listener.onDisconnected is called.
            case MESSAGE_WHAT.CONTROL_DISCONNECT_EVENT:
                int errorCode = msg.arg1;
                if (!isNeedConnect(errorCode)) {
                    if (mDeviceControllerListener != null)
                        mDeviceControllerListener.onPlayError(errorCode);
                    return;
                }
                LoggUtils.i(TAG, "\u8fde\u63a5\u5931\u8d25\uff1a" + errorCode + "    \u9700\u8981\u91cd\u65b0\u8fde\u63a5" + "   index:" + controlNodeIndex);
                controlNodeIndex++;
                LoggUtils.i(TAG, "\u8fde\u63a5\u5931\u8d25\uff1a" + errorCode + "    \u9700\u8981\u91cd\u65b0\u8fde\u63a5" + "   index:" + controlNodeIndex);
                if (controlInfoBeans == null) {
                    if (mDeviceControllerListener != null)
                        mDeviceControllerListener.onPlayError(errorCode);
                    return;
                }
                if (controlNodeIndex >= controlInfoBeans.size()) {
                    if (mDeviceControllerListener != null)
                        mDeviceControllerListener.onDisconnected(errorCode);
                    return;
                }
                //取出下一个控制节点
                ControlInfoBean bean = controlInfoBeans.get(controlNodeIndex);
                LoggUtils.i(TAG, "\u9009\u4e2d\u91cd\u8fde\u7684bean\uff1a" + bean.toString() + "    \u9700\u8981\u91cd\u65b0\u8fde\u63a5" + "   index:" + controlNodeIndex);
                String controlIp = bean.getControlIp();
                int controlPort = bean.getControlPort();
                // An unusable node is skipped by posting the same disconnect message again, which
                // advances the index once more, so the chain ends at the end of the list.
                if (StringUtil.isEmpty(controlIp) || controlPort <= 0) {
                    Message retry = Message.obtain();
                    retry.what = MESSAGE_WHAT.CONTROL_DISCONNECT_EVENT;
                    retry.arg1 = errorCode;
                    playMessageHandler.sendMessage(retry);
                } else {
                    if (mContext == null || mPad == null) {
                        if (mDeviceControllerListener != null)
                            mDeviceControllerListener.onPlayError(errorCode);
                        return;
                    }
                    // stopPlay releases the old player and resets isFirst. The old view is then
                    // swapped for a fresh one at index 0 of the same container, and
                    // setDeviceSetting attaches that new view to the new player.
                    LoggUtils.i(TAG, "\u5f00\u59cb\u91cd\u8fde\uff1a" + bean.toString() + "    \u9700\u8981\u91cd\u65b0\u8fde\u63a5" + "   index:" + controlNodeIndex);
                    //断开连接再重新连接
                    stopPlay();
                    mContentView.removeView((View) mPlayerView);
                    initDecoder(context, mDecoder, mContentView);
                    mCurrentControllerNode = controlIp;
                    setDeviceSetting(mContext, mPad.getPadCode(), controlIp, controlPort, mDecoder);
                }
                break;
            case MESSAGE_WHAT.ACCORDING_EVENT:
                if (player == null) {
                    break;
                }
                // A control mode of 1 shows the controlling-mode toast and any other value shows
                // the viewing-mode toast; the listener gets the raw mode on every connect.
                int type = player.getDataSource().currentControlMode();
                if (isFirst) {
                    if (type == 1) {
                        Toast(mContext.getResources().getString(com.brivitor.aop.R.string.entering_controlling_mode));
                    } else {
                        Toast(mContext.getResources().getString(com.brivitor.aop.R.string.entering_viewing_mode));
                    }
                }
                isFirst = false;
                LoggUtils.i(TAG, "\u63a7\u5236\u6a21\u5f0f:" + type);
                if (mDeviceControllerListener != null) {
                    mDeviceControllerListener.onConnected(type);
                }
                break;
            case MESSAGE_WHAT.GRANT_CHANGE_EVENT:
                int controlType = msg.arg1;
                // When control is lost, the listener is also sent onVideo(0) and onAudio(0), so
                // that local video and audio input are reported as stopped.
                if (controlType == 1) { //有权限
                    Toast(mContext.getResources().getString(com.brivitor.aop.R.string.grant_controller_back_des));
                } else {  //没有权限
                    Toast(mContext.getResources().getString(com.brivitor.aop.R.string.grant_controller_loss_des));
                    if (mDeviceControllerListener != null) {
                        mDeviceControllerListener.onVideo(0);
                        mDeviceControllerListener.onAudio(0);
                    }
                }
                break;
            case MESSAGE_WHAT.GRANT_REQ_EVENT://请求授权
                // A pad whose grant status is "3" is granted without asking; otherwise one
                // GrantDialogHelper is created on first use and reused for later requests.
                if ("3".equals(mPad.getPadGrantStatus())) {
                    DeviceGrantHelper.grant(player, true);
                } else {
                    if (grantDialogHelper == null) {
                        grantDialogHelper = new GrantDialogHelper();
                    }
                    grantDialogHelper.grantDialogShow(mContext, player);
                }
                break;
        }

    }

    public void setPlayerViewOrientation(int orientation) {
        // Does nothing before initDecoder has built a view; after a reconnect, the orientation
        // applies to the new view only.
        if (mPlayerView == null) {
            return;
        }
        LoggUtils.i("\u8bbe\u7f6e\u4e86\u60ac\u6d6e\u7a97\u65b9\u5411\u4e86");
        mPlayerView.setOrientation(orientation);
    }

    /**
     * 判断当前错误码是否需要重新连接
     */
    private boolean isNeedConnect(int errorCode) {
        // Only these two codes count as retryable in handleMessage.
        return errorCode == 262254 || errorCode == 65539;
    }

    /**
     * 设置是否静音
     */
    public void audioQuiet(boolean on) {
        // true (mute) sends AVTransReq(3) and false sends AVTransReq(1); without a player, the
        // call is ignored.
        LoggUtils.i(TAG, "\u9759\u97f3\u8bbe\u7f6e\uff1a" + on);
        if (player != null) {
            if (!on) {
                player.getDataSource().AVTransReq(1);
            } else {
                player.getDataSource().AVTransReq(3);
            }
        }
    }

    /**
     * Pass-through to the player's resume, ignored when no player exists.
     */
    public void onResume() {
        if (player != null) {
            player.resume();
        }
    }

    /**
     * Pass-through to the player's pause, ignored when no player exists.
     */
    public void onPause() {
        if (player != null) {
            player.pause();
        }
    }

    /**
     * 断开连接
     */
    public void stopPlay() {
        // isFirst is reset even when there is no player. Setting player to null makes every
        // forwarding method a no-op until setDeviceSetting creates a new one.
        isFirst = true;
        if (player != null) {
            player.stop();//断开连接
            player.release();
            player = null;
        }
    }

    @Override
    public void onVideoSizeChanged(SWPlayer swPlayer, int videoHeight, int videoWidth) {
    }

    /**
     * Combining the flags gives 0x1 | 0x2 = 3, so a single sendKeyEvent call both presses and
     * releases the key.
     */
    public void onVolumeDown() {
        if (player != null && player.getDataSource() != null) {
            player.getDataSource().sendKeyEvent(SEND_KEY_DOWN | SEND_KEY_UP, ON_VOLUME_DOWM);
        }
    }

    public void onVolumeUp() {
        if (player != null && player.getDataSource() != null) {
            player.getDataSource().sendKeyEvent(SEND_KEY_DOWN | SEND_KEY_UP, ON_VOLUME_UP);
        }
    }


    /**
     * Bit flags combined in every sendKeyEvent call in this class, so that each button sends a
     * press and a release together.
     */
    public int SEND_KEY_DOWN = 0x1;
    public int SEND_KEY_UP = 0x2;

    /**
     * 返回键
     */
    public void onBack() {
        // Back, Home and Menu use the same press-and-release flags with their own key codes, and
        // only check that a player exists.
        if (player != null) {
            player.getDataSource().sendKeyEvent(SEND_KEY_DOWN | SEND_KEY_UP, ON_BACK_EVENT);
        }
    }

    /**
     * Home键
     */
    public void onHome() {
        if (player != null) {
            player.getDataSource().sendKeyEvent(SEND_KEY_DOWN | SEND_KEY_UP, ON_HOME_EVENT);
        }
    }

    /**
     * 菜单键
     */
    public void onMenu() {
        if (player != null) {
            player.getDataSource().sendKeyEvent(SEND_KEY_DOWN | SEND_KEY_UP, ON_MENU_EVENT);
        }
    }

    /**
     * Silently skipped while mContext is null, which is the case until init has passed its view
     * check.
     */
    public void Toast(String desc) {
        if (mContext != null) {
            Toast.makeText(mContext, desc, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onAudioStreamChanged(DataSource dataSource) {
        LoggUtils.i(TAG, "\u6570\u636e\u56de\u8c03:");
    }

    @Override
    public void onVideoStreamChanged(DataSource dataSource, int w, int h) {
        LoggUtils.i(TAG, "\u89c6\u9891\u6570\u636e\u56de\u8c03:");
    }

    @Override
    public void onScreenRotation(DataSource dataSource, int orientation) {
        LoggUtils.i(TAG, "\u5c4f\u5e55\u65b9\u5411\uff1a" + orientation);
    }


    /**
     * Index into controlInfoBeans of the node in use; set only by init and advanced by one per
     * retry in handleMessage.
     */
    private int controlNodeIndex = 0;

    /**
     * 窗口隐藏显示的时候需要做的;
     */
    public void updatePopup(int type) {
        // Does nothing until clipboardDialog has created the helper.
        if (mSwClipboardHelper == null) {
            return;
        }
        mSwClipboardHelper.updatePopup(type);
    }

    /**
     * 弹出剪切板界面
     */
    public void clipboardDialog(Activity activity, Fragment fragment, View view, boolean isInput) {
        // A helper built for a previous player (for example, before a reconnect) is destroyed and
        // rebuilt for the current one. No helper is built while player is null, and the call then
        // returns without showing anything.
        if (mSwClipboardHelper != null && mClipboardPlayer != player) {
            mSwClipboardHelper.onDestory();
            mSwClipboardHelper = null;
        }
        if (mSwClipboardHelper == null) {
            if (player == null) {
                return;
            }
            LoggUtils.i("sdk_log", Build.VERSION.SDK_INT + "");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mSwClipboardHelper = new FixClipboardHelper(activity, fragment, player);
            } else {
                mSwClipboardHelper = new FixClipboardHelper(activity, fragment, player);
            }
            mClipboardPlayer = player;
        }
        mSwClipboardHelper.clipboardDialog(view, isInput);
    }

    /**
     * 重置视频画质;
     */
    public void qualityReset(int quality) {
        // Delegates to DevicePictureQualityHelper for the current player; this call does not save
        // the level, which is what saveVideoQuailty is for.
        if (player != null) {
            DevicePictureQualityHelper.qualityReset(player, quality);
        }
    }

    /**
     * Releases only the clipboard helper; the player and its connection are released by stopPlay.
     */
    public void onDestory() {
        if (mSwClipboardHelper != null)
            mSwClipboardHelper.onDestory();
    }

    /**
     * 保活
     */
    public int keepLive() {
        // Returns 0 with no player, -1 when the player has no data source, and otherwise the
        // result of keeplive. The cast holds because setDeviceSetting always installs an
        // SWDataSource.
        if (player == null) {
            return 0;
        }
        SWDataSource swDataSource = (SWDataSource) player.getDataSource();
        if (swDataSource != null) {
            return swDataSource.keeplive();
        } else {
            return -1;
        }
    }

    /**
     * 发送音频
     */
    public void senAudioData(int length, byte[] data) {
        // Hands length and buffer to the data source as given; without a player, the data is
        // dropped.
        if (player != null) {
            player.getDataSource().sendAudio(length, data);
        }
    }

    /**
     * 发送视频
     */
    public void senVideoData(int length, byte[] data) {
        // Same as senAudioData but for video frames, sent through sendVideo; without a player, the
        // data is dropped.
        if (player != null) {
            player.getDataSource().sendVideo(length, data);
        }
    }
}
