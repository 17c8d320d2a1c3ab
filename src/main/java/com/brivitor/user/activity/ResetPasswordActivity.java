/*
 * Lets a signed-in user start a password change by requesting a verification code for the email
 * held in the user cache. initView reads that email once, shows it and wires up the send button. A
 * tap asks the presenter to send a code, and the presenter reports back through
 * senCodeForResetPWSucess or senCodeForResetPWFail. Success moves on to the email-code screen in
 * reset mode, while failure shows a toast and logs a failure event.
 */
package com.brivitor.user.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.utils.StatusBarUtil;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.user.R;
import com.brivitor.user.presenter.impl.ResetPasswordPresenterImp;
import com.brivitor.user.view.ResetPasswordView;

@Route(path = "/reset/password")
public class ResetPasswordActivity extends BaseMVPActivity implements ResetPasswordView, View.OnClickListener {

    private ViewGroup mContentLayout;
    private TextView mAccount;
    private Button mSend;
    private String mEmail;
    private DefaultNavigationBar mToolBar;

    @InjectPresenter
    public ResetPasswordPresenterImp mPrsenter;


    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_reset_password;
    }

    @BuriedTrace(action = "view", category = "page", label = " ChangePwd", scrren = "ChangePwd")
    @Override
    public void initView() {

        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = (ViewGroup) findViewById(R.id.layout_content);
        //创建mToolBar
        mToolBar = new DefaultNavigationBar.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, "")
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that isFastClick rejects are ignored, so rapid repeated taps on
                        // back are dropped.
                        if (!isFastClick())
                            finish();
                    }
                })
                .create();
        // The email is read only once, here. The same value is shown, sent to the presenter and
        // forwarded on success, so a later change to the cache is not picked up by this screen.
        mEmail = UserCacheManager.getInstance().getUserEmail();
        mAccount = (TextView) findViewById(R.id.tv_account);
        mSend = (Button) findViewById(R.id.btn_next_send_code);
        setClickListener(mSend, this);
        mAccount.setText(mEmail);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both the id check and isFastClick must pass. The trace call runs right after the request
        // is issued, not after its result arrives.
        if (id == R.id.btn_next_send_code && !isFastClick()) {
            mPrsenter.senCodeForResetPW(this, mEmail);
            sendCodeBuired();
        }
    }

    // Body intentionally empty: the report is made by the BuriedTrace aspect
    @BuriedTrace(action = "first_click", category = "send_code", label = "change_pwd", scrren = "ChangePwd")
    public void sendCodeBuired() {

    }

    @BuriedTrace(action = "success", category = "send_code", label = "change_pwd", scrren = "ChangePwd")
    @Override
    public void senCodeForResetPWSucess(String msg) {
        setKeyboardStatus(false, null);
        // The cached email travels with the route, and isReset set to true marks this as the reset
        // flow for the verification screen.
        ARouter.getInstance().build("/val/ver_email_code_forget")
                .withString("email", mEmail)
                .withBoolean("isReset", true)
                .navigation();
    }

    public static void hideSoftKeyboard(Activity act) {
        InputMethodManager imm = (InputMethodManager) act.getSystemService(INPUT_METHOD_SERVICE);
        // getCurrentFocus is null when no view holds focus, and calling getWindowToken on it would
        // then throw, so nothing is hidden in that case.
        if (act.getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken(), 0);
    }

    @BuriedTrace(action = "fail", category = "send_code", label = "reset_pwd", scrren = "ResetPasswordActivity")
    @Override
    public void senCodeForResetPWFail(int code, String msg) {
        // Joins the numeric code and the message with a colon, so code 5 with message "busy" shows
        // as "5:busy".
        longToast(code + ":" + msg);
        // Reports the failure with its code and message explicitly, alongside the trace made by
        // this method's annotation.
        BuiredLogUploadHelper.logEventFail("send_code", "fail", "change_pwd", "", code, msg);

    }

    /**
     * Left empty, so errors delivered here produce no message on this screen.
     */
    @Override
    public void onError(int error, String message) {

    }
    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public boolean isFull() {
        return false;
    }


    @Override
    public void initData() {

    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public void onRequestFail(int requestCode, String errorMsg) {

    }
}
