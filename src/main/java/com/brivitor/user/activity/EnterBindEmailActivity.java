/*
 * Screen where the user enters an email to bind and asks for a bind code to be sent there. The
 * activity is its own TextWatcher: the Next button starts disabled and ViewClickHelper toggles it
 * whenever the field becomes empty or non-empty. A focus listener moves the hint between the
 * TextInputLayout label and the field itself. On click the trimmed text is checked for emptiness
 * and email format, stored in mEmail and passed to the presenter. The presenter's success callback
 * routes to "/user_security/ver_bind_email" with that stored address.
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
import com.brivitor.user.presenter.impl.EnterBindEmailPresenterImp;
import com.brivitor.user.view.EnterBindEmailView;

@Route(path = "/bind/bindemail")
public class EnterBindEmailActivity extends BaseMVPActivity implements
        EnterBindEmailView, TextWatcher, View.OnClickListener {
    private ViewGroup mContentLayout;
    private DefaultNavigationBar mToolBar;
    private TextInputLayout mAccountLayouut;
    private EditText mAccountEt;
    private Button mNext;
    /**
     * Set from the trimmed field in onClick and reused in sendCodeSuccess for navigation, so the
     * click must happen before the success callback.
     */
    private String mEmail;
    @InjectPresenter
    public EnterBindEmailPresenterImp mPresenter;

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_enter_bind_email;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @BuriedTrace(action = "view", category = "page", label = "BindEmail", scrren = "BindEmail")
    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = findViewById(R.id.layout_content);
        mToolBar = new DefaultNavigationBar.Builder(this,
                R.layout.basecomp_back_with_title_navigation_bar, mContentLayout).setText
                (R.id.tv_title, "").
                setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back arrow finishes the screen unless isFastClick reports a repeated
                        // tap.
                        if(!isFastClick()){
                            finish();
                        }
                    }
                }).create();
        mAccountLayouut = (TextInputLayout) findViewById(R.id.tlayot_account);
        mAccountEt = (EditText) findViewById(R.id.et_account);
        mNext = (Button) findViewById(R.id.btn_next_send_code);
        setClickListener(mNext, this);
        // At first there is no floating label and the field shows input_account_hint. After the
        // first loss of focus the field shows enter_email_here instead.
        mAccountLayouut.setHint("");
        mAccountEt.setHint(getResources().getString(R.string.input_account_hint));
        mAccountEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // On focus the label above the field reads "account" and the in-field hint is
                // cleared. On blur the in-field hint becomes enter_email_here, and the label stays
                // only if text was entered.
                if (b) {
                    mAccountLayouut.setHint(getResources().getString(R.string.account));//输入字母的头部显示自定义的字母
                    mAccountEt.setHint("");
                } else {
                    mAccountEt.setHint(getResources().getString(R.string.enter_email_here));//输入框内部头部提示
                    if (mAccountEt.getText().toString().length() > 0) {
                        mAccountLayouut.setHint(getResources().getString(R.string.account));//输入字母的头部显示自定义的字母
                    } else {
                        mAccountLayouut.setHint("");
                        mAccountEt.setHint(getResources().getString(R.string.enter_email_here));
                    }
                }
            }
        });
        mAccountEt.addTextChangedListener(this);
        // The final false puts Next in its disabled state until onTextChanged sees text.
        ViewClickHelper.buttonClickState(this, mNext, R.drawable.btn_bg_fill_state, R.drawable
                .btn_bg_white_state, false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        int btnVerCode = v.getId();
        if (btnVerCode == R.id.btn_next_send_code) {
            mEmail = mAccountEt.getText().toString().trim();
            if (StringUtil.isEmpty(mEmail)) {
                longToast(getResources().getString(R.string.input_account_hint));
                return;
            }
            // The format check runs only after the empty check, so each case shows its own toast.
            if (!StringUtil.isEmail(mEmail)) {
                longToast(getResources().getString(R.string.incorrect_email));
                return;
            }
            // The request is issued first and the click tracking fires afterwards.
            mPresenter.sendBindPadCode(this, mEmail);
            onSendEmailCodeBuired();//触发打点
        }
    }

    /**
     * Empty body; the call exists for the tracking annotation above it.
     */
    @BuriedTrace(action = "first_click", category = "send_code", label = "bind_email"
            , scrren = "BindEmail")
    public void onSendEmailCodeBuired() {
        //触发打点

    }

    @Override
    public void onError(int code, String error) {

    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The length is checked untrimmed, so "   " enables Next, but onClick trims it to empty
        // and rejects it with the input_account_hint toast.
        if (s.length() > 0) {
            ViewClickHelper.buttonClickState(this, mNext, R.drawable.btn_bg_fill_state, R
                    .drawable.btn_bg_white_state, true);
        } else {
            ViewClickHelper.buttonClickState(this, mNext, R.drawable.btn_bg_fill_state, R
                    .drawable.btn_bg_white_state, false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * The annotation tracks success, and the message shown is the one supplied by the presenter.
     */
    @BuriedTrace(action = "success", category = "send_code", label = "bind_email"
            , scrren = "BindEmail")
    @Override
    public void sendCodeSuccess(String msg) {
        longToast(msg);
        //跳转到验证邮箱界面
        ARouter.getInstance().build("/user_security/ver_bind_email").withString("email", mEmail)
                .navigation();
    }

    @Override
    public void sendCodeFail(int error,String errorMsg) {
        longToast(errorMsg);
        // The failure is logged with the error code and message under the bind_email label.
        BuiredLogUploadHelper.logEventFail("send_code",
                "fail", "bind_email", "BindEmail",
                error, errorMsg);

    }
}
