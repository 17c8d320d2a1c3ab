package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Callbacks for the grade upgrade rule text.
 */
public interface UpdateRuleView extends BaseView {

    void onRuleSuccess(String rule);

    void onRuleFail(int code, String message);
}
