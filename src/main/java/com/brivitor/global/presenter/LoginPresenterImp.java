/*
 * Sends the login screen's requests (email existence check, key fetch, password login and Google
 * or Facebook sign-in) to BaseOsfingerlogin and reports each result to LoginView. Every call
 * follows one shape: wrap the map with baseParam, POST, and in the callback check that loginView
 * is still set before calling the matching view method. Only the key fetch is routed through
 * NetworkCheckAspectJ. getKey packs its arguments into a closure with a static join point built at
 * class load, and the aspect's netcheck decides whether performGetKey runs. All calls except
 * checkEmailExist open a loading state first and close it in every callback branch.
 */
package com.brivitor.global.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.basecomp.httpRx.request.PostRequest;
import com.brivitor.aop.annotation.NetCheck;
import com.brivitor.aop.aspectj.NetworkCheckAspectJ;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.view.LoginView;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.android.baselibrary.utils.LoggUtils;

public class LoginPresenterImp implements LoginPresenter {

    private Context context;
    /**
     * Package-private, and read directly by the static performGetKey through its presenter
     * argument; destroy sets it to null, after which callbacks do nothing.
     */
    LoginView loginView;

    public LoginPresenterImp(Context context, LoginView loginView) {
        this.context = context;
        this.loginView = loginView;
    }

    @Override
    public void destroy() {
        loginView = null;
    }

    @Override
    public void checkEmailExist(Map<String, String> map) {
        // There is no startLoad here, so this check runs without the loading state that the other
        // login calls show.
        PostRequest postRequest = RxHttpUtils.POST("user/checkEmailExist.json?");
        String baseUrl = BrivitorApi.BaseOsfingerlogin;
        postRequest.baseUrl(baseUrl).addParams(BrivitorApi.baseParam(map)).request(new ACallback<String>() {

            @Override
            public void onSuccess(JSONObject obj) {
                if (loginView != null) {
                    loginView.checkEmailExistSuccess(obj);
                }

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (loginView != null) {
                    loginView.checkEmailExistFail(errorMsg);
                }
            }

            @Override
            public void onError(JSONObject errorMsg) {
                if (loginView != null) {
                    loginView.checkEmailExistError(errorMsg);
                }
            }
        });
    }

    /**
     * 获取公钥和唯一key
     *
     * @param map
     */

    @NetCheck
    @Override
    public void getKey(Map<String, String> map) {
        // 通过网络检查切面执行实际请求
        JoinPoint joinPoint = Factory.makeJP(getKeyJoinPoint, this, this, map);
        // netcheck receives the closure linked to its join point; performGetKey runs only if the
        // aspect proceeds through that closure, so getKey itself sends nothing.
        NetworkCheckAspectJ aspectjInstance = NetworkCheckAspectJ.aspectOf();
        // The array order (presenter, map, join point) is what the closure's run method casts back
        // by index.
        LoginPresenterImp$GetKeyClosure closure = new LoginPresenterImp$GetKeyClosure(new Object[]{this, map, joinPoint});
        aspectjInstance.netcheck(closure.linkClosureAndJoinPoint(69648));
    }

    /**
     * Static descriptor of getKey's execution, filled once by initJoinPoints in the static
     * initializer before any instance can call getKey.
     */
    private static JoinPoint.StaticPart getKeyJoinPoint; //生成一个静态的连接点信息

    static {
        initJoinPoints();
    }


    private static void initJoinPoints() {
        Factory factory = new Factory("LoginPresenterImp.java", LoginPresenterImp.class);
        // The signature strings name getKey's declaring class, parameter type and name, and void
        // return; they must stay in step with the real method if it is renamed or its parameters
        // change.
        getKeyJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getKey", "com.brivitor.global.presenter.LoginPresenterImp", "java.util.Map", "map", "", "void"), 62);
    }

    /**
     * Does the work getKey hands off: it shows loading, posts user/getKey.json and reports to
     * presenter.loginView; being static, it reaches the view only through the presenter argument.
     */
    static final void performGetKey(final LoginPresenterImp presenter, Map map, JoinPoint joinPoint) {
        if (presenter.loginView != null) {
            // startLoad comes before the request so that the view is in its loading state before
            // any callback's endLoad.
            presenter.loginView.startLoad();
        }
        PostRequest postRequest = RxHttpUtils.POST("user/getKey.json?");
        String baseUrl = BrivitorApi.BaseOsfingerlogin;
        postRequest.baseUrl(baseUrl).addParams(BrivitorApi.baseParam(map)).request(new ACallback<String>() {

            @Override
            public void onSuccess(JSONObject obj) {
                if (presenter.loginView != null) {
                    presenter.loginView.endLoad();
                    presenter.loginView.getKeySuccess(obj);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (presenter.loginView != null) {
                    presenter.loginView.endLoad();
                    presenter.loginView.getKeyFail(errorMsg);
                }
            }

            @Override
            public void onError(JSONObject errorMsg) {
                if (presenter.loginView != null) {
                    presenter.loginView.endLoad();
                    presenter.loginView.getKeyError(errorMsg);
                }
            }
        });

    }


    /**
     * 登录
     *
     * @param map
     */
    @Override
    public void performLogin(Map<String, String> map) {
        if (loginView != null) {
            loginView.startLoad();
        }
        // Login uses the v2 user endpoint; the loading state opened above is closed in each of the
        // three branches.
        PostRequest postRequest = RxHttpUtils.POST("user/v2/getUser.json?");
        String baseUrl = BrivitorApi.BaseOsfingerlogin;
        postRequest.baseUrl(baseUrl).addParams(BrivitorApi.baseParam(map)).request(new ACallback<String>() {

            @Override
            public void onSuccess(JSONObject obj) {
                if (loginView != null) {
                    loginView.endLoad();
                    loginView.performLoginSuccess(obj);
                }

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // This is logged with a label distinct from onError's and before the view check,
                // so it is logged even after destroy.
                LoggUtils.i("登录错误1：" + errorMsg);
                if (loginView != null) {
                    loginView.endLoad();
                    loginView.performLoginFail(errorMsg);
                }
            }

            @Override
            public void onError(JSONObject errorMsg) {
                LoggUtils.i("登录错误2：" + errorMsg);
                if (loginView != null) {
                    loginView.endLoad();
                    loginView.performLoginError(errorMsg);
                }
            }
        });
    }

    /**
     * google登录以及注册
     *
     * @param map
     */
    @Override
    public void loginByGoogle(Map<String, String> map) {
        if (loginView != null) {
            loginView.startLoad();
        }
        // Google and Facebook post to the same endpoint with identical request building; only the
        // view callbacks differ.
        PostRequest postRequest = RxHttpUtils.POST("user/v2/thirdLogin.json?");
        String baseUrl = BrivitorApi.BaseOsfingerlogin;
        postRequest.baseUrl(baseUrl).addParams(BrivitorApi.baseParam(map)).request(new ACallback<String>() {

            @Override
            public void onSuccess(JSONObject obj) {
                if (loginView != null) {
                    loginView.endLoad();
                    loginView.loginByGoogleSuccess(obj);
                }

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (loginView != null) {
                    loginView.endLoad();
                    loginView.loginByGoogleFail(errorMsg);
                }

            }

            @Override
            public void onError(JSONObject errorMsg) {
                if (loginView != null) {
                    loginView.endLoad();
                    loginView.loginByGoogleError(errorMsg);
                }
            }
        });
    }


    /**
     * facebook登录以及注册
     *
     * @param map
     */
    @Override
    public void loginByFacebook(Map<String, String> map) {
        if (loginView != null) {
            loginView.startLoad();
        }
        PostRequest postRequest = RxHttpUtils.POST("user/v2/thirdLogin.json?");
        String baseUrl = BrivitorApi.BaseOsfingerlogin;
        postRequest.baseUrl(baseUrl).addParams(BrivitorApi.baseParam(map)).request(new ACallback<String>() {

            @Override
            public void onSuccess(JSONObject obj) {
                if (loginView != null) {
                    loginView.endLoad();
                    loginView.loginByFacebookSuccess(obj);
                }

            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                if (loginView != null) {
                    loginView.endLoad();
                    loginView.loginByFacebookFail(errorMsg);
                }

            }

            @Override
            public void onError(JSONObject errorMsg) {
                if (loginView != null) {
                    loginView.endLoad();
                    loginView.loginByFacebookError(errorMsg);
                }
            }
        });
    }
}
