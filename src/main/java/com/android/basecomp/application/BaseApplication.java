package com.android.basecomp.application;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.cache.device.DeviceCacheManager;
import com.android.basecomp.cache.idc.IdcCacheManager;
import com.android.basecomp.cache.termproxy.TermProxyCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.basecomp.http.NetWorkSetManager;
import com.android.baselibrary.utils.DeviceUtils;
import com.android.baselibrary.utils.SystemUtil;
import com.android.baselibrary.utils.ToastHelper;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Base application
 */
public class BaseApplication extends Application {
    public static BaseApplication instance;



    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other init, so getInstance returns this from here on; before onCreate
        // runs it returns null.
        instance = this;
        initArouter(this);
        initSP(this);
        UserCacheManager.getInstance().init(this);

        SystemUtil.setIsDebug(DeviceUtils.isDebug());
        ToastHelper.init(this);

        // Runs last, so RxJava errors raised during the earlier init steps are not yet routed to
        // this handler.
        fixRxJava();
    }
    //初始化缓存目录
    public void initSP(Context context){
        SPCacheManager.getInstance().init(context);
        UserCacheManager.getInstance().init(context);
        IdcCacheManager.getInstance().init(context);
        DeviceCacheManager.getInstance().init(context);
        TermProxyCacheManager.getInstance().init(context);
    }

    /**
     * arouter初始化
     * Explanation:务必在 BaseApplication#onCreate 中初始化 ARouter ! !
     */
    public void initArouter(Application application){
        // These two lines must be written before init, otherwise these configurations will be invalid in the init process
        if (DeviceUtils.isDebug()) {
            ARouter.openLog();     // Print log
            ARouter.openDebug();   // Turn on debugging mode (If you are running in InstantRun mode, you must turn on debug mode! Online version needs to be closed, otherwise there is a security risk)
        }
        ARouter.init(application); // As early as possible, it is recommended to initialize in the Application
    }

    /**
     * Points the module HTTP stack again at the host of the IDC now cached (the login page calls it
     * once the service settings have been queried).
     */
    public void initNewWork(Context context) {
        NetWorkSetManager.getInstance().initNetWork(context);
    }

    public static BaseApplication getInstance() {
        return instance;
    }


    //修复异常 Rxjava
    public void fixRxJava(){
        // Replaces RxJava's global error handler. Errors with no subscriber left to receive them
        // would otherwise go to the thread's uncaught-exception handler and end the process. Only
        // the message is logged, and it may be null.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                SystemUtil.error(throwable.getMessage());
            }
        });
    }
}
