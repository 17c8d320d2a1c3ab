package com.brivitor.device.bean;

/**
 * One operation button of a pad (reboot, rename, replace, root...): its type (what a click runs),
 * title, icon, display position (property) and whether it can be used now.
 */
public class PadOperatorBean {
    private int type;
    private String title;
    private int resId;
    private int property;
    private boolean usable;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public int getProperty() {
        return property;
    }

    public void setProperty(int property) {
        this.property = property;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }
}
