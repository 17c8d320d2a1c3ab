/*
 * Builds and reads the weekly restart-day selection. createWeekData makes seven WeekBean entries,
 * and each pairs a localized day label with a one-character dayType from "1" to "7".
 * getWeekSelected joins the dayTypes of the checked entries into a comma-separated string.
 * getRestartActionModel turns that string and a run-once flag into one of the mode constants.
 * anayleDesByDayType and anayleByDay turn the string back into labels separated by spaces. The
 * static weekBeans field holds whatever list setWeeksSelected last stored.
 */
package com.brivitor.global.Restarttiming;

import android.content.Context;

import com.brivitor.global.R;
import com.brivitor.global.bean.WeekBean;

import java.util.ArrayList;
import java.util.List;

import com.android.baselibrary.utils.LoggUtils;
import brivitor.netlibrary.utils.StringUtil;

/**
 * Description：帮助类
 */
public class WeekHelper {

    /**
     * These are the mode codes that getRestartActionModel returns: run once, every day, a chosen
     * subset of days, and nothing selected.
     */
    public static final String RESTART_JUST_ONE_MODEL = "0";
    public static final String RESTART_PEER_DAY_MODEL = "1";
    public static final String RESTART_BY_MYSELF_MODEL = "2";
    public static final String RESTART_NOT_SELECTOR_MODEL = "not_select";

    /**
     * Only setWeeksSelected assigns this field, and it stores the passed list reference itself, so
     * later edits to that list show up here.
     */
    public static List<WeekBean> weekBeans;

    /**
     * 重启 - 周次
     */
    //生成本地的周数据
    public static List<WeekBean> createWeekData(Context context) {
        // The loop covers only i = 2 to 6, which gives Monday to Friday with dayType equal to i;
        // the last two entries are added by hand afterwards.
        List<WeekBean> weekBeans = new ArrayList<>();
        for (int i = 2; i < 7; i++) {
            WeekBean weekBean = new WeekBean();
            switch (i) {
                case 2:
                    weekBean.setDay(context.getResources().getString(R.string.monday));
                    weekBean.setDayType(String.valueOf(i));
                    break;
                case 3:
                    weekBean.setDay(context.getResources().getString(R.string.tuesday));
                    weekBean.setDayType(String.valueOf(i));
                    break;
                case 4:
                    weekBean.setDay(context.getResources().getString(R.string.wednesday));
                    weekBean.setDayType(String.valueOf(i));
                    break;
                case 5:
                    weekBean.setDay(context.getResources().getString(R.string.thursday));
                    weekBean.setDayType(String.valueOf(i));
                    break;
                case 6:
                    weekBean.setDay(context.getResources().getString(R.string.friday));
                    weekBean.setDayType(String.valueOf(i));
                    break;
            }
            weekBeans.add(weekBean);
        }

        // Saturday gets dayType "7" and the R.string.seven entry gets "1", so the list order
        // (Monday first) differs from dayType order. anayleByDay must keep this same mapping.
        WeekBean weekBean1 = new WeekBean();
        weekBean1.setDay(context.getResources().getString(R.string.saturday));
        weekBean1.setDayType("7");
        weekBeans.add(weekBean1);


        WeekBean weekBean7 = new WeekBean();
        weekBean7.setDay(context.getResources().getString(R.string.seven));
        weekBean7.setDayType("1");
        weekBeans.add(weekBean7);
        return weekBeans;
    }

    //根据选中的周数据判断重启模式
    public static String getRestartActionModel(String week_selected, boolean isRestartOnce) {
        // The run-once flag wins over any day selection, even an empty one.
        if (isRestartOnce) {
            return RESTART_JUST_ONE_MODEL;
        }
        if (!StringUtil.isEmpty(week_selected)) {
            // The commas are removed so that the length check below counts days. "2,3,4,5,6,7,1"
            // becomes "2345671", length 7, which gives the every-day mode; "2,4" becomes "24",
            // which gives the chosen-days mode. This relies on each dayType being one character.
            String[] split = week_selected.split(",");
            week_selected = "";
            for (String s : split) {
                week_selected += s;
            }
            LoggUtils.i("week_selected_log", "******：：：替换了" + week_selected);
        } else {
            LoggUtils.i("week_selected_log", "******：：：没有替换");
        }
        //没有选择天
        if (StringUtil.isEmpty(week_selected)) {
            return RESTART_NOT_SELECTOR_MODEL;
        }
        LoggUtils.i("week_selected_log", "******：：：" + week_selected);
        if (week_selected.length() == 7) {
            return RESTART_PEER_DAY_MODEL;
        }

        return RESTART_BY_MYSELF_MODEL;
    }

    public static List<WeekBean> setWeeksSelected(List<WeekBean> weekBeans) {
        // Stores the reference in the static field and returns the same list unchanged.
        WeekHelper.weekBeans = weekBeans;
        return weekBeans;
    }


    public static String getWeekSelected(List<WeekBean> weekBeans2) {
        String week_selected = "";
        // Entries are visited in list order, so the result follows that order rather than dayType
        // order. With Monday and Wednesday checked, the loop builds ",2,4".
        if (!StringUtil.isEmpty(weekBeans2)) {
            for (WeekBean weekBean : weekBeans2) {
                if (weekBean.isCheck()) {
                    week_selected = week_selected + "," + weekBean.getDayType();
                }
            }
        }
        LoggUtils.i("week_log", "累加结果：" + week_selected);
        // Drops the leading comma, so ",2,4" becomes "2,4"; with nothing checked the string stays
        // empty.
        if (week_selected.length() > 0) {
            week_selected = week_selected.substring(1);
        }
        LoggUtils.i("week_log", "截取结果：" + week_selected);
        return week_selected;
    }

    //通过选中的周数据解析星期结果
    public static String anayleDesByDayType(Context context, String week_selected) {
        LoggUtils.i("week_log", "选中位数0：" + week_selected);
        // Commas are removed and each remaining character is mapped on its own, so "2,7" becomes
        // the Monday and Saturday labels joined by one space. week_selected must not be null,
        // because replace is called on it directly.
        week_selected = week_selected.replace(",", "");
        char[] day = week_selected.toCharArray();
        LoggUtils.i("week_log", "选中位数：" + day.length);
        int position = 0;
        String weekItem = "";
        for (char weekChar : day) {
            // The first label is taken as it is and each later one gets a space in front, so there
            // is no leading separator; an empty input returns "".
            if (position == 0) {
                weekItem = anayleByDay(context, String.valueOf(weekChar));
                LoggUtils.i("week_log", "解析的周数0：" + weekItem);
            } else {
                weekItem = weekItem + " " + anayleByDay(context, String.valueOf(weekChar));
                LoggUtils.i("week_log", "解析的周数：" + anayleByDay(context, String.valueOf(weekChar)));
            }
            position++;
        }
        return weekItem;
    }


    public static String anayleByDay(Context context, String day) {
        if ("2".equals(day)) {
            return context.getResources().getString(R.string.monday);
        } else if ("3".equals(day)) {
            return context.getResources().getString(R.string.tuesday);
        } else if ("4".equals(day)) {
            return context.getResources().getString(R.string.wednesday);
        } else if ("5".equals(day)) {
            return context.getResources().getString(R.string.thursday);
        } else if ("6".equals(day)) {
            return context.getResources().getString(R.string.friday);
        } else if ("7".equals(day)) {
            return context.getResources().getString(R.string.saturday);
        } else if ("1".equals(day)) {
            return context.getResources().getString(R.string.seven);
        } else {
            // Any string other than "1" to "7" maps to an empty label, which leaves a doubled
            // space in anayleDesByDayType's output.
            return "";
        }
    }

    public static String getWeeksDesByDayType(String week_selected_local) {
        return "";
    }

    public static String getWeekSingle(String week_selected_local) {
        week_selected_local.replace(",", "");

        return "";
    }
}
