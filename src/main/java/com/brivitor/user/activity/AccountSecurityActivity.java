/*
 * Account security settings screen, opened through the route "/user_layer/account_security". It
 * sends the user on to password change, login records or device lock, and it hosts a multi-device
 * switch. The switch starts from a local default and is then corrected by an asynchronous server
 * config fetch. Only taps made by the user reach setMultiDevice, which forwards the new value to
 * the injected presenter. initData uses the switch view that initView looks up.
 */
package com.brivitor.user.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.bean.GlobalSettingBean;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.config.GlobalSettingConfigManager;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.user.R;
import com.brivitor.user.presenter.impl.MultDevicePresenterImp;
import com.brivitor.user.view.MultDeviceView;

@Route(path = "/user_layer/account_security")
public class AccountSecurityActivity extends BaseMVPActivity implements MultDeviceView, View.OnClickListener {

    private DefaultNavigationBar mToolBar;
    private ViewGroup mContentLayout;
    private View mRl_modifyPw;
    private View mRl_loginRecode;
    private SwitchCompat mCb_online_sw;
    /**
     * Switch state shown before the server config arrives; nothing in this class changes it from
     * false.
     */
    private Boolean multiDeviceCheck = false;


    /**
     * Filled in by the InjectPresenter mechanism and used only by setMultiDevice.
     */
    @InjectPresenter
    public MultDevicePresenterImp mPresenter;
    private View mRl_padLock;

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_account_security;
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = findViewById(R.id.layout_content);
        // The toolbar is inflated into layout_content; the back button closes the screen unless
        // isFastClick reports a rapid repeat tap.
        mToolBar = new DefaultNavigationBar.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, getResources().getString(R.string.account_safety_title))
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                })
                .create();
        mRl_modifyPw = findViewById(R.id.as_modify_pw);
        mRl_loginRecode = findViewById(R.id.as_login_recode);
        mRl_padLock = findViewById(R.id.as_pad_lock);
        mCb_online_sw = findViewById(R.id.as_online_sw);

        // All three rows share onClick, which tells them apart by view id; the switch gets its own
        // listener in initData.
        setClickListener(mRl_modifyPw, this);
        setClickListener(mRl_loginRecode, this);
        setClickListener(mRl_padLock, this);
    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public void initData() {
        // The default is applied before the listener is attached, so setting it cannot trigger a
        // request.
        mCb_online_sw.setChecked(multiDeviceCheck);
        mCb_online_sw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // only react to changes made by the user, not programmatic ones
                if (!compoundButton.isPressed()) {
                    return;
                }
                // A checked switch sends 1 and an unchecked one sends 0.
                setMultiDevice(b ? 1 : 0);
            }
        });
        // The server config replaces the local default when it arrives, so the switch can flip
        // shortly after the screen opens.
        GlobalSettingConfigManager.getInstance().getServerConfig(new GlobalSettingConfigManager.ServiceConfoigListener() {
            @Override
            public void onConfigSuccessed(GlobalSettingBean bean) {
                try {
                    String flag = bean.getMultiDeviceSwitch();
                    // Only the exact string "1" turns the switch on; null, "0" or any other value
                    // leaves it off. This programmatic change is not a press, so the listener
                    // returns early and no request is sent.
                    Boolean mult = flag != null && flag.equals("1");
                    mCb_online_sw.setChecked(mult);
                } catch (Exception e) {
                }
            }

            @Override
            public void onCinfigFail(int code, String msg) {

            }
        });

    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.as_modify_pw) {
            if (!isFastClick()) {
                // With a cached email the user goes straight to password reset; without one they
                // are sent to bind an email first.
                if (!StringUtil.isEmpty(UserCacheManager.getInstance().getUserEmail())) {
                    ARouter.getInstance().build("/reset/password").navigation(this);
                } else {
                    ARouter.getInstance().build("/bind/bindemail").navigation(this);
                }
            }
        } else if (id == R.id.as_login_recode) {
            if (!isFastClick()) {
                ARouter.getInstance().build("/user_layer/login_record").navigation();
            }
        } else if (id == R.id.as_pad_lock) {
            if (!isFastClick()) {
                ARouter.getInstance().build("/user_layer/device_lock").navigation();
            }
        }
    }

    @Override
    public void onRequestFail(int code, String flag) {

    }

    @Override
    public void onError(int code, String msg) {

    }

    /**
     * The BuriedTrace annotation records each toggle, and the flag reaches the presenter
     * unchanged, with this activity passed along.
     */
    @BuriedTrace(action = "settings", label = "multi_device_on", scrren = "multi_device_off", category = "app")
    private void setMultiDevice(int flag) {
        mPresenter.setMultiDevice(this, flag);
    }

}
