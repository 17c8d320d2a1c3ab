/*
 * Starts microphone and camera capture for a remote-play session and streams the captured bytes
 * into the SWPlayer's data source. A static timestamp stack records when audio permission requests
 * were made, so that when the play activity loses focus the code can tell whether a permission
 * dialog caused it. checkPermissionThenRecord pushes a timestamp before asking RxPermissions for
 * RECORD_AUDIO, and the result callback pops one. onPlayActivityFocusChanged reads the stack on
 * focus loss, and isRequestingPermission reports it afterwards. Audio starts only once the
 * permission is granted, while startVideo opens the camera without asking first; all of this state
 * is static and shared by every caller.
 */
package com.brivitor.device.media;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.baselibrary.permission.Permission;
import com.android.baselibrary.permission.RxPermissions;
import com.android.baselibrary.ui.BaseFragment;
import com.android.baselibrary.utils.LifeCycleChecker;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.SystemUtil;
import com.jalvinia.libaudiorecord.AudioRecordListener;
import com.jalvinia.libaudiorecord.AudioRecordManager;
import com.brivitor.libvideorecord.VideoRecordListener;
import com.brivitor.libvideorecord.VideoRecordManager;
import com.fenvitia.play.SWPlayer;

import io.reactivex.functions.Consumer;

import java.util.Stack;

/**
 * @desc: 带申请权限的录音、视频
 */

public class NewMediaHelper {

    private static String TAG = "NewMediaHelper";

    /**
     * Start times in milliseconds of audio permission requests that have no result yet; pushed
     * before requestEach, popped in its callback, and cleared by resetStatus.
     */
    private static Stack<Long> requestingPermActions = new Stack<>();
    /**
     * Set on focus loss when a request was pushed within the last 300 ms, and cleared when the
     * play activity gets focus back.
     */
    private static boolean isPlayActivityShowingPermissionDialog = false;

    public static boolean isRequestingPermission(Activity activity) {
        // True only while the activity has no window focus and its latest focus loss was
        // attributed to a permission request; a null activity gives false.
        return activity != null && !activity.hasWindowFocus() && isPlayActivityShowingPermissionDialog;
    }

    /**
     * Gaining focus wipes all pending timestamps and the flag, while losing focus takes a fresh
     * snapshot, so the flag always reflects the most recent focus loss.
     */
    public static void onPlayActivityFocusChanged(boolean focus) {
        if (focus) {
            resetStatus();
        } else {
            isPlayActivityShowingPermissionDialog = isRequestingPermissionJustNow();
        }
    }

    private static boolean isRequestingPermissionJustNow() {
        long now = System.currentTimeMillis();
        if (requestingPermActions.empty()) {
            return false;
        }

        // 300ms 内发起过权限申请，视为失去焦点是权限弹框导致的
        for (long time : requestingPermActions) {
            // Any one pending entry is enough: a request pushed at 10,000 ms with focus lost at
            // 10,250 ms gives 250 < 300 and returns true, while a loss at 10,300 ms gives false.
            if (now - time < 300L) {
                return true;
            }
        }

        return false;
    }

    public static void resetStatus() {
        requestingPermActions.clear();
        isPlayActivityShowingPermissionDialog = false;
    }

    //申请权限跟录音
    public static void checkPermissionThenRecord(final Activity activity, final BaseFragment fragment, final SWPlayer fingerPlayer, final String padCode) {
        if (!LifeCycleChecker.isActivitySurvival(activity)) {
            return;
        }
        if (fingerPlayer == null) {
            return;
        }
        if (TextUtils.isEmpty(padCode)) {
            return;
        }
        try {
            // Pushed before the request starts, so that the focus loss caused by the system
            // permission dialog already sees a recent timestamp.
            requestingPermActions.push(System.currentTimeMillis());

            RxPermissions rxPermissions = new RxPermissions(activity);
            // requestEach emits one Permission for RECORD_AUDIO; the callback pops one timestamp
            // whatever the outcome, and only a granted result starts recording.
            rxPermissions.requestEach(Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Permission>() {
                @Override
                public void accept(Permission permission) throws Exception {
                    if (!requestingPermActions.empty()) {
                        requestingPermActions.pop();
                    }
                    if (permission != null && permission.granted) {
                        onAudioPermissionGranted(activity, fragment, fingerPlayer, padCode);
                    } else {
                        tipNoPermissionDialog(activity, fragment, "录音");
                        reportAudioStart(padCode, false);
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions and Errors from the permission request are only logged and not rethrown,
            // and no recording starts.
            SystemUtil.out(e.getMessage());
        } catch (NoSuchMethodError e) {
            SystemUtil.out(e.getMessage());
            SystemUtil.out("RxPermission", "你装个了个假的系统");
        } catch (Error e) {
            SystemUtil.out(e.getMessage());
        }
    }

    private static void onAudioPermissionGranted(final Activity activity, final BaseFragment fragment, final SWPlayer fingerPlayer, final String padCode) {
        // Configures the AudioRecordManager singleton with a listener that forwards each captured
        // buffer to the player, then starts capture tied to the activity.
        AudioRecordManager.instance().setLogEnabled(true)
                .setRecordListener(new AudioRecordListener() {
                    @Override
                    public void onStartRecordCallback(boolean isSuccess) {
                        LoggUtils.d("AudioRecord", "onStartRecordCallback: " + isSuccess);
                        // From API 23 (M) the start is reported as successful whatever isSuccess
                        // says; below that, a failed start goes down the no-permission path and is
                        // reported as failed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            reportAudioStart(padCode, true);
                            return;
                        }
                        if (!isSuccess) {
                            tipNoPermissionDialog(activity, fragment, "录音");
                        }
                        reportAudioStart(padCode, isSuccess);
                    }

                    @Override
                    public void onRecordData(byte[] data, int len) {
                        LoggUtils.d("AudioRecord", "onRecordData, length=" + data.length);
                        // Audio captured while the player has no data source is dropped without
                        // notice.
                        if (fingerPlayer.getDataSource() != null) {
                            fingerPlayer.getDataSource().sendAudio(len, data);
                        }
                    }
                })
                .start(activity);
    }

    private static void openNoPermissionDialog(final Activity activity, final BaseFragment fragment, final SWPlayer player, final String padCode) {
        try {
            if (!LifeCycleChecker.isActivitySurvival(activity)) {
                return;
            }
            if (player == null) {
                return;
            }
            if (TextUtils.isEmpty(padCode)) {
                return;
            }



        } catch (Exception e) {
            SystemUtil.out(e.getMessage());
        }
    }

    private static void reportAudioStart(String padCode, boolean isGranted) {

    }


    public static void stopAudioRecord() {
        // Stops the capture started by onAudioPermissionGranted through the same singleton.
        AudioRecordManager.instance().stop();
    }


    public static void stopVideoRecord() {
        VideoRecordManager.instance().stopVideo();
    }

    /**
     * Unlike audio, no runtime permission is requested here; a camera that cannot be opened is
     * detected afterwards through afterCameraInit result 2, and facing is passed straight to
     * setCameraFacing.
     */
    public static void startVideo(final Activity activity, final Fragment fragment, final SWPlayer player, final SurfaceView surfaceView, final String padCode, final int facing){
        LoggUtils.i(TAG,"进入了主营的摄像头checkPermissionAndTakePhoto");
        if (!LifeCycleChecker.isActivitySurvival(activity)||player==null||surfaceView==null){
            return;
        }
        if (TextUtils.isEmpty(padCode)){
            return;
        }
        startActionCamera(activity,fragment,surfaceView,player,facing);
    }

    private static void startActionCamera(final Activity activity, Fragment fragment, final SurfaceView surfaceView, final SWPlayer player, final int facing){
        if (!LifeCycleChecker.isActivitySurvival(activity)||surfaceView==null||player==null){
            return;
        }
        // The preview surface is made visible before startVideo, so the camera has a surface to
        // draw into.
        surfaceView.setVisibility(View.VISIBLE);
        // Asks for a 1280x720 preview with the chosen facing; each captured frame goes to the
        // player's data source when one exists.
        VideoRecordManager.instance().setRecordListener(new VideoRecordListener() {
            @Override
            public void onRecordData(byte[] bytes, int len) {
                LoggUtils.i(TAG,"不断发送摄像头数据 onRecordData, length = " + bytes.length);
                if (player != null && player.getDataSource() != null){
                    player.getDataSource().sendVideo(len, bytes);
                }

            }
        }).setPreviewSize(1280, 720).setLogEnabled(true).setCameraFacing(facing).setCameraCallback(new VideoRecordListener.OnCameraCallback() {
            @Override
            public void beforeCameraInit() {
            }

            @Override
            public void afterCameraInit(int result) {
                // 0：初始化成功，2：摄像头打开失败
                switch (result) {
                    case 0:
                        try {
                            // Any Throwable from autofocus is swallowed, so a camera without
                            // autofocus still streams.
                            VideoRecordManager.instance().setAutoFocus();
                        } catch (Throwable exception) {
                        }
                        break;
                    case 2:
                        // Result 2 (camera failed to open) goes down the same no-permission path
                        // as audio, and any code other than 0 or 2 is ignored.
                        tipNoPermissionDialog(activity, fragment, "拍照");
                        break;
                }
            }
        }).startVideo(activity, surfaceView);
        LoggUtils.d("mediacode_log", "拉起摄像头");
    }


    /**
     * 提示用户
     */
    private static void tipNoPermissionDialog(Activity activity, Fragment fragment, String packageCustom) {
        if (!LifeCycleChecker.isActivitySurvival(activity)){
            return;
        }
        if ("录音".equals(packageCustom)){

        }else if ("拍照".equals(packageCustom)){

        }


    }

    private static void openNoPermissionDialog(final Activity activity, BaseFragment fragment, final SWPlayer player, final SurfaceView surfaceView, String padCode) {
    }

    private static void reportCameraStart(boolean success, String padCode, int facing) {

    }

}
