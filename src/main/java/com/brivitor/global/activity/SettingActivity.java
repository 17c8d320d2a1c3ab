/*
 * Settings screen that loads saved preferences and the server's push status into switches, and
 * writes each user change back to the device cache, shared preferences or the server. initView
 * gathers the views, bindEvent passes the clickable rows to the base class, and initData fills the
 * switches before attaching their listeners, so filling them does not count as a user change. The
 * sound switch asks for confirmation in a dialog. The push switch posts its new state and rolls
 * back when the request fails. Row clicks are routed in processClick to help pages, the update
 * check, the about screen, password reset and account security.
 */
package com.brivitor.global.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.cache.device.DeviceCacheManager;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.basecomp.httpRx.request.PostRequest;
import com.android.baselibrary.widget.MDialog.BindViewHolder;
import com.android.baselibrary.widget.MDialog.OnViewClickListener;
import com.android.baselibrary.widget.MDialog.RDialog;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.compupdate.update.CheckAppUpdate;
import com.brivitor.device.timer.interfact.DeviceTimerListenerInterface;
import com.brivitor.global.R;
import com.brivitor.global.BriviTor;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.helper.WebViewHelper;
import com.brivitor.global.util.ServerConfigHelper;
import com.zzhoujay.richtext.RichText;

import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.Constant;
import brivitor.netlibrary.cache.SpCache;
import com.android.baselibrary.permission.OnPermissionCallback;
import com.android.baselibrary.permission.PermissionManager;
import com.android.baselibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.StringUtil;
import brivitor.netlibrary.widget.SimpleToolbar;

/**
 * Reachable through ARouter at this path as well as through getStartIntent; both open the same
 * activity.
 */
@Route(path = "/setting/center")
public class SettingActivity extends BaseFirebaseActivity implements DeviceTimerListenerInterface {

    private SimpleToolbar simpleToolbar;
    /**
     * Switches for wifi preview, mobile data tips, cloud phone sound, the isShowRecode preference
     * and push notifications. initData sets them from stored values before any listener is
     * attached.
     */
    private SwitchCompat cb_wifi, cb_data, cb_sound, cb_recode, cb_message_notify;
    /**
     * Snapshots read once in initData, used only to decide each switch's starting state; later
     * toggles write to the caches, not back to these fields.
     */
    private boolean isShowRemindWifi = false, isShowRemindTraffic = false, isShowRemindSound = false, isShowRecode = false;
    private View rl_help, rl_check_version, rl_about_brivitor, mResetPW, rl_device_record;
    View test;

    /**
     * Only sets the layout; initView, bindEvent and initData are overrides of hooks declared in
     * the base activity.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
    }

    @Override
    public void onFinish() {
    }

    /**
     * Timer callback from DeviceTimerListenerInterface; here it only logs the remaining value, and
     * onFinish does nothing.
     */
    @Override
    public void onTick(long l) {
        LoggUtils.i("global_timer_log", "setting 倒计时：" + l);
    }

    @BuriedTrace(action = "settings", category = "app", label = "wifi_preview_on", scrren = "Settings")
    public void wifiPreOnBuired() {

    }

    @BuriedTrace(action = "settings", category = "app", label = "wifi_preview_off", scrren = "Settings")
    public void wifiPreOffBuired() {
    }

    @BuriedTrace(action = "settings", category = "app", label = "mobile_data_tips", scrren = "Settings")
    public void neworkDataBuired() {

    }

    @BuriedTrace(action = "settings", category = "app", label = "cloud_phone_sound_on", scrren = "Settings")
    public void padSoundSwitchOnBuired() {

    }

    @BuriedTrace(action = "settings", category = "app", label = "cloud_phone_audio_off", scrren = "Settings")
    public void padSoundSwitchOffBuired() {

    }

    @BuriedTrace(action = "settings", category = "app", label = "app_push_on", scrren = "Settings")
    public void messageNotfyOnBuired() {
    }

    @BuriedTrace(action = "settings", category = "app", label = "app_push_off", scrren = "Settings")
    public void messageNotfyOffBuired() {

    }

    @BuriedTrace(action = "btn_click", category = "app", label = "userbook", scrren = "Settings")
    public void userbookBuired() {

    }

    public void checkUpdateBuired() {
        CheckAppUpdate.getInstance().checkUpdate(this, true);
    }

    /**
     * Explicit intent for callers that start this screen directly rather than through the router
     * path.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    /**
     * Assigns every view field that bindEvent, initData and processClick later read, so those
     * depend on this having run first.
     */
    @BuriedTrace(action = "view", category = "page", label = "Settings", scrren = "Settings")
    @Override
    protected void initView() {
        simpleToolbar = F(R.id.simple_toolbar);
        simpleToolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fast-click guard keeps a double tap on back from calling finish twice.
                if (!isFastClick()) {
                    finish();
                }
            }
        });
        simpleToolbar.setMainTitle(getResources().getString(R.string.setting));
        cb_wifi = F(R.id.cb_wifi);
        cb_data = F(R.id.cb_data);
        cb_sound = F(R.id.cb_sound);
        cb_recode = F(R.id.cb_recode);
        cb_message_notify = F(R.id.cb_message_notify);
        rl_help = F(R.id.rl_help);
        rl_check_version = F(R.id.rl_check_version);
        rl_about_brivitor = F(R.id.rl_about_brivitor);
        mResetPW = F(R.id.rl_reset_pw);
        test = F(R.id.test);
        rl_device_record = F(R.id.rl_login_history);
        // Prepares the RichText cache directory with this activity as context.
        RichText.initCacheDir(this);
    }

    /**
     * Passes each clickable row to the base class; the clicks arrive in processClick, matched by
     * view id.
     */
    @Override
    protected void bindEvent() {
        C(rl_help);
        C(rl_check_version);
        C(rl_about_brivitor);
        C(mResetPW);
        C(test);
        C(rl_device_record);
    }

    @Override
    protected void initData() {
        // Fetches the server config; processClick later reads the help URL from
        // BriviTor.serverConfigJsonobject.
        ServerConfigHelper.getInstance().getServerConfig();
        // Asynchronous push status query; the push switch listener may already be attached when
        // this answers, which is why that listener ignores changes it did not get from a press.
        ServerConfigHelper.getInstance().queryServiceTimeSetting(this, new ServerConfigHelper.ServiceConfoigListener() {
            @Override
            public void onConfigSuccessed(JSONObject jsonObject) {
                try {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("resultInfo");
                    String status = jsonObject1.getString("pushStatus");

                    // Only the string "1" counts as enabled. A null or any other value leaves the
                    // switch off. A missing resultInfo throws inside the try and is swallowed,
                    // leaving the switch untouched.
                    Boolean anBoolean = status != null && status.equals("1");
                    cb_message_notify.setChecked(anBoolean);
                } catch (Exception e) {

                }
            }

            @Override
            public void onConfigFali(JSONObject jsonObject) {

            }

            @Override
            public void onConfigError(int errorCode, String errorMsg) {

            }

            @Override
            public void onConfigFinish(JSONObject jsonObject) {
            }
        });

        // Switches only move from their layout default when the stored value is true; a false
        // value leaves them as they are.
        isShowRemindWifi = DeviceCacheManager.getInstance().isWifiPre();
        isShowRemindTraffic = DeviceCacheManager.getInstance().isMobileNetOn();
        isShowRemindSound = DeviceCacheManager.getInstance().getSoundSwitch();
        isShowRecode = SpCache.getInstance(mContext).get("isShowRecode", false);

        if (isShowRemindWifi) {
            cb_wifi.setChecked(true);
        }
        if (isShowRemindTraffic) {
            cb_data.setChecked(true);
        }

        if (isShowRemindSound) {
            cb_sound.setChecked(true);
        }
        if (isShowRecode) {
            cb_recode.setChecked(true);
        }

        cb_wifi.isChecked();
        // Listeners are attached after the initial setChecked calls, so loading stored values
        // neither rewrites the caches nor fires tracking hooks.
        cb_wifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    DeviceCacheManager.getInstance().cacheWifiPre(true);
                    wifiPreOnBuired();
                } else {
                    wifiPreOffBuired();
                    DeviceCacheManager.getInstance().cacheWifiPre(false);
                }
            }
        });

        cb_data.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LoggUtils.i("wifi_log", isChecked + "");
                if (isChecked) {
                    DeviceCacheManager.getInstance().cacheMobileNetSwitch(true);
                    // Turning mobile data tips on also stores false under wifi_tip_nerver_not;
                    // turning them off leaves that key as it is.
                    SPCacheManager.getInstance().putBoolean("wifi_tip_nerver_not", false);
                } else {
                    DeviceCacheManager.getInstance().cacheMobileNetSwitch(false);
                }

                neworkDataBuired();
            }
        });
        cb_sound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning sound on does not store anything yet: the value is saved only after the
                // dialog is confirmed. Turning it off saves false at once.
                if (isChecked) {
                    showSoundDialog();
                } else {
                    DeviceCacheManager.getInstance().cacheSoundSwitch(false);
                }

            }
        });

        /*push状态开关*/
        cb_message_notify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a physical press continues. This skips the programmatic setChecked from the
                // server response and from onPushStatusFailed, so a rollback does not send another
                // request.
                if (!buttonView.isPressed()) {
                    return;
                }
                // Sends 1 for on and 0 for off. If the request fails, the switch goes back to its
                // previous state and the user is told.
                setPushStatus(isChecked ? 1 : 0);
                if (isChecked) {
                    messageNotfyOnBuired();
                } else {
                    messageNotfyOffBuired();
                }
            }
        });

        cb_recode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The preference is stored before the permission result is known, so it stays true
                // even if RECORD_AUDIO is refused; refusal and never-ask both show the same
                // warning toast.
                SpCache.getInstance(mContext).put("isShowRecode", isChecked);
                if (isChecked) {
                    padSoundSwitchOnBuired();
                    PermissionManager.instance().request(SettingActivity.this, new OnPermissionCallback() {

                        @Override
                        public void onRequestAllow(String permissionName) {
                            LoggUtils.i("", "录音权限已授权");
                        }

                        @Override
                        public void onRequestRefuse(String permissionName) {
                            LoggUtils.i("", "录音权限被拒绝");
                            Toast.makeText(SettingActivity.this, getResources().getString(R.string.audio_permission_warn), Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onRequestNoAsk(String permissionName) {
                            LoggUtils.i("", "录音权限没再询问");
                            Toast.makeText(SettingActivity.this, getResources().getString(R.string.audio_permission_warn), Toast.LENGTH_LONG).show();
                        }
                    }, Manifest.permission.RECORD_AUDIO);
                } else {
                    padSoundSwitchOffBuired();

                }
            }
        });
    }

    /**
     * Does nothing if the activity is finishing, because showing a dialog fragment then could
     * fail.
     */
    private void showSoundDialog() {
        if (isFinishing()) return;
        new RDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_sound)     //设置dialog布局文件
                .setScreenWidthAspect(mContext, 0.8f)       //设置宽度，此方法传入屏幕宽度的百分比
                .addOnClickListener(R.id.tv_cancel, R.id.tv_confirm)
                .setDialogAnimationRes(R.style.animate_dialog_default)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, RDialog fragment) {
                        switch (view.getId()) {
                            case R.id.tv_confirm:
                                // On confirm the switch is usually already checked, so
                                // setChecked(true) makes no change and does not fire the sound
                                // listener again.
                                DeviceCacheManager.getInstance().cacheSoundSwitch(true);
                                if (cb_sound != null) cb_sound.setChecked(true);
                                fragment.dismiss();
                                break;
                            case R.id.tv_cancel:
                                // On cancel, unchecking fires the sound listener with false, which
                                // saves false a second time; nothing reopens the dialog.
                                DeviceCacheManager.getInstance().cacheSoundSwitch(false);
                                if (cb_sound != null) cb_sound.setChecked(false);
                                fragment.dismiss();
                                break;
                        }
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Any dismissal brings the switch back in line with the cached value. For
                        // example, if the dialog closes without either button, nothing saved true,
                        // so the switch drops back to off. Touches outside cannot close it because
                        // setCancelableOutside is false.
                        if (DeviceCacheManager.getInstance().getSoundSwitch()) {
                            if (cb_sound != null) cb_sound.setChecked(true);
                        } else {
                            if (cb_sound != null) cb_sound.setChecked(false);
                        }
                    }
                })
                .setCancelableOutside(false)
                .create()
                .show();
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.rl_help:
                if (!isFastClick()) {
                    try {
                        // Reads resultInfo.userBookGuideUrl from the global server config. An
                        // empty value uses the built-in help address. Any exception, such as a
                        // config that has not loaded yet, falls back to the same address.
                        String userBookUrl = BriviTor.serverConfigJsonobject.getJSONObject("resultInfo").getString("userBookGuideUrl");
                        if (!TextUtils.isEmpty(userBookUrl)) {
                            WebViewHelper.jumpBrowerOrWebView(this, userBookUrl, "help");
                        } else {
                            WebViewHelper.jumpBrowerOrWebView(this, "https://www.helpcenter.example/userbook/#android", "help");
                        }
                    } catch (Exception e) {
                        WebViewHelper.jumpBrowerOrWebView(this, "https://www.helpcenter.example/userbook/#android", "help");
                    }
                }
                break;
            case R.id.rl_check_version:
                //检测跟新
                if (!isFastClick()) {
                    // Sets the global checkVersionTips flag before starting the check, so code
                    // that reads that flag sees it already set.
                    BriviTor.checkVersionTips = true;
                    checkUpdateBuired();
                }
                break;
            case R.id.rl_about_brivitor:
                //关于我们
                if (!isFastClick()) {
                    launchActivity(AboutActivity.getStartIntent(mContext));
                }
                break;
            case R.id.rl_reset_pw:
                // The email is read before the fast-click check, so it is read even for clicks the
                // guard then drops.
                String userEmail = SpCache.getInstance(mContext).get("userEmail", "");
                //重置密码

                if (!isFastClick()) {
                    if (!StringUtil.isEmpty(userEmail)) {
                        // A non-empty stored email sets the global reset type to 16 before routing
                        // to password reset. Without one, the user is told to bind an email and
                        // routed to that screen instead.
                        Constant.RESET_PASSWORD_TYPE = 16;
                        ARouter.getInstance().build("/reset/password").navigation(this);
                    } else {
                        showLongToast(getResources().getString(R.string.need_bind_email));
                        ARouter.getInstance().build("/bind/bindemail").navigation(this);
                    }
                }
                break;

            /***********for test here ---start***********/
            case R.id.test:
                // This case alone has no fast-click guard, so repeated taps can start AdActivity
                // more than once.
                toTest();
                break;
            /***********for test ---end***********/

            case R.id.rl_login_history:
                if (!isFastClick()) {
                    // Navigates without passing this activity as context, unlike the password and
                    // email routes above.
                    ARouter.getInstance().build("/user_layer/account_security").navigation();
                }
                break;
        }
    }

    public void toTest() {
        startActivity(new Intent(this, AdActivity.class));
    }

    /**
     * Sends flag "1" or "0", wrapped by BrivitorApi.baseParamII, as a POST to
     * push/setPushStatus.json on the BaseOsfingerauth base URL. Success needs no action because
     * the switch already shows the new state.
     */
    private void setPushStatus(int status) {
        Map<String, String> maps = new HashMap();
        maps.put("flag", status + "");
        PostRequest postRequest = RxHttpUtils.POST("push/setPushStatus.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth);
        postRequest.addParams(BrivitorApi.baseParamII(maps));
        postRequest.request(new ACallback<String>() {

            @Override
            public void onError(JSONObject e) {
                // Error callbacks carry no usable message, so null is passed and
                // onPushStatusFailed shows its generic text; onFail passes the server's message
                // instead.
                onPushStatusFailed(status, null);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                onPushStatusFailed(status, errorMsg);
            }

            @Override
            public void onSuccess(JSONObject response) {
            }

        });
    }

    /**
     * The response may arrive after the screen has closed, so a finishing activity or a missing
     * switch ends the call here.
     */
    private void onPushStatusFailed(int status, String msg) {
        if (isFinishing() || cb_message_notify == null) return;
        // Restores the opposite of the requested state. For example, a failed request to turn push
        // on (status 1) sets the switch back to off, and a failed request with status 0 sets it
        // back to on.
        cb_message_notify.setChecked(status != 1);
        showLongToast(TextUtils.isEmpty(msg) ? "Failed to update push setting" : msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls RichText.initCacheDir with this activity again after the base onDestroy, the same
        // call initView makes.
        RichText.initCacheDir(this);
    }
}
