package com.brivitor.basepay.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * One page of the account's Google subscriptions (auto renewals).
 */
public class SubHistoryBean extends BaseBean {
    private ResultInfoBean resultInfo;

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    public static class ResultInfoBean extends BaseBean {
        private List<ObjectsBean> objects;

        public List<ObjectsBean> getObjects() {
            return objects;
        }

        public void setObjects(List<ObjectsBean> objects) {
            this.objects = objects;
        }

        public static class ObjectsBean extends BaseBean {
            private String orderAutoRenewId;
            private String goodsName;
            private String padCode;

            public String getOrderAutoRenewId() {
                return orderAutoRenewId;
            }

            public void setOrderAutoRenewId(String orderAutoRenewId) {
                this.orderAutoRenewId = orderAutoRenewId;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getPadCode() {
                return padCode;
            }

            public void setPadCode(String padCode) {
                this.padCode = padCode;
            }
        }
    }
}
