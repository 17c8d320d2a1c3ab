/*
 * Builds the fixed list of five reasons a user can pick for not paying. Each bean gets its index,
 * a localized question string, a boolean flag and a PayReasonType. The payment-method and other
 * entries, the two built with true, also get a hint string. A new list is returned on each call,
 * so check state changed on one list does not show in another.
 */
package com.brivitor.pay.helper;

import android.content.Context;

import com.brivitor.pay.R;
import com.brivitor.pay.bean.QuestionBean;
import com.brivitor.pay.constant.PayReasonType;

import java.util.ArrayList;
import java.util.List;

public class QuestionDataHelper {

    public static List<QuestionBean> create(Context context) {
        List<QuestionBean> list = new ArrayList<>();
        // The first constructor argument runs 0 to 4 and equals the bean's index in the returned
        // list.
        QuestionBean questionBean0 = new QuestionBean(0, context.getResources().getString(R.string.basecomp_question_pay_method), true);
        questionBean0.setHint(context.getResources().getString(R.string.basecomp_question_pay_method_hint));
        questionBean0.setPayReasonType(PayReasonType.NO_PAY_WAY);
        list.add(questionBean0);
        QuestionBean questionBean1 = new QuestionBean(1, context.getResources().getString(R.string.basecomp_question_price), false);
        questionBean1.setPayReasonType(PayReasonType.PRICE_TOO_HIGH);
        list.add(questionBean1);
        QuestionBean questionBean2 = new QuestionBean(2, context.getResources().getString(R.string.basecomp_question_insufficient_balance), false);
        questionBean2.setPayReasonType(PayReasonType.NO_BALANCE);
        list.add(questionBean2);
        QuestionBean questionBean3 = new QuestionBean(3, context.getResources().getString(R.string.basecomp_question_not_want), false);
        questionBean3.setPayReasonType(PayReasonType.NOT_NEED);
        list.add(questionBean3);
        // Same setup as the first entry: built with true and given a hint, here the free-text hint
        // for another reason.
        QuestionBean questionBean4 = new QuestionBean(4, context.getResources().getString(R.string.basecomp_question_other), true);
        questionBean4.setPayReasonType(PayReasonType.OTHER);
        questionBean4.setHint(context.getResources().getString(R.string.basecomp_pay_reson_other_hint));
        list.add(questionBean4);
        return list;
    }
}
