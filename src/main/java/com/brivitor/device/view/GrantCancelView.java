package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * 取消授权结果
 */
public interface GrantCancelView extends BaseView {
    void grantCancelSuccess(int code, String msg);

    void grantCancelFail(int code, String msg);
}
