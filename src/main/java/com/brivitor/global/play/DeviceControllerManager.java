/*
 * Runs a remote session with one pad. It builds a player and a data source from the pad's control
 * nodes, adds the video display to a container the caller supplies, and sends key, audio, video
 * and clipboard actions to the device. The SWDataSourceListener callbacks only wrap their data in
 * Messages and post them to playMessageHandler. handleMessage then calls the
 * DeviceControllerListener, shows toasts, answers grant requests and, for two disconnect reasons,
 * moves on to the next control node. initPlay must run first, because it stores the container,
 * decoder type and pad that reconnects reuse; stopPlay releases the player, and onDestory releases
 * only the clipboard helper.
 */
package com.brivitor.global.play;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.basecomp.cache.device.DeviceCacheManager;
import com.android.baselibrary.utils.BaseOuterHandler;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadControlEntity;
import com.brivitor.databaseapi.pad.entity.PadWithControlEntity;
import com.brivitor.device.helper.DeviceGrantHelper;
import com.brivitor.device.helper.DevicePictureQualityHelper;
import com.brivitor.device.helper.GrantDialogHelper;
import com.brivitor.device.helper.SoundHelper;
import com.brivitor.device.listener.DeviceControllerListener;
import com.brivitor.global.R;
import com.brivitor.global.clipboard.ClipboardInterfact;
import com.brivitor.global.clipboard.FixClipboardHelper;
import com.fenvitia.play.SWDataSource;
import com.fenvitia.play.SWDataSourceListener;
import com.fenvitia.play.SWGLDisplay;
import com.fenvitia.play.SWPlayInfo;
import com.fenvitia.play.SWPlayer;
import com.fenvitia.play.SWVideoDisplay;
import com.fenvitia.play.SWViewDisplay;

import java.util.List;

import brivitor.netlibrary.cache.SpCache;

public class DeviceControllerManager extends SWDataSourceListener implements SWPlayer.OnVideoSizeChangedListener,
        BaseOuterHandler.IMsgCallback, SWViewDisplay.OnScreenRotationChangedListener {

    private String TAG = "device_controller_log";
    private SWPlayer player = null;
    private ViewGroup mContentView;
    private Context context;
    /**
     * Decides whether the mode toast appears on the next connection; stopPlay sets it back to
     * true, so a reconnect shows the toast again.
     */
    private boolean isFirst = true;
    /**
     * Decoder type passed to initPlay; reconnects reuse it to build the new display and player.
     */
    private int mDecoder;
    /**
     * Position in controlInfoBeans of the node in use. init sets it to the first usable node, and
     * only the disconnect handling advances it; a successful connection does not reset it.
     */
    private int controlNodeIndex = 0;
    private PadWithControlEntity mPad;
    /**
     * Set by init and used for toasts, resource strings and the reconnect guard. The plain context
     * field is set by initPlay and is used by initDecoder on reconnect.
     */
    private Activity mContext;
    /**
     * IP of the control node most recently chosen by init or by a reconnect.
     */
    public String mCurrentControllerNode;
    /**
     * The pad's control node list, kept so that the disconnect handling can pick the next node.
     */
    private List<PadControlEntity> controlInfoBeans;
    private ClipboardInterfact mSwClipboardHelper;
    /**
     * Player the clipboard helper was built with; clipboardDialog compares it with player to
     * detect a replaced player.
     */
    private SWPlayer mClipboardPlayer;
    private SWVideoDisplay mPlayerView;
    public DeviceControllerListener mDeviceControllerListener;
    /**
     * Created on the first grant request that needs a dialog, then reused.
     */
    private GrantDialogHelper grantDialogHelper;

    /**
     * DECODER_SOFT makes initDecoder build an SWViewDisplay and DECODER_HARD an SWGLDisplay; any
     * other value builds no display.
     */
    public static final int DECODER_SOFT = 1;
    public static final int DECODER_HARD = 2;

    /**
     * Key codes passed to sendKeyEvent by onHome, onBack, onMenu, onVolumeUp and onVolumeDown.
     */
    public static final int ON_HOME_EVENT = 172;
    public static final int ON_BACK_EVENT = 158;
    public static final int ON_MENU_EVENT = 139;
    public static final int ON_VOLUME_DOWM = 114;
    public static final int ON_VOLUME_UP = 115;

    /**
     * Flag values that the key methods OR together, 1 | 2 = 3, so a single sendKeyEvent call
     * carries both the down and the up flag.
     */
    public int SEND_KEY_DOWN = 1;
    public int SEND_KEY_UP = 2;

    //传感器输入类型
    public class MESSAGE_TYPE {
        /**
         * 前置摄像头
         */
        public static final int MESSAGE_SENSOR_FRONT_VIDEO = 199;

        /**
         * 加速度
         */
        public static final int MESSAGE_SENSOR_ACCELERATION = 202;

        /**
         * 音频
         */
        public static final int MESSAGE_SENSOR_AUDIO = 211;

        /**
         * 视频
         */
        public static final int MESSAGE_SENSOR_VIDEO = 212;

    }

    /**
     * Every SDK callback below posts to this handler, which passes each message back to
     * handleMessage on this object.
     */
    private BaseOuterHandler playMessageHandler = new BaseOuterHandler(this);

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_WHAT.PLAY_INFO_EVENT://图片更新

                // For this code, obj holds the url string passed to onPlayInfo.
                String mChannelId = (String) msg.obj;
                if (mDeviceControllerListener != null) {
                    mDeviceControllerListener.onPlayInfo(mChannelId);
                }
                break;
            case MESSAGE_WHAT.CONTROL_DISCONNECT_EVENT://播放失败

                int reason = msg.arg1;
                // Only the two reasons accepted by isNeedConnect lead to a node switch. Any other
                // reason, such as the 1 that setDeviceSetting reports when an exception occurs,
                // goes straight to onPlayError.
                if (!isNeedConnect(reason)) {
                    if (mDeviceControllerListener != null) {
                        mDeviceControllerListener.onPlayError(reason);

                    }
                    return;
                }
                LoggUtils.i(TAG, "连接失败：" + reason + "    需要重新连接   index:" + controlNodeIndex);
                // Worked case: nodes [A with port 0, B, C], so init chose index 1. A disconnect
                // with reason 65539 moves the index to 2 and reconnects to C. A second such
                // disconnect moves it to 3, which is not below size 3, so onDisconnected is
                // reported instead.
                controlNodeIndex++;
                LoggUtils.i(TAG, "连接失败：" + reason + "    需要重新连接   index:" + controlNodeIndex);
                // Local copy of the field, used to check and index the node list.
                List<PadControlEntity> controlInfoBeans = DeviceControllerManager.this.controlInfoBeans;
                if (controlInfoBeans == null) {
                    if (mDeviceControllerListener != null) {
                        mDeviceControllerListener.onPlayError(reason);

                    }
                    return;
                }
                if (controlNodeIndex >= controlInfoBeans.size()) {
                    if (mDeviceControllerListener != null) {
                        mDeviceControllerListener.onDisconnected(reason);
                    }
                    return;
                }
                PadControlEntity controlInfoBean = controlInfoBeans.get(controlNodeIndex);
                LoggUtils.i(TAG, "选中重连的bean：" + controlInfoBean.toString() + "    需要重新连接   index:" + controlNodeIndex);
                String controlIp = controlInfoBean.getControlIp();
                int controlPort = controlInfoBean.getControlPort();

                // A skipped node is re-posted with the same reason, so the message goes on to
                // try a further node.
                if (StringUtil.isEmpty(controlIp) || controlPort <= 0) {
                    // The index has already moved past the skipped node, so handling the re-posted
                    // message advances to the node after it.
                    Message retry = Message.obtain();
                    retry.what = MESSAGE_WHAT.CONTROL_DISCONNECT_EVENT;
                    retry.arg1 = reason;
                    playMessageHandler.sendMessage(retry);
                    return;
                }
                // mContext and mPad are set only after initPlay and init have run; without them a
                // reconnect cannot be built and the error goes to onPlayError.
                if (mContext != null && mPad != null) {
                    LoggUtils.i(TAG, "开始重连：" + controlInfoBean.toString() + "    需要重新连接   index:" + controlNodeIndex);
                    // The old player is stopped and released before a new display and player are
                    // built. Reconnects use the decoder type initPlay was given, and each one
                    // replaces the display view at index 0 of mContentView.
                    stopPlay();
                    // Removing the old view first keeps the container from holding two displays
                    // once initDecoder adds the new one at index 0.
                    mContentView.removeView(mPlayerView);
                    initDecoder(context, mDecoder, mContentView);
                    mCurrentControllerNode = controlIp;
                    // setDeviceSetting creates a fresh player; if it throws, the resulting
                    // onDisconnected(1) comes back here and ends in onPlayError, because 1 is not
                    // a reconnect reason.
                    setDeviceSetting(mContext, mPad.getPadEntity().getPadCode(),
                            controlIp, controlPort, mDecoder);
                } else {
                    if (mDeviceControllerListener != null) {
                        mDeviceControllerListener.onPlayError(reason);

                    }
                    return;
                }

                break;

            case MESSAGE_WHAT.TIPS_ADVERTISEMENT_EVENT://广告提示

                break;
            case MESSAGE_WHAT.CONTROL_TIME_EVENT://定时更新

                break;
            case MESSAGE_WHAT.CONTROL_VIDEO_EVENT://切换画面质量

                break;
            case MESSAGE_WHAT.ACCORDING_EVENT://连接成功
                // The player can already have been released by stopPlay by the time the connect
                // message is handled, so the case returns early when it is null.
                if (player == null) {
                    break;
                }
                // A mode of 1 shows the controlling-mode toast and any other value the
                // viewing-mode toast; the listener receives the raw value either way.
                int ctype = player.getDataSource().currentControlMode();
                if (isFirst) {
                    if (ctype == 1) {
                        Toast(mContext.getResources().getString(R.string.entering_controlling_mode));
                    } else {
                        Toast(mContext.getResources().getString(R.string.entering_viewing_mode));
                    }

                }
                // Cleared after the first connect, so later connect messages on the same player
                // show no toast.
                isFirst = false;

                LoggUtils.i(TAG, "控制模式:" + ctype);
                if (mDeviceControllerListener != null) {
                    mDeviceControllerListener.onConnected(ctype);

                }
                break;
            case MESSAGE_WHAT.GRANT_CHANGE_EVENT://授权变更事件(变为观看/控制)

                // arg1 is the owner value from onControlAuthChangeNotify. 1 shows the
                // control-regained toast; any other value shows the control-lost toast and reports
                // video and audio state 0 to the listener.
                int ctontrolOwner = msg.arg1;
                if (ctontrolOwner == 1) {
                    Toast(mContext.getResources().getString(R.string.grant_controller_back_des));
                } else {
                    Toast(mContext.getResources().getString(R.string.grant_controller_loss_des));
                    if (mDeviceControllerListener != null) {
                        mDeviceControllerListener.onVideo(0);
                        mDeviceControllerListener.onAudio(0);
                    }
                }

                break;
            case MESSAGE_WHAT.GRANT_REQ_EVENT://授权请求事件，一般由其他客户端发起

                LoggerDebug.i(TAG, "控制询问：" + msg.what);
                // When the pad's grant status string equals "3", the request is granted at once
                // with no dialog; otherwise the dialog lets the user decide. mPad is read without
                // a null check, so this case relies on initPlay having stored a pad.
                if ("3".equals(mPad.getPadEntity().getPadGrantStatus())) {
                    DeviceGrantHelper.grant(player, true);
                } else {
                    if (grantDialogHelper == null) {
                        grantDialogHelper = new GrantDialogHelper();
                    }
                    LoggerDebug.i(TAG, "控制询问：显示");
                    grantDialogHelper.grantDialogShow(mContext, player);
                }

                break;
            case MESSAGE_WHAT.SCREEN_SHARE_NUM_EVENT://屏幕分享人数

                break;
            case MESSAGE_WHAT.SCREEN_SHARE_EVENT://黑屏屏幕共享状况

                break;
            case MESSAGE_WHAT.CLIPBOARD_EVENT://剪切板

                break;
            case MESSAGE_WHAT.SWITCH_PAD_EVENT://切换设备

                break;
            case MESSAGE_WHAT.BASE_MESSAGE_BASE:

                break;
            case MESSAGE_WHAT.PLAY_AUDIO_INPUT://音频传感器

                // obj is the Integer that onSensorInput boxed from para1, unboxed here by the
                // cast.
                int audioState= (int) msg.obj;
                if (mDeviceControllerListener != null) {
                    mDeviceControllerListener.onAudio(audioState);
                }
                break;
            case MESSAGE_TYPE.MESSAGE_SENSOR_FRONT_VIDEO://前段传感器

                // The front camera sensor uses its own MESSAGE_TYPE value as the message code, and
                // 199 does not clash with any MESSAGE_WHAT value.
                int state= (int) msg.obj;
                if (mDeviceControllerListener != null) {
                    mDeviceControllerListener.onVideoFront(state);
                }
                break;
            case MESSAGE_WHAT.PLAY_VIDEO_INPUT://视频传感器

                int videoState = (int) msg.obj;
                if (mDeviceControllerListener != null) {
                    mDeviceControllerListener.onVideo(videoState);
                }

                break;
        }
    }

    /**
     * Message codes for playMessageHandler. Most are BASE_MESSAGE_BASE plus an offset, so for
     * example ACCORDING_EVENT is 1024 + 2 = 1026.
     */
    public class MESSAGE_WHAT {
        /**
         * 授权权限被抢，掉线
         */
        public static final int DEVICE_UNABILABLE = 1;

        public static final int BASE_MESSAGE_BASE = 1024;

        /**
         * 广告提示
         */
        public static final int TIPS_ADVERTISEMENT_EVENT = BASE_MESSAGE_BASE + 1;
        /**
         * 连接成功
         */
        public static final int ACCORDING_EVENT = BASE_MESSAGE_BASE + 2;

        /**
         * 切换设备
         */
        public static final int SWITCH_PAD_EVENT = BASE_MESSAGE_BASE + 3;
        /**
         * 剪切板
         */
        public static final int CLIPBOARD_EVENT = BASE_MESSAGE_BASE + 4;

        /**
         * 屏幕分享
         */
        public static final int SCREEN_SHARE_EVENT = BASE_MESSAGE_BASE + 5;

        /**
         * 黑屏屏幕
         */
        public static final int SCREEN_SHARE_NUM_EVENT = BASE_MESSAGE_BASE + 16;


        /**
         * 画质
         */
        public static final int CONTROL_VIDEO_EVENT = BASE_MESSAGE_BASE + 6;

        /**
         * 时间计时
         */
        public static final int CONTROL_TIME_EVENT = BASE_MESSAGE_BASE + 7;

        /**
         * 授权变更
         */
        public static final int GRANT_CHANGE_EVENT = BASE_MESSAGE_BASE + 8;

        /**
         * 授权请求
         */
        public static final int GRANT_REQ_EVENT = BASE_MESSAGE_BASE + 9;

        /**
         * 连接断开
         */
        public static final int CONTROL_DISCONNECT_EVENT = BASE_MESSAGE_BASE + 17;

        /**
         * 图片更新
         */
        public static final int PLAY_INFO_EVENT = BASE_MESSAGE_BASE + 18;

        /**
         * 视频传感器
         */
        public static final int PLAY_VIDEO_INPUT = BASE_MESSAGE_BASE + 19;

        /**
         * 音频传感器
         */
        public static final int PLAY_AUDIO_INPUT = BASE_MESSAGE_BASE + 20;

    }

    /**
     * The listener can be set before initPlay, so that failures inside initPlay are reported too.
     */
    public void setDeviceControllerListener(DeviceControllerListener deviceControllerListener) {
        mDeviceControllerListener = deviceControllerListener;
    }

    /**
     * Returns false and builds no player when the pad is null, when no display was created for the
     * type, when no node has both an IP and a positive port, or when the pad entity is missing. On
     * success the connection result arrives later through the listener.
     */
    public boolean initPlay(Activity activity, final PadWithControlEntity mPad
            , ViewGroup contentView, int type) {
        if (mPad == null) {
            if (mDeviceControllerListener != null) {
                mDeviceControllerListener.onDisconnected(1);

            }
            LoggerDebug.i(TAG, "始化设备控制数据为空" + mPad);
            return false;
        }
        // The display is added before the fields are stored; when the type is neither DECODER_SOFT
        // nor DECODER_HARD, no view is added here.
        initDecoder(activity, type, contentView);
        mContentView = contentView;
        context = activity;
        this.mPad = mPad;
        mDecoder = type;
        // The container, context, pad and decoder are stored before init runs, since a later
        // disconnect uses them to rebuild the player.
        return init(activity, mPad, type);


    }

    /**
     * The new display goes in at index 0, so it sits beneath any views the container already
     * holds.
     */
    private void initDecoder(Context activity, int type, ViewGroup contentView) {
        if (type == DECODER_SOFT) {
            mPlayerView = new SWViewDisplay(activity);
            contentView.addView(mPlayerView, 0);
        } else if (type == DECODER_HARD) {
            mPlayerView = new SWGLDisplay(activity);
            contentView.addView(mPlayerView, 0);
        }
    }

    private boolean init(Activity activity, PadWithControlEntity mPad, int type) {
        LoggUtils.i(TAG, "当前控制的设备:" + mPad.toString());
        // Catches a decoder type for which initDecoder created no display.
        if (mPlayerView == null) {
            Toast.makeText(activity, "播放控件为空,连接失败!", Toast.LENGTH_LONG).show();

            return false;
        }
        mContext = activity;

        // A null or empty node list is reported to the listener as a disconnect with reason 1, and
        // nothing else happens.
        List<PadControlEntity> controlInfo = mPad.getPadControlEntityList();
        if (controlInfo == null || controlInfo.size() <= 0) {
            if (mDeviceControllerListener != null) {
                mDeviceControllerListener.onDisconnected(1);

            }
            LoggUtils.i(TAG, "当前控制的设备没有控制信息1:" + mPad.toString());
            return false;
        }
        controlInfoBeans = controlInfo;


        if (controlInfoBeans == null) {
            if (mDeviceControllerListener != null) {
                mDeviceControllerListener.onDisconnected(1);

            }
            LoggUtils.i(TAG, "当前控制的设备没有控制信息2:" + mPad.toString());
            return false;
        }
        // 取第一个IP和端口都可用的控制节点，没有时保持为空
        String controlIp = "";
        int controlPort = 0;
        for (int i = 0; i < controlInfoBeans.size(); i++) {
            PadControlEntity controlInfoBean = controlInfoBeans.get(i);
            String ip = controlInfoBean.getControlIp();
            int port = controlInfoBean.getControlPort();
            if (!StringUtil.isEmpty(ip) && !StringUtil.isEmpty(String.valueOf(port)) && port > 0) {
                controlIp = ip;
                controlPort = port;
                controlNodeIndex = i;
                break;
            }
        }
        if (StringUtil.isEmpty(controlIp)) {
            Toast.makeText(activity, "没有可用的控制节点IP,连接失败!", Toast.LENGTH_LONG).show();
            return false;
        }
        if (controlPort <= 0) {
            Toast.makeText(activity, "没有可用的控制节点端口,连接失败!", Toast.LENGTH_LONG).show();
            return false;
        }
        // The node is recorded before the player is built, so getCurrentControllerNode returns it
        // even when the connection later fails.
        mCurrentControllerNode = controlIp;
        if (mPad != null && mPad.getPadEntity() != null) {
            setDeviceSetting(activity, mPad.getPadEntity().getPadCode()
                    , controlIp, controlPort, type);
        } else {
            Toast.makeText(activity, "设备数据错误,连接失败!", Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }


    public void setDeviceSetting(Activity context, final String padCode, final String controlIp
            , final int controlPort, int type) {

        // A new SWPlayer and SWDataSource are created on every call, and the data source reports
        // back to this object. Any exception, for example from parseInt when the stored user id is
        // not numeric, is turned into onDisconnected(1) and posted like a network disconnect.
        try {
            //创建player对象
            player = SWPlayer.create(null, type);

            //创建DataSource对象
            SWDataSource dataSource = new SWDataSource(player.getId(), this);

            LoggUtils.i(TAG, "我传进来的值：" + padCode + "    " + controlIp + "   " + controlPort);
            //设置放音模式声音开关
            boolean isPlayEnable = SoundHelper.checkSoundSetting(context);
            //String 类型的用户ID
            String userId = SpCache.getInstance(context.getApplicationContext()).get("userId", "");

            //设置连接的会话id
            String session = SpCache.getInstance(context.getApplicationContext()).get("userSession", "");

            //设置主机IP，端口，用户ID，会话id，设备编码
            dataSource.setLoginParams(controlIp, controlPort, Integer.parseInt(userId), session, padCode,
                    65793);


            LoggUtils.i(TAG, "使用我传进来的值：" + padCode + "    " + controlIp + "   " + controlPort);

            //设置播放参数
            dataSource.setPlayParams("", type, 720, 1280, 0x14, 0xA,
                    4096, 0x3c, 1, 0, isPlayEnable,
                    1, 0);
            //设置业务类型
            dataSource.setBusinessType(1);

            //设置断线重连
            dataSource.setReconnectable(true);

            //设置固定分辨率
            dataSource.setFixedResolution(true);
            //设置数据源
            player.setDataSource(dataSource);
            //设置player对象的显示
            player.setDisplay(mPlayerView);

            //设置视频大小变更的监听
            player.setOnVideoSizeChangedListener(this);

            //设置屏幕方向监听
            mPlayerView.setOnScreenRotationChangedListener(this);

            // The video levels are set up after setDataSource, because initVideoQualityLevel
            // reaches the data source through player.getDataSource().
            LoggUtils.i(TAG, "连接云手机：" + padCode + "    " + controlIp + "   " + controlPort);
            //清晰度设置
            initVideoQualityLevel();

            // The data source is started before player.start(); play() only starts a player that
            // is not null and logs the value it returns.
            dataSource.start();
            play();
        } catch (final Exception e) {
            onDisconnected(1);

        }


    }

    /**
     * Can be null before setDeviceSetting succeeds or after stopPlay.
     */
    public SWPlayer getPlayer() {
        return player;
    }

    public void play() {
        if (player != null) {
            int i = player.start();
            LoggUtils.i(TAG, "播放结果：" + i);
        }

    }

    /**
     * Registers four levels that differ only in their sixth argument (4096, 2048, 1024, 512) and
     * their ninth (1 to 4), then selects the stored quality through
     * DevicePictureQualityHelper.VIDEO_QUALITY_MAP_2_SDK.
     */
    private void initVideoQualityLevel() {
        //设置视频清晰度，videoLevels有几组清晰度，就会显示几个清晰度菜单
        SWPlayInfo.VideoLevel videoLevels[] = new SWPlayInfo.VideoLevel[4];
        videoLevels[0] = new SWPlayInfo.VideoLevel(2, 720,
                1280, 20, 15, 4096, 60, 1, 1, 100, 50);
        videoLevels[1] = new SWPlayInfo.VideoLevel(2, 720,
                1280, 20, 15, 2048, 60, 1, 2, 100, 50);
        videoLevels[2] = new SWPlayInfo.VideoLevel(2, 720,
                1280, 20, 15, 1024, 60, 1, 3, 100, 50);
        videoLevels[3] = new SWPlayInfo.VideoLevel(2, 720,
                1280, 20, 15, 512, 60, 1, 4, 100, 50);
        if (player != null && player.getDataSource() != null) {
            player.getDataSource().setVideoLevels(videoLevels);
            int videoQuality = getVideoQuailty(mContext.getApplicationContext());
            // Stored values outside 0..4 fall back to 1, so a stored 7 selects
            // VIDEO_QUALITY_MAP_2_SDK[1]. The map therefore needs at least five entries.
            if (!(videoQuality <= 4 && videoQuality >= 0)) {
                videoQuality = 1;
            }
            player.getDataSource().setVideoLevel(DevicePictureQualityHelper.VIDEO_QUALITY_MAP_2_SDK[videoQuality]);
        }
    }

    /*
     * 视频播放信息监听
     */
    @Override
    public void onVideoSizeChanged(SWPlayer player, int width, int height) {

        //画面大小变更

    }

    /*
     * 画面呈现的第一帧
     */
    @Override
    public void onRenderedFirstFrame(SWPlayer player, int width, int height) {

        //第一帧呈现
        LoggUtils.d(TAG, "onRenderedFirstFrame, width:" + width + ", height:" + height);
    }

    /*
     * 连接成功的处理
     */
    @Override
    public void onConnected() {

        // Posts ACCORDING_EVENT instead of calling the listener here, so that the toast and the
        // listener call happen in handleMessage.
        super.onConnected();
        LoggUtils.i(TAG, "链接成功!" + Thread.currentThread().getName());
        Message message = Message.obtain();
        message.what = MESSAGE_WHAT.ACCORDING_EVENT;
        if (playMessageHandler != null) {
            playMessageHandler.sendMessage(message);
        }
    }

    /*
     * 查询云手机 图片信息的处理
     */
    @Override
    public void onPlayInfo(String url) {
        // The url travels in obj and reaches the listener as onPlayInfo in handleMessage.
        super.onPlayInfo(url);
        LoggUtils.i(TAG, "画面正在更新中!" + url);
        Message message = Message.obtain();
        message.what = MESSAGE_WHAT.PLAY_INFO_EVENT;
        message.obj = url;
        if (playMessageHandler != null) {
            playMessageHandler.sendMessage(message);
        }

    }

    /*
     * 连接断开的处理
     */
    @Override
    public void onDisconnected(int reason) {
        // Also reached from the catch in setDeviceSetting with reason 1. The reason travels in
        // arg1 and decides in handleMessage between reporting the error and switching nodes.
        super.onDisconnected(reason);
        LoggUtils.i(TAG, "连接失败:" + reason);
        Message message = Message.obtain();
        message.what = MESSAGE_WHAT.CONTROL_DISCONNECT_EVENT;
        message.arg1 = reason;
        if (playMessageHandler != null) {
            playMessageHandler.sendMessage(message);
        }


    }

    /*
     * 画面方向变化的处理
     */
    @Override
    public void onScreenRotation(SWPlayer player, int params) {
        // The rotation is only passed to the super method and logged; the display view is not
        // changed here.
        super.onScreenRotation(params);
        LoggUtils.i(TAG, "画面方向:" + params);



    }

    /*
     * 重连的处理
     */
    @Override
    public void onReconnecting(int reconnectTimes) {
        // Retries made by the SDK, enabled by setReconnectable(true), are only logged; node
        // switching happens separately on disconnect.
        super.onReconnecting(reconnectTimes);
        LoggUtils.i(TAG, "重连:" + reconnectTimes);


    }

    /*
     * 画面质量变更处理
     */
    @Override
    public void onControlVideo(int maxBitRate, int fps) {
        // Quality changes reported by the device are only logged.
        super.onControlVideo(maxBitRate, fps);
        String s = "画质更改:" + maxBitRate + "   fps:" + fps;
        LoggUtils.i(TAG, s);

    }

    /*
     * 传感器输入的回调
     */
    @Override
    public void onSensorInput(int type, int para1, int para2, int para3) {
        // Audio and video sensor types map to PLAY_AUDIO_INPUT and PLAY_VIDEO_INPUT, and the front
        // camera type keeps its own code. In every case para1 is posted as the state, and para2
        // and para3 are not used.
        super.onSensorInput(type, para1);
        LoggUtils.i(TAG, "传感器 inputtype:" + type + "   state:" + para1);
        Message message = Message.obtain();
        if (MESSAGE_TYPE.MESSAGE_SENSOR_AUDIO == type) {
            message.what = MESSAGE_WHAT.PLAY_AUDIO_INPUT;

        } else if (MESSAGE_TYPE.MESSAGE_SENSOR_VIDEO == type) {
            message.what = MESSAGE_WHAT.PLAY_VIDEO_INPUT;

        }
        if (MESSAGE_TYPE.MESSAGE_SENSOR_FRONT_VIDEO == type) {
            message.what = MESSAGE_TYPE.MESSAGE_SENSOR_FRONT_VIDEO;
        }
            message.obj = para1;
            if (playMessageHandler != null) {
                playMessageHandler.sendMessage(message);
            }



    }

    /**
     * The owner value travels in arg1 to the GRANT_CHANGE_EVENT case.
     */
    @Override
    public void onControlAuthChangeNotify(int ctontrolOwner) {
        super.onControlAuthChangeNotify(ctontrolOwner);
        Message message = Message.obtain();
        message.what = MESSAGE_WHAT.GRANT_CHANGE_EVENT;
        message.arg1 = ctontrolOwner;
        if (playMessageHandler != null) {
            playMessageHandler.sendMessage(message);
        }
    }

    /**
     * Posts a GRANT_REQ_EVENT with no payload; the version is only logged.
     */
    @Override
    public void onControlQueryAuthReq(int version) {
        LoggerDebug.d(TAG, "授权管理 onControlQueryAuthReq:" + version);
        Message message = Message.obtain();
        message.what = MESSAGE_WHAT.GRANT_REQ_EVENT;
        if (playMessageHandler != null) {
            playMessageHandler.sendMessage(message);
        }

    }


    /**
     * 暂停播放
     */

    public void onPause() {
        // Pauses and resumes the current player only; both do nothing when no player exists.
        if (player != null) {
            player.pause();
        }

    }

    /**
     * 重新进入播放
     */

    public void onResume() {
        if (player != null) {
            player.resume();
        }
    }


    /**
     * 释放资源
     */

    public void stopPlay() {
        // Resetting isFirst here makes the next connection show the mode toast again. Setting
        // player to null stops the key, audio and keepLive methods from reaching the released
        // player.
        isFirst = true;
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Passes the quality level to DevicePictureQualityHelper for the current player; it does
     * nothing when no player exists.
     */
    public void qualityReset(int quality) {
        if (player != null) {
            DevicePictureQualityHelper.qualityReset(player, quality);
        }
    }

    /**
     * onBack, onHome and onMenu send the down and up flags with their key code in a single
     * sendKeyEvent call.
     */
    public void onBack() {
        if (player != null) {
            player.getDataSource().sendKeyEvent(SEND_KEY_DOWN | SEND_KEY_UP, ON_BACK_EVENT);
        }
    }

    public void onHome() {

        if (player != null) {
            player.getDataSource().sendKeyEvent(SEND_KEY_DOWN | SEND_KEY_UP, ON_HOME_EVENT);
        }

    }

    public void onMenu() {

        if (player != null) {
            player.getDataSource().sendKeyEvent(SEND_KEY_DOWN | SEND_KEY_UP, ON_MENU_EVENT);
        }

    }

    /**
     * Writes the level through DeviceCacheManager; getVideoQuailty reads SpCache key
     * "video_quailty_tag" and defaults to 1.
     */
    public static void saveVideoQuailty(Context context, int quailty) {
        LoggUtils.i("video_quailty_log", "保存了：" + quailty);
        DeviceCacheManager.getInstance().cacheQuailty(quailty);
    }


    public static int getVideoQuailty(Context context) {
        return SpCache.getInstance(context.getApplicationContext()).getInt("video_quailty_tag", 1);
    }

    @BuriedTrace(action = "func", category = "control",
            label = "clipboard", scrren = "CloudPhonePlay")
    public void clipboardDialog(final Activity activity, final Fragment fragment, View archor, final boolean isFull) {
        // The clipboard helper is built on first use and only while a player exists. Later calls
        // reuse it while the player it was built with is still current.
        if (mSwClipboardHelper != null && mClipboardPlayer != player) {
            // Reached when the player was replaced by a reconnect or released by stopPlay. After
            // stopPlay, player is null, so the helper is destroyed and the method returns without
            // showing a dialog.
            mSwClipboardHelper.onDestory();
            mSwClipboardHelper = null;
        }
        if (mSwClipboardHelper == null) {
            if (player == null) {
                return;
            }
            int version = Build.VERSION.SDK_INT;
            LoggUtils.i("sdk_log", version + "");
            // Both branches build the same helper type.
            if (version >= 29) {
                mSwClipboardHelper = new FixClipboardHelper(activity, fragment, player);

            } else {
                mSwClipboardHelper = new FixClipboardHelper(activity, fragment, player);
            }
            // Recording the player here lets the next call detect when it has been replaced.
            mClipboardPlayer = player;

        }

        mSwClipboardHelper.clipboardDialog(archor, isFull);

    }

    /**
     * Does nothing until clipboardDialog has built the helper.
     */
    public void updatePopup(int isFull) {
        if (mSwClipboardHelper == null) {
            return;
        }

        mSwClipboardHelper.updatePopup(isFull);

    }


    /**
     * The volume methods check both the player and its data source before sending the key.
     */
    @BuriedTrace(action = "func", category = "control",
            label = "sound", scrren = "CloudPhonePlay")
    public void onVolumeUp() {
        if (player != null && player.getDataSource() != null) {
            player.getDataSource().sendKeyEvent(SEND_KEY_DOWN | SEND_KEY_UP, ON_VOLUME_UP);
        }
    }

    @BuriedTrace(action = "func", category = "control",
            label = "sound", scrren = "CloudPhonePlay")
    public void onVolumeDown() {
        if (player != null && player.getDataSource() != null) {
            player.getDataSource().sendKeyEvent(SEND_KEY_DOWN | SEND_KEY_UP, ON_VOLUME_DOWM);
        }
    }

    /**
     * Shows a long toast through mContext, which init sets, so it shows nothing before init has
     * run.
     */
    public void Toast(String message) {
        if (mContext != null) {
            Toast.makeText(mContext, message, Toast.LENGTH_LONG).show();
        }

    }

    //输入视频数据
    public void senVideoData(int param, final byte[] data) {
        // Passes raw video bytes with their parameter to the current player's data source; it does
        // nothing when no player exists.
        if (player != null) {
            player.getDataSource().sendVideo(param, data);
        }
    }


    //输入音频数据
    public void senAudioData(int param, final byte[] data) {
        if (player != null) {
            player.getDataSource().sendAudio(param, data);
        }
    }

    //设置是否静音
    public void audioQuiet(boolean isMute) {
        // false sends AVTransReq(1) and true sends AVTransReq(3); nothing is sent when there is no
        // player.
        LoggUtils.i(TAG, "静音设置：" + isMute);
        if (player != null) {
            if (!isMute) {
                player.getDataSource().AVTransReq(1);
            } else {
                player.getDataSource().AVTransReq(3);
            }
        }

    }

    /**
     * Returns 0 when no player exists, -1 when the player has no data source, and otherwise the
     * result of keeplive().
     */
    public int keepLive() {
        if (player == null) {
            return 0;
        }
        SWDataSource dataSource = (SWDataSource) player.getDataSource();
        if (dataSource != null) {

            return dataSource.keeplive();
        }
        return -1;

    }

    /**
     * The only disconnect reasons that make handleMessage try the next control node.
     */
    private boolean isNeedConnect(int reason) {
        return reason == 262254 || reason == 65539;
    }

    /**
     * Changes the orientation of the current display view only; it does nothing before initPlay
     * has created one.
     */
    public void setPlayerViewOrientation(int orientation) {
        if (mPlayerView == null) {
            return;
        }
        LoggUtils.i("设置了悬浮窗方向了");
        mPlayerView.setOrientation(orientation);
    }

    /**
     * Returns null until init or a reconnect has chosen a node.
     */
    public String getCurrentControllerNode() {
        return mCurrentControllerNode;
    }

    /**
     * Destroys only the clipboard helper; the player stays open until stopPlay is called.
     */
    public void onDestory() {
        if (mSwClipboardHelper != null) {
            mSwClipboardHelper.onDestory();

        }
    }
}
