package com.brivitor.global.bean;

/**
 * One tile of the tools tab: its operation type, title and icon.
 */
public class ToolTypeBean {
    private int type;
    private String title;
    private int icon;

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

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
