/*
 * Final step of email registration, where the user sets a password for the email passed in the
 * "user_email" extra. The user types a password and can show or hide it with the field's arrow
 * icon. The register button is enabled once the field will hold text, and a valid tap sends email,
 * password and a device id to RegisterPresenter. Results come back through the RegisterView
 * methods: startLoad and endLoad show and hide a progress dialog, and failures show a toast and
 * log a "fail" analytics event. On success the session and user id are stored in SpCache and
 * MainActivity is opened.
 */
package com.brivitor.global.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.textfield.TextInputLayout;
import com.brivitor.global.R;
import com.brivitor.global.helper.BrivitorAnalyticsManager;
import com.brivitor.global.helper.TermProxyHelper;
import com.brivitor.global.helper.ViewClickHelper;
import com.brivitor.global.presenter.RegisterPresenter;
import com.brivitor.global.presenter.RegisterPresenterImp;
import com.brivitor.global.view.RegisterView;

import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.RLog;
import brivitor.netlibrary.base.BaseActivity;
import brivitor.netlibrary.cache.SpCache;
import brivitor.netlibrary.utils.DialogUtils;
import brivitor.netlibrary.utils.StringUtil;
import brivitor.netlibrary.widget.DrawableEditText;

/**
 * Descibe:注册界面
 */

public class RegisterActivity extends BaseFirebaseActivity implements RegisterView,
        DrawableEditText.OnDropArrowClickListener, TextWatcher {
    /**
     * Built in initData with this activity passed as both the context and the RegisterView;
     * performRegister is its only user here.
     */
    private RegisterPresenter registerPresenter;
    private Button mRegister;
    private TextInputLayout mPasswordLayout;
    private DrawableEditText mPasswordEt;
    /**
     * True while the field masks its text; onDropArrowClick reads it to choose the new mode and
     * then flips it.
     */
    private boolean isPasswordHide = true;
    private TextView mTerms;
    /**
     * Read from the "user_email" extra in initView and sent unchanged as userEmail; it is null
     * when the extra is absent.
     */
    private String mEmail;

    /**
     * The returned intent carries no "user_email" extra, so a screen opened with it registers with
     * a null email.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        return intent;
    }


    /**
     * processClick already rejects empty passwords, so this guard only matters for other callers.
     * The analytics click event is logged as soon as the request is handed to the presenter,
     * whatever its outcome.
     */
    private void performRegister(String email, String password) {
        if (TextUtils.isEmpty(password)) {
            showShortToast(getResources().getString(R.string.must_fill_in_password));
            return;
        }


        Map<String, String> map = new HashMap<>();
        map.put("userEmail", email);
        map.put("pwd", password);
        map.put("uuid", BaseActivity.getUniquePsuedoID());
        registerPresenter.register(map);
        BrivitorAnalyticsManager.logEvent(this, "register",
                "btn_click", "email",
                RegisterActivity.class.getSimpleName());

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // s.length() - count + after is the text length once this edit is applied, so the button
        // follows the new content. For example, deleting the only character of "a" gives 1 - 1 + 0
        // = 0 and disables it, while typing into an empty field gives 0 - 0 + 1 = 1 and enables
        // it.
        if (s.length() - count + after > 0) {
            ViewClickHelper.buttonClickState(this, mRegister,
                    R.drawable.btn_bg_fill_state,
                    R.drawable.btn_bg_white_state,
                    true);
        } else {
            ViewClickHelper.buttonClickState(this, mRegister,
                    R.drawable.btn_bg_fill_state,
                    R.drawable.btn_bg_white_state,
                    false);
        }

    }


    @Override
    protected void bindEvent() {
        C(mRegister);
        C(mTerms);

    }

    @Override
    public void endLoad() {
        DialogUtils.dismiss();

    }


    @Override
    protected void initData() {
        registerPresenter = new RegisterPresenterImp(this, this);
    }

    @Override
    protected void initView() {
        initBack(R.id.simple_toolbar);
        mEmail = getIntent().getStringExtra("user_email");
        Log.i("register_log", "用户邮箱：" + mEmail);
        mRegister = (Button) F(R.id.btn_register);
        // The button starts unclickable; beforeTextChanged passes true to buttonClickState once
        // the field will hold text.
        mRegister.setClickable(false);
        mPasswordLayout = (TextInputLayout) F(R.id.tlayot_password);
        mPasswordEt = (DrawableEditText) F(R.id.et_password);
        mTerms = (TextView) F(R.id.tv_user_terms);
        // The floating label starts blank and the field shows its own placeholder instead. The
        // focus listener swaps them so the "password" label shows only while the field has focus
        // or holds text.
        mPasswordLayout.setHint("");
        mPasswordEt.setHint(getResources().getString(R.string.set_login_password));

        //设置密码输入框的焦点监听
        mPasswordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mPasswordLayout.setHint(getResources().getString(R.string.password));
                    mPasswordEt.setHint("");
                    setKeyboardStatus(true, mPasswordEt);
                } else {
                    mPasswordEt.setHint(getResources().getString(R.string.set_login_password));
                    // On focus loss the label stays if text was entered; otherwise the layout
                    // returns to the blank-label, placeholder state.
                    if (mPasswordEt.getText().toString().length() > 0) {
                        mPasswordLayout.setHint(getResources().getString(R.string.password));
                    } else {
                        mPasswordLayout.setHint("");
                        mPasswordEt.setHint(getResources().getString(R.string.set_login_password));
                    }
                }

            }
        });

        // Of the three TextWatcher methods, only beforeTextChanged does anything here.
        mPasswordEt.addTextChangedListener(this);
        //设置监听
        mPasswordEt.setOnDropArrowClickListener(this);
        // Initial disabled look, matching the empty field.
        ViewClickHelper.buttonClickState(this, mRegister,
                R.drawable.btn_bg_fill_state,
                R.drawable.btn_bg_white_state,
                false);


    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
    }


    @Override
    public void onDropArrowClick() {
        // The drawable shows the new state: the open-eye icon while text is visible, the
        // closed-eye icon while it is masked.
        if (isPasswordHide) {
            mPasswordEt.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.eye_show), null);
            mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mPasswordEt.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.eye_hide), null);
            mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType
                    .TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Puts the caret after the last character once the input type has changed.
        mPasswordEt.setSelection(mPasswordEt.getText().toString().length());
        // Flipped only after the new mode is applied, so the flag always describes what the field
        // now shows.
        isPasswordHide = !isPasswordHide;
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.btn_register:
                String password = mPasswordEt.getText().toString();
                if (StringUtil.isEmpty(password)) {
                    showLongToast(getResources().getString(R.string.password_length_limit));
                    return;
                }
                // Accepted lengths are 8 to 20 inclusive: 7 or 21 characters are rejected, while 8
                // and 20 pass. Empty input and a bad length show the same message.
                if (password.length() < 8 || password.length() > 20) {
                    showLongToast(getResources().getString(R.string.password_length_limit));
                    return;
                }
                // The request is sent only when isFastClick() returns true; otherwise the tap does
                // nothing.
                if (isFastClick()) {
                    performRegister(mEmail, password);
                }


                break;
            case R.id.tv_user_terms:
                TermProxyHelper.jumpTerm(this);
                break;
        }
    }

    @Override
    public void registerErrorCode(JSONObject result) {
        RLog.d("=======registerErrorCode=======" + result);
        // The server error text in resultMsg is shown as is.
        showShortToast(result.getString("resultMsg"));
        BrivitorAnalyticsManager.logEvent(this, "register",
                "fail",
                "email",
                RegisterActivity.class.getSimpleName());
    }

    @Override
    public void registerFail(String msg) {
        RLog.d("=======registerFail=======" + msg);
        showShortToast(msg);
        BrivitorAnalyticsManager.logEvent(this, "register",
                "fail",
                "email",
                RegisterActivity.class.getSimpleName());
    }


    /**
     * The response must hold a resultInfo object. Its session and userId values are saved under
     * the keys userSession and userId before MainActivity is opened.
     */
    @Override
    public void registerSuccess(JSONObject result) {
        BrivitorAnalyticsManager.logEvent(this, "register",
                "success",
                "email",
                RegisterActivity.class.getSimpleName());

        RLog.d("=======registerFail=======");
        showShortToast(result.getString("resultMsg"));
        JSONObject object = result.getJSONObject("resultInfo");
        String userSession = object.getString("session");
        String userID = object.getString("userId");
        SpCache.getInstance(mContext).put("userSession", userSession);
        SpCache.getInstance(mContext).put("userId", userID);

        Intent intent = new Intent(this, MainActivity.class);
        launchActivity(intent);
        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity, so back from MainActivity does not return to the registration screens.
        finishAffinity();
    }

    @Override
    public void sendRegisterCodeFail(JSONObject result) {

        showLongToast(result.getString("resultMsg"));
    }


    @Override
    public void sendRegisterCodeSucess(JSONObject result) {

    }


    @Override
    public void startLoad() {
        DialogUtils.systemProcessBarDialog(this, false);

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {


    }

    @Override
    public void sendRegisterCodeFail(int code, String msg) {
        // Only the message is shown; the code is dropped, unlike the verification screen, which
        // prefixes it.
        showLongToast(msg);
    }
}
