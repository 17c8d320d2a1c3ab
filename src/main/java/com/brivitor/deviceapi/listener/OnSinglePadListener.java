package com.brivitor.deviceapi.listener;

import com.brivitor.databaseapi.pad.entity.PadEntity;

/**
 * Receives one stored pad, or a failure with code and message.
 */
public interface OnSinglePadListener {
    void onPadSuccess(PadEntity padEntity);

    void onPadFail(int code, String message);
}
