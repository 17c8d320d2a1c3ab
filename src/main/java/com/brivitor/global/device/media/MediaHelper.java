/*
 * Requests the microphone permission, then starts the shared AudioRecordManager and passes each
 * captured buffer either to a player or to an AudioFrameDataListener. It also keeps static state
 * that lets the play screen tell whether its loss of focus came from the system permission dialog.
 * Each request pushes a timestamp onto requestingPermActions; onPlayActivityFocusChanged(false)
 * sets the flag if a request was made in the last 300 ms, and regaining focus clears both. All
 * callers share this state, since every member is static.
 */
package com.brivitor.global.device.media;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.gc.ParentPlayer;
import com.gc.new_brivitor.NewPlayer;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.global.R;
import com.brivitor.global.device.media.audio.AudioFrameDataListener;
import com.brivitor.global.device.media.audio.AudioRecordListener;
import com.brivitor.global.device.media.audio.AudioRecordManager;
import com.brivitor.global.presenter.MicroPhonePresenterImp;

import java.util.Stack;

import com.android.baselibrary.permission.OnPermissionCallback;
import com.android.baselibrary.permission.PermissionManager;
import com.android.baselibrary.utils.LoggUtils;

public class MediaHelper {
    /**
     * 播放页失去焦点时，是否是因为刚刚弹出了系统权限弹窗
     */
    private static boolean isPlayActivityShowingPermissionDialog = false;
    private static String TAG="AudioRecord";

    /**
     * True only while the activity lacks window focus and that loss of focus was attributed to a
     * recent permission request; a null activity gives false.
     */
    public static boolean isRequestingPermission(Activity activity) {
        return activity != null && !activity.hasWindowFocus() && isPlayActivityShowingPermissionDialog;
    }

    /**
     * Must be called from the play activity's focus callback, because that is the only place the
     * flag is set from the request times.
     */
    public static void onPlayActivityFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            resetStatus();
        } else {
            isPlayActivityShowingPermissionDialog = isRequestingPermissionJustNow();
        }
    }

    /**
     * Any recorded request counts: one made at t=1000 with focus lost at t=1250 gives 250 < 300
     * and returns true, while focus lost at t=1400 gives 400 and does not.
     */
    private static boolean isRequestingPermissionJustNow() {
        long now = System.currentTimeMillis();
        if(requestingPermActions.empty()){
            //从未请求过权限
            return false;
        }
        for (long request : requestingPermActions) {
            if (now - request < 300) {
                return true;
            }
        }
        return false;
    }
    /**
     * Clearing the stack means only requests made after the last focus gain can mark a later focus
     * loss.
     */
    public static void resetStatus() {
        requestingPermActions.clear();
        isPlayActivityShowingPermissionDialog = false;
    }

    /**
     * 每次请求录音权限的时间
     */
    private static Stack<Long> requestingPermActions=new Stack<>();
    /**
     * This overload streams the recorded audio to a player. If permission is granted, recording
     * starts; if it is refused or the user chose not to be asked again, a toast is shown.
     * Exceptions and Errors thrown while making the request are only logged, so the caller gets no
     * sign of failure.
     */
    public static void checkPermissionThenRecord(final Activity activity, final Fragment fragment, final ParentPlayer nf, final String padCode) {
        try {
            // The time is pushed before the request so that the focus loss caused by the dialog
            // falls inside the 300 ms window.
            requestingPermActions.push(System.currentTimeMillis());
            LoggUtils.i(TAG,"进来请求了");

            PermissionManager.instance().request(activity, new OnPermissionCallback() {
                @Override
                public void onRequestAllow(String permissionName) {
                    LoggUtils.i(TAG,"录音权限已授权");
                    onAudioPermissionGranted(activity, fragment, nf, padCode);
                }

                @Override
                public void onRequestRefuse(String permissionName) {
                    LoggUtils.i(TAG,"录音权限被拒绝");
                    tipNoPermissionDialog(activity, fragment, "录音");
                }

                @Override
                public void onRequestNoAsk(String permissionName) {
                    LoggUtils.i(TAG,"录音权限没再询问");
                    tipNoPermissionDialog(activity, fragment, "录音");
                }
            }, Manifest.permission.RECORD_AUDIO);
        } catch (Exception e) {
            LoggUtils.e(e.getMessage());
            LoggUtils.i(TAG,"报错1："+e.toString());
        } catch (java.lang.NoSuchMethodError e) {
            LoggUtils.e(e.getMessage());
            LoggUtils.e("RxPermission", "你装个了个假的系统");
            LoggUtils.i(TAG,"你装个了个假的系统 报错2："+e.toString());
        } catch (Error e) {
            LoggUtils.e(e.getMessage());
            LoggUtils.i(TAG,"报错3："+e.toString());
        }
    }


    /**
     * Same flow as the player overload, but each outcome is also recorded through
     * MicroPhonePresenterImp.saveLog with padCode: "1" when permission is granted, "0" when it is
     * refused or not asked again.
     */
    @BuriedTrace(action = "func", scrren = "CloudPhonePlay", category = "control", label = "audio")
    public static void checkPermissionThenRecord(final Activity activity, final Fragment fragment, final AudioFrameDataListener audioFrameDataListener, final String padCode) {
        try {
            requestingPermActions.push(System.currentTimeMillis());
            LoggUtils.i(TAG,"进来请求了");

            PermissionManager.instance().request(activity, new OnPermissionCallback() {
                @Override
                public void onRequestAllow(String permissionName) {
                    LoggUtils.i(TAG,"录音权限已授权");
                    // The grant is logged before recording starts, so it is recorded even if the
                    // start later fails.
                    new MicroPhonePresenterImp().saveLog(padCode,"1");
                    onAudioPermissionGranted(activity, fragment, audioFrameDataListener, padCode);
                }

                @Override
                public void onRequestRefuse(String permissionName) {
                    LoggUtils.i(TAG,"录音权限被拒绝");
                    new MicroPhonePresenterImp().saveLog(padCode,"0");
                    tipNoPermissionDialog(activity, fragment, "录音");
                }

                @Override
                public void onRequestNoAsk(String permissionName) {
                    LoggUtils.i(TAG,"录音权限没再询问");
                    new MicroPhonePresenterImp().saveLog(padCode,"0");
                    tipNoPermissionDialog(activity, fragment, "录音");
                }
            }, Manifest.permission.RECORD_AUDIO);
        } catch (Exception e) {
            LoggUtils.e(e.getMessage());
            LoggUtils.i(TAG,"报错1："+e.toString());
        } catch (java.lang.NoSuchMethodError e) {
            LoggUtils.e(e.getMessage());
            LoggUtils.e("RxPermission", "你装个了个假的系统");
            LoggUtils.i(TAG,"你装个了个假的系统 报错2："+e.toString());
        } catch (Error e) {
            LoggUtils.e(e.getMessage());
            LoggUtils.i(TAG,"报错3："+e.toString());
        }
    }

    /**
     * Turns on logging, sets a listener on the shared AudioRecordManager instance and starts
     * recording with the activity.
     */
    private static void onAudioPermissionGranted(final Activity activity, final Fragment fragment, final ParentPlayer nf, final String padCode) {
        AudioRecordManager.instance().setLogEnabled(true).setRecordListener(new AudioRecordListener() {
            /**
             * 录音启动回调
             * @param isSuccess 是否成功启动录音
             */
            @Override
            public void onStartRecordCallback(boolean isSuccess) {
                LoggUtils.d(TAG,"onStartRecordCallback: "+isSuccess);
                // On Android M and later reportAudioStart always receives true, whatever isSuccess
                // is; only below M does a failed start show the permission toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    reportAudioStart(activity, padCode,true);
                } else {
                    if (!isSuccess) {
                        LoggUtils.i(TAG, "启动录音失败了2，没有权限");
                        tipNoPermissionDialog(activity, fragment, "录音");

                    }
                    reportAudioStart(activity, padCode,isSuccess);
                }
            }

            @Override
            public void onRecordData(final byte[] data,final  int length) {
                LoggUtils.d(TAG,"音频数据："+length+"   "+data.length);
                // A non-null nf must be a NewPlayer, because it is cast to NewPlayer before
                // sendAudios receives padCode, the byte count and the buffer.
                if (nf != null) {
                    ((NewPlayer) nf).sendAudios(padCode,length,data);
                }
            }


        }).

                start(activity);
    }

    /**
     * Same start flow, but each buffer and its length go to audioFrameDataListener; if that
     * listener is null, recording still runs and the data is dropped.
     */
    private static void onAudioPermissionGranted(final Activity activity, final Fragment fragment, final AudioFrameDataListener audioFrameDataListener, final String padCode) {
        AudioRecordManager.instance().setLogEnabled(true).setRecordListener(new AudioRecordListener() {
            @Override
            public void onStartRecordCallback(boolean isSuccess) {
                LoggUtils.d(TAG,"onStartRecordCallback: "+isSuccess);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    reportAudioStart(activity, padCode,true);
                } else {
                    if (!isSuccess) {
                        LoggUtils.i(TAG, "启动录音失败了2，没有权限");
                        tipNoPermissionDialog(activity, fragment, "录音");
                    }
                    reportAudioStart(activity, padCode,isSuccess);
                }
            }

            @Override
            public void onRecordData(final byte[] data,final  int length) {
                LoggUtils.d(TAG,"音频数据："+length+"   "+data.length);
                if (audioFrameDataListener != null) {
                    audioFrameDataListener.onAudioRecordData(data,length);
                }
            }
        }).start(activity);
    }

    /**
     * Stops the shared manager instance, whichever overload started it.
     */
    public static void stopAudioRecord() {
        AudioRecordManager.instance().stop();
    }

    /**
     * Shows the audio_permission_warn string as a long toast; activity must be non-null because
     * its resources are read.
     */
    private static void tipNoPermissionDialog(Activity activity, final Fragment fragment, String s) {
        LoggUtils.i(TAG,"tipNoPermissionDialog 没有权限");
        Toast.makeText(activity,activity.getResources().getString(R.string.audio_permission_warn),Toast.LENGTH_LONG).show();
    }

    private static void reportAudioStart(Activity activity, String padCode,boolean b) {
    }

}
