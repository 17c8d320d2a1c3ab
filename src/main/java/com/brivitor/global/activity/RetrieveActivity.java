/*
 * Drives a two-step password recovery on one screen: the user requests an email code, submits it,
 * then enters and repeats a new password. Text watchers copy each field's trimmed text into
 * mEmail, mCode, mPassword and mPassword_p, and processClick reads those fields rather than the
 * views. The tag on tv_submit is the step flag: with "verifyCode_before" the button sends the code
 * to verifyCode, and verifyCodeSuccess switches it to "verifyCode_after", swapping the visible
 * layout so the same button calls resetPassword. A successful reset chains into getKey, and only
 * getKeySuccess stores the converted credentials and moves to LoginActivity.
 */
package com.brivitor.global.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.R;
import com.brivitor.global.presenter.RetrievePresenter;
import com.brivitor.global.presenter.RetrievePresenterImp;
import com.brivitor.global.view.RetrieveView;
import com.brivitor.user.activity.LoginActivity;

import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.RLog;
import brivitor.netlibrary.cache.SpCache;
import brivitor.netlibrary.utils.StringUtil;

/**
 * 找回密码页面
 */

public class RetrieveActivity extends BaseFirebaseActivity implements RetrieveView {
    private TextView tv_room, tv_submit, tv_login, tv_send;
    private LinearLayout ll_verfy_code, ll_input_password;
    private EditText et_email, et_code, et_user_password, et_user_password_p;
    /**
     * Written only by the text watchers in initView, so each stays null until its field is first
     * edited; TextUtils.isEmpty treats null and "" alike, so the empty checks in processClick
     * cover both.
     */
    private String mEmail, mCode, mPassword, mPassword_p;
    /**
     * Replaced with a new HashMap before every presenter call, so keys from one request (for
     * example emailCode) never appear in the next one (for example the reset map).
     */
    private Map<String, String> params;
    private RetrievePresenter retrievePresenter;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, RetrieveActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve);
    }

    @Override
    protected void initView() {
        tv_room = (TextView) F(R.id.tv_room);
        tv_submit = (TextView) F(R.id.tv_submit);
        tv_login = (TextView) F(R.id.tv_login);
        tv_send = (TextView) F(R.id.tv_send);
        ll_verfy_code = (LinearLayout) F(R.id.ll_verfy_code);
        ll_input_password = (LinearLayout) F(R.id.ll_input_password);
        et_user_password = (EditText) F(R.id.et_user_password);
        et_user_password_p = (EditText) F(R.id.et_user_password_p);
        et_email = (EditText) F(R.id.et_email);
        et_code = (EditText) F(R.id.et_code);
        // The submit step starts as verifyCode_before; processClick and onBackPressed call
        // getTag().toString() and compare it against the two literals, so the tag must be set
        // before any click or back press.
        tv_submit.setTag("verifyCode_before");
        et_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mEmail = et_email.getText().toString().trim();
            }
        });
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mCode = et_code.getText().toString().trim();
            }
        });
        et_user_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPassword = et_user_password.getText().toString().trim();
            }
        });
        et_user_password_p.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mPassword_p = et_user_password_p.getText().toString().trim();
            }
        });
    }

    @Override
    protected void initData() {
        // processClick calls methods on retrievePresenter, so clicks rely on this assignment
        // having run.
        retrievePresenter = new RetrievePresenterImp(mContext, this);
        // A missing choiceRoomTag falls back to "losRoom", so with nothing stored the label reads
        // U.S.; any other stored value shows TW.
        String room = SpCache.getInstance(mContext).get("choiceRoomTag", "losRoom");
        if (room.equals("losRoom")) {
            tv_room.setText("U.S.");
        } else {
            tv_room.setText("TW");
        }
    }

    @Override
    protected void bindEvent() {
        C(tv_login);
        C(tv_submit);
        C(tv_send);
    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                // Each button's action runs only when isFastClick() returns true; otherwise the
                // click does nothing.
                if (isFastClick()) {
                    if (TextUtils.isEmpty(mEmail)) {
                        showShortToast(mContext.getResources().getString(R.string.enter_email));
                        return;
                    }
                    params = new HashMap<>();
                    params.put("userEmail", mEmail);
                    retrievePresenter.sendEmail(params);
                    // The send button is disabled and greyed as soon as the request goes out; only
                    // sendEmailError and sendEmailFail restore it, so after a success it stays
                    // disabled while this screen is open.
                    tv_send.setEnabled(false);
                    tv_send.setFocusable(false);
                    tv_send.setBackgroundResource(R.drawable.bg_in_gray_out_gray);
                }
                break;
            case R.id.tv_login:
                if (isFastClick()) {
                    launchActivity(LoginActivity.getStartIntent(mContext));
                    finish();
                }
                break;
            case R.id.tv_submit:
                if (isFastClick()) {
                    // Chooses the step: the first branch submits the email code, the second
                    // submits the new password pair.
                    if ("verifyCode_before".equals(tv_submit.getTag().toString())) {
                        if (TextUtils.isEmpty(mCode)) {
                            showShortToast(mContext.getResources().getString(R.string.enter_code));
                            return;
                        }
                        params = new HashMap<>();
                        params.put("emailCode", mCode);
                        retrievePresenter.verifyCode(params);
                    } else {
                        // Both password fields must be non-empty before they are compared.
                        if (TextUtils.isEmpty(mPassword) || TextUtils.isEmpty(mPassword_p)) {
                            showShortToast(mContext.getResources().getString(R.string.enter_password));
                            return;
                        }
                        // Reached only when both values are non-empty, so the isEmpty tests here
                        // always pass; for example "abc123" against "abc124" shows
                        // passwords_are_different and stops.
                        if (!TextUtils.isEmpty(mPassword) && !TextUtils.isEmpty(mPassword_p) && !mPassword.equals(mPassword_p)) {
                            showShortToast(mContext.getResources().getString(R.string.passwords_are_different));
                            return;
                        }
                        params = new HashMap<>();
                        // The email sent with the reset is whatever the email field holds now,
                        // taken from mEmail.
                        params.put("email", mEmail);
                        params.put("pwd", mPassword);
                        params.put("pwdRepeat", mPassword_p);
                        retrievePresenter.resetPassword(params);
                    }
                }
                break;
        }
    }

    @Override
    public void startLoad() {

    }

    @Override
    public void endLoad() {

    }

    @Override
    public void sendEmailSuccess(JSONObject response) {
        RLog.d("======sendEmailSuccess======" + response);
        // If reading resultMsg throws, the toast shows the literal "error" instead.
        String msg = "error";
        try {
            msg = response.getString("resultMsg");
        } catch (Exception e) {

        }
        showShortToast(msg);
    }

    @Override
    public void sendEmailError(JSONObject response) {
        RLog.d("======sendEmailError======" + response);
        String msg = "error";
        try {
            msg = response.getString("resultMsg");
        } catch (Exception e) {

        }
        showShortToast(msg);
        // Re-enables sending after a server-side error so the user can request another code.
        tv_send.setEnabled(true);
        tv_send.setFocusable(true);
        tv_send.setBackgroundResource(R.drawable.btn_selector);
    }

    @Override
    public void sendEmailFail(String msg) {
        RLog.d("======sendEmailFail======" + msg);
        showShortToast(msg);
        tv_send.setEnabled(true);
        tv_send.setFocusable(true);
        tv_send.setBackgroundResource(R.drawable.btn_selector);
    }

    @Override
    public void verifyCodeSuccess(JSONObject response) {
        RLog.d("======verifyCodeSuccess======" + response);
        // Moves to the password step: the same submit button now calls resetPassword, and back
        // press returns to the code step.
        tv_submit.setTag("verifyCode_after");
        ll_verfy_code.setVisibility(View.GONE);
        ll_input_password.setVisibility(View.VISIBLE);
    }

    @Override
    public void verifyCodeError(JSONObject response) {
        RLog.d("======verifyCodeError======" + response);
        // Unlike the other error handlers, this reads resultMsg with no fallback value.
        showShortToast(response.getString("resultMsg"));
    }

    @Override
    public void verifyCodeFail(String msg) {
        RLog.d("======verifyCodeFail======" + msg);
        showShortToast(msg);
    }

    @Override
    public void resetPasswordSuccess(JSONObject response) {
        RLog.d("======resetPasswordSuccess======" + response);
        // A successful reset does not end the flow; it starts getKey with the email as userName,
        // and getKeySuccess completes it.
        params = new HashMap<>();
        params.put("userName", mEmail);
        retrievePresenter.getKey(params);
    }

    @Override
    public void resetPasswordError(JSONObject response) {
        RLog.d("======resetPasswordError======" + response);
        String msg = "error";
        // Tries resultMsg first, then resultInfo, and keeps "error" only if both reads throw.
        try {
            msg = response.getString("resultMsg");
        } catch (Exception e) {
            try {
                msg = response.getString("resultInfo");
            } catch (Exception ee) {

            }
        }
        showShortToast(msg);
    }

    @Override
    public void resetPasswordFail(String msg) {
        RLog.d("======resetPasswordFail======" + msg);
        showShortToast(msg);
    }

    @Override
    public void getKeySuccess(JSONObject response) {
        RLog.d("======getKeySuccess======" + response);
        // mPassword_p equals mPassword at this point, because processClick rejects the reset when
        // the two differ.
        String encryptEmail = StringUtil.convertMD5(mEmail);
        String encryptPassword = StringUtil.convertMD5(mPassword_p);
        /**
         * 保存用户名密码
         */
        SpCache.getInstance(mContext).put("userEmail", encryptEmail);
        // The StringUtil.convertMD5 results for email and password are stored under userEmail and
        // userPassword before leaving.
        SpCache.getInstance(mContext).put("userPassword", encryptPassword);
        showShortToast(mContext.getResources().getString(R.string.change_password_success));
        // finish() comes before the launch, so this screen is not left on the back stack below
        // LoginActivity.
        finish();
        launchActivity(LoginActivity.getStartIntent(mContext));
    }

    @Override
    public void getKeyError(JSONObject response) {
        RLog.d("======getKeyError======" + response);
        showShortToast(response.getString("resultInfo"));
    }

    @Override
    public void getKeyFail(String msg) {
        RLog.d("======getKeyFail======" + msg);
        showShortToast(msg);
    }

    @Override
    public void onBackPressed() {
        // In the password step, back returns to the code step by restoring the tag and layouts;
        // only in the code step does back leave the screen.
        if ("verifyCode_after".equals(tv_submit.getTag().toString())) {
            tv_submit.setTag("verifyCode_before");
            ll_verfy_code.setVisibility(View.VISIBLE);
            ll_input_password.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }
}
