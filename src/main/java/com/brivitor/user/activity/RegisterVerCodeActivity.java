/*
 * Checks the e-mail verification code that comes before the password step of registration. A
 * 60-second countdown starts as soon as the view is built and keeps the resend link disabled until
 * it ends. Tapping resend sends the address to sendEmailCode, and a successful send restarts the
 * countdown. Submitting posts the address, code and type to verification. On success, the
 * countdown is stopped and the password screen is opened with request code 1002. Returning from
 * that screen re-arms the watcher and countdown. The observable field holds the running countdown
 * for every start and stop, including the one in onDestroy.
 */
package com.brivitor.user.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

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
import com.brivitor.user.R;
import com.brivitor.user.presenter.impl.VerCodePresentersImp;
import com.brivitor.user.view.VerCodeView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/regist/ver_email_code")
public class RegisterVerCodeActivity extends BaseMVPActivity implements CountDownTimeUtill.CountDowmListener, VerCodeView,TextWatcher, View.OnClickListener {
    private ViewGroup mContentLayout;
    private DefaultNavigationBar mToolBar;
    /**
     * Filled by ARouter autowiring from the "email" route parameter. The same address is forwarded
     * unchanged to the password screen.
     */
    @Autowired(name = "email")
    public String mEmail;
    @InjectPresenter
    public VerCodePresentersImp mVerPresenter;
    /**
     * The Disposable for the countdown currently running. It is replaced on each restart and
     * disposed through CountDownTimeUtill.stopCountDown.
     */
    Disposable observable;

    private Button mVerCode;
    private TextInputLayout mCodeLayout;
    private EditText mCode;
    private TextView mCountDown;


    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_register_ver_code;
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);

        mContentLayout = (ViewGroup)findViewById(R.id.layout_content);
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
                }).create();

        mVerCode = (Button)findViewById(R.id.btn_ver_code);
        setClickListener(mVerCode,this);

        mCodeLayout = (TextInputLayout)findViewById(R.id.user_register_tlayot_code);
        mCode = (EditText)findViewById(R.id.et_code);
        // The countdown label doubles as the resend link. The countdown callbacks switch its
        // clickability, colour and text.
        mCountDown = (TextView)findViewById(R.id.tv_countdowm);
        setClickListener(mCountDown, this);

        mCodeLayout.setHint("");
        mCode.setHint(getResources().getString(R.string.ver_code_hint));
        // Uses the same label/hint swap as the password screen: the label shows only while focused
        // or while the field holds text.
        mCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {
                    mCodeLayout.setHint(getResources().getString(R.string.enter_verification_code));
                    mCode.setHint("");
                }else{
                    if(mCode.getText().toString().length() > 0){
                        mCodeLayout.setHint(getResources().getString(R.string.enter_verification_code));
                    }else{
                        mCodeLayout.setHint("");
                        mCode.setHint(getResources().getString(R.string.ver_code_hint));
                    }
                }
            }

        });
        // The submit button is given its disabled state here and again after the watcher is
        // attached, so it stays disabled until onTextChanged sees text.
        ViewClickHelper.buttonClickState(this, mVerCode, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        mCode.addTextChangedListener(this);
        ViewClickHelper.buttonClickState(this, mVerCode, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        // Starts the 60-second countdown immediately, so the resend link is locked from the moment
        // the screen opens.
        observable = CountDownTimeUtill.countdown(60L, this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // On a resend tap, only the address is sent. resetSendRegister is then called so its trace
        // annotation can record the tap.
        if (id == R.id.tv_countdowm) {
            Map<String, String> emap = new HashMap<String, String>();
            emap.put("userEmail", mEmail);
            mVerPresenter.sendEmailCode(RegisterVerCodeActivity.this,
                    emap
            );
            resetSendRegister();
        } else if (id == R.id.btn_ver_code) {
            // Trimmed, so a code made only of spaces counts as empty and shows the enter_code
            // toast.
            String vercode = mCode.getText().toString().trim();
            if(StringUtil.isEmpty(vercode)){
                longToast(getResources().getString(R.string.enter_code));
                return;
            }

            Map<String, String> vmap = new HashMap<String, String>();
            vmap.put("userEmail", mEmail);
            vmap.put("userEmailCode", vercode);
            // code type of a registration e-mail
            vmap.put("emailCodeType", "4");
            mVerPresenter.verification(RegisterVerCodeActivity.this,
                    vmap
            );
        }
    }

    @BuriedTrace(action="resend_click", category = "send_code", label = "register", scrren = "RegisterVerCodeActivity")
    public void resetSendRegister(){

    }


    @Override
    public void initData() {

    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public void countdownCompile() {
        // When the countdown completes, the link is re-enabled and shown in blue with the plain
        // retry text.
        mCountDown.setClickable(true);
        mCountDown.setTextColor(getResources().getColor(R.color.color_0078ff));
        mCountDown.setText(getResources().getString(R.string.retry_send));
    }

    @Override
    public void countdownFail(String reason) {
        // On failure, the link is only made clickable again; its colour and text are left as they
        // were.
        mCountDown.setClickable(true);
    }

    @Override
    public void countdownProcess(Long second) {
        // At zero, only the colour and text change, and clickability is left to countdownCompile.
        // For example, with 45 seconds left it shows "retry(45s)" in grey and cannot be tapped.
        if (second == 0) {
            mCountDown.setTextColor(getResources().getColor(R.color.color_0078ff));
            mCountDown.setText(getResources().getString(R.string.retry_send));
        } else {
            mCountDown.setClickable(false);
            mCountDown.setTextColor(getResources().getColor(R.color.color_aeb3c0));
            mCountDown.setText(getResources().getString(R.string.retry_send) + "(" + second + "s)");
        }
    }

    @Override
    public void verCodeSucessed() {
        // Stopped before leaving so countdown callbacks do not keep updating this screen while the
        // password step is open.
        CountDownTimeUtill.stopCountDown(observable);
        // 1002: request code of the password step, handled in onActivityResult
        ARouter.getInstance().build("/registers/register").withString("email", mEmail).navigation(this, 1002);
    }

    @Override
    public void veCodeFail(int code, String message) {
        longToast(message);
    }

    @Override
    public void sendRegisterCodeSucess(String message) {
        longToast(message);
        // The old countdown is stopped before a new one starts, so two timers never write to the
        // same label at once.
        CountDownTimeUtill.stopCountDown(observable);
        observable = CountDownTimeUtill.countdown(60L, this);
        // Two empty trace-only methods record whether sending the code succeeded or failed.
        onSendResisterCodeSuccessBuired();
    }

    @Override
    public void sendRegisterCodeFail(int code, String message) {
        longToast(message);
        onSendResisterCodeFailBuired();
    }

    @BuriedTrace(action="fail", category = "send_code", label = "register", scrren = "RegisterVerCodeActivity")
    public void onSendResisterCodeFailBuired() {

    }

    @BuriedTrace(action="success", category = "send_code", label = "register", scrren = "RegisterVerCodeActivity")
    public void onSendResisterCodeSuccessBuired() {

    }

    @Override
    public void onRequestFail(int code, String message) {

    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Unlike the password screen, this runs after the change, so s already holds the new text
        // and the button is enabled as soon as one character is present.
        if(s.length() > 0){
            ViewClickHelper.buttonClickState(this, mVerCode, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, true);
        }else{
            ViewClickHelper.buttonClickState(this, mVerCode, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes the running countdown with the screen so its callbacks no longer reach views
        // that are gone.
        CountDownTimeUtill.stopCountDown(observable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs whenever the password screen returns with request 1002, whatever its result
        // code. The button goes back to its disabled look, and the countdown stopped in
        // verCodeSucessed is started again.
        if(requestCode == 1002) {
            ViewClickHelper.buttonClickState(this, mVerCode, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
            mCode.addTextChangedListener(this);
            observable = CountDownTimeUtill.countdown(60L, this);
        }
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    protected boolean customLayout() {
        return true;
    }
}
