package com.brivitor.webviewapi.bean;

/**
 * An app page a web page asks to open (JS goPage): the page name and its parameters.
 */
public class OnPageBean {
    private String page;
    private ParamsBean params;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public static class ParamsBean {
        private String utmSource;
        private String utmMedium;
        private String utmCampaign;
        private String couponId;
        private String orderBizType;

        public String getUtmSource() {
            return utmSource;
        }

        public String getUtmMedium() {
            return utmMedium;
        }

        public String getUtmCampaign() {
            return utmCampaign;
        }

        public String getCouponId() {
            return couponId;
        }

        public String getOrderBizType() {
            return orderBizType;
        }
    }

    @Override
    public String toString() {
        return "OnPageBean{" +
                "page=" + page +
                ", params=" + params +
                '}';
    }
}
