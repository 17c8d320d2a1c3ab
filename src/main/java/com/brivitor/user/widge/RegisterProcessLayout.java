/*
 * Drives a three-step email sign-up screen: enter an email to get a code, enter that code, then
 * choose a password. onFinishInflate binds the child views by id and has UserRegisterHelper set up
 * each step's input and button, so the layout must be inflated from XML containing those ids.
 * Clicks are checked by the helper and then passed to the OnRegisterProcessOpeListener. The host
 * calls processState to switch steps and the countdown methods to drive the resend-code label. The
 * email read at the first step is kept in mAccount and reused by every later step.
 */
package com.brivitor.user.widge;

import android.content.Context;
import android.text.Html;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.basecomp.helper.ViewClickHelper;
import com.android.baselibrary.widget.DrawableEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivitor.user.R;
import com.brivitor.user.helper.UserRegisterHelper;

public class RegisterProcessLayout extends FrameLayout implements View.OnClickListener, DrawableEditText.OnDropArrowClickListener{

    private ViewGroup mUserAccountInputStatusLayout;//用户账号输入界面
    private ViewGroup mVerCodeStatusLayout;//获取验证码后的验证码输入界面
    private ViewGroup mRegisterStatusLayout;//验证通过后的注册广告语和注册按钮

    private ImageView mCloseImv;//关闭注册流程

    private Button mSendCodeBtn;//发送邮箱验证码按钮
    private Button mVerCodeBtn;//邮箱验证码验证按钮
    private Button mRegisterBtn;//注册按钮

    private TextInputLayout mEmailLayout;//邮箱输入框
    private EditText mAccountEt;//邮箱输入框

    /**
     * Read from the email box on each send-code click, before the format check, and reused by the
     * code, register and resend clicks; those pass null until send-code has been pressed at least
     * once.
     */
    private String mAccount;//邮箱账号
    private String mVerCode;//邮箱验证码
    private String mPassword;//密码

    private TextInputLayout mVerCodeLayout;//邮箱验证码
    private EditText mVerCodeEt;//邮箱验证码

    private TextInputLayout mRegisterTLayout;//注册密码
    private DrawableEditText mPasswordEt;//注册密码

    private TextView mTip;//提示

    private TextView mCountDown;//获取验证码倒计时显示

    private UserRegisterHelper mUserRegisterHelper;

    public RegisterProcessLayout(@NonNull Context context) {
        super(context);
    }

    public RegisterProcessLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RegisterProcessLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onFinishInflate() {
        // Child views exist only once inflation has finished, so every lookup and listener is set
        // here rather than in the constructors.
        super.onFinishInflate();

        //切换布局(邮箱输入、邮箱验证码、注册)
        mUserAccountInputStatusLayout = findViewById(R.id.input_email_layout);
        mVerCodeStatusLayout = findViewById(R.id.ver_code_layout);
        mRegisterStatusLayout = findViewById(R.id.register_layout);

        mSendCodeBtn = findViewById(R.id.btn_next_send_code);
        mVerCodeBtn = findViewById(R.id.btn_ver_code);
        mRegisterBtn = findViewById(R.id.btn_register);

        mRegisterTLayout = findViewById(R.id.tlayot_password);
        mPasswordEt = findViewById(R.id.et_password);
        mCountDown = findViewById(R.id.tv_countdowm);

        mCloseImv = findViewById(R.id.imv_close);
        mCloseImv.setOnClickListener(this);

        mSendCodeBtn.setOnClickListener(this);
        mVerCodeBtn.setOnClickListener(this);
        mRegisterBtn.setOnClickListener(this);

        mTip = findViewById(R.id.vt_tip);
        String welcomeText = getResources().getString(R.string.welcome_to_register);
        // The welcome string is parsed as HTML, so markup in the resource shows as styled text
        // rather than as literal tags.
        mTip.setText(Html.fromHtml(welcomeText));

        mEmailLayout = findViewById(R.id.tlayot_account);
        mAccountEt = findViewById(R.id.et_account);

        mVerCodeLayout = findViewById(R.id.user_register_tlayot_code);
        mVerCodeEt = findViewById(R.id.et_code);
        

        //设置各步骤输入框与按钮的状态
        mUserRegisterHelper = new UserRegisterHelper();

        // googleVerState is declared further down, but field initializers run before
        // onFinishInflate, so the helper always receives true here.
        mUserRegisterHelper.setSendEmailCodeLayoutStatus(getContext(),mEmailLayout,mAccountEt,mSendCodeBtn,googleVerState);

        mUserRegisterHelper.setEmailCodeVerLayoutStatus(getContext(),mVerCodeLayout,mVerCodeEt,mVerCodeBtn);

        mUserRegisterHelper.setRegisterLayoutStatus(getContext(),mRegisterTLayout,mPasswordEt,mRegisterBtn);

        // Each step button gets both backgrounds and false, which fixes its starting look before
        // anything has been typed.
        ViewClickHelper.buttonClickState(getContext(),mSendCodeBtn,R.drawable.bg_btn_normal_state,R.drawable.bg_btn_unnormal_state,false);
        ViewClickHelper.buttonClickState(getContext(),mVerCodeBtn,R.drawable.bg_btn_normal_state,R.drawable.bg_btn_unnormal_state,false);
        ViewClickHelper.buttonClickState(getContext(),mRegisterBtn,R.drawable.bg_btn_normal_state,R.drawable.bg_btn_unnormal_state,false);
        


        // The countdown label doubles as the resend control; countdownProcess makes it unclickable
        // while seconds remain.
        mCountDown.setOnClickListener(this);

        // The password box's right-hand icon is the show or hide toggle handled by
        // onDropArrowClick.
        mPasswordEt.setOnDropArrowClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Each step passes its trimmed input to the listener only if
        // the helper's check accepts it; rejected input stops here with no callback.
        int id = v.getId();
        if(id == R.id.imv_close){//取消注册
            if(listener != null){
                listener.onRegisterCancel();
            }
        }else if(id == R.id.btn_next_send_code){//发送邮箱验证码
            mAccount = mAccountEt.getText().toString().trim();
            if(mUserRegisterHelper.checkEmail(getContext(),mAccount)){
                if(listener != null){
                    listener.onSendEmailCodeProcess(mAccount);
                }
            }
        }else if(id == R.id.btn_ver_code) {//验证邮箱验证码
            // The code is sent together with the email kept from the first step, not with the
            // current text of the email box.
            mVerCode = mVerCodeEt.getText().toString().trim();
            if(mUserRegisterHelper.isCode(getContext(),mVerCode)){
                if(listener != null){
                    listener.onVerEmailCodeProcess(mAccount,mVerCode);
                }
            }
        }else if(id == R.id.btn_register) {//邮箱注册
            // Registration pairs the checked password with the stored email; the verification code
            // is not sent again.
            mPassword = mPasswordEt.getText().toString().trim();
            if(mUserRegisterHelper.checkPassword(getContext(),mPassword)){
                if(listener != null){
                    listener.onUserRegister(mAccount,mPassword);
                }
            }
        }else if(id == R.id.tv_countdowm) {//重新发送验证码
            // A resend reuses the stored email without checking it again.
            if(listener != null){
                listener.restartCountDown(mAccount);
            }
        }


    }

    private boolean googleVerState = true;
    /**
     * True while the password is masked; onDropArrowClick flips it after each toggle.
     */
    private boolean isPasswordHide = true;

    /**
     * Shows exactly one step panel: 1 is the email step, 2 the code step, 3 the password step. Any
     * other value, such as 0, shows the email step, as 1 does.
     */
    public void processState(int state){
        switch (state){
            case 1:
                //输入邮箱发送验证码界面
                mUserAccountInputStatusLayout.setVisibility(View.VISIBLE);
                mVerCodeStatusLayout.setVisibility(View.GONE);
                mRegisterStatusLayout.setVisibility(View.GONE);
                break;
            case 2:
                //输入邮箱验证码验证界面
                mUserAccountInputStatusLayout.setVisibility(View.GONE);
                mVerCodeStatusLayout.setVisibility(View.VISIBLE);
                mRegisterStatusLayout.setVisibility(View.GONE);
                break;
            case 3:
                //注册界面
                mUserAccountInputStatusLayout.setVisibility(View.GONE);
                mVerCodeStatusLayout.setVisibility(View.GONE);
                mRegisterStatusLayout.setVisibility(View.VISIBLE);
                break;
            default:
                mUserAccountInputStatusLayout.setVisibility(View.VISIBLE);
                mVerCodeStatusLayout.setVisibility(View.GONE);
                mRegisterStatusLayout.setVisibility(View.GONE);
                break;

        }
    }


    /**
     * Ends the countdown: the label becomes clickable again and shows the plain retry text in
     * blue.
     */
    public void countdownCompile(){
        mCountDown.setClickable(true);
        mCountDown.setTextColor(getResources().getColor(R.color.color_0078ff));
        mCountDown.setText(getResources().getString(R.string.retry_send));
    }
    /**
     * Puts the label back into the same clickable blue retry state as countdownCompile.
     */
    public void countdownFail(String account){
        mCountDown.setClickable(true);
        mCountDown.setTextColor(getResources().getColor(R.color.color_0078ff));
        mCountDown.setText(getResources().getString(R.string.retry_send));
    }

    /**
     * Takes the seconds left. For 30 the label turns grey and unclickable and reads the retry
     * string followed by "(30s)". At 0 only the text and colour go back to blue retry, and
     * clickability stays as it was set before.
     */
    public void countdownProcess(Long aLong){
        if (aLong == 0) {
            mCountDown.setTextColor(getResources().getColor(R.color.color_0078ff));
            mCountDown.setText(getResources().getString(R.string.retry_send));
        } else {
            mCountDown.setClickable(false);
            mCountDown.setTextColor(getResources().getColor(R.color.color_aeb3c0));
            mCountDown.setText(getResources().getString(R.string.retry_send)+"("+aLong + "s)");
        }
    }


    /**
     * Every callback is null-checked, so clicks made before setListener is called do nothing.
     */
    private OnRegisterProcessOpeListener listener;

    public void setListener(OnRegisterProcessOpeListener listener) {
        this.listener = listener;
    }

    public interface OnRegisterProcessOpeListener{
        void onSendEmailCodeProcess(String email);

        void onVerEmailCodeProcess(String username, String code);

        void onUserRegister(String username, String password);

        void onRegisterCancel();
        void restartCountDown(String account);
    }


    /**
     * Toggles between visible and masked password input and swaps the eye icon to match, so the
     * icon always reflects the current state.
     */
    @Override
    public void onDropArrowClick(View view) {
        if(isPasswordHide){
            mPasswordEt.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.eye_show), null);
            mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }else{
            mPasswordEt.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.eye_hide), null);
            mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Puts the cursor after the last character, for example at index 8 for an eight-character
        // password, so typing continues at the end.
        mPasswordEt.setSelection(mPasswordEt.getText().toString().length());
        isPasswordHide = !isPasswordHide;
    }
}
