/*
 * Turns tracking triples into AppsFlyer events. Each method builds a lookup key from the app
 * package name plus category, action and label joined by underscores, and reports only when
 * AdjustBuriedMapConstant.buiredMap contains that key. logEvent sends a bare event. Both
 * logEventRevenue overloads attach currency, revenue and order id, and the second also lets the
 * caller override the event name and currency. price rounds the price string for both revenue
 * paths, and the outcome of each send is only logged.
 */
package com.brivitor.aop.buired;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.basecomp.application.BaseApplication;
import com.android.basecomp.cache.SPCacheManager;
import com.android.baselibrary.utils.LoggUtils;
import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.brivitor.adjust.constant.AdjustBuriedMapConstant;
import com.brivitor.aop.util.LoggerDebug;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

public class AppsFlyerBuiredManager {

    private static final String TAG = "AppsFlyerBuiredManager";

    /**
     * Sends the mapped event with no parameters.
     */
    public static void logEvent(String category, String action, String label,
                                String extra2) {
        String packageName = BaseApplication.getInstance().getPackageName();
        // tempKey1 is the map key. tempKey leaves out the package and is used only to detect the
        // one-time event and as its preference key. For example, package pkg with category
        // control, action play and label free_success gives "pkg_control_play_free_success" and
        // "control_play_free_success".
        String tempKey1 = packageName + "_" + category + "_" + action + "_" + label;
        String tempKey = category + "_" + action + "_" + label;
        if (AdjustBuriedMapConstant.buiredMap.containsKey(tempKey1)) {
            // This event is reported once per stored preference. The flag defaults to true and is
            // set to false before the first send, so later calls return early. The flag stays
            // false even if that send fails.
            if ("control_play_free_success".equals(tempKey)) {
                boolean controlShowTrue = SPCacheManager.getInstance().get(tempKey, true);
                if (controlShowTrue) {
                    SPCacheManager.getInstance().putBoolean(tempKey, false);
                } else {
                    LoggerDebug.i(TAG, "试用设备控制上报过了，不需要再上报");
                    return;
                }
            }
            LoggUtils.i(TAG, tempKey1);
            String event = AdjustBuriedMapConstant.buiredMap.get(tempKey1);
            LoggUtils.i(TAG, "需要上报：" + tempKey1 + "  " + event);
            AppsFlyerLib.getInstance().logEvent(BaseApplication.getInstance(), event, null, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    LoggUtils.i(TAG, "上报成功");
                }

                @Override
                public void onError(int i, @NonNull String s) {
                    LoggUtils.i(TAG, "上报失败");
                }
            });
        } else {
            LoggUtils.i(TAG, "不需要上报：" + tempKey1);
        }
    }

    /**
     * Currency is fixed to USD. A key miss returns silently, without the log line the other two
     * methods write.
     */
    public static void logEventRevenue(String category, String action, String label,
                                       String extra, String orderNum, String productPrice) {
        String packageName = BaseApplication.getInstance().getPackageName();
        String tempKey1 = packageName + "_" + category + "_" + action + "_" + label;
        if (AdjustBuriedMapConstant.buiredMap.containsKey(tempKey1)) {
            String event = AdjustBuriedMapConstant.buiredMap.get(tempKey1);
            Map<String, Object> eventValue = new HashMap<>();
            eventValue.put(AFInAppEventParameterName.CURRENCY, "USD");
            // The BigDecimal constructor throws for a null or non-numeric price string, so the
            // exception leaves this method before anything is sent.
            eventValue.put(AFInAppEventParameterName.REVENUE, price(productPrice));
            eventValue.put(AFInAppEventParameterName.ORDER_ID, orderNum);
            AppsFlyerLib.getInstance().logEvent(BaseApplication.getInstance(), event, eventValue, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    LoggUtils.i(TAG, "上报成功");
                }

                @Override
                public void onError(int i, @NonNull String s) {
                    LoggUtils.i(TAG, "上报失败");
                }
            });
        }
    }


    /**
     * A null or empty eventName falls back to the mapped name, and an empty currency falls back to
     * USD. The map key must still be present, or nothing is sent even when an explicit event name
     * is given.
     */
    public static void logEventRevenue(String category, String action, String label,
                                       String extra, String orderNum, String productPrice, String eventName, String currency) {
        String packageName = BaseApplication.getInstance().getPackageName();
        String tempKey1 = packageName + "_" + category + "_" + action + "_" + label;
        LoggUtils.i(TAG, "key：" + tempKey1);
        if (AdjustBuriedMapConstant.buiredMap.containsKey(tempKey1)) {
            LoggUtils.i(TAG, "AppsFlyer 上报" + tempKey1);
            if (TextUtils.isEmpty(eventName)) {
                eventName = AdjustBuriedMapConstant.buiredMap.get(tempKey1);
                LoggUtils.i(TAG, "AppsFlyer 上报 默认值" + eventName);
            } else {
                LoggUtils.i(TAG, "AppsFlyer 上报 配置值：" + eventName);
            }
            if (TextUtils.isEmpty(currency)) {
                LoggUtils.i(TAG, "默认单位：USD");
                currency = "USD";
            } else {
                LoggUtils.i(TAG, "服务端单位：" + currency);
            }
            Map<String, Object> eventValue = new HashMap<>();
            eventValue.put("af_currency", currency);
            eventValue.put(AFInAppEventParameterName.REVENUE, price(productPrice));
            eventValue.put(AFInAppEventParameterName.ORDER_ID, orderNum);
            AppsFlyerLib.getInstance().logEvent(BaseApplication.getInstance(), eventName, eventValue, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    LoggUtils.i(TAG, "上报成功");
                }

                @Override
                public void onError(int i, @NonNull String s) {
                    LoggUtils.i(TAG, "上报失败");
                }
            });
        } else {
            LoggUtils.i(TAG, "AppsFlyer 不上报" + tempKey1);
        }
    }

    /**
     * Rounds to two decimals half-up before converting to double. For example, "12.345" gives
     * 12.35, "12.344" gives 12.34, and "5" gives 5.0. The resulting double may still not hold the
     * decimal value exactly.
     */
    public static double price(String price) {
        BigDecimal bigDecimal = new BigDecimal(price);
        double floatValue = bigDecimal.setScale(2, RoundingMode.HALF_UP).doubleValue();
        LoggUtils.i(TAG, "最终保留价格：" + floatValue);
        return floatValue;
    }


}
