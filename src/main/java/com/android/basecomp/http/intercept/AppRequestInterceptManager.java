/*
 * Decides, for a failed response's error code, whether the app takes over the request and which
 * InterceptRequest handler runs. onIntercept consults the URL whitelist, then the isShow flag, and
 * maps codes to handlers. Handlers report back through onInterceptProcess and onInterceptCompile,
 * which set and clear isShow, so a new interception starts only while none is active. check keeps
 * some codes from firing while the login page is on top.
 */
package com.android.basecomp.http.intercept;

import android.app.Activity;
import android.os.Handler;

import com.android.basecomp.http.HttpConfig;
import com.android.baselibrary.utils.ActivityStackManager;
import com.android.baselibrary.utils.LoggUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 全局请求拦截的Manager
 */

public class AppRequestInterceptManager implements OnInterceptListener {
    public static final String TAG = "AppRequestController";

    public static final int ONINTERCEPT = 0;//拦截
    public static final int UN_ONINTERCEPT = 1;//不拦截

    private static AppRequestInterceptManager instance;
    /**
     * True while a handler is running or its dialog is open; static and volatile so every thread
     * reads the latest value.
     */
    private static volatile boolean isShow;
    private Set<String> ignoreInterUrlMap = new HashSet<>();

    private InterceptRequest mInterceptRequest;

    /**
     * The no-arg Handler binds to the Looper of the thread that first calls getInstance, so that
     * thread must have one, such as the main thread.
     */
    private Handler mHandler = new Handler();

    public static AppRequestInterceptManager getInstance() {
        if (instance == null) {
            synchronized (AppRequestInterceptManager.class) {
                if (instance == null) {
                    instance = new AppRequestInterceptManager();
                }
            }
        }
        return instance;
    }

    private AppRequestInterceptManager() {

    }

    @Override
    public void onInterceptHanle(int errorCode, String requestBody) {

    }

    /**
     * Returns ONINTERCEPT (0) only when a handler was started. Example: FORCE_OUTLINE_TIP_CODE
     * arrives with a non-login page on top, so ForceOfflineInterceptRequest shows its dialog and
     * isShow stays true; any later failure, whatever its code, returns UN_ONINTERCEPT until a
     * dialog button clears the flag.
     */
    public synchronized int onIntercept(int errorCode, String requestBody, String requestUrl) {

        LoggUtils.i(TAG, "开始拦截1：" + errorCode);

        //当前请求是否是白名单
        boolean ignoreInterceptFlag = ignoreInterUrlMap.contains(requestUrl);
        if (ignoreInterceptFlag) {
            LoggUtils.d(TAG, "该url不拦截 " + requestUrl + " " + isShow + "  " + UN_ONINTERCEPT);
            return UN_ONINTERCEPT;
        }

        int statusFlag = UN_ONINTERCEPT;
        LoggUtils.d(TAG, "开始拦截2 " + isShow);
        if (!isShow) {
            //不展示的时候才拦截
            if (HttpConfig.VERIFICATION_CODE == errorCode) {
                //新设备验证
                mInterceptRequest = new SatefyVerInterceptRequest();
                statusFlag = ONINTERCEPT;
                LoggUtils.d(TAG, "开始拦截 跳转验证 新设备验证");
            } else if (HttpConfig.FORCE_OUTLINE_LOCK_CODE == errorCode) {
                // check gates this branch, the tip code and -9999, but not VERIFICATION_CODE or
                // FORCE_EXIT_APP_CODE, which intercept on any page.
                if (check()) {
                    //设备被移除信任设备
                    statusFlag = ONINTERCEPT;
                    mInterceptRequest = new TruDeviceRemoveInterceptREquest();
                    LoggUtils.d(TAG, "开始拦截 信任设备被移除");
                }
            } else if (HttpConfig.FORCE_OUTLINE_TIP_CODE == errorCode) {
                if (check()) {
                    //被挤下线
                    statusFlag = ONINTERCEPT;
                    mInterceptRequest = new ForceOfflineInterceptRequest();
                    LoggUtils.d(TAG, "开始拦截 下线提示");
                }
            } else if (HttpConfig.FORCE_EXIT_APP_CODE == errorCode) {
                statusFlag = ONINTERCEPT;
                mInterceptRequest = new AutoOffLineInterceptRequest();
                //主动下线
                LoggUtils.d(TAG, "开始拦截 主动下线");

            } else if (-9999 == errorCode) {
                if (check()) {
                    statusFlag = ONINTERCEPT;
                    mInterceptRequest = new SessionExpiredInterceptRequest();
                    LoggUtils.d(TAG, "开始拦截 session过期");
                }
            } else {
                statusFlag = UN_ONINTERCEPT;
                LoggUtils.d(TAG, "开始拦截 默认啥都不干  算了不拦截了");
            }

            if (statusFlag == ONINTERCEPT) {
                LoggUtils.d(TAG, "拦截！！！！！");
                // Set before the handler runs; handlers that finish without a dialog clear it
                // again through onInterceptCompile before onIntercept returns.
                isShow = true;
                mInterceptRequest.onIntercept(errorCode, requestBody, this);
            } else {
                LoggUtils.d(TAG, "不拦截！！！！！");
            }
        } else {
            LoggUtils.d(TAG, "没有拦截 " + isShow);
        }
        LoggUtils.d(TAG, "返回拦截标志状态码：" + statusFlag);
        return statusFlag;
    }

    /* 回调拦截结束 */
    @Override
    public void onInterceptCompile() {
        isShow = false;
        LoggUtils.d(TAG, "回调onInterceptCompile " + isShow);
    }

    /* 回调拦截开始 */
    @Override
    public void onInterceptProcess() {
        isShow = true;
        LoggUtils.d(TAG, "onInterceptProcess " + isShow);
    }


    /**
     * Compares the top activity's simple class name with LoginActivity; with no activity on the
     * stack it returns true.
     */
    public boolean check() {
        Activity activity = ActivityStackManager.getInstance().topActivity();
        if (null != activity) {
            if ("LoginActivity".equals(activity.getClass().getSimpleName())) {
                return false;
            }
        }
        return true;
    }

    /**
     * 加入白名单
     */
    public void addIgnoreInterceptUrl(String ignoreUrl) {
        // Entries are matched against the request URL by exact string equality in onIntercept;
        // duplicates collapse in the set.
        ignoreInterUrlMap.add(ignoreUrl);
    }

}
