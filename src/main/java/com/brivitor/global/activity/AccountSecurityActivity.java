/*
 * Shows the account security screen. Three rows lead to password reset (or email binding), the
 * sign-in record screen and the pad lock screen. A switch turns multi-device login on or off.
 * bindEvent and initData both use the views that initView looks up, so they rely on it having run
 * first. The switch starts from a local default and is then set from the server's config reply. A
 * user toggle posts the new flag to the server and logs an analytics event.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.R;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.helper.BrivitorAnalyticsManager;
import com.brivitor.global.util.ServerConfigHelper;

import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.RxHttpUtils;
import brivitor.netlibrary.cache.SpCache;
import brivitor.netlibrary.http.callback.ACallback;
import brivitor.netlibrary.utils.StringUtil;
import brivitor.netlibrary.widget.SimpleToolbar;

public class AccountSecurityActivity extends BaseFirebaseActivity {


    private View mRl_modifyPw;
    private View mRl_loginRecode;
    private View mRl_padLock;
    private SwitchCompat mCb_online_sw;
    /**
     * This is the initial switch state shown before the server answers. Nothing in this class
     * changes it, so the switch always starts unchecked.
     */
    private Boolean multiDeviceCheck = false;

    private SimpleToolbar simpleToolbar;

    @Override
    protected void bindEvent() {
        C(mRl_modifyPw);
        C(mRl_loginRecode);
        C(mRl_padLock); 
    }

    @Override
    protected void initData() {
        // 多设备登录
        mCb_online_sw.setChecked(multiDeviceCheck);
        // The listener is attached after the initial setChecked, so that first call does not post
        // anything.
        mCb_online_sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // setChecked from the server reply below also fires this listener. The isPressed
                // check stops that programmatic change from posting the flag back to the server,
                // so only a real tap goes through.
                if (!buttonView.isPressed()) {
                    return;
                }
                // Checked maps to flag 1 and unchecked to 0; for example, turning the switch on
                // posts flag=1.
                setMultiDevice(isChecked ? 1 : 0);

                BrivitorAnalyticsManager.logEvent(AccountSecurityActivity.this, "app", "settings", (isChecked ? "multi_device_on" : "multi_device_off"), getClass().getSimpleName());
            }
        });

        // The server's reply decides the switch. A multiDeviceSwitch of "1" checks it, and a null
        // or any other value unchecks it. An exception while reading, such as a missing
        // resultInfo, is swallowed and leaves the switch as it was.
        ServerConfigHelper.getInstance().queryServiceTimeSetting(this, new ServerConfigHelper.ServiceConfoigListener() {

            @Override
            public void onConfigSuccessed(JSONObject jsonObject) {
                try {
                    JSONObject resultInfo = jsonObject.getJSONObject("resultInfo");
                    String multiDeviceSwitch = resultInfo.getString("multiDeviceSwitch");
                    // The null check comes first, so a missing field gives false instead of
                    // throwing.
                    Boolean switchState = (multiDeviceSwitch != null && multiDeviceSwitch.equals("1"));
                    mCb_online_sw.setChecked(switchState);
                } catch (Exception e) {

                }
            }

            @Override
            public void onConfigFali(JSONObject jsonObject) {

            }

            @Override
            public void onConfigFinish(JSONObject jsonObject) {
            }

            @Override
            public void onConfigError(int code, String msg) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
    }

    @Override
    protected void initView() {
        simpleToolbar = F(R.id.simple_toolbar);
        simpleToolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish only runs when isFastClick reports false, so a burst of taps on back is
                // filtered by the base class check.
                if (!isFastClick()) {
                    finish();
                }
            }
        });
        simpleToolbar.setMainTitle(getResources().getString(R.string.account_safety_title));
        mRl_modifyPw = F(R.id.as_modify_pw);
        mRl_loginRecode = F(R.id.as_login_recode);
        mRl_padLock = F(R.id.as_pad_lock);
        mCb_online_sw = F(R.id.as_online_sw);
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.as_modify_pw:
                //修改密码
                String userEmail = SpCache.getInstance(mContext).get("userEmail", "");
                // The cached email is read first, but a fast repeated tap returns here before any
                // navigation happens.
                if (isFastClick()) return;
                // A non-empty cached userEmail opens the reset-password route. An empty or absent
                // one (the default is "") shows a toast and opens the bind-email route.
                if (!StringUtil.isEmpty(userEmail)) {
                    //已经绑定邮箱
                    ARouter.getInstance().build("/reset/password").navigation(this);
                } else {
                    //未绑定邮箱
                    showLongToast(getResources().getString(R.string.need_bind_email));
                    ARouter.getInstance().build("/bind/bindemail").navigation();
                }
                break;
            case R.id.as_login_recode:
                startActivity(new Intent(this, DeviceSignRecordActivity.class));
                break;
            case R.id.as_pad_lock:
                startActivity(new Intent(this, PadLockActivity.class));
                break;
            default:
                break;
        }

    }


    /**
     * Sends the flag as request params wrapped by BrivitorApi.baseParamII. All three callbacks are
     * empty, so the switch stays where the user left it whatever the server answers.
     */
    private void setMultiDevice(int flag) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("flag", String.valueOf(flag));
        RxHttpUtils.POST("exceptional/setMultiDevice.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                .addParams((BrivitorApi.baseParamII(paramsMap)))
                .request(new ACallback<String>() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                    }

                    @Override
                    public void onError(JSONObject jsonObject) {

                    }

                    @Override
                    public void onFail(int code, String msg) {

                    }
                });
    }

}
