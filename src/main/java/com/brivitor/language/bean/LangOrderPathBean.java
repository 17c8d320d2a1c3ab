package com.brivitor.language.bean;

/**
 * Where a language choice was made (pageUrl, the route of that page) and the pages to open again,
 * in order, once the language has changed: each activity's simple name with its route.
 */
public class LangOrderPathBean {
    private String pageUrl;
    private String[] activityClzNames;
    private String[] pageUrls;

    public LangOrderPathBean(String pageUrl, String[] activityClzNames, String[] pageUrls) {
        this.pageUrl = pageUrl;
        this.activityClzNames = activityClzNames;
        this.pageUrls = pageUrls;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String[] getActivityClzNames() {
        return activityClzNames;
    }

    public String[] getPageUrls() {
        return pageUrls;
    }
}
