/*
 * Email and password login. startLogin stores the password and listener and asks the presenter for
 * a key. The presenter answers through the LoginView callbacks. Every failure callback passes its
 * code and message to the listener as NORMAL_LOGIN_TYPE, and loginSuccess builds a LoginResultBean
 * from the server's UserBean plus the stored password. Each startLogin replaces both stored
 * values, so only the latest caller is told of the outcome.
 */
package com.brivitor.user.login.manager;

import android.app.Activity;

import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.channel.ChannelManager;
import com.brivitor.user.bean.LoginResultBean;
import com.brivitor.user.login.LoginInterfact;
import com.brivitor.user.login.LoginResultListener;
import com.brivitor.user.presenter.LoginPresenter;
import com.brivitor.user.presenter.impl.LoginPresenterImp;
import com.brivitor.user.view.LoginView;
import com.brivitor.userapi.bean.KeyBean;
import com.brivitor.userapi.bean.UserBean;
import com.brivitor.userapi.constant.LoginType;

/**
 * 登录
 */
public class NormalLoginManager implements LoginInterfact, LoginView {

    private static NormalLoginManager instance;
    private LoginPresenter loginPresenter;
    private LoginResultListener listener;
    /**
     * Held from startLogin until loginSuccess copies it into the result.
     */
    private String mPw;

    private NormalLoginManager() {

    }

    public static NormalLoginManager getInstance() {
        if (instance == null) {
            synchronized (NormalLoginManager.class) {
                if (instance == null) {
                    instance = new NormalLoginManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(Activity context) {
        // init and startLogin both create the presenter if it is missing, so startLogin works even
        // without init.
        if (loginPresenter == null) {
            loginPresenter = new LoginPresenterImp(this);
        }
    }

    @Override
    public void startLogin(Activity activity, LoginType loginType, String userName, String pw, LoginResultListener listener) {
        if (loginPresenter == null) {
            loginPresenter = new LoginPresenterImp(this);
        }
        mPw = pw;
        this.listener = listener;
        // Only getKey is called here; what follows arrives through this class's LoginView
        // callbacks.
        loginPresenter.getKey(activity, userName, pw);
    }

    /**
     * This failure callback and the five below all report the same way, passing the presenter's
     * code and message through unchanged.
     */
    @Override
    public void getKeyRequestFail(int errCode, String errorMsg) {
        if (listener != null) {
            listener.loginFail(LoginType.NORMAL_LOGIN_TYPE, errCode, errorMsg);
        }
    }

    @Override
    public void getKeyError(int errCode, String errorMsg) {
        if (listener != null) {
            listener.loginFail(LoginType.NORMAL_LOGIN_TYPE, errCode, errorMsg);
        }
    }

    @Override
    public void loginRequestFail(int errCode, String errorMsg) {
        if (listener != null) {
            listener.loginFail(LoginType.NORMAL_LOGIN_TYPE, errCode, errorMsg);
        }
    }

    @Override
    public void loginRequestError(int errCode, String errorMsg) {
        if (listener != null) {
            listener.loginFail(LoginType.NORMAL_LOGIN_TYPE, errCode, errorMsg);
        }
    }

    @Override
    public void getKeySuccess(KeyBean keyBean) {

    }

    @Override
    public void loginSuccess(UserBean userBean) {
        // A null UserBean reports nothing, neither success nor failure.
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
            loginResultBean.setIdc(IdcCacheManager.getInstance().getIdc());
            loginResultBean.setChannelCode(ChannelManager.getInstance().getChannelCode());
            // The password is the one the caller gave to startLogin, as typed.
            loginResultBean.setPw(mPw);
            listener.loginSuccess(LoginType.NORMAL_LOGIN_TYPE, loginResultBean);
        }
    }

    @Override
    public void onError(int errCode, String errorMsg) {
        if (listener != null) {
            listener.loginFail(LoginType.NORMAL_LOGIN_TYPE, errCode, errorMsg);
        }
    }

    @Override
    public void onRequestFail(int errCode, String errorMsg) {
        if (listener != null) {
            listener.loginFail(LoginType.NORMAL_LOGIN_TYPE, errCode, errorMsg);
        }
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

}
