/*
 * Result callback carrying operation code, status and message text.
 */
package com.brivitor.global.device.operation;

public interface DeviceOperationListener {
    void onOperationResult(int code, int status, String operationPadTag);
}
