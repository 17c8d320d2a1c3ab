package com.brivitor.shareapi.bean;

/**
 * What to share: MIME type, title, text, link, logo and the package of the app to share to (pk).
 */
public class BaseShareRequest {
    private String type;
    private String title;
    private String content;
    private String url;
    private String logoUrl;
    private String pk;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    @Override
    public String toString() {
        return "BaseShareRequest{type='" + type + "', title='" + title + "', content='" + content
                + "', url='" + url + "', logoUrl='" + logoUrl + "', pk='" + pk + "'}";
    }
}
