package com.brivitor.device.view;

import com.android.basecomp.mvp.BaseView;

/**
 * 分组的新增、删除、重命名、移动设备结果
 */
public interface PadGroupOperatorView extends BaseView {
    void addGroupSuccess(String groupId, String msg);

    void addGroupFail(int code, String msg);

    void removeGroupSuccess(String msg);

    void removeGroupFail(int code, String msg);

    void renameGroupSuccess(String msg);

    void renameGroupFail(int code, String msg);

    void movePadGroupSuccess(String msg);

    void movePadGroupFail(int code, String msg);
}
