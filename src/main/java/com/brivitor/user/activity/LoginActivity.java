/*
 * Login screen that takes an email and password or starts a Google sign-in, passes both to
 * LoginManager, and reacts through the LoginResultListener callbacks. Each resume clears cached
 * user data, resets network and device state, and reloads the saved accounts for the current data
 * center into mAccounts, newest first; these feed the multi-account popup. Picking a saved account
 * fills both fields and sets isMuiltAccountFrom. The text watchers and the eye toggle read that
 * flag, so an auto-filled password is wiped on edit and cannot be revealed. A successful login
 * saves the user through MultiAccountHelper with mHanlder, and that handler caches the user and
 * opens the main screen.
 */
package com.brivitor.user.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.activity.BaseMVPActivity;
import com.android.basecomp.application.BaseApplication;
import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.config.GlobalSettingConfigManager;
import com.android.basecomp.constant.AppConstant;
import com.android.basecomp.http.NetWorkSetManager;
import com.android.basecomp.navigationbar.DefaultNavigationBar;
import com.android.basecomp.util.TripleDesUtil;
import com.android.basecomp.uuid.DeviceUUIDManager;
import com.android.baselibrary.permission.PermissionManager;
import com.android.baselibrary.permission.callback.StoragePermissionCallback;
import com.android.baselibrary.timer.PadScreenTimerManager;
import com.android.baselibrary.utils.ActivityStackManager;
import com.android.baselibrary.utils.HomeKeyDownUtil;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.MD5Util;
import com.android.baselibrary.utils.Network;
import com.android.baselibrary.utils.StatusBarUtil;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.widget.DrawableEditText;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.compupdate.update.CheckAppUpdate;
import com.brivitor.databaseapi.user.entity.Users;
import com.brivitor.databaseapi.user.manager.UserDatabaseManager;
import com.brivitor.deviceapi.data.PadDataManager;
import com.brivitor.libgoogle.referrer.InstallReferrerUtil;
import com.brivitor.user.R;
import com.brivitor.user.adapter.MultiLoginAccountAdapter;
import com.brivitor.user.bean.LoginResultBean;
import com.brivitor.user.helper.LoginCacheHelper;
import com.brivitor.user.helper.MultiAccountHelper;
import com.brivitor.user.login.LoginResultListener;
import com.brivitor.user.login.manager.LoginManager;
import com.brivitor.userapi.constant.LoginType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// 登录界面
@Route(path = "/login/logins")
public class LoginActivity extends BaseMVPActivity implements DrawableEditText.OnDropArrowClickListener, View.OnClickListener, LoginResultListener, MultiLoginAccountAdapter.OnAccountListsner {
    private ViewGroup mContentLayout;

    private TextView mTips;
    private EditText mAccountEt;
    private TextInputLayout mAccountLayout;
    private DrawableEditText mPasswordEt;
    private TextInputLayout mPasswordLayput;
    private Button mSubmitBtn;
    private DefaultNavigationBar mToolBar;
    private TextView mIdcTag;
    private String TAG = LoginActivity.class.getSimpleName();

    private TextView mRegistTv;
    private TextView mForgetTv;

    /**
     * Request code that onActivityResult compares against to recognise the Google sign-in result;
     * any other request code only reaches the superclass.
     */
    private int login_google_rc_sign = 10001;
    private GoogleSignInClient googleSignInClient;
    /**
     * Set by loginByGoogle or loginByEmail just before each login starts, and read in loginSuccess
     * and loginFail to choose the tracking method. Nothing resets it after a result, so it always
     * reflects the last login button pressed.
     */
    private boolean isGoogleLogin = false;
    private ViewGroup mGoogleLoginLayout;

    /**
     * Given to MultiAccountHelper.saveUserLocalDatabase in loginSuccess. It acts only on messages
     * whose what equals SAVE_USER_WHAT and expects msg.obj to be a Users or null.
     */
    private Handler mHanlder = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == UserDatabaseManager.SAVE_USER_WHAT) {
                Users user = (Users) msg.obj;
                if (user != null) {
                    String userId = user.getUserId();
                    String sessionId = user.getSessionId();
                    String email = user.getEmail();
                    // Null or empty id, session and email are cached as empty strings, never as
                    // null.
                    UserCacheManager.getInstance().cacheUser(StringUtil.isEmpty(userId) ? "" : userId, StringUtil.isEmpty(sessionId) ? "" : sessionId, StringUtil.isEmpty(email) ? "" : email);
                    ARouter.getInstance().build("/app/main").navigation(LoginActivity.this, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            // The login activity is finished only in onArrival, after the main
                            // screen has been reached.
                            ActivityStackManager.getInstance().finishActivityByName(LoginActivity.class.getName());
                        }
                    });
                } else {
                    // A null user means the save produced nothing usable, so the user stays here
                    // with an error toast.
                    longToast(getResources().getString(R.string.login_error));
                }
            }
        }
    };
    private CheckBox mRemberPwCB;
    /**
     * Written by the generated injector from the extra jump_source_to_login and left at 0 when
     * absent. Value 1 makes loadDataforMvp leave the account field empty instead of prefilling the
     * cached email.
     */
    @Autowired(name = "jump_source_to_login")
    public int mJumpSource;
    /**
     * Written from the extra pw_check; loadDataforMvp copies it into the remember-password
     * checkbox.
     */
    @Autowired(name = "pw_check")
    public boolean mIsPWCheck = false;

    public boolean isFirstInput = false;
    /**
     * Read by onToggleEyeState. When true, the next toggle masks the password; when false, it
     * reveals it. Every toggle then flips the flag.
     */
    private boolean isPasswordHide = true;

    /**
     * True only right after onAccount fills the fields from a saved account. It is cleared by any
     * account edit and by the first password edit. While it is true, the drop arrow cannot reveal
     * the password.
     */
    private boolean isMuiltAccountFrom = false;
    private ImageView mMultiAccountArrowImv;
    private View mAccountLine;
    private boolean isAutoInputPW = false;
    private PackageManager packageManager;
    private Disposable mDisposable;
    /**
     * Saved accounts for the current data center, newest first. Each database emission replaces
     * the contents, and the list stays empty until the first emission arrives.
     */
    private List<Users> mAccounts = new ArrayList<>();

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_login;
    }

    @Override
    public boolean isFull() {
        return false;
    }

    @Override
    protected boolean customLayout() {
        return true;
    }

    @BuriedTrace(action = "view", category = "page", scrren = "Login", label = "Login")
    @Override
    public void initView() {

        //1、背景设置透明的
        StatusBarUtil.setActivityTranslucent(this);
        mContentLayout = (ViewGroup) findViewById(R.id.layout_content);

        // The toolbar is inflated from its own layout into mContentLayout. Its data-center tag
        // routes to onClick, and its customer icon opens the support page unless the click is
        // throttled by isFastClick.
        mToolBar = new DefaultNavigationBar.Builder(this, R.layout.user_register_toolbar, mContentLayout)
                .setOnClickListener(R.id.tv_room_tag, this)
                .setOnClickListener(R.id.imv_customer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isFastClick()) {
                            startFacebookChat();
                        }
                    }
                }).create();
        mTips = (TextView) findViewById(R.id.vt_tip);
        mAccountEt = (EditText) findViewById(R.id.et_account);
        mAccountLayout = (TextInputLayout) findViewById(R.id.tlayot_account);
        mPasswordEt = (DrawableEditText) findViewById(R.id.et_passwords);
        mPasswordLayput = (TextInputLayout) findViewById(R.id.tlayot_password);
        mSubmitBtn = (Button) findViewById(R.id.btn_login_in);
        // The data-center tag lives in the toolbar layout, so it is looked up on the toolbar
        // rather than on the activity.
        mIdcTag = (TextView) mToolBar.findViewById(R.id.tv_room_tag);
        mGoogleLoginLayout = (ViewGroup) findViewById(R.id.imv_google_login);
        mRegistTv = (TextView) findViewById(R.id.tv_regist);
        mForgetTv = (TextView) findViewById(R.id.tv_forget);
        mRemberPwCB = findViewById(R.id.remember_pw_cb);

        setClickListener(mForgetTv, this);
        setClickListener(mRegistTv, this);
        setClickListener(mGoogleLoginLayout, this);
        setClickListener(mSubmitBtn, this);

        //初始化UUID
        DeviceUUIDManager.getInstance().initUUID(getApplication(), false);
        //登录管理器
        LoginManager.getInstance().init(this);

        LoggUtils.i(TAG, "我进来的是这个LoginActivity啊");


        mAccountLine = findViewById(R.id.v_account_line);

        mMultiAccountArrowImv = (ImageView) findViewById(R.id.imv_multi_accout_arrow);
        setClickListener(mMultiAccountArrowImv, this);

    }


    @Override
    public void initData() {
        // Html.fromHtml lets the welcome string resource carry inline markup.
        mTips.setText(Html.fromHtml(getResources().getString(R.string.welcome_to_login)));

        // The floating label shows while the field is focused or holds text. Otherwise the label
        // is cleared and the hint moves inside the field. For example, leaving the field empty
        // restores input_account_hint inside it.
        mAccountEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mAccountLayout.setHint(getResources().getString(R.string.account));
                    mAccountEt.setHint("");
                    setKeyboardStatus(true, mAccountEt);

                } else {
                    mAccountEt.setHint(getResources().getString(R.string.input_account_hint));
                    String account = mAccountEt.getText().toString();
                    if (account.length() > 0) {
                        mAccountLayout.setHint(getResources().getString(R.string.account));

                    } else {
                        mAccountLayout.setHint("");
                        mAccountEt.setHint(getResources().getString(R.string.input_account_hint));
                    }
                }
            }
        });
        mAccountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Any account edit invalidates a saved-account fill. The flag is cleared before
                // the password is cleared, so the password watcher's clear branch is not triggered
                // again.
                isMuiltAccountFrom = false;
                mPasswordEt.getText().clear();
            }
        });

        mPasswordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mPasswordLayput.setHint(getResources().getString(R.string.password));
                    mPasswordEt.setHint("");
                    setKeyboardStatus(true, mPasswordEt);
                } else {
                    String password = mPasswordEt.getText().toString();
                    if (password.length() > 0) {
                        mPasswordLayput.setHint(getResources().getString(R.string.password));
                    } else {
                        mPasswordLayput.setHint("");
                        mPasswordEt.setHint(getResources().getString(R.string.please_enter_your_password));
                    }
                }
            }
        });
        mPasswordEt.setOnDropArrowClickListener(this);
        mPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // This runs on any change, including the first keystroke after onAccount, so
                // editing an auto-filled password wipes it rather than amending it. onAccount sets
                // the flag only after its own setText calls, so its fill is not cleared here.
                if (isMuiltAccountFrom) {
                    LoggerDebug.i(TAG, "清空密码");
                    mPasswordEt.getText().clear();
                    isMuiltAccountFrom = false;
                }

            }
        });


        // Channels flagged as the Google app skip the storage permission and initialise the UUID
        // without storage. Other channels ask for WRITE_EXTERNAL_STORAGE and pass true only when
        // the permission is granted; refusal and never-ask both pass false.
        if (ChannelManager.getInstance().isGoogleApp()) {
            DeviceUUIDManager.getInstance().initUUID(getApplication(), false);
        } else {
            //1,检查sd卡存储权限
            PermissionManager.instance().request(LoginActivity.this, new StoragePermissionCallback() {
                @Override
                public void storagePermissionAllow(String permission) {
                    //授权了之后
                    DeviceUUIDManager.getInstance().initUUID(getApplication(), true);
                }

                @Override
                public void storagePermissionRefuse(String permission) {
                    DeviceUUIDManager.getInstance().initUUID(getApplication(), false);

                }

                @Override
                public void storagePermissionNoAsk(String permission) {
                    DeviceUUIDManager.getInstance().initUUID(getApplication(), false);
                }
            }, "android.permission.WRITE_EXTERNAL_STORAGE");
        }

        //看一下当前的是什么网络类型
        Network.getNetworkType(BaseApplication.getInstance());

    }


    @Override
    public void loadDataforMvp() {
        // Jump source 1 always shows an empty account field. Any other value prefills the cached
        // email when one exists.
        if (mJumpSource == 1) {
            mAccountLayout.setHint("");
            mAccountEt.setHint(getResources().getString(R.string.input_account_hint));
        } else {
            String useremail = UserCacheManager.getInstance().getUserEmail();
            if (!StringUtil.isEmpty(useremail)) {
                mAccountLayout.setHint(getResources().getString(R.string.account));
                mAccountEt.setHint("");
                mAccountEt.setText(useremail);
            } else {
                mAccountLayout.setHint("");
                mAccountEt.setHint(getResources().getString(R.string.input_account_hint));
            }
        }

        // The checkbox starts from the pw_check extra, which is false when the screen is opened
        // without it.
        mRemberPwCB.setChecked(mIsPWCheck);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Update and server-time checks run on every resume, not only on first creation.
        CheckAppUpdate.getInstance().checkUpdate(this, false);
        GlobalSettingConfigManager.getInstance().queryServiceTimeSetting();

        setIdcTag();
        LoggUtils.i("清除用户数据了啊啊啊啊");

        // Every return to this screen drops the cached session. Only a later successful login
        // restores it, through mHanlder's cacheUser call.
        UserCacheManager.getInstance().clearUserData();
        //初始化网络请求的管理类
        NetWorkSetManager.getInstance().initNetWork(this);
        // The account list is requeried on each resume because onPause disposes the subscription.
        queryUserFromLocalDatabase(this);


        PadDataManager.getInstance().clear();
        PadScreenTimerManager.getInstance().stop();
        //获取渠道号
        InstallReferrerUtil.getInstance().start(this);


        // Leaves experience-pad mode whenever the login screen becomes visible.
        AppConstant.IS_EXPERIENCE_PAD = false;

    }

    private void setIdcTag() {
        // The label and the tracking event follow the stored data center. Both are refreshed on
        // every resume, so returning from data-center selection shows the new choice.
        boolean isLosIdc = IdcCacheManager.getInstance().isLosIdc();
        if (isLosIdc) {
            mIdcTag.setText(getResources().getString(R.string.los));
            idcUsBuired();
        } else {
            mIdcTag.setText(getResources().getString(R.string.taiwan));
            idcAsiaBuired();
        }
    }

    @BuriedTrace(action = "select", category = "server", label = "asia", scrren = "Login")
    public void idcAsiaBuired() {

    }

    @BuriedTrace(action = "select", category = "server", label = "us", scrren = "Login")
    public void idcUsBuired() {
    }


    @Override
    public void onDropArrowClick(View view) {
        LoggerDebug.i(TAG, "是否是多账号选择：" + isMuiltAccountFrom);
        // A password filled from a saved account cannot be toggled visible until the fill is
        // invalidated by an edit.
        if (isMuiltAccountFrom) {
            return;
        }
        onToggleEyeState(view);
        // Puts the cursor back at the end of the text after the input type change.
        mPasswordEt.setSelection(mPasswordEt.getText().length());
    }

    public void queryUserFromLocalDatabase(Context context) {

        // Disposing any earlier query first means only one subscription writes into mAccounts.
        disposable();
        // The query runs on the io scheduler, and results are delivered on the main thread, where
        // mAccounts and the popup are touched.
        mDisposable = UserDatabaseManager.getDao(this)
                .getUsersByIdc(IdcCacheManager.getInstance().getIdc())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Users>>() {
                    @Override
                    public void accept(List<Users> users) throws Exception {
                        // The list is cleared and refilled with each emission, so stale entries
                        // from a previous data center do not linger.
                        mAccounts.clear();
                        sort(users);
                        mAccounts.addAll(users);
                        LoggUtils.i("用户：" + users.toString() + " Thread:" + Thread.currentThread().getName());
                    }
                });
    }


    //然后为user list排序
    // 两个user的时间戳做比较，谁的updateTimestamp大那么就在前面
    public void sort(List<Users> list) {
        // An empty list needs no sorting. The size can only be zero here, never negative.
        if (list.size() <= 0) {
            return;
        }
        Collections.sort(list, new Comparator<Users>() {
            @Override
            public int compare(Users o1, Users o2) {
                // Arguments are reversed for descending order. Timestamps 100 and 200 compare as
                // Long.compare(200, 100) = 1, so the 200 entry sorts first.
                return Long.compare(o2.getUpdateTimtamp(), o1.getUpdateTimtamp());
            }
        });
    }

    /**
     * 取消订阅
     */
    public void disposable() {
        if (mDisposable != null) {
            // Errors from dispose are swallowed so that pausing can never fail here.
            try {
                mDisposable.dispose();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (R.id.btn_login_in == id) {
            // The keyboard is hidden before validation so the toasts are not covered.
            setKeyboardStatus(false, mPasswordEt);
            setKeyboardStatus(false, mAccountEt);

            //登录之前的数据效验
            String account = mAccountEt.getText().toString().trim();
            if (StringUtil.isEmpty(account)) {
                longToast(getResources().getString(R.string.enter_email));
                return;
            }
            // Checks run in order: empty account, then email format, then empty password. The
            // first failure shows its toast and stops, so at most one toast appears per click.
            if (!StringUtil.isEmail(account)) {
                longToast(getResources().getString(R.string.incorrect_email));
                return;
            }

            String password = mPasswordEt.getText().toString().trim();
            if (StringUtil.isEmpty(password)) {
                longToast(getResources().getString(R.string.must_fill_in_password));
                return;
            }
            // isGoogleLogin is set before startLogin so the later result callback records the
            // email event, not the Google one.
            loginByEmail();
            LoginManager.getInstance().startLogin(this, LoginType.NORMAL_LOGIN_TYPE, account, password, this);

        } else if (R.id.tv_room_tag == id) {
            //点击图标进行机房的选择
            if (isFastClick()) {
                return;
            }
            // Only channels that allow choosing a data center react to the tag; on others the
            // click does nothing.
            if (ChannelManager.getInstance().isOptionIdc()) {
                ARouter.getInstance().build("/app/idc_options").navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        ActivityStackManager.getInstance().finishActivityByName(LoginActivity.class.getName());
                    }
                });
            }
        } else if (R.id.imv_google_login == id) {
            //点击了谷歌登录
            if (isFastClick()) {
                return;
            }
            loginByGoogle();
            setKeyboardStatus(false, mPasswordEt);
            setKeyboardStatus(false, mAccountEt);
            // The Google login starts with an empty account and password. The sign-in result for
            // request code login_google_rc_sign is handled in onActivityResult.
            LoginManager.getInstance().startLogin(this, LoginType.GOOGLE_LOGIN_TYPE, "", "", this);

        } else if (R.id.tv_regist == id) {
            if (isFastClick()) {
                return;
            }
            setKeyboardStatus(false, mPasswordEt);
            setKeyboardStatus(false, mAccountEt);
            //进入注册界面
            ARouter.getInstance().build("/user_layer/register_process").withInt("jump_source_to_register", 2).navigation(this, new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {
                    ActivityStackManager.getInstance().finishActivityByName(LoginActivity.class.getSimpleName());
                }
            });
        } else if (R.id.tv_forget == id) {
            LoggUtils.i("获取的用户ID：" + UserCacheManager.getInstance().getUserId());
            //修改密码界面
            if (!isFastClick()) {
                setKeyboardStatus(false, mPasswordEt);
                setKeyboardStatus(false, mAccountEt);
                ARouter.getInstance().build("/forget/forget_pw").navigation();
            }
            // The tracking call sits outside the isFastClick guard, so it fires even for throttled
            // clicks.
            forgetPWBuired();
        } else if (R.id.imv_multi_accout_arrow == id) {
            if (isFastClick()) {
                return;
            }
            setKeyboardStatus(false, mPasswordEt);
            setKeyboardStatus(false, mAccountEt);
            showMultiAccount();
        }
    }

    @BuriedTrace(action = "btn_click", category = "password", scrren = "UserRegisterActivity", label = "forgot")
    public void forgetPWBuired() {

    }

    @BuriedTrace(action = "btn_click", category = "login", scrren = "Login", label = "google")
    public void loginByGoogle() {
        isGoogleLogin = true;
    }


    @BuriedTrace(action = "btn_click", category = "login", scrren = "Login", label = "email")
    public void loginByEmail() {
        isGoogleLogin = false;
    }

    public void showMultiAccount() {
        // With no saved accounts, neither the popup nor the arrow animation appears.
        if (mAccounts.size() <= 0) {
            return;
        }

        // The arrow rotates up when the popup opens; the dismiss listener rotates it back down.
        startAnimation(mMultiAccountArrowImv, true);
        setKeyboardStatus(false, mAccountEt);

        MultiAccountHelper.showMultiAccountPop(this,
                mAccountLine,
                mAccounts,
                new MultiAccountHelper.OnMultiPopListener() {
                    @Override
                    public void onMultiPopDismiss() {
                        startAnimation(mMultiAccountArrowImv, false);
                    }
                }, this
        );

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Google sign-in request code is handled; other results stop after the superclass
        // call.
        if (requestCode == login_google_rc_sign) {
            Task<GoogleSignInAccount> signedInAccountFromIntent = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = signedInAccountFromIntent.getResult(ApiException.class);
                LoggerDebug.i("谷歌登录成功", account.getId());
                hanleGoogleLogin(account);
            } catch (ApiException e) {
                e.printStackTrace();
                LoggerDebug.i("谷歌登录失败", e.toString());
                // Status code 7 is reported as code 7 with the plain error text. Every other
                // status is reported as 3001, with the exception message appended.
                if (e.getStatusCode() == 7) {
                    loginFail(LoginType.GOOGLE_LOGIN_TYPE, 7, getResources().getString(R.string.login_error));
                } else {
                    loginFail(LoginType.GOOGLE_LOGIN_TYPE, 3001, getResources().getString(R.string.login_error) + " " + e.getMessage());
                }
            }
        }
    }

    public void hanleGoogleLogin(GoogleSignInAccount account) {
        // A null account ends the flow silently, with no failure callback.
        if (account == null) {
            return;
        }
        String id = account.getId();
        String name = account.getDisplayName();
        String email = account.getEmail();
        Uri url = account.getPhotoUrl();
        // The JSON is assembled by hand. Only the display name goes through jsonEscape; id, email
        // and the photo URI are inserted as they are, and a null photo URI becomes the text null.
        StringBuilder params = new StringBuilder();
        params.append("{")
                .append("\"id\":")
                .append("\"")
                .append(id)
                .append("\"")
                .append(",")
                .append("\"name\":")
                .append("\"")
                .append(LoginManager.jsonEscape(name))
                .append("\"")
                .append(",")
                .append("\"email\":")
                .append("\"")
                .append(email)
                .append("\"")
                .append(",")
                .append("\"picture\":")
                .append("\"")
                .append(url)
                .append("\"")
                .append("}");

        long currTime = System.currentTimeMillis();
        String str = params.toString();
        // The payload is triple-DES encrypted with the current time as input. The signature is the
        // MD5 of the ciphertext followed by a fixed salt, and the same currTime is sent as
        // timeStamp.
        String desStr = TripleDesUtil.get3DES(str, currTime);
        String md5 = MD5Util.encode(desStr + "YOUR_SIGN_SALT");

        // A Google account without an email ends the flow before any request is cached or sent.
        if (TextUtils.isEmpty(email)) {
            return;
        }
        if (TextUtils.isEmpty(desStr)) {
            return;
        }
        if (TextUtils.isEmpty(md5)) {
            return;
        }
        if (TextUtils.isEmpty(currTime + "")) {
            return;
        }


        // These four keys make up the third-party login request, and the same map is cached before
        // sending.
        Map<String, String> loginMap = new HashMap<>();
        loginMap.put("encryptParams", md5);
        loginMap.put("timeStamp", currTime + "");
        loginMap.put("params", desStr);
        loginMap.put("loginType", "google");

        //缓存登录请求的参数
        LoginCacheHelper.cacheLoginParmas(loginMap);
        LoginManager.getInstance().loginThird(this, loginMap, this);

    }

    @Override
    public void loginSuccess(LoginType loginType, LoginResultBean loginBean) {
        //登录成功之后
        LoggerDebug.i("login_log", "是否记住密码：" + mRemberPwCB.isChecked());
        // The remember-password choice is passed along with mHanlder, which handles the save's
        // result and opens the main screen.
        MultiAccountHelper.saveUserLocalDatabase(this, loginType, loginBean, mHanlder, mRemberPwCB.isChecked());

        // isGoogleLogin picks the success tracking event; it was set by the button that started
        // this login.
        if (isGoogleLogin) {
            loginByGoogleSuccess();
        } else {
            loginByEmailSuccess();
        }
    }

    @Override
    public void loginFail(LoginType loginType, int code, String msg) {
        LoggUtils.i(TAG, code + msg);
        // Codes 3 and -7777 trigger an update check instead of a toast. Every other code shows the
        // message with the code appended, for example "msg: 3001".
        if (3 == code || -7777 == code) {
            CheckAppUpdate.getInstance().checkUpdate(this, false);

        } else {
            ToastLong(msg + ": " + code);
        }

        // Failure tracking runs for every code, including those that only triggered the update
        // check.
        if (isGoogleLogin) {
            loginByGoogleFail(code, msg);
        } else {
            loginByEmailFail(code, msg);
        }
    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The account query stops while the screen is hidden; onResume starts a new one. Any open
        // popup is dismissed as well.
        disposable();
        MultiAccountHelper.onDismissionPop();
    }

    public void startAnimation(View view, boolean toUp) {
        if (view == null) {
            return;
        }

        RotateAnimation rotateAnimation;
        // Opening rotates the arrow from 0 to 180 degrees and closing rotates it from 180 to 0,
        // both around the view's centre.
        if (!toUp) {
            rotateAnimation = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            rotateAnimation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
        }

        rotateAnimation.setDuration(500);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatMode(Animation.REVERSE);
        // fillAfter keeps the final angle, so the arrow stays flipped until the reverse animation
        // runs.
        rotateAnimation.setFillAfter(true);
        view.startAnimation(rotateAnimation);
    }

    @Override
    public void onAccount(int position, Users accountBean) {
        // The account text is set first. Its watcher clears the flag and the password, and the
        // saved password is then written without being cleared.
        mAccountEt.setText(accountBean.getEmail());
        mPasswordEt.setText(accountBean.getPw());
        LoggerDebug.i(TAG, "设置密码");
        isAutoInputPW = true;
        // The flag is set only after both setText calls; setting it earlier would let the password
        // watcher wipe the password just written.
        isMuiltAccountFrom = true;
        // Forcing the flag true before toggling always leaves the password masked with the
        // hidden-eye icon, and the flag ends false.
        isPasswordHide = true;
        onToggleEyeState(mPasswordEt);
        // A saved account implies remembering, so the checkbox is ticked whatever it showed
        // before.
        mRemberPwCB.setChecked(true);

        mPasswordLayput.setHint(getResources().getString(R.string.password));
        mAccountLayout.setHint(getResources().getString(R.string.account));
        MultiAccountHelper.onDismissionPop();
    }

    @Override
    public void onAccountDelete(int position, Users accountBean) {
        // The delete runs on the io scheduler. On success only the popup is dismissed; an error is
        // only logged.
        UserDatabaseManager.getDao(this).deleteUsers(accountBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        MultiAccountHelper.onDismissionPop();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoggUtils.i(TAG, "deleteUsers error:" + throwable.toString());
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        MultiAccountHelper.onDismissionPop();
    }

    /**
     * If the Facebook app is installed and enabled, the URL is wrapped in its in-app web view
     * scheme. If it is missing, the lookup throws, the exception is ignored, and the plain web URL
     * is opened.
     */
    private Intent newFacebookIntent(PackageManager pm, String url) {
        Uri uri = Uri.parse(url);
        try {
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                // 安装了Facebook应用时用应用内网页打开
                uri = Uri.parse("fb://facewebmodal/f?href=" + url);
            }
        } catch (Exception ignored) {
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }


    @BuriedTrace(action = "btn_click", category = "login", scrren = "Login", label = "support_icon")
    public void startFacebookChat() {

        packageManager = getPackageManager();
        Intent facebookIntent = newFacebookIntent(packageManager, "https://www.facebook.com/exampleapp");
        if (facebookIntent != null) {
            try {
                // Exceptions from startActivity, such as no activity able to handle the intent,
                // are printed and ignored.
                startActivity(facebookIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 重写按键监听事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back behaves differently depending on whether a login_record flag was stored; the
            // flag defaults to false.
            boolean isRecord = SPCacheManager.getInstance().get("login_record", false);
            if (isRecord) {

                // On data-center-selectable channels, back returns to data-center selection and
                // finishes this screen once that screen has arrived.
                if (ChannelManager.getInstance().isOptionIdc()) {
                    ARouter.getInstance().build("/app/idc_options").navigation(this, new NavCallback() {
                        @Override
                        public void onArrival(Postcard postcard) {
                            ActivityStackManager.getInstance().finishActivityByName(LoginActivity.this.getClass().getName());
                        }
                    });
                    return false;
                } else {
                    // HomeKeyDownUtil decides whether this press only warns. In that case the exit
                    // toast is shown and the event is consumed; otherwise default back handling
                    // runs.
                    if (HomeKeyDownUtil.onKeyDown(this, keyCode, event)) {
                        longToast(getResources().getString(R.string.press_the_exit_procedure_again));
                        return false;
                    } else {
                        return super.onKeyDown(keyCode, event);
                    }
                }

            } else {
                //没有登录记录，进入注册流程界面
                ARouter.getInstance().build("/user_layer/register_process").withInt("jump_source_to_register", 2).navigation(this, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        ActivityStackManager.getInstance().finishActivityByName(LoginActivity.this.getClass().getName());
                    }
                });
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void onToggleEyeState(View view) {
        LoggerDebug.i(TAG, "是否隐藏眼睛：" + isPasswordHide);
        // The current flag chooses the new state: false shows the open eye and plain visible text,
        // true shows the closed eye and masked text.
        if (!isPasswordHide) {
            mPasswordEt.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_eye_show), null);
            mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mPasswordEt.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_eye_hide), null);
            mPasswordEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // The flip makes the next call do the opposite, so repeated calls alternate between masked
        // and visible.
        isPasswordHide = !isPasswordHide;
    }

    @BuriedTrace(action = "success", category = "login", scrren = "Login", label = "google")
    public void loginByGoogleSuccess() {
    }

    @BuriedTrace(action = "success", category = "login", scrren = "Login", label = "email")
    public void loginByEmailSuccess() {

    }

    public void loginByGoogleFail(int errorCode, String msg) {
        // Failures go through BuiredLogUploadHelper directly, not an annotation, so the error code
        // and message are included. Only the label differs from the email variant below.
        BuiredLogUploadHelper.logEventFail(
                "login",
                "fail",
                "google",
                "Login",
                errorCode,
                msg);
    }

    public void loginByEmailFail(int errorCode, String msg) {
        BuiredLogUploadHelper.logEventFail(
                "login",
                "fail",
                "email",
                "Login",
                errorCode,
                msg
        );
    }

    /**
     * The login screen, for the older global RetrieveActivity that returns here after a reset.
     */
    public static Intent getStartIntent(Context context) {
        // This explicit intent carries no extras, so injection leaves mJumpSource at 0 and
        // mIsPWCheck at false.
        return new Intent(context, LoginActivity.class);
    }

    /** The names the older global screens (fault report, password, messages, orders) call. */
    public static Intent newIntent(Context context) {
        // Delegates to getStartIntent, so this alias and createIntent both return the same kind of
        // intent.
        return getStartIntent(context);
    }

    public static Intent createIntent(Context context) {
        return getStartIntent(context);
    }
}
