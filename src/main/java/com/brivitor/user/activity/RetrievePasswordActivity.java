/*
 * Collects a new password, submits it for the email passed in by the router, then sends the user
 * back to login. initView builds the toolbar, swaps hints as the field gains or loses focus, and
 * starts the submit button in its inactive style; onTextChanged then switches that style as text
 * appears or disappears. onClick checks the length, records one of two trace events depending on
 * isResetPw, and hands the email and password to the presenter. The presenter's result arrives in
 * updatePasswordSucessed or updatePasswordFail, and the eye icon toggles masked and visible input
 * through onDropArrowClick.
 */
package com.brivitor.user.activity;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.helper.ViewClickHelper;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.utils.ActivityStackManager;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.widget.DrawableEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.user.R;
import com.brivitor.user.presenter.impl.RetrievePasswordPresenterImp;
import com.brivitor.user.view.RetrievePasswordView;

@Route(path = "/update/update_pw")
public class RetrievePasswordActivity extends BaseMVPActivity implements RetrievePasswordView, TextWatcher, DrawableEditText.OnDropArrowClickListener, View.OnClickListener {

    /**
     * Marked for ARouter injection under the "email" key. It is the account the new password is
     * submitted for.
     */
    @Autowired(name = "email")
    public String mEmail;

    /**
     * Marked for injection under "resetpw", but initView overwrites it from the "pw_type_tag"
     * extra, so that extra decides which trace is recorded.
     */
    @Autowired(name = "resetpw")
    public boolean isResetPw;

    private ViewGroup mContentLayout;
    //设置密码是否隐藏 隐藏显示小眼睛
    private boolean isPasswordHide = true;

    private TextInputLayout mPasswordLayout;
    private DrawableEditText mPasswordEt;

    private TextView mTerms;

    private Button mRetrievePW;

    private DefaultNavigationBar mToolBar;

    @InjectPresenter
    public RetrievePasswordPresenterImp mPresenter;


    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_retrieve_password;
    }

    @Override
    public void initView() {
        StatusBarUtil.setActivityTranslucent(this);
        mContentLayout = (ViewGroup) findViewById(R.id.layout_content);
        //创建mToolBar
        mToolBar = new DefaultNavigationBar.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, "")
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick())
                            finish();
                    }
                })
                .create();
        // Replaces any injected value. When the intent has no "pw_type_tag" extra this becomes
        // false, which selects the forgot-password trace in onClick.
        isResetPw = getIntent().getBooleanExtra("pw_type_tag", false);
        mRetrievePW = (Button) findViewById(R.id.btn_reset_pw);
        setClickListener(mRetrievePW, this);
        mPasswordLayout = (TextInputLayout) findViewById(R.id.tlayot_password);
        mPasswordEt = (DrawableEditText) findViewById(R.id.et_password);

        // Starts with the floating label empty and the prompt inside the field, so only one of the
        // two texts shows.
        mPasswordLayout.setHint("");
        mPasswordEt.setHint(getResources().getString(R.string.enter_new_pw));

        mPasswordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the label moves to the layout and the inner hint is cleared. On blur
                // the label stays only if text was typed; otherwise the empty-field prompt
                // returns.
                if (hasFocus) {

                    mPasswordLayout.setHint(getResources().getString(R.string.password));
                    mPasswordEt.setHint("");

                    setKeyboardStatus(true, mPasswordEt);
                } else {
                    mPasswordEt.setHint(getResources().getString(R.string.enter_new_pw));
                    if (mPasswordEt.getText().toString().length() > 0)
                        mPasswordLayout.setHint(getResources().getString(R.string.password));
                    else {
                        mPasswordLayout.setHint("");
                        mPasswordEt.setHint(getResources().getString(R.string.enter_new_pw));
                    }

                }
            }
        });
        // Starts in the inactive style because the field is empty; onTextChanged updates it
        // afterwards.
        ViewClickHelper.buttonClickState(this, mRetrievePW, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        mPasswordEt.addTextChangedListener(this);
        mPasswordEt.setOnDropArrowClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int iv = v.getId();
        if (iv == R.id.btn_reset_pw) {
            String pw = mPasswordEt.getText().toString();
            // Empty input gets the same length message as input that is out of range.
            if (StringUtil.isEmpty(pw)) {
                longToast(getResources().getString(R.string.password_length_limit));
                return;
            }
            // Accepted lengths run from 8 to 20 inclusive: 7 characters is rejected, 8 and 20
            // pass, and 21 is rejected.
            if (pw.length() < 8 || pw.length() > 20) {
                longToast(getResources().getString(R.string.password_length_limit));
                return;
            }
            // Exactly one trace event is recorded for each accepted submission, chosen by
            // isResetPw, before the request is sent.
            if (!isResetPw) {
                updateForgetPwBuired();
            } else {
                updateResetPwBuired();
            }

            setKeyboardStatus(false, mPasswordEt);
            mPresenter.updatePassword(this, mEmail, pw);

        }
    }

    // Body intentionally empty: the report is made by the BuriedTrace aspect
    @BuriedTrace(action = "success", category = "send_code", label = "change_pwd", scrren = "ChangePwd")

    public void updateResetPwBuired() {

    }

    // Body intentionally empty: the report is made by the BuriedTrace aspect
    @BuriedTrace(action = "success", category = "send_code", label = "reset_pwd", scrren = "ResetPwd")

    public void updateForgetPwBuired() {

    }


    @Override
    public void onDropArrowClick(View v) {
        if (isPasswordHide) {
            mPasswordEt.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.eye_show), null);
            mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mPasswordEt.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.eye_hide), null);
            mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Puts the cursor back at the end of the text after the input type changes, so typing
        // continues after the last character.
        mPasswordEt.setSelection(mPasswordEt.getText().toString().length());
        // Flipped last, so the flag describes the state just applied: true means the text is
        // currently masked.
        isPasswordHide = !isPasswordHide;
    }


    @Override
    public void updatePasswordSucessed(String msg) {
        longToast(msg);
        // pw_check is passed as false to the login route, and the callback below runs only once
        // navigation arrives there.
        ARouter.getInstance().build("/login/logins").withBoolean("pw_check", false).navigation(this, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                // Runs only after arrival at the login route, so the stack manager call naming
                // "LoginActivity" happens once login is shown.
                ActivityStackManager.getInstance().finishAllActivitiesUnName("LoginActivity");
            }
        });

    }

    @Override
    public void updatePasswordFail(int code, String msg) {
        // Only the message is shown; the numeric code is not displayed.
        longToast(msg);
    }

    @Override
    public void afterTextChanged(Editable arg0) {


    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {


    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any text, even a single character, switches the button to its active style. The 8 to 20
        // length rule is checked only on submit.
        if (s.length() > 0) {
            ViewClickHelper.buttonClickState(this, mRetrievePW, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, true);
        } else {
            ViewClickHelper.buttonClickState(this, mRetrievePW, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        }
    }

    @Override
    public void onError(int error, String message) {

    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadDataforMvp() {

    }

    /**
     * Left empty, so request failures reported here show nothing on this screen.
     */
    @Override
    public void onRequestFail(int requestCode, String errorMsg) {

    }

}
