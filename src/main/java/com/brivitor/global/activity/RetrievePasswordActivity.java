/*
 * Lets the user set a new password for the email passed in the user_email_forget extra. The
 * boolean pw_type_tag extra selects forgot mode (false) or reset mode (true); this changes the
 * analytics label and whether setScreenAuto(false) runs. A text watcher enables the reset button
 * only while the field has text. On click the length is checked, an analytics event is logged, and
 * the presenter's updatePassword reports back through startLoad, endLoad and the update callbacks.
 * The drop-arrow listener toggles between showing and hiding the password.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.textfield.TextInputLayout;
import com.brivitor.global.R;
import com.brivitor.global.helper.BrivitorAnalyticsManager;
import com.brivitor.global.helper.ViewClickHelper;
import com.brivitor.global.presenter.RetrievePasswordPresenterImpl;
import com.brivitor.global.view.RetrievePasswordView;

import brivitor.netlibrary.utils.DialogUtils;
import brivitor.netlibrary.utils.StringUtil;
import brivitor.netlibrary.widget.DrawableEditText;

/**
 * 找回密码
 */
public class RetrievePasswordActivity extends BaseFirebaseActivity
        implements DrawableEditText.OnDropArrowClickListener, RetrievePasswordView, TextWatcher {

    private DrawableEditText mPasswordEt;
    private String mEmail;
    private Button mRetrievePW;
    private TextInputLayout mPasswordLayout;
    /**
     * False in forgot mode, true in reset mode; read from pw_type_tag with a default of false.
     */
    private boolean isResetPw;
    private TextView mTerms;
    /**
     * Starts true, so the first tap on the eye icon shows the password text.
     */
    private boolean isPasswordHide = true;
    private RetrievePasswordPresenterImpl mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password);
    }

    @Override
    protected void initView() {
        initBack(R.id.simple_toolbar);
        mPresenter = new RetrievePasswordPresenterImpl(this);
        // The same key SendCodeForgetActivity uses for USER_EMAIL_TAG; without the extra this is
        // null and is passed as-is to updatePassword.
        mEmail = getIntent().getStringExtra("user_email_forget");
        isResetPw = getIntent().getBooleanExtra("pw_type_tag", false);

        mRetrievePW = (Button) F(R.id.btn_reset_pw);
        mPasswordLayout = (TextInputLayout) F(R.id.tlayot_password);
        mPasswordEt = (DrawableEditText) F(R.id.et_password);

        // The outer layout's floating hint starts empty and the field shows its own hint; the
        // focus listener below swaps them.
        mPasswordLayout.setHint("");
        mPasswordEt.setHint(getResources().getString(R.string.enter_new_pw));
        mPasswordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mPasswordLayout.setHint(getResources().getString(R.string.password));
                    mPasswordEt.setHint("");
                    setKeyboardStatus(true, mPasswordEt);
                } else {
                    mPasswordEt.setHint(getResources().getString(R.string.enter_new_pw));
                    // When focus leaves, the floating label stays if text was entered; otherwise
                    // the inline enter_new_pw hint returns.
                    if (mPasswordEt.getText().toString().length() > 0) {
                        mPasswordLayout.setHint(getResources().getString(R.string.password));
                    } else {
                        mPasswordLayout.setHint("");
                        mPasswordEt.setHint(getResources().getString(R.string.enter_new_pw));
                    }
                }
            }
        });
        // The button starts in the false state and stays so until onTextChanged sees text.
        ViewClickHelper.buttonClickState(this, mRetrievePW, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        mPasswordEt.addTextChangedListener(this);
        mPasswordEt.setOnDropArrowClickListener(this);
        // setScreenAuto(false) is called only in forgot mode.
        if (!isResetPw) {
            setScreenAuto(false);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed before super.onDestroy().
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    protected void bindEvent() {
        C(mRetrievePW);
    }

    @Override
    public void onDropArrowClick() {
        if (isPasswordHide) {
            Drawable drawableEyeShow = getResources().getDrawable(R.drawable.eye_show);
            mPasswordEt.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableEyeShow, null);
            // Visible-password input type shows the characters; the else branch restores the
            // masked type and the closed-eye icon.
            mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            Drawable drawableEyeHide = getResources().getDrawable(R.drawable.eye_hide);
            mPasswordEt.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableEyeHide, null);
            mPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        // Puts the cursor back at the end of the text after the input type changes.
        mPasswordEt.setSelection(mPasswordEt.getText().toString().length());
        // Flipped after the UI change, so the flag always describes what is now shown.
        isPasswordHide = !isPasswordHide;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses the raw, untrimmed length, so a single space turns the button on.
        if (s.length() > 0) {
            ViewClickHelper.buttonClickState(this, mRetrievePW, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, true);
        } else {
            ViewClickHelper.buttonClickState(this, mRetrievePW, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.btn_reset_pw:
                String password = mPasswordEt.getText().toString();
                // An empty field and an out-of-range length show the same password_length_limit
                // message.
                if (StringUtil.isEmpty(password)) {
                    showLongToast(getResources().getString(R.string.password_length_limit));
                    return;
                }
                // Length is checked on the untrimmed text: 7 characters are rejected, 8 and 20 are
                // accepted, 21 is rejected.
                if (password.length() < 8 || password.length() > 20) {
                    showLongToast(getResources().getString(R.string.password_length_limit));
                    return;
                }
                if (!isResetPw) {
                    //FireBase埋点，忘记密码
                    BrivitorAnalyticsManager.logEvent(this, "password", "btn_click", "forgot", RetrievePasswordActivity.class.getSimpleName());
                } else {
                    //FireBase埋点，修改密码
                    BrivitorAnalyticsManager.logEvent(this, "password", "btn_click", "reset", RetrievePasswordActivity.class.getSimpleName() + "II");
                }
                // The password is sent untrimmed, exactly as typed.
                mPresenter.updatePassword(mEmail, password);
                break;
            default:
                break;
        }
    }

    @Override
    public void updatePasswordSucessed(JSONObject jsonObject) {
        showLongToast(jsonObject.getString("resultInfo"));
        // With no import, this LoginActivity resolves to the one in this package, not the
        // com.brivitor.user.activity class RetrieveActivity uses; this screen is not finished.
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void updatePasswordFail(int resultCode, String resultInfo) {
        // Shows code and text joined by a colon; code 500 with "busy" displays "500:busy".
        showLongToast(resultCode + ":" + resultInfo);
    }

    @Override
    public void updatePasswordFail(JSONObject jsonObject) {
        String msg = "error";
        try {
            // If reading resultMsg throws, the toast shows "error".
            msg = jsonObject.getString("resultMsg");
        } catch (Exception e) {

        }
        showLongToast(msg);
    }

    @Override
    public void startLoad() {
        // Shows a progress dialog while the request runs; endLoad dismisses it through
        // DialogUtils.
        DialogUtils.systemProcessBarDialog(this, false);
    }

    @Override
    public void endLoad() {
        DialogUtils.dismiss();
    }


}
