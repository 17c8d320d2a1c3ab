package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;
import com.brivitor.deviceapi.bean.PadGroupBean;

/**
 * Callbacks for the pad groups holding the pads of one grade.
 */
public interface UpdatePadClassifyIdView extends BaseView {

    void getPadGroupSuccess(PadGroupBean padGroupBean);

    void getPadGroupFail(int errCode, String errMsg);
}
