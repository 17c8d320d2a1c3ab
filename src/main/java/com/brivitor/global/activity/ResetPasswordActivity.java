/*
 * Security-check step of password reset: it shows the account email stored in SpCache under
 * "userEmail" and, on a button tap, asks ResetPasswordPresenter to send a reset code to it. On
 * success it opens VerCodeUpdatePWActivity with that email and a true "pw_type_tag" extra. On
 * failure it shows a toast and logs a "fail" analytics event.
 */
package com.brivitor.global.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.R;
import com.brivitor.global.helper.BrivitorAnalyticsManager;
import com.brivitor.global.presenter.ResetPasswordPresenter;
import com.brivitor.global.presenter.ResetPasswordPresenterImpl;
import com.brivitor.global.view.ResetPasswordView;

import brivitor.netlibrary.cache.SpCache;
import brivitor.netlibrary.utils.DialogUtils;

/**
 * 重置密码，安全验证界面
 */

public class ResetPasswordActivity extends BaseFirebaseActivity implements ResetPasswordView {
    private Button mSend;
    /**
     * Falls back to an empty string when no email is stored, and that value is then shown and sent
     * as is.
     */
    private String mEmail;
    private TextView mAccount;
    private ResetPasswordPresenter mPrsenter;

    @Override
    protected void bindEvent() {
        C(mSend);
    }

    @Override
    public void endLoad() {
        DialogUtils.dismiss();

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        initBack(R.id.simple_toolbar);
        mEmail =  SpCache.getInstance(mContext).get("userEmail", "");
        mAccount = (TextView) F(R.id.tv_account);
        mSend = (Button) F(R.id.btn_next_send_code);
        mAccount.setText(mEmail);
        mPrsenter = new ResetPasswordPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_send_code:
                // There is no fast-click check, so each tap sends a new request and logs another
                // "first_click" event.
                mPrsenter.senCodeForResetPW(mEmail);
                BrivitorAnalyticsManager.logEvent(this, "send_code",
                        "first_click",
                        "reset_pwd",
                        ResetPasswordActivity.class.getSimpleName());

                break;
        }
    }

    @Override
    public void senCodeForResetPWFail(JSONObject result) {
        showLongToast(result.getString("resultMsg"));
        BrivitorAnalyticsManager.logEvent(this, "send_code",
                "fail",
                "reset_pwd",
                ResetPasswordActivity.class.getSimpleName());
    }

    @Override
    public void senCodeForResetPWSucess(JSONObject result) {
        BrivitorAnalyticsManager.logEvent(this, "send_code",
                "success",
                "reset_pwd",
                ResetPasswordActivity.class.getSimpleName());
        Intent intent = new Intent(this, VerCodeUpdatePWActivity.class);
        intent.putExtra("user_email_forget", mEmail);
        intent.putExtra("pw_type_tag", true);
        // This screen is not finished, so back from the code screen returns here.
        startActivity(intent);
    }

    @Override
    public void startLoad() {
        // Uses the Low variant of the progress dialog, unlike the other two screens.
        DialogUtils.systemProcessBarDialogLow(this, false);
    }

    @Override
    public void senCodeForResetPWFail(int code, String msg) {
        // Shown as "code:msg", for example code 500 with "error" gives "500:error".
        showLongToast(code+":"+msg);
        BrivitorAnalyticsManager.logEvent(this, "send_code",
                "fail",
                "reset_pwd",
                ResetPasswordActivity.class.getSimpleName());
    }

}
