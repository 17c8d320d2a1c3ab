/*
 * Verifies a login with a code that was emailed to the account. A 60-second resend countdown
 * starts when the view is set up, and typing in the code field enables the verify button. On a
 * verify tap, the account from the VER_USER_EMAIL extra and the code go to getUserInfo or
 * loginThird, chosen by the LOGIN_TYPE extra. Both success callbacks store the login type, email,
 * session, user id and logout tag in SpCache, seed a per-user entry, then open MainActivity and
 * finish. Tapping the countdown label resends the code and restarts the timer; onDestroy stops it.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.textfield.TextInputLayout;
import com.brivitor.global.R;
import com.brivitor.global.device.DevicePostionHelper;
import com.brivitor.global.helper.BrivitorAnalyticsManager;
import com.brivitor.global.helper.ViewClickHelper;
import com.brivitor.global.presenter.DeviceVerPresenter;
import com.brivitor.global.presenter.DeviceVerPresenterImpl;
import com.brivitor.global.presenter.EmailSatefyPresenter;
import com.brivitor.global.presenter.EmailSatefyPresenterImpl;
import com.brivitor.global.presenter.VerCodePresenter;
import com.brivitor.global.view.DeviceVerView;
import com.brivitor.global.view.EmailSatefyView;

import io.reactivex.disposables.Disposable;

import brivitor.netlibrary.Constant;
import brivitor.netlibrary.RLog;
import brivitor.netlibrary.cache.SpCache;
import com.android.baselibrary.timer.CountDownTimeUtill;
import brivitor.netlibrary.utils.DialogUtils;
import brivitor.netlibrary.utils.StringUtil;

/**
 * 设备验证
 */
public class DeviceVerActivity extends BaseFirebaseActivity implements TextWatcher, CountDownTimeUtill.CountDowmListener, EmailSatefyView, DeviceVerView {

    private TextView mVerCode;
    private TextView mCountDown;
    private TextInputLayout mCodeLayout;
    private EditText mCode;
    private EmailSatefyPresenter presenter;
    private DeviceVerPresenter deviceVerPresenter;
    private String mEmail;
    private VerCodePresenter mPresenter;
    /**
     * Handle for the running countdown; replaced on each resend and stopped in onDestroy.
     */
    Disposable countDownDisposable;

    @Override
    protected void bindEvent() {
        C(mVerCode);
        C(mCountDown);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        presenter = new EmailSatefyPresenterImpl(this);
        deviceVerPresenter = new DeviceVerPresenterImpl(this);
        initBack(R.id.simple_toolbar);
        mEmail = getIntent().getStringExtra("user_email");
        Log.i("register_log", "用户邮箱0：" + mEmail);
        mVerCode = F(R.id.btn_ver_code);
        mCodeLayout = F(R.id.tlayot_code);
        mCode = F(R.id.et_code);
        mCountDown = F(R.id.tv_countdowm);
        mCodeLayout.setHint("");
        mCode.setHint(getResources().getString(R.string.ver_code_hint));
        // Same hint swap as the other login screens: the label shows while the field is focused or
        // holds text, otherwise the inline hint returns.
        mCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean b) {
                if (b) {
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
        ViewClickHelper.buttonClickState(this, mVerCode, R.drawable.bg_btn_normal_state, R.drawable.bg_btn_unnormal_state, false);
        mCode.addTextChangedListener(this);
        ViewClickHelper.buttonClickState(this, mVerCode, R.drawable.bg_btn_normal_state, R.drawable.bg_btn_unnormal_state, false);
        // The code was already sent by the previous screen, so the resend wait starts as soon as
        // the view is built.
        countDownDisposable = CountDownTimeUtill.countdown(60L, this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_ver);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            ViewClickHelper.buttonClickState(this, mVerCode, R.drawable.bg_btn_normal_state, R.drawable.bg_btn_unnormal_state, true);
        } else {
            ViewClickHelper.buttonClickState(this, mVerCode, R.drawable.bg_btn_normal_state, R.drawable.bg_btn_unnormal_state, false);
        }
    }

    @Override
    public void countdownProcess(Long count) {
        // A tick of 0 shows the plain blue "retry" text; clickability comes back only in
        // countdownCompile.
        if (count == 0) {
            mCountDown.setTextColor(getResources().getColor(R.color.color_0078ff));
            mCountDown.setText(getResources().getString(R.string.retry_send));
        } else {
            mCountDown.setClickable(false);
            mCountDown.setTextColor(getResources().getColor(R.color.color_aeb3c0));
            // For example, a count of 42 shows "<retry_send>(42s)" in grey, and the label stays
            // unclickable during the wait.
            mCountDown.setText(getResources().getString(R.string.retry_send) + "(" + count + "s)");
        }
    }

    @Override
    public void countdownCompile() {
        mCountDown.setClickable(true);
        mCountDown.setTextColor(getResources().getColor(R.color.color_0078ff));
        mCountDown.setText(getResources().getString(R.string.retry_send));
    }

    @Override
    public void countdownFail(String error) {

    }

    @Override
    protected void processClick(View view) {
        int i = view.getId();
        if (i == R.id.btn_ver_code) {
            String account = getIntent().getStringExtra(EmailSatefyVerActivity.VER_USER_EMAIL);
            String verCode = mCode.getText().toString().trim();

            if (StringUtil.isEmpty(verCode)) {
                showLongToast(getResources().getString(R.string.ver_code_hint));
                return;
            }

            // A missing LOGIN_TYPE extra defaults to LOGIN_EMAIL_TYPE (1) and is treated as an
            // email login; any other value, such as LOGIN_GOOGLE_TYPE (2), goes through
            // loginThird.
            if (getIntent().getIntExtra(EmailSatefyVerActivity.LOGIN_TYPE, EmailSatefyVerActivity.LOGIN_EMAIL_TYPE) == EmailSatefyVerActivity.LOGIN_EMAIL_TYPE) {
                deviceVerPresenter.getUserInfo(account, verCode);
            } else {
                deviceVerPresenter.loginThird(account, verCode);
            }
        } else if (i == R.id.tv_countdowm) {
            String account = getIntent().getStringExtra(EmailSatefyVerActivity.VER_USER_EMAIL);
            // Resends to the same account; sendEmailCodeSuccess then restarts the countdown.
            presenter.senEmailCode(account);
        }
    }

    @Override
    public void startLoad() {
        DialogUtils.systemProcessBarDialog(this, false);
    }

    @Override
    public void endLoad() {
        DialogUtils.dismiss();
    }

    @Override
    public void sendEmailCodeSuccess(JSONObject jsonObject) {
        showLongToast(getResources().getString(R.string.send_email_code_success));
        // The old timer is stopped before a new one starts, so that two countdowns never drive the
        // label at once.
        CountDownTimeUtill.stopCountDown(countDownDisposable);
        countDownDisposable = CountDownTimeUtill.countdown(60L, this);
    }

    @Override
    public void sendEmailCodeFail(JSONObject jsonObject) {
        showLongToast(jsonObject.getString("resultMsg"));
    }

    @Override
    public void sendEmailCodeError(int code, String error) {
        showLongToast(error);
    }

    @Override
    public void getUserInfoSuccess(JSONObject jsonObject) {
        DevicePostionHelper.saveLastShowPad(this, "0");
        BrivitorAnalyticsManager.logEvent(this, "login", "success", "email", DeviceVerActivity.class.getSimpleName());

        RLog.d("=====performLoginSuccess:  " + jsonObject);
        SpCache.getInstance(mContext).put("login_type", "email");
        // The "resultInfo" object carries userEmail, session, userId and, optionally,
        // isFirstLogin.
        JSONObject response = jsonObject.getJSONObject("resultInfo");
        String userEmail = response.getString("userEmail");
        // isFirstLogin is read inside a try so that a failure there cannot block the login; the
        // register event is logged only when it equals Constant.FIRST_LOGIN.
        try {
            String isFirstLogin = response.getString("isFirstLogin");
            if (Constant.FIRST_LOGIN.equals(isFirstLogin)) {
                BrivitorAnalyticsManager.logEvent(this, "register", "success", "email", this.getClass().getSimpleName());
            }
        } catch (Exception e) {

        }
        SpCache.getInstance(mContext).put("userEmail", userEmail);
        String userSession = response.getString("session");
        String userId = response.getString("userId");
        SpCache.getInstance(mContext).put("userSession", userSession);
        SpCache.getInstance(mContext).put("userId", userId);
        SpCache.getInstance(mContext).put("logoutTag", "yes");

        // A long entry keyed by the userId is created with 0 when absent or not positive; a stored
        // positive value such as 1700 is kept, while a missing or negative one becomes 0.
        if (!StringUtil.isEmpty(userId)) {
            long modifyTime = 0;
            if (SpCache.getInstance(getApplicationContext()).contains(userId)) {
                modifyTime = SpCache.getInstance(getApplicationContext()).get(userId, 0L);
            }

            if (modifyTime <= 0) {
                SpCache.getInstance(getApplicationContext()).put(userId, 0L);
            }
        }

        launchActivity(new Intent(this, MainActivity.class));

        // The activity finishes after launching MainActivity, so Back does not return to the code
        // screen.
        finish();
    }

    @Override
    public void getUserFail(JSONObject jsonObject) {
        showLongToast(jsonObject.getString("resultMsg"));
    }

    @Override
    public void getUserError(int code, String error) {
        showLongToast(error);
    }

    @Override
    public void loginByGoogleSuccess(JSONObject jsonObject) {
        DevicePostionHelper.saveLastShowPad(this, "0");
        BrivitorAnalyticsManager.logEvent(this, "login", "success", "google", DeviceVerActivity.class.getSimpleName());

        RLog.d("=====loginByGoogleSuccess:  " + jsonObject);
        // Mirrors getUserInfoSuccess except for the "google" login type and analytics label, and
        // the order in which isFirstLogin and userEmail are read.
        SpCache.getInstance(getApplicationContext()).put("login_type", "google");
        JSONObject response = jsonObject.getJSONObject("resultInfo");
        try {
            String isFirstLogin = response.getString("isFirstLogin");
            if (Constant.FIRST_LOGIN.equals(isFirstLogin)) {
                BrivitorAnalyticsManager.logEvent(this, "register", "success", "google", this.getClass().getSimpleName());
            }
        } catch (Exception e) {

        }
        String userEmail = response.getString("userEmail");
        SpCache.getInstance(mContext).put("userEmail", userEmail);
        String userSession = response.getString("session");
        String userId = response.getString("userId");
        SpCache.getInstance(mContext).put("userSession", userSession);
        SpCache.getInstance(mContext).put("userId", userId);
        SpCache.getInstance(mContext).put("logoutTag", "yes");

        TextUtils.isEmpty(userEmail);

        if (!StringUtil.isEmpty(userId)) {
            long modifyTime = 0;
            if (SpCache.getInstance(getApplicationContext()).contains(userId)) {
                modifyTime = SpCache.getInstance(getApplicationContext()).get(userId, 0L);
            }

            if (modifyTime <= 0) {
                SpCache.getInstance(getApplicationContext()).put(userId, 0L);
            }
        }

        launchActivity(new Intent(this, MainActivity.class));

        finish();
    }

    @Override
    public void loginByGoogleFail(String error) {
        showLongToast(error);
    }

    @Override
    public void loginByGoogleError(JSONObject jsonObject) {
        showLongToast(jsonObject.getString("resultMsg"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer update this activity's views after it is
        // destroyed.
        CountDownTimeUtill.stopCountDown(countDownDisposable);
    }
}
