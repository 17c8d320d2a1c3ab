package com.brivitor.global.bean;

/**
 * One day row of the week selector: its label, its day type ("1" Sunday ... "7" Saturday) and
 * whether it is checked.
 */
public class WeekBean {
    private String day;
    private String dayType;
    private boolean check;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDayType() {
        return dayType;
    }

    public void setDayType(String dayType) {
        this.dayType = dayType;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
