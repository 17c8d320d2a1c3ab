/*
 * Shows the user's cached email, sends a verification code to it and checks the code the user
 * types. Tapping the countdown label starts a 60-second timer and asks the presenter to send the
 * code. Typing into the code field enables or disables the verify button. Tapping that button
 * submits the email and code to the presenter. Presenter callbacks show toasts, and a passed check
 * closes the screen. The timer's subscription is kept in a field so onDestroy can stop it.
 */
package com.brivitor.mall.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.helper.ViewClickHelper;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.timer.CountDownTimeUtill;
import com.android.baselibrary.utils.StatusBarUtil;
import com.google.android.material.textfield.TextInputLayout;
import com.brivitor.mall.R;
import com.brivitor.mall.presenter.imp.EmailVerificationPresenterImp;
import com.brivitor.mall.view.EmailVerificationView;

import io.reactivex.disposables.Disposable;

/**
 * 邮箱验证码
 */
@Route(path = "/mall_layer/ver_email")
public class CheckEmailActivity extends BaseMVPActivity implements EmailVerificationView, TextWatcher, CountDownTimeUtill.CountDowmListener, View.OnClickListener {

    /**
     * Both presenter calls below use this field without a null check, so it must be set before
     * either click is handled.
     */
    @InjectPresenter
    public EmailVerificationPresenterImp mEmailVerificationPresenterImp;

    private ViewGroup mContentLayout;
    private DefaultNavigationBar mToolBar;
    private TextInputLayout mCodeLayout;
    private EditText mCodeEt;
    private TextView mCountDown;
    private Button mVerCode;
    private TextView tvEmail;
    private Intent intent;
    /**
     * Read from the user cache in initData and passed unchanged to both presenter calls; the label
     * is only updated when it is non-empty, but the calls still receive it.
     */
    private String mEmail;
    /**
     * Holds the countdown started by the most recent tap; each tap replaces it, and onDestroy
     * stops whichever one is stored.
     */
    private Disposable observable;

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.mall_activity_check_email;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void initView() {

        StatusBarUtil.setStatusBarColor(this, R.color.white);

        mContentLayout = (ViewGroup) findViewById(R.id.layout_content);

        mToolBar = new DefaultNavigationBar
                .Builder(this, R.layout.basecomp_single_back_navigation_bar, mContentLayout)
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) finish();
                    }
                }).create();
        mCodeLayout = findViewById(R.id.tlayot_code);
        mCodeEt = findViewById(R.id.et_code);
        mCountDown = findViewById(R.id.tv_countdowm);
        mVerCode = findViewById(R.id.btn_ver_code);
        tvEmail = findViewById(R.id.tv_email);

        mCodeLayout.setHint("");
        mCodeEt.setHint(getResources().getString(R.string.ver_code_hint));
        mCodeEt.addTextChangedListener(this);

        // The verify button starts disabled; onTextChanged switches it on once the code field
        // holds any text.
        ViewClickHelper.buttonClickState(this, mVerCode, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        setClickListener(mCountDown, this);
        setClickListener(mVerCode, this);
    }

    @Override
    public void initData() {
        intent = getIntent();
        mEmail = UserCacheManager.getInstance().getUserEmail();

        if (!TextUtils.isEmpty(mEmail)) {
            tvEmail.setText(mEmail);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_countdowm) {
            // The timer starts before the request is sent, so the label stops being clickable on
            // the first tick even if sending later fails.
            observable = CountDownTimeUtill.countdown(60L, this);
            sendVerifyCode();
        } else if (id == R.id.btn_ver_code) {
            // isFastClick drops repeated taps so one code is not submitted twice.
            if (!isFastClick()) validationCode();
        }
    }

    private void validationCode() {
        // Sends the cached email and the current text of the code field; the "5" and true
        // arguments are passed exactly as given.
        mEmailVerificationPresenterImp.verify(this, mEmail, mCodeEt.getText().toString(), "5", true);
    }

    private void sendVerifyCode() {
        mEmailVerificationPresenterImp.sendEmailCode(this, mEmail, true);
    }

    //---------------------textwatcher--------------------------//
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int count) {
        // Typing the first character gives length 1 and enables the button; deleting the last one
        // gives length 0 and disables it again.
        if (charSequence.length() > 0)
            ViewClickHelper.buttonClickState(this, mVerCode, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, true);
        else
            ViewClickHelper.buttonClickState(this, mVerCode, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    //---------------------countdown-----------------------------//
    @Override
    public void countdownCompile() {
        // When the countdown completes, the label becomes clickable again and shows the plain
        // retry text in the active colour.
        mCountDown.setClickable(true);
        mCountDown.setTextColor(getResources().getColor(R.color.color_0078ff));
        mCountDown.setText(getResources().getString(R.string.retry_send));
    }

    @Override
    public void countdownFail(String message) {
        // On a timer failure only clickability is restored, so the label keeps the text of its
        // last tick.
        mCountDown.setClickable(true);
    }

    @Override
    public void countdownProcess(Long value) {
        mCountDown.setClickable(false);
        // A tick of 0 shows the plain retry text; any other value, such as 42, shows the retry
        // text followed by "(42s)" in grey.
        if (value == 0) {
            mCountDown.setTextColor(getResources().getColor(R.color.color_0078ff));
            mCountDown.setText(getResources().getString(R.string.retry_send));
        } else {
            mCountDown.setTextColor(getResources().getColor(R.color.color_aeb3c0));
            mCountDown.setText(getResources().getString(R.string.retry_send) + "(" + value + "s)");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the stored countdown keeps later ticks from updating views after the screen is
        // destroyed.
        CountDownTimeUtill.stopCountDown(observable);
    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public void onSendVerEmailCodeSuccess(String msg) {
        longToast(msg);
    }

    @Override
    public void onSendVerEmailCodeFail(int code, String msg) {
        longToast(msg);
    }

    @Override
    public void onVerPassEmail() {
        // A passed check closes the screen without setting a result.
        finish();
    }

    @Override
    public void onVerEmailFail(int code, String msg) {
        longToast(msg);
    }

}
