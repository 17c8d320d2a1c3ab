package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * 开启/关闭 root 结果
 */
public interface RootView extends BaseView {
    void onRootOnSuccess();

    void onRootOffSuccess();

    void onRootFail(int code, String msg);
}
