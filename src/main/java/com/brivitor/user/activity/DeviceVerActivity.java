/*
 * Lets the user confirm a login on a new device with an emailed code. initView starts a 60-second
 * resend countdown, and the confirm button stays disabled until the code field has text.
 * Confirming sends the code through deviceVerPresenter, by normal or third-party login as
 * mIsThirdLogin selects. The resend link calls presenter and restarts the countdown on success. A
 * successful normal login caches the user and saves it to the local database. That save reports
 * back through mHanlder, which caches the stored user and opens the main screen. The countdown
 * subscription in observable is replaced on each restart and disposed in onDestroy.
 */
package com.brivitor.user.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.helper.ViewClickHelper;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.timer.CountDownTimeUtill;
import com.android.baselibrary.utils.ActivityStackManager;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.utils.StringUtil;
import com.google.android.material.textfield.TextInputLayout;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.databaseapi.user.entity.Users;
import com.brivitor.databaseapi.user.manager.UserDatabaseManager;
import com.brivitor.user.R;
import com.brivitor.user.bean.LoginResultBean;
import com.brivitor.user.helper.MultiAccountHelper;
import com.brivitor.user.presenter.impl.DeviceVerPresenterImp;
import com.brivitor.user.presenter.impl.EmailSatefyPresenterImp;
import com.brivitor.user.view.DeviceVerView;
import com.brivitor.user.view.EmailSatefyView;
import com.brivitor.userapi.bean.UserBean;
import com.brivitor.userapi.constant.LoginType;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/val/new_device_ver")
public class DeviceVerActivity extends BaseMVPActivity implements
        EmailSatefyView, DeviceVerView, CountDownTimeUtill.CountDowmListener, TextWatcher, View.OnClickListener {

    @InjectPresenter
    public EmailSatefyPresenterImp presenter;

    @InjectPresenter
    public DeviceVerPresenterImp deviceVerPresenter;

    private ViewGroup mContentLayout;
    private DefaultNavigationBar mToolBar;
    private TextView mVerCode;

    private TextInputLayout mCodeLayout;
    private EditText mCode;
    private TextView mCountDown;
    private String TAG = "DeviceVerActivity";

    /**
     * Route parameter "email"; the same address is used for verifying and for resending the code.
     */
    @Autowired(name = "email")
    public String mEmail;
    /**
     * Route parameter "loginType", read as a boolean; true sends the confirm click to loginThird
     * instead of getUserInfo.
     */
    @Autowired(name = "loginType")
    public boolean mIsThirdLogin =false;

    /**
     * Subscription of the running countdown, kept so it can be stopped before a restart and when
     * the screen is destroyed.
     */
    Disposable observable;

    /**
     * Receives the outcome of MultiAccountHelper.saveUserLocalDatabase started in
     * getUserInfoSuccess; for SAVE_USER_WHAT, msg.obj is cast to Users and a null value means the
     * save produced no user.
     */
    private Handler mHanlder = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // user saved to the local database
                case UserDatabaseManager.SAVE_USER_WHAT:
                    Users users = (Users) msg.obj;
                    if (null != users) {
                        String userId = users.getUserId();
                        String sessionId = users.getSessionId();
                        String email = users.getEmail();
                        // Empty fields are replaced with "" before caching, so the cache is never
                        // given null for these three values.
                        UserCacheManager.getInstance().cacheUser(StringUtil.isEmpty(userId) ? ""
                                : userId, StringUtil.isEmpty(sessionId) ? "" : sessionId, StringUtil.isEmpty(email) ? "" : email);
                        ARouter.getInstance().build("/app/main").navigation(DeviceVerActivity.this, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                // Runs only once the main route has arrived, so the stack is
                                // trimmed only after navigation has succeeded.
                                ActivityStackManager.getInstance().finishAllActivitiesUnName("MainActivity");
                            }
                        });
                    } else {
                        longToast(getResources().getString(R.string.login_error));
                    }
                    break;
            }
        }
    };

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_device_ver;
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this,R.color.white);
        mContentLayout = findViewById(R.id.layout_content);
        mToolBar = new DefaultNavigationBar
                .Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, "")
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isFastClick()) {
                            return;
                        }
                        finish();
                    }
                })
                .create();
        mVerCode  = findViewById(R.id.btn_ver_code);
        setClickListener(mVerCode, this);
        mCodeLayout  = findViewById(R.id.tlayot_code);
        mCode  = findViewById(R.id.et_code);
        mCountDown  = findViewById(R.id.tv_countdowm);
        setClickListener(mCountDown, this);

        // The floating label shows only while the field is focused or holds text; otherwise the
        // label is blank and the hint sits inside the field.
        mCodeLayout.setHint("");
        mCode.setHint(getResources().getString(R.string.ver_code_hint));
        mCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mCodeLayout.setHint(getResources().getString(R.string.enter_verification_code));
                    mCode.setHint("");
                } else {
                    if (mCode.getText().toString().length() > 0) {
                        mCodeLayout.setHint(getResources().getString(R.string.enter_verification_code));
                    } else {
                        mCodeLayout.setHint("");
                        mCode.setHint(getResources().getString(R.string.ver_code_hint));
                    }
                }
            }
        });
        // The confirm button starts disabled; onTextChanged switches it on once the field has
        // text.
        ViewClickHelper.buttonClickState(DeviceVerActivity.this, mVerCode, R.drawable.bg_btn_normal_state,
                R.drawable.bg_btn_unnormal_state, false);
        mCode.addTextChangedListener(this);
        // The resend countdown starts when the screen opens; countdownProcess updates the label on
        // each tick.
        observable = CountDownTimeUtill.countdown(60L, this);
    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public void onError(int errcode, String msg) {

    }

    @Override
    public void onRequestFail(int errcode, String errMsg) {

    }

    @Override
    public void onClick(View v) {
        LoggUtils.i(TAG, "点击了：" + v.getId());
        int id = v.getId();
        if (id == R.id.btn_ver_code) {
            //确认,去验证邮箱
            String verInfo = mCode.getText().toString().trim();
            // A blank or whitespace-only code stops here with a toast and sends no request.
            if (StringUtil.isEmpty(verInfo)){
                longToast(getResources().getString(R.string.ver_code_hint));
                return;
            }
            if (!mIsThirdLogin) {
                deviceVerPresenter.getUserInfo(this, mEmail, verInfo);
            }else{
                deviceVerPresenter.loginThird(this,mEmail,verInfo);
            }
        } else if (id == R.id.tv_countdowm) {
            //重新发送验证码
            resendEmailCodeBuired();
            presenter.senEmailCode(DeviceVerActivity.this, mEmail);
        }
    }

    @BuriedTrace(category = "send_code", action = "resend_click", label = "new_device", scrren = "NewDevice")
    public void resendEmailCodeBuired() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The button state follows the field's length: typing one character enables it, and
        // deleting the last one disables it again.
        if (s.length() > 0) {
            ViewClickHelper.buttonClickState(DeviceVerActivity.this, mVerCode, R.drawable.bg_btn_normal_state,
                    R.drawable.bg_btn_unnormal_state, true);
        } else {
            ViewClickHelper.buttonClickState(DeviceVerActivity.this, mVerCode, R.drawable.bg_btn_normal_state,
                    R.drawable.bg_btn_unnormal_state, false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void countdownFail(String msg) {

    }

    @Override
    public void countdownCompile() {
        // Only here does the resend label become clickable again, once the countdown finishes.
        mCountDown.setClickable(true);
        mCountDown.setTextColor(getResources().getColor(R.color.color_0078ff));
        mCountDown.setText(getResources().getString(R.string.retry_send));
    }

    @Override
    public void countdownProcess(Long value) {
        // At 0 only the colour and text are reset, and clickability is left to countdownCompile.
        // Any other value disables the link and shows the remaining seconds, e.g. 42 shows the
        // retry text followed by "(42s)".
        if (value == 0) {
            mCountDown.setTextColor(getResources().getColor(R.color.color_0078ff));
            mCountDown.setText(getResources().getString(R.string.retry_send));
        } else {
            mCountDown.setClickable(false);
            mCountDown.setTextColor(getResources().getColor(R.color.color_aeb3c0));
            mCountDown.setText(getResources().getString(R.string.retry_send) + "(" + value + "s)");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its ticks no longer reach the views of a destroyed screen.
        CountDownTimeUtill.stopCountDown(observable);
    }

    @Override
    @BuriedTrace(category = "send_code", action = "success", label = "new_device", scrren = "NewDevice")
    public void sendEmailCodeSuccess() {
        longToast(getResources().getString(R.string.send_email_code_success));
        // The old countdown is stopped first; otherwise two timers would drive the same label.
        CountDownTimeUtill.stopCountDown(observable);
        observable = CountDownTimeUtill.countdown(60L, this);
    }

    @Override
    public void sendEmailCodeFail(int errcode, String errMsg) {
        longToast(errMsg);
        // Failures are logged with the error code and message, mirroring the success event carried
        // by the annotation above.
        BuiredLogUploadHelper.logEventFail("send_code", "fail", "new_device", "NewDevice", errcode, errMsg);
    }

    @Override
    public void getUserInfoSuccess(UserBean bean) {
        // The success event is logged before the null check, so it is recorded even when bean is
        // null.
        Map<String, String> map = new HashMap<String, String>();
        map.put("new_device", "yes");
        BuiredLogUploadHelper.logEvent("login", "success", "email", "NewDevice", map);
        if (null != bean) {
            String email = bean.getUserEmail();
            String userId = bean.getUserId();
            String sessionId = bean.getSession();
            String imageUrl = bean.getImageUrl();
            UserCacheManager.getInstance().cacheUser(userId, sessionId, email);
            // Records that this session was made by email login.
            UserCacheManager.getInstance().cacheLoginTypeByEmail();
            LoginResultBean loginResult = new LoginResultBean();
            loginResult.setUserId(userId);
            loginResult.setSessionId(sessionId);
            loginResult.setEmail(email);
            loginResult.setPic(imageUrl);
            loginResult.setName(bean.getNickName());
            loginResult.setIdc(IdcCacheManager.getInstance().getIdc());
            loginResult.setChannelCode(ChannelManager.getInstance().getChannelCode());
            // No password is kept for this account entry; it is stored as an empty string.
            loginResult.setPw("");
            // The save result returns through mHanlder, which finishes the login by navigating to
            // the main screen; a null bean skips all of this and leaves the user on this screen.
            MultiAccountHelper.saveUserLocalDatabase(this,LoginType.NORMAL_LOGIN_TYPE,loginResult,mHanlder,false);
        }
    }

    @Override
    public void getUserFail(int errcode, String errMsg) {
        // The server message is shown, and the same error code and message go into the failure
        // event.
        longToast(errMsg);
        Map<String, String> map = new HashMap<String, String>();
        map.put("new_device", "yes");
        map.put("errcode", String.valueOf(errcode));
        map.put("msg", errMsg);
        BuiredLogUploadHelper.logEvent("login", "fail", "new_device", "NewDevice", map);
    }

    @Override
    public void loginByGoogleSuccess(JSONObject bean) {

    }

    @Override
    public void loginByGoogleFail(int code, String msg) {
        longToast(msg);
    }
}
