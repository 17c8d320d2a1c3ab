/*
 * Callbacks the support presenter calls: questionSuccess with the parsed bean, questionFail with a
 * code and a message.
 */
package com.brivitor.customer.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.customer.bean.QuestionBean;

public interface SupportView extends BaseView {
    void questionSuccess(QuestionBean bean);
    void questionFail(int errorCode,String erromsg);
}
