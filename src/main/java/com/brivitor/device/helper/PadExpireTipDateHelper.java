/*
 * Decides whether the pad-expiry dialog should show, using stored preferences. isCheckTodayTip
 * reads a per-user opt-out flag, and lastDayStamp and updateLastDay read and write the last
 * reminder time. isDialog compares the dates of today and the last reminder.
 */
package com.brivitor.device.helper;

import com.android.basecomp.cache.SPCacheManager;
import com.android.basecomp.cache.user.UserCacheManager;
import com.android.baselibrary.utils.DateUtil;
import com.brivitor.aop.util.LoggerDebug;

import java.text.ParseException;

public class PadExpireTipDateHelper {

    /**
     * If nothing is stored, the current time is returned, which counts as "today" in isDialog.
     */
    public static long lastDayStamp() {
        long oldLastStamp = SPCacheManager.getInstance().get("today_not_notify_agagin", System.currentTimeMillis());
        return oldLastStamp;
    }

    public static void updateLastDay(long lastDayStamp) {
        SPCacheManager.getInstance().putLong("today_not_notify_agagin", lastDayStamp);
    }

    public static boolean isCheckTodayTip() {
        // The key includes the user ID, so each account keeps its own opt-out flag.
        boolean isCheckTip = SPCacheManager.getInstance().get("expired_dialog" + UserCacheManager.getInstance().getUserId(), false);
        return isCheckTip;
    }

    // when the user chose not to be reminded today, only show the dialog again on a later day
    public static boolean isDialog() {
        if (PadExpireTipDateHelper.isCheckTodayTip()) {
            try {
                // Round-tripping through getYmd removes the time of day, so only whole days are
                // compared.
                long currentData = DateUtil.dateToStamp(DateUtil.getYmd(System.currentTimeMillis()));
                LoggerDebug.i("日期1：" + DateUtil.getYmd(currentData));
                long lastDataStamp = DateUtil.dateToStamp(DateUtil.getYmd(PadExpireTipDateHelper.lastDayStamp()));
                LoggerDebug.i("日期2：" + DateUtil.getYmd(lastDataStamp));
                // Example: a last reminder yesterday gives an earlier stamp, so the dialog shows.
                // A reminder earlier today gives an equal stamp, so it does not.
                if (currentData > lastDataStamp) {
                    return true;
                } else {
                    return false;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                // A date that cannot be parsed hides the dialog.
                return false;
            }
        } else {
            // Users who have not opted out always see the dialog.
            return true;
        }
    }
}
