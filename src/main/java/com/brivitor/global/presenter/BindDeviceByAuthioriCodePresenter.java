package com.brivitor.global.presenter;

import brivitor.netlibrary.base.BasePresenter;

/**
 * @description：使用授权码进行云机绑定的接口
 */

public interface BindDeviceByAuthioriCodePresenter extends BasePresenter {
    /**
     * 授权码进行绑定
     *
     * @param grantCode
     */
    void bindDevice(String grantCode);
}
