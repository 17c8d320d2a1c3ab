/*
 * Starts the renewal purchase flow for one pad by handing its code, classify, grade, name and
 * remaining time to PayJumpManager. It then reports operation code 5 with result 0 to the
 * listener.
 */
package com.brivitor.device.operation;

import android.app.Activity;
import android.content.Context;

import com.brivitor.basepay.bean.PayPropertyBean;
import com.brivitor.basepay.constant.EnterPayType;
import com.brivitor.basepay.constant.PayType;
import com.brivitor.basepay.manager.PayJumpManager;
import com.brivitor.databaseapi.pad.entity.PadEntity;

public class DeviceRenewl implements DeviceOperationInterface {

    @Override
    public void operation(Context context, Activity activity, PadEntity padBean, DeviceOperationListener listener) {
        // A null pad ends quietly, without any listener callback.
        if (padBean == null) {
            return;
        }
        // Parsing the remaining-time string can throw, and in that case the listener is never
        // called.
        PayJumpManager.jumGoodsPlan(activity, new PayPropertyBean(
                false,
                EnterPayType.NORMAL_TYPE.getType(),
                PayType.RENEW.getType(),
                padBean.getPadCode(),
                padBean.getPadClassify(),
                padBean.getPadGrade(),
                padBean.getPadName(),
                Long.parseLong(padBean.getLeftTimeInMilliSecond())
        ));
        if (listener != null) {
            // Reported right after the jump call, without waiting for anything the purchase flow
            // returns.
            listener.onOperationResult(5, 0, "");
        }
    }

}
