/*
 * Describes one selectable quality option by an int level, a display name and a check flag, with a
 * toString that prints all three for logging.
 */
package com.brivitor.global.bean;

import java.io.Serializable;

public class DeviceQuailtyBean implements Serializable {

    private int level;
    private String quailtyName;
    /**
     * Primitive boolean, so it starts false until setCheck(true) is called.
     */
    private boolean check;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getQuailtyName() {
        return quailtyName;
    }

    public void setQuailtyName(String quailtyName) {
        this.quailtyName = quailtyName;
    }

    public boolean isCheck() {
        return check;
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
