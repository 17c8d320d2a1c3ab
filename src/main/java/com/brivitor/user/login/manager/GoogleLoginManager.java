/*
 * Google sign-in in two stages. init builds a GoogleSignInClient, and startLogin launches its
 * sign-in screen with request code GOOGLE_LOGIN_CODE. LoginManager.onReslutCallback turns the
 * chosen account into server params and calls loginThird, which stores the listener and passes the
 * params to a LoginGooglePresenterImp. The presenter answers through the LoginGoogleView
 * callbacks, which build a LoginResultBean for that stored listener. init must run before
 * startLogin, and loginThird must run before the callbacks, or they have no client or listener to
 * use.
 */
package com.brivitor.user.login.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.channel.ChannelManager;
import com.android.baselibrary.utils.LoggUtils;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.brivitor.user.bean.LoginResultBean;
import com.brivitor.user.login.LoginInterfact;
import com.brivitor.user.login.LoginResultCode;
import com.brivitor.user.login.LoginResultListener;
import com.brivitor.user.presenter.LoginGooglePresenter;
import com.brivitor.user.presenter.impl.LoginGooglePresenterImp;
import com.brivitor.user.view.LoginGoogleView;
import com.brivitor.userapi.bean.UserBean;
import com.brivitor.userapi.constant.LoginType;

import java.util.Map;

public class GoogleLoginManager implements LoginInterfact, LoginGoogleView {
    private static GoogleLoginManager instance;
    /**
     * The request code for the sign-in activity; LoginManager.onReslutCallback compares against
     * this field, so the two always agree even if it is reassigned.
     */
    public static int GOOGLE_LOGIN_CODE = 10001;

    private GoogleLoginManager() {
    }

    public static GoogleLoginManager getInstance() {
        if (instance == null) {
            synchronized (GoogleLoginManager.class) {
                if (instance == null) {
                    instance = new GoogleLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Set only by init; until then startLogin reports failure instead of launching sign-in.
     */
    private GoogleSignInClient googleSignInClient;
    private LoginGooglePresenter mPresenter;
    /**
     * The listener from the latest loginThird call; every LoginGoogleView result goes to it, so an
     * older caller is no longer told.
     */
    private LoginResultListener listener;

    @Override
    public void init(Activity context) {
        // Email is requested on top of the default sign-in because onReslutCallback drops any
        // account whose email is empty.
        googleSignInClient = GoogleSignIn.getClient(context,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build());
    }

    @Override
    public void startLogin(Activity activity, LoginType loginType, String userName, String pw, LoginResultListener listener) {
        if (googleSignInClient != null) {
            // Signing out first makes the sign-in intent ask for an account again instead of
            // reusing the one chosen last time.
            googleSignInClient.signOut();
            Intent signInIntent = googleSignInClient.getSignInIntent();
            // The answer arrives in this activity's onActivityResult under GOOGLE_LOGIN_CODE, the
            // code onReslutCallback checks for.
            activity.startActivityForResult(signInIntent, GOOGLE_LOGIN_CODE);
        } else if (listener != null) {
            // Reached when init was never called: the failure carries LoginResultCode.ERROR (3)
            // rather than launching anything.
            listener.loginFail(loginType, LoginResultCode.ERROR, "空指针错误");
        }
    }


    public void loginThird(Context context, Map<String, String> params, LoginResultListener listener) {
        // The presenter is created once, with this manager as its view, and reused for later
        // logins.
        if (mPresenter == null) {
            mPresenter = new LoginGooglePresenterImp(this);
        }
        // Stored before the request so the presenter's callbacks, which carry no listener, can
        // find where to report.
        this.listener = listener;
        mPresenter.loginThird(context, params);
    }

    @Override
    public void loginByGoogleSuccess(UserBean userBean) {
        LoggUtils.i("谷歌回调：" + userBean);
        // With no listener or no user only a log line is written; no success or failure is
        // reported.
        if (listener != null && userBean != null) {
            LoginResultBean loginResultBean = new LoginResultBean();
            String userId = userBean.getUserId();
            String session = userBean.getSession();
            String userEmail = userBean.getUserEmail();
            String imageUrl = userBean.getImageUrl();
            loginResultBean.setUserId(userId);
            loginResultBean.setSessionId(session);
            loginResultBean.setEmail(userEmail);
            loginResultBean.setPic(imageUrl);
            loginResultBean.setName(userBean.getNickName());
            // Idc and channel code come from their local caches at callback time, not from the
            // server's UserBean.
            loginResultBean.setIdc(IdcCacheManager.getInstance().getIdc());
            loginResultBean.setChannelCode(ChannelManager.getInstance().getChannelCode());
            // Reported as NORMAL_LOGIN_TYPE, not GOOGLE_LOGIN_TYPE; the listener's default maps it
            // by name to the basecomp type.
            listener.loginSuccess(LoginType.NORMAL_LOGIN_TYPE, loginResultBean);
        } else {
            LoggUtils.i("谷歌回调：没执行");
        }
    }

    @Override
    public void loginByGoogleFail(int errCode, String errorMsg) {
        if (listener != null) {
            listener.loginFail(LoginType.NORMAL_LOGIN_TYPE, errCode, errorMsg);
        }
    }

    /**
     * These generic view callbacks do nothing, so a caller learns of a Google failure only through
     * loginByGoogleFail or startLogin.
     */
    @Override
    public void onError(int errCode, String errorMsg) {

    }

    @Override
    public void onRequestFail(int errCode, String errorMsg) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

}
