package com.du.fsec.x0.receiver;

import android.content.Context;
import android.content.Intent;

import com.du.fsec.x0.util.ErrorLogger;
import com.du.fsec.x0.util.task.BaseTask;

/**
 * Runs both handlers in order with the same context and intent. The fields stay null unless set
 * before doRun.
 */
class ReceiverWorkTask extends BaseTask {
    Context context;
    Intent intent;

    ReceiverWorkTask() {
    }

    @Override
    public void doRun() {
        try {
            ReceiverWork.handleSystemReceiver(this.context, this.intent);
            ReceiverWork.handleSecReceiver(this.context, this.intent);
        } catch (Throwable t) {
            ErrorLogger.log(t);
        }
    }
}
