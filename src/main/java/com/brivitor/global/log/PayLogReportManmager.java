/*
 * Turns each stage of an in-app purchase or renewal into a trace record and forwards it to
 * GooglePayLogHelper.report. Every record carries a type, 1 for buy and 2 for renewal, and a stage
 * status code. The stage helpers choose the type from a boolean and send the empty string for
 * fields they do not have yet.
 */
package com.brivitor.global.log;

public class PayLogReportManmager {
    /**
     * Placeholder for fields that are unknown at a stage, such as the order and consume codes
     * before an order exists.
     */
    public static final String NONE_STRING = "";
    public static final int NONE = -1;
    //充值活動類型
    public static final int BUY_TYPE = 1;
    public static final int RENEWAL_TYPE = 2;
    //initPayresult
    public static final int INITPAY_SUCCESS = 1000;
    public static final int INIT_PAY_FAIL = 1001;

    //創建訂單
    public static final int ORDER_CREATE_CODE = 2001;
    public static final int ORDER_CREATE_SUCCESS = 2000;
    public static final int ORDER_CREATE_FAIL = 2002;
    //商品匹配接口
    public static final int GOODS_MATCH_SUCCESS = 3000;
    public static final int GOODS_NOTEXIT = 3001;
    public static final int GOODS_MATCH_FAIL = 3002;

    //google支付返回結果
    public static final int PAY_RESULT_SUCCESS = 5000;
    public static final int PAY_RESULT_CANCEL = 5001;
    public static final int PAY_RESULT_FAIL = 5002;
    //商品回調通知服務
    public static final int CALLBACK_START_CODE = 6001;
    public static final int CALLBACK_SUCCESS = 6000;
    public static final int CALLBACK_FAIL = 6002;
    //支付成功后商品消耗
    public static final int CONSUME_START_CODE = 7001;
    public static final int CONSUME_SUCCESS_CODE = 7000;
    public static final int CONSUME_FAIL_CODE = 7002;



    /**
     * 基本上報
     *
     * @param type
     * @param goodsId
     * @param orderNo
     * @param consumerCode
     * @param padCode
     * @param buyStatus
     * @param note
     */
    public static void report(int type, String goodsId, String orderNo, String consumerCode, String padCode, int buyStatus, String note) {
        // Every method in this class reaches the network only through this call.
        GooglePayLogHelper.report(type, goodsId, orderNo, consumerCode, padCode, buyStatus, note);
    }


    /**
     * 購買相關
     *
     * @param status
     * @param productId
     * @param orderNo
     * @param consumeCode
     * @param padCode
     * @param note
     */
    public static void reportBuy(String productId, String orderNo, String consumeCode, String padCode, int status, String note) {
        report(BUY_TYPE, productId, orderNo, consumeCode, padCode, status, note);
    }


    /**
     * 續費相關
     *
     * @param status
     * @param productId
     * @param orderNo
     * @param consumeCode
     * @param padCode
     * @param note
     */
    public static void reportRenewal(String productId, String orderNo, String consumeCode, String padCode, int status, String note) {
        report(RENEWAL_TYPE, productId, orderNo, consumeCode, padCode, status, note);
    }

    /**
     * init
     *
     * @param isBuyType
     * @param padcode
     */
    public static void initFail(boolean isBuyType, String padcode, String note) {
        // The literals 1 and 2 match BUY_TYPE and RENEWAL_TYPE. Only the pad code, status 1001 and
        // note are filled.
        report(isBuyType ? 1 : 2, NONE_STRING, NONE_STRING, NONE_STRING, padcode, INIT_PAY_FAIL, note);
    }

    /**
     * init
     *
     * @param isBuyType
     * @param padcode
     */
    public static void initSuccess(boolean isBuyType, String padcode, String note) {
        report(isBuyType ? 1 : 2, NONE_STRING, NONE_STRING, NONE_STRING, padcode, INITPAY_SUCCESS, note);
    }



    /**
     * initpermession
     *
     * @param initSuccess
     */
    public static void reportInitPayResult(boolean initSuccess, boolean isBuyType, String padcode, String note) {
        // Sends status 1000 on success or 1001 on failure, with the same type, pad code and note.
        if (initSuccess) {
            initSuccess(isBuyType, padcode, note);
        } else {
            initFail(isBuyType, padcode, note);
        }
    }

    /**
     * 創建訂單
     *
     * @param isBuyType
     * @param productId
     * @param padcode
     */
    public static void createOrder(boolean isBuyType, String productId, String padcode) {
        // Start-of-order record with status 2001. It is sent before an order number exists, so the
        // order and consume fields are empty.
        report(isBuyType ? BUY_TYPE : RENEWAL_TYPE, productId, NONE_STRING, NONE_STRING, padcode, ORDER_CREATE_CODE, NONE_STRING);
    }

    public static void createOrderSuccess(boolean isBuyType, String productId, String orderNo, String padcode, String fail) {
        // The parameter named fail is sent as the remark, even on success.
        report(isBuyType ? BUY_TYPE : RENEWAL_TYPE, productId, orderNo, NONE_STRING, padcode, ORDER_CREATE_SUCCESS, fail);
    }

    public static void createOrderFail(boolean isBuyType, String productId, String orderNo, String padcode, String fail) {
        report(isBuyType ? BUY_TYPE : RENEWAL_TYPE, productId, NONE_STRING, NONE_STRING, padcode, ORDER_CREATE_FAIL, fail);
    }

    public static void createOrderFormService(boolean isSuccess, boolean isBuyType, String productId, String orderNo, String padcode, String fail){
        // Chooses status 2000 or 2002 from isSuccess.
        if(isSuccess){
            createOrderSuccess(isBuyType,  productId, orderNo, padcode, fail);
        }else{
            createOrderFail(isBuyType,  productId, orderNo, padcode, fail);
        }
    }


    /**
     * 商品匹配
     *
     * @param isBuyType
     * @param productId
     * @param orderNo
     * @param consumeCode
     * @param padCode
     * @param status
     * @param note
     */
    public static void matchGoodsResult(boolean isBuyType, String productId, String orderNo, String consumeCode, String padCode, int status, String note) {
        // The status is the caller's goods-match code, such as 3000, 3001 or 3002. The consume
        // field is sent empty.
        report(isBuyType ? BUY_TYPE : RENEWAL_TYPE, productId, orderNo, NONE_STRING, padCode, status, note);
    }

    /**
     * 支付返回結果
     *
     * @param responseCode
     * @param isBuyType
     * @param productId
     * @param consumeCode
     * @param padCode
     * @param note
     */
    public static void payResult(int responseCode, boolean isBuyType, String productId,String orderNo, String consumeCode, String padCode, String note) {
        int typeCode = BUY_TYPE;
        if (!isBuyType) {
            typeCode = RENEWAL_TYPE;
        }
        // Only 5000, 5001 and 5002 produce a record, and each is sent as its own status. Any other
        // response code reports nothing. For example, payResult(5001, false, ...) sends type 2
        // with status 5001.
        switch (responseCode) {
            case PAY_RESULT_SUCCESS:
                report(typeCode, productId, orderNo, consumeCode, padCode, PAY_RESULT_SUCCESS, note);
                break;
            case PAY_RESULT_CANCEL:
                report(typeCode, productId, orderNo, consumeCode, padCode, PAY_RESULT_CANCEL, note);
                break;
            case PAY_RESULT_FAIL:
                report(typeCode, productId, orderNo, consumeCode, padCode, PAY_RESULT_FAIL, note);
                break;
        }
    }

    /**
     * 服务回调
     *
     * @param isBuyType
     * @param productId
     * @param orderNo
     * @param consumeCode
     * @param padCode
     * @param status
     * @param note
     */
    public static void callbackServiceResult(boolean isBuyType, String productId, String orderNo, String consumeCode, String padCode, int status, String note) {
        // Passes the caller's status, such as 6001, 6000 or 6002, straight through with every
        // field it was given.
        report(isBuyType ? BUY_TYPE : RENEWAL_TYPE, productId, orderNo, consumeCode, padCode, status, note);
    }


    /**
     * 消费
     *
     * @param consumeResult
     * @param productId
     * @param orderNo
     * @param consumeCode
     * @param padCode
     * @param note
     */
    public static void consumeResult(boolean consumeResult,String productId, String orderNo, String consumeCode, String padCode, int consumeState, String note) {
        // The boolean selects the type, with true giving 1 and false giving 2. consumeState, such
        // as 7000, 7001 or 7002, becomes the status.
        if (consumeResult) {
            report(BUY_TYPE, productId, orderNo, consumeCode, padCode, consumeState, note);
        } else {
            report(RENEWAL_TYPE, productId, orderNo, consumeCode, padCode, consumeState, note);
        }
    }


}
