/*
 * First screen of the forgot-password flow: it collects an account email, checks it, and asks the
 * presenter to send a verification code. A text watcher enables the send button while the field
 * has text, and processClick trims the text and rejects empty or non-email input before calling
 * senCodeForUpdatePW. mEmail is saved only when a request goes out, so the success callback can
 * pass that address to VerCodeUpdatePWActivity along with pw_type_tag set to false. Analytics
 * events are logged on click, success and each failure callback.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.utils.StatusBarUtil;
import com.google.android.material.textfield.TextInputLayout;
import com.brivitor.global.R;
import com.brivitor.global.helper.BrivitorAnalyticsManager;
import com.brivitor.global.helper.ViewClickHelper;
import com.brivitor.global.presenter.SendCodeForgetPresenter;
import com.brivitor.global.presenter.SendCodeForgetPresenterImpl;
import com.brivitor.global.view.SendCodeForgetView;

import brivitor.netlibrary.utils.DialogUtils;
import brivitor.netlibrary.utils.StringUtil;

/**
 * 忘记密码输入email界面
 */
public class SendCodeForgetActivity extends BaseFirebaseActivity implements SendCodeForgetView, TextWatcher {

    /**
     * Extra keys; RetrievePasswordActivity reads the same literal strings, "user_email_forget" and
     * "pw_type_tag", from its intent.
     */
    public static final String USER_EMAIL_TAG = "user_email_forget";
    public static final String PW_TYPE_TAG = "pw_type_tag";
    /**
     * Holds the address of the latest request sent; it is set only after validation passes.
     */
    private String mEmail;
    private DefaultNavigationBar mToolBar;
    private Button mSend;
    private TextInputLayout mAccountLayout;
    private EditText mAccount;
    private ViewGroup mContentLayout;
    private SendCodeForgetPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_code_forget);
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);

        mContentLayout = (ViewGroup) findViewById(R.id.layout_content);
        // The navigation bar is built into layout_content with an empty title, and its back area
        // closes the screen when isFastClick() allows it.
        mToolBar = new DefaultNavigationBar
                .Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, "")
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isFastClick()) {
                            finish();
                        }
                    }
                }).create();

        mAccountLayout = (TextInputLayout) F(R.id.tlayot_account);
        mAccount = (EditText) F(R.id.et_account);
        mSend = (Button) F(R.id.btn_next_send_code);
        // The floating hint starts empty with the inline hint shown; the focus listener moves the
        // text to the floating label while the field has focus or holds text.
        mAccountLayout.setHint("");
        mAccount.setHint(getResources().getString(R.string.input_account_hint));
        mAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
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
        // The send button starts in the false state until the field receives text.
        ViewClickHelper.buttonClickState(this, mSend, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        mAccount.addTextChangedListener(this);
        // Created at the end of initView; processClick needs it to call senCodeForUpdatePW.
        mPresenter = new SendCodeForgetPresenterImpl(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void bindEvent() {
        C(mSend);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses the raw length, so "   " enables the button, but the click then trims it to empty
        // and shows input_account_hint.
        if (s.length() > 0) {
            ViewClickHelper.buttonClickState(this, mSend, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, true);
        } else {
            ViewClickHelper.buttonClickState(this, mSend, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void processClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next_send_code:
                String email = mAccount.getText().toString().trim();
                if (StringUtil.isEmpty(email)) {
                    showLongToast(getResources().getString(R.string.input_account_hint));
                    return;
                }
                // Non-empty text that fails StringUtil.isEmail shows incorrect_email and sends
                // nothing.
                if (!StringUtil.isEmail(email)) {
                    showLongToast(getResources().getString(R.string.incorrect_email));
                    return;
                }
                // Saved only when a request is sent, so a later success forwards the address that
                // was actually submitted.
                mEmail = email;
                // The first_click analytics event below is logged right after the request starts,
                // whatever the result.
                mPresenter.senCodeForUpdatePW(email);
                //FireBase埋点，忘记密码
                BrivitorAnalyticsManager.logEvent(this, "send_code", "first_click", "retrieve_pwd", SendCodeForgetActivity.class.getSimpleName());
                break;
            default:
                break;
        }
    }

    @Override
    public void senCodeForUpdatePWSucess(JSONObject jsonObject) {
        // Shows the server's resultMsg before moving on to code entry.
        showLongToast(jsonObject.getString("resultMsg"));
        //FireBase埋点，忘记密码Send Code成功
        BrivitorAnalyticsManager.logEvent(this, "send_code", "success", "retrieve_pwd", SendCodeForgetActivity.class.getSimpleName());
        Intent intent = new Intent(this, VerCodeUpdatePWActivity.class);
        intent.putExtra(USER_EMAIL_TAG, mEmail);
        // false marks forgot mode for the next screens, as opposed to a reset started from
        // elsewhere.
        intent.putExtra(PW_TYPE_TAG, false);
        // This screen is not finished, so back from code entry returns here with the email still
        // filled in.
        startActivity(intent);
    }

    @Override
    public void senCodeForUpdatePWFail(int resultCode, String resultInfo) {
        // Shows code and text joined by a colon, for example "400:invalid".
        showLongToast(resultCode + ":" + resultInfo);
        //FireBase埋点，忘记密码Send Code失败
        BrivitorAnalyticsManager.logEvent(this, "send_code", "fail", "retrieve_pwd", SendCodeForgetActivity.class.getSimpleName());
    }

    @Override
    public void senCodeForUpdatePWFail(JSONObject jsonObject) {
        // This failure variant shows the JSON's resultMsg and logs the same fail event as the
        // other variant.
        showLongToast(jsonObject.getString("resultMsg"));
        //FireBase埋点，忘记密码Send Code失败
        BrivitorAnalyticsManager.logEvent(this, "send_code", "fail", "retrieve_pwd", SendCodeForgetActivity.class.getSimpleName());
    }

    @Override
    public void startLoad() {
        // Uses the low variant of the progress dialog; endLoad closes it with
        // DialogUtils.dismiss().
        DialogUtils.systemProcessBarDialogLow(this, false);
    }

    @Override
    public void endLoad() {
        DialogUtils.dismiss();
    }
}
