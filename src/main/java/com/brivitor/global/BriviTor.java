package com.brivitor.global;

import com.android.basecomp.cache.SPCacheManager;
import android.content.Context;
import com.brivitor.pay.timer.PaymentTimerManager;

import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.application.AppPropertyInit;
import com.android.basecomp.application.BaseApplication;
import com.android.basecomp.http.NetWorkSetManager;
import com.android.baselibrary.utils.DeviceUtils;
import com.brivitor.deviceapi.bean.PadControlBean;
import com.brivitor.global.api.BrivitorApi;
import com.brivitor.global.helper.AppInitHelper;
import com.brivitor.global.init.PadControllerInit;
import com.brivitor.global.observer.DevObservableNotify;
import com.brivitor.global.util.ClipboardDbHelper;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Application of the app: after the base init (ARouter, caches) it points both HTTP stacks at the
 * chosen line, runs the module inits and starts the play SDK.
 */
public class BriviTor extends BaseApplication {

    // 服务器配置 (config/getConfig.json), set by ServerConfigHelper
    public static JSONObject serverConfigJsonobject;
    // false until the first splash resume: cold launch, then hot
    public static boolean isHotLanuch = false;
    // 设置页手动检查更新时提示已是最新版本
    public static boolean checkVersionTips = false;
    // 播放页当前方向
    public static int currentRotation = 0;
    public static boolean isDebug = false;
    public static boolean debug = false;
    public static Context appContext;
    public static String padListJson;
    public static boolean backFromMessageList = false;
    public static boolean isShowUploadCrash = false;
    public static boolean agreeUploadCrashStatus = false;
    // the card pager's elevation factor (IPadAdapter.MAX_ELEVATION_FACTOR)
    public static int PadSize = 8;
    public static DevObservableNotify sDevObservableNotify = new DevObservableNotify();
    // screen views of BrivitorAnalyticsManager.logScreen
    public static FirebaseAnalytics mFirebaseAnalytices;

    public PadControlBean padControlBean;

    public static BriviTor getInstance() {
        return (BriviTor) instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        mFirebaseAnalytices = FirebaseAnalytics.getInstance(this);
        isDebug = DeviceUtils.isDebug();
        debug = isDebug;
        // 渠道和用户来源 (read on a thread; the IDC pages and login re-init the network later)
        AppPropertyInit.initAppProperty(this, null, false);
        // each start shows the pads' pre-maintenance notice again until it is read (its confirm clears this)
        SPCacheManager.getInstance().putBoolean("app_restart_open_key", true);
        // BrivitorApi reads BriviTor.instance when it loads, set by super.onCreate
        BrivitorApi.init(this);
        NetWorkSetManager.getInstance().initNetWork(this);
        AppInitHelper.init(this);
        PadControllerInit.initPlay(this);
        // the app-store lists load their icons through Universal Image Loader
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // clipboard history of the play screen (greenDAO)
        ClipboardDbHelper.getInstance().init(this, ClipboardDbHelper.clipboardBean);
        // the 10-minute loop whose rounds recheck unconsumed purchases (MainActivity.onPayTimerFinish)
        PaymentTimerManager.getInstance(PaymentTimerManager.DEFAULT_SUM, 1000L, true).startTimer();
    }

    /**
     * Called when the play screen opens. Nothing in the tree shows what it set up; the play SDK
     * is already started by PadControllerInit.initPlay.
     */
    public void initPlayLog() {
    }
}
