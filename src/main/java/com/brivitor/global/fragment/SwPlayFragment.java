/*
 * Plays a remote cloud phone inside a fragment and forwards the user's controls to it. The pad
 * comes from the arguments or from a PadDataManager lookup, and initPlay then builds a
 * DeviceControllerManager that streams into the player view. The manager reports connection, play
 * info, errors and camera or audio requests back through the listener methods here, which update
 * the loading overlay, latency display and analytics. The same manager can be moved into an
 * EasyFloat floating window, kept alive by a repeating timer, and moved back to a fresh play
 * screen. The mutable fields mDeviceControllerManager, mPadCode, mCurrentPad, mIsFloatWindowStatus
 * and isFinish are shared across all of these paths.
 */
package com.brivitor.global.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.activity.BaseMVPFragment;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.utils.ToastHelper;
import com.bumptech.glide.Glide;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.anim.AppFloatDefaultAnimator;
import com.lzf.easyfloat.anim.DefaultAnimator;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;
import com.lzf.easyfloat.interfaces.OnPermissionResult;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.annotation.PermissionCheck;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadWithControlEntity;
import com.brivitor.device.bean.DeviceQuailtyBean;
import com.brivitor.device.dialog.SoundDialog;
import com.brivitor.device.helper.DevicePostionHelper;
import com.brivitor.device.helper.DeviceQuailyHelper;
import com.brivitor.device.helper.PlayErrortHandler;
import com.brivitor.device.helper.SoundHelper;
import com.brivitor.device.listener.DeviceControllerListener;
import com.brivitor.device.log.PadPlayHelper;
import com.brivitor.device.media.NewMediaHelper;
import com.brivitor.device.timer.DeviceView;
import com.brivitor.deviceapi.data.PadDataManager;
import com.brivitor.deviceapi.listener.OnPadControllerListener;
import com.brivitor.global.R;
import com.brivitor.global.BriviTor;
import com.brivitor.global.adapter.SwitchCloudPhoneAadapter;
import com.brivitor.global.device.media.MediaHelper;
import com.brivitor.global.device.media.audio.AudioFrameDataListener;
import com.brivitor.global.device.media.camera.AccSensorControler;
import com.brivitor.global.device.media.camera.CameraDataUtils;
import com.brivitor.global.device.media.camera.CameraEncoderListener;
import com.brivitor.global.device.media.camera.CameraZoomOperator;
import com.brivitor.global.play.DeviceControllerManager;
import com.brivitor.global.presenter.PlayPresenterImpl;
import com.brivitor.global.util.OrientationListener;
import com.brivitor.global.util.PadNetworkReportHelper;
import com.brivitor.global.util.ScreenListener;
import com.brivitor.global.util.ServerConfigHelper;
import com.brivitor.global.view.PlayResponseView;
import com.brivitor.global.widget.DeviceMenuDialog;
import com.android.basecomp.widget.DragImagview;
import com.brivitor.global.widget.FloatPadLayout;
import com.brivitor.global.widget.FloatWindownLayout;
import com.brivitor.report.log.ReportDeviceControllerHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import brivitor.netlibrary.RLog;
import brivitor.netlibrary.cache.SpCache;
import brivitor.netlibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.Network;
import brivitor.netlibrary.utils.UIUtils;

/**
 * The fragment is itself the callback for every collaborator it uses: controller, camera encoder,
 * touch view, quality dialog, server config, presenter view, float window, clicks and EasyFloat
 * events. ValidFragment is suppressed because of the one-argument constructor. A fragment the
 * system recreates goes through the no-argument constructor, so state passed through a constructor
 * does not survive that.
 */
@SuppressLint("ValidFragment")
public class SwPlayFragment extends BaseMVPFragment implements DeviceControllerListener,
        CameraEncoderListener, DeviceView.DeviceTounchhListener, DeviceQuailyHelper.OnQuailtyListener,
        ServerConfigHelper.ServiceConfoigListener, PlayResponseView, FloatWindownLayout.OnFloatWinListener, View.OnClickListener, OnFloatCallbacks {

    /**
     * Bundle keys read back by loadDataMVP, and by connectFloat when mPadCode has become empty.
     */
    public static final String PAD_CODE = "pad_code";
    public static final String PAD_ENTITY = "pad_entity";

    /**
     * Puts the pad code and the Serializable entity into the arguments. If the entity is null,
     * loadDataMVP falls back to looking the pad up by its code.
     */
    public static SwPlayFragment getInstance(String padCode, PadWithControlEntity padWithControlEntity) {
        SwPlayFragment fragment = new SwPlayFragment();
        Bundle mBundle = new Bundle();
        mBundle.putString(PAD_CODE, padCode);
        mBundle.putSerializable(PAD_ENTITY, padWithControlEntity);
        fragment.setArguments(mBundle);
        return fragment;
    }

    /**
     * No-argument constructor, used when the fragment is created through getInstance or recreated
     * from its saved arguments.
     */
    public SwPlayFragment() {

    }

    /**
     * loadDataMVP reassigns mPadCode from the argument bundle, so the value set here only lasts
     * until then.
     */
    public SwPlayFragment(String padCode){
        this.mPadCode = padCode;
    }

    /**
     * The view the remote stream is drawn into. resetOtherDevicePlay replaces it with a new
     * DeviceView when the user switches pads, so never cache it elsewhere.
     */
    private DeviceView playerView = null;
    private DeviceView playerView2;
    /**
     * Local camera preview, handed to NewMediaHelper.startVideo when the remote side asks for a
     * camera.
     */
    private SurfaceView mSurfaceView = null;
    /**
     * Supplies the open local camera to the pinch-zoom handling in deviceDispatchTouchEvent.
     */
    CameraDataUtils cameraDataUtils;

    /**
     * Keeps the finger spacing from the last pointer-down so that later move events can be
     * compared against it for zooming.
     */
    CameraZoomOperator cameraZoomOperator = new CameraZoomOperator();
    /**
     * Posts play counts: status "2" on connect, and "3" with the error code on disconnect or play
     * error.
     */
    private PadPlayHelper padPlayHelper = new PadPlayHelper();
    // 加载动画与 loading 动画的显示隐藏
    private ImageView iv_loading;
    private int mScaleLevel = 3;
    private int mSoundOn = 1;
    private DragImagview dragImagview;
    private View baseLine;
    /**
     * Code of the pad currently being played. It changes when resetOtherDevicePlay switches pads,
     * and floatBackToPlay and connectFloat look the pad up again by this value.
     */
    String mPadCode;
    private View mLoadingLayout;
    private View mFullScreenLayout;
    private ViewGroup mSwitchLayout;
    private ViewGroup mQuailtyLayout;
    /**
     * Set by initPlay and resetOtherDevicePlay. onConnected, onDisconnected, onPlayError and
     * onConfigSuccessed read its PadEntity without a null check, so it must be set before the
     * stream can report.
     */
    private PadWithControlEntity mCurrentPad;                       // 当前的设备实体类
    private View mBackProLayout, mBack;                                      // pro 模式下的返回
    private View mHomeProLayout;                                     // pro 模式下的 home
    private View mMenuProLayout;                                     // pro 模式下的 menu
    private View mControllerTopProLayout;                            // pro 模式下的 topLayout
    private View mControllerRightProLayout;                          // pro 模式下的 rightLayout
    private View mControllerBottomLayout;                            // pro 模式简单模式下的 bottomLayout
    private TextView mNetworkDelayTimeProTv;                         // pro 网络的延时状态显示 tv
    private ImageView mNetworkStatusProImv;                          // pro 网络的延时状态显示 imv
    private View mCopyboardLayout;                                   // 剪切板
    private View mFloatWindowLayout, mFloatWindowLine;               // 悬浮
    private View mTvFloatTip;
    private View mPadExitLayout;                                     // 退出
    private View mSoundDowmLayout, mSoundUpLayout;                   // 音量
    private SensorManager mSensorManager;
    private OrientationListener mOrientationListener;
    /**
     * True only between configureEasyFloat and floatBackToPlay. While it is true, onPause neither
     * pauses nor exits, and error code 0x30005 is shown in the float window instead of being
     * reported.
     */
    private Boolean mIsFloatWindowStatus = false;
    private View mPicQualityView;                        // 画质选择的dialog
    private TextView mPicQualityAuto, mPicQuailty720P, mPicQuality480P, mPicQuailty360P, mPicQuailty240P;
    /**
     * Built once by showSelectQulityDialog and reused afterwards.
     */
    private CommonDialog mPicQualityDialog;
    private FloatWindownLayout mPlayFloatWindowLayout;
    private ScreenListener screenListener;
    private String TAG = "device_controller_log";
    /**
     * Tells onPause whether leaving the screen should end the session. The sound-warning and
     * audio-permission flows set it to false so that an outside screen they open does not exit
     * playback. onActivityResult with request code 120, or the first recorded audio frame, sets it
     * back to true.
     */
    private boolean isFinish = true;
    private TextView mSelectQulity, mSelectCloudPhone;
    /**
     * The five quality TextViews, in the order initView adds them. videoQuailtyStatusChange walks
     * this list to mark the selected one.
     */
    private List<TextView> mQuailtyTip = new ArrayList<>();
    /**
     * Handler and runnable for the 60-second keep-alive used in float mode. Both are created by
     * configureEasyFloat and cancelled when float mode ends.
     */
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Created lazily on the first quality-button click and dismissed in onDestroy.
     */
    DeviceQuailyHelper deviceQuailyHelper;
    /**
     * Null until initPlay runs, which is why almost every control method checks for null first.
     * resetOtherDevicePlay and connectFloat reuse the same instance for new targets.
     */
    DeviceControllerManager mDeviceControllerManager;
    private View rl_loading_play;
    /**
     * Rebuilt on every showCloupSwitchDialog call, with the previous instance dismissed first.
     */
    private CommonDialog mSwitchCloudPhoneDialog;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_sw_play;
    }

    /**
     * Chooses how to start playback. If a PadWithControlEntity came in the arguments it is played
     * directly. Otherwise the pad is fetched by code. The fetched result is only accepted when the
     * entity, its PadEntity and a non-empty control list are all present; otherwise the user sees
     * a toast with the ":3" suffix and the host activity is finished through onExit(false).
     */
    @Override
    protected void loadDataMVP() {
        mPadCode = getArguments().getString(PAD_CODE);
        mCurrentPad = (PadWithControlEntity) getArguments().getSerializable(PAD_ENTITY);
        if (mCurrentPad != null) {
            LoggerDebug.i(TAG, "PlayActivity传递过来的设备：" + mCurrentPad);
            initPlay(mCurrentPad);
        } else {
            LoggerDebug.i(TAG, "开始查找设备控制数据");
            PadDataManager.getInstance().getSinglePadWithControlEntity(mPadCode, new OnPadControllerListener() {
                @Override
                public void OnPadWithController(PadWithControlEntity padWithControlEntity) {
                    if (padWithControlEntity != null && padWithControlEntity.getPadEntity() != null &&
                            padWithControlEntity.getPadControlEntityList() != null && padWithControlEntity.getPadControlEntityList().size() > 0) {
                        LoggerDebug.i(TAG, "查询到的设备：" + padWithControlEntity);
                        initPlay(padWithControlEntity);
                    } else {
                        // The same message and exit path is used for an incomplete result and for
                        // a failed lookup.
                        longToast(getResources().getString(R.string.pad_cannot_control) + "：3");
                        onExit(false);
                    }
                }

                @Override
                public void OnPadWithControllerFail(int code, String msg) {
                    LoggerDebug.i(TAG, "查询设备失败：" + msg);
                    longToast(getResources().getString(R.string.pad_cannot_control) + "：3");
                    onExit(false);
                }

                @Override
                public void OnPadWithControllers(List<PadWithControlEntity> padControllerEntities) {
                    LoggerDebug.i(TAG, "查询到的设备列表：" + padControllerEntities);
                }
            });
            // Logged as soon as the request call returns, whether or not one of its callbacks has
            // already run.
            LoggerDebug.i(TAG, "不知道查找了没");
        }
    }

    /**
     * Starts a session for the given pad. A null pad exits immediately. Otherwise the label shows
     * the pad name, or the pad code when the name is empty. A new DeviceControllerManager is
     * created with this fragment as listener and told to connect into playerView. initPlay depends
     * on mSelectCloudPhone and playerView, which initView binds.
     */
    public void initPlay(PadWithControlEntity padEntity) {
        mCurrentPad = padEntity;
        if (mCurrentPad == null) {
            onExit(false);
            return;
        }
        LoggerDebug.i(TAG, "开始设置设备控制信息");
        mSelectCloudPhone.setText(StringUtil.isEmpty(mCurrentPad.getPadEntity().getPadName()) ? mCurrentPad.getPadEntity().getPadCode() : mCurrentPad.getPadEntity().getPadName());
        mDeviceControllerManager = new DeviceControllerManager();
        mDeviceControllerManager.setDeviceControllerListener(this); // 设置回调
        LoggerDebug.i(TAG, "开始初始化设备控制数据" + mCurrentPad);
        // Every initPlay call in this class passes 2 as the last argument, here as well as on pad
        // switch and in the float window.
        mDeviceControllerManager.initPlay(getLifecycleActivity(), mCurrentPad, playerView, 2); // 输入设备实体类开始连接
        LoggerDebug.i(TAG, "初始化了设备控制数据：" + mCurrentPad);
        // The reply arrives in onConfigSuccessed, which may go on to enable the float-window
        // button.
        ServerConfigHelper.getInstance().getMainServerConfig(getContext(), this);
        screenListener = new ScreenListener(mContext);
        // If the screen turns off while the stream is in the float window, the session is brought
        // back through floatBackToPlay; the other screen events are ignored.
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {

            }

            @Override
            public void onScreenOff() {
                if(mIsFloatWindowStatus){
                    floatBackToPlay();
                }
            }

            @Override
            public void onUserPresent() {

            }
        });
    }

    /**
     * Binds every view, builds the quality option list, applies the stored control mode and video
     * quality, prepares the camera preview surface, stops any audio recording left running, shows
     * the loading overlay and routes every clickable view to onClick.
     */
    @Override
    @BuriedTrace(category = "page", action = "view", label = "CloudPhonePlay", scrren = "CloudPhonePlay")
    public void initView() {
        mLoadingLayout = findViewById(R.id.rl_loading_play);
        // mLoadingLayout and rl_loading_play refer to the same rl_loading_play view. It is hidden
        // here and then shown again by startLoading further down.
        mLoadingLayout.setVisibility(View.GONE);
        playerView = findViewById(R.id.playview);
        playerView.setListener(this);
        // The quality picker layout is inflated on its own here and only attached to a window
        // later, by showSelectQulityDialog.
        mPicQualityView = View.inflate(mContext, R.layout.dialog_select_pic_quality, null);
        mPicQualityAuto = mPicQualityView.findViewById(R.id.tv_auto);
        mPicQuailty720P = mPicQualityView.findViewById(R.id.tv_720p);
        mPicQuality480P = mPicQualityView.findViewById(R.id.tv_480p);
        mPicQuailty360P = mPicQualityView.findViewById(R.id.tv_360p);
        mPicQuailty240P = mPicQualityView.findViewById(R.id.tv_240p);
        // These five options are the full set that videoQuailtyStatusChange can mark as selected.
        addQuailty(mPicQualityAuto);
        addQuailty(mPicQuailty720P);
        addQuailty(mPicQuality480P);
        addQuailty(mPicQuailty360P);
        addQuailty(mPicQuailty240P);
        mSwitchLayout = findViewById(R.id.layout_switch_pad);
        mQuailtyLayout = findViewById(R.id.layout_set_quailty);
        mSelectQulity = findViewById(R.id.tv_select_quality);
        mSelectCloudPhone = findViewById(R.id.tv_select_cloud_phone);
        dragImagview = findViewById(R.id.dragimagview);
        mControllerTopProLayout = findViewById(R.id.ll_control_top);
        mControllerRightProLayout = findViewById(R.id.ll_control_right);
        mControllerBottomLayout = findViewById(R.id.ll_control_bottom);
        mFullScreenLayout = findViewById(R.id.rl_full_screen);
        mPadExitLayout = findViewById(R.id.rl_quite);
        mSoundUpLayout = findViewById(R.id.rl_sound_add);
        mSoundDowmLayout = findViewById(R.id.rl_sound_sub);
        mBackProLayout = findViewById(R.id.rl_back);
        mHomeProLayout = findViewById(R.id.rl_home);
        mMenuProLayout = findViewById(R.id.rl_switch);
        mBack = findViewById(R.id.iv_back);
        // 拿到传感器实例
        initDirectionSensor();
        mNetworkDelayTimeProTv = findViewById(R.id.tv_network_speed);
        mNetworkStatusProImv = findViewById(R.id.iv_network_speed);
        baseLine = findViewById(R.id.base_line);
        // 剪切板
        mCopyboardLayout = findViewById(R.id.rl_clipboard);
        // 悬浮按钮
        mFloatWindowLayout = findViewById(R.id.rl_xuanfun);
        mFloatWindowLine = findViewById(R.id.float_window_line);
        // The float button and its divider stay hidden until getSuspensionWindowsSuccess receives
        // "1".
        mFloatWindowLayout.setVisibility(View.GONE);
        mFloatWindowLine.setVisibility(View.GONE);

        // Has to run after dragImagview and the three control bars are bound above, because it
        // changes their visibility.
        initControllerModel();
        // Needs mSelectQulity and the quality TextViews, both bound earlier in this method,
        // because it copies the chosen option's text into the label.
        quailtyStatusChange(DeviceControllerManager.getVideoQuailty(getContext().getApplicationContext()));
        mSurfaceView = findViewById(R.id.preview_surface);
        mSurfaceView.setVisibility(View.VISIBLE);
        // Puts the preview surface above the window's other content so the local camera image is
        // not hidden behind the stream.
        mSurfaceView.setZOrderOnTop(true);
        mSurfaceView.setZOrderMediaOverlay(true);
        mSurfaceView.getHolder().getSurface();
        cameraDataUtils = new CameraDataUtils();
        MediaHelper.resetStatus();
        // 停止录音
        MediaHelper.stopAudioRecord();
        rl_loading_play = findViewById(R.id.rl_loading_play);
        iv_loading = findViewById(R.id.iv_loading);
        // Shows the overlay until onPlayInfo sees a download rate of at least 100.
        startLoading();
        setClickListener(mPicQualityAuto, this);
        setClickListener(mPicQuailty720P, this);
        setClickListener(mPicQuality480P, this);
        setClickListener(mPicQuailty360P, this);
        setClickListener(mPicQuailty240P, this);
        setClickListener(mFullScreenLayout, this);
        setClickListener(dragImagview, this);
        setClickListener(mCopyboardLayout, this);
        setClickListener(mPadExitLayout, this);
        setClickListener(mSoundDowmLayout, this);
        setClickListener(mSoundUpLayout, this);
        setClickListener(mBackProLayout, this);
        setClickListener(mHomeProLayout, this);
        setClickListener(mMenuProLayout, this);
        setClickListener(mBack, this);
        setClickListener(mSelectQulity, this);
        setClickListener(mSelectCloudPhone, this);
        setClickListener(mSwitchLayout, this);
        setClickListener(mQuailtyLayout, this);
        setClickListener(mFloatWindowLayout, this);
    }

    /**
     * Makes the loading overlay visible and plays the loading GIF through Glide. Both steps are
     * skipped if the views are not bound yet.
     */
    private void startLoading() {
        if (rl_loading_play != null) {
            rl_loading_play.setVisibility(View.VISIBLE);
            if (iv_loading != null) {
                Glide.with(mContext).asGif().load(R.drawable.icon_loading_play).into(iv_loading);
            }
        }
    }

    /**
     * Hides the overlay only if it is still visible, because onPlayInfo calls this on every
     * report.
     */
    private void shutDownLoading() {
        if (rl_loading_play != null && rl_loading_play.getVisibility() == View.VISIBLE) {
            rl_loading_play.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the current player view. After a pad switch this is the replacement view, not the
     * one bound in initView.
     */
    public ViewGroup getPlayerView() {
        return playerView;
    }

    /**
     * Routes clicks by view id. The quality options choose a level. Full-screen switches to simple
     * mode and saves that. The drag icon opens the reusable menu dialog. The back, home and switch
     * buttons send keys to the remote device, while iv_back exits locally.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_auto:
            case R.id.tv_720p:
            case R.id.tv_480p:
            case R.id.tv_360p:
            case R.id.tv_240p:
                doSelectedPicQuality(v);
                break;
            case R.id.rl_full_screen:
                // false means simple mode, where only the drag icon stays on screen.
                onControllerModel(false);
                break;
            case R.id.dragimagview:
                if (mDeviceMenuDialog == null) {
                    mDeviceMenuDialog = new DeviceMenuDialog();
                }
                mDeviceMenuDialog.initPopMenu(getLifecycleActivity(), this, mPadCode, this);
                mDeviceMenuDialog.showPopMenu(getContext());
                break;
            case R.id.rl_clipboard:
                onClipboard(true);
                break;
            case R.id.rl_xuanfun:
                playFloatWindow();
                break;
            case R.id.rl_quite:
                onExit(true);
                break;
            case R.id.rl_sound_add:
                // 音量加
                if (checkSoundSetting()) {
                    if (mDeviceControllerManager != null) {
                        mDeviceControllerManager.onVolumeUp();
                    }
                } else {
                    SoundHelper.showSoundWarnDialog(this, new SoundDialog.SoundListener() {
                        @Override
                        public void onSound(boolean sound) {
                            if (sound) {
                                isFinish = false;
                            } else {
                                isFinish = true;
                            }
                        }
                    });
                }
                break;
            case R.id.rl_sound_sub:
                // 音量减
                if (checkSoundSetting()) {
                    if (mDeviceControllerManager != null) {
                        mDeviceControllerManager.onVolumeDown();
                    }
                } else {
                    SoundHelper.showSoundWarnDialog(this, new SoundDialog.SoundListener() {
                        @Override
                        public void onSound(boolean sound) {
                            if (sound) {
                                isFinish = false;
                            } else {
                                isFinish = true;
                            }
                        }
                    });
                }
                break;
            case R.id.rl_back:
                onBack(true);
                break;
            // Unlike rl_back, which sends a back key to the remote device, this finishes the local
            // session.
            case R.id.iv_back:
                onExit(false);
                break;
            case R.id.rl_home:
                onHome(true);
                break;
            case R.id.rl_switch:
                onMenu(true);
                break;
            case R.id.tv_select_quality:
            case R.id.layout_set_quailty:
                // The helper reports the chosen level back through onQuailtyChange.
                if (deviceQuailyHelper == null) {
                    deviceQuailyHelper = new DeviceQuailyHelper();
                }
                deviceQuailyHelper.show(getContext(), this);
                break;
            case R.id.tv_select_cloud_phone:
            case R.id.layout_switch_pad:
                showSwitchCloudPhoneDialog();
                break;
        }
    }

    /**
     * Resumes the stream. If the user returns while the float window is active, floatBackToPlay
     * moves playback back to a full screen. Outside float mode that call returns at once. Any
     * exception it throws is ignored.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mDeviceControllerManager != null) {
            mDeviceControllerManager.onResume();
        }
        try {
            floatBackToPlay();
        } catch (Exception e) {

        }
    }

    /**
     * Outside float mode, leaving the screen pauses the stream, and it ends the session too unless
     * isFinish was cleared by a pending sound or audio flow. In float mode nothing is paused, so
     * the floating stream keeps running.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!mIsFloatWindowStatus) {
            if (mDeviceControllerManager != null) {
                mDeviceControllerManager.onPause();
            }
            if (isFinish) {
                onExit(true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 120 ends the sound-settings detour. isFinish is restored and the stream's mute
        // state follows the current sound setting.
        if (requestCode == 120) {
            isFinish = true;
            if (mDeviceControllerManager != null) {
                mDeviceControllerManager.audioQuiet(SoundHelper.checkSoundSetting(getContext().getApplicationContext()));
            }
        }
    }

    /**
     * Teardown order: screen listener, then stop and destroy the controller, then log the exit
     * event, then the orientation listener and any open dialogs. Failures while unregistering are
     * ignored so that the remaining steps still run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (screenListener != null) {
            try {
                screenListener.unregisterListener();
            } catch (Exception e) {
            }
        }
        if (mDeviceControllerManager != null) {
            mDeviceControllerManager.stopPlay();
            mDeviceControllerManager.onDestory();
        }
        onExitBuired();
        if (mSensorManager != null && mOrientationListener != null) {
            try {
                mSensorManager.unregisterListener(mOrientationListener);
            } catch (Exception e) {
            }
        }
        if (deviceQuailyHelper != null) {
            deviceQuailyHelper.dimiss();
        }
        if (mSwitchCloudPhoneDialog != null) {
            mSwitchCloudPhoneDialog.dismiss();
        }
    }

    public static final int PLAY_FINISH = 2081;   // 退出

    /**
     * Maps a stored or reported level to its option: 0 is 720p, 1 is 480p, 2 is 360p, 3 is 240p
     * and 4 is auto. Any other level leaves the current selection as it is. For example, level 2
     * selects the 360p TextView and copies its text into the quality label.
     */
    public void quailtyStatusChange(int level) {
        switch (level) {
            case 1:
                videoQuailtyStatusChange(mPicQuality480P.getId(), 0);
                break;
            case 2:
                videoQuailtyStatusChange(mPicQuailty360P.getId(), 0);
                break;
            case 3:
                videoQuailtyStatusChange(mPicQuailty240P.getId(), 0);
                break;
            case 4:
                videoQuailtyStatusChange(mPicQualityAuto.getId(), 0);
                break;
            case 0:
                videoQuailtyStatusChange(mPicQuailty720P.getId(), 0);
                break;
        }
    }

    public void addQuailty(TextView quailtyTv) {
        mQuailtyTip.add(quailtyTv);
    }

    /**
     * Every option whose id matches either argument is marked selected and its text goes into the
     * label; all the others are unselected. Callers here always pass 0 as the second id.
     */
    public void videoQuailtyStatusChange(int quailty1, int quailty2) {
        for (TextView quailtyTv : mQuailtyTip) {
            int id = quailtyTv.getId();
            if (id == quailty1 || id == quailty2) {
                mSelectQulity.setText(quailtyTv.getText());
                quailtyTv.setSelected(true);
            } else {
                quailtyTv.setSelected(false);
            }
        }
    }

    public void initControllerModel() {
        // Missing preference defaults to true, so a first launch opens in pro mode.
        boolean proModel = SpCache.getInstance(getContext().getApplicationContext()).get("device_controller_model", true);
        controllerModel(proModel);
    }

    public void controllerModel(boolean isProModel) {
        if (isProModel) {
            onProModel();
        } else {
            onSimpleModel();
        }
    }

    /**
     * Pro mode shows the top, right and bottom control bars. The drag icon is made INVISIBLE
     * rather than GONE, so it still takes its place in the layout.
     */
    @BuriedTrace(category = "control", action = "mode", label = "pro", scrren = "CloudPhonePlay")
    public void onProModel() {
        dragImagview.setVisibility(View.INVISIBLE);
        mControllerTopProLayout.setVisibility(View.VISIBLE);
        mControllerRightProLayout.setVisibility(View.VISIBLE);
        mControllerBottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Simple mode hides the bars and shows the drag icon. The icon set here is replaced by
     * setNetWorkDelayTime at the next latency report.
     */
    @BuriedTrace(category = "control", action = "mode", label = "simple", scrren = "CloudPhonePlay")
    public void onSimpleModel() {
        dragImagview.setVisibility(View.VISIBLE);
        dragImagview.setImageDrawable(mContext.getResources().getDrawable(R.drawable.mobile_network_c));
        mControllerTopProLayout.setVisibility(View.GONE);
        mControllerRightProLayout.setVisibility(View.GONE);
        mControllerBottomLayout.setVisibility(View.GONE);
    }

    /**
     * Records a successful connection: the analytics event, a play count with status "2", and
     * statistics that include the connect time in milliseconds and the controller node in use.
     */
    @Override
    public void onConnected(int elapsedMills) {
        onPlaySuccessResultBuired();
        padPlayHelper.postPlayNum(getLifecycleActivity(), mPadCode, "2", "", "");

        ReportDeviceControllerHelper.getInstance().
                postStatisticsSuccess(getLifecycleActivity(), mCurrentPad, mCurrentPad.getPadEntity().getPadCode(),String.valueOf(elapsedMills),
                        mDeviceControllerManager.getCurrentControllerNode());
    }

    /**
     * Updates the selected option, then asks the live stream to switch quality and stores the
     * level. Storing only happens while a manager exists, so a level picked earlier than that is
     * not saved.
     */
    @Override
    public void onVideoQuailty(int level, boolean isTouch) {
        quailtyStatusChange(level);
        if (mDeviceControllerManager != null) {
            mDeviceControllerManager.qualityReset(level);
            DeviceControllerManager.saveVideoQuailty(getContext(), level);
        }
    }

    @Override
    public void onBack(boolean isTouch) {
        if (mDeviceControllerManager != null) {
            mDeviceControllerManager.onBack();
        }
    }

    @Override
    public void onHome(boolean isTouch) {
        if (mDeviceControllerManager != null) {
            mDeviceControllerManager.onHome();
        }
    }

    @Override
    public void onMenu(boolean isTouch) {
        if (mDeviceControllerManager != null) {
            mDeviceControllerManager.onMenu();
        }
    }

    /**
     * Stops microphone recording, the local camera and the stream, then finishes the host
     * activity. Any exception from finish is swallowed, so this can be called from callbacks
     * without a guard.
     */
    @Override
    public void onExit(boolean isTouch) {
        MediaHelper.resetStatus();
        MediaHelper.stopAudioRecord();
        cameraDestory();
        if (mDeviceControllerManager != null) {
            mDeviceControllerManager.stopPlay();
        }
        try {
            getLifecycleActivity().finish();
        } catch (Exception e) {
        }
    }

    @Override
    public void onClipboard(boolean isBaseLine) {
        if (mDeviceControllerManager != null) {
            mDeviceControllerManager.clipboardDialog(getLifecycleActivity(), this, isBaseLine ? baseLine : playerView, !isBaseLine);
        }
    }

    /**
     * Applies the mode and saves it under the same key that initControllerModel reads at startup.
     */
    @Override
    public void onControllerModel(boolean isProModel) {
        controllerModel(isProModel);
        SpCache.getInstance(getContext().getApplicationContext()).put("device_controller_model", isProModel);
    }

    @Override
    public void onPlayInfo(String playInfo) {
        JSONObject jsonObject = JSON.parseObject(playInfo);
        long download = jsonObject.getLong("downRate");
        if (download >= 100) {
            shutDownLoading();
        }
        setNetWorkDelayTime(jsonObject);
    }

    /**
     * In float mode, error 0x30005 only marks the float window as failed with type 1. Every other
     * case is reported as a failed play and handed to PlayErrortHandler. The failure analytics
     * event is logged in both cases.
     */
    @Override
    public void onDisconnected(int errorCode) {
        if (mIsFloatWindowStatus && errorCode == 0x30005) {
            if (mPlayFloatWindowLayout != null) {
                mPlayFloatWindowLayout.palyFail(1); // 播放失败
            }
        } else {
            padPlayHelper.postPlayNum(getLifecycleActivity(), mPadCode, "3", String.valueOf(errorCode), "");
            PadNetworkReportHelper.reportController(getContext(), mPadCode, errorCode);
            ReportDeviceControllerHelper.getInstance().
                    postStatisticsFail(getLifecycleActivity(), mCurrentPad, mCurrentPad.getPadEntity().getPadCode(),String.valueOf(errorCode),"",
                            mDeviceControllerManager.getCurrentControllerNode());
            PlayErrortHandler.handlerError(this, errorCode);
        }
        onPlayFailResultBuired(errorCode, "");
    }

    /**
     * The remote side asking for a video feed (1) opens the back camera; any other value stops the
     * camera.
     */
    @Override
    public void onVideo(int isOpen) {
        if (isOpen == 1) {
            onBackCamera(isOpen);
        } else {
            cameraDestory();
        }
    }

    /**
     * Acts only when the "isShowRecode" preference is true; it defaults to false, and then the
     * call is only logged. On open, isFinish stays false during the permission and recording
     * start-up and goes back to true when the first audio buffer arrives. Each buffer is forwarded
     * with its length.
     */
    @Override
    public void onAudio(int isOpen) {
        if(SpCache.getInstance(mContext).get("isShowRecode", false)) {
            if (isOpen == 1) {
                isFinish = false;
                MediaHelper.checkPermissionThenRecord(getLifecycleActivity(), this, new AudioFrameDataListener() {
                    @Override
                    public void onAudioRecordData(byte[] data, int length) {
                        if (mDeviceControllerManager != null) {
                            mDeviceControllerManager.senAudioData(length, data);
                        }
                        isFinish = true;
                    }
                }, mPadCode);
            } else {
                MediaHelper.resetStatus();
                MediaHelper.stopAudioRecord();
                isFinish = true;
            }
        }
        LoggUtils.i("音频：" + isOpen);
    }

    /**
     * Same handling as onDisconnected, except that in float mode code 0x30005 marks the float
     * window with failure type 2.
     */
    @Override
    public void onPlayError(int code) {
        if (mIsFloatWindowStatus && code == 0x30005) {
            if (mPlayFloatWindowLayout != null) {
                mPlayFloatWindowLayout.palyFail(2); // 播放失败
            }
        } else {
            padPlayHelper.postPlayNum(getLifecycleActivity(), mPadCode, "3", String.valueOf(code), "");
            PadNetworkReportHelper.reportController(getContext(), mPadCode, code);
            ReportDeviceControllerHelper.getInstance().
                    postStatisticsFail(getLifecycleActivity(), mCurrentPad, mCurrentPad.getPadEntity().getPadCode(),String.valueOf(code),"",
                            mDeviceControllerManager.getCurrentControllerNode());
            PlayErrortHandler.handlerError(this, code);
        }
        onPlayFailResultBuired(code, "");
    }

    /**
     * Orientation codes 0, 1, 8 and 9 are stored in BriviTor.currentRotation. The menu dialog and
     * popups receive 1, 0, 3 and 2 respectively. Other codes are ignored.
     */
    public void initDirectionSensor() {
        // The sensor manager is kept so onDestroy can unregister the same listener.
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        mOrientationListener = new OrientationListener(new OrientationListener.OnOrientationChangeListener() {
            @Override
            public void orientationChanged(int orientation) {
                RLog.d("屏幕方向" + orientation);
                switch (orientation) {
                    case 0:
                        RLog.d("横屏 0  " + orientation);
                        BriviTor.currentRotation = 0;
                        if (mDeviceMenuDialog != null) {
                            mDeviceMenuDialog.setDialogRotation(1);
                        }
                        if (mDeviceControllerManager != null) {
                            mDeviceControllerManager.updatePopup(1);
                        }
                        break;
                    case 1:
                        RLog.d("竖屏 1  " + orientation);
                        BriviTor.currentRotation = 1;
                        if (mDeviceMenuDialog != null) {
                            mDeviceMenuDialog.setDialogRotation(0);
                        }
                        if (mDeviceControllerManager != null) {
                            mDeviceControllerManager.updatePopup(0);
                        }
                        break;
                    case 8:
                        RLog.d("另一个方向的横屏 8   " + orientation);
                        BriviTor.currentRotation = 8;
                        if (mDeviceMenuDialog != null) {
                            mDeviceMenuDialog.setDialogRotation(3);
                        }
                        if (mDeviceControllerManager != null) {
                            mDeviceControllerManager.updatePopup(3);
                        }
                        break;

                    case 9:
                        RLog.d("另一个方向的竖屏（倒拿手机）9   " + orientation);
                        BriviTor.currentRotation = 9;
                        if (mDeviceMenuDialog != null) {
                            mDeviceMenuDialog.setDialogRotation(2);
                        }
                        if (mDeviceControllerManager != null) {
                            mDeviceControllerManager.updatePopup(2);
                        }
                        break;
                }
            }
        }, mContext);
        try {
            // Normal-rate accelerometer updates drive the orientation listener. A failure to
            // register is ignored, and the rotation values then keep their previous state.
            mSensorManager.registerListener(mOrientationListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        } catch (Exception e) {
        }
    }

    /**
     * Created on the first drag-icon click. Rotation and latency updates only reach it once it
     * exists.
     */
    DeviceMenuDialog mDeviceMenuDialog;

    /**
     * Maps delay in ms to a colour and icon, picking the Wi-Fi set when Network reports Wi-Fi
     * and the mobile set otherwise. Values of 999 or more are clamped to 999 and shown red. Values
     * from 200 to 998 are shown amber, and 0 to 199 green. Any other value, such as -1, falls to
     * the last branch, where delayTime is set to 0.
     */
    public void setNetWorkDelayTime(JSONObject jsonObject) {
        // The defaults are the Wi-Fi green set; every branch below overwrites them.
        long delayTime = jsonObject.getLong("delayTime");
        int networkIcon = R.drawable.wifi_network_h;
        int netWorkStatus = R.drawable.wifi_net_tips_h;
        int netWorkDelayColor = R.color.color_24C7AE;
        // Example: 1500 ms is shown as "999ms" in red with the mobile or Wi-Fi red icon.
        if (delayTime >= 999) {     // 卡断网
            delayTime = 999;
            if (Network.isWifi(getContext())) {
                networkIcon = R.drawable.wifi_network_c;
                netWorkStatus = R.drawable.wifi_net_tips_c;
            } else {
                networkIcon = R.drawable.mobile_network_c;
                netWorkStatus = R.drawable.mobile_net_tips_c;
            }
            netWorkDelayColor = R.color.color_C84736;
        } else if (delayTime >= 200) {  // 延迟高
            if (Network.isWifi(getContext())) {
                networkIcon = R.drawable.wifi_network_z;
                netWorkStatus = R.drawable.wifi_net_tips_z;
            } else {
                networkIcon = R.drawable.mobile_network_z;
                netWorkStatus = R.drawable.mobile_net_tips_z;
            }
            netWorkDelayColor = R.color.color_FFA827;
        } else if (delayTime >= 0 && delayTime < 200) { // 延迟低
            if (Network.isWifi(getContext())) {
                networkIcon = R.drawable.wifi_network_h;
                netWorkStatus = R.drawable.wifi_net_tips_h;
            } else {
                networkIcon = R.drawable.mobile_network_h;
                netWorkStatus = R.drawable.mobile_net_tips_h;
            }
            netWorkDelayColor = R.color.color_24C7AE;
        } else {    // 网络断开或者其他
            delayTime = 0;
            if (Network.isWifi(getContext())) {
                networkIcon = R.drawable.wifi_network_h;
                netWorkStatus = R.drawable.wifi_net_tips_h;
            } else {
                networkIcon = R.drawable.mobile_network_h;
                netWorkStatus = R.drawable.mobile_net_tips_h;
            }
            netWorkDelayColor = R.color.color_24C7AE;
        }
        // The same status is applied to the pro-mode text and icon, to the simple-mode drag icon,
        // and to the menu dialog if it is open.
        mNetworkDelayTimeProTv.setTextColor(getResources().getColor(netWorkDelayColor));
        mNetworkDelayTimeProTv.setText(delayTime + "ms");
        mNetworkStatusProImv.setImageResource(netWorkStatus);
        dragImagview.setImageResource(networkIcon);
        if (mDeviceMenuDialog != null) {
            mDeviceMenuDialog.setNetWorkStatus(getContext(), netWorkDelayColor, delayTime, netWorkStatus);
        }
        // Reports the value after clamping, so 1500 is passed on as 999.
        PadNetworkReportHelper.computerSpeed(delayTime);
    }

    /**
     * Shared check for the volume buttons: true lets volume keys through, false brings up the
     * sound warning.
     */
    public boolean checkSoundSetting() {
        return SoundHelper.checkSoundSetting(getContext());
    }

    /**
     * Encoded local camera frames are sent to the remote device through the controller. Frames
     * that arrive before the manager exists are dropped.
     */
    @Override
    public void frameCallback(int type, byte[] bytes) {
        if (mDeviceControllerManager != null) {
            mDeviceControllerManager.senVideoData(type, bytes);
        }
    }

    /**
     * Stops the accelerometer controller and camera recording. It runs on exit, on camera-off
     * requests and from onCloseCamera.
     */
    public void cameraDestory() {
        // 停止重力感应器
        AccSensorControler.getInstance(getContext().getApplicationContext()).onStop();
        // 停止摄像机
        NewMediaHelper.stopVideoRecord();
    }

    /**
     * Pinch zoom for the local camera. A second finger going down stores the starting finger
     * spacing. While two or more fingers move, the result of zoom(event) is passed to handleZoom
     * together with the camera from cameraDataUtils. Other actions are ignored.
     */
    @Override
    public void deviceDispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                cameraZoomOperator.setOldDist(cameraZoomOperator.getFingerSpacing(event));
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    if (cameraZoomOperator != null) {
                        if (cameraZoomOperator.zoom(event)) {
                            cameraZoomOperator.handleZoom(true, cameraDataUtils.getCamera());
                        } else {
                            cameraZoomOperator.handleZoom(false, cameraDataUtils.getCamera());
                        }
                    }
                }
                break;
        }
    }

    /**
     * Hardware volume keys go straight to the remote device, without the checkSoundSetting check
     * that the on-screen buttons use. Other key codes are ignored.
     */
    public void onKeyDowm(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                //加
                LoggUtils.i("ke_dowm_log", "加：" + keyCode);
                if (mDeviceControllerManager != null) {
                    mDeviceControllerManager.onVolumeUp();
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                //减
                LoggUtils.i("ke_dowm_log", "减：" + keyCode);
                if (mDeviceControllerManager != null) {
                    mDeviceControllerManager.onVolumeDown();
                }
                break;
        }
    }

    /**
     * Built once with centred gravity, 0.85 window alpha and 0.85 dim; later calls just show it
     * again.
     */
    private void showSelectQulityDialog() {
        if (mPicQualityDialog == null) {
            mPicQualityDialog = new CommonDialog.Builder(mContext).setContentView(mPicQualityView)
                    .setGravity(Gravity.CENTER)
                    .setCancelable(true).create();
            WindowManager.LayoutParams params = mPicQualityDialog.getWindow().getAttributes();
            params.alpha = 0.85f;
            params.dimAmount = 0.85f;
            mPicQualityDialog.getWindow().setAttributes(params);
            mPicQualityDialog.show();
        } else {
            mPicQualityDialog.show();
        }
    }

    /**
     * 选择画质
     */
    void doSelectedPicQuality(View view) {
        switch (view.getId()) {
            case R.id.tv_auto:
                onVideoQuailty(4, true);
                mSelectQulity.setText(R.string.auto);
                break;
            case R.id.tv_720p:
                onVideoQuailty(0, true);
                mSelectQulity.setText(R.string.p720);
                break;
            case R.id.tv_480p:
                onVideoQuailty(1, true);
                mSelectQulity.setText(R.string.p480);
                break;
            case R.id.tv_360p:
                onVideoQuailty(2, true);
                mSelectQulity.setText(R.string.p360);
                break;
            case R.id.tv_240p:
                onVideoQuailty(3, true);
                mSelectQulity.setText(R.string.p240);
                break;
            default:
                break;
        }
        // All five options are cleared first, so exactly the clicked view ends up selected.
        mPicQualityAuto.setSelected(false);
        mPicQuailty720P.setSelected(false);
        mPicQuality480P.setSelected(false);
        mPicQuailty360P.setSelected(false);
        mPicQuailty240P.setSelected(false);
        view.setSelected(true);
        // The dialog is hidden 500 ms later, through a Handler on the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPicQualityDialog.hide();
            }
        }, 500);
    }

    @Override
    protected void loadData() {
        // Set to true on load. floatBackToPlay sets it to false before relaunching the play
        // screen.
        super.loadData();
        isShowPlayFromFloatWin = true;
    }

    /**
     * Fetches all pads for the cached user and IDC. The list opens the switch dialog; a failure
     * shows a toast and leaves the current session running.
     */
    private void showSwitchCloudPhoneDialog() {
        PadDataManager.getInstance().getPadWithController(UserCacheManager.getInstance().getUserId(), IdcCacheManager.getInstance().getIdc(), new OnPadControllerListener() {
            @Override
            public void OnPadWithControllers(List<PadWithControlEntity> padWithControlEntities) {
                showCloupSwitchDialog(padWithControlEntities);
            }

            @Override
            public void OnPadWithController(PadWithControlEntity padWithControlEntity) {

            }

            @Override
            public void OnPadWithControllerFail(int code, String msg) {
                ToastHelper.toastLong(getResources().getString(R.string.EVENT_CONTROL_INVALID_DATA));
            }
        });
    }

    /**
     * Replaces any open switch dialog with a new one at 70% of the screen width. The adapter gets
     * the current pad code. Picking a pad updates the label, hides the dialog and switches
     * playback through resetOtherDevicePlay.
     */
    @BuriedTrace(category = "control", action = "func", label = "easy_switch", scrren = "CloudPhonePlay")
    public void showCloupSwitchDialog(final List<PadWithControlEntity> padWithControlEntities) {
        if (mSwitchCloudPhoneDialog != null) {
            mSwitchCloudPhoneDialog.dismiss();
        }
        mSwitchCloudPhoneDialog = new CommonDialog.Builder(mContext)
                .setContentView(R.layout.dialog_switch_cloud_phone)
                .setWidth((int) (UIUtils.getScreenWidth(getContext()) * 0.7))
                .setCancelable(true).create();
        WindowManager.LayoutParams params = mSwitchCloudPhoneDialog.getWindow().getAttributes();
        params.alpha = 0.85f;
        params.dimAmount = 0.85f;
        mSwitchCloudPhoneDialog.getWindow().setAttributes(params);
        RecyclerView recyclerView = mSwitchCloudPhoneDialog.findViewById(R.id.recycler_view);
        final SwitchCloudPhoneAadapter switchCloudPhoneAadapter = new SwitchCloudPhoneAadapter(mContext, padWithControlEntities, mPadCode);
        switchCloudPhoneAadapter.setPadClickListener(new SwitchCloudPhoneAadapter.OnPadClickListener() {
            @Override
            public void onPadClick(PadWithControlEntity padEntity, int position, View view) {
                mSelectCloudPhone.setText(StringUtil.isEmpty(padEntity.getPadEntity().getPadName()) ? padEntity.getPadEntity().getPadCode() : padEntity.getPadEntity().getPadName());
                mSwitchCloudPhoneDialog.hide();
                resetOtherDevicePlay(padEntity);
            }
        });
        EditText et = mSwitchCloudPhoneDialog.findViewById(R.id.et_search);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Case-insensitive substring filter. The pad name is matched when it is not empty;
                // the pad code is matched only for pads without a name. Example: "ab" matches a
                // pad named "Lab-1", and also an unnamed pad with code "AB12". An empty query
                // restores the full list.
                if(s.length()>0){
                    List<PadWithControlEntity> padWithControlEntityList = new ArrayList<>();
                    for (PadWithControlEntity padWithControlEntity: padWithControlEntities){
                        String padName = padWithControlEntity.getPadEntity().getPadName().toLowerCase();
                        String padCode = padWithControlEntity.getPadEntity().getPadCode().toLowerCase();
                        String searchCode = s.toString().toLowerCase();
                        if(!StringUtil.isEmpty(padName)) {
                            if (padName.contains(searchCode)) {
                                padWithControlEntityList.add(padWithControlEntity);
                            }
                        }else{
                            if (!StringUtil.isEmpty(padCode)) {
                                if(padCode.contains(searchCode)){
                                    padWithControlEntityList.add(padWithControlEntity);
                                }
                            }
                        }
                    }
                    switchCloudPhoneAadapter.updatePadListBeans(padWithControlEntityList);
                }else{
                    switchCloudPhoneAadapter.updatePadListBeans(padWithControlEntities);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(switchCloudPhoneAadapter);
        mSwitchCloudPhoneDialog.show();
    }

    /**
     * Picking the pad already playing does nothing. Otherwise the new code is saved as the last
     * shown pad, the stream stops, a new DeviceView replaces the old one in layout_playview, and
     * the same manager reconnects into it after the server config is fetched again.
     */
    private void resetOtherDevicePlay(PadWithControlEntity padWithControlEntity) {
        if (Objects.equals(mPadCode, padWithControlEntity.getPadEntity().getPadCode())) {
            return;
        }
        DevicePostionHelper.saveLastShowPad(getContext(), padWithControlEntity.getPadEntity().getPadCode());
        mPadCode = padWithControlEntity.getPadEntity().getPadCode();
        if (mDeviceControllerManager != null) {
            mDeviceControllerManager.stopPlay();
        }
        // 新的视图层
        DeviceView playerView_2 = new DeviceView(mContext);
        RelativeLayout parent = findViewById(R.id.layout_playview);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        playerView_2.setLayoutParams(param);
        // The old view is removed before the new one is added, and the field is updated so that
        // getPlayerView and later calls use the new view.
        parent.removeView(playerView);
        parent.addView(playerView_2);
        playerView = playerView_2;
        mCurrentPad = padWithControlEntity;
        ServerConfigHelper.getInstance().getMainServerConfig(getContext(), this);
        if (mDeviceControllerManager != null) {
            mDeviceControllerManager.initPlay(getLifecycleActivity(), padWithControlEntity, playerView, 2);
        }
    }

    /**
     * Same effect as onVideoQuailty, but the level comes from DeviceQuailyHelper's selection.
     */
    @Override
    public void onQuailtyChange(DeviceQuailtyBean deviceQuailtyBean) {
        int level = deviceQuailtyBean.getLevel();
        quailtyStatusChange(level);
        if (mDeviceControllerManager != null) {
            mDeviceControllerManager.qualityReset(level);
            DeviceControllerManager.saveVideoQuailty(getContext(), level);
        }
    }

    @Override
    public void onSwitchStart() {
        showSwitchCloudPhoneDialog();
    }

    /**
     * Front-camera counterpart of onVideo: 1 opens the front camera, anything else stops the
     * camera.
     */
    @Override
    public void onVideoFront(int isOpen) {
        if (isOpen == 1) {
            onFrontCamera(isOpen);
        } else {
            cameraDestory();
        }
    }

    /**
     * Position 0 is passed for the back camera and 1 for the front one. Both close paths end in
     * cameraDestory.
     */
    @PermissionCheck(value = Manifest.permission.CAMERA)
    public void onBackCamera(int isOpen) {
        if (isOpen == 1) {
            onOpenCamera(0);
        } else {
            com.android.baselibrary.utils.LoggUtils.i("NewMediaHelper", "关闭");
            cameraDestory();
        }
    }

    @PermissionCheck(value = Manifest.permission.CAMERA)
    public void onFrontCamera(int isOpen) {
        if (isOpen == 1) {
            onOpenCamera(1);
        } else {
            onCloseCamera();
        }
    }

    @BuriedTrace(category = "control", action = "func", label = "camera", scrren = "CloudPhonePlay")
    @PermissionCheck(value = Manifest.permission.CAMERA)
    public void onOpenCamera(int cameraPosition) {
        LoggUtils.i("NewMediaHelper", "开始调用");
        NewMediaHelper.startVideo(getLifecycleActivity(), this, mDeviceControllerManager.getPlayer(), mSurfaceView, mPadCode, cameraPosition);
        LoggUtils.i("NewMediaHelper", "掉起了");
    }

    public void onCloseCamera() {
        LoggUtils.i("NewMediaHelper", "关闭");
        cameraDestory();
    }

    /**
     * Created only when the server config enables floating windows.
     */
    private PlayPresenterImpl playPresenter;

    /**
     * The float button needs two yeses. This server config must have suspensionWindowSwitch "1",
     * and only then is the per-pad setting requested. That reply arrives in
     * getSuspensionWindowsSuccess.
     */
    @Override
    public void onConfigSuccessed(JSONObject jsonObject) {
        JSONObject data = jsonObject.getJSONObject("resultInfo");
        mSuspensionWindowSwitch = data.getString("suspensionWindowSwitch");
        if (!StringUtil.isEmpty(mSuspensionWindowSwitch) && mSuspensionWindowSwitch.equals("1")) {
            playPresenter = new PlayPresenterImpl(this);
            playPresenter.getSuspensionWindows(mCurrentPad.getPadEntity());
        }
    }

    private String mSuspensionWindowSwitch;

    /**
     * moveTaskToBack sends the app to the background before the float is shown. With permission
     * already granted this happens at once; otherwise it happens in the permission result
     * callback, once granted.
     */
    @BuriedTrace(category = "control", action = "func", label = "PiP", scrren = "CloudPhonePlay")
    public void playFloatWindow() {
        if (PermissionUtils.checkPermission(getContext())) {
            getLifecycleActivity().moveTaskToBack(true);
            configureEasyFloat();
        } else {
            PermissionUtils.requestPermission(getLifecycleActivity(), new OnPermissionResult() {
                @Override
                public void permissionResult(boolean isOpen) {
                    if (isOpen) {
                        getLifecycleActivity().moveTaskToBack(true);
                        configureEasyFloat();
                    }
                }
            });
        }
    }

    /**
     * Enters float mode. Any old float window is dismissed, the flag is set, and a keep-alive
     * starts that pings the controller every 60,000 ms. The float is placed at the saved position
     * if one is stored, otherwise centred. The flag must be set here because floatBackToPlay
     * relies on it to know mHandler exists.
     */
    public void configureEasyFloat() {
        try {
            EasyFloat.dismissAppFloat();
        } catch (Exception e) {
        }
        mIsFloatWindowStatus = true;
        mHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                LoggUtils.i("保活");
                if (mDeviceControllerManager != null) {
                    mDeviceControllerManager.keepLive();
                }
                // Reschedules itself each time, so the keep-alive runs until floatBackToPlay or
                // onFloatWinClose removes the callbacks.
                mHandler.postDelayed(this, 60 * 1000);
            }
        };
        mHandler.postDelayed(mRunnable, 60 * 1000);
        // 获取上一次悬浮窗的位置
        boolean floatWinSet = SpCache.getInstance(getContext().getApplicationContext()).get("float_win_set", false);
        // These coordinates are written by floatBackToPlay and onFloatWinClose from the float
        // view's on-screen location.
        int x = SpCache.getInstance(getContext().getApplicationContext()).getInt("float_win_local_x", 0);
        int y = SpCache.getInstance(getContext().getApplicationContext()).getInt("float_win_local_Y", 0);
        if (floatWinSet) {
            // 如果设置过直接设置悬浮窗的位置
            floatWinLocation(x, y);
        } else {
            // 悬浮框居中
            floatWinCenter();
        }
    }

    /**
     * Shows the float layout centred with the ALL_TIME show pattern. Once the layout is inflated,
     * the float content view is captured and connectFloat moves the stream into it.
     * registerCallbacks routes EasyFloat events to the callback methods further down.
     */
    public void floatWinCenter() {
        EasyFloat.with(getLifecycleActivity())
                .setShowPattern(ShowPattern.ALL_TIME)
                .setSidePattern(SidePattern.DEFAULT)
                .setGravity(Gravity.CENTER)
                .setAnimator(new DefaultAnimator())
                .setAppFloatAnimator(new AppFloatDefaultAnimator())
                .setLayout(R.layout.float_custom_ii, new OnInvokeView() {
                    @Override
                    public void invoke(View view) {
                        mPlayFloatWindowLayout = view.findViewById(R.id.rlContent);
                        connectFloat();
                    }
                })
                .registerCallbacks(this)
                .show();
    }

    /**
     * Same as floatWinCenter, but the float is placed at the given coordinates instead of the
     * centre.
     */
    public void floatWinLocation(int x, int y) {
        EasyFloat.with(getLifecycleActivity())
                .setShowPattern(ShowPattern.ALL_TIME)
                .setSidePattern(SidePattern.DEFAULT)
                .setLocation(x, y)
                .setAnimator(new DefaultAnimator())
                .setAppFloatAnimator(new AppFloatDefaultAnimator())
                .setLayout(R.layout.float_custom_ii, new OnInvokeView() {
                    @Override
                    public void invoke(View view) {
                        mPlayFloatWindowLayout = view.findViewById(R.id.rlContent);
                        connectFloat();
                    }
                })
                .registerCallbacks(this)
                .show();
    }

    /**
     * Set to true in loadData and to false in floatBackToPlay.
     */
    public boolean isShowPlayFromFloatWin;

    /**
     * Leaves float mode. The on-screen position is saved, the float is dismissed and the stream
     * stops. Then the pad is looked up again by code, and if found, this activity finishes and the
     * "/app/play" route opens with that pad code and request code 10. A failed or empty lookup
     * only dismisses the float again.
     */
    private void floatBackToPlay() {
        if (!mIsFloatWindowStatus) {
            return;
        }
        // Cleared before anything else, so repeated triggers from onResume, screen-off and the
        // float back button return early.
        mIsFloatWindowStatus = false;
        // 关闭定时器
        mHandler.removeCallbacks(mRunnable);
        // 拿到view（所属悬浮窗或悬浮框）
        View button = EasyFloat.getAppFloatView();
        if (button != null) {
            int[] location = new int[2];
            button.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            SpCache.getInstance(getContext().getApplicationContext()).putInt("float_win_local_x", x);
            SpCache.getInstance(getContext().getApplicationContext()).putInt("float_win_local_Y", y);
            LoggUtils.i("悬浮窗位置2：" + x + "    " + y);
        }
        floatDimiss();
        if (mDeviceControllerManager != null) {
            mDeviceControllerManager.stopPlay();
        }
        // 回到app
        isShowPlayFromFloatWin = false;
        PadDataManager.getInstance().getSinglePadWithControlEntity(mPadCode, new OnPadControllerListener() {
            @Override
            public void OnPadWithController(PadWithControlEntity padWithControlEntity) {
                try {
                    if(padWithControlEntity!=null) {
                        PadEntity padEntity = padWithControlEntity.getPadEntity();
                        if (padEntity != null) {
                            getLifecycleActivity().finish();
                            ARouter.getInstance().build("/app/play")
                                    .withString("padCode", padEntity.getPadCode())
                                    .navigation(getLifecycleActivity(), 10);
                        }
                    }else{
                        floatDimiss();
                    }
                } catch (Exception e) {
                    floatDimiss();
                }
            }
            @Override
            public void OnPadWithControllerFail(int code, String msg) {
                floatDimiss();
            }
            @Override
            public void OnPadWithControllers(List<PadWithControlEntity> padControllerEntities) {

            }
        });
    }

    @Override
    public void onConfigError(int code, String msg) {

    }

    @Override
    public void onConfigFali(JSONObject jsonObject) {

    }

    @Override
    public void onConfigFinish(JSONObject jsonObject) {

    }

    /**
     * The per-pad reply decides whether the float button and its divider are shown: "1" shows
     * them, and anything else, including an empty value, hides them.
     */
    @Override
    public void getSuspensionWindowsSuccess(JSONObject result) {
        JSONObject resultJSONObject = result.getJSONObject("resultInfo");
        String suspensionWindowSwitch = resultJSONObject.getString("suspensionWindowSwitch");
        if (!StringUtil.isEmpty(suspensionWindowSwitch) && suspensionWindowSwitch.equals("1")) {
            mFloatWindowLayout.setVisibility(View.VISIBLE);
            mFloatWindowLine.setVisibility(View.VISIBLE);
        } else {
            mFloatWindowLayout.setVisibility(View.GONE);
            mFloatWindowLine.setVisibility(View.GONE);
        }

    }

    @Override
    public void getSuspensionWindowsErrorCode(JSONObject result) {
    }

    @Override
    public void getSuspensionWindowsFail(int errorCode, String errorMessage) {

    }

    /**
     * Closing the float saves its position the same way floatBackToPlay does. It then dismisses
     * the float, stops the keep-alive and ends the whole session with onExit.
     */
    @Override
    public void onFloatWinClose() {
        View button = EasyFloat.getAppFloatView();
        if (button != null) {
            int[] location = new int[2];
            button.getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            SpCache.getInstance(getContext().getApplicationContext()).putInt("float_win_local_x", x);
            SpCache.getInstance(getContext().getApplicationContext()).putInt("float_win_local_Y", y);
            LoggUtils.i("悬浮窗位置2：" + x + "    " + y);
        }
        try {
            EasyFloat.dismissAppFloat();
        } catch (Exception e) {
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
        // 退出
        onExit(true);
    }

    @Override
    public void onFloatWinBack() {
        LoggerDebug.i(TAG, "返回app");
        floatBackToPlay();
    }

    /**
     * isMute true mutes the stream and false unmutes it. Nothing happens before the manager
     * exists.
     */
    @Override
    public void onFloatSound(boolean isMute) {
        if (mDeviceControllerManager == null) {
            return;
        }
        if (!isMute) {
            mDeviceControllerManager.audioQuiet(false);
        } else {
            mDeviceControllerManager.audioQuiet(true);
        }
    }

    /**
     * true sets the player orientation to 2, false sets it to 1.
     */
    @Override
    public void onDirect(boolean isDirect) {
        if (mDeviceControllerManager != null) {
            if (isDirect) {
                mDeviceControllerManager.setPlayerViewOrientation(2);
            } else {
                mDeviceControllerManager.setPlayerViewOrientation(1);
            }
        }
    }

    /**
     * Reconnects into the existing float layout; connectFloat stops the current stream before
     * starting a new one.
     */
    @Override
    public void onRestartConnect() {
        connectFloat();
    }

    /**
     * These EasyFloat and presenter callbacks need no action here; among the float callbacks, only
     * touchEvent below does anything.
     */
    @Override
    public void createdResult(boolean isCreated, @Nullable String msg, @Nullable View view) {

    }

    @Override
    public void startLoad() {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void dragEnd(@NotNull View view) {

    }

    @Override
    public void dismiss() {

    }

    @Override
    public void hide(@NotNull View view) {

    }

    @Override
    public void drag(@NotNull View view, @NotNull MotionEvent motionEvent) {

    }

    @Override
    public void endLoad() {

    }

    @Override
    public void onEnd() {

    }

    @Override
    public void onError(int i, String s) {

    }

    @Override
    public void onRequestFail(int i, String s) {

    }

    @Override
    public void show(@NotNull View view) {

    }

    /**
     * Dismisses the app float and ignores any exception, so it can be called even when no float is
     * showing.
     */
    public void floatDimiss() {
        try {
            EasyFloat.dismissAppFloat();
        } catch (Exception e) {
        }
    }

    /**
     * Moves playback into the float window. It needs both the float layout and the manager, and
     * dismisses the float otherwise. The pad code is restored from the arguments if empty, and the
     * pad is fetched again. The current stream is stopped before initPlay targets the float's
     * FloatPadLayout. Any failure along the way dismisses the float.
     */
    public void connectFloat() {
        if (mPlayFloatWindowLayout == null || mDeviceControllerManager == null) {
            floatDimiss();
            return;
        }
        if (StringUtil.isEmpty(mPadCode)) {
            mPadCode = getArguments().getString(PAD_CODE);
        }
        PadDataManager.getInstance().getSinglePadWithControlEntity(mPadCode, new OnPadControllerListener() {
            @Override
            public void OnPadWithController(PadWithControlEntity padWithControlEntity) {
                LoggerDebug.i(TAG, "悬浮窗1：" + padWithControlEntity);
                if (mDeviceControllerManager == null || padWithControlEntity == null || padWithControlEntity.getPadEntity() == null) {
                    floatDimiss();
                    return;
                }
                LoggerDebug.i(TAG, "悬浮窗2：先停止之前的" + padWithControlEntity);
                mDeviceControllerManager.stopPlay();
                // The float layout reports its buttons back to this fragment through
                // onFloatWinClose, onFloatWinBack, onFloatSound, onDirect and onRestartConnect.
                mPlayFloatWindowLayout.setListener(SwPlayFragment.this);
                FloatPadLayout playerView = mPlayFloatWindowLayout.findViewById(R.id.playview);
                try {
                    LoggerDebug.i(TAG, "悬浮窗3：开始播放" + padWithControlEntity);
                    mDeviceControllerManager.initPlay(getLifecycleActivity(), padWithControlEntity, playerView, 2);
                } catch (Exception e) {
                    LoggerDebug.i(TAG, "悬浮窗4：播放失败" + e);
                    floatDimiss();
                }
            }

            @Override
            public void OnPadWithControllerFail(int code, String msg) {
                LoggerDebug.i(TAG, "悬浮窗5：播放失败" + msg);
                floatDimiss();
            }

            @Override
            public void OnPadWithControllers(List<PadWithControlEntity> padControllerEntities) {

            }
        });
    }

    /**
     * Any touch on the float window restarts the float layout's timer.
     */
    @Override
    public void touchEvent(@NotNull View view, @NotNull MotionEvent motionEvent) {
        if (mPlayFloatWindowLayout != null) {
            mPlayFloatWindowLayout.resetTimer();
        }
    }

    /**
     * Logs the exit event with the value from getRemaidTime as "play_time".
     */
    public void onExitBuired() {
        Map<String, String> labelMap = new HashMap<String, String>();
        labelMap.put("play_time", String.valueOf(getRemaidTime()));
        BuiredLogUploadHelper.logEvent("control", "play", "exit", "CloudPhonePlay", labelMap);
    }

    /**
     * Logs a successful play with the same timing value under "duration".
     */
    public void onPlaySuccessResultBuired() {
        Map<String, String> labelMap = new HashMap<String, String>();
        labelMap.put("duration", String.valueOf(getRemaidTime()));
        BuiredLogUploadHelper.logEvent("control", "play", "success", "CloudPhonePlay", labelMap);
    }

    /**
     * Logs a failed play with the timing value, the error code and the message; callers here pass
     * an empty message.
     */
    public void onPlayFailResultBuired(int errorCode, String msg) {
        Map<String, String> labelMap = new HashMap<String, String>();
        labelMap.put("duration", String.valueOf(getRemaidTime()));
        labelMap.put("errcode", String.valueOf(errorCode));
        labelMap.put("msg", msg);
        BuiredLogUploadHelper.logEvent("control", "play", "fail", "CloudPhonePlay", labelMap);
    }
}
