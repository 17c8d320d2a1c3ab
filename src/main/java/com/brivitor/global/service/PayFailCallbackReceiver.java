/*
 * Handles the "order_fail_callback_paypal" broadcast by setting PayActivity.payFailFlag and
 * sending the order and PayPal ids to the server's order-failure callback. Only onFailure acts on
 * the outcome: it bumps a failure count kept in preferences and, while that count is under six,
 * sets an alarm that sends the same broadcast again five minutes later. Success and error-code
 * replies are only logged.
 */
package com.brivitor.global.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.brivitor.global.activity.PayActivity;
import com.brivitor.global.net.ApiService;
import com.brivitor.global.util.PreferenceUtils;

import java.util.Calendar;

public class PayFailCallbackReceiver extends BroadcastReceiver {
    private int failCount;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action is ignored, and the flag is set before the request, whatever its
        // outcome.
        if (intent != null && intent.getAction().equals("order_fail_callback_paypal")) {
            PayActivity.payFailFlag = "yes";
            requestFailCallback(context, intent);
        }
    }


    /**
     * 请求支付失败回调
     * 请求失败时累加失败计数，计数小于6时在5分钟后重新发送本广播重试
     *
     * @param context
     * @param intent
     */
    private void requestFailCallback(Context context, Intent intent) {
        // Both ids are copied into the retry intent below, so every later attempt reports the same
        // order.
        final String orderId = intent.getStringExtra("orderId");
        final String payPalId = intent.getStringExtra("payPalId");
        ApiService.getInstance().orderFailCallback(context, orderId, payPalId, new com.brivitor.global.net.callback.RequestCallback(null, "order_fail_callback") {

            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                Log.d("FailCallback", "CallService ResponseSuccess" + jsonObject.toString());
            }

            @Override
            public void onFailure(String errorMsg) {
                super.onFailure(errorMsg);
                Log.d("FailCallback", "CallService onFailure" + errorMsg);
                if (context != null) {
                    // The count comes from preferences under "paypalCounts" rather than this
                    // field, so it carries over to the receiver object that handles the retry
                    // broadcast.
                    failCount = (Integer) PreferenceUtils.get(context, "paypalCounts", 0);
                    failCount++;
                    PreferenceUtils.put(context, "paypalCounts", failCount);
                    // Tracing from a stored 0: failures one to five each schedule a retry, and the
                    // sixth stores 6 and stops.
                    if (failCount != 0 && failCount < 6) {
                        Intent i = new Intent(context, PayFailCallbackReceiver.class);
                        i.setAction("order_fail_callback_paypal");
                        i.putExtra("orderId", orderId);
                        i.putExtra("payPalId", payPalId);
                        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(System.currentTimeMillis());
                        calendar.add(Calendar.SECOND, 5 * 60);
                        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                        // RTC_WAKEUP takes wall-clock time and can wake the device; the trigger is
                        // 300 seconds from now.
                        am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pi);
                    }
                }
            }

            @Override
            public void onErrorCode(JSONObject jsonObject) {
                super.onErrorCode(jsonObject);
                Log.d("FailCallback", "CallServiceContainErrorCode" + jsonObject.toString());
            }
        });
    }

}
