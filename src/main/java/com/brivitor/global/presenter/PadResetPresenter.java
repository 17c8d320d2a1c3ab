/*
 * Contract for restoring (resetting) the pad described by a PadListBean.
 */
package com.brivitor.global.presenter;

import brivitor.netlibrary.base.BasePresenter;
import brivitor.netlibrary.bean.DeviceBean;

/**
 * @description：云机还原
 */

public interface PadResetPresenter extends BasePresenter {
    void reset(DeviceBean.PadListBean item);
}
