/*
 * Turns an order-detail result into an ordered list of label/value rows for the order page, each
 * with a fixed type number from 1 to 10. Rows 1 to 5, 9 and 10 are always added. Rows 6 to 8 (pay
 * method, pad code, idc) are added only when their value is non-empty. Rows 9 and 10 also carry
 * the raw order status through the four-argument create.
 */
package com.brivitor.basepay.helper;

import android.content.Context;
import android.text.TextUtils;

import com.brivitor.basepay.R;
import com.brivitor.basepay.bean.OrderDetailBean;
import com.brivitor.basepay.bean.OrderDetailTypeBean;
import com.brivitor.basepay.constant.PayType;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailDataCreateHelper {

    /**
     * context and resultInfoBean must be non-null; row values such as create time and goods name
     * are passed through even when null.
     */
    public static List<OrderDetailTypeBean> createData(Context context, OrderDetailBean.ResultInfoBean resultInfoBean) {
        List<OrderDetailTypeBean> list = new ArrayList<>();

        //下单时间
        String orderCreateTime = resultInfoBean.getOrderCreateTime();
        OrderDetailTypeBean orderTimeBean = create(
                1,
                context.getResources().getString(R.string.basecomp_order_time),
                orderCreateTime);
        list.add(orderTimeBean);

        //商品名称
        String goodsName = resultInfoBean.getGoodsName();
        OrderDetailTypeBean goodsNameBean = create(
                2,
                context.getResources().getString(R.string.basecomp_goods_name),
                goodsName);
        list.add(goodsNameBean);

        //购买类型
        String bizType = resultInfoBean.getBizType();
        String buyType;
        // Any bizType other than the BUY type, null included, is shown as renewal.
        if (PayType.BUY.getType().equals(bizType)) {
            buyType = context.getResources().getString(R.string.basecomp_buy_pad);
        } else {
            buyType = context.getResources().getString(R.string.basecomp_pad_renewal);
        }
        OrderDetailTypeBean buyTypeBean = create(
                3,
                context.getResources().getString(R.string.basecomp_pay_buy_or_renewal_type),
                buyType);
        list.add(buyTypeBean);

        //商品数量
        OrderDetailTypeBean goodsNumBean = create(
                4,
                context.getResources().getString(R.string.basecomp_goods_sum),
                "1"
        );
        list.add(goodsNumBean);

        //支付金额
        String moneyUnit = resultInfoBean.getCurrencyDisplayCode();
        String currencyOrderPrice = resultInfoBean.getCurrencyOrderPrice();
        PriceHelper priceHelper = new PriceHelper();
        // The stored price is divided by 100 before display, and the currency code is prefixed
        // with no separator, so a code "$" and a result "19.99" give "$19.99".
        String money = priceHelper.divide(currencyOrderPrice, "100");
        OrderDetailTypeBean payMoneyBean = create(5,
                context.getResources().getString(R.string.total_amount),
                moneyUnit + money);
        list.add(payMoneyBean);

        //支付方式

        String payModeName = resultInfoBean.getPayModeName();
        // Empty or null pay mode names are skipped, so the rows after it move up and the list size
        // varies between 7 and 10.
        if (!TextUtils.isEmpty(payModeName)) {
            OrderDetailTypeBean payWayBean = create(6,
                    context.getResources().getString(R.string.basecomp_pay_method),
                    payModeName);
            list.add(payWayBean);
        }


        //PAD的CODE
        String padCode = resultInfoBean.getPadCode();
        if (!TextUtils.isEmpty(padCode)) {
            OrderDetailTypeBean payPadCodeBean = create(7,
                    context.getResources().getString(R.string.basecomp_order_pad_code),
                    padCode);

            list.add(payPadCodeBean);
        }

        //idc
        String idcName = resultInfoBean.getIdcName();
        if (!TextUtils.isEmpty(idcName)) {
            OrderDetailTypeBean idcBean = create(8,
                    context.getResources().getString(R.string.idc),
                    idcName);
            list.add(idcBean);
        }

        //订单状态 orderStatus
        //首先显示的订单状态文字描述
        String orderStatusLable = resultInfoBean.getOrderStatusLable();
        // The label is the server-supplied status text; the raw status code rides along as the
        // fourth field.
        OrderDetailTypeBean orderStatusBean = create(9,
                context.getResources().getString(R.string.basecomp_order_status),
                orderStatusLable,
                resultInfoBean.getOrderStatus()
        );
        list.add(orderStatusBean);


        String orderStatus = resultInfoBean.getOrderStatus();
        String disStatus;
        // Codes "3" and "7" share one text, "0" and "1" each have their own, and every other
        // value, null included, falls to the distribution-fail text.
        if ("3".equals(orderStatus) || "7".equals(orderStatus)) {
            disStatus = context.getResources().getString(R.string.basecomp_pad_distributioned);
        } else if ("0".equals(orderStatus)) {
            //配置中
            disStatus = context.getResources().getString(R.string.basecomp_pad_distributioning);
        } else if ("1".equals(orderStatus)) {
            disStatus = context.getResources().getString(R.string.basecomp_pad_distribution_process);
        } else {
            disStatus = context.getResources().getString(R.string.basecomp_pad_distribution_fail);
        }
        OrderDetailTypeBean disStatusBean = create(
                10,
                context.getResources().getString(R.string.basecomp_pad_distribution_status),
                disStatus,
                orderStatus
);
        list.add(disStatusBean);

        return list;
    }

    /**
     * Both create overloads just wrap the bean constructor; the four-argument form adds the status
     * field.
     */
    public static OrderDetailTypeBean create(int type, String name, String value) {
        return new OrderDetailTypeBean(type, name, value);
    }

    public static OrderDetailTypeBean create(int type, String name, String value, String status) {
        return new OrderDetailTypeBean(type, name, value, status);
    }
}
