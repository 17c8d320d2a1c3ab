/*
 * Lets the user confirm the email address held in the user cache by requesting a code and then
 * submitting it. Tapping the countdown label starts a 60-second countdown and posts a send-code
 * request. Typing enables the confirm button, which posts the email and the typed code and closes
 * the screen on success. The countdown listener callbacks restyle the label, and onDestroy stops
 * the countdown through the stored Disposable. Two further request methods post grade "2" to
 * pad-binding endpoints, save the returned padCode, set result 531 and finish; every request
 * method rebuilds the shared params map before sending.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.helper.ViewClickHelper;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.basecomp.httpRx.request.PostRequest;
import com.android.baselibrary.timer.CountDownTimeUtill;
import com.google.android.material.textfield.TextInputLayout;
import com.brivitor.global.R;
import com.brivitor.global.api.BrivitorApi;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import brivitor.netlibrary.RLog;
import brivitor.netlibrary.cache.SpCache;
import brivitor.netlibrary.widget.SimpleToolbar;

public class CheckEmailActivity extends BaseFirebaseActivity implements TextWatcher, CountDownTimeUtill.CountDowmListener {
    /**
     * Log lines are formed as TAG + message with no separator between them.
     */
    private final String TAG = CheckEmailActivity.class.getSimpleName();
    private SimpleToolbar simple_toolbar;
    private TextInputLayout mCodeLayout;
    private EditText mCodeEt;
    private TextView mCountDown;
    private TextView tv_email;
    private Button mVerCode;
    private String mEmail;
   /**
    * Holds the Disposable from the most recent CountDownTimeUtill.countdown call so that onDestroy
    * can stop it. It is null until the countdown label has been tapped once.
    */
   private   Disposable observable;
    private Intent intent;
    /**
     * Shared by all request methods; each one replaces it with a fresh map before building its
     * request.
     */
    private Map<String, String> params;
    private String byLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_email);
    }

    @Override
    protected void initView() {
        simple_toolbar = F(R.id.simple_toolbar);
        simple_toolbar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mCodeLayout = F(R.id.tlayot_code);
        mCodeEt = F(R.id.et_code);
        mCountDown = F(R.id.tv_countdowm);
        mVerCode = F(R.id.btn_ver_code);
        tv_email = F(R.id.tv_email);
        // The layout's hint is emptied and the hint text is put on the EditText itself.
        mCodeLayout.setHint("");
        mCodeEt.setHint(getResources().getString(R.string.ver_code_hint));
        mCodeEt.addTextChangedListener(this);
        // Starts with the enabled flag false, matching the empty code field; onTextChanged sets it
        // again on every edit.
        ViewClickHelper.buttonClickState(this, mVerCode, R.drawable.btn_bg_fill_state,
                R.drawable.btn_bg_white_state, false);
    }


    @Override
    protected void bindEvent() {
        C(mCountDown);
        C(mVerCode);
    }

    @Override
    protected void initData() {
        intent = this.getIntent();
        // The email comes from UserCacheManager, not from the intent. When it is empty, the label
        // keeps its layout text, but both requests still send whatever mEmail holds.
        mEmail = UserCacheManager.getInstance().getUserEmail();
        if (!TextUtils.isEmpty(mEmail)) {
            tv_email.setText(mEmail);
        }
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.tv_countdowm:
                // The countdown starts before the send request is made, so the label is locked
                // whatever the request returns. countdownProcess keeps the label unclickable, so a
                // new countdown can only replace the stored Disposable after the previous one has
                // completed or failed.
                observable= CountDownTimeUtill.countdown(60, this);
                sendVerifyCode();
                break;
            case R.id.btn_ver_code:

                // Returns early when isFastClick reports a rapid repeat tap, so a double tap does
                // not post two validations.
                if (isFastClick()) {
                    return;
                }
                validationCode();
                break;
        }
    }

    /**
     * Posts the cached email, the raw field text and emailCodeType "5", wrapped by
     * BrivitorApi.baseParamII. Success finishes without setting a result. A failure toasts msg,
     * and an error response toasts its resultMsg.
     */
    private void validationCode() {
        params = new HashMap<>();
        params.put("userEmail", mEmail);
        params.put("userEmailCode", mCodeEt.getText().toString());
        params.put("emailCodeType", "5");
        RxHttpUtils.POST("email/validateEmailCode.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                //业务入参
                .addParams(BrivitorApi.baseParamII(params))
                .request(new ACallback<String>() {
                    @Override
                    public void onFail(int code, String msg) {
                        RLog.d(TAG + msg);
                        showLongToast(msg);
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        RLog.d(TAG + object.toString());
                        finish();
                    }

                    @Override
                    public void onError(JSONObject object) {
                        RLog.d(TAG + object.toString());
                        String errorMsg = object.getString("resultMsg");
                        showLongToast(errorMsg);
                    }
                });
    }

    /**
     * Posts only the email, wrapped by BrivitorApi.baseParam rather than baseParamII. Both success
     * and error toast a message taken from the response.
     */
    private void sendVerifyCode() {
        params = new HashMap<>();
        params.put("userEmail", mEmail);
        RxHttpUtils.POST("email/sendCertifiedEmail.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                //业务入参
                .addParams(BrivitorApi.baseParam(params))
                .request(new ACallback<String>() {
                    @Override
                    public void onFail(int code, String msg) {
                        RLog.d(TAG + msg);
                        showLongToast(msg);
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        RLog.d(TAG + object.toString());
                        String errorMsg;
                        // Falls back to resultInfo, and then to the literal "success", only when
                        // the previous lookup throws.
                        try {
                            errorMsg = object.getString("resultMsg");
                        } catch (Exception e) {
                            try {
                                errorMsg = object.getString("resultInfo");
                            } catch (Exception e1) {
                                errorMsg = "success";
                            }
                        }
                        showLongToast(errorMsg);
                    }

                    @Override
                    public void onError(JSONObject object) {
                        RLog.d(TAG + object.toString());
                        String errorMsg;
                        // Same fallback chain as onSuccess, ending in the literal "error".
                        try {
                            errorMsg = object.getString("resultMsg");
                        } catch (Exception e) {
                            try {
                                errorMsg = object.getString("resultInfo");
                            } catch (Exception e1) {
                                errorMsg = "error";
                            }
                        }
                        showLongToast(errorMsg);
                    }
                });
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Any non-empty text enables the confirm button, with no length or format check. For example,
     * typing "1" enables it, and deleting back to "" disables it again.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            ViewClickHelper.buttonClickState(this, mVerCode, R.drawable.btn_bg_fill_state,
                    R.drawable.btn_bg_white_state, true);
        } else {
            ViewClickHelper.buttonClickState(this, mVerCode, R.drawable.btn_bg_fill_state,
                    R.drawable.btn_bg_white_state, false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Called when the countdown ends: the label becomes clickable, turns back to the active colour
     * and shows the plain retry text.
     */
    @Override
    public void countdownCompile() {
        mCountDown.setClickable(true);
        mCountDown.setTextColor(getResources().getColor(R.color.color_0078ff));
        mCountDown.setText(getResources().getString(R.string.retry_send));
    }

    /**
     * Only clickability is restored here; the text and colour stay as the last tick left them.
     */
    @Override
    public void countdownFail(String error) {
        mCountDown.setClickable(true);
    }

    /**
     * Each tick first makes the label unclickable, so even at zero it stays locked until
     * countdownCompile runs. With aLong 42, the label shows the retry text followed by "(42s)" in
     * the grey colour; at 0, it shows the plain retry text in the active colour.
     */
    @Override
    public void countdownProcess(Long aLong) {
        mCountDown.setClickable(false);
        if (aLong == 0) {
            mCountDown.setTextColor(getResources().getColor(R.color.color_0078ff));
            mCountDown.setText(getResources().getString(R.string.retry_send));
        } else {
            mCountDown.setTextColor(getResources().getColor(R.color.color_aeb3c0));
            mCountDown.setText(getResources().getString(R.string.retry_send) + "(" + aLong + "s)");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and stops the countdown held in observable.
        CountDownTimeUtill.stopCountDown(observable);
    }


    /**
     * Posts grade "2" to the pad-binding endpoint. On success it toasts resultInfo, sets result
     * 531, stores padCode, then finishes unless the activity is already finishing.
     */
    private void bindTastePad() {
        params = new HashMap<>();
        params.put("grade", "2");
        RxHttpUtils.POST("user/newBindTastePad.json")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                //业务入参
                .addParams(BrivitorApi.baseParamII(params))
                //回调方法
                .request(new ACallback<String>() {
                    @Override
                    public void onFail(int code, String msg) {
                        RLog.d("getShopsData onErrorCode:" + msg);
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        RLog.d("getShopsData onSuccess:" + object);
                        showShortToast(object.getString("resultInfo"));
                        setResult(531);
                        // An empty or missing padCode is stored under "pPadCode" as "brivitor";
                        // otherwise the returned code is stored as is.
                        SpCache.getInstance(mContext).put("pPadCode", TextUtils.isEmpty(object.getString("padCode")) ? "brivitor" : object.getString("padCode"));
                        if (!isFinishing())
                            finish();
                    }

                    @Override
                    public void onError(JSONObject object) {
                        RLog.d("getShopsData onErrorCode:" + object);
                        object.getString("resultCode");
                        showShortToast(object.getString("resultInfo"));
                    }
                });
    }


    /**
     * Follows the same flow as bindTastePad against a different endpoint. Here, error handling
     * toasts resultMsg and swallows any exception that lookup throws.
     */
    private void thirdApplyPad() {
        params = new HashMap<>();
        params.put("grade", "2");
        RxHttpUtils.POST("user/thirdBindPad.json?")
                .baseUrl(BrivitorApi.BaseOsfingerauth)
                //业务入参
                .addParams(BrivitorApi.baseParamII(params))
                //回调方法
                .request(new ACallback<String>() {
                    @Override
                    public void onFail(int code, String msg) {
                        RLog.d("getShopsData onErrorCode:" + msg);
                        showShortToast(msg);
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        RLog.d("getShopsData onSuccess:" + object);
                        showShortToast(object.getString("resultInfo"));
                        setResult(531);
                        SpCache.getInstance(mContext).put("pPadCode", TextUtils.isEmpty(object.getString("padCode")) ? "brivitor" : object.getString("padCode"));
                        if (!isFinishing())
                            finish();
                    }

                    @Override
                    public void onError(JSONObject object) {
                        RLog.d("getShopsData onErrorCode:" + object);
                        try {
                            showShortToast(object.getString("resultMsg"));
                        } catch (Exception e) {
                        }
                    }
                });
    }
}
