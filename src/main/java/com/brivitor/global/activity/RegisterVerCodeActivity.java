/*
 * Registration step where the user enters the code emailed to the address in the "user_email"
 * extra. A 60-second countdown starts as soon as the view is set up, and its callbacks keep the
 * resend label grey and unclickable until it ends. Tapping the label asks VerCodePresenter to send
 * a new code, and a successful send restarts the countdown. Submitting sends the email, the
 * trimmed code and a fixed emailCodeType for verification. On success the countdown is stopped and
 * RegisterActivity opens with the same email. The current countdown handle is shared state: it is
 * replaced on each restart and stopped on success and in onDestroy.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.textfield.TextInputLayout;
import com.brivitor.global.R;
import com.brivitor.global.helper.BrivitorAnalyticsManager;
import com.brivitor.global.helper.ViewClickHelper;
import com.brivitor.global.presenter.VerCodePresenter;
import com.brivitor.global.presenter.VerCodePresenterImpl;
import com.brivitor.global.view.VerCodeView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.base.BaseActivity;
import brivitor.netlibrary.utils.CountDownTimeUtill;
import brivitor.netlibrary.utils.DialogUtils;
import brivitor.netlibrary.utils.StringUtil;

/**
 * Descibe:注册界面输入验证码界面
 */

public class RegisterVerCodeActivity extends BaseFirebaseActivity implements CountDownTimeUtill.CountDowmListener,
        VerCodeView, TextWatcher {
    /**
     * Handle of the countdown now running; each restart stores the new one here so that later stop
     * calls reach it.
     */
    Disposable mCountDownDisposable;
    private Button mVerCode;
    private TextInputLayout mCodeLayout;
    private EditText mCode;
    private TextView mCountDown;
    private VerCodePresenter mPresenter;
    /**
     * Taken from the "user_email" extra and sent with both verification and resend requests. It is
     * forwarded to RegisterActivity under the same key.
     */
    private String mEmail;

    @Override
    protected void bindEvent() {
        C(mCountDown);
        C(mVerCode);
    }


    /**
     * Runs when a countdown completes and also directly from verCodeSucessed. It makes the resend
     * label clickable again and resets its text and color.
     */
    @Override
    public void countdownCompile() {
        mCountDown.setClickable(true);
        mCountDown.setTextColor(getResources().getColor(R.color.color_0078ff));
        mCountDown.setText(getResources().getString(R.string.retry_send));

    }

    /**
     * Only re-enables the label; its text and color stay as the last tick left them.
     */
    @Override
    public void countdownFail(String msg) {
        mCountDown.setClickable(true);
    }

    /**
     * The value is shown as seconds, so 42 renders as the retry text followed by "(42s)" in grey.
     * At 0 the text and color are reset, but clickability is left for countdownCompile to restore.
     */
    @Override
    public void countdownProcess(Long aLong) {
        if (aLong == 0) {
            mCountDown.setTextColor(getResources().getColor(R.color.color_0078ff));
            mCountDown.setText(getResources().getString(R.string.retry_send));
        } else {
            // Set on every tick so the label cannot be tapped for a resend while counting.
            mCountDown.setClickable(false);
            mCountDown.setTextColor(getResources().getColor(R.color.color_aeb3c0));
            mCountDown.setText(getResources().getString(R.string.retry_send) + "(" + aLong + "s)");
        }
    }

    @Override
    public void endLoad() {
        DialogUtils.dismiss();
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initBack(R.id.simple_toolbar);
        mEmail = getIntent().getStringExtra("user_email");
        Log.i("register_log", "用户邮箱0：" + mEmail);
        mVerCode = (Button) F(R.id.btn_ver_code);
        mCodeLayout = (TextInputLayout) F(R.id.tlayot_code);
        mCode = (EditText) F(R.id.et_code);
        mCountDown = (TextView) F(R.id.tv_countdowm);
        // Same hint swap as the password screen: the floating label shows only while focused or
        // non-empty, otherwise the field's own placeholder shows.
        mCodeLayout.setHint("");
        mCode.setHint(getResources().getString(R.string.ver_code_hint));

        //设置验证码输入框的焦点监听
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
        // Submit starts disabled because the code field is empty; onTextChanged updates it as the
        // user types.
        ViewClickHelper.buttonClickState(this, mVerCode, R.drawable.btn_bg_fill_state,
                R.drawable.btn_bg_white_state, false);
        mCode.addTextChangedListener(this);
        ViewClickHelper.buttonClickState(this, mVerCode, R.drawable.btn_bg_fill_state,
                R.drawable.btn_bg_white_state, false);
        // The first countdown starts immediately, so a resend is locked for the first 60 seconds
        // on this screen.
        mCountDownDisposable = CountDownTimeUtill.countdown(60L, this);
        // The presenter is created here rather than in initData, which is left empty.
        mPresenter = new VerCodePresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resgister_ver_code);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the countdown here keeps its callbacks from updating this screen's views after
        // it is destroyed.
        CountDownTimeUtill.stopCountDown(mCountDownDisposable);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {


    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Here s already holds the new text. No trim is applied, so spaces alone enable the
        // button, but processClick trims them and rejects the empty result.
        if (s.length() > 0) {
            ViewClickHelper.buttonClickState(this, mVerCode,
                    R.drawable.btn_bg_fill_state,
                    R.drawable.btn_bg_white_state,
                    true);
        } else {

            ViewClickHelper.buttonClickState(this, mVerCode,
                    R.drawable.btn_bg_fill_state,
                    R.drawable.btn_bg_white_state,
                    false);
        }

    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ver_code:
                // The whole submit path, including the empty-code message, runs only when
                // isFastClick() returns true.
                if (isFastClick()) {
                    String verCode = mCode.getText().toString().trim();
                    if (StringUtil.isEmpty(verCode)) {
                        showLongToast(getResources().getString(R.string.enter_code));
                        return;
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("userEmail", mEmail);
                    map.put("userEmailCode", verCode);
                    map.put("emailCodeType", "4");
                    mPresenter.verification(map);

                }

                break;
            // Resend taps are limited only by the label's clickable state, with no isFastClick
            // check. The analytics event below is logged on the tap, before the result is known.
            case R.id.tv_countdowm:
                Map<String, String> param = new HashMap<>();
                param.put("userEmail", mEmail);
                param.put("uuid", BaseActivity.getUniquePsuedoID());
                mPresenter.sendEmailCode(param);
                BrivitorAnalyticsManager.logEvent(this, "send_code",
                        "resend_click",
                        "register",
                        RegisterVerCodeActivity.class.getSimpleName());
                break;
        }
    }


    @Override
    public void sendRegisterCodeFail(JSONObject result) {
        showLongToast(result.getString("resultMsg"));
        BrivitorAnalyticsManager.logEvent(this, "send_code",
                "fail",
                "register",
                RegisterVerCodeActivity.class.getSimpleName());
    }

    @Override
    public void sendRegisterCodeSucess(JSONObject result) {
        // Each successful resend stops the running countdown and starts a new 60-second one.
        CountDownTimeUtill.stopCountDown(mCountDownDisposable);
        mCountDownDisposable = CountDownTimeUtill.countdown(60L, this);
        BrivitorAnalyticsManager.logEvent(this, "send_code",
                "success",
                "register",
                RegisterVerCodeActivity.class.getSimpleName());
    }

    @Override
    public void startLoad() {
        DialogUtils.systemProcessBarDialog(this, false);
    }

    @Override
    public void verCodeFail(JSONObject result) {
        showLongToast(result.getString("resultMsg"));
    }

    @Override
    public void verCodeSucessed(JSONObject result) {
        CountDownTimeUtill.stopCountDown(mCountDownDisposable);
        countdownCompile();
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("user_email", mEmail);
        startActivity(intent);

    }

    @Override
    public void verCodeFail(int code, String msg) {
        // Shown as "code:msg", for example code 500 with "error" gives "500:error".
        showLongToast(code + ":" + msg);
    }

    @Override
    public void sendRegisterCodeFail(int code, String msg) {
        showLongToast(code + ":" + msg);
        BrivitorAnalyticsManager.logEvent(this, "send_code",
                "fail",
                "register",
                RegisterVerCodeActivity.class.getSimpleName());
    }
}
