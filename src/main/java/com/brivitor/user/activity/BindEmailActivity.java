/*
 * Screen at "/bind/email_set_pw" where the user sets a password for the email that arrived as the
 * "email" extra. The password field controls the floating hint, the enabled look of the create
 * button and the show/hide eye toggle. A click on create checks the length and then calls the
 * presenter's bindEmailCreatePW. The presenter replies through bindEmailCreatePWSucessed, which
 * opens the main screen and clears the activity stack, or through bindEmailCreatePWFail, which
 * shows the message and logs the failure.
 */
package com.brivitor.user.activity;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.helper.ViewClickHelper;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.utils.ActivityStackManager;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.widget.DrawableEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.user.R;
import com.brivitor.user.presenter.impl.BindEmailPresenterImp;
import com.brivitor.user.view.BindEmailView;

@Route(path = "/bind/email_set_pw")
public class BindEmailActivity extends BaseMVPActivity implements BindEmailView, TextWatcher, DrawableEditText.OnDropArrowClickListener, View.OnClickListener {
    private DefaultNavigationBar mToolBar;
    private TextView mTerms;
    private Button mCreatePW;
    private TextInputLayout mPasswordLayout;
    private DrawableEditText mPasswordEt;

    /**
     * 是否是隐藏的带*号的样式
     **/
    private boolean isPasswordHide = true;
    /**
     * Set from the "email" route extra by the generated injector; when no extra is supplied it
     * keeps its default of null.
     */
    @Autowired(name = "email")
    public String mEmail;
    private ViewGroup mContentLayout;
    @InjectPresenter
    public BindEmailPresenterImp mPresenter;


    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_bind_email;
    }

    @Override
    public void loadDataforMvp() {

    }

    @BuriedTrace(action = "view", label = "BindEmail", category = "page", scrren = "BindEmail")
    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = findViewById(R.id.layout_content);
        // The title is left blank; back finishes the screen unless the tap is a rapid repeat.
        mToolBar = new DefaultNavigationBar.Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, "")
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                })
                .create();
        Log.i("bind_email_log", "用户邮箱：" + mEmail);
        mCreatePW = findViewById(R.id.btn_create_pw);
        setClickListener(mCreatePW, this);
        mPasswordLayout = findViewById(R.id.tlayot_password);
        mPasswordEt = findViewById(R.id.et_password);
        mTerms = findViewById(R.id.tv_user_terms);
        //初始化hinttext
        mPasswordLayout.setHint("");
        mPasswordEt.setHint(getResources().getString(R.string.set_login_password));

        mPasswordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus the label moves up to the layout and the inner prompt is cleared. On
                // blur, a field with text keeps the floating label, and an empty field goes back
                // to the initial prompt-only state.
                if (hasFocus) {
                    mPasswordLayout.setHint(getResources().getString(R.string.password));
                    mPasswordEt.setHint("");
                    setKeyboardStatus(true, mPasswordEt);
                } else {
                    mPasswordEt.setHint(getResources().getString(R.string.set_login_password));
                    if (mPasswordEt.getText().toString().length() > 0) {
                        mPasswordLayout.setHint(getResources().getString(R.string.password));
                    } else {
                        mPasswordLayout.setHint("");
                        mPasswordEt.setHint(getResources().getString(R.string.set_login_password));
                    }
                }
            }
        });
        mPasswordEt.addTextChangedListener(this);
        mPasswordEt.setOnDropArrowClickListener(this);
        // The button starts in its inactive style (false) until something is typed.
        ViewClickHelper.buttonClickState(this, mCreatePW, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
    }

    @Override
    public void initData() {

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
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public void onError(int code, String throwable) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_create_pw) {
            String password = mPasswordEt.getText().toString();
            // An empty password and an out-of-range one show the same length message.
            if (StringUtil.isEmpty(password)) {
                longToast(getResources().getString(R.string.password_length_limit));
                return;
            }
            // The bounds are inclusive: 7 characters are rejected, 8 and 20 are accepted, and 21
            // are rejected.
            if (password.length() < 8 || password.length() > 20) {
                longToast(getResources().getString(R.string.password_length_limit));
            } else {
                mPresenter.bindEmailCreatePW(this, mEmail, password);
                // Called after the request is sent; the method body is empty, and the annotation
                // alone records the click.
                createPwBuired();
            }
        }
    }

    @BuriedTrace(action = "btn_click", label = "bind_email", category = "user_bind_email", scrren = "BindEmail")
    public void createPwBuired() {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The button style depends only on the field being non-empty; the 8–20 length rule is
        // checked on click.
        if (s.length() > 0) {
            ViewClickHelper.buttonClickState(this, mCreatePW, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, true);
        } else {
            ViewClickHelper.buttonClickState(this, mCreatePW, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        }
    }

    @Override
    public void onDropArrowClick(View view) {
        // isPasswordHide holds the current state. When hidden, the field switches to visible text
        // with the eye_show icon; otherwise it switches back to masked input with eye_hide.
        if (isPasswordHide) {
            Drawable closedEye = getResources().getDrawable(R.drawable.eye_show);
            mPasswordEt.setCompoundDrawablesWithIntrinsicBounds(null, null, closedEye, null);
            mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            Drawable closedEye = getResources().getDrawable(R.drawable.eye_hide);
            mPasswordEt.setCompoundDrawablesWithIntrinsicBounds(null, null, closedEye, null);
            mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Puts the cursor after the last character once the input type has changed.
        mPasswordEt.setSelection(mPasswordEt.getText().toString().length());
        // The flag is flipped last, so it now describes the mode just applied.
        isPasswordHide = !isPasswordHide;
    }

    @BuriedTrace(action = "success", label = "", category = "user_bind_email", scrren = "BindEmail")
    @Override
    public void bindEmailCreatePWSucessed(String message) {
        longToast(message);
        // Stack cleanup runs in onArrival, only once the "/app/main" route has been reached, with
        // "MainActivity" passed as the name.
        ARouter.getInstance().build("/app/main").navigation(this, new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                ActivityStackManager.getInstance().finishAllActivitiesUnName("MainActivity");

            }
        });
    }

    @Override
    public void bindEmailCreatePWFail(int code, String message) {
        longToast(message);
        // Failures are logged by hand with their code and message; success is recorded by the
        // annotation on bindEmailCreatePWSucessed.
        BuiredLogUploadHelper.logEventFail("user_bind_email", "fail", "", "BindEmail", code, message);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
}
