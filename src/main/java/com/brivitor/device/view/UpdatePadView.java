package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * Callbacks for submitting a grade upgrade.
 */
public interface UpdatePadView extends BaseView {

    void padUpdateGradeSuccess(String userPadRenewalTaskId);

    void padUpdateGradeFail(int code, String msg);
}
