package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * 修改设备名称结果
 */
public interface PadRenameView extends BaseView {
    void renameSuccess(int code, String message);

    void renameFail(int code, String message);
}
