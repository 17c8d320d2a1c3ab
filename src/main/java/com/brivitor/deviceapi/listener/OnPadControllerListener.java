/*
 * Callback for controller lookups on devices, delivering one PadWithControlEntity, a list of them,
 * or a failure code and message.
 */
package com.brivitor.deviceapi.listener;

import com.brivitor.databaseapi.pad.entity.PadWithControlEntity;

import java.util.List;

public interface OnPadControllerListener {
    void OnPadWithController(PadWithControlEntity padWithControlEntity);

    void OnPadWithControllers(List<PadWithControlEntity> padWithControlEntities);

    void OnPadWithControllerFail(int code,String message);
}
