/*
 * Collects an email and password to bind an email to the account given by the userId extra or, in
 * createPw mode, a password for the email already on the account. The tag on tv_next drives a
 * small state machine. "next" sends a first code through the presenter, sendCodeSuccess switches
 * the tag to "verify" and reveals the code field, and "verify" submits the email, password and
 * code kept from the first step. "create" skips codes and sends an encrypted, signed payload
 * instead. Presenter callbacks come back into the ImproveInfoView methods below, which show toasts
 * and restore the button.
 */
package com.brivitor.global.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.R;
import com.brivitor.global.presenter.ImproveInfoPresenter;
import com.brivitor.global.presenter.ImproveInfoPresenterImp;
import com.brivitor.global.view.ImproveInfoView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import brivitor.netlibrary.RLog;
import com.android.baselibrary.utils.MD5Util;
import com.android.basecomp.util.TripleDesUtil;

public class ImproveInfoActivity extends BaseFirebaseActivity implements ImproveInfoView {

    private ImproveInfoPresenter improveInfoPresenter;
    private LinearLayout ll_verification_code;
    private TextView tv_send_code_again;
    private RelativeLayout rl_des;
    /**
     * 完善信息
     */
    private EditText et_email, et_password, et_code;
    private TextView tv_next, tv_descp, tv_tips, tv_line, tv_line_p, tv_tips_email;
    /**
     * Filled by the "next" step and reused later by "verify" and by resend, so those requests
     * depend on "next" having run first.
     */
    private String email, psword;
    private String verifyCode;

    /**
     * Rebuilt as a new map for every request rather than cleared, so a map already handed to the
     * presenter is not modified by a later click.
     */
    private Map<String, String> params;
    private String userId;
    private String userEmail;
    /**
     * Intent extra choosing the mode. Only the exact value "createPw" selects password creation;
     * anything else, including null, gives the bind-email flow.
     */
    private String bindOrCreate;
    /**
     * Holds the running resend countdown so onDestroy can dispose it and stop view updates once
     * the screen is gone.
     */
    private Disposable countdownDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindemail_create_pw);
    }

    @Override
    protected void onDestroy() {
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        // Dereferences views assigned in initView, so initView must have run before this method.
        userId = getIntent().getStringExtra("userId");
        userEmail = getIntent().getStringExtra("userEmail");
        bindOrCreate = getIntent().getStringExtra("bindOrCreate");
        improveInfoPresenter = new ImproveInfoPresenterImp(mContext, this);

        // Create mode shows the account's email read-only and hides its underline. The tag set
        // here picks the branch processClick takes on the first tap.
        if ("createPw".equals(bindOrCreate)) {
            et_email.setText(userEmail);
            et_email.setFocusable(false);
            et_email.setEnabled(false);
            tv_line.setVisibility(View.GONE);
            tv_next.setTag("create");
        } else {
            et_email.setText("");
            et_email.setFocusable(true);
            et_email.setEnabled(true);
            tv_line.setVisibility(View.VISIBLE);
            tv_next.setTag("next");
        }


    }

    @Override
    protected void initView() {
        et_email = F(R.id.et_email);
        et_password = F(R.id.et_password);
        et_code = F(R.id.et_code);
        tv_tips = F(R.id.tv_tips);
        tv_line = F(R.id.tv_line);
        tv_line_p = F(R.id.tv_line_p);
        tv_tips_email = F(R.id.tv_tips_email);
        tv_next = F(R.id.tv_next);
        tv_descp = F(R.id.tv_descp);
        ll_verification_code = F(R.id.ll_verification_code);
        tv_send_code_again = F(R.id.tv_send_code_again);
        rl_des = F(R.id.rl_des);
        // Default tag, so a tap reaches the "next" branch even before initData sets the mode.
        tv_next.setTag("next");
    }

    @Override
    protected void bindEvent() {
        C(tv_next);
        C(tv_send_code_again);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.tv_next:
                // Trimmed values are kept in fields because the later verify and resend requests
                // reuse them instead of rereading the inputs, which sendCodeSuccess hides or
                // locks.
                if ("next".equals(tv_next.getTag())) {
                    email = et_email.getText().toString().trim();
                    psword = et_password.getText().toString().trim();
                    if (TextUtils.isEmpty(email)) {
                        showShortToast(getResources().getString(R.string.enter_email));
                        return;
                    }
                    if (TextUtils.isEmpty(psword)) {
                        showShortToast(getResources().getString(R.string.please_enter_your_password));
                        return;
                    } else if (psword.length() < 8) {
                        showShortToast(getResources().getString(R.string.enter_passwor_limit_range_tip));
                        return;
                    }

                    /**
                     * 第一次单纯的发邮件
                     */
                    params = new HashMap<>();
                    params.put("userEmail", email);
                    params.put("userId", userId);
                    // The action string comes back in sendCodeSuccess. There, "firstSend" only
                    // changes the layout, while "sendAgain" also starts the countdown.
                    improveInfoPresenter.sendBindPadCode(params, "firstSend");
                    tv_next.setBackgroundResource(R.drawable.bg_in_gray_out_gray);
                    // The button stays disabled until a send callback arrives. Success, error and
                    // fail all re-enable it, so repeated taps cannot fire duplicate first sends.
                    tv_next.setEnabled(false);
                } else if ("verify".equals(tv_next.getTag())) {
                    verifyCode = et_code.getText().toString().trim();
                    if (TextUtils.isEmpty(verifyCode)) {
                        showShortToast(getResources().getString(R.string.enter_code));
                        return;
                    }
                    params = new HashMap<>();
                    params.put("userEmail", email);
                    params.put("userId", userId);
                    // The password from the first step is submitted here together with the code,
                    // because the password field is hidden once the code has been sent.
                    params.put("pwd", psword);
                    params.put("validCode", verifyCode);
                    improveInfoPresenter.bindEmail(params);
                } else if ("create".equals(tv_next.getTag())) {
                    psword = et_password.getText().toString().trim();
                    if (TextUtils.isEmpty(psword)) {
                        showShortToast(getResources().getString(R.string.please_enter_your_password));
                        return;
                    }
                    // The JSON is assembled by hand. userId and userEmail are inserted as-is
                    // between quotes, while the password goes through JSON.toJSONString, which
                    // adds the quotes and escapes characters such as a quote or backslash.
                    StringBuffer encryptParamsBuffer = new StringBuffer();
                    encryptParamsBuffer.append("{")
                            .append("\"id\":").append("\"").append(userId).append("\"")
                            .append(",")
                            .append("\"userEmail\":").append("\"").append(userEmail).append("\"")
                            .append(",")
                            .append("\"pwd\":").append(JSON.toJSONString(psword))
                            .append("}");

                    // One timestamp feeds both the 3DES call and the timeStamp parameter, so the
                    // two values sent always match.
                    long currentTimeMillis = System.currentTimeMillis();
                    String encodeParams = TripleDesUtil.get3DES(encryptParamsBuffer.toString(), currentTimeMillis);
                    StringBuffer params_buffer = new StringBuffer();
                    params_buffer.append(encodeParams)
                            .append("YOUR_MD5_SIGN_SALT");
                    // The signature is the MD5 of the encrypted text followed by the fixed suffix,
                    // so it covers the ciphertext, not the plain JSON.
                    String encryptParams = MD5Util.encode(params_buffer.toString());
                    params = new HashMap<>();
                    params.put("encryptParams", encryptParams);
                    params.put("timeStamp", String.valueOf(currentTimeMillis));
                    params.put("params", encodeParams);
                    improveInfoPresenter.createPassword(params);
                }
                break;
            case R.id.tv_send_code_again:
                params = new HashMap<>();
                params.put("userEmail", email);
                params.put("userId", userId);
                improveInfoPresenter.sendBindPadCode(params, "sendAgain");
                break;
        }
    }

    /**
     * Locks the given view and shows the remaining seconds, then re-enables it with the resend
     * label. interval emits 0, 1, 2, … one second apart and take(1 + time) stops after time + 1
     * ticks. With time 20 there are 21 ticks over about 21 seconds, and map turns tick n into time
     * − n, giving 20 down to 0.
     */
    public void countdown(final long time, final TextView textView) {
        textView.setText(Html.fromHtml("<font ><big>" + time + "</big></font>s " + getResources().getString(R.string.left_send_verification_againt)));
        textView.setEnabled(false);
        textView.setTextColor(getResources().getColor(R.color.n_gray));
        Observable.interval(1, TimeUnit.SECONDS)
                .take(1 + time)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return time - aLong;
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Stored so onDestroy can cancel the timer; each new call to countdown
                        // replaces the stored handle.
                        countdownDisposable = disposable;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Runs on the main thread because of observeOn, which is what allows the
                        // view to be changed here.
                        textView.setText(Html.fromHtml("<font ><big>" + (aLong - 1) + "</big></font>s " + getResources().getString(R.string.left_send_verification_againt)));
                    }

                    @Override
                    public void onError(Throwable throwable) {
                    }

                    @Override
                    public void onComplete() {
                        textView.setText(R.string.send_verification_code_agint_bind);
                        textView.setEnabled(true);
                        textView.setTextColor(getResources().getColor(R.color.n_blue));
                    }
                });
    }

    @Override
    public void bindEmailSuccess(JSONObject jsonObject) {
        RLog.d("bindEmailSuccess: " + jsonObject);
        showShortToast(getResources().getString(R.string.bind_email_successed));
        // Binding finishes this screen, so it closes here.
        finish();
    }

    @Override
    public void bindEmailError(JSONObject jsonObject) {
        RLog.d("bindEmailError: " + jsonObject);
        // Error responses carry their text in resultMsg, which is shown as it is.
        showShortToast(jsonObject.getString("resultMsg"));
    }

    @Override
    public void bindEmailFail(String msg) {
        RLog.d("bindEmailFail: " + msg);
        showShortToast(msg);
    }

    @Override
    public void createPasswordSuccess(JSONObject jsonObject) {
        RLog.d("createPasswordSuccess: " + jsonObject);
        // Unlike bindEmailSuccess, the screen stays open after a password is created; only the
        // server message is shown.
        showShortToast(jsonObject.getString("resultMsg"));
    }

    @Override
    public void createPasswordError(JSONObject jsonObject) {
        RLog.d("createPasswordError: " + jsonObject);
        showShortToast(jsonObject.getString("resultMsg"));
    }

    @Override
    public void createPasswordFail(String msg) {
        RLog.d("createPasswordFail: " + msg);
        showShortToast(msg);
    }


    @Override
    public void sendCodeSuccess(JSONObject jsonObject, String action) {
        RLog.d("sendCodeSuccess: " + jsonObject);
        showShortToast(jsonObject.getString("resultMsg"));
        tv_next.setBackgroundResource(R.drawable.bg_in_blue_out_blue);
        tv_next.setEnabled(true);
        // From here on, a tap on tv_next submits the code instead of sending another one.
        tv_next.setTag("verify");
        tv_next.setText(getResources().getString(R.string.verify));
        ll_verification_code.setVisibility(View.VISIBLE);
        et_email.setFocusable(false);
        et_email.setEnabled(false);
        tv_line.setVisibility(View.GONE);
        // The password input is hidden and the email is locked, so the values already stored in
        // email and psword are what the later requests use.
        et_password.setVisibility(View.GONE);
        tv_line_p.setVisibility(View.GONE);
        tv_tips_email.setVisibility(View.GONE);
        rl_des.setVisibility(View.INVISIBLE);
        // The code-entry layout is set up after every successful send, but the countdown starts
        // only for resends from tv_send_code_again, not for the first send.
        if (!TextUtils.isEmpty(action) && "sendAgain".equals(action)) {
            countdown(20, tv_send_code_again);
        }
    }

    @Override
    public void sendCodeError(JSONObject jsonObject) {
        RLog.d("sendCodeError: " + jsonObject);
        // Error and failure restore tv_next but keep its tag, so the user retries the same step.
        tv_next.setBackgroundResource(R.drawable.bg_in_blue_out_blue);
        tv_next.setEnabled(true);
        showShortToast(jsonObject.getString("resultMsg"));
    }

    @Override
    public void sendCodeFail(String msg) {
        RLog.d("sendCodeFail: " + msg);
        tv_next.setBackgroundResource(R.drawable.bg_in_blue_out_blue);
        tv_next.setEnabled(true);
        showShortToast(msg);
    }

    /**
     * Left empty: this screen shows no loading indicator of its own.
     */
    @Override
    public void startLoad() {

    }

    @Override
    public void endLoad() {

    }
}
