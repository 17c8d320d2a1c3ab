package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * 通过授权码绑定云机结果
 */
public interface BindDeviceByGtantView extends BaseView {
    void bindSuccessByGrant();

    void bindSuccessByFail(int code, String msg);
}
