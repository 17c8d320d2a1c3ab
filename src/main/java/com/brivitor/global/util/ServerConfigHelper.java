/*
 * Fetches the cloud-machine configuration from the server with a POST request and spreads the
 * result across the app. A lazily created singleton offers overloads that all funnel into
 * getServerConfig(Context, listener), plus getMainServerConfig, which sends the same request and
 * also reports onConfigFinish. Each response lands in the shared static
 * BriviTor.serverConfigJsonobject: the parsed object on success, the error object on a server
 * error, and null on a transport failure. A non-null Context also drives tab setup and the
 * service-time helper, while the optional listener receives the outcome.
 */
package com.brivitor.global.util;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.httpRx.RxHttpUtils;
import com.android.basecomp.httpRx.callback.ACallback;
import com.android.basecomp.httpRx.request.PostRequest;
import com.brivitor.global.BriviTor;
import com.brivitor.global.advertising.ComputeServiceTimeHelper;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.helper.WebViewHelper;

import java.util.HashMap;

/**
 * 获取云机配置工具
 */
public class ServerConfigHelper {

    /**
     * volatile so that a thread which skips the lock in getInstance sees a fully constructed
     * object, which the double-checked locking below relies on.
     */
    private volatile static ServerConfigHelper instance;

    private ServerConfigHelper() {
    }


    public static ServerConfigHelper getInstance() {
        if (instance == null) {
            synchronized (ServerConfigHelper.class) {
                if (instance == null) {
                    instance = new ServerConfigHelper();
                }
            }
        }
        return instance;
    }

    private JSONObject object = null;

    /**
     * Sends the request with no Context and no listener, so a success only updates the WebView
     * switch and the shared config field.
     */
    public void getServerConfig(){
        getServerConfig(null,null);
    }

    public void getServerConfig(ServiceConfoigListener listener){
        getServerConfig(null,listener);
    }
    /**
     * 获取接口配置
     */
    public void getServerConfig(final Context context, final ServiceConfoigListener listener) {
        // The map starts empty, so only what BrivitorApi.baseParamII adds to it is sent with the
        // request.
        HashMap params = new HashMap<>();
        PostRequest request = RxHttpUtils.POST("config/getConfig.json?").baseUrl(BrivitorApi.BaseOsfingerauth);
        request.addParams(BrivitorApi.baseParamII(params)).request(new ACallback<String>() {

            @Override
            public void onFail(int errorCode, String msg) {
                if (listener != null) {
                    listener.onConfigError(errorCode, msg);
                }
                // The listener is told before the shared config is cleared, so during
                // onConfigError it can still read the previous value.
                BriviTor.serverConfigJsonobject = null;
                if (context != null) {
                    ComputeServiceTimeHelper.initFail(context);
                }
            }

            @Override
            public void onSuccess(JSONObject obj) {
                // Switch handling runs before the object is published to BriviTor, and tab and
                // service-time setup run before the listener, so the listener sees them already
                // applied.
                WebViewHelper.handleSwitch(obj);
                BriviTor.serverConfigJsonobject = obj;
                if (context != null) {
                    MainTabHelper.handleTab(context, obj);
                    ComputeServiceTimeHelper.startComputeSave(context, obj);
                }
                if (listener != null) {
                    listener.onConfigSuccessed(obj);
                }
            }

            @Override
            public void onError(JSONObject object) {
                if (listener != null) {
                    listener.onConfigFali(object);
                }
                // Unlike onFail, a server error leaves its error object in the shared field rather
                // than null, so readers of serverConfigJsonobject must not treat non-null as
                // success.
                BriviTor.serverConfigJsonobject = object;
                if (context != null) {
                    ComputeServiceTimeHelper.initFail(context);
                }
            }
        });
    }

    /**
     * 获取时间设置
     * 时间缓存
     */
    public void queryServiceTimeSetting(Context context){
        // With a Context, a success hands the config to ComputeServiceTimeHelper.startComputeSave
        // and either failure path runs initFail.
        getServerConfig(context,null);
    }

    /**
     * 获取时间设置
     * 时间缓存
     */
    public void queryServiceTimeSetting(Context context,ServiceConfoigListener listener){
        getServerConfig(context,listener);
    }

    /**
     * 获取接口配置主页用
     */
    public void getMainServerConfig(final Context context, final ServiceConfoigListener listener) {
        HashMap params = new HashMap<>();
        PostRequest request = RxHttpUtils.POST("config/getConfig.json?").baseUrl(BrivitorApi.BaseOsfingerauth);
        request.addParams(BrivitorApi.baseParamII(params)).request(new ACallback<String>() {

            @Override
            public void onFail(int errorCode, String msg) {
                if (listener != null) {
                    listener.onConfigError(errorCode, msg);
                    // onConfigFinish follows every outcome once, with the config object on success
                    // and null on both failure paths, so a caller can end a loading state there.
                    listener.onConfigFinish(null);
                }
                BriviTor.serverConfigJsonobject = null;
                if (context != null) {
                    ComputeServiceTimeHelper.initFail(context);
                }
            }

            @Override
            public void onSuccess(JSONObject obj) {
                WebViewHelper.handleSwitch(obj);
                BriviTor.serverConfigJsonobject = obj;
                if (context != null) {
                    MainTabHelper.handleTab(context, obj);
                    ComputeServiceTimeHelper.startComputeSave(context, obj);
                }
                if (listener != null) {
                    listener.onConfigSuccessed(obj);
                    listener.onConfigFinish(obj);
                }
            }

            @Override
            public void onError(JSONObject object) {
                if (listener != null) {
                    listener.onConfigFali(object);
                    listener.onConfigFinish(null);
                }
                BriviTor.serverConfigJsonobject = object;
                if (context != null) {
                    ComputeServiceTimeHelper.initFail(context);
                }
            }
        });
    }

    /**
     * onConfigFinish is only called by getMainServerConfig, never by getServerConfig, so listeners
     * used with the latter must not wait for it.
     */
    public interface ServiceConfoigListener {
        /**
         * 获取云机配置成功
         *
         * @param obj
         */
        void onConfigSuccessed(JSONObject obj);

        /**
         * 获取云机配置失败
         *
         * @param obj
         */
        void onConfigFali(JSONObject obj);

        /**
         * 和服务器请求结束
         *
         * @param obj
         */
        void onConfigFinish(JSONObject obj);

        /**
         * 获取云机配置异常
         *
         * @param errorCode
         * @param errorMsg
         */
        void onConfigError(int errorCode, String errorMsg);
    }

}
