package com.brivitor.pay.listener;

import com.brivitor.pay.bean.QuestionBean;

public interface OnQuestionListener {
    void onQuestionClick(QuestionBean questionBean, int position);
}
