/*
 * Lets the user confirm an email address they want to bind by entering the code that was sent to
 * it. The address arrives in the "bind_email" extra. On start a 60-step countdown keeps the resend
 * label disabled; once it is enabled, tapping it asks the send presenter for a new code, and a
 * successful send restarts the countdown. The submit button passes the trimmed code to the verify
 * presenter, whose success callback stops the countdown and opens BindEmailActivity with the same
 * address.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.textfield.TextInputLayout;
import com.brivitor.global.R;
import com.brivitor.global.helper.BrivitorAnalyticsManager;
import com.brivitor.global.helper.ViewClickHelper;
import com.brivitor.global.presenter.EnterBindEmailPresenter;
import com.brivitor.global.presenter.EnterBindEmailPresenterImpl;
import com.brivitor.global.presenter.VerBindEmailCodePresenter;
import com.brivitor.global.presenter.VerBindEmailCodePresenterImpl;
import com.brivitor.global.view.EnterBindEmailView;
import com.brivitor.global.view.VerBindEmailCodeView;

import io.reactivex.disposables.Disposable;

import com.android.baselibrary.timer.CountDownTimeUtill;
import brivitor.netlibrary.utils.DialogUtils;
import brivitor.netlibrary.utils.StringUtil;

/**
 * Serves as the view for two presenters at once: VerBindEmailCodeView for checking the code and
 * EnterBindEmailView for resending it, which is why it carries both sets of success and failure
 * callbacks.
 */
public class VerBindEmailCodeActivity extends BaseFirebaseActivity implements VerBindEmailCodeView, CountDownTimeUtill.CountDowmListener, TextWatcher, EnterBindEmailView {


    /**
     * Address being bound, read once from the "bind_email" extra; it is sent with every verify and
     * resend request and forwarded to BindEmailActivity.
     */
    private String mEmail;

    private EditText mCodeEt;

    private TextInputLayout mCodeLayout;

    private TextView mCountDown;

    private Button mVerCode;

    private VerBindEmailCodePresenter mPresenter;
    private EnterBindEmailPresenter mSendVerPresenter;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initBack(R.id.simple_toolbar);
        mEmail = getIntent().getStringExtra("bind_email");
        mCodeLayout = (TextInputLayout) F(R.id.tlayot_code);
        mCodeEt = (EditText) F(R.id.et_code);
        mCountDown = (TextView) F(R.id.tv_countdowm);
        mVerCode = (Button) F(R.id.btn_ver_code);
        mPresenter = new VerBindEmailCodePresenterImpl(this);
        mSendVerPresenter = new EnterBindEmailPresenterImpl(this);
        // The field starts with only the inline hint; the focus listener below moves the prompt to
        // the floating label so the two never show it at the same time.
        mCodeLayout.setHint("");
        mCodeEt.setHint(getResources().getString(R.string.ver_code_hint));
        mCodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // While focused, the label above the field carries the prompt and the inline hint
                // is cleared.
                if (hasFocus) {
                    mCodeLayout.setHint(getResources().getString(R.string.enter_verification_code));
                    mCodeEt.setHint("");
                    return;
                }
                // When focus leaves with text present, the label keeps the prompt; when the field
                // is empty, the inline hint comes back, for example after the user clears the
                // field and taps elsewhere.
                if (mCodeEt.getText().toString().length() > 0) {
                    mCodeLayout.setHint(getResources().getString(R.string.enter_verification_code));
                } else {
                    mCodeLayout.setHint("");
                    mCodeEt.setHint(getResources().getString(R.string.ver_code_hint));
                }
            }
        });
        // The submit button starts in its disabled look because the field is empty; onTextChanged
        // switches it as text comes and goes.
        ViewClickHelper.buttonClickState(VerBindEmailCodeActivity.this, mVerCode, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        mCodeEt.addTextChangedListener(this);
        //调用倒计时方法
        mDisposable = CountDownTimeUtill.countdown(60,this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ver_bind_email_code);
    }

    @Override
    protected void bindEvent() {
        C(mCountDown);
        C(mVerCode);
        // Sets the disabled button state again after the click listeners are registered.
        ViewClickHelper.buttonClickState(VerBindEmailCodeActivity.this, mVerCode, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ver_code:
                // Submitting goes ahead only when isFastClick() returns true.
                if (isFastClick()) {
                    // The code is trimmed, so input of only spaces counts as empty and shows the
                    // enter_code toast, even though onTextChanged enabled the button for it.
                    String code = mCodeEt.getText().toString().trim();
                    if (StringUtil.isEmpty(code)) {
                        showLongToast(getResources().getString(R.string.enter_code));
                        return;
                    }
                    mPresenter.verBindEmailCode(mEmail, code);
                }
                break;
            case R.id.tv_countdowm:
                //重新调用发送验证码接口
                mSendVerPresenter.sendBindPadCode(mEmail);
                // Logs the resend tap before the result is known; the outcome is logged separately
                // in sendCodeSuccess or sendCodeError.
                BrivitorAnalyticsManager.logEvent(VerBindEmailCodeActivity.this, "send_code", "resend_click", "bind_email", VerBindEmailCodeActivity.class.getSimpleName());
                break;
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses the untrimmed length, so a single space already enables the submit button.
        if (s.length() > 0) {
            ViewClickHelper.buttonClickState(VerBindEmailCodeActivity.this, mVerCode, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, true);
        } else {
            ViewClickHelper.buttonClickState(VerBindEmailCodeActivity.this, mVerCode, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    @Override
    public void countdownProcess(Long aLong) {
        // Every tick, including the final 0, leaves the label unclickable; only countdownCompile
        // or countdownFail make it clickable again.
        mCountDown.setClickable(false);
        // At 0 the label shows the plain retry text in the active colour. Otherwise it counts
        // down; for example, 42 gives the retry text followed by "(42s)" in grey.
        if (aLong == 0) {
            mCountDown.setTextColor(getResources().getColor(R.color.color_0078ff));
            mCountDown.setText(getResources().getString(R.string.retry_send));
        } else {
            mCountDown.setTextColor(getResources().getColor(R.color.color_aeb3c0));
            mCountDown.setText(getResources().getString(R.string.retry_send) + "(" + aLong + "s)");
        }
    }

    /**
     * Current countdown subscription. It is replaced on every successful resend and disposed on
     * destroy and after a successful verification.
     */
    Disposable mDisposable;

    @Override
    public void countdownFail(String error) {
        // A failed countdown unlocks resend at once, so the user can still ask for a new code.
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
        // Disposes the countdown so its callbacks stop updating this activity's views after
        // destruction.
        CountDownTimeUtill.stopCountDown(mDisposable);
        mPresenter.destroy();
    }


    @Override
    public void sendCodeError(JSONObject jsonObject) {
        // Error returned as a JSON body: its resultMsg is shown as it is.
        showLongToast(jsonObject.getString("resultMsg"));
        BrivitorAnalyticsManager.logEvent(VerBindEmailCodeActivity.this, "send_code", "fail", "bind_email", VerBindEmailCodeActivity.class.getSimpleName());

    }

    @Override
    public void sendCodeSuccess(JSONObject jsonObject) {
        showLongToast(jsonObject.getString("resultMsg"));
        //调用倒计时方法
        CountDownTimeUtill.stopCountDown(mDisposable);
        // The previous countdown is disposed first so two timers do not write to the same label.
        mDisposable =CountDownTimeUtill.countdown(60, this);
        BrivitorAnalyticsManager.logEvent(VerBindEmailCodeActivity.this, "send_code", "success", "bind_email", VerBindEmailCodeActivity.class.getSimpleName());

    }


    @Override
    public void startLoad() {
        DialogUtils.systemProcessBarDialog(this, false);
    }

    @Override
    public void verBindEmailCodeFail(JSONObject jsonObject) {
        showLongToast(jsonObject.getString("resultMsg"));
    }

    @Override
    public void verBindEmailCodeSucessed(JSONObject jsonObject) {
        // Ends the countdown and resets the resend label to its clickable state before opening the
        // next screen.
        CountDownTimeUtill.stopCountDown(mDisposable);
        countdownCompile();
        Intent intent = new Intent(VerBindEmailCodeActivity.this, BindEmailActivity.class);
        intent.putExtra("bind_email", mEmail);
        startActivity(intent);
    }

    @Override
    public void endLoad() {
        DialogUtils.dismiss();
    }

    @Override
    public void verBindEmailCodeFail(int code, String message) {
        // Shows the code and message joined by a colon; for example, 500 and "error" give
        // "500:error".
        showLongToast(code + ":" + message);
    }

    @Override
    public void sendCodeError(int code, String message) {
        showLongToast(code + ":" + message);
        // Logged with the same labels as the JSON overload, so both error shapes count as one
        // failure event.
        BrivitorAnalyticsManager.logEvent(VerBindEmailCodeActivity.this, "send_code", "fail", "bind_email", VerBindEmailCodeActivity.class.getSimpleName());

    }
}
