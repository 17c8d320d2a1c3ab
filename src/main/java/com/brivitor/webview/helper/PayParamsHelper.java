/*
 * Copies web URL parameters into a PayPropertyBean for the payment flow, deriving the free flag
 * from the pad grade and tagging the entry type; it returns null if either input is null.
 */
package com.brivitor.webview.helper;

import com.brivitor.aop.util.LoggerDebug;
import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.basepay.constant.EnterPayType;
import com.brivitor.deviceapi.manager.PadStatusManager;
import com.brivitor.webviewapi.bean.WebUrlParamsBean;

/**
 * @ 文件描述: 支付跳转参数协议
 */
public class PayParamsHelper {

    public static PayPropertyBean buidProtocol(WebUrlParamsBean mParams, EnterPayType payType){
        if (mParams == null || payType == null) {
            return null;
        }

        PayPropertyBean payPropertyBean = new PayPropertyBean();
        payPropertyBean.setFree(PadStatusManager.isFreePad(mParams.getPadGrade()));
        payPropertyBean.setEnterType(payType.getType());
        payPropertyBean.setOrderBizType(mParams.getOrderBizType());
        payPropertyBean.setPadCode(mParams.getPadCode());
        payPropertyBean.setClassifyValue(mParams.getPadClassify());
        payPropertyBean.setPadGrade(mParams.getPadGrade());

        // padTime is parsed from the padClassify value, so "30" gives 30. A null or non-numeric
        // value throws, is logged and leaves padTime unset, and the bean is still returned.
        try {
            payPropertyBean.setPadTime(Long.parseLong(mParams.getPadClassify()));
        } catch (Throwable e) {
            LoggerDebug.i("类型转换错误：" + e.getMessage());
        }
        return payPropertyBean;
    }

}
