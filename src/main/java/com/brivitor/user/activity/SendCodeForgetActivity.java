/*
 * A password-reset screen where the user enters an account email to have a verification code sent.
 * initView builds a back-only navigation bar and a focus listener that moves the hint between the
 * text field and its floating label. It also gives the send button its empty-field click state,
 * which onTextChanged then updates as text appears or disappears. onClick checks the trimmed
 * input, stores it in mEmail and asks the presenter to send the code. The presenter's success
 * callback opens the email-code page with that stored address, and the failure callback shows the
 * message and logs a failure event.
 */
package com.brivitor.user.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.helper.ViewClickHelper;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.utils.StringUtil;
import com.google.android.material.textfield.TextInputLayout;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.user.R;
import com.brivitor.user.presenter.impl.SendCodeForgetPresenterImp;
import com.brivitor.user.view.SendCodeForgetView;

/**
 * 忘记密码发送验证码页面
 */
@Route(path = "/forget/forget_pw")
public class SendCodeForgetActivity extends BaseMVPActivity implements SendCodeForgetView, View.OnClickListener, TextWatcher {
    public static final String PW_TYPE_TAG = "pw_type_tag";
    public static final String USER_EMAIL_TAG="user_email_forget";
    @InjectPresenter
    public SendCodeForgetPresenterImp mPresenter;
    private DefaultNavigationBar mToolBar;
    private ViewGroup mContentLayout;
    private Button mSend;
    private EditText mAccount;
    /**
     * Address from the last send request that passed validation; senCodeForUpdatePWSucess reads it
     * as the "email" extra, so it must be set before the presenter call.
     */
    private String mEmail;
    private TextInputLayout mAccountLayout;

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_send_code_forget;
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
    public void loadDataforMvp() {

    }

    @Override
    public void onError(int errorCode, String errorMsg) {

    }
    @BuriedTrace(action = "view",category = "page",scrren = "ResetPwd",label = "ResetPwd")
    @Override
    public void initView() {
        StatusBarUtil.setActivityTranslucent(this);
        mContentLayout = findViewById(R.id.layout_content);
        mToolBar = new DefaultNavigationBar.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, "")
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // isFastClick comes from the base activity; when it returns true the tap
                        // is dropped and the screen stays open.
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                })
                .create();
        mAccountLayout = findViewById(R.id.tlayot_account);
        mAccount = findViewById(R.id.et_account);
        mSend = findViewById(R.id.btn_next_send_code);
        setClickListener(mSend, this);
        // Starts with an empty floating label and the prompt on the field itself; the focus
        // listener below swaps them.
        mAccountLayout.setHint("");
        mAccount.setHint(getResources().getString(R.string.input_account_hint));
        mAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // While focused, the label shows the account title and the field hint is cleared
                // so the two texts do not overlap.
                if (hasFocus) {
                    mAccountLayout.setHint(getResources().getString(R.string.account));
                    mAccount.setHint("");
                } else {
                    mAccount.setHint(getResources().getString(R.string.input_account_hint));
                    if (mAccount.getText().toString().length() > 0) {
                        mAccountLayout.setHint(getResources().getString(R.string.account));
                    } else {
                        mAccountLayout.setHint("");
                        mAccount.setHint(getResources().getString(R.string.input_account_hint));
                    }
                }
            }
        });
        // Matches an empty field at start; onTextChanged passes true once any character is
        // present.
        ViewClickHelper.buttonClickState(this, mSend, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        //检测输入框内容是否为空改变btn状态
        mAccount.addTextChangedListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_next_send_code) {
            // Trimmed, so input of only spaces counts as empty and gets the prompt toast instead
            // of the email error.
            String account = mAccount.getText().toString().trim();
            if (StringUtil.isEmpty(account)) {
                longToast(getResources().getString(R.string.input_account_hint));
                return;
            }
            if (!StringUtil.isEmail(account)) {
                longToast(getResources().getString(R.string.incorrect_email));
                return;
            }
            // Stored before the request so the success callback forwards the same address that was
            // validated.
            mEmail=account;
            mPresenter.senCodeForUpdatePW(this, account);
            // Called only after both checks pass, so the click event is recorded only for requests
            // actually sent.
            sendCodeBuired();
        }
    }


    @BuriedTrace(action = "first_click", category = "send_code", scrren = "ResetPwd", label = "reset_pwd")
    public void sendCodeBuired() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @BuriedTrace(action = "success",category = "send_code",scrren = "ResetPwd",label ="reset_pwd")
    @Override
    public void senCodeForUpdatePWSucess(String data) {
        // The data argument is not read; the address comes from mEmail, set in onClick before the
        // request.
        ARouter.getInstance().build("/val/ver_email_code_forget")
                .withString("email",mEmail)
                .withBoolean("isReset",false)
                .withBoolean("isForget",true)
                .navigation();

    }

    @Override
    public void senCodeForUpdatePWFail(int code, String msg) {
        longToast(msg);
        // Uses the same send_code, reset_pwd and ResetPwd names as the success trace, plus the
        // code and message from the presenter.
        BuiredLogUploadHelper.logEventFail("send_code","fail","reset_pwd","ResetPwd",code,msg);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Counts untrimmed characters, so a field of only spaces sets the button to true here, and
        // onClick then rejects it with the prompt toast.
        if (charSequence.length() > 0) {
            ViewClickHelper.buttonClickState(this, mSend, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, true);
        } else {
            ViewClickHelper.buttonClickState(this, mSend, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
