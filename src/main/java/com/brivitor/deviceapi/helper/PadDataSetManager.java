/*
 * Turns pad records into display values for list and detail views: level icons, names tagged with
 * their location, and remaining-time or recycle-time labels. Icon lookup scans the cached icon
 * list from PadConfigManager while holding that list's lock, and falls back to bundled drawables
 * chosen by getPadIconResId. Time labels either sum day, hour, minute and second string fields
 * into milliseconds or read a millisecond field, then split the total with DateUtil.formatDateTime
 * and show the largest non-zero unit followed by the next smaller one, with localized suffixes.
 * Every method is static and the class holds no fields.
 */
package com.brivitor.deviceapi.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.baselibrary.utils.DateUtil;
import com.android.baselibrary.utils.DeviceUtils;
import com.android.baselibrary.utils.NumberUtil;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.pad.entity.PadIconEntity;
import com.brivitor.deviceapi.R;
import com.brivitor.deviceapi.bean.PadGroupBean;
import com.brivitor.deviceapi.config.PadConfigManager;
import com.brivitor.deviceapi.manager.PadStatusManager;

import java.util.List;

public class PadDataSetManager {

    /**
     * Maps padType "2" to the *_free drawables and any other padType, including null, to the plain
     * ones; padModel picks among three models, "1", "5" and "3". Any other padModel returns 0,
     * which callers treat as "no icon".
     */
    public static int getPadIconResId(String padType, String padModel) {
        int drawableId = 0;
        if ("2".equals(padType)) {
            if ("1".equals(padModel)) {
                drawableId = R.drawable.icon_vip_free;
            } else if ("5".equals(padModel)) {
                drawableId = R.drawable.icon_gvip_free;
            } else if ("3".equals(padModel)) {
                drawableId = R.drawable.icon_basic_free;
            }
        } else {
            if ("1".equals(padModel)) {
                drawableId = R.drawable.icon_vip;
            } else if ("5".equals(padModel)) {
                drawableId = R.drawable.icon_gvip;
            } else if ("3".equals(padModel)) {
                drawableId = R.drawable.icon_basic;
            }
        }
        return drawableId;
    }

    public static void getPadIcon(ImageView iconView, String padType, String padModel) {
        Bitmap bitmap = null;
        List<PadIconEntity> list = PadConfigManager.getCachePadIconEntities();
        // Holds the list's own monitor while iterating, so the scan does not interleave with other
        // code that synchronizes on the same list object.
        synchronized (list) {
            for (PadIconEntity iconData : list) {
                // The first entry whose classify value equals padModel wins, and the break stops
                // the scan there. A null padModel never matches because equals is called on the
                // entry's value.
                if (iconData != null && iconData.getClassifyValue().equals(padModel)) {
                    if ("2".equals(padType)) {
                        bitmap = iconData.getIconBasteBitmap();
                    } else {
                        bitmap = iconData.getIconBitmap();
                    }
                    break;
                }
            }
        }

        LoggerDebug.i("设备等级图标1", bitmap + "");

        // With no cached bitmap, the bundled drawable is used. A zero id hides the view with
        // INVISIBLE rather than GONE, so the row keeps its layout space.
        if (bitmap == null) {
            int drawableId = getPadIconResId(padType, padModel);
            if (drawableId > 0) {
                iconView.setImageResource(drawableId);
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.INVISIBLE);
            }
        } else {
            LoggerDebug.i("设备等级图标2", bitmap + "");
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageBitmap(bitmap);
        }
    }

    /**
     * Same lookup as getPadIcon but returns the bitmap, or null when nothing matches, instead of
     * setting a view. Unlike getPadIcon, it calls getClassifyValue on every entry without checking
     * the entry for null first.
     */
    public static Bitmap getPadIconBitmap(String padType, String padModel) {
        Bitmap bitmap = null;
        List<PadIconEntity> list = PadConfigManager.getCachePadIconEntities();
        synchronized (list) {
            for (PadIconEntity iconData : list) {
                if (iconData.getClassifyValue().equals(padModel)) {
                    if ("2".equals(padType)) {
                        bitmap = iconData.getIconBasteBitmap();
                    } else {
                        bitmap = iconData.getIconBitmap();
                    }
                    break;
                }
            }
        }
        return bitmap;
    }

    /**
     * Returns the text before the first underscore, so "east_3" gives "east", and a code with no
     * underscore comes back whole. A null or empty code gives "", and a code starting with "_"
     * also gives "".
     */
    public static String getIdcData(String mIdcCode) {
        String padLocation = "";
        if (!StringUtil.isEmpty(mIdcCode)) {
            String[] idcCodes = mIdcCode.split("_");
            padLocation = idcCodes[0];
        }
        return padLocation;
    }

    /**
     * Same rule as the String overload, applied to the entity's idc code. The entity itself must
     * not be null.
     */
    public static String getIdcData(PadEntity padEntity) {
        String padLocation = "";
        if (!StringUtil.isEmpty(padEntity.getIdcCode())) {
            String[] idcCodes = padEntity.getIdcCode().split("_");
            padLocation = idcCodes[0];
        }
        return padLocation;
    }

    /**
     * Uses the nickname when it is non-empty, otherwise the pad code, then appends the location in
     * brackets. For example, an empty nickname with padCode "P1" and idc "east_3" gives "P1
     * [east]", and an empty idc gives "P1 []".
     */
    public static String getPadNickNameWithIdc(String padCode, String mPadNickName, String mIdcCode) {
        String locationStr = PadDataSetManager.getIdcData(mIdcCode);
        String mPadNickNameAllVerson = "";
        if (!StringUtil.isEmpty(mPadNickName)) {
            mPadNickNameAllVerson = mPadNickName;
        } else {
            mPadNickNameAllVerson = padCode;
        }
        return mPadNickNameAllVerson + " [" + locationStr + "]";
    }

    public static String getPadNickNameWithIdc(PadEntity mPadEntity) {
        String padNickName = mPadEntity.getPadName();
        String locationStr = PadDataSetManager.getIdcData(mPadEntity);
        String mPadNickNameAllVerson = "";
        if (!StringUtil.isEmpty(padNickName)) {
            mPadNickNameAllVerson = padNickName;
        } else {
            mPadNickNameAllVerson = mPadEntity.getPadCode();
        }
        return mPadNickNameAllVerson + " [" + locationStr + "]";
    }

    /**
     * Falls back to padCode when padName is null or empty. The result can still be null if padCode
     * is null.
     */
    public static String getPadName(String padCode, String padName) {
        String mPadName = "";
        if (!TextUtils.isEmpty(padName)) {
            mPadName = padName;
        } else {
            mPadName = padCode;
        }
        return mPadName;
    }

    /**
     * Expired pads show a recycle countdown built from four string fields, and any other pad shows
     * its remaining time. A non-empty field that is not a valid number makes Long.parseLong throw
     * NumberFormatException.
     */
    public static String getPadOnlineTimeOrExpiredWithDes(Context mContext, PadEntity padEntity) {
        boolean padExpired = PadStatusManager.isPadExpired(padEntity.getExpireFlag());
        if (padExpired) {
            long inDay = TextUtils.isEmpty(padEntity.getExpireDisableInDay()) ? 0 : Long.parseLong(padEntity.getExpireDisableInDay());
            long inHour = TextUtils.isEmpty(padEntity.getExpireDisableInHour()) ? 0 : Long.parseLong(padEntity.getExpireDisableInHour());
            long inMinute = TextUtils.isEmpty(padEntity.getExpireDisableInMinute()) ? 0 : Long.parseLong(padEntity.getExpireDisableInMinute());
            long inSecond = TextUtils.isEmpty(padEntity.getExpireDisableInSecond()) ? 0 : Long.parseLong(padEntity.getExpireDisableInSecond());
            // Converts each field to milliseconds and adds them up. For example, 1 day and 2 hours
            // gives 86,400,000 + 7,200,000 = 93,600,000.
            long expiredTime = (inDay * 24l * 60l * 60l * 1000l + inHour * 60 * 60l * 1000l + inMinute * 60l * 1000l + inSecond * 1000l);
            return getPadExpiredTimeWithDes(mContext, expiredTime);
        } else {
            return getPadLastTimeWithDes(mContext, padEntity);
        }
    }

    /**
     * Returns "" when the pad is not expired, whereas the PadEntity overload shows the remaining
     * time in that case.
     */
    public static String getPadOnlineTimeOrExpiredWithDes(Context mContext, PadGroupBean.GroupListBean.PadListBean padData) {
        padData.setExpireFlag("1");
        if (PadStatusManager.isPadExpired(padData.getExpireFlag())) {
            long inDay = TextUtils.isEmpty(padData.getExpireDisableInDay()) ? 0 : Long.parseLong(padData.getExpireDisableInDay());
            long inHour = TextUtils.isEmpty(padData.getExpireDisableInHour()) ? 0 : Long.parseLong(padData.getExpireDisableInHour());
            long inMinute = TextUtils.isEmpty(padData.getExpireDisableInMinute()) ? 0 : Long.parseLong(padData.getExpireDisableInMinute());
            long inSecond = TextUtils.isEmpty(padData.getExpireDisableInSecond()) ? 0 : Long.parseLong(padData.getExpireDisableInSecond());
            long expiredTime = (inDay * 24l * 60l * 60l * 1000l + inHour * 60 * 60l * 1000l + inMinute * 60l * 1000l + inSecond * 1000l);
            return getPadExpiredTimeWithDes(mContext, expiredTime);
        } else {
            return "";
        }
    }

    /**
     * The entity's millisecond string must hold a valid number, otherwise parseLong throws.
     */
    public static String getPadLastTimeWithDes(Context mContext, PadEntity padData) {
        long leftTime = Long.parseLong(padData.getLeftTimeInMilliSecond());
        return getPadLastTimeWithDes(mContext, leftTime);
    }

    /**
     * Shows only two units: days and hours when there is at least one day, hours and minutes when
     * there is at least one hour, and minutes and seconds otherwise. For example, 3 h 5 min gives
     * the label, then "3" with the hours suffix, then "5" with the minutes suffix.
     */
    public static String getPadLastTimeWithDes(Context mContext, long leftTime) {
        long[] padTime = DateUtil.formatDateTime(leftTime);
        String spaceStr = "";
        // Locales whose language type contains "zh_" get no spaces between parts; all other
        // locales get a single space.
        if (!DeviceUtils.getLanguageType().contains("zh_")) {
            spaceStr = " ";
        }
        String padLastTime = mContext.getResources().getString(R.string.time_remaining) + spaceStr;
        long day = padTime[0];
        long hour = padTime[1];
        long minute = padTime[2];
        long second = padTime[3];
        if (day > 0) {
            padLastTime += day + mContext.getResources().getString(R.string.day_new) + spaceStr + hour + mContext.getResources().getString(R.string.hours_new);
        } else if (hour > 0) {
            padLastTime += hour + mContext.getResources().getString(R.string.hours_new) + spaceStr + minute + mContext.getResources().getString(R.string.minute_new);
        } else {
            padLastTime += minute + mContext.getResources().getString(R.string.minute_new) + spaceStr + second + mContext.getResources().getString(R.string.second_new);
        }
        return padLastTime;
    }

    /**
     * Same formatting as getPadLastTimeWithDes, but the prefix is the recycle-time string instead
     * of the remaining-time string.
     */
    public static String getPadExpiredTimeWithDes(Context mContext, long expiredTime) {
        long[] padTime = DateUtil.formatDateTime(expiredTime);
        String spaceStr = "";
        if (!DeviceUtils.getLanguageType().contains("zh_")) {
            spaceStr = " ";
        }
        String padLastTime = mContext.getResources().getString(R.string.basecomp_pad_recycle_time) + spaceStr;
        long day = padTime[0];
        long hour = padTime[1];
        long minute = padTime[2];
        long second = padTime[3];
        if (day > 0) {
            padLastTime += day + mContext.getResources().getString(R.string.day_new) + spaceStr + hour + mContext.getResources().getString(R.string.hours_new);
        } else if (hour > 0) {
            padLastTime += hour + mContext.getResources().getString(R.string.hours_new) + spaceStr + minute + mContext.getResources().getString(R.string.minute_new);
        } else {
            padLastTime += minute + mContext.getResources().getString(R.string.minute_new) + spaceStr + second + mContext.getResources().getString(R.string.second_new);
        }
        return padLastTime;
    }


    /**
     * Reads the unit code in timeData[2] from timeExpiredCompute to pick suffixes. Code 4 shows
     * only seconds. Code 0 appends the will-expire string after timeData[1], which is 0 in that
     * case. Any other code returns the bare prefix.
     */
    public static String setTip(Context mContext, PadGroupBean.GroupListBean.PadListBean mPadData) {
        long[] timeData = timeExpiredCompute(mPadData);
        String tip = mContext.getResources().getString(R.string.basecomp_pad_left);
        if (1 == timeData[2]) {
            String day = mContext.getResources().getString(R.string.day_new);
            String hour = mContext.getResources().getString(R.string.hours_new);
            return tip + timeData[0] + day + " " + timeData[1] + hour;
        } else if (2 == timeData[2]) {
            String hour = mContext.getResources().getString(R.string.hours_new);
            String minute = mContext.getResources().getString(R.string.minute_new);
            return tip + timeData[0] + hour + " " + timeData[1] + minute;
        } else if (3 == timeData[2]) {
            String minute = mContext.getResources().getString(R.string.minute_new);
            String second = mContext.getResources().getString(R.string.second_new);
            return tip + timeData[0] + minute + " " + timeData[1] + second;
        } else if (4 == timeData[2]) {
            String second = mContext.getResources().getString(R.string.second_new);
            return tip + timeData[1] + second;
        } else if (0 == timeData[2]) {
            String second = mContext.getResources().getString(R.string.switch_cloud_will_be_expire);
            return tip + timeData[1] + second;
        }
        return tip;
    }

    /**
     * Returns {larger value, smaller value, unit code}. Codes 1 to 4 mean days/hours,
     * hours/minutes, minutes/seconds and seconds only. Code 0, with both values 0, covers a null
     * bean and the case where no count is positive.
     */
    public static long[] timeExpiredCompute(PadGroupBean.GroupListBean.PadListBean padBean) {
        long[] timeData = new long[3];
        if (padBean == null) {
            timeData[0] = 0;
            timeData[1] = 0;
            timeData[2] = 0;
            return timeData;
        }
        DateUtil.formatDateTime(padBean.getLeftOnlineTime() * 1000L);
        long days = padBean.getLeftOnlineTime();
        long hours = padBean.getLeftTimeInHour();
        long minutes = padBean.getLeftTimeInMinute();
        long seconds = padBean.getLeftTimeInSecond();
        // The checks run from the largest unit down, so 0 days, 2 hours and 15 minutes gives {2,
        // 15, 2}, and a lower count never overrides a higher one.
        if (days > 0) {
            timeData[0] = days;
            timeData[1] = hours;
            timeData[2] = 1;
        } else if (hours > 0) {
            timeData[0] = hours;
            timeData[1] = minutes;
            timeData[2] = 2;
        } else if (minutes > 0) {
            timeData[0] = minutes;
            timeData[1] = seconds;
            timeData[2] = 3;
        } else if (seconds > 0) {
            timeData[0] = 0;
            timeData[1] = seconds;
            timeData[2] = 4;
        } else {
            timeData[0] = 0;
            timeData[1] = 0;
            timeData[2] = 0;
        }
        return timeData;
    }


    public static boolean isFreePad(String padType) {
        if ("2".equals(padType)) {
            return true;
        }
        return false;
    }

    /**
     * date转换时间
     */
    public static String formatDateTimeFilterZero(Context mContext, long time) {
        // A null context returns "" before any resource lookup.
        if (null == mContext) {
            return "";
        }
        String retrunStr = "";
        long[] times = DateUtil.formatDateTime(time);
        // Units that are zero or negative are left out entirely, and seconds are never shown. For
        // example, 2 days, 0 hours and 5 minutes yields the day and minute parts with no hour
        // part.
        String day = times[0] <= 0 ? "" : times[0] + mContext.getResources().getString(R.string.day_new);
        String hour = times[1] <= 0 ? "" : times[1] + mContext.getResources().getString(R.string.hours_new);
        String minute = times[2] <= 0 ? "" : times[2] + mContext.getResources().getString(R.string.minute_new);
        retrunStr = day + hour;
        // When days, hours and minutes are all zero or negative, the text shows "1" minute, so
        // anything under a minute, or any non-positive time, still reads as one minute.
        if (times[0] <= 0 && times[1] <= 0 && times[2] <= 0) {
            minute = "1" + mContext.getResources().getString(R.string.minute_new);
            retrunStr = retrunStr + minute;
        } else {
            retrunStr = retrunStr + minute;
        }
        return retrunStr;
    }

    /**
     * 设置列表item中的到期文案
     */
    public static void showPadListExpireStyle(TextView title, PadEntity pad) {
        // Does nothing when the pad or the view is null, or when the view has no context, leaving
        // the view's text and color unchanged.
        if (pad == null || title == null){
            return;
        }
        Context context = title.getContext();
        if (null == context){
            return;
        }
        String expiredTitle;
        long expiredTime;
        if (PadStatusManager.isPadExpired(pad.getExpireFlag())) {
            expiredTitle = title.getContext().getResources().getString(R.string.basecomp_pad_recycle_time);
            // Each constant fits in an int (a day is 86,400,000 ms). It is multiplied by the long
            // from parseLong, so the sum is computed in long.
            expiredTime = NumberUtil.parseLong(pad.getExpireDisableInDay()) * (1000 * 60 * 60 * 24) +
                    NumberUtil.parseLong(pad.getExpireDisableInHour()) * (1000 * 60 * 60) +
                    NumberUtil.parseLong(pad.getExpireDisableInMinute()) * (1000 * 60) +
                    NumberUtil.parseLong(pad.getExpireDisableInSecond()) * 1000;
            // Expired pads always get the red color, whatever time is left before recycling.
            title.setTextColor(context.getResources().getColor(R.color.color_f93959));
        } else {
            expiredTitle = title.getContext().getResources().getString(R.string.time_remaining);
            expiredTime = NumberUtil.parseLong(pad.getLeftTimeInMilliSecond());
            // The thresholds are 43,200,000 ms for 12 hours and 86,400,000 ms for 24 hours. Time
            // below 12 h is red, from 12 h up to but not including 24 h is orange, and 24 h or
            // more uses the neutral color.
            if (expiredTime < 12 * 60 * 60 * 1000) {//小于12小时则显示红色
                title.setTextColor(context.getResources().getColor(R.color.color_f93959));
            } else if (expiredTime < 24 * 60 * 60 * 1000) {//大于12小时小于24小时显示橘黄
                title.setTextColor(context.getResources().getColor(R.color.color_fc9d34));
            } else {
                title.setTextColor(context.getResources().getColor(R.color.color_5d6066));
            }
        }
        // The chosen prefix and the zero-filtered duration are joined with no separator, so the
        // prefix resource supplies any spacing needed.
        String timeStr = PadDataSetManager.formatDateTimeFilterZero(context, expiredTime);
        title.setText(String.format("%s%s", expiredTitle, timeStr));
    }

    /**
     * Adds the four parts as milliseconds. The int constants are multiplied by long arguments, so
     * large day counts do not overflow int. For example, getPadTime(0, 1, 30, 0) gives 3,600,000 +
     * 1,800,000 = 5,400,000.
     */
    public static long getPadTime(long day , long hour, long minute, long second){
        return day * (1000 * 60 * 60 * 24) +
                hour * (1000 * 60 * 60) +
                minute * (1000 * 60) +
                second * 1000;
    }
}
