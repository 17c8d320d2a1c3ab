/*
 * Filters a list of pay modes by pad level and marks one entry as chosen. The chosen entry is the
 * one whose channel code equals checkedPayMethod, or else the first remaining entry. The returned
 * list is new but holds the same entry objects, so setChoice also changes the caller's beans.
 */
package com.brivitor.basepay.helper;

import android.text.TextUtils;

import com.brivitor.basepay.bean.PayMethodBeans;
import com.brivitor.basepay.constant.PayMethod;

import java.util.ArrayList;
import java.util.List;

public class PayMethodDataRefactHelper {

    public static List<PayMethodBeans.ResultInfoBean.PayModeListBean> refact(long padLevel, List<PayMethodBeans.ResultInfoBean.PayModeListBean> payModeList, String checkedPayMethod) {
        List<PayMethodBeans.ResultInfoBean.PayModeListBean> refactData = new ArrayList<>();

        // Every channel other than MyCard and Stripe is kept in its original order. For example,
        // padLevel 3 drops both of those, while padLevel 0 or 8 keeps them.
        for (int i = 0; i < payModeList.size(); i++) {
            PayMethodBeans.ResultInfoBean.PayModeListBean payModeListBean = payModeList.get(i);
            if (PayMethod.MY_CARD.getPaymethod().equals(payModeListBean.getPayChannelCode()) || PayMethod.STRIPE.getPaymethod().equals(payModeListBean.getPayChannelCode())) {
                // MyCard and Stripe are only offered outside levels 1..7
                if (padLevel > 7 || padLevel < 1) {
                    refactData.add(payModeListBean);
                }
            } else {
                refactData.add(payModeListBean);
            }
        }

        boolean checked = false;
        for (int i = 0; i < refactData.size(); i++) {
            PayMethodBeans.ResultInfoBean.PayModeListBean payModeListBean = refactData.get(i);
            String payChannelCode = payModeListBean.getPayChannelCode();

            // An empty checkedPayMethod never matches. setChoice(false) is never called, so
            // entries already marked stay marked.
            if (!TextUtils.isEmpty(checkedPayMethod) && !TextUtils.isEmpty(payChannelCode) && payChannelCode.equals(checkedPayMethod)) {
                payModeListBean.setChoice(true);
                checked = true;
                break;
            }
        }

        // Nothing matched: select the first entry by default
        if (!checked) {
            if (refactData.size() > 0) {
                refactData.get(0).setChoice(true);
            }
        }
        return refactData;
    }
}
