package com.brivitor.deviceapi.listener;

import com.brivitor.databaseapi.pad.entity.PadGroupEntity;
import com.brivitor.databaseapi.pad.entity.PadGroupWithItem;

import java.util.List;

/**
 * Receives the stored pad groups, either alone or with their items, or a failure with code and
 * message.
 */
public interface OnPadGroupListener {
    void onPadGroupChangeSuccess(List<PadGroupEntity> padGroupEntities);

    void onPadGroupChangeFail(int code, String message);

    void onPadGroupWithItemChangeSuccess(List<PadGroupWithItem> entitys);

    void onPadGroupWithItemChangeFail(int code, String message);
}
