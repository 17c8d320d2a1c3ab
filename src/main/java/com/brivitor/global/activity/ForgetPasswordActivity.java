/*
 * Runs the three-step password reset flow: it sends a reset code to an email address, checks the
 * code the user enters, and then sets a new password. All three steps live in one layout, and each
 * step is shown by switching which of its three LinearLayout groups is visible. Text watchers
 * enable each step's button only when its input is plausible, and every click and keyboard "Next"
 * action ends in one of three AccountApi requests. The sendingEmail and submitting flags keep a
 * second request from starting while one is still pending. After the password change succeeds, a
 * fourth request fetches the user id so the new credentials can be stored encrypted before the
 * user is sent back to the login screen.
 */
package com.brivitor.global.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.analytics.HitBuilders;
import com.brivitor.global.R;
import com.brivitor.global.BriviTor;
import com.brivitor.global.api.AccountApi;
import com.brivitor.global.api.callback.ApiCallback;
import com.brivitor.global.util.PreferenceUtils;
import com.brivitor.global.util.StringEncryptor;
import com.brivitor.global.util.ToastUtils;
import com.brivitor.global.util.UserInfoStore;
import com.brivitor.global.util.EmailUtils;
import com.brivitor.global.widget.AutoAlignTextView;
import com.brivitor.global.widget.loadinganimation.AVLoadingIndicatorView;
import com.brivitor.user.activity.LoginActivity;

/**
 * One click listener serves all four clickable views; onClick tells them apart by view id.
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Views for the first step: the email field and its send button.
     */
    private LinearLayout verificationLayout;
    private TextView emailLine;
    private EditText emailInput;
    private Button sendButton;

    /**
     * Views for the code step; loadingIndicator is also shown during the email and password
     * requests, not only this one.
     */
    private LinearLayout codeLayout;
    private TextView codeLine;
    private EditText codeInput;
    private AVLoadingIndicatorView loadingIndicator;
    private Button codeButton;

    /**
     * Views for the final step, where the new password is typed twice.
     */
    private LinearLayout passwordLayout;
    private EditText passwordInput;
    private TextView passwordLine;
    private EditText confirmPasswordInput;
    private TextView confirmPasswordLine;
    private Button passwordButton;

    /**
     * Overlay made visible when each request starts and hidden again by hideLoading in every
     * callback.
     */
    private RelativeLayout loadingLayout;

    /**
     * Trimmed address from the email step, kept after that step so changePassword and
     * requestLoginKey can send it later.
     */
    private String userEmail;

    /**
     * submitting guards both the code check and the password change, so only one of those two
     * requests can be pending at a time; sendingEmail guards only the email request.
     */
    private boolean submitting = false;
    private boolean sendingEmail = false;
    /**
     * Starts as null, becomes "verifyCode" once the code email is sent, and goes back to
     * "sendEmail" on Back; only onBackPressed reads it.
     */
    private String currentStep = null;


    /**
     * Intent that other screens use to open this activity.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ForgetPasswordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initViews, because every findViewById there looks up
        // views in it.
        setContentView(R.layout.activity_forget_password);
        initViews();
    }

    private void initViews() {
        emailInput = (EditText) findViewById(R.id.et_user_email);
        TextView backLogin = (TextView) findViewById(R.id.tv_login);
        sendButton = (Button) findViewById(R.id.btn_next_send);
        verificationLayout = (LinearLayout) findViewById(R.id.ll_verification);
        emailLine = (TextView) findViewById(R.id.tv_line_email);

        codeLayout = (LinearLayout) findViewById(R.id.ll_code);
        codeInput = (EditText) findViewById(R.id.et_user_code);
        codeButton = (Button) findViewById(R.id.btn_next_code);
        codeLine = (TextView) findViewById(R.id.tv_line_code);
        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.icon_view);

        passwordLayout = (LinearLayout) findViewById(R.id.ll_password);
        passwordInput = (EditText) findViewById(R.id.et_user_password);
        passwordLine = (TextView) findViewById(R.id.tv_line_password);
        confirmPasswordInput = (EditText) findViewById(R.id.et_user_password_a);
        confirmPasswordLine = (TextView) findViewById(R.id.tv_line_password_a);

        loadingLayout = (RelativeLayout) findViewById(R.id.loading);

        // Keeps the default typeface on both password fields while PasswordTransformationMethod
        // masks what is typed.
        passwordInput.setTypeface(Typeface.DEFAULT);
        passwordInput.setTransformationMethod(new PasswordTransformationMethod());
        confirmPasswordInput.setTypeface(Typeface.DEFAULT);
        confirmPasswordInput.setTransformationMethod(new PasswordTransformationMethod());

        passwordButton = (Button) findViewById(R.id.btn_next_password);

        //设置监听
        sendButton.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        passwordButton.setOnClickListener(this);
        backLogin.setOnClickListener(this);

        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The rule here is loose: any non-empty text containing "@" enables the button, so
                // "a@" passes. Full validation happens later in EmailUtils.isValidEmail.
                String email = emailInput.getText().toString();
                if (!TextUtils.isEmpty(email) && email.contains("@")) {
                    sendButton.setBackground(getResources().getDrawable(R.drawable.icon_add_pad));
                    sendButton.setClickable(true);
                } else {
                    sendButton.setBackground(getResources().getDrawable(R.drawable.icon_not_get_pad));
                    sendButton.setClickable(false);
                }
            }
        });

        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables the button only at exactly six characters: "12345" and "1234567" leave
                // it disabled and "123456" enables it. The characters themselves are not checked.
                if (!TextUtils.isEmpty(codeInput.getText().toString()) && codeInput.getText().toString().length() == 6) {
                    codeButton.setBackground(getResources().getDrawable(R.drawable.icon_add_pad));
                    codeButton.setClickable(true);
                } else {
                    codeButton.setBackground(getResources().getDrawable(R.drawable.icon_not_get_pad));
                    codeButton.setClickable(false);
                }
            }
        });

        confirmPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both password watchers post message 1010, so the handler always rechecks both
                // fields together no matter which one changed.
                if (handler != null) {
                    handler.sendEmptyMessage(1010);
                }
            }
        });

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (handler != null) {
                    handler.sendEmptyMessage(1010);
                }
            }
        });

        // setOnClickListener marks a view clickable, so the buttons can only start disabled if
        // these calls come after the listeners are set; the watchers enable them later.
        sendButton.setClickable(false);
        codeButton.setClickable(false);
        passwordButton.setClickable(false);

        emailInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Keyboard "Next" on the email field hides the keyboard and then takes the same
                // path as the send button. It requires only non-empty text, not the "@" the
                // watcher checks for.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    if (TextUtils.isEmpty(emailInput.getText().toString())) {
                        ToastUtils.show(context, "Please enter your email address");
                    } else {
                        userEmail = emailInput.getText().toString();
                        userEmail = userEmail.trim();
                        requestEmailCode(userEmail);
                    }
                    return true;
                }
                return false;
            }

        });

        codeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Keyboard "Next" on the code field accepts any non-empty code; the six-character
                // rule applies only to the button.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    if (TextUtils.isEmpty(codeInput.getText().toString())) {
                        ToastUtils.show(context, context.getResources().getString(R.string.enter_code));
                    } else {
                        String code = codeInput.getText().toString().trim();
                        requestVerifyCode(code);
                    }
                    return true;
                }
                return false;
            }

        });
    }

    String lastEmail = null;

    /**
     * Created with the no-argument constructor while the activity is being built, so messages are
     * handled on that thread's looper, which here is the main thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                // 根据两次输入的密码长度刷新按钮状态
                case 1010:

                    if (passwordInput != null && confirmPasswordInput != null) {
                        String password = passwordInput.getText().toString();
                        String passwordA = confirmPasswordInput.getText().toString();
                        // Each field must be 8 to 20 characters long. For example, 7 disables the
                        // button, 8 and 20 enable it, and 21 disables it. Whether the two fields
                        // match is checked only in onClick.
                        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordA) || password.length() <= 7 || password.length() >= 21 || passwordA.length() <= 7 || passwordA.length() >= 21) {
                            passwordButton.setBackground(getResources().getDrawable(R.drawable.icon_not_get_pad));
                            passwordButton.setClickable(false);
                        } else {
                            passwordButton.setBackground(getResources().getDrawable(R.drawable.icon_add_pad));
                            passwordButton.setClickable(true);
                        }
                    }
                    break;

            }
        }
    };


    @Override
    public void onBackPressed() {
        // Back from the code step returns to the email step. currentStep is never moved past
        // "verifyCode", so Back from the password step also returns to the email step. From any
        // other state Back leaves the screen as usual.
        if (!TextUtils.isEmpty(currentStep) && currentStep.equals("verifyCode")) {
            verificationLayout.setVisibility(View.VISIBLE);
            codeLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
            currentStep = "sendEmail";
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(final View v) {

        switch (v.getId()) {
            case R.id.btn_next_send:
                // The empty check runs on untrimmed text, so "  " passes it, becomes "" after
                // trimming and is then rejected by EmailUtils.
                userEmail = emailInput.getText().toString();
                if (context != null) {
                    if (TextUtils.isEmpty(userEmail)) {
                        ToastUtils.show(this, context.getResources().getString(R.string.enter_email));
                    } else {
                        userEmail = userEmail.trim();
                        requestEmailCode(userEmail);
                    }
                }
                break;

            case R.id.btn_next_code:
                String code = codeInput.getText().toString();
                if (context != null) {
                    if (TextUtils.isEmpty(code)) {
                        ToastUtils.show(this, context.getResources().getString(R.string.enter_code));
                    } else {
                        code = code.trim();
                        requestVerifyCode(code);
                    }
                }
                break;

            case R.id.btn_next_password:
                String password = passwordInput.getText().toString();
                String passwordA = confirmPasswordInput.getText().toString();

                if (context != null) {
                    if (TextUtils.isEmpty(password) || TextUtils.isEmpty(passwordA)) {
                        ToastUtils.show(this, context.getResources().getString(R.string.enter_password));
                    } else {
                        // The comparison uses trimmed values, so "secret12 " and "secret12" count
                        // as equal, and both are sent trimmed.
                        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(passwordA) && !password.trim().equals(passwordA.trim())) {
                            ToastUtils.show(this, "The password entered for the two time is inconsistent");
                        } else {
                            changePassword(password.trim(), passwordA.trim());
                        }
                    }
                }
                break;
            case R.id.tv_login:
                // Opens the login screen and finishes this one, so Back will not return here.
                openActivity(LoginActivity.createIntent(context));
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends a screen-view hit on every resume, but only when the tracker exists.
        if (tracker != null) {
            tracker.setScreenName("Page:ForgetPassword");
            tracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    // 发送邮箱验证码
    private void requestEmailCode(final String userEmail) {
        // The flag is set before validation, so the invalid-email branch must reset it too, just
        // as each callback does. Otherwise every later send would be ignored.
        if (sendingEmail) {
            return;
        }
        sendingEmail = true;
        if (EmailUtils.isValidEmail(userEmail)) {

            if (loadingIndicator != null) {
                loadingIndicator.show();
            }
            loadingLayout.setVisibility(View.VISIBLE);
            // On success the view switches to the code step. A server error shows the server's
            // resultInfo, and a failed connection shows a generic message. Every path clears
            // sendingEmail and hides the loading overlay.
            AccountApi.getInstance().sendChangePasswordEmail(context, userEmail, new ApiCallback(baseContext, "sendEmailToChangePassword") {
                @Override
                public void onSuccess(JSONObject jSONObject) {
                    super.onSuccess(jSONObject);
                    sendingEmail = false;
                    verificationLayout.setVisibility(View.GONE);
                    codeLayout.setVisibility(View.VISIBLE);
                    passwordLayout.setVisibility(View.GONE);
                    // Recorded so that onBackPressed can step back to the email form.
                    currentStep = "verifyCode";
                    ToastUtils.show(ForgetPasswordActivity.this, "The authentication code has been sent to your registered mailbox " + userEmail + ",please check it!");
                    hideLoading();
                }

                @Override
                public void onResponseContainErrorCode(JSONObject jSONObject) {
                    super.onResponseContainErrorCode(jSONObject);
                    Log.d("sendEmailChangePassword", "onResponseContainErrorCode:" + jSONObject.toString());
                    sendingEmail = false;
                    hideLoading();
                    ToastUtils.show(ForgetPasswordActivity.this, jSONObject.getString("resultInfo"));
                }

                @Override
                public void onFailure(String s) {
                    super.onFailure(s);

                    Log.d("sendEmailChangePassword", "onFailure:" + s);
                    sendingEmail = false;
                    hideLoading();
                    ToastUtils.show(ForgetPasswordActivity.this, "The connection to server failed.");
                }
            });

        } else {

            sendingEmail = false;
            ToastUtils.show(context, "The email address is invalid");

        }
    }

    // 验证码校验
    private void requestVerifyCode(final String userInputCode) {

        // This flag is shared with changePassword, so a code check is ignored while a password
        // change is pending, and the reverse.
        if (submitting) {
            return;
        }
        submitting = true;

        if (loadingIndicator != null) {
            loadingIndicator.show();
        }
        loadingLayout.setVisibility(View.VISIBLE);
        AccountApi.getInstance().verifyChangePasswordCode(context, userInputCode, new ApiCallback(baseContext, "sendVerifyCodeChangePassword") {
            @Override
            public void onSuccess(JSONObject jSONObject) {
                super.onSuccess(jSONObject);

                // Any success response moves to the password step. When resultCode is "-8888", the
                // server's resultInfo is shown in place of the "passed" message, but the step
                // still changes.
                verificationLayout.setVisibility(View.GONE);
                codeLayout.setVisibility(View.GONE);
                passwordLayout.setVisibility(View.VISIBLE);
                submitting = false;
                hideLoading();
                if ("-8888".equals(jSONObject.getString("resultCode"))) {
                    ToastUtils.show(appContext, jSONObject.getString("resultInfo"));
                } else {
                    ToastUtils.show(ForgetPasswordActivity.this, "Verification code passed");
                }

            }

            @Override
            public void onResponseContainErrorCode(JSONObject jSONObject) {
                super.onResponseContainErrorCode(jSONObject);
                Log.d("sendVerifyCode", "onResponseContainErrorCode:" + jSONObject.toString());
                submitting = false;
                hideLoading();
                ToastUtils.show(ForgetPasswordActivity.this, jSONObject.getString("resultInfo"));
            }

            @Override
            public void onFailure(String s) {
                super.onFailure(s);
                Log.d("sendVerifyCode", "onFailure:" + s);
                submitting = false;
                hideLoading();
                ToastUtils.show(ForgetPasswordActivity.this, "The connection to server failed.");
            }
        });
    }

    //修改密码
    private void changePassword(final String password, final String passwordA) {

        if (submitting) {
            return;
        }
        submitting = true;

        if (loadingIndicator != null) {
            loadingIndicator.show();
        }
        loadingLayout.setVisibility(View.VISIBLE);
        // Sends the userEmail field kept from the first step, along with both trimmed password
        // entries.
        AccountApi.getInstance().changePassword(context, userEmail, password, passwordA, new ApiCallback(baseContext, "sendVerifyCodeChangePassword") {


            @Override
            public void onSuccess(JSONObject jSONObject) {
                super.onSuccess(jSONObject);

                // Brings back the email step behind the dialog; currentStep stays "verifyCode".
                verificationLayout.setVisibility(View.VISIBLE);
                codeLayout.setVisibility(View.GONE);
                passwordLayout.setVisibility(View.GONE);
                submitting = false;
                hideLoading();
                // Starts storing credentials while the dialog is shown. passwordA equals password
                // here because onClick checked that they match.
                requestLoginKey(userEmail, passwordA);

                // The dialog is shown first and its window content is replaced afterwards;
                // AlertDialog installs its own content when shown, and this replacement is what
                // makes the custom layout appear.
                final AlertDialog dialog = new AlertDialog.Builder(ForgetPasswordActivity.this).create();
                dialog.show();

                View view = LayoutInflater.from(ForgetPasswordActivity.this).inflate(R.layout.item_password_dailog_new, null);
                AutoAlignTextView title = (AutoAlignTextView) view.findViewById(R.id.tv_show_dailog);
                title.setTextSize(14);
                title.setText("Congratulations on your successful password change. Please login with the new password.");
                Button confirm = (Button) view.findViewById(R.id.press);
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses the dialog before finishing the activity, then opens the login
                        // screen.
                        dialog.dismiss();
                        finish();
                        openActivity(LoginActivity.createIntent(appContext));
                    }
                });
                Window window = dialog.getWindow();
                window.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_for_edit_password_dialog));
                window.setContentView(view);
                WindowManager.LayoutParams params = window.getAttributes();
                // Sizes the dialog window to its content instead of the default width.
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
            }

            @Override
            public void onResponseContainErrorCode(JSONObject jSONObject) {
                super.onResponseContainErrorCode(jSONObject);
                submitting = false;
                hideLoading();
                ToastUtils.show(ForgetPasswordActivity.this, jSONObject.getString("resultInfo"));
            }

            @Override
            public void onFailure(String s) {
                super.onFailure(s);

                submitting = false;
                hideLoading();
                ToastUtils.show(ForgetPasswordActivity.this, "The connection to server failed.");
            }
        });
    }


    // 修改成功后保存账号信息
    private void requestLoginKey(final String userEmail, final String password) {
        // 邮箱校验
        if (TextUtils.isEmpty(userEmail)) {
            // Reached only from a successful password change. If the email or password is empty, a
            // toast is shown and nothing is stored.
            ToastUtils.show(context, getResources().getString(R.string.must_fill_in_username));
            return;
        }


        if (TextUtils.isEmpty(password)) {
            ToastUtils.show(context, getResources().getString(R.string.must_fill_in_password));
            return;
        }
        // getKey returns the account's userId. The email and password are then encrypted and saved
        // in both UserInfoStore and preferences so a later login can reuse them. Errors only show
        // a message.
        AccountApi.getInstance().getKey(context, userEmail, new ApiCallback(baseContext, "Forget_Password_getKey") {
            @Override
            public void onSuccess(JSONObject jSONObject) {
                super.onSuccess(jSONObject);

                // Expects resultInfo to be an object with an integer userId. UserInfoStore is
                // keyed by that id as a string, for example 42 becomes "42", while preferences
                // keep the int itself.
                int userId = jSONObject.getJSONObject("resultInfo").getInteger("userId");
                String encryptUsername = StringEncryptor.encrypt(userEmail);
                String encryptPassword = StringEncryptor.encrypt(password);
                UserInfoStore.save(String.valueOf(userId), encryptPassword, appContext);
                PreferenceUtils.putString(appContext, "username", encryptUsername);
                PreferenceUtils.putString(appContext, "password", encryptPassword);
                PreferenceUtils.putInt(appContext, "userId", userId);

            }

            @Override
            public void onResponseContainErrorCode(JSONObject jSONObject) {
                super.onResponseContainErrorCode(jSONObject);
                ToastUtils.show(ForgetPasswordActivity.this, jSONObject.getString("resultInfo"));
                // The server message is logged only when the debug flag is on; the toast is shown
                // either way.
                if (BriviTor.debug) {
                    Log.d("login", "Forget_Password_getKey:" + jSONObject.getString("resultInfo"));
                }
            }

            @Override
            public void onFailure(String s) {
                super.onFailure(s);
                if (BriviTor.debug) {
                    Log.d("login", "Forget_Password_getKey:" + s);
                }
                ToastUtils.show(appContext, "The connection to server failed.");
            }
        });
    }


    private void hideLoading() {
        // Both views are null-checked before use.
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        if (loadingIndicator != null) {
            loadingIndicator.hide();
        }
    }
}
