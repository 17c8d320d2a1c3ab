/*
 * Verifies a code sent by email before the user sets a new password, in either the change-password
 * or the reset-password flow. initView starts a 60-second resend countdown and fires one
 * screen-view event. The resend label asks the presenter for a new code. The verify button submits
 * the trimmed code. Presenter results come back through the VerCodeUpdateView callbacks: a
 * successful resend restarts the countdown, and a successful verification stops it and routes to
 * /update/update_pw carrying the email and a resetpw flag. The shared disposable is always stopped
 * before it is replaced and again in onDestroy, so at most one timer ticks.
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
import com.brivitor.user.presenter.impl.VerCodeUpdatePresenterImp;
import com.brivitor.user.view.VerCodeUpdateView;

import io.reactivex.disposables.Disposable;

/**
 * 邮箱验证码校验页面（修改密码 / 找回密码）
 */
@Route(path = "/val/ver_email_code_forget")
public class VerCodeUpdatePWActivity extends BaseMVPActivity implements VerCodeUpdateView, View.OnClickListener, TextWatcher, CountDownTimeUtill.CountDowmListener {

    /**
     * Injected from the route's "email" extra; passed unchanged to every presenter call and
     * forwarded to the password page.
     */
    @Autowired(name = "email")
    public String mEmail;

      /**修改密码*/
    @Autowired(name = "isReset")
    public boolean isResetPw = false;

    /**忘记密码*/
    @Autowired(name = "isForget")
    public boolean isForget = false;
    /**
     * The focus listener swaps the text between this floating label and the EditText's own hint,
     * so only one of them shows at a time.
     */
    private TextInputLayout mCodeLayout;


    private ViewGroup mContentLayout;
    private DefaultNavigationBar mToolBar;
    private EditText mCodeEt;
    private TextView mCountDown;
    private Button mVerCode;
    /**
     * Handle of the running countdown; it is reassigned on each restart.
     */
    Disposable disposable;


    /**
     * Results of its requests arrive through the VerCodeUpdateView methods of this activity.
     */
    @InjectPresenter
    public VerCodeUpdatePresenterImp mPresenter;

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_ver_code_update_pw;
    }

    @Override
    public void initView() {
        StatusBarUtil.setActivityTranslucent(this);
        mContentLayout = findViewById(R.id.layout_content);
        // The title is left empty; the back button ignores rapid repeat taps before finishing.
        mToolBar = new DefaultNavigationBar
                .Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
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
        mCodeLayout = (TextInputLayout) findViewById(R.id.tlayot_code);
        mCodeEt = (EditText) findViewById(R.id.et_code);
        mCountDown = (TextView) findViewById(R.id.tv_countdowm);


        setClickListener(mCountDown, this);
        mVerCode = findViewById(R.id.btn_ver_code);
        setClickListener(mVerCode, this);


        // Starts with an empty floating label and the placeholder inside the field, matching the
        // unfocused, empty state handled below.
        mCodeLayout.setHint("");
        mCodeEt.setHint(getResources().getString(R.string.ver_code_hint));

        mCodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    mCodeLayout.setHint(getResources().getString(R.string.enter_verification_code));
                    mCodeEt.setHint("");
                } else {
                    // Keeps the label while text remains, so the entered code is never shown
                    // without a caption.
                    if (mCodeEt.getText().toString().length() > 0) {
                        mCodeLayout.setHint(getResources().getString(R.string.enter_verification_code));
                    } else {
                        mCodeLayout.setHint("");
                        mCodeEt.setHint(getResources().getString(R.string.ver_code_hint));
                    }
                }
            }
        });

        //设置按钮点击样式
        ViewClickHelper.buttonClickState(this, mVerCode, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        // The verify button starts disabled (false above); this watcher enables it once the field
        // has any text.
        mCodeEt.addTextChangedListener(this);
        //开始读秒
        disposable = CountDownTimeUtill.countdown(60L, this);

        // Only one screen event fires; if both flags are true, isResetPw wins.
        if (isResetPw) {

            resetPwdScreen();

        }else if (isForget){

            setForgetPwdScreen();

        } else {

            retievetPwdScreen();

        }

    }

    @Override
    public void initData() {

    }

    @BuriedTrace(action = "view", category = "page", label = "ChangePwd", scrren = "ChangePwd")
    public void resetPwdScreen(){}


    @BuriedTrace(action = "view", category = "page", label = "ResetPwd", scrren = "ResetPwd")
    public void setForgetPwdScreen(){}

    @BuriedTrace(action = "view", category = "page", label = "ResetPwd", scrren = "ResetPwd")
    public void retievetPwdScreen(){}


    @Override
    public void loadDataforMvp() {

    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    protected boolean customLayout() {

        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_countdowm) { //重新发送验证码
            // The timer is not restarted here; that happens only in senCodeForUpdatePWSucess, so a
            // failed send leaves the label clickable. Every non-reset case, including forget, logs
            // the retrieve event.
            mPresenter.senCodeRetryUpdatePW(this, mEmail);
            if (!isResetPw) {
                sendCodeRetievetBuried();
            } else {
                sendCodeResetBuried();
            }
        } else if (id == R.id.btn_ver_code) {  //验证码验证
            // Input such as "  " trims to empty, shows a toast and sends no request.
            if (isFastClick()) return;
            String ver_code = mCodeEt.getText().toString().trim();

            if (StringUtil.isEmpty(ver_code)) {
                longToast(getResources().getString(R.string.enter_code));
                return;
            }

            mPresenter.verUpdatePWEmailCode(this, mEmail, ver_code);
        }

    }
    @BuriedTrace(action = "resend_click", category = "send_code", label = "change_pwd", scrren = "ChangePwd")
    public void sendCodeResetBuried(){


    }
    @BuriedTrace(action = "resend_click", category = "send_code", label = "reset_pwd", scrren = "ResetPwd")
    public void sendCodeRetievetBuried(){


    }

    @BuriedTrace(action = "resend_click", category = "send_code", label = "reset_pwd", scrren = "ResetPwd")
    public void sendCodeForgetBuried(){


    }

    @BuriedTrace(action = "success", category = "change_pwd", label = "", scrren = "ChangePwd")
    public void verSuccessCodeResetBuried(){


    }

    @BuriedTrace(action = "success", category = "reset_pwd", label = "", scrren = "ResetPwd")
    public void verSuccessCodeRetievetBuried(){


    }

    /**
     * Generic errors leave the page unchanged; the failures handled here come through the two
     * dedicated fail callbacks.
     */
    @Override
    public void onError(int errorCode, String errorMsg) {

    }

    @Override
    public void onRequestFail(int errorCode, String errorMsg) {

    }

    /**
     * Also called after a successful verification, so the label is reset before the page navigates
     * away.
     */
    @Override
    public void countdownCompile() {
        mCountDown.setClickable(true);
        mCountDown.setTextColor(getResources().getColor(R.color.color_0078ff));
        mCountDown.setText(getResources().getString(R.string.retry_send));
    }

    @Override
    public void countdownFail(String msg) {
        mCountDown.setClickable(true);
    }

    /**
     * For time 42 the label reads the retry text plus "(42s)", greyed and not clickable; at 0 only
     * the text and colour reset, and clickability is restored by countdownCompile.
     */
    @Override
    public void countdownProcess(Long time) {
        if (time == 0) {
            mCountDown.setTextColor(getResources().getColor(R.color.color_0078ff));
            mCountDown.setText(getResources().getString(R.string.retry_send));
        } else {
            mCountDown.setClickable(false);
            mCountDown.setTextColor(getResources().getColor(R.color.color_aeb3c0));
            mCountDown.setText(getResources().getString(R.string.retry_send) + "(" + time + "s)");
        }
    }

    /**
     * The timer is stopped first so no later tick rewrites the label. Both branches go to the same
     * route and differ only in the resetpw flag and the success event.
     */
    @Override
    public void verCodeUpdatePwSucess(String msg) {
        //验证成功进入设置密码页面
        CountDownTimeUtill.stopCountDown(disposable);
        countdownCompile();
        if (isResetPw) {
            verSuccessCodeResetBuried();
            ARouter.getInstance().build("/update/update_pw").withString("email", mEmail).withBoolean("resetpw", true).navigation();

        } else {
            verSuccessCodeRetievetBuried();
            ARouter.getInstance().build("/update/update_pw").withString("email", mEmail).withBoolean("resetpw", false).navigation();
        }
    }

    @Override
    public void senCodeForUpdatePWFail(int errorCode, String errorMsg) {
        // Shows "code:message"; the failure is logged under send_code with a change_pwd or
        // reset_pwd label.
        longToast(errorCode + ":" + errorMsg);
        if(isResetPw){
            BuiredLogUploadHelper.logEventFail("send_code", "fail", "change_pwd", "", errorCode, errorMsg);
        }else {
            BuiredLogUploadHelper.logEventFail("send_code", "fail", "reset_pwd", "", errorCode, errorMsg);
        }
    }

    @Override
    public void verCodeUpdateFail(int errorCode, String errorMsg) {
        // Unlike the send failure, only the message is shown, and the event is logged under its
        // own flow category with the screen name.
        longToast(errorMsg);
        if(isResetPw){
            BuiredLogUploadHelper.logEventFail("change_pwd", "fail", "", "ChangePwd", errorCode, errorMsg);
        }else {
            BuiredLogUploadHelper.logEventFail("reset_pwd", "fail", "", "ResetPwd", errorCode, errorMsg);
        }

    }

    @Override
    public void senCodeForUpdatePWSucess(String msg) {
        longToast(msg);
        // The old timer is stopped before the field is overwritten, so it cannot keep ticking
        // unreachable and fight the new one over the label.
        CountDownTimeUtill.stopCountDown(disposable);
        //开始读秒
        disposable = CountDownTimeUtill.countdown(60L, this);

        if (isResetPw) {
            sendCodeResetSuccessBuired();
        } else {
            sendCodeRetievetSuccessBuired();
        }
    }
    @BuriedTrace(action = "success", category = "send_code", label = "change_pwd", scrren = "")
    public void sendCodeResetSuccessBuired(){


    }

    @BuriedTrace(action = "success", category = "send_code", label = "reset_pwd", scrren = "")
    public void sendCodeRetievetSuccessBuired(){


    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses the raw length, so whitespace-only text enables the button; the click handler then
        // rejects it after trimming.
        if (s.length() > 0) {
            ViewClickHelper.buttonClickState(this, mVerCode, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, true);
        } else {
            ViewClickHelper.buttonClickState(this, mVerCode, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer whose callbacks would otherwise keep updating mCountDown after the page
        // is gone.
        CountDownTimeUtill.stopCountDown(disposable);
    }


}
