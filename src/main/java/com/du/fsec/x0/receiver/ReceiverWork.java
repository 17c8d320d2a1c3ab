package com.du.fsec.x0.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.du.fsec.x0.EngineImpl;
import com.du.fsec.x0.util.AlarmEntry;
import com.du.fsec.x0.util.ErrorLogger;
import com.du.fsec.x0.util.IntervalConfig;
import com.du.fsec.x0.manager.AppListManager;
import com.du.fsec.x0.alarm.AlarmScheduler;

import java.util.List;

/**
 * onReceive does nothing; the work goes through the static handlers below, which both return early
 * once the engine has been unloaded.
 */
public class ReceiverWork extends BroadcastReceiver {
    public static final String QUICKBOOT_POWEROFF = "android.intent.action.QUICKBOOT_POWEROFF";
    public static final String ACTION_SEC_ALARM = "com.du.fsec.x0.alarm.action";
    public static final String DAY_ACTION = "com.du.fsec.x0.dy.action";
    public static final String FINGER_HOUR_ACTION = "com.du.fsec.x0.fph.action";
    public static final String REPORT_ZID_CLOUD_ACTION = "com.du.fsec.x0.zid.cv.action";
    public static final String REPORT_FORCE_STOP = "com.du.fsec.x0.fals.action";
    public static final String REPORT_WIFI_ACTION = "com.du.fsec.x0.wf.action";
    public static final String ENV_ALARM_ACTION = "com.du.fsec.x0.env.action";
    public static final String DAY_ENV_ACTION = "com.du.fsec.x0.denv.action";
    public static final String NET_REPORT_ACTION = "com.du.fsec.x0.nr.action";

    public static final String ACTION_SAFETY_ATTESTATION = "com.du.fsec.x0.safety.att";
    public static final String ACTION_SAFETY_VERIFY_APPS = "com.du.fsec.x0.safety.veraps";

    public static final String ACTION_DETECT_APP = "com.du.fsec.x0.detect.app.fr";
    public static final String ACTION_DNS_CHECK = "com.du.fsec.x0.action.ha_h";
    public static final String ACTION_FINGER_PRINT_REPORT = "com.du.fsec.x0.fpr.action";
    public static final String ACTION_ARP_TRACEROUTE = "com.du.fsec.x0.up.arpt.action";
    public static final String ACTION_ZID_LOG = "com.du.fsec.x0.up.zidlog.action";
    public static final String ACTION_ADC_POLICY = "com.du.fsec.x0.action.adc.p";
    public static final String ACTION_PULL_POLICY = "com.du.fsec.x0.timer.pp.action";

    public static final String ACTION_HYBRID_FINGER = "com.du.fsec.x0.hybrid.finger";
    public static final String ACTION_COLLECT_APP_LIST = "com.du.fsec.x0.ca.action";
    public static final String ACTION_FULL_COLLECT_APP_LIST = "com.du.fsec.x0.timer.full.collect.applist";

    @Override
    public void onReceive(final Context context, final Intent intent) {
    }


    /**
     * Passes any broadcast to SystemEventHandler. Every Throwable is logged and never rethrown, so
     * a failing handler cannot escape into the caller.
     */
    public static void handleSystemReceiver(final Context context, final Intent intent) {
        try {
            if (EngineImpl.isUnload)
                return;
            SystemEventHandler.handle(context, intent);

        } catch (Throwable t) {
            ErrorLogger.log(t);
        }
    }


    /**
     * Acts only when the "inner_action" extra equals ACTION_SEC_ALARM. A null intent or any other
     * extra does nothing.
     */
    public static void handleSecReceiver(final Context context, final Intent intent) {
        try {
            if (EngineImpl.isUnload)
                return;
            if (intent != null && ACTION_SEC_ALARM.equals(intent.getStringExtra("inner_action"))) {
                AlarmScheduler scheduler = new AlarmScheduler(context);
                long intervalMill = IntervalConfig.getInterval(context);
                // The stored interval is read as minutes. For example, 30 becomes 30 * 60 * 1000 =
                // 1,800,000 ms.
                intervalMill = intervalMill * 60 * 1000;
                // The next alarm is armed before the due entries run. If a handler throws, the
                // loop stops, but the next run is still scheduled.
                scheduler.setTriggerTime(System.currentTimeMillis() + intervalMill);
                IntervalConfig.setInterval(context, intervalMill);
                List<AlarmEntry> scentries = AppListManager.getInstance(context).getAppList();
                // Look-ahead window of 300,000 ms (5 minutes). Entries due within it, or already
                // overdue, run now instead of waiting for the next alarm.
                long lookAheadMill = 5 * 60 * 1000;
                long expectTime = System.currentTimeMillis() + lookAheadMill;
                // Each matching entry is handled once per occurrence, so duplicate names run more
                // than once. An empty list does nothing.
                for (AlarmEntry scentry : scentries) {
                    if (expectTime >= scentry.triggerTime) {
                        SystemEventHandler.handle(context, scentry.name);
                    }
                }
            }
        } catch (Throwable t) {
            ErrorLogger.log(t);
        }
    }
}
