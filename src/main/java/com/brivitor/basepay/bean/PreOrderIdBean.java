package com.brivitor.basepay.bean;

import com.android.baselibrary.bean.BaseBean;

/**
 * Answer of a pre-order: the pay id, the pay page url and whether it opens in the browser, and the
 * store's product codes.
 */
public class PreOrderIdBean extends BaseBean {
    private ResultInfoBean resultInfo;

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    public static class ResultInfoBean extends BaseBean {
        private String payId;
        private String url;
        private String openBrowser;
        private ParamsBean params;

        public String getPayId() {
            return payId;
        }

        public void setPayId(String payId) {
            this.payId = payId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getOpenBrowser() {
            return openBrowser;
        }

        public void setOpenBrowser(String openBrowser) {
            this.openBrowser = openBrowser;
        }

        public ParamsBean getParams() {
            return params;
        }

        public void setParams(ParamsBean params) {
            this.params = params;
        }

        public static class ParamsBean extends BaseBean {
            private String goodsCode;
            private String basePlanCode;
            private String offerId;

            public String getGoodsCode() {
                return goodsCode;
            }

            public void setGoodsCode(String goodsCode) {
                this.goodsCode = goodsCode;
            }

            public String getBasePlanCode() {
                return basePlanCode;
            }

            public void setBasePlanCode(String basePlanCode) {
                this.basePlanCode = basePlanCode;
            }

            public String getOfferId() {
                return offerId;
            }

            public void setOfferId(String offerId) {
                this.offerId = offerId;
            }
        }
    }
}
