package com.android.baselibrary.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 日期时间工具
 */
public class DateUtil {

    /**
     * 毫秒时长拆分为 {天, 时, 分, 秒}
     */
    public static long[] formatDateTime(long millis) {
        long seconds = millis / 1000;
        long day = seconds / (24 * 3600);
        long hour = seconds % (24 * 3600) / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        return new long[]{day, hour, minute, second};
    }

    /**
     * 秒数拆分为两位数的 {时, 分, 秒}
     */
    public static String[] formatSecondTime(int seconds) {
        int hour = seconds / 3600;
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        return new String[]{String.format(Locale.US, "%02d", hour),
                String.format(Locale.US, "%02d", minute),
                String.format(Locale.US, "%02d", second)};
    }

    /**
     * 毫秒时长格式化为 mm:ss，满一小时为 HH:mm:ss
     */
    public static String formatTime(int millis) {
        int totalSeconds = millis / 1000;
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds % 3600 / 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public static String getYmd(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    public static String getYmdhm(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    public static String getYmdhms(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /**
     * 当前时间 yyyy-MM-dd HH:mm:ss
     */
    public static String getStringDate() {
        return getYmdhms(System.currentTimeMillis());
    }

    /**
     * yyyy-MM-dd 转为当天 0 点的毫秒时间戳，无法解析时抛出 ParseException
     */
    public static long dateToStamp(String date) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date).getTime();
    }

    /**
     * 指定时区下的小时 HH
     */
    public static String getH(long millis, String timeZone) {
        return format("HH", millis, timeZone);
    }

    /**
     * 指定时区下的分钟 mm
     */
    public static String getMiute(long millis, String timeZone) {
        return format("mm", millis, timeZone);
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    private static String format(String pattern, long millis, String timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone(timeZone));
        return format.format(new Date(millis));
    }
}
