package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * 维护公告已读上报完成（成功或失败都回调）
 */
public interface PreMaintainView extends BaseView {
    void onReadMaintainCompile();
}
