/*
 * Runs the first registration step, where the user enters an email address. Opening the screen
 * starts a reCAPTCHA check through GoogleRebotSafeNetManager, and this activity receives the
 * result as its listener. The next button is enabled only when that check has passed and the field
 * holds text. A click validates the trimmed email and asks the presenter to send a code. The
 * presenter's success callback then routes to the code-verification screen with the same email.
 */
package com.brivitor.user.activity;

import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.helper.ViewClickHelper;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.utils.StringUtil;
import com.google.android.material.textfield.TextInputLayout;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.user.R;
import com.brivitor.user.googlerebot.GoogleRebotSafeNetManager;
import com.brivitor.user.googlerebot.SatefyResultListener;
import com.brivitor.user.presenter.impl.InputEmailPresenterImp;
import com.brivitor.user.view.InputEmailView;

/**
 * des:  创建用户：输入邮箱
 */

@Route(path = "/regist/input_email")
public class InputEmailActivity extends BaseMVPActivity implements InputEmailView, TextWatcher, View.OnClickListener, SatefyResultListener {


    @InjectPresenter
    public InputEmailPresenterImp Presenter;
    private DefaultNavigationBar mToolBar;
    private ViewGroup mContentLayout;
    private String TAG = "InputEmailActivity";
    private Button mNext;
    private EditText mAccount;
    private TextView mTip;
    /**
     * Holds the trimmed email captured at click time, so later edits to the field do not change
     * what is forwarded in sendRegisterCodeSucess.
     */
    private String mEmail;
    /**
     * This key pair is set in initData according to the channel and passed unchanged to
     * verifyWithRecaptcha.
     */
    private String pubKey;
    private String priKey;
    private TextInputLayout mEmailLayout;
    private EditText mAccountEt;
    /**
     * Stays false until onSatefySucess and is reset by onSateFyFail; onTextChanged reads it to
     * decide whether the next button may be enabled.
     */
    private boolean googleVerState = false;
    public static final String USER_EMAIL_TAG = "user_email";
    private TextView mBackLogin;

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_input_email;
    }

    @BuriedTrace(action = "view", category = "page",
            label = "RegisterInputEmail", scrren = "RegisterInputEmail")
    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        LoggUtils.i(TAG, "initView()");
        mBackLogin =  findViewById(R.id.tv_back_login);
        setClickListener(mBackLogin,this);
        mTip =  findViewById(R.id.vt_tip);
        mEmailLayout =  findViewById(R.id.tlayot_account);
        mAccountEt = findViewById(R.id.et_account);
        mNext =  findViewById(R.id.btn_next_send_code);

        setClickListener(mNext, this);
        mContentLayout =  findViewById(R.id.layout_content);
        mToolBar = new DefaultNavigationBar
                .Builder(this, R.layout.basecomp_back_with_title_navigation_bar,
                mContentLayout)
                .setText(R.id.tv_title, "")
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Ignores rapid repeated taps so the back action finishes the activity
                        // only once.
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                })
                .create();

        // Only one hint shows at a time: the inner hint while the field is empty and unfocused,
        // and the floating label while it is focused or holds text.
        mEmailLayout.setHint("");
        mAccountEt.setHint(getResources().getString(R.string.input_account_hint));
        mAccountEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mEmailLayout.setHint(getResources().getString(R.string.account));
                    mAccountEt.setHint("");
                } else {
                    mAccountEt.setHint(getResources().getString(R.string.input_account_hint));
                    if (mAccountEt.getText().toString().length() > 0) {
                        mEmailLayout.setHint(getResources().getString(R.string.account));
                    } else {
                        mEmailLayout.setHint("");
                        mAccountEt.setHint(getResources().getString(R.string.input_account_hint));
                    }
                }
            }
        });
        mAccountEt.addTextChangedListener(this);
        // The button starts disabled, because no text has been entered and verification has not
        // yet passed.
        ViewClickHelper.buttonClickState(this, mNext, R.drawable.btn_bg_fill_state,
                R.drawable.btn_bg_white_state, false);
        mTip.setText(Html.fromHtml(getResources().getString(R.string.welcome_to_register)));
    }

    @Override
    public void initData() {
        // When the package name equals the channel code, the first key pair is used; any other
        // value selects the second pair.
        if (this.getPackageName().equals(ChannelManager.getInstance().getChannelCode())) {
            pubKey = "RECAPTCHA_SITE_KEY_PLACEHOLDER_A";
            priKey = "RECAPTCHA_SECRET_KEY_PLACEHOLDER_A";
        } else {
            pubKey = "RECAPTCHA_SITE_KEY_PLACEHOLDER_B";
            priKey = "RECAPTCHA_SECRET_KEY_PLACEHOLDER_B";
        }
        // Verification starts as soon as the screen's data loads, before the user can press next.
        rebotVer();


    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public void onClick(View view) {
        // One guard covers both clickable views, so quick double taps cannot send two code
        // requests.
        if (isFastClick()) {
            return;
        }

        int i = view.getId();
        if (i == R.id.btn_next_send_code) {
            mEmail = mAccountEt.getText().toString().trim();
            if(StringUtil.isEmpty(mEmail)){
                longToast(getResources().getString(R.string.input_account_hint));
                return;
            }
            if(!StringUtil.isEmail(mEmail)){
                longToast(getResources().getString(R.string.incorrect_email));
                return;
            }
            Presenter.sendEmailCode(this, mEmail);
            // The tracking call runs after the request is started and is not tied to whether it
            // later succeeds.
            sendCodeBuired();
        } else if (i == R.id.tv_back_login) {
            finish();
        }
    }

    /***********************************Buried*Point************************************************/
    // Reporting for these methods is done by the aspect handling @BuriedTrace.
    @BuriedTrace(action = "first_click", category = "send_code",
            label = "InputEmailActivity", scrren = "InputEmailActivity")
    public void sendCodeBuired() {
    }


    @Override
    public void sendRegisterCodeSucess(String sucess) {
        buiredSendMsgCodeSuccessResult();
        longToast(sucess);
        // The email is passed under the key "email". This activity is not finished here, so going
        // back returns to this screen.
        ARouter.getInstance().build("/regist/ver_email_code")
                .withString("email", mEmail).navigation();
    }

    @Override
    public void sendRegisterCodeFail(int msg, String fail) {
        longToast(fail);
        buiredSendMsgCodeFailResult();
    }

    @BuriedTrace(action = "fail",
            category = "send_code",
            label = "register",
            scrren = "InputEmailActivity")
    public void buiredSendMsgCodeFailResult() {
    }

    @BuriedTrace(action = "success",
            category = "send_code",
            label = "register",
            scrren = "InputEmailActivity")
    public void buiredSendMsgCodeSuccessResult() {
    }


    @Override
    public void onRequestFail(int msg, String fail) {

    }

    @Override
    public void onError(int code, String msg) {

    }


    private void rebotVer() {
        // Passing this as the listener routes the outcome to onSatefySucess or onSateFyFail.
        GoogleRebotSafeNetManager.getInstance().verifyWithRecaptcha(this, pubKey, priKey, this);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        LoggUtils.i(TAG, "输入的账号：" + charSequence);
        // The button is enabled only when the text is non-empty and verification has passed. For
        // example, typing "a" before verification leaves it disabled, and clearing the field
        // disables it again.
        if (charSequence.length() > 0) {
            if (googleVerState) {
                ViewClickHelper.buttonClickState(this, mNext, R.drawable.btn_bg_fill_state,
                        R.drawable.btn_bg_white_state, true);
            } else {
                ViewClickHelper.buttonClickState(this, mNext, R.drawable.btn_bg_fill_state,
                        R.drawable.btn_bg_white_state, false);
            }
        } else {
            ViewClickHelper.buttonClickState(this, mNext, R.drawable.btn_bg_fill_state,
                    R.drawable.btn_bg_white_state, false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onSatefySucess() {
        googleVerState = true;
        // Verification can finish after the user has typed, so the button state is re-evaluated
        // from the current text; otherwise it would stay disabled until the next edit.
        ViewClickHelper.buttonClickState(this, mNext, R.drawable.btn_bg_fill_state,
                R.drawable.btn_bg_white_state, mAccountEt.getText().length() > 0);
        longToast(getResources().getString(R.string.verify_successfully));
    }

    @Override
    public void onSateFyFail(int failCode, String msg) {
        googleVerState = false;
        // The toast shows the failure string, a colon and the numeric code, so code 7 appears as
        // the message followed by ":7".
        longToast(getResources().getString(R.string.verification_failed) + ":" + failCode);
    }
}
