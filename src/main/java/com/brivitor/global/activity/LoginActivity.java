/*
 * Runs the sign-in screen, offering email and password, Google and Facebook login, and hands each
 * one to LoginPresenter. The email path takes two round trips: the button click stores the entered
 * email and password in fields and asks for a key, then getKeySuccess hashes the password with the
 * returned signKey and calls performLogin, whose outcome lands in performLoginSuccess,
 * performLoginFail or performLoginError. Google and Facebook results arrive through
 * onActivityResult and the Facebook callbacks, are packed as 3DES params plus an MD5 signature and
 * a timestamp, and are sent via loginByGoogle or loginByFacebook. Each success handler writes
 * session, userId and logoutTag into SpCache, opens MainActivity and finishes this screen. On each
 * resume the screen also checks for updates and sets the server-room label and Facebook button
 * according to the build's channel.
 */
package com.brivitor.global.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.config.GlobalSettingConfigManager;
import com.android.baselibrary.utils.LoggUtils;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.brivitor.global.R;
import com.brivitor.global.device.DevicePostionHelper;
import com.brivitor.global.helper.CustomerHelper;
import com.brivitor.global.helper.LoginCacheHelper;
import com.brivitor.global.helper.BrivitorAnalyticsManager;
import com.brivitor.global.presenter.LoginPresenter;
import com.brivitor.global.presenter.LoginPresenterImp;
import com.brivitor.global.update.CheckAppUpdate;
import com.brivitor.global.util.AppTypeConfig;
import com.brivitor.global.util.ChannelUtil;
import com.brivitor.global.util.ServerConfigHelper;
import com.brivitor.global.util.UploadLogUtils;
import com.brivitor.global.view.LoginView;
import com.zzhoujay.richtext.RichText;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import brivitor.netlibrary.Constant;
import brivitor.netlibrary.RLog;
import brivitor.netlibrary.base.ActivityManager;
import brivitor.netlibrary.base.BaseActivity;
import brivitor.netlibrary.cache.SpCache;
import brivitor.netlibrary.permission.OnPermissionCallback;
import brivitor.netlibrary.permission.PermissionManager;
import brivitor.netlibrary.utils.DialogUtils;
import brivitor.netlibrary.utils.MD5Util;
import brivitor.netlibrary.utils.PermissionUtils;
import brivitor.netlibrary.utils.StringUtil;
import brivitor.netlibrary.utils.TripleDesUtil;
import brivitor.netlibrary.widget.DrawableEditText;

/**
 * Registered under the route /user/login so it can be opened through ARouter. Each implemented
 * interface is a callback set: the presenter's view, Facebook login, the Graph "me" request, the
 * password eye click and server config, and all of them call back into the methods below.
 */
@Route(path = "/user/login")
public class LoginActivity extends BaseFirebaseActivity implements LoginView, FacebookCallback<LoginResult>,
        GraphRequest.GraphJSONObjectCallback, DrawableEditText.OnDropArrowClickListener, ServerConfigHelper.ServiceConfoigListener {
    /**
     * Created in initData; onActivityResult forwards every result to it so the Facebook SDK can
     * deliver onSuccess, onCancel or onError.
     */
    private CallbackManager callbackManager;

    private Button mLogin;
    private View mGoogleLoginWay;
    private View mFacebookLoginWay;
    private TextView mTip;
    private TextView mRegister;
    private TextView mForget;
    private TextInputLayout mAccountLayout;
    private EditText mAccountEt;
    private TextInputLayout mPasswordLayput;
    /**
     * DrawableEditText reports taps on its right-hand drawable through onDropArrowClick, which
     * switches the password between shown and hidden.
     */
    private DrawableEditText mPasswordEt;
    //谷歌登录的类
    private GoogleSignInClient googleSignInClient;
    private LoginPresenter loginPresenter;
    private TextView mRoomTag;
    private View mMediumLine;
    private boolean isHaveChoiceRoom;
    private View mCustomer;
    /**
     * Set only when the email login button passes validation; getKeySuccess reads it as the
     * userName and checkEmailExistError stores it as registerEmail.
     */
    private String userEmail;
    /**
     * Plain-text password kept between the click and getKeySuccess, where it is hashed into the
     * login token and stored in SpCache through convertMD5.
     */
    private String userPassword;
    /**
     * Handle of the countdown subscription, captured in onSubscribe and disposed in onDestroy so
     * the timer stops touching views once the activity is gone.
     */
    private Disposable countdownDisposable;
    private final String tag = "LoginActivity";
    /**
     * Filled only by performLogin with userName and password before it requests a key.
     */
    private Map<String, String> params;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView looks up its views by id in this layout.
        setContentView(R.layout.activity_login);
    }

    /**
     * Facebook access token saved in onSuccess and read again in onCompleted, which runs later
     * once the Graph request returns.
     */
    private AccessToken token;

    @Override
    protected void initData() {
        checkSDPermission();
        // Answers arrive in onConfigSuccessed, onConfigError, onConfigFali and onConfigFinish on
        // this activity; only the success case acts, by showing or hiding the customer-service
        // button.
        ServerConfigHelper.getInstance().getServerConfig(this);
        loginPresenter = new LoginPresenterImp(mContext, this);

        //初始化谷歌登录配置
        GoogleSignInOptions signInOptions =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build();
        // Requests the user's email along with the default profile; onActivityResult reads id,
        // name, email and photo from the resulting account.
        googleSignInClient = GoogleSignIn.getClient(this, signInOptions);

        FacebookSdk.sdkInitialize(mContext);
        AppEventsLogger.activateApp(this);
        callbackManager = CallbackManager.Factory.create();

        // Uploads log files whose path is built from the "crash-" prefix, so crash logs are sent
        // whenever this screen is set up.
        UploadLogUtils.uploadLog(UploadLogUtils.getLogTypeFilePath("crash-"), "crash-");

        /*
        标记一下
         */
        SpCache.getInstance(mContext).put("logoutTag", "no");
        // Together with logoutTag "no", this blanks the stored user id and session while the user
        // is on the login screen; each login success handler writes them back and sets logoutTag
        // to "yes".
        SpCache.getInstance(mContext).put("userId", "");
        SpCache.getInstance(mContext).put("userSession", "");
    }

    /**
     * Requests storage write permission and only logs the allow and refuse outcomes.
     */
    private void checkPermission() {
        PermissionManager.instance().request(this, new OnPermissionCallback() {
            @Override
            public void onRequestAllow(String permissionName) {
                RLog.d(tag, "onRequestAllow: " + permissionName);
            }

            @Override
            public void onRequestRefuse(String permissionName) {
                RLog.d(tag, "onRequestRefuse: " + permissionName);
            }

            @Override
            public void onRequestNoAsk(String permissionName) {
                // When the user has chosen not to be asked again, the app's system settings page
                // is opened with request code 10005, and onActivityResult checks the permission
                // again when the user returns.
                RLog.d(tag, "onRequestNoAsk: " + permissionName);
                Intent mIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri mUri = Uri.fromParts("package", getPackageName(), null);
                mIntent.setData(mUri);
                startActivityForResult(mIntent, 10005);
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void initView() {
        // Only logs the channel type; it changes no view.
        agentTagSelect();
        mLogin = F(R.id.btn_login_in);
        mGoogleLoginWay = F(R.id.imv_google_login);
        mFacebookLoginWay = F(R.id.imv_facebook_login);
        mTip = F(R.id.vt_tip);
        mRegister = F(R.id.tv_regist);
        mForget = F(R.id.tv_forget);
        // The welcome string holds HTML markup, so it is parsed with Html.fromHtml instead of
        // being set as plain text.
        mTip.setText(Html.fromHtml(getResources().getString(R.string.welcome_to_login)));
        mAccountLayout = F(R.id.tlayot_account);
        mRoomTag = F(R.id.tv_room_tag);
        mAccountEt = F(R.id.et_account);
        mMediumLine = F(R.id.medium_line);

        mCustomer = F(R.id.imv_customer);
        mAccountEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Floating-hint handling: with focus, the label moves to the TextInputLayout and
                // the inner hint is cleared; without focus, the layout label stays only if text
                // was entered, otherwise the inner hint "input account" comes back.
                if(hasFocus){
                    mAccountLayout.setHint(getResources().getString(R.string.account));
                    mAccountEt.setHint("");
                    setKeyboardStatus(true, mAccountEt);
                }else {
                    mAccountEt.setHint(getResources().getString(R.string.input_account_hint));
                    if (mAccountEt.getText().toString().length() > 0) {
                        mAccountLayout.setHint(getResources().getString(R.string.account));
                    } else {
                        mAccountLayout.setHint("");
                        mAccountEt.setHint(getResources().getString(R.string.input_account_hint));
                    }
                }
            }
        });

        mPasswordLayput = F(R.id.tlayot_password);
        mPasswordEt = F(R.id.et_passwords);
        // This local shadows the userEmail field, which is left untouched here; a cached email
        // from a previous login pre-fills the account box with the label already raised.
        String userEmail = SpCache.getInstance(mContext).get("userEmail","");
        if(!StringUtil.isEmpty(userEmail)){
            mAccountLayout.setHint(getResources().getString(R.string.account));
            mAccountEt.setHint("");
            mAccountEt.setText(userEmail);
        }else {
            mAccountLayout.setHint("");
            mAccountEt.setHint(getResources().getString(R.string.input_account_hint));
        }

        mPasswordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Same floating-hint rule as the account box, except that losing focus with text
                // leaves the inner hint as it was.
                if(hasFocus){
                    mPasswordLayput.setHint(getResources().getString(R.string.password));
                    mPasswordEt.setHint("");
                    setKeyboardStatus(true, mPasswordEt);
                }else {
                    if (mPasswordEt.getText().toString().length() > 0) {
                        mPasswordLayput.setHint(getResources().getString(R.string.password));
                    } else {
                        mPasswordLayput.setHint("");
                        mPasswordEt.setHint(getResources().getString(R.string.please_enter_your_password));
                    }
                }
            }
        });

        // Routes taps on the eye icon to onDropArrowClick.
        mPasswordEt.setOnDropArrowClickListener(this);

    }

    @Override
    protected void bindEvent() {
        C(mAccountLayout);
        C(mRoomTag);
        C(mLogin);
        C(mFacebookLoginWay);
        C(mGoogleLoginWay);
        C(mRegister);
        C(mForget);
        C(mCustomer);
    }

    @Override
    protected void processClick(View v) {
        // Dispatches by the clicked view's id.
        switch (v.getId()) {
            case R.id.tv_room_tag:
                // Opens the server-room options screen with its toolbar shown; the label chosen
                // there is read back from "choiceRoomTag" in isServiceOption on the next resume.
                ARouter.getInstance().build("/app/idc_options")
                        .withBoolean("toolbarShow", true)
                        .navigation(this);
                break;

            case R.id.btn_login_in:
                // Checks run in order (empty email, malformed email, empty password) and the first
                // one that fails shows its toast and stops the login.
                String email = mAccountEt.getText().toString().trim();
                if (StringUtil.isEmpty(email)) {
                    showShortToast(getResources().getString(R.string.enter_email));
                    return;
                }
                if (!StringUtil.isEmail(email)) {
                    showLongToast(getResources().getString(R.string.incorrect_email));
                    return;
                }
                String psd = mPasswordEt.getText().toString().trim();
                if (StringUtil.isEmpty(psd)) {
                    showLongToast(getResources().getString(R.string.must_fill_in_password));
                    return;
                }
                // Saved in fields because the key request is asynchronous and getKeySuccess needs
                // both values to build the token.
                userPassword = psd;
                userEmail = email;
                Map<String, String> keyParams = new HashMap<>();
                keyParams.put("userName", email);
                // The key request carries only the user name; the password never leaves in this
                // call, it is only folded into the hash in getKeySuccess.
                loginPresenter.getKey(keyParams);
                BrivitorAnalyticsManager.logEvent(this, "login", "btn_click",
                        "email", LoginActivity.class.getSimpleName());
                break;

            case R.id.imv_google_login:
                // Continues only when isFastClick returns true. Signing out first clears the
                // account remembered by the client, so the account picker is shown again instead
                // of reusing the last choice.
                if (isFastClick()) {
                    startLoad();
                    googleSignInClient.signOut();
                    Intent googleSignIntent = googleSignInClient.getSignInIntent();
                    // Request code 10001 is matched in onActivityResult, which also calls endLoad
                    // to close the dialog opened just above.
                    startActivityForResult(googleSignIntent, 10001);
                }
                BrivitorAnalyticsManager.logEvent(this, "login", "btn_click",
                        "google", LoginActivity.class.getSimpleName());
                break;

            case R.id.imv_facebook_login:
                if (isFastClick()) {
                    // Logging out first makes each tap start a fresh Facebook login; the
                    // registered callback then receives onSuccess, onCancel or onError.
                    LoginManager.getInstance().logOut();
                    List<String> permissionNeeds = Arrays.asList("public_profile", "email");
                    LoginManager manager = LoginManager.getInstance();
                    manager.logInWithReadPermissions(this, permissionNeeds);
                    manager.registerCallback(callbackManager, this);
                }
                BrivitorAnalyticsManager.logEvent(this, "login", "btn_click",
                        "facebook", LoginActivity.class.getSimpleName());
                break;

            case R.id.tv_regist:
                BrivitorAnalyticsManager.logEvent(this, "register", "btn_click",
                        "email", LoginActivity.class.getSimpleName());
                startActivity(new Intent(this, InputEmailActivity.class));
                break;

            case R.id.tv_forget:
                BrivitorAnalyticsManager.logEvent(this, "password", "btn_click",
                        "forgot", LoginActivity.class.getSimpleName());
                // The static value 32 is written before the forgot-password flow starts.
                Constant.RESET_PASSWORD_TYPE = 32;
                startActivity(new Intent(this, SendCodeForgetActivity.class));
                break;
            case R.id.imv_customer:
                if (isFastClick()) {
                    // Also gated by isFastClick, so the contact screen opens only when that check
                    // passes.
                    launchActivity(ContactActivity.getStartIntent(mContext));
                }
                break;
        }
    }

    /**
     * Checks for an empty user name, then an empty password, and only then stores both in the
     * params field and requests a key.
     */
    private void performLogin(String email, String psd) {
        if (TextUtils.isEmpty(email)) {
            showShortToast(getResources().getString(R.string.must_fill_in_username));
            return;
        }
        if (TextUtils.isEmpty(psd)) {
            showShortToast(getResources().getString(R.string.must_fill_in_password));
            return;
        }
        params = new HashMap<>();
        params.put("userName", email);
        params.put("password", psd);
        loginPresenter.getKey(params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Must run for every result, not only Facebook ones, or the Facebook callbacks never fire.
        callbackManager.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10001) {
            // Google result: getResult either returns the signed-in account or throws
            // ApiException, which the catch below turns into a toast and a failure event.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                String name = account.getDisplayName();
                String mail = account.getEmail();
                String id = account.getId();
                String imgUrl = String.valueOf(account.getPhotoUrl());
                account.getIdToken();
                LoggUtils.i("谷歌登录", id);

                // Built by hand as a JSON string; only the name has backslashes and quotes
                // escaped. A null name or photo URL becomes the text "null" through
                // String.valueOf.
                String info = "{\"id\":\"" + id + "\",\"name\":\"" + String.valueOf(name).replace("\\", "\\\\").replace("\"", "\\\"") + "\"" +
                        ",\"email\":\"" + mail + "\"" +
                        ",\"picture\":\"" + imgUrl + "\"}";
                RLog.d("login_sucessed", "google_login:" + info);
                long time = System.currentTimeMillis();
                // The same millisecond time is passed to the encryption and sent as timeStamp, so
                // the server gets the value used to produce params.
                String params = TripleDesUtil.get3DES(info, time);//加密
                // The signature sent as encryptParams is the MD5 of the encrypted params with a
                // fixed suffix appended.
                String secret = params + "YOUR_LOGIN_SIGN_SALT";
                String key = MD5Util.encode(secret);

                // Returns silently, without sending anything, when the account has no email or
                // either derived string is empty; endLoad further down is skipped in that case.
                if (TextUtils.isEmpty(mail)) {
                    return;
                }
                if (TextUtils.isEmpty(params)) {
                    return;
                }
                if (TextUtils.isEmpty(key)) {
                    return;
                }
                if (TextUtils.isEmpty(String.valueOf(time))) {
                    return;
                }

                Map<String, String> map = new HashMap<>();
                map.put("encryptParams", key);
                map.put("timeStamp", String.valueOf(time));
                map.put("params", params);
                map.put("loginType", "google");
                // The device id from getUniquePsuedoID goes along with every social and email
                // login request.
                map.put("uuid", getUniquePsuedoID());

                // The request map is cached through LoginCacheHelper before it is sent.
                LoginCacheHelper.cacheLoginParmas(map);

                loginPresenter.loginByGoogle(map);
            } catch (ApiException e) {
                RLog.d("google_login", "谷歌登陆:" + e.toString());
                BrivitorAnalyticsManager.logEvent(this, "login", "fail",
                        "google", LoginActivity.class.getSimpleName());
                // Status 12501 is treated as a user cancel and shows the cancel text; any other
                // code is appended to the generic error text, for example ":7" for status 7.
                if (!TextUtils.isEmpty(String.valueOf(e.getStatusCode())) && e.getStatusCode() == 12501) {
                    showShortToast(mContext.getResources().getString(R.string.login_cancel));
                } else {
                    showShortToast(mContext.getResources().getString(R.string.login_error) + ":" + e.getStatusCode());
                }
            }
        }
        // Returning from the settings page opened by onRequestNoAsk re-checks storage permission.
        if (requestCode == 10005) {
            PermissionUtils.getInstance().isHasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        // Runs for every request code, closing any loading dialog shown before an external screen
        // was launched.
        endLoad();
    }

    // ================= 邮箱登录的状态处理 =====================================

    /**
     * @param map 邮箱登录成功
     */
    @Override
    public void performLoginSuccess(JSONObject map) {
        // Resets the last shown pad position to "0" on each successful login.
        DevicePostionHelper.saveLastShowPad(this, "0");
        BrivitorAnalyticsManager.logEvent(this,
                "login", "success", "email", LoginActivity.class.getSimpleName());
        RLog.d("=====performLoginSuccess:  " + map);
        SpCache.getInstance(mContext).put("login_type", "email");
        // Reads resultInfo with no null check, so a success reply without it would throw here.
        JSONObject resultInfo = map.getJSONObject("resultInfo");
        String email = resultInfo.getString("userEmail");
        // isFirstLogin is optional: any exception while reading or comparing it is swallowed, and
        // only the first-login registration event is skipped.
        try {
            String isFirst = resultInfo.getString("isFirstLogin");
            if (Constant.FIRST_LOGIN.equals(isFirst)) {
                BrivitorAnalyticsManager.logEvent(this, "register", "success",
                        "email", getClass().getSimpleName());
            }
        } catch (Exception e) {
        }

        SpCache.getInstance(mContext).put("userEmail", email);
        String session = resultInfo.getString("session");
        String userId = resultInfo.getString("userId");

        // Empty or missing ids and sessions are passed to UserCacheManager as "" rather than null.
        UserCacheManager.getInstance().cacheUser(com.android.baselibrary.utils.StringUtil.isEmpty(userId) ? "" : userId,
                com.android.baselibrary.utils.StringUtil.isEmpty(session) ? "" : session);

        // Restores the session keys that initData blanked and marks the user as logged in with
        // logoutTag "yes".
        SpCache.getInstance(mContext).put("userSession", session);
        SpCache.getInstance(mContext).put("userId", userId);
        SpCache.getInstance(mContext).put("logoutTag", "yes");
        // Keeps a per-user long counter stored under the userId key: an existing positive value is
        // kept, while a missing, zero or negative value is written as 0. For example, a stored 5
        // stays 5 and an absent key becomes 0.
        if (!StringUtil.isEmpty(userId)) {
            long number = 0;
            if (SpCache.getInstance(getApplicationContext()).contains(userId)) {
                number = SpCache.getInstance(getApplicationContext()).get(userId, 0l);
            }
            if (number <= 0l) {
                SpCache.getInstance(getApplicationContext()).put(userId, 0l);
            }
        }
        // Finishing after launch takes this screen off the back stack, so Back from MainActivity
        // does not return here.
        launchActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void performLoginFail(String msg) {
        RLog.d("=====performLoginFail:  " + msg);
        showShortToast(msg);
        BrivitorAnalyticsManager.logEvent(this, "login", "fail",
                "email", LoginActivity.class.getSimpleName());
    }

    /**
     * resultMsg is always shown first; code 3401 then also opens email verification, with
     * login_type_key 1 marking an email login, while any other code only logs a failure event.
     */
    @Override
    public void performLoginError(JSONObject jsonObject) {
        RLog.d("=====performLoginError:  " + jsonObject);
        showShortToast(jsonObject.getString("resultMsg"));
        // getLong unboxes the value, so a reply without resultCode fails here.
        long resultCode = jsonObject.getLong("resultCode");
        if (3401 == resultCode) {
            JSONObject resultInfoParse = jsonObject.getJSONObject("resultInfo");
            String only = resultInfoParse.getString("userEmail");
            Intent intent = new Intent(this, EmailSatefyVerActivity.class);
            intent.putExtra("ver_email", only);
            intent.putExtra("login_type_key", 1);
            startActivity(intent);
        } else {
            BrivitorAnalyticsManager.logEvent(this, "login", "fail",
                    "email", LoginActivity.class.getSimpleName());
        }
    }


    /**
     * 检查邮箱是否被注册了
     */

    @Override
    public void checkEmailExistSuccess(JSONObject jsonObject) {
    }

    @Override
    public void checkEmailExistFail(String msg) {
        RLog.d("=====checkEmailExistFail:  " + msg);
        showShortToast(msg);
    }

    /**
     * A reply with resultCode "-1" means the email is not registered yet: it is stored as
     * registerEmail and registration opens. Any other non-empty code shows resultInfo as a toast,
     * and an empty code does nothing.
     */
    @Override
    public void checkEmailExistError(JSONObject jsonObject) {
        RLog.d("=====checkEmailExistError:  " + jsonObject);

        String result = jsonObject.getString("resultCode");
        if (!TextUtils.isEmpty(result)) {
            if ("-1".equals(result)) {
                //未被注册
                SpCache.getInstance(mContext).put("registerEmail", userEmail);
                Intent intent = RegisterActivity.getStartIntent(mContext);
                launchActivity(intent);
            } else {
                showShortToast(jsonObject.getString("resultInfo"));
            }
        }
    }

    //==================================================================
    @Override
    public void onSuccess(LoginResult loginResult) {
        // Facebook has granted a token; the profile is fetched asynchronously and handled in
        // onCompleted.
        endLoad();
        RLog.d("facebook_sucessed_token:" + loginResult.getAccessToken());
        token = loginResult.getAccessToken();
        GraphRequest request = GraphRequest.newMeRequest(token, this);
        //传递参数
        Bundle parameters = new Bundle();
        // Asks the Graph API for these profile fields of the current user.
        parameters.putString("fields", "id, name, email, gender, birthday, location");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    public void onCancel() {
        BrivitorAnalyticsManager.logEvent(this, "login", "fail",
                "facebook", LoginActivity.class.getSimpleName());
        endLoad();
        showShortToast("Login is cancelled");
    }

    @Override
    public void onError(FacebookException e) {
        /*
        错误日志
         */
        BrivitorAnalyticsManager.logEvent(this, "login", "fail",
                "facebook", LoginActivity.class.getSimpleName());
        endLoad();
        RLog.d("facebook登陆error：" + e.toString());
        // After an authorization error with a token still present, logging out clears it so the
        // next tap starts clean.
        if (e instanceof FacebookAuthorizationException) {
            if (AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut();
            }
        }
        showShortToast(e.getMessage());

    }

    @Override
    public void onCompleted(org.json.JSONObject object, GraphResponse response) {
        endLoad();
        // Stays 0 if reading the connection's status throws, so the HTTP_OK check below fails and
        // no login is sent.
        int responseCode = 0;
        try {
            RLog.d("facebook登陆：" + object.toString());
            responseCode = response.getConnection().getResponseCode();
        } catch (IOException e) {
            RLog.d("", e.getLocalizedMessage());
        }
        // Only a 200 response goes on to the backend login; anything else ends after the dialog is
        // closed.
        if (HttpsURLConnection.HTTP_OK == responseCode) {
            String name = object.optString("name");
            String facebookemail = object.optString("email");
            String gender = object.optString("gender");
            String id = object.optString("id");
            String imageurl = "http://graph.facebook.com/" + id + "/picture?type=large";
            // Uses the token saved in onSuccess, not the Graph response; the token alone is
            // encrypted into params, with the same signature and timestamp scheme as Google.
            String token = this.token.getToken().toString();
            long time = System.currentTimeMillis();
            String info = "{\"token\":\"" + token + "\"}";
            String params = TripleDesUtil.get3DES(info, time);
            String secret = params + "YOUR_LOGIN_SIGN_SALT";
            String key = MD5Util.encode(secret);

            // Returns silently, without sending anything, if the token or a derived string is
            // empty.
            if (TextUtils.isEmpty(token)) {
                return;
            }
            if (TextUtils.isEmpty(params)) {
                return;
            }
            if (TextUtils.isEmpty(key)) {
                return;
            }
            if (TextUtils.isEmpty(String.valueOf(time))) {
                return;
            }

            Map<String, String> map = new HashMap<>();
            map.put("encryptParams", key);
            map.put("timeStamp", String.valueOf(time));
            map.put("params", params);
            map.put("loginType", "facebook");
            map.put("uuid", getUniquePsuedoID());
            loginPresenter.loginByFacebook(map);
        }
    }

    @Override
    public void loginByFacebookSuccess(JSONObject map) {
        // Same success sequence as email login, but the login type is recorded as "facebook".
        DevicePostionHelper.saveLastShowPad(this, "0");
        BrivitorAnalyticsManager.logEvent(this, "login", "success",
                "facebook", LoginActivity.class.getSimpleName());
        RLog.d("=====loginByFacebookSuccess:  " + map);
        SpCache.getInstance(getApplicationContext()).put("login_type", "facebook");
        JSONObject resultInfo = map.getJSONObject("resultInfo");
        String userEmail = resultInfo.getString("userEmail");
        try {
            String isFirst = resultInfo.getString("isFirstLogin");
            if (Constant.FIRST_LOGIN.equals(isFirst)) {
                BrivitorAnalyticsManager.logEvent(this, "register", "success",
                        "facebook", getClass().getSimpleName());
            }
        } catch (Exception e) {
        }
        SpCache.getInstance(mContext).put("userEmail", userEmail);
        String session = resultInfo.getString("session");
        String userId = resultInfo.getString("userId");

        SpCache.getInstance(mContext).put("userSession", session);
        SpCache.getInstance(mContext).put("userId", userId);
        SpCache.getInstance(mContext).put("logoutTag", "yes");
        if (TextUtils.isEmpty(userEmail)) {
            //TODO  将安卓手机中的Email以及账号被绑定等信息上报到后台，以后台为准
        }


        // Same per-user counter rule as in performLoginSuccess: a positive stored value is kept,
        // otherwise 0 is written.
        if (!StringUtil.isEmpty(userId)) {
            long number = 0;
            if (SpCache.getInstance(getApplicationContext()).contains(userId)) {
                number = SpCache.getInstance(getApplicationContext()).get(userId, 0l);
            }
            if (number <= 0l) {
                SpCache.getInstance(getApplicationContext()).put(userId, 0l);
            }
        }
        launchActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void loginByFacebookFail(String msg) {
        showLongToast(msg);
        BrivitorAnalyticsManager.logEvent(this, "login", "fail",
                "facebook", LoginActivity.class.getSimpleName());
    }

    @Override
    public void loginByFacebookError(JSONObject jsonObject) {
        RLog.d("=====loginByFacebookError:  " + jsonObject);
        //在这里可以直接返回错误的弹框
        int result = jsonObject.getInteger("resultCode");
        // Code 5 is logged as a registration failure; every other code is logged as a login
        // failure before the branches below.
        if (result == 5) {
            BrivitorAnalyticsManager.logEvent(this, "register", "fail",
                    "facebook", LoginActivity.class.getSimpleName());
        } else {
            BrivitorAnalyticsManager.logEvent(this, "login", "fail",
                    "facebook", LoginActivity.class.getSimpleName());
        }

        // 1001 means no email is bound: the user id comes from resultInfo as a string and
        // ImproveInfoActivity opens in bindEmail mode.
        if (1001 == result) {
            //未绑定邮箱
            String userId = jsonObject.getString("resultInfo");
            Intent intentFb = new Intent(this, ImproveInfoActivity.class);
            intentFb.putExtra("userId", userId);
            intentFb.putExtra("bindOrCreate", "bindEmail");
            launchActivity(intentFb);

        } else if (1002 == result) {
            //未设置密码
            String userId = jsonObject.getString("userId");
            // For 1002 (no password set) both userId and userEmail are read from the top-level
            // object, and ImproveInfoActivity opens in createPw mode.
            String userEmail = jsonObject.getString("userEmail");
            Intent intentCreatePw = new Intent(this, ImproveInfoActivity.class);
            intentCreatePw.putExtra("userId", userId);
            intentCreatePw.putExtra("userEmail", userEmail);
            intentCreatePw.putExtra("bindOrCreate", "createPw");
            launchActivity(intentCreatePw);

        } else {
            //其他情况, 进行弹框展示就行

            showLongToast(jsonObject.getString("resultMsg"));
        }
    }

    @Override
    public void loginByGoogleSuccess(JSONObject map) {
        // Mirrors performLoginSuccess, including the UserCacheManager update, with the login type
        // recorded as "google".
        DevicePostionHelper.saveLastShowPad(this, "0");
        BrivitorAnalyticsManager.logEvent(this, "login", "success",
                "google", LoginActivity.class.getSimpleName());
        RLog.d("=====loginByGoogleSuccess:  " + map);
        SpCache.getInstance(getApplicationContext()).put("login_type", "google");
        JSONObject resultInfo = map.getJSONObject("resultInfo");
        try {
            String isFirst = resultInfo.getString("isFirstLogin");
            if (Constant.FIRST_LOGIN.equals(isFirst)) {
                BrivitorAnalyticsManager.logEvent(this, "register", "success",
                        "google", getClass().getSimpleName());
            }
        } catch (Exception e) {
        }
        String email = resultInfo.getString("userEmail");
        SpCache.getInstance(mContext).put("userEmail", email);
        String session = resultInfo.getString("session");
        String userId = resultInfo.getString("userId");

        UserCacheManager.getInstance().cacheUser(com.android.baselibrary.utils.StringUtil.isEmpty(userId) ? "" : userId,
                com.android.baselibrary.utils.StringUtil.isEmpty(session) ? "" : session);

        SpCache.getInstance(mContext).put("userSession", session);
        SpCache.getInstance(mContext).put("userId", userId);
        SpCache.getInstance(mContext).put("logoutTag", "yes");

        if (TextUtils.isEmpty(email)) {
            //TODO  将安卓手机中的Email以及账号被绑定等信息上报到后台，以后台为准
        }

        // Same per-user counter rule: a positive stored value is kept, otherwise 0 is written.
        if (!StringUtil.isEmpty(userId)) {
            long number = 0;
            if (SpCache.getInstance(getApplicationContext()).contains(userId)) {
                number = SpCache.getInstance(getApplicationContext()).get(userId, 0l);
            }
            if (number <= 0l) {
                SpCache.getInstance(getApplicationContext()).put(userId, 0l);
            }
        }
        launchActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void loginByGoogleFail(String msg) {
        RLog.d("=====loginByGoogleFail:  " + msg);
        showLongToast(msg);
        BrivitorAnalyticsManager.logEvent(this, "login", "fail",
                "google", LoginActivity.class.getSimpleName());
    }

    @Override
    public void loginByGoogleError(JSONObject jsonObject) {
        RLog.d("=====loginByGoogleError:  " + jsonObject);
        //在这里可以直接返回错误的弹框
        int result = jsonObject.getInteger("resultCode");
        // Same code mapping as loginByFacebookError: 5 counts as a registration failure, anything
        // else as a login failure.
        if (result == 5) {
            BrivitorAnalyticsManager.logEvent(this, "register", "fail",
                    "google", LoginActivity.class.getSimpleName());
        } else {
            BrivitorAnalyticsManager.logEvent(this, "login", "fail",
                    "google", LoginActivity.class.getSimpleName());
        }


        if (1001 == result) {
            //未绑定邮箱
            String userId = jsonObject.getString("resultInfo");
            Intent intentFb = new Intent(this, ImproveInfoActivity.class);
            intentFb.putExtra("userId", userId);
            intentFb.putExtra("bindOrCreate", "bindEmail");
            launchActivity(intentFb);

        } else if (1002 == result) {
            //未设置密码
            String userId = jsonObject.getString("userId");
            String userEmail = jsonObject.getString("userEmail");
            Intent intentCreatePw = new Intent(this, ImproveInfoActivity.class);
            intentCreatePw.putExtra("userId", userId);
            intentCreatePw.putExtra("userEmail", userEmail);
            intentCreatePw.putExtra("bindOrCreate", "createPw");
            launchActivity(intentCreatePw);

        } else {
            //其他情况, 进行弹框展示就行
            showLongToast(jsonObject.getString("resultMsg"));
        }

        // 3401 has already shown resultMsg in the else branch above; it then also opens email
        // verification with login_type_key 2. A missing userEmail leaves the message empty.
        if (result == 3401) {
            //未被点击激活的链接
            String message = "";
            JSONObject resultInfo = jsonObject.getJSONObject("resultInfo");
            String ve_email = resultInfo.getString("userEmail");
            if (!StringUtil.isEmpty(ve_email)) {
                message = ve_email;
            }
            Intent intent = new Intent(this, EmailSatefyVerActivity.class);
            intent.putExtra("ver_email", message);
            intent.putExtra("login_type_key", 2);
            startActivity(intent);
        }
    }

    @Override
    public void onConfigSuccessed(JSONObject jsonObject) {
        // CustomerHelper decides from resultInfo whether the customer-service button is shown.
        JSONObject object = jsonObject.getJSONObject("resultInfo");
        if (CustomerHelper.anaylesCustomer(object)) {
            mCustomer.setVisibility(View.VISIBLE);
        } else {
            mCustomer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onConfigError(int code, String msg) {

    }

    @Override
    public void onConfigFali(JSONObject jsonObject) {

    }

    @Override
    public void onConfigFinish(JSONObject jsonObject) {

    }

    @Override
    public void startLoad() {
        // Shows the progress dialog from DialogUtils; endLoad dismisses it.
        DialogUtils.systemProcessBarDialog(this,false);
    }

    @Override
    public void endLoad() {
        DialogUtils.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with initCacheDir in onResume, so RichText resources are released while the
        // screen is paused and set up again on return.
        RichText.recycle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        RichText.initCacheDir(this);
        // Runs the update check on every resume, not only the first time the screen appears.
        CheckAppUpdate.getInstance().checkUpdate(mContext, getSupportFragmentManager());
        isServiceOption();
        ServerConfigHelper.getInstance().queryServiceTimeSetting(this);
        GlobalSettingConfigManager.getInstance().queryServiceTimeSetting();
    }

    /**
     * 获取标签状态
     */
    public void isServiceOption() {
        // Starts from the stored room choice, which defaults to "twRoom" when nothing is stored.
        String roomTag = SpCache.getInstance(mContext).get("choiceRoomTag", "twRoom");
        boolean isClickAble = true;
        String channelId = ChannelUtil.APP_TYPE_INSTANCE.getChanned_id();
        // Each agent channel in this chain locks the room label against clicks and forces
        // "twRoom", whatever was stored.
        if (AppTypeConfig.AGENT_LINEGE_M_APP.getChanned_id().equals(channelId)) {
            isClickAble = false;
            mRoomTag.setClickable(isClickAble);
            roomTag = "twRoom";
        } else if (AppTypeConfig.AGENT_BLACK_DESERT_APP.getChanned_id().equals(channelId)) {
            isClickAble = false;
            mRoomTag.setClickable(isClickAble);
            roomTag = "twRoom";
        } else if (AppTypeConfig.AGENT_MAPL_M_APP.getChanned_id().equals(channelId)) {
            isClickAble = false;
            mRoomTag.setClickable(isClickAble);
            roomTag = "twRoom";
        } else if (AppTypeConfig.AGENT_ZTRIP_APP.getChanned_id().equals(channelId)) {
            isClickAble = false;
            mRoomTag.setClickable(isClickAble);
            roomTag = "twRoom";
        } else if (AppTypeConfig.AGENT_GENESISBOT_APP.getChanned_id().equals(channelId)) {
            isClickAble = false;
            mRoomTag.setClickable(isClickAble);
            roomTag = "twRoom";
        } else if (AppTypeConfig.AGENT_THAILAND_APP.getChanned_id().equals(channelId)) {
            isClickAble = false;
            mRoomTag.setClickable(isClickAble);
            roomTag = "twRoom";
        } else if (AppTypeConfig.GOOGLE_APP.getChanned_id().equals(channelId)) {
            /*
            Google 显示设置
             */
            roomTag = "losRoom";
            // The GOOGLE_APP and OFFICE_APP channels force "losRoom" and keep the label clickable;
            // any other channel keeps the stored choice and stays clickable.
            isClickAble = true;
            mRoomTag.setClickable(isClickAble);
        } else if (AppTypeConfig.OFFICE_APP.getChanned_id().equals(channelId)) {
            /*
            官网显示设置
             */
            roomTag = "losRoom";
            isClickAble = true;
            mRoomTag.setClickable(isClickAble);
        } else {
            isClickAble = true;
            mRoomTag.setClickable(isClickAble);
        }

        // Only "losRoom" shows the los text; any other value, including an unknown stored one,
        // shows the Taiwan text.
        if (roomTag.equals("losRoom")) {
            //TODO 美国机房相关逻辑
            mRoomTag.setText(getResources().getString(R.string.los));
        } else {
            mRoomTag.setText(getResources().getString(R.string.taiwan));
        }
        // Facebook login and its divider are shown only for GOOGLE_APP and AGENT_LINEGE_M_APP;
        // every other channel hides them.
        if (AppTypeConfig.GOOGLE_APP.getChanned_id().equals(channelId)) {
            loginType(true);
        } else if (AppTypeConfig.AGENT_LINEGE_M_APP.getChanned_id().equals(channelId)) {
            //天堂M
            loginType(true);
        } else {
            loginType(false);
        }
    }

    /**
     * true shows the divider and the Facebook button, false removes both from the layout with
     * GONE.
     */
    public void loginType(boolean loginWay) {
        if (loginWay) {
            mMediumLine.setVisibility(View.VISIBLE);
            mFacebookLoginWay.setVisibility(View.VISIBLE);
        } else {
            mMediumLine.setVisibility(View.GONE);
            mFacebookLoginWay.setVisibility(View.GONE);
        }
    }

    /**
     * 设置show不同的应用
     */
    public void agentTagSelect() {
        // Logs a label for six of the channel values; any other value falls through and logs
        // nothing.
        switch (ChannelUtil.APP_TYPE_INSTANCE) {
            case GOOGLE_APP:
                RLog.d("app_type", "谷歌");
                break;
            case OFFICE_APP:
                RLog.d("app_type", "官网");
                break;
            case AGENT_LINEGE_M_APP:
                RLog.d("app_type", "天堂M");
                break;
            case AGENT_BLACK_DESERT_APP:
                RLog.d("app_type", "黑沙");
                break;
            case AGENT_MAPL_M_APP:
                RLog.d("app_type", "枫之谷");
                break;
            case AGENT_ZTRIP_APP:
                RLog.d("app_type", "美丽点");
                break;
        }

    }

    public void serviceOption(String operate, boolean isShow) {
    }

    // ================ 退出按钮处理 ======================
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here and super is not called for it, so the default back handling does
        // not run and the two-press exit rule applies.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackKeyDown();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出标识
     */
    private long exitTime = 0L;

    public void onBackKeyDown() {
        exitOrBack();
    }

    private void exitOrBack() {
        // A press more than 2000 ms after the last one shows a hint and restarts the window.
        // Example: a press at t=10000 shows the hint; the next at t=11500 is 1500 ms later and
        // exits, while one at t=12500 would only show the hint again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            if (null != mContext) {
                showShortToast(mContext.getResources().getString(R.string.press_the_exit_procedure_again));
            }
            exitTime = System.currentTimeMillis();
        } else {
            // Cancels the pending hint toast so it does not stay on screen after the app exits.
            if (toast != null) {
                toast.cancel();
            }
            ActivityManager.getInstance().appExit(mContext);
        }
    }

    /**
     * Intent for callers that open this screen directly instead of through the route.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    /**
     * true while the password is masked; flipped after each eye tap.
     */
    private boolean isPasswordHide = true;

    @Override
    protected void onDestroy() {
        // Null until countdown has subscribed at least once.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onDropArrowClick() {
        // Switches between the two input types while swapping the eye drawable, with eye_show
        // while the password is visible and eye_hide while it is hidden.
        if (isPasswordHide) {
            Drawable rightDrawable = getResources().getDrawable(R.drawable.eye_show);
            mPasswordEt.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
            mPasswordEt.setInputType(0x91);
        } else {
            Drawable rightDrawable = getResources().getDrawable(R.drawable.eye_hide);
            mPasswordEt.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
            mPasswordEt.setInputType(0x81);
        }
        // Moves the cursor back to the end of the text after the input type has been changed.
        mPasswordEt.setSelection(mPasswordEt.getText().toString().length());
        isPasswordHide = !isPasswordHide;
    }

    /**
     * @param millisInFuture    设置总时间
     * @param tv_reget_password 时间递减的控件
     *                          启动倒计时
     */
    public void countdown(final long millisInFuture, final TextView tv_reget_password) {

        // Shows the full count at once and disables the view with a grey background until the
        // timer completes.
        tv_reget_password.setText(Html.fromHtml("<font ><big><big>" + millisInFuture + "</big></big></font>s"));
        tv_reget_password.setEnabled(false);
        tv_reget_password.setBackgroundResource(R.drawable.bg_in_gray_out_gray);
        // interval emits 0, 1, 2 and so on each second, take keeps millisInFuture + 1 of them and
        // map turns each into the time left. With 3 the mapped values are 3, 2, 1, 0, one per
        // second.
        Observable.interval(1, TimeUnit.SECONDS)
                .take(millisInFuture + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return millisInFuture - aLong;//剩余多少时间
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
                    public void onSubscribe(Disposable d) {
                        // Keeps the handle so onDestroy can stop the timer.
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Shows one less than the mapped value, so with 3 the label reads 2, 1, 0
                        // and then -1, which onComplete replaces straight away.
                        tv_reget_password.setText(Html.fromHtml("<font ><big><big>" + (aLong - 1l) + "</big></big></font>s"));

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Re-enables the view with its normal background and the next-page text.
                        tv_reget_password.setText(R.string.next_page);
                        tv_reget_password.setEnabled(true);
                        tv_reget_password.setBackgroundResource(R.drawable.btn_selector);
                    }
                });
    }

    /**
     * key cache
     */
    @Override
    public void getKeySuccess(JSONObject map) {
        RLog.d("=====getKeySuccess:  " + map);
        // The password is stored through StringUtil.convertMD5, not as entered.
        SpCache.getInstance(mContext).put("userPassword", StringUtil.convertMD5(userPassword));
        /*
        获取userId
        */
        JSONObject resultInfo = map.getJSONObject("resultInfo");
        String signKey = resultInfo.getString("signKey");
        String userId = resultInfo.getString("userId");
        // token = MD5(MD5(userId + "##" + password) + signKey). For userId "42" and password
        // "abc", the inner hash is taken over "42##abc" and its hex result is hashed again with
        // signKey appended.
        String md5 = MD5Util.stringToMD5(userId + "##" + userPassword);
        String key = MD5Util.stringToMD5(md5 + signKey);
        Map<String, String> param = new HashMap<>();
        //登录是账号
        param.put("userName", userEmail);
        //获取到的秘钥
        param.put("token", key);
        //uuid
        param.put("uuid", getUniquePsuedoID());
        //版本号
        param.put("v", "1.6.2");
        //开始进入login
        //将登陆的参数进行本地化
        LoginCacheHelper.cacheLoginParmas(param);
        // The reply arrives in performLoginSuccess, performLoginFail or performLoginError.
        loginPresenter.performLogin(param);
    }

    @Override
    public void getKeyFail(String msg) {
        RLog.d("=====getKeyFail:  " + msg);
        showShortToast(msg);
        BrivitorAnalyticsManager.logEvent(this, "login", "fail",
                "email", LoginActivity.class.getSimpleName());
    }

    @Override
    public void getKeyError(JSONObject jsonObject) {
        RLog.d("=====getKeyError:  " + jsonObject);
        // Result code "-7777" starts the update check instead of showing an error and counting a
        // failed login.
        if ("-7777".equals(jsonObject.getString("resultCode"))) {
            CheckAppUpdate.getInstance().checkUpdate(mContext, getSupportFragmentManager());
        } else {
            showShortToast(jsonObject.getString("resultMsg"));
            BrivitorAnalyticsManager.logEvent(this, "login", "fail",
                    "email", LoginActivity.class.getSimpleName());
        }


    }
}
