package com.brivitor.pay.helper;

import com.brivitor.pay.bean.QuestionBean;

public class ReasonInputHelper {

    /** A reason takes typed input only when its bean says so. */
    public static boolean isNeedInput(QuestionBean data) {
        return data != null && data.isNeedInput();
    }
}
