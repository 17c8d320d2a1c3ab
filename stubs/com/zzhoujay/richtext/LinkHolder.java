/*
 * Stand-in for the RichText library (com.zzhoujay.richtext): a link's look, handed to
 * LinkFixCallback.fix before the text is shown. Only the members this app calls.
 */
package com.zzhoujay.richtext;

public class LinkHolder {

    private final String url;
    private int color;

    LinkHolder(String url) {
        this.url = url;
    }

    String getUrl() {
        return url;
    }

    int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
