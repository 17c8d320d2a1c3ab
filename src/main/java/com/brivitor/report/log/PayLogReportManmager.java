/*
 * Defines the status codes for payment-flow logging, plus thin wrappers that pick a report type
 * and status and then forward to GooglePayLogHelper.report. Each wrapper turns isBuy into the
 * type, 1 for a purchase and 2 for a renewal, and fills the fields it does not use with the empty
 * string. The stages are service init, order creation, goods matching, the store payment result,
 * the backend callback and consumption. In stages 2 to 7, a code ending in 000 means success and
 * one ending in 002 means failure.
 */
package com.brivitor.report.log;

/**
 * 支付结果上报状态码
 */
public class PayLogReportManmager {


    public static final int NONE =-1;//无意义状态
    public static final String NONE_STRING="";

    public static final int INITPAY_SUCCESS=1000;//初始化支付服务成功
    public static final int INIT_PAY_FAIL=1001;//初始化失败

    //订单上报状态码集合
    public static final int ORDER_CREATE_CODE=2001;//发起创建订单
    public static final int ORDER_CREATE_SUCCESS=2000;//order接口返回成功
    public static final int ORDER_CREATE_FAIL=2002;//order接口返回失败


    public static final int RENEWAL_TYPE=2;//续期上报



    public static final int GOODS_MATCH_SUCCESS=3000;//商品匹配成功
    public static final int GOODS_NOTEXIT=3001;//商品匹配不到
    public static final int GOODS_MATCH_FAIL=3002;//商品匹配出错


    public static final int PAY_RESULT_SUCCESS=5000;//谷歌交易成功
    public static final int PAY_RESULT_CANCEL=5001;//谷歌交易取消
    public static final int PAY_RESULT_FAIL=5002;//谷歌交易失败


    public static final int CALLBACK_START_CODE=6001;//发起支付结果交给后端的上报当前状态码
    public static final int CALLBACK_SUCCESS=6000;//后端上报成功
    public static final int CALLBACK_FAIL=6002;//后端上报失败


    public static final int CONSUME_START_CODE=7001;//发起消耗当前状态码
    public static final int CONSUME_SUCCESS_CODE=7000;//消耗成功

    public static final int BUY_TYPE =1;//购买上报

    public static final int UNCONSUME_ORDER_HISTORY_CODE =8000;//查询UnconsumeOrderHistory

    public static final int CONSUME_FAIL_CODE=7002;//消耗失败



    /**
     * Every other method in this class ends up here; callers that already hold a type value can
     * call it directly.
     */
    public static void report(int type,String goodsId,String orderId,String outId,String padCode,int status,String remark){
        GooglePayLogHelper.report(type,goodsId,orderId,outId,padCode,status,remark);

    }

    public static void reportBuy(String goodsId,String orderId,String outId,String padCode,int status,String remark){
        report(BUY_TYPE, goodsId, orderId, outId, padCode, status, remark);
    }

    public static void reportRenewal(String goodsId,String orderId,String outId,String padCode,int status,String remark){
        report(RENEWAL_TYPE, goodsId, orderId, outId, padCode, status, remark);
    }


    public static void reportInitPayResult(boolean result,boolean isBuy,String padCode,String remark){
        // True sends INITPAY_SUCCESS (1000) and false sends INIT_PAY_FAIL (1001); goods, order and
        // out ids are all sent empty.
        if(result) initSuccess(isBuy,padCode,remark);else initFail(isBuy, padCode,remark);
    }

    public static void initFail(boolean isBuy,String padCode,String remark){
        report(isBuy?BUY_TYPE:RENEWAL_TYPE, NONE_STRING, NONE_STRING, NONE_STRING, padCode, INIT_PAY_FAIL, remark);
    }

    public static void initSuccess(boolean isBuy,String padCode,String remark){
        report(isBuy?BUY_TYPE:RENEWAL_TYPE, NONE_STRING, NONE_STRING, NONE_STRING, padCode, INITPAY_SUCCESS, remark);
    }

    public static void createOrderFormService(boolean isSuccess,boolean isBuy,String goodsId,String orderId,String padCode,String remark){
        // remark is passed on as the last argument in both branches, so it lands in the remark
        // field either way.
        if(isSuccess) createOrderSuccess(isBuy, goodsId, orderId, padCode, remark);else createOrderFail(isBuy, goodsId, orderId, padCode, remark);
    }


    public static void createOrder(boolean isBuy,String goodsId,String padCode){
        // Marks the start of order creation with status 2001 before any order id exists, so only
        // goodsId and padCode are filled.
        report(isBuy?BUY_TYPE:RENEWAL_TYPE, goodsId, NONE_STRING, NONE_STRING, padCode, ORDER_CREATE_CODE, NONE_STRING);
    }

    /**
     * The last parameter, named outId, is sent in the remark field while the outId field is sent
     * empty. For example, createOrderSuccess(true, "g1", "o1", "p1", "x9") reports type 1, status
     * 2000, orderId "o1", outId "" and remark "x9".
     */
    public static void createOrderSuccess(boolean isBuy,String goodsId,String orderId,String padCode,String outId){
        report(isBuy?BUY_TYPE:RENEWAL_TYPE, goodsId, orderId, NONE_STRING, padCode, ORDER_CREATE_SUCCESS, outId);
    }

    /**
     * orderId is accepted, but the empty string is sent in its place, so only goodsId and padCode
     * identify the order.
     */
    public static void createOrderFail(boolean isBuy,String goodsId,String orderId,String padCode,String remark){
        report(isBuy?BUY_TYPE:RENEWAL_TYPE, goodsId, NONE_STRING, NONE_STRING, padCode, ORDER_CREATE_FAIL, remark);
    }


    public static void payResult(int status,boolean isBuy,String goodsId,String orderId,String outId,String padCode,String remark){
        // Only 5000, 5001 and 5002 produce a report, each sent unchanged as the status; any other
        // value matches no case and nothing is sent.
        switch (status){
            case PAY_RESULT_SUCCESS:report(isBuy?BUY_TYPE:RENEWAL_TYPE,goodsId,orderId,outId,padCode,PAY_RESULT_SUCCESS,remark);
            break;
            case PAY_RESULT_CANCEL:report(isBuy?BUY_TYPE:RENEWAL_TYPE,goodsId,orderId,outId,padCode,PAY_RESULT_CANCEL,remark);
                break;
            case PAY_RESULT_FAIL:report(isBuy?BUY_TYPE:RENEWAL_TYPE,goodsId,orderId,outId,padCode,PAY_RESULT_FAIL,remark);
                break;

        }
    }



    public static void matchGoodsResult(boolean isBuy,String goodsId,String orderId,String outId,String padCode,int status,String remark){
        // outId is ignored and sent as the empty string; status is passed through unchecked, and
        // the codes defined for this stage are 3000 to 3002.
        report(isBuy?BUY_TYPE:RENEWAL_TYPE,goodsId,orderId,NONE_STRING,padCode,status,remark);

    }

    public static void callbackServiceResult(boolean isBuy,String goodsId,String orderId,String outId,String padCode,int status,String remark){
        // status is passed through unchecked; the codes defined for this stage are the CALLBACK_*
        // values 6000, 6001 and 6002.
        report(isBuy?BUY_TYPE:RENEWAL_TYPE,goodsId,orderId,outId,padCode,status,remark);
    }

    public static void consumeResult(boolean isBuy,String goodsId,String orderId,String outId,String padCode,int status,String remark){
        // Same forwarding as callbackServiceResult; the codes defined for this stage are the
        // CONSUME_* values 7000, 7001 and 7002.
        report(isBuy?BUY_TYPE:RENEWAL_TYPE,goodsId,orderId,outId,padCode,status,remark);
    }





}
