package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.deviceapi.bean.PreUpdateResultBean;

/**
 * Callbacks for the pre-check of a grade upgrade.
 */
public interface PreUpdateResultView extends BaseView {

    void onPreUpdateResult(PreUpdateResultBean preUpdateResultBean);

    void onPreUpdateResultFail(int code, String msg);
}
