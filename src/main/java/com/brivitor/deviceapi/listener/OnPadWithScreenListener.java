/*
 * Callback receiving a list of devices paired with their screenshots, or a failure code and
 * message.
 */
package com.brivitor.deviceapi.listener;

import com.brivitor.databaseapi.pad.entity.PadWithScreenEntity;

import java.util.List;

public interface OnPadWithScreenListener {
    void onPadWithScreenSuccess(List<PadWithScreenEntity> padWithScreenEntities);

    void onPadWithScreenFail(int code, String msg);
}
