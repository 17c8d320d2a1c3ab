/*
 * Drives one Unity Ads placement behind the AdsInterfact contract, through a lazily created
 * singleton that keeps the state of the latest request. init stores the request, listener and
 * Activity and starts SDK initialization with this object as the listener.
 * onInitializationComplete then loads the placement, and the load callbacks set isAdsLoadSuccess.
 * play shows the ad only when isRead finds the SDK ready and a load has succeeded, and it forwards
 * show events to the listener. Most stages also upload an app_ads analytics event through
 * BuiredLogUploadHelper, tagged with the current adUnitId.
 */
package com.brivitor.unityads.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.util.DialogUtils;
import com.brivitor.adsapi.bean.AdConfig;
import com.brivitor.adsapi.bean.AdsRequestBean;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.baseads.interfact.AdsInterfact;
import com.brivitor.baseads.interfact.AdsListener;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.ads.metadata.PlayerMetaData;

import java.util.HashMap;
import java.util.Map;

public class UnityAdsRewardPlayManager implements AdsInterfact,IUnityAdsInitializationListener {



    public static final String TAG = "AdsRewardPlay";
    private static UnityAdsRewardPlayManager instance;
    /**
     * Holds the request from the most recent init. loadAds and play read the placement id, user id
     * and extra data from it.
     */
    private AdsRequestBean adsRequestBean;
    private AdsListener adsListener;
    /**
     * Set true only in the load-success callback and false only in the load-failure callback.
     * Nothing in this class clears it after an ad is shown.
     */
    private boolean isAdsLoadSuccess = false;
    private long loadingTime;
    private Activity context;
    /**
     * Only the four-argument init assigns this. The three-argument init keeps whatever value an
     * earlier call left.
     */
    private boolean isProcess = false;
    /**
     * Copied from the request's third pos id at init and sent as ads_unit with every analytics
     * event.
     */
    private String adUnitId = "";

    private UnityAdsRewardPlayManager() {
    }

    public static UnityAdsRewardPlayManager getInstance() {
        if (null == instance) {
            synchronized (UnityAdsRewardPlayManager.class) {
                if (null == instance) {
                    instance = new UnityAdsRewardPlayManager();
                }
            }
        }
        return instance;
    }



    /**
     * Initializes the SDK with test mode off. A null or empty app id is passed as an empty string,
     * because TextUtils.isEmpty treats null as empty. The init event is logged after
     * initialization has been requested, and the result arrives later in onInitializationComplete
     * or onInitializationFailed.
     */
    @Override
    public void init(Activity context, AdsRequestBean adsRequestBean, AdsListener adsListener) {
        this.adsListener = adsListener;
        this.adsRequestBean = adsRequestBean;
        this.context = context;
        adUnitId = adsRequestBean.getThirdPosId();
        UnityAds.initialize(context, !TextUtils.isEmpty(adsRequestBean.getThirdAppId()) ? adsRequestBean.getThirdAppId() : "", false, this);
        initStart();
    }

    /**
     * Works like the three-argument init, but also logs the listener and records isProcess.
     */
    @Override
    public void init(Activity context, AdsRequestBean adsRequestBean, AdsListener adsListener, boolean isProcess) {
        this.adsListener = adsListener;
        LoggerDebug.i(TAG,"adsListener:"+this.adsListener);
        this.context = context;
        this.adsRequestBean = adsRequestBean;
        adUnitId = adsRequestBean.getThirdPosId();
        this.isProcess = isProcess;
        UnityAds.initialize(context, !TextUtils.isEmpty(adsRequestBean.getThirdAppId()) ? adsRequestBean.getThirdAppId() : "", false, this);
        initStart();
    }

    @Override
    public void onLoadAdsResourec() {
        // The dialog opens on the stored Activity only in isProcess mode. It is closed by the load
        // callbacks, by init failure or by play.
        if (isProcess){
            DialogUtils.systemProcessBarDialog(context,false);
        }
    }

    @Override
    public boolean isRead() {
        // Ready only when the SDK reports that it is both initialized and supported, and a
        // placement load has succeeded.
        if (UnityAds.isInitialized()&&UnityAds.isSupported()){
            return isAdsLoadSuccess;
        }else {
            return false;
        }
    }

    @Override
    public void play() {
        // The dialog is dismissed before the readiness check, so it closes even when no ad is
        // shown. If isRead is false or no request is stored, play returns without calling the
        // listener.
        if (isProcess){
            DialogUtils.dismiss();
        }
        if (isRead()){
            if (adsRequestBean!=null){
                String thirdPosId = adsRequestBean.getThirdPosId();
                UnityAdsShowOptions options = new UnityAdsShowOptions();
              // The same extra-data JSON becomes both the show options object id and the player
              // metadata server id. The request's user id is sent as userId.
              String extraData = getExtraData(adsRequestBean);
                options.setObjectId(extraData);
                options.set("userId",adsRequestBean.getUserId());
                PlayerMetaData playerMetaData=new PlayerMetaData(context);
                playerMetaData.setServerId(extraData);
                // commit applies the metadata before show is called.
                playerMetaData.commit();
                UnityAds.show(context, thirdPosId, options, new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String message) {
                        LoggerDebug.i(TAG,"onUnityAdsShowFailure："+"placementId："+placementId+" error："+unityAdsShowError.toString()+" message:"+message);
                        // A show failure reports code 10002 to the listener and logs show_error
                        // with the error's enum name.
                        if (adsListener != null) {
                            adsListener.onPlayFail(10002);
                        }
                        onShowFailAction(unityAdsShowError.name(),message);
                    }

                    @Override
                    public void onUnityAdsShowStart(String placementId) {
                        LoggerDebug.i(TAG,"onUnityAdsShowStart："+"placementId："+placementId);
                        if (adsListener != null){
                            adsListener.onAdsStarted();
                        }
                        statShowAds();

                    }

                    @Override
                    public void onUnityAdsShowClick(String placementId) {
                        LoggerDebug.i(TAG,"onUnityAdsShowClick："+"placementId："+placementId);
                    }

                    @Override
                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                        LoggerDebug.i(TAG,"onUnityAdsShowComplete："+"placementId："+placementId+" state:"+unityAdsShowCompletionState.toString());
                        // The completion state is logged but not checked. The AdConfig updates,
                        // listener call and finish_watch event happen for every completion state.
                        AdConfig.setLastElapsedTime();
                        AdConfig.setWatchTime();
                        if (adsListener != null) {
                            adsListener.onAdsCompleted();
                        }
                        watchCompile();
                    }
                });
            }
        }
    }

    /**
     * Returns "" when there is no request, its extra data is null or empty, or parsing yields
     * null. Otherwise it adds padId from customData when present and re-serializes the object. For
     * example, {"a":1} with customData x gives an object holding a=1 and padId=x.
     */
    private String getExtraData(AdsRequestBean adsRequestBean) {
        if (adsRequestBean== null) return "";
        if (TextUtils.isEmpty(adsRequestBean.getExtraData())) return "";
        JSONObject jsonObject = (JSONObject) JSON.parse(adsRequestBean.getExtraData());
        if (jsonObject == null) return "";
        if (!TextUtils.isEmpty(adsRequestBean.getCustomData())) {
            jsonObject.put("padId",adsRequestBean.getCustomData());
        }
        return jsonObject.toJSONString();
    }

    @Override
    public void onInitializationComplete() {
        // Loading starts before the init_result event and onInitResult(true), so the load request
        // goes out as soon as the SDK is ready.
        LoggerDebug.i(TAG,"初始化完成");
        loadAds();
        initResult(true,"","");
        if (adsListener != null) {
            adsListener.onInitResult(true);
        }
    }

    /**
     * Records the start time, asks the SDK to load the request's third pos id, then logs
     * start_load. That event is sent even when no request is stored and nothing is loaded.
     */
    public void loadAds(){
        loadingTime = System.currentTimeMillis();
        if (adsRequestBean!=null){
            String thirdPosId = adsRequestBean.getThirdPosId();
            UnityAds.load(thirdPosId,new IUnityAdsLoadListener(){
                @Override
                public void onUnityAdsAdLoaded(String placementId) {
                    LoggerDebug.i(TAG,"onUnityAdsAdLoaded:"+placementId);
                    // Turns the stored start timestamp into elapsed milliseconds. A start at 1000
                    // and success at 1450 leaves 450, which is sent as load_time.
                    loadingTime = System.currentTimeMillis() - loadingTime;
                    if (isProcess){
                        DialogUtils.dismiss();
                    }
                    isAdsLoadSuccess = true;
                    if (adsListener != null) {
                        adsListener.onAdsLoaded();
                    }
                    adsToLoadBuired(loadingTime);
                }

                @Override
                public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError loadError, String message) {
                    LoggerDebug.i(TAG,"onUnityAdsFailedToLoad:"+placementId+" error:"+loadError+"  message:"+message);
                    // A failed load makes isRead false, reports code 10003 to the listener and
                    // logs load_failed with the error name.
                    isAdsLoadSuccess = false;
                    if (isProcess){
                        DialogUtils.dismiss();
                    }
                    LoggerDebug.i(TAG,"adsListener:"+adsListener);
                    if (null!=adsListener){
                        adsListener.onAdsFailedToLoad(10003);
                    }
                    statFailedToLoad(loadError.name(),message);
                }
            });
        }
        startLoadAdsResAcion();
    }


    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String message) {
        LoggerDebug.i(TAG,"初始化失败："+unityAdsInitializationError+":"+message);
        if (isProcess){
            DialogUtils.dismiss();
        }
        initResult(false,unityAdsInitializationError.name(),message);
        if (adsListener != null) {
            adsListener.onInitResult(false);
        }
    }

    @Override
    public void recycle() {
        this.adsListener = null;
        this.context = null;
    }


    /**
     * Logs finish_watch for the current ad unit once a show completes.
     */
    public void watchCompile() {
        Map<String, String> map = new HashMap<>();
        map.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "finish_watch", "unity", "PhoneList", map);
    }

    private void adsToLoadBuired(long time) {
        Map<String, String> map = new HashMap<>();
        map.put("load_time", String.valueOf(time));
        map.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "load", "unity", "PhoneList", map);
    }

    public void onRewardFailAction(int code,String message) {
        Map<String, String> map = new HashMap<>();
        // The numeric error code is sent as text, so code 5 is sent as errcode "5".
        map.put("errcode", String.valueOf(code));
        map.put("msg", message);
        map.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "reward_failed", "unity", "PhoneList", map);
    }

    public void onShowFailAction(String code,String message) {
        Map<String, String> map = new HashMap<>();
        map.put("errcode", String.valueOf(code));
        map.put("msg", message);
        map.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "show_error", "unity", "PhoneList", map);
    }

    /**
     * Unlike the other events, this one puts "start" in the third field and carries the platform
     * inside the map.
     */
    public void initStart() {
        Map<String, String> map = new HashMap<>();
        map.put("ads_unit", adUnitId);
        map.put("platform", "unity");
        BuiredLogUploadHelper.logEvent("app_ads", "init", "start", "PhoneList", map);
    }

    /**
     * Error code and message are included only on failure. The third field reads success or
     * failed.
     */
    public void initResult(boolean success, String code, String message) {
        Map<String, String> map = new HashMap<>();
        if (!success) {
            map.put("errcode", code);
            map.put("msg", message);
        }
        map.put("ads_unit", adUnitId);
        map.put("platform", "unity");
        BuiredLogUploadHelper.logEvent("app_ads", "init_result", success ? "success" : "failed", "PhoneList", map);
    }


    /**
     * Logged at the end of every loadAds call.
     */
    public void startLoadAdsResAcion() {
        Map<String, String> map = new HashMap<>();
        map.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "start_load", "unity", "PhoneList", map);
    }

    /**
     * Logged when the SDK reports that the show has started, just after the listener's
     * onAdsStarted.
     */
    private void statShowAds() {
        Map<String, String> map = new HashMap<>();
        map.put("ads_unit", adUnitId);
        BuiredLogUploadHelper.logEvent("app_ads", "watch", "unity", "PhoneList", map);
    }

    /**
     * Sent from the load-failure callback with the SDK error name and message.
     */
    private void statFailedToLoad(String code,String message) {
        Map<String, String> map = new HashMap<>();
        map.put("ads_unit", adUnitId);
        map.put("errcode", code);
        map.put("msg", message);
        BuiredLogUploadHelper.logEvent("app_ads", "load_failed", "unity", "PhoneList", map);
    }

}
