/*
 * Lets a user set a password for the email passed in the "bind_email" extra. initView reads that
 * email and wires the password field: a hint that moves between the field and its TextInputLayout,
 * a text watcher that drives the button's look, and an eye icon that shows or hides the text.
 * processClick checks the length and passes the email and password to BindEmailPresenterImpl. The
 * presenter reports back through the BindEmailView callbacks: success shows the server's message
 * and opens MainActivity, and failure shows a toast.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.textfield.TextInputLayout;
import com.brivitor.global.R;
import com.brivitor.global.helper.BrivitorAnalyticsManager;
import com.brivitor.global.helper.ViewClickHelper;
import com.brivitor.global.presenter.BindEmailPresenter;
import com.brivitor.global.presenter.BindEmailPresenterImpl;
import com.brivitor.global.view.BindEmailView;

import brivitor.netlibrary.utils.StringUtil;
import brivitor.netlibrary.widget.DrawableEditText;

/**
 * Desc :绑定邮箱 -》设置密码
 */
public class BindEmailActivity extends BaseFirebaseActivity implements TextWatcher, DrawableEditText.OnDropArrowClickListener, BindEmailView {

    private Button mCreatePW;
    private TextInputLayout mPasswordLayout;
    private DrawableEditText mPasswordEt;
    private TextView mTerms;
    private String mEmail;
    /**
     * Starts true because the layout shows the password masked; onDropArrowClick flips it after
     * each toggle.
     */
    private boolean isPasswordHide = true;
    private BindEmailPresenter mPresenter;

    @Override
    protected void bindEvent() {
        C(mCreatePW);
        // The final flag is false here, so the button starts in its unfilled look; onTextChanged
        // passes true once the field holds text.
        ViewClickHelper.buttonClickState(this, mCreatePW, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initBack(R.id.simple_toolbar);
        mPresenter = new BindEmailPresenterImpl(this);
        mEmail = getIntent().getStringExtra("bind_email");
        Log.i("register_log", "用户邮箱：" + mEmail);
        mCreatePW = F(R.id.btn_create_pw);
        mPasswordLayout = F(R.id.tlayot_password);
        mPasswordEt = F(R.id.et_password);
        mTerms = F(R.id.tv_user_terms);
        // While the field is empty and unfocused, the hint sits inside the field and the layout
        // label stays blank; the focus listener swaps them.
        mPasswordLayout.setHint("");
        mPasswordEt.setHint(getResources().getString(R.string.set_login_password));
        mPasswordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // On focus the layout shows the "password" label and the field's own hint is
                // cleared, so the two texts never overlap.
                if (b) {
                    mPasswordLayout.setHint(getResources().getString(R.string.password));
                    mPasswordEt.setHint("");
                    setKeyboardStatus(true, mPasswordEt);
                } else {
                    mPasswordEt.setHint(getResources().getString(R.string.set_login_password));
                    // On blur the floating label stays only if text was typed; for example,
                    // leaving the field empty puts back the inline "set login password" hint.
                    if (mPasswordEt.getText().toString().length() > 0) {
                        mPasswordLayout.setHint(getResources().getString(R.string.password));
                    } else {
                        mPasswordLayout.setHint("");
                        mPasswordEt.setHint(getResources().getString(R.string.set_login_password));
                    }
                }
            }
        });

        mPasswordEt.addTextChangedListener(this);
        mPasswordEt.setOnDropArrowClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_email);
    }

    @Override
    public void onDropArrowClick() {
        // The first tap (flag true) shows the text with the eye_show icon; the next tap masks it
        // again with eye_hide.
        if (isPasswordHide) {
            mPasswordEt.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.eye_show), null);
            mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mPasswordEt.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.eye_hide), null);
            mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // After the input type changes, the caret is moved to the end of the text so typing
        // continues after the last character.
        mPasswordEt.setSelection(mPasswordEt.getText().toString().length());
        isPasswordHide = !isPasswordHide;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Deleting the last character gives length 0, which sends false and returns the button to
        // its unfilled look.
        if (s.length() > 0) {
            ViewClickHelper.buttonClickState(this, mCreatePW, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, true);
        } else {
            ViewClickHelper.buttonClickState(this, mCreatePW, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        }
    }

    @Override
    protected void processClick(View view) {
        int i = view.getId();
        if (i == R.id.btn_create_pw) {
            String pwStr = mPasswordEt.getText().toString();

            // Empty and out-of-range input share one toast, since both break the 8–20 length rule.
            if (StringUtil.isEmpty(pwStr)) {
                showLongToast(getResources().getString(R.string.password_length_limit));
                return;
            }

            // Length counts UTF-16 chars: 7 is rejected, 8 and 20 pass, 21 is rejected.
            if (pwStr.length() < 8 || pwStr.length() > 20) {
                showLongToast(getResources().getString(R.string.password_length_limit));
                return;
            }

            // 创建密码
            mPresenter.bindEmailCreatePW(mEmail, pwStr);

            BrivitorAnalyticsManager.logEvent(this, "password", "btn_click", "reset", BindEmailActivity.class.getSimpleName());
        }
    }

    @Override
    public void bindEmailCreatePWFail(int code, String error) {
        // Shows the numeric code and the message joined by a colon, for example "500:timeout".
        showLongToast(code + ":" + error);
    }

    @Override
    public void bindEmailCreatePWSucessed(JSONObject jsonObject) {
        // On success the server's text comes from the "resultInfo" key.
        showLongToast(jsonObject.getString("resultInfo"));
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void bindEmailCreatePWFail(JSONObject jsonObject) {
        // The "error" text is kept only if reading "resultMsg" throws.
        String errorMessage = "error";
        try {
            errorMessage = jsonObject.getString("resultMsg");
        } catch (Exception e) {

        }
        showLongToast(errorMessage);
    }

    /**
     * No progress dialog is shown for this request, because both load hooks do nothing.
     */
    @Override
    public void startLoad() {

    }

    @Override
    public void endLoad() {

    }
}
