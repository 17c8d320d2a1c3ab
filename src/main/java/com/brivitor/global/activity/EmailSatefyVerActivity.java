/*
 * Collects the account email and asks the server to send it a verification code. When the code is
 * sent, it opens DeviceVerActivity, passing on the email and the login type. If the VER_USER_EMAIL
 * extra is present, the field is prefilled and locked. Otherwise the user types an address, and
 * the send button turns on only while the field holds text. The public constants serve as extra
 * keys and login-type values shared with DeviceVerActivity.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.R;
import com.brivitor.global.presenter.EmailSatefyPresenter;
import com.brivitor.global.presenter.EmailSatefyPresenterImpl;
import com.brivitor.global.view.EmailSatefyView;

import brivitor.netlibrary.utils.DialogUtils;
import brivitor.netlibrary.utils.StringUtil;

/**
 * 邮箱安全验证
 */
public class EmailSatefyVerActivity extends BaseFirebaseActivity implements EmailSatefyView{

    /**
     * The LOGIN_TYPE extra holds 1 for email or 2 for Google; DeviceVerActivity uses it to choose
     * between getUserInfo and loginThird.
     */
    public static final String LOGIN_TYPE = "login_type_key";
    public static final int LOGIN_EMAIL_TYPE = 1;
    public static final int LOGIN_GOOGLE_TYPE = 2;
    public static final String VER_USER_EMAIL = "ver_email";
    private TextView mSendCodeTv;
    private EditText mAccountEmailTv;
    private EmailSatefyPresenter presenter;

    @Override
    protected void bindEvent() {
        C(mSendCodeTv);
    }

    @Override
    protected void initData() {
        // For example, opened with ver_email set, the field shows that address and cannot be
        // edited, and the button starts enabled; with no extra, the field is editable and the
        // button stays off until text is typed.
        String veremail = getIntent().getStringExtra(VER_USER_EMAIL);
        if (!StringUtil.isEmpty(veremail)) {
            mAccountEmailTv.setText(veremail);
            mAccountEmailTv.setEnabled(false);
            mSendCodeTv.setEnabled(true);
            mSendCodeTv.setBackground(getResources().getDrawable(R.drawable.bg_btn_normal_state));
        } else {
            mAccountEmailTv.setEnabled(true);
            mSendCodeTv.setEnabled(false);
            mSendCodeTv.setBackground(getResources().getDrawable(R.drawable.bg_btn_unnormal_state));
        }
    }

    @Override
    protected void initView() {
        initBack(R.id.simple_toolbar);
        presenter = new EmailSatefyPresenterImpl(this);
        mAccountEmailTv = F(R.id.tv_account);
        mSendCodeTv = F(R.id.btn_ver_code);
        mAccountEmailTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The enabled flag and background are changed together so the button's look always
                // matches whether it can be pressed.
                if (s.length() > 0) {
                    mSendCodeTv.setEnabled(true);
                    mSendCodeTv.setBackground(getResources().getDrawable(R.drawable.bg_btn_normal_state));
                } else {
                    mSendCodeTv.setEnabled(false);
                    mSendCodeTv.setBackground(getResources().getDrawable(R.drawable.bg_btn_unnormal_state));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_satefy_ver);
    }

    @Override
    protected void processClick(View view) {
        int i = view.getId();
        if (i == R.id.btn_ver_code) {
            // The address is sent exactly as typed; only an empty field is rejected, with the
            // account hint toast.
            String email = mAccountEmailTv.getText().toString();
            if (StringUtil.isEmpty(email)) {
                showLongToast(getResources().getString(R.string.input_account_hint));
                return;
            }
            presenter.senEmailCode(email);
        }
    }

    @Override
    public void startLoad() {
        DialogUtils.systemProcessBarDialog(this, false);
    }

    @Override
    public void endLoad() {
        DialogUtils.dismiss();
    }

    @Override
    public void sendEmailCodeSuccess(JSONObject jsonObject) {
        // The email is read from the field when the reply arrives and forwarded under
        // VER_USER_EMAIL, which is where DeviceVerActivity reads the account.
        String mEmail = mAccountEmailTv.getText().toString();
        showLongToast(getResources().getString(R.string.send_email_code_success));
        Intent intent = new Intent(this, DeviceVerActivity.class);
        intent.putExtra(VER_USER_EMAIL, mEmail);
        // Passes the login type through, defaulting to email (1) when this screen received none.
        intent.putExtra(LOGIN_TYPE, getIntent().getIntExtra(LOGIN_TYPE, LOGIN_EMAIL_TYPE));
        startActivity(intent);
    }

    @Override
    public void sendEmailCodeFail(JSONObject jsonObject) {
        showLongToast(jsonObject.getString("resultMsg"));
    }

    @Override
    public void sendEmailCodeError(int code, String error) {
        showLongToast(error);
    }
}
