/*
 * Callbacks through which batch operators report results, keyed by operator type: 1 restart, 2
 * reset and 6 root in these operators.
 */
package com.brivitor.device.batch.operator;

/**
 * 操作回调
 */

public interface PadBatchResultListener {

    void onPadBatchOperaotrCompile(int operatorType);

    void onPadBatchOperatorFail(int operatorType, int errorCode, String msg);

    void onPadBatchOperatorSuccess(int operatorType, int errorCode, String msg);
}
