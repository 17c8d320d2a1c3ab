/*
 * Serializable holder for one quality option: an integer level, a display name and a checked flag,
 * with a toString that prints all three.
 */
package com.brivitor.device.bean;

import java.io.Serializable;

public class DeviceQuailtyBean implements Serializable {
    private int level;
    private String quailtyName;
    /**
     * Selection flag; false until setCheck(true) is called.
     */
    private boolean check;

    public int getLevel() {
        return level;
    }

    public String getQuailtyName() {
        return quailtyName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setQuailtyName(String quailtyName) {
        this.quailtyName = quailtyName;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public String toString() {
        return "DeviceQuailtyBean{" +
                "level=" + level +
                ", quailtyName='" + quailtyName + '\'' +
                ", check=" + check +
                '}';
    }
}
