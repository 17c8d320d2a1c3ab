/*
 * Checks the verification code emailed for a password change and, once it passes, opens
 * RetrievePasswordActivity for the same address. The address comes from the "user_email_forget"
 * extra. The "pw_type_tag" flag tells a reset (true) from a forgotten-password retrieval (false);
 * it chooses the analytics labels and is passed on unchanged. One presenter handles both verifying
 * and resending and answers through the callbacks below. A 60-step countdown starts on entry and
 * again after each successful resend, keeping the resend label disabled while it runs.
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
import com.brivitor.global.presenter.VerCodeUpdatePresenter;
import com.brivitor.global.presenter.VerCodeUpdatePresenterImpl;
import com.brivitor.global.view.VerCodeUpdateView;

import io.reactivex.disposables.Disposable;

import brivitor.netlibrary.utils.CountDownTimeUtill;
import brivitor.netlibrary.utils.DialogUtils;
import brivitor.netlibrary.utils.StringUtil;

public class VerCodeUpdatePWActivity extends BaseFirebaseActivity implements CountDownTimeUtill.CountDowmListener, VerCodeUpdateView, TextWatcher {


    private String mEmail;

    private EditText mCodeEt;

    private TextInputLayout mCodeLayout;

    private TextView mCountDown;

    private Button mVerCode;

    private VerCodeUpdatePresenter mPresenter;
    //区分密码来源
    private boolean isResetPw = false;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initBack(R.id.simple_toolbar);
        mEmail = getIntent().getStringExtra("user_email_forget");
        // Defaults to false, so a missing flag is treated as the forgotten-password flow.
        isResetPw = getIntent().getBooleanExtra("pw_type_tag", false);
        mCodeLayout = (TextInputLayout) F(R.id.tlayot_code);
        mCodeEt = (EditText) F(R.id.et_code);
        mCountDown = (TextView) F(R.id.tv_countdowm);
        mVerCode = (Button) F(R.id.btn_ver_code);
        mPresenter = new VerCodeUpdatePresenterImpl(this);

        // The inline hint shows first; the focus listener moves it into the floating label so only
        // one prompt is visible.
        mCodeLayout.setHint("");
        mCodeEt.setHint(getResources().getString(R.string.ver_code_hint));
        mCodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // While focused, the floating label holds the prompt and the inline hint is
                // cleared.
                if (hasFocus) {
                    mCodeLayout.setHint(getResources().getString(R.string.enter_verification_code));
                    mCodeEt.setHint("");
                    return;
                }
                // When focus leaves, the label keeps the prompt if text remains; otherwise the
                // inline hint is restored.
                if (mCodeEt.getText().toString().length() > 0) {
                    mCodeLayout.setHint(getResources().getString(R.string.enter_verification_code));
                } else {
                    mCodeLayout.setHint("");
                    mCodeEt.setHint(getResources().getString(R.string.ver_code_hint));
                }
            }
        });
        // The button shows its disabled look while the field is empty; onTextChanged toggles it.
        ViewClickHelper.buttonClickState(VerCodeUpdatePWActivity.this, mVerCode, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        mCodeEt.addTextChangedListener(this);
        // 调用倒计时方法
        mDisposable = CountDownTimeUtill.countdown(60, this);

        // setScreenAuto(false) is applied only in the forgotten-password flow; the reset flow
        // leaves the base class setting as it is.
        if(!isResetPw){
            super.setScreenAuto(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_code_update_pw);
    }

    @Override
    protected void bindEvent() {
        C(mCountDown);
        C(mVerCode);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ver_code:
                // Proceeds only when isFastClick() returns true. Because the code is trimmed,
                // input of only spaces reaches the enter_code toast instead of the presenter.
                if (isFastClick()) {
                    String code = mCodeEt.getText().toString().trim();
                    if (StringUtil.isEmpty(code)) {
                        showLongToast(getResources().getString(R.string.enter_code));
                        return;
                    }
                    mPresenter.verUpdatePWEmailCode(mEmail, code);
                }
                break;

            case R.id.tv_countdowm:
                // 重新调用发送验证码接口
                mPresenter.senCodeRetryUpdatePW(mEmail);
                // The reset flow logs under "reset_pwd", with "II" appended to the class name, so
                // its events stay apart from the forgotten-password flow's "retrieve_pwd" events.
                if(!isResetPw){
                    BrivitorAnalyticsManager.logEvent(VerCodeUpdatePWActivity.this, "send_code", "resend_click", "retrieve_pwd", VerCodeUpdatePWActivity.class.getSimpleName());
                }else {
                    BrivitorAnalyticsManager.logEvent(VerCodeUpdatePWActivity.this, "send_code", "resend_click", "reset_pwd", VerCodeUpdatePWActivity.class.getSimpleName()+"II");
                }

                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The untrimmed length decides the button state, so whitespace alone enables it.
        if (s.length() > 0) {
            ViewClickHelper.buttonClickState(VerCodeUpdatePWActivity.this, mVerCode, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, true);
        } else {
            ViewClickHelper.buttonClickState(VerCodeUpdatePWActivity.this, mVerCode, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void countdownProcess(Long aLong) {
        // At 0 the label switches back to the active retry text, but its clickability stays as the
        // earlier ticks set it; countdownCompile is what enables it again. A nonzero tick such as
        // 15 shows "(15s)" after the retry text in grey and locks the label.
        if (aLong == 0) {
            mCountDown.setTextColor(getResources().getColor(R.color.color_0078ff));
            mCountDown.setText(getResources().getString(R.string.retry_send));
        } else {
            mCountDown.setClickable(false);
            mCountDown.setTextColor(getResources().getColor(R.color.color_aeb3c0));
            mCountDown.setText(getResources().getString(R.string.retry_send) + "(" + aLong + "s)");
        }
    }

    /**
     * Subscription of the running countdown. It is swapped on each successful resend and disposed
     * on destroy or after verification succeeds.
     */
    Disposable mDisposable;

    @Override
    public void countdownFail(String error) {
        // Enables resend again so a failed timer does not leave the user without a way to request
        // a new code.
        mCountDown.setClickable(true);

    }

    @Override
    public void countdownCompile() {
        mCountDown.setClickable(true);
        mCountDown.setTextColor(getResources().getColor(R.color.color_0078ff));
        mCountDown.setText(getResources().getString(R.string.retry_send));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the countdown so it stops updating views after destruction.
        CountDownTimeUtill.stopCountDown(mDisposable);
    }


    @Override
    public void senCodeForUpdatePWFail(JSONObject jsonObject) {
        // Uses the same flow-dependent labels as the int/String overload below, so both error
        // shapes log as one failure event.
        showLongToast(jsonObject.getString("resultMsg"));
        if(isResetPw){
            BrivitorAnalyticsManager.logEvent(VerCodeUpdatePWActivity.this, "send_code", "fail", "reset_pwd", VerCodeUpdatePWActivity.class.getSimpleName()+"II");
        }else {
            BrivitorAnalyticsManager.logEvent(VerCodeUpdatePWActivity.this, "send_code", "fail", "retrieve_pwd", VerCodeUpdatePWActivity.class.getSimpleName());
        }
    }

    @Override
    public void senCodeForUpdatePWSucess(JSONObject jsonObject) {
        showLongToast(jsonObject.getString("resultMsg"));
        // 倒计时
        CountDownTimeUtill.stopCountDown(mDisposable);
        // The old countdown is disposed before the new one starts, so two timers do not both
        // update the label.
        mDisposable =CountDownTimeUtill.countdown(60, this);
        if(isResetPw){
            BrivitorAnalyticsManager.logEvent(VerCodeUpdatePWActivity.this, "send_code", "success", "reset_pwd", VerCodeUpdatePWActivity.class.getSimpleName()+"II");
        }else {
            BrivitorAnalyticsManager.logEvent(VerCodeUpdatePWActivity.this, "send_code", "success", "retrieve_pwd", VerCodeUpdatePWActivity.class.getSimpleName());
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
    public void verCodeUpdateFail(JSONObject jsonObject) {
        showLongToast(jsonObject.getString("resultMsg"));
    }

    @Override
    public void verCodeUpdatePwSucess(JSONObject jsonObject) {
        // Stops the timer and resets the resend label before leaving, then forwards the address
        // and the flow flag.
        CountDownTimeUtill.stopCountDown(mDisposable);
        countdownCompile();
        Intent intent = new Intent(VerCodeUpdatePWActivity.this, RetrievePasswordActivity.class);
        intent.putExtra("user_email_forget", mEmail);
        // Passes the flag through as it arrived, so the next screen knows which flow it belongs
        // to.
        if(isResetPw){
            intent.putExtra("pw_type_tag",true);
        }else{
            intent.putExtra("pw_type_tag",false);
        }
        // Logs the forwarded address under the "register_log" tag.
        Log.i("register_log","用户邮箱00："+mEmail);
        startActivity(intent);
    }

    @Override
    public void verCodeUpdateFail(int code, String message) {
        // Shows the code and message joined by a colon; for example, 401 and "expired" give
        // "401:expired".
        showLongToast(code + ":" + message);
    }

    @Override
    public void senCodeForUpdatePWFail(int code, String message) {
        showLongToast(code + ":" + message);
        if(isResetPw){
            BrivitorAnalyticsManager.logEvent(VerCodeUpdatePWActivity.this, "send_code", "fail", "reset_pwd", VerCodeUpdatePWActivity.class.getSimpleName()+"II");
        }else {
            BrivitorAnalyticsManager.logEvent(VerCodeUpdatePWActivity.this, "send_code", "fail", "retrieve_pwd", VerCodeUpdatePWActivity.class.getSimpleName());
        }
    }
}
