package com.brivitor.device.listener;

/**
 * 分组删除 / 新增 / 重命名对话框结果，false 表示取消
 */
public interface OnPadGroupOperationDiaogListener {
    void onDelete(boolean isSure);

    void onAddGroup(boolean isSure, String groupName);

    void onRenName(boolean isSure, String groupName);
}
