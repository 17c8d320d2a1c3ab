/*
 * Collects a password for the e-mail address passed in through the route, checks that it is 8 to
 * 20 characters long, and asks the injected presenter to register that address with it. On
 * success, the presenter calls registerSuccess. It caches the returned user, builds a
 * LoginResultBean that also carries the typed password, and passes it to MultiAccountHelper
 * together with mHanlder. When the SAVE_USER_WHAT message arrives on that handler, the app
 * navigates to the main route. The password is handed from performRegister to registerSuccess
 * through mPW, so a register request must come before its success callback.
 */
package com.brivitor.user.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.helper.TermProxyHelper;
import com.android.basecomp.helper.ViewClickHelper;
import com.android.basecomp.mvp.InjectPresenter;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.baselibrary.utils.ActivityStackManager;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.widget.DrawableEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.databaseapi.user.manager.UserDatabaseManager;
import com.brivitor.user.R;
import com.brivitor.user.bean.LoginResultBean;
import com.brivitor.user.helper.MultiAccountHelper;
import com.brivitor.user.presenter.impl.RegisterPresenterImp;
import com.brivitor.user.view.RegisterView;
import com.brivitor.userapi.bean.UserBean;
import com.brivitor.userapi.constant.LoginType;

@Route(path = "/registers/register")
public class RegisterActivity extends BaseMVPActivity implements RegisterView
        , View.OnClickListener, TextWatcher, DrawableEditText.OnDropArrowClickListener {
    private ViewGroup mContentLayout;
    private DefaultNavigationBar mToolBar;
    /**
     * Filled by ARouter autowiring from the route parameter named "email". RegisterVerCodeActivity
     * supplies it with withString("email", ...) when it opens this route.
     */
    @Autowired(name = "email")
    public String mEmail;
    @InjectPresenter
    public RegisterPresenterImp registerPresenter;
    private Button mRegister;
    private TextInputLayout mPasswordLayout;
    private DrawableEditText mPasswordEt;
    private TextView mTerms;
    /**
     * Created with the no-argument Handler constructor in a field initializer, so it is bound to
     * the looper of the thread that constructs the activity.
     */
    private Handler mHanlder = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // sent back through MultiAccountHelper once the account is saved
                case UserDatabaseManager.SAVE_USER_WHAT:
                    // The stack is cleared only in onArrival, which runs after the main route is
                    // found and started. A failed lookup leaves this screen and the ones below it
                    // in place.
                    ARouter.getInstance().build("/app/main").navigation(RegisterActivity.this, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            // Passes the name "MainActivity" to ActivityStackManager so the
                            // registration screens opened before it are closed.
                            ActivityStackManager.getInstance().finishAllActivitiesUnName("MainActivity");
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Set in performRegister just before the request is sent, and read back in registerSuccess to
     * fill LoginResultBean.setPw.
     */
    private String mPW;

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_register;
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.white);
        mContentLayout = (ViewGroup)findViewById(R.id.layout_content);
        mToolBar = new DefaultNavigationBar
                .Builder(this, R.layout.basecomp_back_with_title_navigation_bar, mContentLayout)
                .setText(R.id.tv_title, "")
                .setOnClickListener(R.id.rl_back, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            finish();
                        }
                    }
                }).create();
        Log.i("register_log", "用户邮箱：" + mEmail);
        mRegister = (Button)findViewById(R.id.btn_register);
        // The button starts disabled and only becomes clickable through beforeTextChanged once the
        // password field is about to hold at least one character.
        mRegister.setClickable(false);
        setClickListener(mRegister, this);

        mPasswordLayout = (TextInputLayout)findViewById(R.id.tlayot_password);
        mPasswordEt = (DrawableEditText)findViewById(R.id.et_password);

        mTerms = (TextView)findViewById(R.id.tv_user_terms);
        setClickListener(mTerms, this);

        // While the field is empty and unfocused, the floating label is blank and the prompt shows
        // as the field's own hint. The focus listener below swaps the two.
        mPasswordLayout.setHint("");
        mPasswordEt.setHint(getResources().getString(R.string.set_login_password));
        mPasswordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus, the label takes the "password" text, the inner hint is cleared, and
                // the soft keyboard is requested for this field.
                if(hasFocus) {
                    mPasswordLayout.setHint(getResources().getString(R.string.password));
                    mPasswordEt.setHint("");
                    setKeyboardStatus(true, mPasswordEt);
                }else{
                    mPasswordEt.setHint(getResources().getString(R.string.set_login_password));
                    // On blur, the label stays up only if text was typed. Otherwise the field goes
                    // back to the blank-label, inner-prompt state.
                    if(mPasswordEt.getText().toString().length() > 0){
                        mPasswordLayout.setHint(getResources().getString(R.string.password));
                    }else{
                        mPasswordLayout.setHint("");
                        mPasswordEt.setHint(getResources().getString(R.string.set_login_password));
                    }
                }
            }
        });
        mPasswordEt.addTextChangedListener(this);
        mPasswordEt.setOnDropArrowClickListener(this);
        // Gives the button the disabled look to match the empty field at start-up.
        ViewClickHelper.buttonClickState(this, mRegister, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_register) {
            String password = mPasswordEt.getText().toString();
            // An empty password and one of the wrong length show the same length message. For
            // example, 7 characters are rejected, 8 and 20 are accepted, and 21 are rejected.
            if(StringUtil.isEmpty(password)){
                longToast(getResources().getString(R.string.password_length_limit));
                return;
            }
            if(password.length() < 8 || password.length() > 20){
                longToast(getResources().getString(R.string.password_length_limit));
                return;
            }
            // The fast-click guard is checked only after validation, so taps with an invalid
            // password still show the toast each time.
            if (!isFastClick()) {
                performRegister(mEmail, password);
            }
        } else if (id == R.id.tv_user_terms) {
            TermProxyHelper.jumpTerm(this);
        }
    }

    @BuriedTrace(action="btn_click", category = "register", label = "email", scrren = "RegisterActivity")
    private void performRegister(String mEmail, String password) {
        if(TextUtils.isEmpty(password)){
            longToast(getResources().getString(R.string.must_fill_in_password));
            return;
        }
        // Must be stored before the request so the success callback can put the typed password
        // into the saved account record.
        mPW = password;
        registerPresenter.register(this, mEmail, password);
    }

    /**
     * True means the next tap on the arrow icon reveals the password; each tap flips the value.
     */
    private boolean isPasswordHide = true;
    @Override
    public void onDropArrowClick(View view) {
        // To reveal, the visible-password input variation is used and the icon is swapped to
        // eye_show. The else branch restores the masked variation and eye_hide.
        if(isPasswordHide){
            mPasswordEt.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.eye_show), null);
            mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }else {
            mPasswordEt.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.eye_hide), null);
            mPasswordEt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        // Places the cursor after the last character once the input type has changed.
        mPasswordEt.setSelection(mPasswordEt.getText().toString().length());
        isPasswordHide = !isPasswordHide;
    }

    @Override
    public void initData() {

    }

    @Override
    public void loadDataforMvp() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // length the text will have once this change is applied
        if(s.length() - count + after > 0){
            ViewClickHelper.buttonClickState(this, mRegister, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, true);
        }else{
            ViewClickHelper.buttonClickState(this, mRegister, R.drawable.btn_bg_fill_state, R.drawable.btn_bg_white_state, false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @Override
    public void onError(int code, String message) {

    }

    @Override
    public void onRequestFail(int code, String message) {

    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
    @Override
    public void registerSuccess(UserBean bean) {
        // A null bean is ignored, with no toast, no caching and no navigation.
        if(bean != null){
            longToast(bean.getResultMsg());
            String session = bean.getSession();
            String id = bean.getUserId();
            String email = bean.getUserEmail();
            String pic = bean.getImageUrl();
            // The login type is cached as e-mail, because this screen only registers by address.
            UserCacheManager.getInstance().cacheUser(id,session,email);
            UserCacheManager.getInstance().cacheLoginTypeByEmail();
            final LoginResultBean loginResultBean = new LoginResultBean();
            loginResultBean.setUserId(id);
            loginResultBean.setSessionId(session);
            loginResultBean.setEmail(email);
            loginResultBean.setPic(pic);
            loginResultBean.setName(bean.getNickName());
            // The IDC and channel code come from the app-wide caches rather than from the
            // response.
            loginResultBean.setIdc(IdcCacheManager.getInstance().getIdc());
            loginResultBean.setChannelCode(ChannelManager.getInstance().getChannelCode());
            loginResultBean.setPw(mPW);
            // mHanlder is passed so the helper can post SAVE_USER_WHAT back when the local save
            // finishes. Navigation to the main screen only happens then.
            MultiAccountHelper.saveUserLocalDatabase(this, LoginType.NORMAL_LOGIN_TYPE, loginResultBean, mHanlder, false);
        }
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    public void registerFail(int code, String message) {
        // A failed registration only shows the server's message; the field and button are left as
        // they are.
        longToast(message);
    }

}
