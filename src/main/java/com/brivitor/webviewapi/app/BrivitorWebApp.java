/*
 * Exposes a bridge object whose annotated methods a WebView page can call from JavaScript. Calls
 * that carry JSON are parsed into beans and passed to the listener given at construction, while
 * the getter methods return JSON built from client, user and screen data. Client info and the
 * status-bar height are captured once in the constructor and reused on every later call, whereas
 * user info is read afresh from the user, data-centre and device managers on each call. Parse
 * failures are logged and swallowed, so the page never gets an error back.
 */
package com.brivitor.webviewapi.app;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.android.basecomp.application.BaseApplication;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.channel.ChannelManager;
import com.android.basecomp.channel.UserPropertyManager;
import com.android.basecomp.uuid.DeviceUUIDManager;
import com.android.baselibrary.utils.DeviceUtils;
import com.android.baselibrary.utils.GsonUtil;
import com.android.baselibrary.utils.LoggUtils;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.user.entity.Users;
import com.brivitor.userapi.manager.UserLocalDataManager;
import com.brivitor.webviewapi.bean.AppTitleBean;
import com.brivitor.webviewapi.bean.ClientInfoBean;
import com.brivitor.webviewapi.bean.FullWindowBean;
import com.brivitor.webviewapi.bean.OnPageBean;
import com.brivitor.webviewapi.bean.ShareCallBackBean;
import com.brivitor.webviewapi.bean.UrlBean;
import com.brivitor.webviewapi.bean.UserInfoBean;
import com.brivitor.webviewapi.listener.OnShareListener;
import com.brivitor.webviewapi.listener.OnWebCallBackListener;

/**
 * h5客户端交互，基础类
 */
public class BrivitorWebApp {
    public static final String TAG = "BrivitorWebApp";
    //server js 接口回调
    private OnWebCallBackListener onWebCallBackListener;
    //客户端信息
    private ClientInfoBean clientInfoBean;
    //全面屏数据
    private FullWindowBean fullWindow;


    /**
     * Reads the OS version, channel code and the source, medium and campaign properties only here,
     * so later changes in those managers do not show up in getClientInfo. The client type is fixed
     * as "inapp".
     */
    public BrivitorWebApp(int statusbarHeight,OnWebCallBackListener webCallBackListener) {
        this.onWebCallBackListener = webCallBackListener;
        clientInfoBean = new ClientInfoBean("inapp",
                DeviceUtils.osVersionCode(),
                DeviceUtils.osVersion(),
                ChannelManager.getInstance().getChannelCode(),
                UserPropertyManager.getInstance().getSource(),
                UserPropertyManager.getInstance().getMedium(),
                UserPropertyManager.getInstance().getCampaign());
        fullWindow = new FullWindowBean(statusbarHeight);
    }

    /**
     * The annotation is what lets page JavaScript call this method. The call arrives on the
     * WebView's own thread rather than the main thread, so listener code that touches views has to
     * switch threads itself.
     */
    @JavascriptInterface
    public void share(String shareJson) {
        LoggUtils.i(TAG, "分享json：" + shareJson);
        // Catching Throwable means malformed JSON or an exception thrown by the listener is only
        // logged, and the page receives no sign of the failure.
        try {
            ShareCallBackBean shareCallBackBean = GsonUtil.gson().fromJson(shareJson, ShareCallBackBean.class);
            // A listener that does not implement OnShareListener silently ignores share requests.
            if (onWebCallBackListener!=null && onWebCallBackListener instanceof OnShareListener) {
                ((OnShareListener) onWebCallBackListener).onShare(shareCallBackBean);
            }
        } catch (Throwable e) {
            LoggerDebug.i(TAG, e.toString());
        }
    }

    @JavascriptInterface
    public void goPage(String pageJSON) {
        LoggUtils.i(TAG, "跳转json：" + pageJSON);
        try {
            OnPageBean onPageBean = GsonUtil.gson().fromJson(pageJSON, OnPageBean.class);
            LoggUtils.i(TAG, "转换：" + onPageBean);
            // Uses the same OnShareListener gate as share, so page navigation is dropped for plain
            // listeners.
            if (onWebCallBackListener!=null && onWebCallBackListener instanceof OnShareListener) {
                ((OnShareListener) onWebCallBackListener).onGoPage(onPageBean);
            }
        } catch (Throwable e) {
            LoggerDebug.i(TAG, e.toString());
        }
    }

    @JavascriptInterface
    public String getUserInfo() {
        String userId = UserCacheManager.getInstance().getUserId();
        String idc = IdcCacheManager.getInstance().getIdc();
        UserInfoBean userInfoBean = new UserInfoBean();
        userInfoBean.setUserId(userId);
        userInfoBean.setSessionId(UserCacheManager.getInstance().getSessionId());
        userInfoBean.setUuid(DeviceUUIDManager.getInstance().getUUID());
        // The server node is a two-way choice: "us" when the cached data centre is the Los one,
        // otherwise "tw". Any other data centre therefore also maps to "tw".
        if (IdcCacheManager.getInstance().isLosIdc()) {
            userInfoBean.setServerNode("us");
        } else {
            userInfoBean.setServerNode("tw");
        }

        // Looks up the locally stored user by id and data centre. When none is found, the JSON
        // lacks avatar and nickname but still carries the user id, session id, uuid and node.
        Users userData = UserLocalDataManager.getInstance().getUser(BaseApplication.getInstance(), userId, idc);
        if (userData != null) {
            userInfoBean.setAvatar(userData.getLogoPic());
            // TextUtils.isEmpty treats null and "" alike, so in either case the email stands in
            // for the nickname.
            if (TextUtils.isEmpty(userData.getNickName())) {
                userInfoBean.setNickName(userData.getEmail());
            } else {
                userInfoBean.setNickName(userData.getNickName());
            }
        }
        return GsonUtil.gson().toJson(userInfoBean);
    }

    @JavascriptInterface
    public String getClientInfo() {
        String clientInfo = GsonUtil.gson().toJson(clientInfoBean);
        LoggUtils.i(TAG, "客户端数据：" + clientInfo);
        return clientInfo;
    }


    @JavascriptInterface
    public void setAppTitle(String json) {
        LoggUtils.i(TAG, "h5返回的标题：" + json);
        try {
            AppTitleBean appTitleBean = GsonUtil.gson().fromJson(json, AppTitleBean.class);
            // With a null listener the parse still succeeds and is logged, but the title is
            // discarded.
            if (onWebCallBackListener!=null)
                onWebCallBackListener.onAppTitle(appTitleBean);
            LoggerDebug.i(TAG, "转换成功：" + appTitleBean);
        } catch (Throwable e) {
            LoggerDebug.i(TAG, "转换失败：" + e);
        }
    }
    @JavascriptInterface
    public void openSysBrowser(String json) {
        try {
            UrlBean bean = GsonUtil.gson().fromJson(json, UrlBean.class);
            // The URL bean is handed on without any check; opening the external browser is left to
            // the listener.
            if (onWebCallBackListener!=null)
                onWebCallBackListener.openSysBrowser(bean);
        } catch (Throwable e) {
            LoggerDebug.i(TAG, "转换失败：" + e);
        }
    }


    /**
     * h5返回，直接返回该页面
     */
    @JavascriptInterface
    public void back() {
        // Without a listener the call does nothing, and the page stays open.
        if (onWebCallBackListener!=null)
            onWebCallBackListener.backFinish();
    }



    /**
     * h5判断客户端是否实现全面屏
     */
    @JavascriptInterface
    public String fullWindow() {
        // A height of zero or less counts as no full-screen support. The page then gets the
        // four-character string "null" rather than a JSON object, so scripts must compare against
        // that text. For example, height 0 gives "null", while height 48 gives the serialized
        // bean.
        if (fullWindow != null && fullWindow.getStatusbarHeight()>0) {
            String fullWindowJson = GsonUtil.gson().toJson(fullWindow);
            LoggerDebug.i(TAG, "fullWindow数据：" + fullWindowJson);
            return fullWindowJson;
        }
        return "null";
    }
}
