/*
 * Loads the server's global settings and spreads them through the app. getServerConfig posts to
 * UrlConstant.GLOBAL_CONFIG. A non-null GlobalSettingBean is handed in turn to the WebView,
 * service-time, term-proxy, grant, PayPal, market, user-register and third-login handlers, and
 * only after them to the optional listener. Both error callbacks report through the listener's
 * onCinfigFail. Callers reach the one shared instance through getInstance, and both
 * queryServiceTimeSetting overloads just forward to getServerConfig.
 */
package com.android.basecomp.config;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.bean.GlobalSettingBean;
import com.android.basecomp.cache.termproxy.TermProxyCacheManager;
import com.android.basecomp.config.helper.ComputeServiceTimeManager;
import com.android.basecomp.config.helper.GrantProixyHelper;
import com.android.basecomp.config.helper.MarketHelper;
import com.android.basecomp.config.helper.PayPalConfigHelper;
import com.android.basecomp.config.helper.UserRegisterConfigHelper;
import com.android.basecomp.helper.WebViewHelper;
import com.android.basecomp.http.CommonRequestResult;
import com.jalvinia.libnetwork.NetworkManager;
import com.jalvinia.libnetwork.request.PostKeyValueRequest;

public class GlobalSettingConfigManager {


    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully built
     * instance rather than a partly constructed one.
     */
    private static volatile GlobalSettingConfigManager instance;
    private JSONObject object = null;


    private GlobalSettingConfigManager() {

    }


    public static GlobalSettingConfigManager getInstance() {
        if (instance == null) {
            synchronized (GlobalSettingConfigManager.class) {
                // This second check, made under the lock, stops two threads that both saw null
                // outside it from each creating an instance.
                if (instance == null) {
                    instance = new GlobalSettingConfigManager();
                }
            }
        }
        return instance;
    }



    /**
     * Without a listener the settings are still fetched and applied to every handler; the caller
     * just gets no callback.
     */
    public void queryServiceTimeSetting(){
        getServerConfig(null);
    }


    public void queryServiceTimeSetting(ServiceConfoigListener listener) {
       getServerConfig(listener);
    }



    public void getServerConfig(ServiceConfoigListener listener){
        final ServiceConfoigListener configListener = listener;
        PostKeyValueRequest.Builder builder = NetworkManager.getInstance().postKeyValue().url(UrlConstant.GLOBAL_CONFIG);

        builder.execute().subscribe(new CommonRequestResult<GlobalSettingBean>(null, GlobalSettingBean.class,false) {
            @Override
            public void onSuccess(GlobalSettingBean globalSettingBean) {
                // A null bean skips every handler and the listener, so a caller waiting on the
                // listener then hears neither success nor failure.
                if(globalSettingBean != null){
                    WebViewHelper.handleSwitch(globalSettingBean);
                    ComputeServiceTimeManager.startComputeSave(globalSettingBean);
                    TermProxyCacheManager.getInstance().cacheTermProxy(globalSettingBean.getTermServiceUrl());
                    GrantProixyHelper.handle(globalSettingBean);
                    PayPalConfigHelper.handle(globalSettingBean);
                    MarketHelper.handle(globalSettingBean);
                    UserRegisterConfigHelper.handle(globalSettingBean);
                    ThirdLoginConfigManager.getInstance().handle(globalSettingBean);
                    // The listener runs last, so by the time it is told of success every handler
                    // above has already taken the new settings.
                    if(configListener != null){
                        configListener.onConfigSuccessed(globalSettingBean);
                    }
                }
            }

            @Override
            protected void onError(int code, String message) {
                if(configListener != null){
                    configListener.onCinfigFail(code,message);
                }
            }

            // Both onError and requestFail end in the same onCinfigFail call, so the listener gets
            // one callback for either failure path.
            @Override
            public void requestFail(int code, String errorMsg) {
                if(configListener != null){
                    configListener.onCinfigFail(code,errorMsg);
                }
            }
        });
    }





    public interface ServiceConfoigListener{
        void onConfigSuccessed(GlobalSettingBean bean);
        /**
         * msgResId receives the message text passed to onError or requestFail.
         */
        void onCinfigFail(int errorCode, String msgResId);
    }
}
