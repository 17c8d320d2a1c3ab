package com.brivitor.shareapi.constant;

/**
 * Apps a link can be shared to: the app's package, and its web share page with the query names
 * for the text (title) and the link (content / contentUrl), used when the app is not installed.
 */
public enum ShareApp {
    FACEBOOK("com.facebook.katana", "https://www.facebook.com/sharer/sharer.php?", "quote=", "u=", "u="),
    TWITTER("com.twitter.android", "https://twitter.com/intent/tweet?", "text=", "url=", "url="),
    LINE_SHARE("jp.naver.line.android", "https://social-plugins.line.me/lineit/share?", "text=", "url=", "url="),
    WHATSAPP("com.whatsapp", "https://api.whatsapp.com/send/?", "text=", "text=", "text=");

    private final String pk;
    private final String url;
    private final String title;
    private final String content;
    private final String contentUrl;

    ShareApp(String pk, String url, String title, String content, String contentUrl) {
        this.pk = pk;
        this.url = url;
        this.title = title;
        this.content = content;
        this.contentUrl = contentUrl;
    }

    public String getPk() {
        return pk;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getContentUrl() {
        return contentUrl;
    }
}
