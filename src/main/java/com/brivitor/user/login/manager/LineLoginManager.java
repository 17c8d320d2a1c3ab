/*
 * Drives sign-in with LINE through a lazily created singleton: startLogin stores the listener and
 * the configured LINE channel id, then launches the LINE login screen for a result.
 * onActivityResult turns the returned intent into a ThirdLoginResultBean with a numeric code.
 * onHandleReslut then either passes a code-0 result to LoginRequestHelper for the server login,
 * with this object as the view, or reports cancel or failure to the listener. The server outcome
 * comes back through the LoginGoogleView callbacks, which build a LoginResultBean, cache the user
 * and notify the same stored listener, while failures are also reported through
 * BuiredLogUploadHelper. Because the listener and channel id are instance fields, startLogin must
 * run before the result arrives.
 */
package com.brivitor.user.login.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.config.ThirdLoginConfigManager;
import com.android.basecomp.constant.LoginType;
import com.android.basecomp.helper.SystemCopyTextHeper;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineIdToken;
import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.user.R;
import com.brivitor.user.bean.LoginResultBean;
import com.brivitor.user.bean.ThirdLoginResultBean;
import com.brivitor.user.login.LoginInterfact;
import com.brivitor.user.login.LoginRequestHelper;
import com.brivitor.user.login.LoginResultListener;
import com.brivitor.user.view.LoginGoogleView;
import com.brivitor.userapi.bean.UserBean;

import java.util.Arrays;

public class LineLoginManager implements LoginInterfact, LoginGoogleView {
    public static final String TAG = "LineLoginManager";
    /**
     * Created on the first getInstance call; the one instance shares its listener and channel id
     * across all logins.
     */
    private static LineLoginManager instance;

    private LineLoginManager() {
    }

    /**
     * The outer null check skips the lock once the instance exists, and the inner check stops two
     * threads that both passed the first check from each building an instance.
     */
    public static LineLoginManager getInstance() {
        if (instance == null) {
            synchronized (LineLoginManager.class) {
                if (instance == null) {
                    instance = new LineLoginManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Activity activity) {
    }

    /**
     * Set by each startLogin call and read by every later callback; a second login replaces it, so
     * the earlier caller gets no further results.
     */
    private LoginResultListener listener;
    /**
     * LINE channel id from the login config, reused as the client id sent to the server after a
     * successful result.
     */
    private String channeId;

    @Override
    public void startLogin(Activity activity, LoginType loginType, String screenl, String label, LoginResultListener listener) {
        this.listener = listener;
        channeId = ThirdLoginConfigManager.getInstance().getLineChannelId();
        // Without a channel id the LINE login cannot be started, so failure 20006 is reported at
        // once and no screen opens.
        if (TextUtils.isEmpty(channeId)) {
            if (listener != null) {
                listener.loginFail(LoginType.LINE_LOGIN_TYPE, 20006, "login fail");
            }
            return;
        }
        // Asks for profile, OpenID Connect and email scopes; the ID token and email read in
        // onActivityResult depend on the OpenID Connect and email scopes.
        Intent loginIntent = LineLoginApi.getLoginIntent(
                activity,
                channeId,
                new LineAuthenticationParams.Builder()
                        .scopes(Arrays.asList(Scope.PROFILE, Scope.OPENID_CONNECT, Scope.OC_EMAIL))
                        .build());
        // Request code 10002 is passed here, but onActivityResult does not check requestCode, so
        // the caller must route only this result to it.
        activity.startActivityForResult(loginIntent, 10002);
    }


    @Override
    public void onActivityResult(Context context, int requestCode, int resultCode, @Nullable Intent data) {
        // Every path below sets a code and message on this bean: 0 success, 20001 cancel, 20002 no
        // ID token, 20003 SDK error, and 20004 when there is no result or response code.
        ThirdLoginResultBean resultBean = new ThirdLoginResultBean();
        resultBean.setLoginType(LoginType.LINE_LOGIN_TYPE.getLoginType());
        LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
        if (result != null && result.getResponseCode() != null) {
            switch (result.getResponseCode()) {
                case SUCCESS:
                    // Login successful
                    LineIdToken idToken = result.getLineIdToken();
                    if (idToken != null) {
                        // Get the user's name, e-mail, ID, and profile image URL from the ID token.
                        String displayName = idToken.getName();
                        String email = idToken.getEmail();
                        String userId = idToken.getSubject();
                        String imgUrl = idToken.getPicture();
                        String idTokenRawString = idToken.getRawString();
                        LoggerDebug.i(TAG, "idTokenRawString：" + idTokenRawString);
                        // The ID token's subject is used as the LINE user id.
                        resultBean.setUserId(userId);

                        // Without a raw ID token, fall back to the access token
                        if (TextUtils.isEmpty(idTokenRawString)) {
                            LineCredential lineCredential = result.getLineCredential();
                            if (lineCredential != null) {
                                LineAccessToken lineAccessToken = lineCredential.getAccessToken();
                                if (lineAccessToken != null) {
                                    idTokenRawString = lineAccessToken.getTokenString();
                                }
                                resultBean.setThirdTokenType("accessToken");
                            }
                            resultBean.setThirdTokenType("accessToken");
                        } else {
                            resultBean.setThirdTokenType("idToken");
                        }
                        // Holds either the raw ID token or, in the fallback, the access token
                        // string; if neither is available it stays empty and is still sent.
                        resultBean.setToken(idTokenRawString);
                        resultBean.setEmail(email);
                        resultBean.setName(displayName);
                        resultBean.setLogoUrl(imgUrl);
                        // The channel id stored by startLogin becomes the clientId request
                        // parameter in LoginRequestHelper.
                        resultBean.setClientId(channeId);
                        // Code 0 is the only value onHandleReslut treats as success.
                        resultBean.setCode(0);
                        resultBean.setMsg("Login succeeded");
                    } else {
                        // ID token not found in result.
                        resultBean.setCode(20002);
                        resultBean.setMsg(context.getResources().getString(R.string.login_error));
                    }
                    break;
                // Cancel keeps its own code 20001 so that onHandleReslut calls loginCancel instead
                // of loginFail and skips the fail trace.
                case CANCEL:
                    // User canceled login
                    LoggerDebug.e(TAG, "LINE Login Canceled by user.");
                    resultBean.setCode(20001);
                    resultBean.setMsg(context.getResources().getString(R.string.basecomp_login_cancel));
                    break;
                default:
                    // Login failed due to other error
                    LoggerDebug.e(TAG, "Login FAILED! " + result.getErrorData().toString());
                    resultBean.setCode(20003);
                    // The SDK's error message is passed on unchanged as the message the listener
                    // receives.
                    resultBean.setMsg(result.getErrorData().getMessage());
                    break;
            }
        } else {
            resultBean.setCode(20004);
            resultBean.setMsg(context.getResources().getString(R.string.login_error));
        }
        // All outcomes go through one handler, so success and failure reporting happen in one
        // place.
        onHandleReslut(context, resultBean);
    }

    CommonDialog commonDialog;

    /**
     * Shows a dialog with the given text, a confirm button that copies the text to the clipboard
     * and a cancel button that dismisses it; the context must be an Activity, because it is cast
     * for the copy helper.
     */
    public void test(Context activity, String content) {
        commonDialog = new CommonDialog.Builder(activity)
                .setContentView(R.layout.basecomp_dialog_notification_defacult)
                .setText(R.id.tv_content, content)
                .setText(R.id.tv_confirm, "复制")
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SystemCopyTextHeper.copy((Activity) activity, content, "复制成功");
                    }
                })
                .setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        commonDialog.dismiss();
                        // Clearing the field after dismissal lets a later call build a fresh
                        // dialog.
                        commonDialog = null;
                    }
                })
                .show();
    }

    @Override
    public void onHandleReslut(Context activity, ThirdLoginResultBean loginResultBean) {
        if (loginResultBean == null) {
            return;
        }
        int code = loginResultBean.getCode();
        String msg = loginResultBean.getMsg();
        if (code == 0) {
            // Hands the token on for the server login; this manager is the view, so the outcome
            // returns through loginByGoogleSuccess or the fail callbacks.
            LoginRequestHelper.handleResult(activity, LoginType.LINE_LOGIN_TYPE, loginResultBean, this);
        } else {
            // Without a listener, non-success results are dropped and no fail trace is sent
            // either.
            if (listener != null) {
                if (code == 20001) {
                    listener.loginCancel(LoginType.LINE_LOGIN_TYPE);
                } else {
                    loginFailBuired(code, msg);
                    listener.loginFail(LoginType.LINE_LOGIN_TYPE, loginResultBean.getCode(), loginResultBean.getMsg());
                }
            }
        }
    }

    // LoginGoogleView's callback throws no checked exception, so neither do this method and the two
    // empty trace methods it calls.
    @Override
    public void loginByGoogleSuccess(UserBean userBean) {
        LoggUtils.i("Line登录回调：" + String.valueOf(userBean));
        // A missing listener or a missing user both take the else branch, which reports failure
        // 20005 only if a listener exists.
        if (null != listener && userBean != null) {
            LoginResultBean loginResultBean = new LoginResultBean();
            String userId = userBean.getUserId();
            String sessionId = userBean.getSession();
            String email = userBean.getUserEmail();
            String logoUrl = userBean.getImageUrl();
            loginResultBean.setUserId(userId);
            loginResultBean.setSessionId(sessionId);
            loginResultBean.setEmail(email);
            loginResultBean.setPic(logoUrl);
            loginResultBean.setName(userBean.getNickName());
            // Data center and channel code come from the app caches, not from the server reply.
            loginResultBean.setIdc(IdcCacheManager.getInstance().getIdc());
            loginResultBean.setChannelCode(ChannelManager.getInstance().getChannelCode());

            // 缓存登录的用户信息
            UserCacheManager.getInstance().cacheUser(
                    StringUtil.isEmpty(userId) ? "" : userId,
                    StringUtil.isEmpty(sessionId) ? "" : sessionId,
                    StringUtil.isEmpty(email) ? "" : email);

            // Records the login success trace through the annotated method before the listener
            // hears of the success.
            loginSuccess();
            //1：第一次登录成功
            if ("1".equals(userBean.getIsFirstLogin())) {
                // Only a first login, marked "1", also records a register event.
                lineRegisterBuired();
            }
            listener.loginSuccess(LoginType.LINE_LOGIN_TYPE, loginResultBean);
        } else {
            LoggUtils.i("谷歌回调：没执行");
            if (listener != null) {
                loginFailBuired(20005, "default error");
                listener.loginFail(LoginType.LINE_LOGIN_TYPE, 20005, "default error");
            }
        }
    }


    // Reported by the BuriedTrace aspect
    @BuriedTrace(action = "success",
            category = "login",
            label = "line",
            scrren = "Login")
    public void loginSuccess() {

    }

    // Reported by the BuriedTrace aspect
    @BuriedTrace(action = "success",
            category = "register",
            label = "line",
            scrren = "Register")
    public void lineRegisterBuired() {

    }

    /**
     * A server login failure is traced as a login failure and passed on with the server's code and
     * message.
     */
    @Override
    public void loginByGoogleFail(int code, String error) {
        loginFailBuired(code, error);
        if (listener != null) {
            listener.loginFail(LoginType.LINE_LOGIN_TYPE, code, error);
        }
    }

    /**
     * A registration failure goes to the register trace, but the listener still receives it as a
     * login failure.
     */
    @Override
    public void registerByThirdFail(int code, String error) {
        registFailBuired(code, error);
        if (listener != null) {
            listener.loginFail(LoginType.LINE_LOGIN_TYPE, code, error);
        }
    }

    /**
     * Errors reported here are traced only; the listener gets no callback from this method.
     */
    @Override
    public void onError(int code, String error) {
        loginFailBuired(code, error);
    }

    /**
     * Like onError, a request failure is traced without telling the listener.
     */
    @Override
    public void onRequestFail(int code, String msg) {
        loginFailBuired(code, msg);
    }

    /**
     * The loading and end hooks do nothing, so no progress indicator is shown for the server
     * login.
     */
    @Override
    public void onEnd() {
    }

    @Override
    public void onLoading() {

    }

    /**
     * Sends a fail event with category login, action fail, label line and screen Login, matching
     * the fields of the success trace.
     */
    public void loginFailBuired(int code, String errorMsg) {
        BuiredLogUploadHelper.logEventFail("login",
                "fail",
                "line",
                "Login",
                code,
                errorMsg);
    }

    /**
     * Register counterpart of loginFailBuired, called only from registerByThirdFail.
     */
    public void registFailBuired(int code, String errorMsg) {
        BuiredLogUploadHelper.logEventFail("register",
                "fail",
                "line",
                "Register",
                code,
                errorMsg);
    }
}
