/*
 * Screen for confirming an email binding with a verification code sent to that address. initView
 * wires the views and starts a 60-second resend countdown at once; ticks come back through the
 * CountDowmListener methods, which lock and relabel the countdown text. That text doubles as the
 * resend control, calling mSendVerPresenter, while the verify button sends the typed code through
 * mPresenter. Both presenters answer through the view callbacks here, and a successful
 * verification opens the password screen with the same email. The observable field holds the
 * running countdown and is replaced on each resend and stopped on success and destroy.
 */
package com.brivitor.user.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.helper.ViewClickHelper;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.timer.CountDownTimeUtill;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.utils.StringUtil;
import com.google.android.material.textfield.TextInputLayout;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.user.R;
import com.brivitor.user.presenter.impl.EnterBindEmailPresenterImp;
import com.brivitor.user.presenter.impl.VerBindEmailCodePresenterImp;
import com.brivitor.user.view.EnterBindEmailView;
import com.brivitor.user.view.VerBindEmailCodeView;

import io.reactivex.disposables.Disposable;

@Route(path = "/user_security/ver_bind_email")
public class VerBindEmailCodeActivity extends BaseMVPActivity implements VerBindEmailCodeView, EnterBindEmailView, TextWatcher, View.OnClickListener, CountDownTimeUtill.CountDowmListener {

    @InjectPresenter
    public VerBindEmailCodePresenterImp mPresenter;

    @InjectPresenter
    public EnterBindEmailPresenterImp mSendVerPresenter;

    /**
     * Filled from the "email" extra by the companion injector; sent with both the resend and the
     * verify requests and forwarded to the next screen.
     */
    @Autowired(name = "email")
    public String mEmail;

    private ViewGroup mContentLayout;
    private DefaultNavigationBar mToolBar;

    private TextInputLayout mCodeLayout;
    private EditText mCodeEt;
    private TextView mCountDown;
    private Button mVerCode;
    /**
     * Handle of the countdown currently driving the resend label; each new countdown overwrites
     * it.
     */
    Disposable observable;


    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_ver_bind_email_code;
    }

    @Override
    public void initData() {

    }


    @Override
    public void loadDataforMvp() {

    }

    @Override
    @BuriedTrace(action = "view", category = "page", label = "BindEmail", scrren = "BindEmail")
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = findViewById(R.id.layout_content);
        // Toolbar with an empty title whose back area finishes the activity, ignoring clicks that
        // isFastClick reports as too quick.
        mToolBar = new DefaultNavigationBar.Builder(VerBindEmailCodeActivity.this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, "")
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                })
                .create();

        mCodeLayout = findViewById(R.id.tlayot_code);
        mCodeEt = findViewById(R.id.et_code);
        mCountDown = findViewById(R.id.tv_countdowm);
        setClickListener(mCountDown, this);
        mVerCode = findViewById(R.id.btn_ver_code);
        setClickListener(mVerCode, this);

        // The prompt lives on the EditText while the field is empty and unfocused, and moves to
        // the TextInputLayout label on focus.
        mCodeLayout.setHint("");
        mCodeEt.setHint(getResources().getString(R.string.ver_code_hint));
        mCodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mCodeLayout.setHint(getResources().getString(R.string.enter_verification_code));
                    mCodeEt.setHint("");
                } else {
                    // On losing focus with text present the label stays, so the typed code is
                    // still labelled; an empty field gets its placeholder back.
                    if(mCodeEt.getText().toString().length()>0){
                        mCodeLayout.setHint(getResources().getString(R.string.enter_verification_code));
                    }else{
                        mCodeLayout.setHint("");
                        mCodeEt.setHint(getResources().getString(R.string.ver_code_hint));
                    }
                }
            }
        });
        // Puts the verify button in the same false state that onTextChanged uses for an empty
        // field.
        ViewClickHelper.buttonClickState(this,mVerCode,R.drawable.btn_bg_fill_state,R.drawable.btn_bg_white_state,false);
        mCodeEt.addTextChangedListener(this);

        // Starts the 60-second countdown as soon as the view is built; ticks reach
        // countdownProcess and the end reaches countdownCompile or countdownFail.
        observable = CountDownTimeUtill.countdown(60, this);

        ViewClickHelper.buttonClickState(this,mVerCode,R.drawable.btn_bg_fill_state,R.drawable.btn_bg_white_state,false);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The countdown label is the resend control; countdownProcess makes it unclickable on
        // every tick, and only countdownCompile or countdownFail make it clickable again.
        if (id == R.id.tv_countdowm) {
            mSendVerPresenter.sendBindPadCode(this, mEmail);
            // Called after the request is issued so the @BuriedTrace aspect records the resend
            // click.
            senCodeBuired();
        } else if (id == R.id.btn_ver_code) {
            if (isFastClick())
                return;
            String code = mCodeEt.getText().toString().trim();

            // Whitespace-only input trims to empty, so it shows a toast and no request is sent.
            if (StringUtil.isEmpty(code)) {
                longToast(getResources().getString(R.string.enter_code));
                return;
            }
            mPresenter.verBindEmailCode(this, mEmail, code);
        }
    }

    // Empty on purpose: the @BuriedTrace aspect reports the resend click.
    @BuriedTrace(action = "resend_click", category = "send_code", label = "bind_email", scrren = "BindEmail")
    public void senCodeBuired() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any character, spaces included, selects the true button state, even though verification
        // trims the text first.
        if (s.length() > 0) {
            ViewClickHelper.buttonClickState(this, mVerCode, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, true);
        } else {
            ViewClickHelper.buttonClickState(this, mVerCode, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void countdownCompile() {
        // Also called directly after a successful verification to reset the label.
        mCountDown.setClickable(true);
        mCountDown.setTextColor(getResources().getColor(R.color.color_0078ff));
        mCountDown.setText(getResources().getString(R.string.retry_send));
    }

    @Override
    public void countdownFail(String msg) {
        // A failed countdown only unlocks the label and leaves its text as the last tick set it.
        mCountDown.setClickable(true);
    }

    @Override
    public void countdownProcess(Long aLong) {
        mCountDown.setClickable(false);
        // At zero the label already shows the plain resend text in the active colour, but it stays
        // unclickable until countdownCompile runs. At 42 it reads the resend text followed by
        // "(42s)" in grey.
        if (aLong == 0) {
            mCountDown.setTextColor(getResources().getColor(R.color.color_0078ff));
            mCountDown.setText(getResources().getString(R.string.retry_send));
        } else {
            mCountDown.setTextColor(getResources().getColor(R.color.color_aeb3c0));
            mCountDown.setText(getResources().getString(R.string.retry_send) + "(" + aLong + "s)");
        }
    }


    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    @BuriedTrace(action = "success", category = "bind_email", label = "", scrren = "BindEmail")
    public void verBindEmailCodeSucessed(String msg) {
        // The countdown is stopped and the label reset before navigating; the activity is not
        // finished, so returning to it shows a clickable resend label.
        CountDownTimeUtill.stopCountDown(observable);
        countdownCompile();
        ARouter.getInstance().build("/bind/email_set_pw")
                .withString("email", mEmail)
                .navigation();
    }

    @Override
    public void verBindEmailCodeFail(int code, String msg) {
        // Code and message are joined with a colon, so code 401 with message "expired" shows
        // "401:expired".
        longToast(code + ":" + msg);
        BuiredLogUploadHelper.logEventFail("bind_email", "fail", "", "BindEmail", code, msg);
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    @BuriedTrace(action = "success", category = "send_code", label = "bind_email", scrren = "BindEmail")
    public void sendCodeSuccess(String msg) {
        longToast(msg);
        // The old countdown is stopped before a new one is stored, so two timers never update the
        // label at once; the new one starts again from 60.
        CountDownTimeUtill.stopCountDown(observable);
        observable = CountDownTimeUtill.countdown(60, this);
    }

    @Override
    public void sendCodeFail(int code, String msg) {
        longToast(msg);
        // A failed send leaves the countdown as it was and only reports the failure under the
        // send_code category.
        BuiredLogUploadHelper.logEventFail("send_code", "fail", "bind_email", "BindEmail", code, msg);
    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so no further ticks touch this activity's views after it is
        // destroyed.
        CountDownTimeUtill.stopCountDown(observable);
    }
}
