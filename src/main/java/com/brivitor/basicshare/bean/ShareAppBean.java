package com.brivitor.basicshare.bean;

/**
 * One entry of the share sheet: type 0 copy link, 1 share to the app pk, other the system sheet.
 */
public class ShareAppBean {
    private int type;
    private String pk;
    private String label;
    private int icon;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
