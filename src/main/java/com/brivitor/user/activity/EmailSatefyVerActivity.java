/*
 * Screen that asks for an account email and sends a device verification code to it. An address
 * passed in through the "email" route extra is shown read-only. Otherwise the user types one, and
 * the send button is enabled only while the field has text. A click hands the address to the
 * presenter, which answers through sendEmailCodeSuccess or sendEmailCodeFail. On success the
 * screen picks a login-type flag from the user cache and routes to "/val/new_device_ver" with the
 * email and that flag. Page view, first click and success are tracked through @BuriedTrace
 * annotations, and failure is logged directly.
 */
package com.brivitor.user.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.user.R;
import com.brivitor.user.presenter.impl.EmailSatefyPresenterImp;
import com.brivitor.user.view.EmailSatefyView;

@Route(path = "/userlayer/email_satefy_ver")
public class EmailSatefyVerActivity extends BaseMVPActivity implements EmailSatefyView,
        View.OnClickListener {
    public static final String VER_USER_EMAIL = "ver_email";

    public static final String LOGIN_TYPE = "login_type_key";//辨别登录方式
    public static final int LOGIN_EMAIL_TYPE = 1;//邮箱登录
    public static final int LOGIN_GOOGLE_TYPE = 2;//google登录
    private DefaultNavigationBar mToolBar;
    private ViewGroup mContentLayout;

    private TextView mSendCodeTv;
    private EditText mAccountEmailTv;
    private String TAG = "EmailSatefyVerActivity";
    @InjectPresenter
    public EmailSatefyPresenterImp presenter;

    /**
     * Filled from the "email" route extra; when non-empty, initData locks the field to this
     * address.
     */
    @Autowired(name = "email")
    public String mEmail;
    /**
     * Injected from the "loginType" extra, but sendEmailCodeSuccess overwrites it from the user
     * cache before forwarding, so the incoming value is not what the next screen receives.
     */
    @Autowired(name = "loginType")
    public boolean mIsThirdLogin = false;//是否是三方登录 （快速登录:true ）


    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_email_satefy_ver;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @BuriedTrace(action = "view", category = "page", label = "NewDevice", scrren = "NewDevice")
    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = findViewById(R.id.layout_content);
        // The back arrow finishes the screen, and isFastClick filters repeated taps.
        mToolBar = new DefaultNavigationBar.Builder(this,
                R.layout.basecomp_back_with_title_navigation_bar, mContentLayout).setText(R.id.tv_title, "").
                setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                }).create();
        mAccountEmailTv = findViewById(R.id.tv_account);
        mSendCodeTv = findViewById(R.id.btn_ver_code);
        setClickListener(mSendCodeTv, this);
        mAccountEmailTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The length is checked without trimming, so text made only of spaces also enables
                // the button.
                if (charSequence.length() > 0) {
                    mSendCodeTv.setEnabled(true);
                    mSendCodeTv.setBackground(getResources().getDrawable(R.drawable.bg_btn_normal_state));
                } else {
                    mSendCodeTv.setEnabled(false);
                    mSendCodeTv.setBackground(getResources().getDrawable(R.drawable.bg_btn_unnormal_state));
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void initData() {
        // Uses views looked up in initView, so it must run after them. A supplied email gives a
        // disabled field and a ready button; otherwise the field is editable and the button stays
        // disabled until text is typed.
        if (!StringUtil.isEmpty(mEmail)) {
            mAccountEmailTv.setText(mEmail);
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
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_ver_code) {
            // The field text is sent untrimmed, and only an empty check is made here, with no
            // email-format check.
            String email = mAccountEmailTv.getText().toString();
            if (StringUtil.isEmpty(email)) {
                longToast(getResources().getString(R.string.input_account_hint));
                return;
            }
            // The click is tracked just before the request is issued.
            sendEmaliCodeBuired();
            presenter.senEmailCode(this, email);
        }
    }

    @BuriedTrace(action = "first_click", category = "send_code", label = "new_device", scrren = "NewDevice")
    public void sendEmaliCodeBuired() {
        //触发打点
    }

    @BuriedTrace(action = "success", category = "send_code", label = "new_device", scrren = "NewDevice")
    @Override
    public void sendEmailCodeSuccess() {
        // The address is read again from the field rather than kept from onClick.
        String email = mAccountEmailTv.getText().toString();
        longToast(getResources().getString(R.string.send_email_code_success));

        LoggUtils.i(TAG, "发送设备验证码成功：" + email);
        // Example: a user who logged in by email gets loginType false, and any other login gets
        // true. That flag travels with the email to the next verification screen.
        if (UserCacheManager.getInstance().isLoginEmailType()) {
            mIsThirdLogin = false;//邮箱登录
        } else {
            mIsThirdLogin = true;//快速登录
        }
        ARouter.getInstance().build("/val/new_device_ver")
                .withString("email", email)
                .withBoolean("loginType", mIsThirdLogin)
                .navigation();
    }

    @Override
    public void sendEmailCodeFail(int error,String errorMsg) {
        longToast(errorMsg);
        // The failure is tracked explicitly with the server error code and message, while success
        // is tracked by annotation.
        BuiredLogUploadHelper.logEventFail("send_code", "fail", "new_device", "NewDevice",
                error, errorMsg);
    }

    @Override
    public void onError(int code, String error) {

    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }
}
