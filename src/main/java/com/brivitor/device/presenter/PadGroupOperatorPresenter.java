package com.brivitor.device.presenter;

import android.content.Context;

import com.android.basecomp.mvp.BasePresenter;
import com.brivitor.device.view.PadGroupOperatorView;

import java.util.List;

/**
 * 分组操作：新增、删除、重命名、把设备移入分组
 */
public abstract class PadGroupOperatorPresenter extends BasePresenter<PadGroupOperatorView> {
    public abstract void addGroup(Context context, String groupName);

    public abstract void removeGroup(Context context, String groupId);

    public abstract void renameGroup(Context context, String groupId, String to);

    public abstract void moveGroup(Context context, String groupId, List<String> padCodes);
}
