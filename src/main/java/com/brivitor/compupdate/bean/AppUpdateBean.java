package com.brivitor.compupdate.bean;

/**
 * Whole answer of the app version check: the code says whether to update (3 forced, -7777 now),
 * the message is the version text, resultInfo carries the download url.
 */
public class AppUpdateBean {
    private int resultCode;
    private String resultMsg;
    private ResultInfoBean resultInfo;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public static class ResultInfoBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
