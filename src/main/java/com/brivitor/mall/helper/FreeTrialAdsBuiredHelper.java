/*
 * Sends analytics events for a free-trial ads flow through BidDataBuiredManager.buired. Most
 * methods build a map with the ad platform and ad unit id from an AdsRequestBean and pass it along
 * with four fixed strings, so only those strings tell the events apart; a null bean sends an empty
 * map. onEmptyWatchAdsAction instead hands a prebuilt join point and its BuriedTrace annotation to
 * the BuiredAspectJ aspect for reporting. All map-building methods share getAdsUnitId to pick and
 * trim the unit id.
 */
package com.brivitor.mall.helper;

import android.text.TextUtils;

import com.brivitor.adsapi.bean.AdsRequestBean;
import com.brivitor.adsapi.constant.AdsType;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.aspectj.BuiredAspectJ;
import com.brivitor.aop.buired.BidDataBuiredManager;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FreeTrialAdsBuiredHelper {

    public void onFirstDialogBuire(AdsRequestBean bean) {
        Map<String, String> buiredMap = new HashMap<>();
        if (bean != null) {
            AdsType adsType = bean.getAdsType();
            // A missing AdsType gives an empty platform string rather than skipping the key, so
            // whenever bean is set the map holds both the platform and ads_unit keys.
            String plantfrom = adsType != null ? adsType.getPlatform() : "";
            buiredMap.put("platform", plantfrom);
            buiredMap.put("ads_unit", getAdsUnitId(bean));
        }
        // The third value names the dialog, so showing and closing the same dialog both use
        // receive_app_ads_dialog and differ only in the second value.
        BidDataBuiredManager.buired("free-trail"
                , "ads_show", "receive_app_ads_dialog"
                , "FreeTrial", buiredMap);
    }

    public void onCloseFirstDialogBuire(AdsRequestBean bean) {
        Map<String, String> buiredMap = new HashMap<>();
        if (bean != null) {
            AdsType adsType = bean.getAdsType();
            String plantfrom = adsType != null ? adsType.getPlatform() : "";
            buiredMap.put("platform", plantfrom);
            buiredMap.put("ads_unit", getAdsUnitId(bean));
        }
        BidDataBuiredManager.buired("free-trail"
                , "close", "receive_app_ads_dialog"
                , "FreeTrial", buiredMap);
    }

    public void receiveNow(AdsRequestBean bean) {
        Map<String, String> buiredMap = new HashMap<>();
        if (bean != null) {
            AdsType adsType = bean.getAdsType();
            String plantfrom = adsType != null ? adsType.getPlatform() : "";
            buiredMap.put("platform", plantfrom);
            buiredMap.put("ads_unit", getAdsUnitId(bean));
        }
        BidDataBuiredManager.buired("free-trail"
                , "click", "receive"
                , "FreeTrial", buiredMap);
    }

    public void loadAdsFail(AdsRequestBean bean) {
        Map<String, String> buiredMap = new HashMap<>();
        if (bean != null) {
            AdsType adsType = bean.getAdsType();
            String plantfrom = adsType != null ? adsType.getPlatform() : "";
            buiredMap.put("platform", plantfrom);
            buiredMap.put("ads_unit", getAdsUnitId(bean));
        }
        // These four values line up, in order, with the category, action, label and scrren
        // attributes on onEmptyWatchAdsAction below.
        BidDataBuiredManager.buired("app_ads", "load_failed"
                , "free-trail", "FreeTrial", buiredMap);
    }

    public void adsShow(AdsRequestBean bean) {
        Map<String, String> buiredMap = new HashMap<>();
        if (bean != null) {
            AdsType adsType = bean.getAdsType();
            String plantfrom = adsType != null ? adsType.getPlatform() : "";
            buiredMap.put("platform", plantfrom);
            buiredMap.put("ads_unit", getAdsUnitId(bean));
        }
        BidDataBuiredManager.buired("app_ads", "watch"
                , "free-trail", "FreeTrial", buiredMap);
    }

    public void watchAdsCompelete(AdsRequestBean bean) {
        Map<String, String> buiredMap = new HashMap<>();
        if (bean != null) {
            AdsType adsType = bean.getAdsType();
            String plantfrom = adsType != null ? adsType.getPlatform() : "";
            buiredMap.put("platform", plantfrom);
            buiredMap.put("ads_unit", getAdsUnitId(bean));
        }
        BidDataBuiredManager.buired("app_ads", "finish_watch"
                , "free-trail", "FreeTrial", buiredMap);
    }

    /**
     * Built once in the static initializer and reused for every report.
     */
    private static JoinPoint.StaticPart onEmptyWatchAdsActionPoint = null;
    /**
     * Filled on the first call, so later calls skip the reflective lookup.
     */
    private static Annotation onEmptyWatchAdsActionAnnotation;

    static {
        // join point describing the execution of onEmptyWatchAdsAction for the buried-point aspect
        Factory factory = new Factory("FreeTrialAdsBuiredHelper.java", FreeTrialAdsBuiredHelper.class);
        // Built once when the class loads; the method name given here matches the annotated method
        // below.
        onEmptyWatchAdsActionPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onEmptyWatchAdsAction",
                        "com.brivitor.mall.helper.FreeTrialAdsBuiredHelper", "", "", "", "void"), 111);
    }

    @BuriedTrace(action = "ads_empty",label = "free-trail",category = "app_ads",scrren = "FreeTrial")
    public void onEmptyWatchAdsAction() throws NoSuchMethodException {
        // aspectOf returns the single aspect instance, which performs the report.
        BuiredAspectJ buiredAspectJ = BuiredAspectJ.aspectOf();

        Annotation annotation = onEmptyWatchAdsActionAnnotation;
        if (annotation == null) {
            // Reflection runs only on the first call; the declared NoSuchMethodException arises
            // only if no method with this name exists.
            annotation = FreeTrialAdsBuiredHelper.class.getDeclaredMethod("onEmptyWatchAdsAction").getAnnotation(BuriedTrace.class);
            onEmptyWatchAdsActionAnnotation = annotation;
        }
        // The join point uses this helper as both the this and target object, with no arguments.
        buiredAspectJ.buiredReport(Factory.makeJP(onEmptyWatchAdsActionPoint, this, this),(BuriedTrace) annotation);
    }

    public void againDialogBuire(AdsRequestBean bean) {
        Map<String, String> buiredMap = new HashMap<>();
        if (bean != null) {
            AdsType adsType = bean.getAdsType();
            String plantfrom = adsType != null ? adsType.getPlatform() : "";
            buiredMap.put("platform", plantfrom);
            buiredMap.put("ads_unit", getAdsUnitId(bean));
        }
        // Same shape as onFirstDialogBuire, but with close_app_ads_dialog as the third value, so
        // shows of this dialog are counted apart from those of the first.
        BidDataBuiredManager.buired("free-trail"
                , "ads_show", "close_app_ads_dialog"
                , "FreeTrial", buiredMap);

    }

    public void onCloseAgainDialogBuire(AdsRequestBean bean) {
        Map<String, String> buiredMap = new HashMap<>();
        if (bean != null) {
            AdsType adsType = bean.getAdsType();
            String plantfrom = adsType != null ? adsType.getPlatform() : "";
            buiredMap.put("platform", plantfrom);
            buiredMap.put("ads_unit", getAdsUnitId(bean));
        }
        BidDataBuiredManager.buired("free-trail"
                , "close", "close_app_ads_receive"
                , "FreeTrial", buiredMap);
    }

    /**
     * Prefers the ad platform's third-party position id when it is non-empty and otherwise falls
     * back to the bean's own id, then trims the result. For example, a thirdPosId of " abc " gives
     * "abc", and no ad platform with an id of "12 " gives "12". A null id is returned as null,
     * because TextUtils.isEmpty treats null as empty and the trim is skipped.
     */
    public String getAdsUnitId(AdsRequestBean bean) {
        String adsPosId = "";
        // A null bean yields the empty string rather than null.
        if (bean == null) {
            return adsPosId;
        }

        if (bean.getAdPlatform() != null && !TextUtils.isEmpty(bean.getAdPlatform().getThirdPosId())) {
            adsPosId = bean.getAdPlatform().getThirdPosId();
        } else {
            adsPosId = bean.getId();
        }
        if (!TextUtils.isEmpty(adsPosId)) {
            return adsPosId.trim();
        }
        return adsPosId;
    }
}
