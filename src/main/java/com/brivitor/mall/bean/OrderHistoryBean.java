/*
 * Plain data holder for an order-history result in three nested levels: an outer object with a
 * result code, message and total count, a ResultInfoBean with paging counters and a list, and
 * OrderListBean entries holding one order's fields each. Every accessor reads or writes one field
 * directly, with no checks, defaults or conversions, so null, empty or contradictory values pass
 * through unchanged. toString at each level concatenates its own fields. The outer string embeds
 * the inner ones through resultInfo and, in turn, orderList.
 */
package com.brivitor.mall.bean;

import com.android.baselibrary.bean.BaseBean;

import java.util.List;

/**
 * 订单列表
 */
public class OrderHistoryBean extends BaseBean{

    /**
     * Boxed Integer, so it is null until set. Unboxing a null value throws NullPointerException,
     * and == between two Integer objects compares references, so comparisons should use equals.
     */
    private Integer resultCode;
    private String resultMsg;
    /**
     * Nested page data, null until setResultInfo is called. A caller needs a null check here, and
     * another on getOrderList, before it can reach any order.
     */
    private ResultInfoBean resultInfo;
    /**
     * Kept apart from ResultInfoBean.totalNumber; nothing in this class keeps the two counts equal
     * or derives one from the other.
     */
    private Integer totalCount;

    public Integer getResultCode() {
        return resultCode;
    }

    /**
     * Accepts any value, including null, and replaces the previous one without validation.
     */
    public void setResultCode(Integer resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public ResultInfoBean getResultInfo() {
        return resultInfo;
    }

    public void setResultInfo(ResultInfoBean resultInfo) {
        this.resultInfo = resultInfo;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        // Null fields print as the word null. resultMsg is wrapped in single quotes while the
        // numbers and the nested object are not, and the nested object contributes its own
        // toString output.
        return "OrderHistoryBean{" +
                "resultCode=" + resultCode +
                ", resultMsg='" + resultMsg + '\'' +
                ", resultInfo=" + resultInfo +
                ", totalCount=" + totalCount +
                '}';
    }

    /**
     * Paging wrapper holding four counters plus the order list for one page. The counters are
     * stored as given; nothing here derives totalPage from totalNumber and pageSize, so
     * totalNumber 45 with pageSize 10 does not yield totalPage 5 unless a setter was called with
     * 5.
     */
    public static class ResultInfoBean extends BaseBean{

        private Integer totalNumber;
        private Integer totalPage;
        private Integer pageSize;
        private Integer currentPage;
        private List<OrderListBean> orderList;

        public Integer getTotalNumber() {
            return totalNumber;
        }

        /**
         * Stores any value, zero and null included, with no check against totalPage or
         * currentPage.
         */
        public void setTotalNumber(Integer totalNumber) {
            this.totalNumber = totalNumber;
        }

        public Integer getTotalPage() {
            return totalPage;
        }

        public void setTotalPage(Integer totalPage) {
            this.totalPage = totalPage;
        }

        public Integer getPageSize() {
            return pageSize;
        }

        public void setPageSize(Integer pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * Returns the stored list itself, possibly null, so a caller that adds or removes items
         * changes this bean's contents.
         */
        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        /**
         * Keeps the caller's list reference without copying it, so later changes to that list show
         * through here; passing null clears it.
         */
        public void setOrderList(List<OrderListBean> orderList) {
            this.orderList = orderList;
        }

        public Integer getCurrentPage() {
            return currentPage;
        }

        /**
         * No range check: a currentPage larger than totalPage, or below one, is stored as is.
         */
        public void setCurrentPage(Integer currentPage) {
            this.currentPage = currentPage;
        }

        @Override
        public String toString() {
            // The print order differs from the declaration order, with orderList printed before
            // currentPage.
            return "ResultInfoBean{" +
                    "totalNumber=" + totalNumber +
                    ", totalPage=" + totalPage +
                    ", pageSize=" + pageSize +
                    ", orderList=" + orderList +
                    ", currentPage=" + currentPage +
                    '}';
        }

        /**
         * One order entry whose fields are all independent; setters never update each other, so
         * payChannlName and payChannelName are held separately and setting one leaves the other
         * unchanged.
         */
        public static class OrderListBean extends BaseBean{

            private String orderId;
            /**
             * orderPrice and currencyOrderPrice are Integer while currencyRealFee is a String; no
             * conversion between them happens in this class.
             */
            private Integer orderPrice;
            private String orderStatus;
            private String orderStatusLable;
            /**
             * Creation time is kept as a raw String; no parsing or format check happens here.
             */
            private String orderCreateTime;
            private Integer onlineTime;
            private String bizType;
            private String activationCode;
            private String payModeCode;
            private String payModeName;
            private String goodsName;
            private String payChannelCode;
            private String payChannlName;
            private String currencyCode;
            private String currencyDisplayCode;
            private Integer currencyOrderPrice;
            private String currencyRealFee;
            /**
             * Typed as Object, so any value can be stored; callers must check its runtime type
             * before using it as a number.
             */
            private Object leftTimeInMilliSecond;
            private String payChannelName;
            private String subscriptionId;
            private String commodityType;
            private String goodsCode;
            private String basePlanCode;

            public String getOrderId() {
                return orderId;
            }

            public void setOrderId(String orderId) {
                this.orderId = orderId;
            }

            /**
             * Returns null when no price was set; assigning the result to an int unboxes it and
             * throws NullPointerException in that case.
             */
            public Integer getOrderPrice() {
                return orderPrice;
            }

            public void setOrderPrice(Integer orderPrice) {
                this.orderPrice = orderPrice;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getOrderStatusLable() {
                return orderStatusLable;
            }

            public void setOrderStatusLable(String orderStatusLable) {
                this.orderStatusLable = orderStatusLable;
            }

            public String getOrderCreateTime() {
                return orderCreateTime;
            }

            public void setOrderCreateTime(String orderCreateTime) {
                this.orderCreateTime = orderCreateTime;
            }

            /**
             * Same null rule as orderPrice: unboxing an unset onlineTime throws.
             */
            public Integer getOnlineTime() {
                return onlineTime;
            }

            public void setOnlineTime(Integer onlineTime) {
                this.onlineTime = onlineTime;
            }

            public String getBizType() {
                return bizType;
            }

            public void setBizType(String bizType) {
                this.bizType = bizType;
            }

            public String getActivationCode() {
                return activationCode;
            }

            public void setActivationCode(String activationCode) {
                this.activationCode = activationCode;
            }

            public String getPayModeCode() {
                return payModeCode;
            }

            public void setPayModeCode(String payModeCode) {
                this.payModeCode = payModeCode;
            }

            public String getPayModeName() {
                return payModeName;
            }

            public void setPayModeName(String payModeName) {
                this.payModeName = payModeName;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getPayChannelCode() {
                return payChannelCode;
            }

            public void setPayChannelCode(String payChannelCode) {
                this.payChannelCode = payChannelCode;
            }

            public String getPayChannlName() {
                return payChannlName;
            }

            public void setPayChannlName(String payChannlName) {
                this.payChannlName = payChannlName;
            }

            public String getCurrencyCode() {
                return currencyCode;
            }

            public void setCurrencyCode(String currencyCode) {
                this.currencyCode = currencyCode;
            }

            public String getCurrencyDisplayCode() {
                return currencyDisplayCode;
            }

            public void setCurrencyDisplayCode(String currencyDisplayCode) {
                this.currencyDisplayCode = currencyDisplayCode;
            }

            /**
             * May be null; the same unboxing rule applies as for orderPrice.
             */
            public Integer getCurrencyOrderPrice() {
                return currencyOrderPrice;
            }

            public void setCurrencyOrderPrice(Integer currencyOrderPrice) {
                this.currencyOrderPrice = currencyOrderPrice;
            }

            public String getCurrencyRealFee() {
                return currencyRealFee;
            }

            public void setCurrencyRealFee(String currencyRealFee) {
                this.currencyRealFee = currencyRealFee;
            }

            /**
             * Returns the stored object unchanged; a caller that casts it, for example to Long,
             * gets a ClassCastException if a value of a different type was stored.
             */
            public Object getLeftTimeInMilliSecond() {
                return leftTimeInMilliSecond;
            }

            public void setLeftTimeInMilliSecond(Object leftTimeInMilliSecond) {
                this.leftTimeInMilliSecond = leftTimeInMilliSecond;
            }

            public String getPayChannelName() {
                return payChannelName;
            }

            public void setPayChannelName(String payChannelName) {
                this.payChannelName = payChannelName;
            }

            public String getSubscriptionId() {
                return subscriptionId;
            }

            public void setSubscriptionId(String subscriptionId) {
                this.subscriptionId = subscriptionId;
            }

            public String getCommodityType() {
                return commodityType;
            }

            public void setCommodityType(String commodityType) {
                this.commodityType = commodityType;
            }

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

            @Override
            public String toString() {
                // Builds the log string field by field. A null String prints as the word null
                // inside the quotes, for example orderId='null'.
                return "OrderListBean{" +
                        "orderId='" + orderId + '\'' +
                        ", orderPrice=" + orderPrice +
                        ", orderStatus='" + orderStatus + '\'' +
                        ", orderStatusLable='" + orderStatusLable + '\'' +
                        ", orderCreateTime='" + orderCreateTime + '\'' +
                        ", onlineTime=" + onlineTime +
                        ", bizType='" + bizType + '\'' +
                        ", activationCode='" + activationCode + '\'' +
                        ", payModeCode='" + payModeCode + '\'' +
                        ", payModeName='" + payModeName + '\'' +
                        ", goodsName='" + goodsName + '\'' +
                        ", payChannelCode='" + payChannelCode + '\'' +
                        ", payChannlName='" + payChannlName + '\'' +
                        ", currencyCode='" + currencyCode + '\'' +
                        ", currencyDisplayCode='" + currencyDisplayCode + '\'' +
                        ", currencyOrderPrice=" + currencyOrderPrice +
                        ", currencyRealFee='" + currencyRealFee + '\'' +
                        ", leftTimeInMilliSecond=" + leftTimeInMilliSecond +
                        '}';
            }
        }
    }
}
